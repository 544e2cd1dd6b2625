/*
 * Lets the user withdraw their available balance to the Alipay account stored in SPHelper.
 * initView requests account info, and onAccountInfo stores the withdrawable amount in max_account.
 * confirm validates the entered amount and opens a password dialog; the password is verified by
 * the presenter, and onWithdrawPwdVerify then submits the withdrawal. A successful reply in
 * onApplyWithdraw shows a confirmation that closes the screen. confirm cannot pass until the
 * balance reply has set max_account.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.galrizo.mall.widget.WithdrawPwdDialog;

import java.math.BigDecimal;

public class WithdrawActivity extends BaseActivity<AccountPersenter,AccountModel> implements AccountContract.View,View.OnClickListener{


    private EditText edit_withdraw_account;
    private TextView text_total_account,text_ali_account,text_all;

    /**
     * Holds the server's balance string; it stays null until onAccountInfo succeeds, and confirm
     * stops with an error while it is empty.
     */
    private String max_account;//最大可提现金额

    /**
     * Bound to the main thread and used only to delay showing the dialog's keyboard.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        UIResize.setLinearResizeUINew3((Button) findViewById(R.id.btn_confirm), 630, 88);
        text_ali_account = (TextView) findViewById(R.id.text_ali_account);
        text_total_account = (TextView) findViewById(R.id.text_total_account);
        text_all = (TextView) findViewById(R.id.text_all);
        edit_withdraw_account = (EditText) findViewById(R.id.edit_withdraw_account);

        // Shows the stored Alipay account, or a prompt when none is stored; confirm checks the
        // same stored value.
        String ali_account = SPHelper.getZhbzh();
        if( !TextUtils.isEmpty(ali_account)){
            text_ali_account.setText(ali_account);
        }else{
            text_ali_account.setText("支付账户（请添加支付宝账户）");
        }

        text_ali_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawActivity.this, AddAliAccountActivity.class);
                // Starts the add-account screen with request code 100; onActivityResult checks
                // only the result code.
                startActivityForResult(intent,100);
            }
        });

        text_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the balance into the field and moves the cursor to the end of the text.
                edit_withdraw_account.setText(max_account);
                String content = edit_withdraw_account.getText().toString();
                edit_withdraw_account.setSelection(content.length());
            }
        });

        mPresenter.get_account_info(SPHelper.getSuserId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is refreshed from SPHelper, not from the returned Intent, so it shows whatever
        // the add-account screen stored.
        if(resultCode == 100){//添加支付宝账户（成功）
            String ali_account = SPHelper.getZhbzh();
            if( !TextUtils.isEmpty(ali_account)){
                text_ali_account.setText(ali_account);
            }else{
                text_ali_account.setText("支付账户（请添加支付宝账户）");
            }
        }
    }

    public void back(View view){//返回
        onBackPressed();
    }

    public void withdraw_list(View view){//提现记录
        Intent intent = new Intent(this,WithdrawListActivity.class);
        startActivity(intent);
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

    //确定
    public void confirm(View view){
        String account = edit_withdraw_account.getText().toString();

        // The amount stays 0 when the field is empty; non-numeric text shows the same prompt as an
        // empty field and returns.
        float input_account = 0.0f;
        if(!TextUtils.isEmpty(account)){
            try {
                input_account = Float.parseFloat(account);
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast(this,"请输入提现金额");
                return;
            }
        }
        if(TextUtils.isEmpty(this.max_account)){
            ToastUtils.showShortToast(this,"获取账户余额失败");
            return;
        }
        float max_account = Float.parseFloat(this.max_account);

        // Checks run in order: empty input, missing Alipay account, then amount above balance. For
        // example, with a balance of "50.00" and input "80", the toast reads "提现金额不能大于50.00元".
        if(TextUtils.isEmpty(account)){
            ToastUtils.showShortToast(this,"请输入提现金额");
        }else if(TextUtils.isEmpty(SPHelper.getZhbzh())){
            ToastUtils.showShortToast(this,"请添加支付宝账户");
        }else if(input_account > max_account){
            ToastUtils.showShortToast(this,"提现金额不能大于"+this.max_account+"元");
        } else{
            // The dialog receives the raw text amount, and its keyboard is shown 300 ms later so
            // the dialog is already on screen.
            final WithdrawPwdDialog dialog = new WithdrawPwdDialog(this ,R.style.CustomDialog,account);
            dialog.setOnFinishedListener(new WithdrawPwdDialog.OnFinishedListener() {
                @Override
                public void onFinished(String pwd) {
                    //验证提现密码
                    dialog.dismiss();
                    // Verification uses the stored phone number, and the reply arrives in
                    // onWithdrawPwdVerify.
                    mPresenter.withdraw_pwd_verify(SPHelper.getPhone(),pwd);
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.showKeyboard();
                }
            },300);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void onAccountInfo(AccountBean bean) {
        // Account replies use message "1" for success.
        if(bean.getMessage().equals("1")){
            max_account = bean.getKTCJE();
            // The balance string is parsed as a BigDecimal and formatted by Utils.moneyText after
            // "￥".
            text_total_account.setText("￥"+Utils.moneyText(new BigDecimal(max_account)));
        }else{
            ToastUtils.showShortToast(this,"获取账户余额失败");
        }
    }

    @Override
    public void onGetSellerOrderList(SellerOrderListBean bean) {

    }

    @Override
    public void onEditAliAccount(BaseBean bean) {

    }

    @Override
    public void onWithdrawPwdVerify(BaseBean bean) {
        if(bean.getMessage().equals("1")){
            // The amount is read again from the input field when verification returns, not taken
            // from the dialog.
            String account = edit_withdraw_account.getText().toString();
            // Sends the amount, user id, stored Alipay account and stored getZhbxm value; the
            // reply arrives in onApplyWithdraw.
            mPresenter.apply_withdraw(account,SPHelper.getSuserId(),SPHelper.getZhbzh(),SPHelper.getZhbxm());
        }else{
            ToastUtils.showShortToast(this,"提现密码输入错误");
        }
    }

    @Override
    public void onApplyWithdraw(BaseBean bean) {
        if(bean.getMessage().equals("1")){
            dialogSuccess();
        }else{
            ToastUtils.showShortToast(this,"提现申请失败");
        }
    }

    private void dialogSuccess() {
        // The success dialog's button closes both the dialog and this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("提现申请成功，24小时内到账");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }
}
