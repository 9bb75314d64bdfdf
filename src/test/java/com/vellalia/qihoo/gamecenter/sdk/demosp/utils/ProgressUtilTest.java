/*
 * Checks ProgressUtil against dialogs shown over a Robolectric-built MainActivity. show opens a
 * dialog with the given texts, setText changes only the parts that are not null and can swap the
 * cancel listener, dismiss hides the dialog, and a null dialog is ignored.
 */
package com.vellalia.qihoo.gamecenter.sdk.demosp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.dorletro.dontcheatly.qihoo.MainActivity;
import com.dorletro.dontcheatly.qihoo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgressUtilTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly created and
     * resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void showsUpdatesAndDismissesADialog() {
        ProgressDialog pd = ProgressUtil.show(activity, "Pay", "Waiting");
        assertTrue(pd.isShowing());
        assertEquals("Waiting", shadowOf(pd).getMessage().toString());
        // A null title leaves the earlier title in place.
        ProgressUtil.setText(pd, null, "Done");
        assertEquals("Done", shadowOf(pd).getMessage().toString());
        assertEquals("Pay", shadowOf(pd).getTitle().toString());
        ProgressUtil.dismiss(pd);
        assertFalse(pd.isShowing());
    }

    @Test
    public void showsResourceTextsWithACancelListener() {
        List<String> cancelled = new ArrayList<>();
        ProgressDialog pd = ProgressUtil.show(activity, R.string.app_name, R.string.app_name,
                dialog -> cancelled.add("first"));
        assertTrue(pd.isShowing());
        assertEquals("Dont Cheatly", shadowOf(pd).getMessage().toString());
        // The new listener replaces the first one, so a later cancel records only "second"; the
        // null message keeps the resource text.
        ProgressUtil.setText(pd, "Pay", null, dialog -> cancelled.add("second"));
        assertEquals("Dont Cheatly", shadowOf(pd).getMessage().toString());
        pd.cancel();
        // Dialog.cancel delivers its cancel as a message on the main looper, so the queue is run
        // before the recorded listeners are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("second"), cancelled);
    }

    @Test
    public void doesNothingOnANullDialog() {
        // The test passes as long as none of these calls throws.
        ProgressUtil.setText(null, "Pay", "Waiting");
        ProgressUtil.setText(null, "Pay", "Waiting", (DialogInterface.OnCancelListener) null);
        ProgressUtil.dismiss(null);
    }
}
