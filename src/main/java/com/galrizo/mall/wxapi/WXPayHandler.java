package com.galrizo.mall.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galrizo.mall.constant.Constant;

/**
 * 微信支付结果处理
 * Shared by the WeChat callback activity: the IWXAPI that reads WeChat's intent, and the handler
 * that turns a payment response (what 100) into the local "WXPayCallBack" broadcast with int
 * "status" = errCode (0 paid, -2 cancelled, -3 failed), which the pay screens listen for.
 */
public class WXPayHandler {

    private static WXPayHandler instance;

    private Context context;
    private IWXAPI api;
    private Handler handler;

    private WXPayHandler() {
    }

    public static synchronized WXPayHandler getInstance() {
        if (instance == null) {
            instance = new WXPayHandler();
        }
        return instance;
    }

    /**
     * Given the application context by the entry activity before it reads WeChat's intent.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null until init has been called.
     */
    public IWXAPI getWXApi() {
        if (api == null && context != null) {
            api = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID, false);
            api.registerApp(Constant.WX_APP_ID);
        }
        return api;
    }

    /**
     * Null until init has been called.
     */
    public Handler getHandler() {
        if (handler == null && context != null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 100 && msg.obj instanceof BaseResp) {
                        BaseResp resp = (BaseResp) msg.obj;
                        Intent intent = new Intent("WXPayCallBack");
                        intent.putExtra("status", resp.errCode);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
            };
        }
        return handler;
    }
}
