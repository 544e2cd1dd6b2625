/*
 * Base activity that receives callbacks from the WeChat SDK. On creation and on each new intent,
 * it takes the shared Handler and IWXAPI from the WXPayHandler singleton and lets the API dispatch
 * the intent. onReq and onResp forward the request or response to that handler as a message, then
 * close the activity.
 */
package com.galrizo.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调activity
 */

public abstract class WXPayCallbackActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXPayCallbackActivity.class.getSimpleName();
    /**
     * Fetched again on every intent, so messages go to whichever handler the singleton holds at
     * that moment.
     */
    protected Handler wxHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
        handleIntent();
    }

    //设置微信监听
    private void handleIntent() {
        IWXAPI api = WXPayHandler.getInstance().getWXApi();
        if (api != null) {
            // Without an API the intent is ignored; only onReq and onResp call finish.
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads getIntent, so the new intent must replace the starting one first.
        setIntent(intent);
        initHandler();
        handleIntent();
    }

    //微信请求回调
    @Override
    public void onReq(BaseReq baseReq) {
        if (wxHandler != null) {
            Message msg = wxHandler.obtainMessage();
            // The receiver tells messages apart by what: 101 marks a request and 100 marks a
            // response.
            msg.what = 101;
            msg.obj = baseReq;
            wxHandler.sendMessage(msg);
        }

        // The activity finishes even when there is no handler to notify.
        finish();
    }

    //微信响应回调
    @Override
    public void onResp(BaseResp baseResp) {
        if (wxHandler != null) {
            Message msg = wxHandler.obtainMessage();
            msg.what = 100;
            msg.obj = baseResp;
            wxHandler.sendMessage(msg);
        }

        finish();
    }

    protected void initHandler() {
        wxHandler = WXPayHandler.getInstance().getHandler();
    }
}
