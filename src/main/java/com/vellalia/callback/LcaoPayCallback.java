/*
 * These are the three outcomes of a pay request; MainActivity shows each one in its text view.
 */
package com.vellalia.callback;

/**
 * 支付结果回调，由游戏实现
 */
public interface LcaoPayCallback {

    void paySuccess(String orderId, String payCode);

    void payCancel();

    void payFaild(String msg);
}
