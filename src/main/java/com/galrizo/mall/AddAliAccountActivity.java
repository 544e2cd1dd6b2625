/*
 * Form that collects an account and a holder name and submits them with the stored user id through
 * the presenter. confirm checks that neither field is empty before it sends anything.
 * onEditAliAccount then either saves both field values into SPHelper, returns result code 100 and
 * closes, or shows a failure toast and leaves the form open.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AccountBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.SellerOrderListBean;
import com.galrizo.mall.contract.AccountContract;
import com.galrizo.mall.model.AccountModel;
import com.galrizo.mall.persenter.AccountPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

/**
 * Of the contract callbacks, only onEditAliAccount reacts; the others are empty.
 */
public class AddAliAccountActivity extends BaseActivity<AccountPersenter,AccountModel> implements AccountContract.View,View.OnClickListener{
    private EditText edit_ali_account;
    private EditText edit_ali_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_ali_account;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        //设置自适应
        Button btn_confirm = (Button) findViewById(R.id.btn_confirm);
        UIResize.setLinearResizeUINew3(btn_confirm, 630, 88);

        edit_ali_account = (EditText) findViewById(R.id.edit_ali_account);
        edit_ali_name = (EditText) findViewById(R.id.edit_ali_name);
    }

    public void back(View view) {
        onBackPressed();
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
    public void onAccountInfo(AccountBean bean) {

    }

    @Override
    public void onGetSellerOrderList(SellerOrderListBean bean) {

    }

    @Override
    public void onApplyWithdraw(BaseBean bean) {

    }

    @Override
    public void onEditAliAccount(BaseBean bean) {
        // Success is decided by the message field being "1"; any other value keeps the screen
        // open.
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this,"支付宝账户添加成功");
            // The fields are read again when the answer arrives, so any edits made while the
            // request was pending are the values that get stored.
            String account = edit_ali_account.getText().toString();
            String name = edit_ali_name.getText().toString();
            //支付宝信息保存到SPhelper
            SPHelper.setZhbzh(account);
            SPHelper.setZhbxm(name);
            // Returns result code 100 to the starting activity before closing.
            setResult(100);
            finish();
        } else {
            ToastUtils.showShortToast(this,"支付宝账户添加失败");
        }
    }

    @Override
    public void onWithdrawPwdVerify(BaseBean bean) {

    }
    /**
     * Takes a View so that it can be bound as a click handler. It stops at the first empty field,
     * so at most one prompt is shown.
     */
    public void confirm(View view) {
        String account = edit_ali_account.getText().toString();
        String name = edit_ali_name.getText().toString();
        // TextUtils.isEmpty rejects null and "", but a value made only of spaces passes.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortToast(this,"请输入支付宝账户");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this,"请输入支付宝姓名");
            return;
        }


        mPresenter.eidt_ali_account(SPHelper.getSuserId(), account,name);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
