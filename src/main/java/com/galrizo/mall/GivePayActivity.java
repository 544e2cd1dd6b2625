/*
 * Lets the user pay a tip for an article through WeChat Pay or Alipay, for the amount passed in
 * the launching Intent. pay sends the bean's ARTICLE_ID and ZZID, the stored user id and
 * giveNumber to the presenter for whichever method is checked. The reply arrives in onWxGive or
 * onAliGive, which start the matching SDK payment when the code is "0". Alipay runs on a worker
 * thread and posts its result map to ali_Handler. The WeChat result comes back as a local
 * "WXPayCallBack" broadcast, which MyBroadcastReceiver turns into a message for mHandler; on
 * success either handler sets result code 100 and finishes.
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
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.GiveMoneyContract;
import com.galrizo.mall.model.GiveMoneyModel;
import com.galrizo.mall.persenter.GiveMoneyPersenter;
import com.galrizo.mall.utils.OrderInfoUtil2_0;
import com.galrizo.mall.utils.SPHelper;

import java.util.Map;

/**
 * 打赏支付Activity
 */
public class GivePayActivity extends BaseActivity<GiveMoneyPersenter,GiveMoneyModel> implements GiveMoneyContract.View{

    private TextView text_price;
    private MiniListBean.MiniBaseBean bean;
    /**
     * Replaced in initView by the "giveNumber" extra, which is null if the extra is absent; the
     * same string is both shown as the price and sent to the presenter as the amount.
     */
    private String giveNumber = "1";
    private CheckBox cb_wx_pay,cb_ali_pay,cb_card_pay;
    /**
     * Created and registered in initView; wxPay uses it to hand the PayReq to WeChat.
     */
    private IWXAPI api;// IWXAPI 是第三方app和微信通信的openApi接口

