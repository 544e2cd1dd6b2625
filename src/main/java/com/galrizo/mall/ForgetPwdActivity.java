/*
 * Resets a password using a phone number and an SMS code. Tapping the send-code text validates the
 * phone number and asks the presenter for a code. When that reply reports "1", a 60-second
 * countdown bound to the same text starts. confirm validates the phone, a six-character code and a
 * password of at least eight characters before calling forget_pwd. On success, onForgetPwd stores
 * the entered username and password through SPHelper, returns result 101 and finishes. pwdSwitch
 * toggles the password field between masked and plain text, and onDestroy cancels any running
 * countdown.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.constant.Constant;
import com.galrizo.mall.contract.ForgetPwdContract;
import com.galrizo.mall.model.ForgetPwdModel;
import com.galrizo.mall.persenter.ForgetPwdPersenter;
import com.galrizo.mall.utils.CountDownTimerUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPersenter,ForgetPwdModel> implements ForgetPwdContract.View, View.OnClickListener{

    /**
     * Holds the state before the next toggle: pwdSwitch reads it to pick the transformation and
     * icon, then flips it.
     */
    private boolean isPwdShown = false;
    private ImageButton ibtn_pwd_opt;
    private EditText edit_username,edit_code,edit_password;

    private TextView text_send_code;

    /**
     * Created lazily on the first successful send and reused for later sends; it stays null if no
     * code was ever sent.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null check covers screens closed before any code was sent, when no timer exists yet.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // 按屏幕比例调整按钮尺寸
        UIResize.setLinearResizeUINew3((Button)findViewById(R.id.btn_confirm),630,88);

        ibtn_pwd_opt = (ImageButton)findViewById(R.id.ibtn_pwd_opt);
        UIResize.setRelativeResizeUINew3(ibtn_pwd_opt,50,50);

        edit_password = (EditText)findViewById(R.id.edit_password);
        edit_username = (EditText)findViewById(R.id.edit_username);
        edit_code = (EditText)findViewById(R.id.edit_code);
        text_send_code = (TextView)findViewById(R.id.text_send_code);
        // Only the send-code text is routed through onClick; confirm, back and pwdSwitch take a
        // View and are called directly.
        text_send_code.setOnClickListener(this);
    }

    public void back(View view) {
        onBackPressed();
    }

    //密码的隐藏和显示
    public void pwdSwitch(View view) {

        // False means the text is currently masked, so this tap switches to plain text and shows
        // the "seen" icon.
        if (!isPwdShown) {//不显示
            edit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.pwd_seen);

        } else {//显示
            //设置为密码
            edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.pwd_hide);
        }
        isPwdShown = !isPwdShown;

        edit_password.postInvalidate();
        //获取EditText的文字
        CharSequence text = edit_password.getText();
        // Puts the caret back at the end after the switch; for "abc12345" the selection becomes
        // index 8.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public void onForgetPwd(BaseBean bean) {
        // Message "1" means success, "2" means a wrong code, and anything else means a generic
        // failure. On success, the values saved are those in the fields when the reply arrives,
        // and result 101 goes back to the caller before finish.
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this,"密码修改成功");
            SPHelper.setUsername(edit_username.getText().toString());
            SPHelper.setPassword(edit_password.getText().toString());
            setResult(101);
            finish();
        } else if (bean.getMessage().equals("2")) {
            ToastUtils.showShortToast(this,"验证码输入有误");
        } else {
            ToastUtils.showShortToast(this,"密码修改失败");
        }
    }

    @Override
    public void onSend(BaseBean bean) {
        // The countdown starts only when the send reply is "1"; on failure no timer is created or
        // started.
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this,"验证码发送成功");
            deal();
        }else {
            ToastUtils.showShortToast(this,"验证码发送失败");
        }
    }

    @Override
    public void onChangePwd(BaseBean bean) {

    }

    @Override
    public void onWithdrawPwd(BaseBean bean) {

    }

    private void deal(){
        if(mCountDownTimerUtils == null) {
            // The values give a 60000 ms total with 1000 ms ticks, which is 60 ticks.
            mCountDownTimerUtils = new CountDownTimerUtils(text_send_code, 60000, 1000);
        }
        mCountDownTimerUtils.start();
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

    public void confirm(View view) {

        String telphone = edit_username.getText().toString();
        String sms_code = edit_code.getText().toString();
        String password = edit_password.getText().toString();
        // s counts the characters still missing from a six-character code: a 4-character code
        // gives s = 2. A longer code makes s negative, which also fails the s != 0 check.
        int s = 6 - sms_code.length();

        // The checks run in order and return at the first failure, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(telphone)) {
            ToastUtils.showShortToast(this,"请输入手机号");
            return;
        } else if (!isMatchered(Constant.PHONE_PATTERN,telphone)) {
            ToastUtils.showShortToast(this,"请输入正确的手机号码");
            return;
        } else if (TextUtils.isEmpty(sms_code)) {
            ToastUtils.showShortToast(this,"请输入短信验证码");
            return;
        } else if (s != 0) {
            ToastUtils.showShortToast(this,"短信验证码" + "少输入" + s + "位");
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this,"请输入密码");
            return;
        } else if(password.length()<8){
            ToastUtils.showShortToast(this,"密码不能少于8位");
            return;
        }

        // Reached only when every check passes; the outcome comes back through onForgetPwd.
        mPresenter.forget_pwd(telphone,sms_code,password);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_send_code:

                sendSmscode();

                break;
        }
    }

    /**
     * find() succeeds when any part of the input matches, so unless PHONE_PATTERN is anchored, a
     * longer string that contains a matching number also passes. The pattern is compiled again on
     * every call.
     */
    private boolean isMatchered(String patternStr,CharSequence input) {
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    /**
     * Repeats the same two phone checks as confirm before requesting a code; the reply arrives in
     * onSend.
     */
    public void sendSmscode() {
        String telphone = edit_username.getText().toString();
        if (TextUtils.isEmpty(telphone)) {
            ToastUtils.showShortToast(this,"请输入手机号");
            return;
        } else if (!isMatchered(Constant.PHONE_PATTERN,telphone)) {
            ToastUtils.showShortToast(this,"请输入正确的手机号码");
            return;
        }

        mPresenter.send_sms_code(telphone);
    }
}
