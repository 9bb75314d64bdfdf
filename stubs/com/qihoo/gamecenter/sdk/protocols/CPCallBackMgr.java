/*
 * Stand-in for the 360 game SDK, a billing and sign-in service that no registry serves.
 */
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {

    /** What the game is called back with by the SDK. */
    public interface MatrixCallBack {

        void execute(Context context, int functionCode, String data);
    }
}
