package com.galrizo.mall.wxapi;

import android.os.Bundle;

/**
 * 微信支付回调
 * The activity WeChat opens after a payment (it must be .wxapi.WXPayEntryActivity, exported).
 * WXPayCallbackActivity reads the intent and hands the response to WXPayHandler.
 */
public class WXPayEntryActivity extends WXPayCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WXPayHandler.getInstance().init(this);
        super.onCreate(savedInstanceState);
    }
}
