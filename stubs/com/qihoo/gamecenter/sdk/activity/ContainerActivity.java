/*
 * Stand-in for the 360 game SDK, a billing and sign-in service that no registry serves:
 * the SDK's own screens (pay, quit) are started as this activity, which shows nothing.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
