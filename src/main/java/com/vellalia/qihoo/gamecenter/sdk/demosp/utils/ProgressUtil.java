/*
 * Static helpers that show, retitle and close a ProgressDialog that the user cannot cancel. Each
 * show method returns null if building or showing the dialog throws, and setText and dismiss
 * ignore a null dialog, so a failed show can be passed straight to them.
 */
package com.vellalia.qihoo.gamecenter.sdk.demosp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {


    /**
     * If the Context cannot host a dialog window, show() throws; the exception is printed and null
     * is returned.
     */
    public static ProgressDialog show(Context activity, String title, String text) {
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(activity);
            pd.setTitle(title);
            pd.setMessage(text);
            pd.setCancelable(false);
            pd.show();
        } catch (Exception e) {
            e.printStackTrace();
            pd = null;
        }
        return pd;
    }


    /**
     * Works like the String version but takes resource ids, and the message is resolved through
     * activity.getText, so an unknown id also ends in null.
     */
    public static ProgressDialog show(Context activity, int title, int text) {
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(activity);
            pd.setTitle(title);
            pd.setMessage(activity.getText(text));
            pd.setCancelable(false);
            pd.show();
        } catch (Exception e) {
            e.printStackTrace();
            pd = null;
        }
        return pd;
    }


    /**
     * A null title or text leaves that part of the dialog unchanged.
     */
    public static void setText(ProgressDialog pd, String title, String text) {
        if (pd != null) {
            if (title != null) {
                pd.setTitle(title);
            }
            if (text != null) {
                pd.setMessage(text);
            }
        }
    }


    public static void dismiss(ProgressDialog pd) {
        if (pd != null) {
            // Only a dialog that is showing and still has a window is dismissed, and any exception
            // from dismiss is caught.
            if (pd.isShowing() && pd.getWindow() != null) {
                try {
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Because the dialog is not cancelable, back presses do not cancel it, so the listener runs
     * only when cancel() is called in code.
     */
    public static ProgressDialog show(Context activity, int title, int text, DialogInterface.OnCancelListener l) {
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(activity);
            pd.setTitle(title);
            pd.setMessage(activity.getText(text));
            pd.setCancelable(false);
            pd.setOnCancelListener(l);
            pd.show();
        } catch (Exception e) {
            e.printStackTrace();
            pd = null;
        }
        return pd;
    }


    /**
     * A null listener keeps the current one, just as a null title or text keeps its current value.
     */
    public static void setText(ProgressDialog pd, String title, String text,
                               DialogInterface.OnCancelListener l) {
        if (pd != null) {
            if (l != null) {
                pd.setOnCancelListener(l);
            }
            if (title != null) {
                pd.setTitle(title);
            }
            if (text != null) {
                pd.setMessage(text);
            }
        }
    }

}
