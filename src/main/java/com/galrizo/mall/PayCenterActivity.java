/*
 * A fixed screen built from activity_pay_center with no presenter or view setup; back returns and
 * the withdrawal-password entry opens WithdrawPwdVerifyActivity.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;

public class PayCenterActivity extends BaseActivity {
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    public void back(View v){
        onBackPressed();
    }

    public void withdraw_pwd_setting(View v){
        // Started without extras and not for a result, so this screen stays in the back stack
        // beneath it.
        Intent intent = new Intent(this,WithdrawPwdVerifyActivity.class);
        startActivity(intent);
    }
}
