/*
 * Receives WeChat callback intents and hands each one to Matrix, then closes at once.
 */
package com.vellalia.qihoo.gamecenter.sdk.demosp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

/**
 * 将微信回调转交给360 SDK处理
 */
public class WXEntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and before any content is set,
        // or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        /**
         * 防止别的APP传入无法解析的数据
         */
        try {
            // Reading an extra makes the extras Bundle unparcel, so data this process cannot load
            // throws here and the activity just finishes.
            intent.getStringExtra("try");
        } catch (Throwable t) {
            finish();
            return;
        }
        // The intent is tagged with function_code 2070 before Matrix.execute receives it.
        intent.putExtra("function_code", 2070);
        Matrix.execute(this, intent, null);
        this.finish();
    }

}
