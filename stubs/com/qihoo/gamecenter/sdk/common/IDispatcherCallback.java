/*
 * Stand-in for the 360 game SDK, a billing and sign-in service that no registry serves.
 */
package com.qihoo.gamecenter.sdk.common;

/** Receives the SDK's answer to an invoked screen, as JSON. */
public interface IDispatcherCallback {

    void onFinished(String data);
}
