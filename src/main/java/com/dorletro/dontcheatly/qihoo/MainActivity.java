/*
 * Shows one screen whose button starts a purchase through the QdSdk singleton and writes the pay
 * outcome into textView1. Resume, pause and the back key are passed on to the same singleton.
 * QdSdk is handed this activity in onCreate before any pay or exit call can happen.
 */
package com.dorletro.dontcheatly.qihoo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vellalia.callback.LcaoExitCallback;
import com.vellalia.callback.LcaoPayCallback;
import com.vellalia.sdk.QdSdk;

import java.util.UUID;

/**
 * 游戏入口：支付、退出、暂停与恢复都交给QdSdk
 */
public class MainActivity extends Activity {

    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1);
        mResult = findViewById(R.id.textView1);
        QdSdk.getInstance().onCreate(this);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        // A random UUID with its four dashes removed leaves 32 hex characters, so each click sends
        // a new order id.
        String orderId = UUID.randomUUID().toString().replaceAll("-", "");
        // Each callback writes straight into mResult, so the latest answer replaces the text of
        // any earlier pay.
        QdSdk.getInstance().pay(orderId, "gold_100", "100 Gold", 100, new LcaoPayCallback() {
            @Override
            public void paySuccess(String orderId, String payCode) {
                mResult.setText("paySuccess:" + orderId);
            }

            @Override
            public void payCancel() {
                mResult.setText("payCancel");
            }

            @Override
            public void payFaild(String msg) {
                mResult.setText("payFaild:" + msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        QdSdk.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        QdSdk.getInstance().onPause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when the SDK calls Exit;
        // if it never does, back leaves the screen as it is.
        QdSdk.getInstance().onExit(new LcaoExitCallback() {
            @Override
            public void Exit() {
                finish();
            }
        });
    }
}
