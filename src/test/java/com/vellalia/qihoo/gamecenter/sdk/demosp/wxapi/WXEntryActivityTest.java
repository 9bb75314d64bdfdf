/*
 * Checks that WXEntryActivity, started with a WeChat command type in its intent, hands the intent
 * to Matrix.execute, seen as the log line with function_code 2070. It also checks that the
 * activity then finishes itself.
 */
package com.vellalia.qihoo.gamecenter.sdk.demosp.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void handsWeChatsIntentToTheSdkAndFinishes() {
        Intent intent = new Intent().putExtra("_wxapi_command_type", 5);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        assertTrue(ShadowLog.getLogsForTag("Matrix").stream()
                .anyMatch(item -> item.msg.equals("execute function_code=2070")));
        // isFinishing is already true because finish was called during create.
        assertTrue(activity.isFinishing());
    }
}
