/*
 * Registration screen that collects a phone number, SMS code, password and nickname, checks them
 * locally, and hands valid input to the presenter. Results come back through onSend and
 * onRegister. Sending a code is a separate step: sendSmscode checks only the phone number, and a
 * successful send starts a 60-second countdown on the send-code label. On successful registration
 * the phone number and password are saved through SPHelper, result code 100 goes to the caller,
 * and the screen closes. The countdown timer is the only state kept across calls, and onDestroy
 * cancels it.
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
import com.galrizo.mall.bean.LogRegBean;
import com.galrizo.mall.constant.Constant;
import com.galrizo.mall.contract.RegisterContract;
import com.galrizo.mall.model.RegisterModel;
import com.galrizo.mall.persenter.RegisterPersenter;
import com.galrizo.mall.utils.CountDownTimerUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity<RegisterPersenter, RegisterModel> implements RegisterContract.View {
    private ImageButton ibtn_pwd_opt;
    private EditText edit_username;//手机号
    private EditText edit_code;//验证码
    private EditText edit_password;//密码
    private EditText edit_nickname;//昵称
    private TextView text_send_code;//发送验证码

    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Whether the password is currently shown as plain text; it starts hidden and flips on every
     * pwdSwitch call.
     */
    private boolean isPwdShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The timer is created only after a successful code send, so it may still be null here.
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
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter; the mPresenter calls in register and
        // sendSmscode depend on this.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Button btn_register = (Button) findViewById(R.id.btn_register);

        UIResize.setLinearResizeUINew3(btn_register, 630, 88);

        ibtn_pwd_opt = (ImageButton) findViewById(R.id.ibtn_pwd_opt);

        UIResize.setRelativeResizeUINew3(ibtn_pwd_opt, 50, 50);

        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_code = (EditText) findViewById(R.id.edit_code);
        edit_nickname = (EditText) findViewById(R.id.edit_nickname);

        text_send_code = (TextView) findViewById(R.id.text_send_code);
    }

    public void back(View view) {
        onBackPressed();
    }

    public void pwdSwitch(View view) {
        // When the password is hidden, this shows it and swaps in the seen icon; otherwise it
        // masks the text again with the hide icon. The flag flips only after the branch, so
        // afterwards it describes the new state.
        if (!isPwdShown) {
            edit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.pwd_seen);
        } else {
            edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.pwd_hide);
        }
        isPwdShown = !isPwdShown;

        edit_password.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence text = edit_password.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    public void register(View view) {
        String telphone = edit_username.getText().toString();
        String sms_code = edit_code.getText().toString();
        String password = edit_password.getText().toString();
        String name = edit_nickname.getText().toString();

        // Number of digits still missing to reach six. A 4-digit code gives s = 2 and a toast
        // saying 2 are missing; any length other than six fails the check below.
        int s = 6 - sms_code.length();

        // Checks run in field order and stop at the first failure, so only one toast shows. The
        // presenter is called only when the phone is present and matches the pattern, the code has
        // exactly six characters, the password has at least 8, and a nickname is given.
        if (TextUtils.isEmpty(telphone)) {
            ToastUtils.showShortToast(this, "请输入手机号");
        } else if (!isMatchered(Constant.PHONE_PATTERN, telphone)) {
            ToastUtils.showShortToast(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(sms_code)) {
            ToastUtils.showShortToast(this, "请输入短信验证码");
        } else if (s != 0) {
            ToastUtils.showShortToast(this, "短信验证码少输入" + s + "位");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this, "请输入密码");
        } else if (password.length() < 8) {
            ToastUtils.showShortToast(this, "密码不能少于8位");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请输入昵称");
        } else {
            mPresenter.register(telphone, sms_code, password, name);
        }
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
    public void onRegister(LogRegBean bean) {
        // Message codes: 1 is success, 3 is a phone already registered, 2 is a wrong verification
        // code, and anything else is a general failure.
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "注册成功");
            // Saves what is still in the input fields, then returns result code 100 so the
            // launching screen can tell that registration succeeded.
            SPHelper.setUsername(edit_username.getText().toString());
            SPHelper.setPassword(edit_password.getText().toString());
            setResult(100);
            finish();
        } else if (bean.getMessage().equals("3")) {
            ToastUtils.showShortToast(this, "该手机号码已注册");
        } else if (bean.getMessage().equals("2")) {
            ToastUtils.showShortToast(this, "验证码输入有误");
        } else {
            ToastUtils.showShortToast(this, "注册失败");
        }
    }

    /**
     * Compiles the pattern on every call. find() succeeds when any part of the input matches, so
     * only an anchored pattern rejects a number with extra characters around it.
     */
    private boolean isMatchered(String patternStr, CharSequence input) {
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    public void sendSmscode(View view) {
        String telphone = edit_username.getText().toString();

        if (TextUtils.isEmpty(telphone)) {
            ToastUtils.showShortToast(this, "请输入手机号");
        } else if (!isMatchered(Constant.PHONE_PATTERN, telphone)) {
            ToastUtils.showShortToast(this, "请输入正确的手机号码");
        } else {
            mPresenter.send_sms_code(telphone);
        }
    }

    @Override
    public void onSend(BaseBean bean) {
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "验证码发送成功");
            deal();
        } else {
            ToastUtils.showShortToast(this, "验证码发送失败");
        }
    }

    /**
     * The timer is built once on the send-code label with 60000 ms total and a 1000 ms interval.
     * Later successful sends restart that same instance instead of creating another.
     */
    private void deal() {
        if (mCountDownTimerUtils == null) {
            mCountDownTimerUtils = new CountDownTimerUtils(text_send_code, 60000, 1000);
        }
        mCountDownTimerUtils.start();
    }
}
