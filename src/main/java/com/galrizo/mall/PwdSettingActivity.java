/*
 * Password change screen. It shows the stored username, checks the old, new and confirmation
 * fields on the device, and sends change_password through the presenter. On a successful reply it
 * stores the new credentials, clears the session values, closes every activity and opens the login
 * screen.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.AppManager;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.ForgetPwdContract;
import com.galrizo.mall.model.ForgetPwdModel;
import com.galrizo.mall.persenter.ForgetPwdPersenter;
import com.galrizo.mall.utils.SPHelper;

/**
 * 密码设置
 */

public class PwdSettingActivity extends BaseActivity<ForgetPwdPersenter, ForgetPwdModel>
        implements ForgetPwdContract.View {

    private TextView edit_username;
    private EditText edit_old_pwd;
    private EditText edit_new_pwd;
    private EditText edit_confirm_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // edit_username is a TextView showing the stored username; the request itself reads
        // SPHelper.getUsername() again rather than this view.
        edit_username = (TextView) findViewById(R.id.edit_username);
        edit_username.setText(SPHelper.getUsername());

        edit_new_pwd = (EditText) findViewById(R.id.edit_new_pwd);
        edit_old_pwd = (EditText) findViewById(R.id.edit_old_pwd);
        edit_confirm_pwd = (EditText) findViewById(R.id.edit_confirm_pwd);

    }

    /**
     * 返回
     * @param view
     */
    public void back(View view){
        onBackPressed();
    }

    /**
     * 提交
     * @param view
     */
    public void commit(View view){
        String old_pwd = edit_old_pwd.getText().toString();
        String new_pwd = edit_new_pwd.getText().toString();
        String new_pwd_confirm = edit_confirm_pwd.getText().toString();

        // Checks run in order and only the first failing one is shown. E.g. with the old password
        // filled and new "abc", "密码不能少于8位" appears before the confirmation is checked. The old
        // password is only tested for emptiness here.
        if(TextUtils.isEmpty(old_pwd)){
            ToastUtils.showShortToast(this, "请输入原密码");
        }else if(TextUtils.isEmpty(new_pwd)){
            ToastUtils.showShortToast(this, "请输入新密码");
        }else if(new_pwd.length() < 8){
            ToastUtils.showShortToast(this, "密码不能少于8位");
        }else if(TextUtils.isEmpty(new_pwd_confirm)){
            ToastUtils.showShortToast(this, "请输入确认密码");
        }else if(!new_pwd.equals(new_pwd_confirm)){
            ToastUtils.showShortToast(this, "两次密码输入不一致");
        }else {
            mPresenter.change_password(SPHelper.getUsername(), old_pwd, new_pwd);
        }
    }

    /**
     * 忘记密码
     * @param view
     */
    public void forget_pwd(View view){
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * The loading and error callbacks, like the forget, send and withdraw callbacks, are empty
     * here.
     */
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
    public void onForgetPwd(BaseBean bean) {

    }

    @Override
    public void onSend(BaseBean bean) {

    }

    @Override
    public void onChangePwd(BaseBean bean) {
        // Success is a message of "1". The stored new password is read from edit_new_pwd at reply
        // time.
        if(bean.getMessage().equals("1")){
            ToastUtils.showShortToast(this, "密码修改成功");

            SPHelper.setUsername(edit_username.getText().toString());
            SPHelper.setPassword(edit_new_pwd.getText().toString());

            // The user id and the other session values are set to empty strings. AppManager then
            // closes all tracked activities, and LoginActivity opens with flag "1" and a bottom
            // slide-in transition.
            SPHelper.setSuserId("");
            SPHelper.setSfxsry("");
            SPHelper.setZhbxm("");
            SPHelper.setZhbzh("");
            AppManager.getAppManager().finishAllActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("flag", "1");
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);

        }else {
            ToastUtils.showShortToast(this, "密码修改失败");
        }
    }

    @Override
    public void onWithdrawPwd(BaseBean bean) {

    }
}
