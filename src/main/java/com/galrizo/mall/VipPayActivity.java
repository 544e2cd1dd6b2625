/*
 * Runs the VIP membership payment screen: it shows the amount due, lets the user pick one payment
 * method, starts an Alipay or WeChat Pay payment, and on success shows a dialog that leads to gift
 * selection. initView creates the WeChat API and receiver and asks the presenter for the price of
 * the order held in SPHelper. pay sends that order to the presenter, and the signed order comes
 * back in onVipAliPay or onVipWxPay. Alipay results come back through ali_Handler, and WeChat
 * results come back through a local broadcast and then mHandler. Both success paths call vip_info,
 * whose reply in onVipInfo opens the success dialog.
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
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.VipBaseBean;
import com.galrizo.mall.bean.VipGiftListBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.VipApplyContract;
import com.galrizo.mall.model.VipApplyModel;
import com.galrizo.mall.persenter.VipApplyPersenter;
import com.galrizo.mall.utils.OrderInfoUtil2_0;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.VipPaySuccessDialog;

import java.util.Map;

public class VipPayActivity extends BaseActivity<VipApplyPersenter,VipApplyModel> implements VipApplyContract.View{


    /**
     * Message codes: SDK_PAY_FLAG is handled only by ali_Handler, and the three WeChat codes only
     * by mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_WXPAY_SUCCESS_FLAG = 2;
    private static final int SDK_WXPAY_FAIL_FLAG = 3;
    private static final int SDK_WXPAY_CANCEL_FLAG = 4;//微信点取消

    /**
     * The three boxes act as one single-choice group, and only the click handlers below keep them
     * exclusive.
     */
    private CheckBox cb_wx_pay,cb_ali_pay,cb_card_pay;

    private IWXAPI api;
    /**
     * The filter and receiver are built once in initView but registered only in wxPay, after the
     * payment request has been sent.
     */
    private IntentFilter filter;
    private MyBroadcastReceiver myBroadcastReceiver;

    private TextView text_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // The app id given here must match the one wxPay puts into PayReq.appId.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
        api.registerApp("WX_APP_ID");
        filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver, and it reads their int extra
        // "status".
        filter.addAction("WXPayCallBack");
        myBroadcastReceiver = new MyBroadcastReceiver();

        text_price = (TextView) findViewById(R.id.text_price);

        cb_wx_pay = (CheckBox) findViewById(R.id.cb_wx_pay);
        cb_ali_pay = (CheckBox) findViewById(R.id.cb_ali_pay);
        cb_card_pay = (CheckBox) findViewById(R.id.cb_card_pay);

        // The price arrives asynchronously in onVipApply3.
        mPresenter.vip_apply_3(SPHelper.getVip_order());
    }

    public void back(View view){//返回
        onBackPressed();
    }

    /**
     * Each selector checks its own box and clears the other two, so pay sees at most one checked
     * box.
     */
    public void wx_pay(View view){
        cb_wx_pay.setChecked(true);
        cb_ali_pay.setChecked(false);
        cb_card_pay.setChecked(false);
    }

    public void ali_pay(View view){
        cb_wx_pay.setChecked(false);
        cb_ali_pay.setChecked(true);
        cb_card_pay.setChecked(false);
    }

    public void card_pay(View view){
        cb_wx_pay.setChecked(false);
        cb_ali_pay.setChecked(false);
        cb_card_pay.setChecked(true);
    }

    //付款
    public void pay(View view){
        // WeChat is tested first, then Alipay, then card; if no box is checked, nothing happens.
        if(cb_wx_pay.isChecked()){
            // The presenter's reply arrives in onVipWxPay.
            mPresenter.vip_wx_pay(SPHelper.getVip_order());

        }else if(cb_ali_pay.isChecked()){
            // The presenter's reply arrives in onVipAliPay.
            mPresenter.vip_ali_pay(SPHelper.getVip_order());

        }else if(cb_card_pay.isChecked()){
            // Card payment only shows a "not yet available" toast and starts no request.
            ToastUtils.showShortToast(this,"银联支付还未开通，敬请期待");
        }
    }

    //监听微信支付结果的广播
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "status" extra defaults to -2 and is handled as a cancel; any value other
            // than -3, -2 or 0 posts nothing.
            int status = intent.getIntExtra("status",-2);
            switch (status){
                case -3://失败
                    mHandler.sendEmptyMessage(SDK_WXPAY_FAIL_FLAG);
                    break;
                case -2://取消
                    mHandler.sendEmptyMessage(SDK_WXPAY_CANCEL_FLAG);
                    break;
                case 0://成功
                    mHandler.sendEmptyMessage(SDK_WXPAY_SUCCESS_FLAG);
                    break;
                default:
                    break;
            }
            // The receiver removes itself after the first result, whatever the status, so every
            // wxPay call registers it again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(myBroadcastReceiver);
        }
    }

    //支付成功弹窗
    private void showPaySuccessDialog(String order){
        // The dialog cannot be cancelled, so the user leaves only through the gift-select or close
        // listener, and both finish this activity.
        final VipPaySuccessDialog dialog = new VipPaySuccessDialog(this ,order, R.style.CustomDialog);
        dialog.setOnGiftSelectListener(new VipPaySuccessDialog.OnGiftSelectListener() {
            @Override
            public void onGiftSelect() {
                dialog.dismiss();
                Intent intent = new Intent(VipPayActivity.this, VipGiftSelectActivity.class);
                startActivity(intent);
                finish();
            }
        });

        dialog.setOnCloseClickener(new VipPaySuccessDialog.OnCloseClickener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onVipApply1(VipBaseBean bean) {

    }

    @Override
    public void onVipApply2(VipBaseBean bean) {

    }

    @Override
    public void onVipApply3(VipBaseBean bean) {
        // This reply uses resultCode "1" for success; the price text becomes "支付金额：￥" followed by
        // getZG().
        if(bean.getResultCode().equals("1")){
            text_price.setText("支付金额："+"￥"+bean.getResult().getZG());
        }else{
            ToastUtils.showShortToast(this,"获取VIP支付金额失败");
        }
    }

    @Override
    public void onVipApply4(VipBaseBean bean) {

    }

    @Override
    public void onVipInfo(VipBaseBean bean) {
        // Only resultCode "1" opens the dialog; any other code is ignored without a message.
        if(bean.getResultCode().equals("1")){
            String order = bean.getResult().getVIP_ORDER();
            showPaySuccessDialog(order);
        }
    }

    @Override
    public void onVipGiftList(VipGiftListBean bean) {

    }

    @Override
    public void onVipAliPay(AliPayBean bean) {
        // The payment beans use code "0" for success, unlike the "1" used by VipBaseBean replies.
        if(bean.getCode().equals("0")){
            aliPay(bean.getResponse());
        }else{
            ToastUtils.showShortToast(this,"调起支付宝支付失败");
        }
    }

    @Override
    public void onVipWxPay(WxPayBean bean) {
        // On code "0" the returned fields are handed to wxPay to build the PayReq.
        if(bean.getCode().equals("0")){
            wxPay(bean.getResponse());
        }else{
            ToastUtils.showShortToast(this,"调起微信支付失败");
        }
    }

    @Override
    public void onAddressList(AddressListBean bean) {

    }

    @Override
    public void onVipGift(VipGiftListBean bean) {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so toasts and presenter calls here run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler ali_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 获取支付返回结果
                    payResult.getResult();
                    // Only the status string "9000" counts as success; any other value, including
                    // a missing one, shows the failure toast.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(VipPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Success queries VIP info by the stored VIP id, not by the order;
                        // onVipInfo then shows the success dialog.
                        mPresenter.vip_info(SPHelper.getVip_id());

                    } else {
                        Toast.makeText(VipPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void aliPay(AliPayBean.AliPayBaseBean baseBean) {
        payV2(baseBean);
    }

    public void payV2(AliPayBean.AliPayBaseBean baseBean) {
        // The order string is built from the server-supplied bean and then gets "&sign=" plus the
        // server's signature, so "a=1&b=2" becomes "a=1&b=2&sign=" followed by the signature.
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(this, baseBean);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String orderInfo = orderParam + "&" + "sign=" + baseBean.getSign();
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 blocks until the payment flow ends, so it runs on this new thread
                // rather than the UI thread.
                PayTask alipay = new PayTask(VipPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back to the main thread through ali_Handler under SDK_PAY_FLAG.
                ali_Handler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付宝支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(WxPayBean.WxPayBaseBean baseBean){
        // appId, partnerId and packageValue are fixed here; prepayId, nonceStr, timeStamp and sign
        // come from the server reply.
        PayReq request = new PayReq();
        request.appId = "WX_APP_ID";
        request.partnerId = "WX_PARTNER_ID";
        request.prepayId= baseBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= baseBean.getNoncestr();
        request.timeStamp= baseBean.getTimestamp();
        request.sign= baseBean.getSign();
        // If the request cannot be sent, the receiver is not registered and no result is awaited.
        if (!api.sendReq(request)) {
            ToastUtils.showShortToast(this,"调起微信支付失败");
            return;
        }
        // Registered only after a successful send, so one result broadcast is expected; the
        // receiver unregisters itself after that result.
        LocalBroadcastManager.getInstance(VipPayActivity.this).registerReceiver(myBroadcastReceiver, filter);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // WeChat success takes the same vip_info path as Alipay success.
                case SDK_WXPAY_SUCCESS_FLAG:
                    ToastUtils.showShortToast(VipPayActivity.this,"支付成功");
                    mPresenter.vip_info(SPHelper.getVip_id());
                    break;
                case SDK_WXPAY_FAIL_FLAG:
                    ToastUtils.showShortToast(VipPayActivity.this,"支付失败");
                    break;
                case SDK_WXPAY_CANCEL_FLAG:
                    ToastUtils.showShortToast(VipPayActivity.this,"支付取消");
                    break;
                default:
                    break;
            }
        }
    };
}
