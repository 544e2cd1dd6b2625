/*
 * Shows the amount due for an order passed in the intent and lets the user pick WeChat, Alipay or
 * bank card with three check boxes that behave like radio buttons. pay() asks the presenter for
 * payment parameters, using wx_pay/ali_pay when the order's PayType is "1" and the order_ variants
 * otherwise; card payment only shows a notice. Answers arrive in onWxPay and onAliPay. Alipay runs
 * PayTask on a worker thread and hands its result to ali_Handler on the main thread. WeChat sends
 * a PayReq and waits for a local "WXPayCallBack" broadcast, whose status becomes a message for
 * mHandler. On success either path opens PaySuccessActivity with Total, Yf and the chosen method's
 * label, then closes.
 */
package com.galrizo.mall;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.OrderAddBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.WxPayContract;
import com.galrizo.mall.model.WxPayModel;
import com.galrizo.mall.persenter.WxPayPersenter;
import com.galrizo.mall.utils.OrderInfoUtil2_0;

import java.math.BigDecimal;
import java.util.Map;

public class PayActivity extends BaseActivity<WxPayPersenter, WxPayModel> implements WxPayContract.View {
    /**
     * pay() tests these in the order WeChat, Alipay, card, and does nothing if none is checked.
     */
    private CheckBox cb_wx_pay,cb_ali_pay,cb_card_pay; //微信 阿里 银联
    private TextView text_price;
    private IWXAPI api;//微信API

    /**
     * The order from the "bean" extra. aliPay, payV2 and wxPay have parameters with the same name
     * that hide it, but the two handlers read this field.
     */
    private OrderAddBean.OrderAddBaseBean baseBean;

    private IntentFilter filter;
    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * SDK_PAY_FLAG goes only to ali_Handler and the WeChat flags only to mHandler, so the values
     * only need to differ within each handler.
     */
    private static final int SDK_PAY_FLAG = 1;//阿里

    private static final int SDK_WXPAY_SUCCESS_FLAG = 2;//微信支付成功
    private static final int SDK_WXPAY_FAIL_FLAG = 3;//微信支付失败
    private static final int SDK_WXPAY_CANCEL_FLAG = 4;//微信支付取消

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Also covers closing the activity while a WeChat payment is still waiting for its
        // broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The app is registered with the WeChat API here, before wxPay can call sendReq.
        api.registerApp("YOUR_WX_APP_ID");

        filter = new IntentFilter();
        filter.addAction("WXPayCallBack");
        myBroadcastReceiver = new MyBroadcastReceiver();

        baseBean = (OrderAddBean.OrderAddBaseBean)getIntent().getSerializableExtra("bean");

        text_price = (TextView) findViewById(R.id.text_price);
        // Total and Yf are parsed as decimals and added exactly. "99.5" and "10" show "需支付：￥109.5", while
        // "100" and "10" show "￥110.0". A non-numeric value throws here.
        BigDecimal toatal_price = new BigDecimal(baseBean.getTotal()).add(new BigDecimal(baseBean.getYf()));
        text_price.setText("需支付：￥"+toatal_price.doubleValue());

