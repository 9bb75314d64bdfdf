/*
 * Stand-in for the 360 game SDK, a billing and sign-in service that no registry serves.
 * It has no service behind it: each call leaves a log line (tag "Matrix"), and an invoked
 * screen is started and answered at once: a pay (1035) is answered unpaid, the quit screen
 * (2050) with the choice to exit. Only a test's own call to setAnswer gives another answer.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;
import java.util.Map;

public class Matrix {

    private static final String TAG = "Matrix";

    private static final Map<Integer, String> DEFAULT_ANSWERS = new HashMap<>();
    static {
        DEFAULT_ANSWERS.put(1035, "{\"error_code\":1,\"error_msg\":\"not paid: no billing service\"}");
        DEFAULT_ANSWERS.put(2050, "{\"which\":2,\"label\":\"exit\"}");
    }

    private static final Map<Integer, String> answers = new HashMap<>();

    /** For tests only: the answer to the screen of this function_code; null brings back the default. */
    public static void setAnswer(int functionCode, String data) {
        if (data == null) {
            answers.remove(functionCode);
        } else {
            answers.put(functionCode, data);
        }
    }

    public static void initInApplication(Application app) {
        Log.i(TAG, "initInApplication " + app.getPackageName());
    }

    public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack, boolean isLandScape) {
        Log.i(TAG, "setActivity " + activity.getClass().getName());
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        Log.i(TAG, "execute function_code=" + intent.getIntExtra("function_code", 0));
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        int functionCode = intent.getIntExtra("function_code", 0);
        Log.i(TAG, "invokeActivity function_code=" + functionCode);
        context.startActivity(intent);
        // Answers at once, before the started screen has run, while the real SDK calls back only
        // after the player acts on it.
        callback.onFinished(answers.getOrDefault(functionCode, DEFAULT_ANSWERS.get(functionCode)));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }
}
