/*
 * First step of a VIP application. It reads a real name and a VIP login account, checks that
 * neither is empty, and sends both with the stored user id through the presenter. When the reply
 * comes back in onVipApply1 with code "1", it saves the returned VIP id and opens the second step,
 * passing on the "content" extra it was started with. The other contract callbacks are empty on
 * this screen.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.galrizo.mall.utils.SPHelper;

public class VipApplyActivity extends BaseActivity<VipApplyPersenter, VipApplyModel> implements VipApplyContract.View {

    private EditText edit_vip_name;
    private EditText edit_vip_account;
    /**
     * Intro text taken from the "content" extra. It is only carried forward to VipApplyActivity2
     * and may be null if the caller sent none.
     */
    private String eqIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_apply2;
    }

    @Override
    public void initPresenter() {
        // Binds the presenter to this view and model; commit depends on this wiring being done
        // before any request is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        eqIntro = getIntent().getStringExtra("content");

        edit_vip_name = (EditText) findViewById(R.id.edit_vip_name);
        edit_vip_account = (EditText) findViewById(R.id.edit_vip_account);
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

    public void back(View view){
        onBackPressed();
    }

    public void commit(View view){
        String name = edit_vip_name.getText().toString();
        String account = edit_vip_account.getText().toString();
        // Name is checked before account, so only the first empty field gets a toast.
        // TextUtils.isEmpty tests length only, so input made of spaces passes.
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShortToast(VipApplyActivity.this, "请输入您的真实姓名");
        }else if(TextUtils.isEmpty(account)){
            ToastUtils.showShortToast(VipApplyActivity.this, "请输入VIP登录账号");
        }else{
            // The reply arrives asynchronously in onVipApply1, not here.
            mPresenter.vip_apply_1(name, account, SPHelper.getSuserId());
        }
    }

    /**
     * 请求服务器，点击申请VIP，按钮
     * @param bean
     */
    @Override
    public void onVipApply1(VipBaseBean bean) {
        // Code "1" means the account was accepted. The VIP id is saved in SPHelper because the
        // second step reads it back with getVip_id. finish() takes this screen off the back stack,
        // so backing out of step two skips it.
        if(bean.getResultCode().equals("1")){//账号输入成功
            SPHelper.setVip_id(bean.getResult().getVIP_ID());
            Intent intent = new Intent(VipApplyActivity.this, VipApplyActivity2.class);
            intent.putExtra("content", eqIntro);
            startActivity(intent);
            finish();
        }else if(bean.getResultCode().equals("-6")){
            ToastUtils.showShortToast(VipApplyActivity.this, "VIP账号已存在");
        }else{
            ToastUtils.showShortToast(VipApplyActivity.this, "VIP申请失败");
        }
    }

    @Override
    public void onVipApply2(VipBaseBean bean) {

    }

    @Override
    public void onVipApply3(VipBaseBean bean) {

    }

    @Override
    public void onVipApply4(VipBaseBean bean) {

    }

    @Override
    public void onVipInfo(VipBaseBean bean) {

    }

    @Override
    public void onVipGiftList(VipGiftListBean bean) {

    }

    @Override
    public void onVipAliPay(AliPayBean bean) {

    }

    @Override
    public void onVipWxPay(WxPayBean bean) {

    }

    @Override
    public void onAddressList(AddressListBean bean) {

    }

    @Override
    public void onVipGift(VipGiftListBean bean) {

    }
}