    /**
     * Matches only the "WXPayCallBack" action; it is paired with myBroadcastReceiver whenever
     * wxPay registers it.
     */
    private IntentFilter filter;
    private MyBroadcastReceiver myBroadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver if the activity closes while a WeChat result is still pending, so
        // the broadcast can no longer reach a finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_give_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // pay reads ARTICLE_ID and ZZID from this bean, so the launching screen must put a
        // MiniBaseBean under "bean".
        bean = (MiniListBean.MiniBaseBean) getIntent().getSerializableExtra("bean");
        giveNumber = getIntent().getStringExtra("giveNumber");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        filter=new IntentFilter();
        filter.addAction("WXPayCallBack");
        myBroadcastReceiver=new MyBroadcastReceiver();
        text_price = (TextView) findViewById(R.id.text_price);
        text_price.setText("打赏金额："+"￥"+giveNumber);
        cb_wx_pay = (CheckBox) findViewById(R.id.cb_wx_pay);
        cb_ali_pay = (CheckBox) findViewById(R.id.cb_ali_pay);
        cb_card_pay = (CheckBox) findViewById(R.id.cb_card_pay);


    }
    /**
     * 微信打赏回调广播
     *
     */
     class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "status" defaults to -2 and counts as a cancel; any status other
            // than 0, -3 or -2 posts nothing, but the receiver is still unregistered after the
            // switch.
            int status=intent.getIntExtra("status", -2);
            switch (status) {
                case 0://成功
                    // Results go through mHandler so that the toast, setResult and finish all run
                    // in one place for every WeChat outcome.
                    mHandler.sendEmptyMessage(SDK_WXPAY_SUCCESS_FLAG);
                    break;
                case -3://失败
                    mHandler.sendEmptyMessage(SDK_WXPAY_FAIL_FLAG);
                    break;
                case -2://取消
                    mHandler.sendEmptyMessage(SDK_WXPAY_CANCEL_FLAG);
                    break;
            }
            /**
             * 反注册,参数是监听器
             */
            LocalBroadcastManager.getInstance(context).unregisterReceiver(myBroadcastReceiver);
        }
    }

    public void back(View view){
        onBackPressed();
    }

    /**
     * 微信支付
     * @param view
     */
    public void wx_pay(View view){
        // The three click handlers make the checkboxes act as a single choice; pay tests them in
        // the order WeChat, Alipay, card.
        cb_wx_pay.setChecked(true);
        cb_ali_pay.setChecked(false);
        cb_card_pay.setChecked(false);
    }

    /**
     * 支付宝支付
     * @param view
     */
    public void ali_pay(View view){
        cb_wx_pay.setChecked(false);
        cb_ali_pay.setChecked(true);
        cb_card_pay.setChecked(false);
    }

    /**
     * 银联支付暂未接入
     * @param view
     */
    public void card_pay(View view){
        cb_wx_pay.setChecked(false);
        cb_ali_pay.setChecked(false);
        cb_card_pay.setChecked(true);
    }

    /**
     * 打赏
     * @param view
     */
    public void pay(View view){
        // If no box is checked, nothing happens; the card option only shows a toast and never
        // reaches the presenter.
        if (cb_wx_pay.isChecked()){
            mPresenter.give_money_wx(bean.getARTICLE_ID(),bean.getZZID(), SPHelper.getSuserId(),giveNumber);
        }else if (cb_ali_pay.isChecked()){
            mPresenter.give_money_ali(bean.getARTICLE_ID(),bean.getZZID(), SPHelper.getSuserId(),giveNumber);
        }else if (cb_card_pay.isChecked()){
            ToastUtils.showShortToast(this,"银联支付还未开通，敬请期待");
        }
    }

    /**
     * SDK_PAY_FLAG is handled only by ali_Handler; flags 2 to 4 are handled only by mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_WXPAY_SUCCESS_FLAG = 2;
    private static final int SDK_WXPAY_FAIL_FLAG = 3;
    private static final int SDK_WXPAY_CANCEL_FLAG = 4;

    @SuppressLint("HandlerLeak")
    private Handler ali_Handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(GivePayActivity.this, "打赏成功", Toast.LENGTH_SHORT).show();
                        // Result code 100 is the same code the WeChat success path returns to the
                        // caller.
                        setResult(100);
                        finish();
                    } else {
                        // Every status other than "9000", a user cancel included, shows the
                        // failure toast and leaves the screen open so the user can retry.
                        Toast.makeText(GivePayActivity.this, "打赏失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void aliPay(AliPayBean.AliPayBaseBean baseBean){
        payV2(baseBean);
    }

    public void payV2(AliPayBean.AliPayBaseBean baseBean) {
        // The signed order string is the parameter string from OrderInfoUtil2_0 plus "&sign=" and
        // the server's sign; for example, "a=1&b=2" with sign "xyz" becomes "a=1&b=2&sign=xyz".
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(GivePayActivity.this, baseBean);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String sign = baseBean.getSign();
        final String orderInfo = orderParam + "&" + "sign="+sign;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread,
                // and the result map is handed back to the main thread through ali_Handler.
                PayTask alipay = new PayTask(GivePayActivity.this);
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
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_WXPAY_SUCCESS_FLAG:
                    ToastUtils.showShortToast(GivePayActivity.this,"打赏成功");
                    setResult(100);
                    finish();
                    break;
                case SDK_WXPAY_FAIL_FLAG:
                    ToastUtils.showShortToast(GivePayActivity.this,"打赏失败");
                    break;
                case SDK_WXPAY_CANCEL_FLAG:
                    ToastUtils.showShortToast(GivePayActivity.this,"打赏取消");
                    break;
            }
        }

    };

    /**
     * 调起微信支付
     * @param baseBean
     */
    private void wxPay(WxPayBean.WxPayBaseBean baseBean){
        PayReq req = new PayReq();
        // Only prepayId, nonceStr, timeStamp and sign come from the server response; appId,
        // partnerId and packageValue are fixed here.
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = baseBean.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = baseBean.getNoncestr();
        req.timeStamp = baseBean.getTimestamp();
        req.sign = baseBean.getSign();
        // Each call adds one receiver registration, which MyBroadcastReceiver.onReceive removes
        // after the first result. Without WeChat the request is not sent and no result comes.
        if (!api.sendReq(req)) {
            mHandler.sendEmptyMessage(SDK_WXPAY_FAIL_FLAG);
            return;
        }
        //注册监听
        LocalBroadcastManager.getInstance(this).registerReceiver(myBroadcastReceiver, filter);

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onWxGive(WxPayBean bean) {
        // Any code other than "0" shows a toast and starts no payment.
        if (bean.getCode().equals("0")){
            wxPay(bean.getResponse());
        }else {
            ToastUtils.showShortToast(this,"调起微信支付失败");
        }
    }

    @Override
    public void onAliGive(AliPayBean bean) {
        // Like onWxGive, a code other than "0" stops before any payment is started.
        if (bean.getCode().equals("0")){
            aliPay(bean.getResponse());

        }else {
            ToastUtils.showShortToast(this,"调起支付宝支付失败");
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }


}
