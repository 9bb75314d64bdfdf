/*
 * Callback pair for an HTTP request: the response text on success, or a cancellation notice.
 */
package com.vellalia.qihoo.gamecenter.sdk.demosp.utils;

public interface SdkHttpListener {
    /**
     * 请求成功的回调函数
     *
     * @param result
     */
    void onResponse(String result);

    /**
     * 请求取消的回调函数
     */
    void onCancelled();
}
