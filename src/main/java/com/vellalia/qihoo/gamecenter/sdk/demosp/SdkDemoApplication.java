/*
 * Initializes the shared QdSdk instance with this Application as soon as the app process starts.
 */
package com.vellalia.qihoo.gamecenter.sdk.demosp;

import android.app.Application;

import com.vellalia.sdk.QdSdk;

/**
 * 初始化QdSdk（含Matrix）
 */
public class SdkDemoApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        QdSdk.getInstance().init(this);
    }

}
