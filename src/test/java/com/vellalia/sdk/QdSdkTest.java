/*
 * Runs MainActivity under Robolectric and checks what reaches the Matrix SDK: its log lines under
 * tag "Matrix", the ContainerActivity intents it starts, and the answers fed back through
 * setAnswer. Matrix keeps answers in a static map, so without the reset after each test an answer
 * set in one test would leak into the next. After each pay or back press the test reads the next
 * started activity, which also removes it from the queue.
 */
package com.vellalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorletro.dontcheatly.qihoo.MainActivity;
import com.dorletro.dontcheatly.qihoo.R;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.vellalia.qihoo.gamecenter.sdk.demosp.SdkDemoApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QdSdkTest {

    @After
    public void restoreAnswers() {
        // null removes the override and brings back the default answer: unpaid for pay, exit for
        // quit.
        Matrix.setAnswer(1035, null);
        Matrix.setAnswer(2050, null);
    }

    private static boolean matrixLogged(String msg) {
        return ShadowLog.getLogsForTag("Matrix").stream().anyMatch(item -> item.msg.equals(msg));
    }

    private static Intent nextSdkScreen(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The test fails unless the SDK started its container screen.
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks button1 and gives back the extras of the pay screen that it starts. */
    private static Bundle pay(MainActivity activity) {
        activity.findViewById(R.id.button1).performClick();
        Bundle extras = nextSdkScreen(activity).getExtras();
        // 1035 is the function code of the pay screen.
        assertEquals(1035, extras.getInt("function_code"));
        return extras;
    }

    private static String shown(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
    }

    /**
     * This reads the same preferences file that markOrder writes to, keyed by order id.
     */
    private static boolean onRecord(String orderId) {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(QdSdkBase.ORDER_PREFS, Context.MODE_PRIVATE).contains(orderId);
    }

    @Test
    public void appStartInitialisesSdkAndLoadsSettings() {
        // Robolectric builds the manifest's application before the test runs, so SDK init and
        // config loading have already happened.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SdkDemoApplication);
        assertTrue(matrixLogged("initInApplication com.dorletro.dontcheatly.qihoo"));
        // mJSONObject is protected, and this test shares its package; the value comes from
        // qdsdk.json.
        assertEquals("qd_app_1", QdSdk.getInstance().mJSONObject.optString("SDK_AD_APPID"));
    }

    @Test
    public void payIsAnsweredUnpaidByTheSdk() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(matrixLogged("setActivity " + MainActivity.class.getName()));
        Bundle extras = pay(activity);
        assertEquals("100", extras.getString("amount"));
        assertEquals("gold_100", extras.getString("product_id"));
        assertEquals("http://localhost:8080/qd/notify", extras.getString("notify_uri"));
        assertEquals("Dont Cheatly", extras.getString("app_name"));
        // The order is recorded even though the pay ends unpaid.
        assertTrue(onRecord(extras.getString("app_order_id")));
        // The default answer, error_code 1 with its error_msg, reaches payFaild as errorCode and
        // errorMsg joined by a semicolon.
        assertEquals("payFaild:errorCode:1;errorMsg:not paid: no billing service", shown(activity));
    }

    @Test
    public void payAnswersReachTheCallback() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // error_code 0 and -2 both count as paid, -1 counts as cancelled, and an empty answer
        // fails with the text payFaild.
        Matrix.setAnswer(1035, "{\"error_code\":0}");
        String orderId = pay(activity).getString("app_order_id");
        assertEquals("paySuccess:" + orderId, shown(activity));
        assertTrue(onRecord(orderId));

        Matrix.setAnswer(1035, "{\"error_code\":-2}");
        orderId = pay(activity).getString("app_order_id");
        assertEquals("paySuccess:" + orderId, shown(activity));

        Matrix.setAnswer(1035, "{\"error_code\":-1}");
        pay(activity);
        assertEquals("payCancel", shown(activity));

        Matrix.setAnswer(1035, "");
        pay(activity);
        assertEquals("payFaild:payFaild", shown(activity));
    }

    @Test
    public void backOpensTheQuitScreenWhichExitsOrGoesOn() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // An answer of which 0 does not lead to Exit, so the activity stays open; the default
        // answer, which 2, does lead to Exit.
        Matrix.setAnswer(2050, "{\"which\":0}");
        activity.onBackPressed();
        assertEquals(2050, nextSdkScreen(activity).getIntExtra("function_code", 0));
        assertFalse(activity.isFinishing());

        Matrix.setAnswer(2050, null);
        activity.onBackPressed();
        assertEquals(2050, nextSdkScreen(activity).getIntExtra("function_code", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeReachMatrix() {
        // setup runs create, start and resume, so onResume is logged, but onPause is not logged
        // until pause is called.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(matrixLogged("onResume"));
        assertFalse(matrixLogged("onPause"));
        controller.pause();
        assertTrue(matrixLogged("onPause"));
    }
}
