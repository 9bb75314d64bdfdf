/*
 * Shared base for a channel SDK. init loads a JSON config from the app's assets, onCreate records
 * the activity in use, and markOrder stores orders in shared preferences through that activity.
 * Subclasses supply pay and onExit and may override the empty pause and resume hooks. init and
 * onCreate must run first: until then mJSONObject and mActivity are null, and markOrder would
 * throw a NullPointerException.
 */
package com.vellalia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.vellalia.callback.LcaoExitCallback;
import com.vellalia.callback.LcaoPayCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 渠道SDK的公共部分：配置、当前Activity与订单记录
 */
public abstract class QdSdkBase {

    /** 配置文件，放在assets中 */
    public static final String CONFIG_FILE = "qdsdk.json";

    /** 订单记录，以订单号为键 */
    public static final String ORDER_PREFS = "qd_orders";

    protected Activity mActivity;

    protected JSONObject mJSONObject;

    /**
     * 读取配置
     */
    public void init(Application app) {
        try (InputStream in = app.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Bytes are copied in 1024-byte chunks until read returns -1 and are decoded only once
            // all are in, so a UTF-8 character split across two chunks stays whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            mJSONObject = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("Qd", "cannot read " + CONFIG_FILE, e);
        }
    }

    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    public abstract void pay(String orderId, String payCode, String productName, int price, LcaoPayCallback callback);

    public void onPause() {
    }

    public void onResume() {
    }

    public abstract void onExit(LcaoExitCallback callback);

    /**
     * 记录订单
     */
    protected void markOrder(String orderId, String payCode, String productName) {
        // The value is payCode and productName joined by a semicolon, such as "gold_100;100 Gold",
        // stored under the order id. A repeated id overwrites the old entry, and apply writes to
        // disk in the background.
        mActivity.getSharedPreferences(ORDER_PREFS, Context.MODE_PRIVATE).edit()
                .putString(orderId, payCode + ";" + productName).apply();
    }
}
