/*
 * Callback contract for the outcome of a request: success, failure with a message, or
 * cancellation.
 */
package com.galrizo.mall.wxapi;

public interface OnResponseListener {
    /**
     * 回调请求成功
     */
    public void onSuccess();

    /**
     * 回调请求失败
     */
    public void onFail(String errMsg);

    /**
     * 回调请求取消
     */
    public void onCancel();
}
