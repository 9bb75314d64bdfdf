package com.vellalia.qihoo.gamecenter.sdk.demosp;

import android.app.Application;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

/**
 * 初始化Matrix
 */
public class SdkDemoApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        Matrix.initInApplication(this);
    }

}