        cb_wx_pay = (CheckBox) findViewById(R.id.cb_wx_pay);
        cb_ali_pay = (CheckBox) findViewById(R.id.cb_ali_pay);
        cb_card_pay = (CheckBox) findViewById(R.id.cb_card_pay);
    }

    public void back(View v){
        onBackPressed();
    }

    public void wx_pay(View v){
        // Each of these three handlers checks one box and clears the other two, so at most one is
        // checked after any of them runs.
        cb_wx_pay.setChecked(true);
        cb_ali_pay.setChecked(false);
        cb_card_pay.setChecked(false);
    }

    public void ali_pay(View v){
        cb_wx_pay.setChecked(false);
        cb_ali_pay.setChecked(true);
        cb_card_pay.setChecked(false);
    }

    public void card_pay(View v){
        cb_wx_pay.setChecked(false);
        cb_ali_pay.setChecked(false);
        cb_card_pay.setChecked(true);
    }

    /**
     * 支付
     * @param v
     */
    public void pay(View v){
        if (cb_wx_pay.isChecked()){//微信支付
            // PayType "1" selects the wx_pay call and any other value selects order_wx_pay; both
            // take the order's Zfdh.
            if (baseBean.getPayType().equals("1")){
                mPresenter.wx_pay(baseBean.getZfdh());
            }else{
                mPresenter.order_wx_pay(baseBean.getZfdh());
            }
        }else if(cb_ali_pay.isChecked()){//支付宝支付
            if (baseBean.getPayType().equals("1")){
                mPresenter.ali_pay(baseBean.getZfdh());
            }else{
                mPresenter.order_ali_pay(baseBean.getZfdh());
            }
        }else if(cb_card_pay.isChecked()){//银联支付
            ToastUtils.showShortToast(this,"银联支付还未开通，敬请期待");
        }
    }

    @Override
    public void onWxPay(WxPayBean bean) {
        // Only code "0" starts the client payment; any other code shows a failure toast.
        if (bean.getCode().equals("0")){
           wxPay(bean.getResponse());
        }else{
           ToastUtils.showShortToast(this,"调起微信支付失败");
        }
    }

    @Override
    public void onAliPay(AliPayBean bean) {
        if (bean.getCode().equals("0")){
            aliPay(bean.getResponse());
        }else{
            ToastUtils.showShortToast(this,"调起支付宝支付失败");
        }
    }

    /**
     * 阿里支付
     * @param baseBean
     */
    private void aliPay(AliPayBean.AliPayBaseBean baseBean){
        payV2(baseBean);
    }

    /**
     * 支付宝支付业务
     * @param baseBean
     */
    public void payV2(AliPayBean.AliPayBaseBean baseBean) {
        // The order string is built from the parameter map, and the sign comes from the server
        // response and is appended as "&sign=…"; nothing is signed on the device.
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(this,baseBean);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String sign = baseBean.getSign();
        final String orderInfo = orderParam + "&" + "sign" + "=" + sign;

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and its
        // result map is posted to ali_Handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                ali_Handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler ali_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        Intent intent_pay_success = new Intent(PayActivity.this,PaySuccessActivity.class);
                        // The label follows whichever box is checked when the result arrives, so
                        // boxes changed during the payment change the label shown.
                        intent_pay_success.putExtra("account",baseBean.getTotal());
                        intent_pay_success.putExtra("yf",baseBean.getYf());
                        if (cb_wx_pay.isChecked()){
                            intent_pay_success.putExtra("pay_type","微信支付");
                        }else if(cb_ali_pay.isChecked()){
                            intent_pay_success.putExtra("pay_type","支付宝支付");
                        }else if(cb_card_pay.isChecked()){
                            intent_pay_success.putExtra("pay_type","银联支付");
                        }
                        startActivity(intent_pay_success);
                        // Closing here keeps Back on the success screen from returning to this
                        // payment screen.
                        finish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * 微信支付
     * @param baseBean
     */
    private void wxPay(WxPayBean.WxPayBaseBean baseBean){
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = "YOUR_WX_PARTNER_ID";
        // Prepay ID, nonce, timestamp and sign come from the server response; packageValue is the
        // fixed "Sign=WXPay" that the WeChat app-pay request uses.
        request.prepayId = baseBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = baseBean.getNoncestr();
        request.timeStamp = baseBean.getTimestamp();
        request.sign = baseBean.getSign();
        // Without WeChat the request is not sent and no result comes.
        if (!api.sendReq(request)) {
            mHandler.sendEmptyMessage(SDK_WXPAY_FAIL_FLAG);
            return;
        }
        // The receiver is registered only after the request is sent, and it unregisters itself
        // after the first result or when the activity is destroyed. Each WeChat payment is therefore answered once.
        LocalBroadcastManager.getInstance(this).registerReceiver(myBroadcastReceiver,filter);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Only the three WeChat flags are handled; any other message is ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_WXPAY_SUCCESS_FLAG:
                    ToastUtils.showShortToast(PayActivity.this,"支付成功");
                    Intent intent_pay_success = new Intent(PayActivity.this,PaySuccessActivity.class);
                    intent_pay_success.putExtra("account",baseBean.getTotal());
                    intent_pay_success.putExtra("yf",baseBean.getYf());
                    if (cb_wx_pay.isChecked()){
                        intent_pay_success.putExtra("pay_type","微信支付");
                    }else if(cb_ali_pay.isChecked()){
                        intent_pay_success.putExtra("pay_type","支付宝支付");
                    }else if(cb_card_pay.isChecked()){
                        intent_pay_success.putExtra("pay_type","银联支付");
                    }
                    startActivity(intent_pay_success);
                    finish();
                    break;
                case SDK_WXPAY_FAIL_FLAG:
                    ToastUtils.showShortToast(PayActivity.this,"支付失败");
                    break;
                case SDK_WXPAY_CANCEL_FLAG:
                    ToastUtils.showShortToast(PayActivity.this,"支付取消");
                    break;
            }
        }
    };

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * 微信支付结果回调
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a status is treated as -2, so it is reported as a cancel.
            int status = intent.getIntExtra("status",-2);
            switch (status){
                case 0://成功
                    mHandler.sendEmptyMessage(SDK_WXPAY_SUCCESS_FLAG);
                    break;
                case -3://失败
                    mHandler.sendEmptyMessage(SDK_WXPAY_FAIL_FLAG);
                    break;
                case -2://取消
                    mHandler.sendEmptyMessage(SDK_WXPAY_CANCEL_FLAG);
                    break;
                // Unknown statuses show nothing, but the receiver is still unregistered below.
                default:
                    break;
            }
            LocalBroadcastManager.getInstance(context).unregisterReceiver(myBroadcastReceiver);
        }
    }
}
