/*
 * Shows the user's account balance and decides where the withdraw button leads. Each time the
 * screen resumes it requests account info. A successful response shows the balance and stores the
 * has-password flag in SPHelper. withdraw reads that flag to choose between a password prompt
 * dialog and the withdraw screen. The other account callbacks in the contract are left empty here.
 */
package com.galrizo.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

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
import com.galrizo.mall.utils.Utils;

public class BalanceInfoActivity extends BaseActivity<AccountPersenter, AccountModel> implements AccountContract.View, View.OnClickListener {
    private TextView text_my_balance;
    private ImageView image_balance_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        text_my_balance= (TextView) findViewById(R.id.text_my_balance);
        image_balance_icon= (ImageView) findViewById(R.id.image_balance_icon);
        // Sized to 156 by 155 in UIResize's units; both buttons below are sized to 630 by 88 the
        // same way.
        UIResize.setLinearResizeUINew3(image_balance_icon, 156, 155);
        Button btn_withdraw=(Button)findViewById(R.id.btn_withdraw);
        Button btn_cancel=(Button)findViewById(R.id.btn_cancel);

        UIResize.setLinearResizeUINew3(btn_withdraw, 630, 88);
        UIResize.setLinearResizeUINew3(btn_cancel, 630, 88);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than initView refreshes the balance and the password flag
        // each time the user returns from the withdraw or password screens.
        mPresenter.get_account_info(SPHelper.getSuserId());
    }


    public void back(View view) {
        onBackPressed();
    }

    public void withdraw(View view) {
        // Reads the stored flag, which may be from an earlier visit if this visit's response has
        // not arrived yet. "0" shows a dialog whose positive button opens
        // WithdrawPwdVerifyActivity and whose negative button only dismisses it. Any other value
        // opens WithdrawActivity directly.
        if(SPHelper.getHasPassword().equals("0")){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("提示");
            alertDialogBuilder.setMessage("还未设置提现密码");
            alertDialogBuilder.setPositiveButton("去设置",   new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(BalanceInfoActivity.this, WithdrawPwdVerifyActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });


            alertDialogBuilder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }else {
            Intent intent = new Intent(this, WithdrawActivity.class);
            startActivity(intent);
        }

    }

    public void cancel(View view) {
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
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void onAccountInfo(AccountBean bean) {
        // Success is read from getMessage(), where "1" means success. Any other value shows a
        // toast and leaves the shown balance and the stored flag unchanged.
        if(bean.getMessage().equals("1")){
            // new BigDecimal throws on a non-numeric or null TCJE. The exact value is shown in
            // plain form with at least one decimal: "12" shows "￥12.0", never exponent notation.
            text_my_balance.setText("￥"+ Utils.moneyText(new BigDecimal(bean.getTCJE())));
            // Stored only on success; withdraw decides its path from this value.
            SPHelper.setHasPassword(bean.getHasPasswd());
        }else {
            ToastUtils.showShortToast(BalanceInfoActivity.this,"获取账户余额失败");
        }

    }

    @Override
    public void onGetSellerOrderList(SellerOrderListBean bean) {

    }

    @Override
    public void onApplyWithdraw(BaseBean bean) {

    }

    @Override
    public void onEditAliAccount(BaseBean bean) {

    }

    @Override
    public void onWithdrawPwdVerify(BaseBean bean) {

    }


}
