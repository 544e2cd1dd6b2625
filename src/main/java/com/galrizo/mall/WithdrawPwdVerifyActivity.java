/*
 * Resets the withdrawal password after SMS verification. The phone field is prefilled from saved
 * preferences. Tapping the send-code text validates the phone and asks the presenter for a code,
 * and confirm validates the phone, code and new password before calling the presenter's
 * withdraw_pwd. The presenter answers through the ForgetPwdContract.View callbacks, which compare
 * the response message with "1" and "2" to choose a toast and whether to finish. A successful send
 * starts a countdown on the send-code text, and the timer is kept in a field so onDestroy can
 * cancel it.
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

public class WithdrawPwdVerifyActivity extends BaseActivity<ForgetPwdPersenter, ForgetPwdModel> implements ForgetPwdContract.View, View.OnClickListener {

    private EditText edit_username;
    private EditText edit_code;
    private EditText edit_password;
    private TextView text_send_code;
    private ImageButton ibtn_pwd_opt;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Tracks whether the password field currently shows plain text; pwdSwitch flips it after
     * swapping the transformation.
     */
    private boolean isPwdShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a successful code send, so it may still be null here.
        // Cancelling it stops further ticks on the text view once the activity is gone.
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
        return R.layout.activity_withdraw_pwd_verify;
    }

    @Override
    public void initPresenter() {
        // Gives this view and the model to the presenter, whose results come back through
        // onForgetPwd, onSend and onWithdrawPwd.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        UIResize.setLinearResizeUINew3((Button) findViewById(R.id.btn_confirm), 630, 88);
        ibtn_pwd_opt = (ImageButton) findViewById(R.id.ibtn_pwd_opt);
        UIResize.setRelativeResizeUINew3(ibtn_pwd_opt, 50, 50);
        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_code = (EditText) findViewById(R.id.edit_code);
        text_send_code = (TextView) findViewById(R.id.text_send_code);
        text_send_code.setOnClickListener(this);
        // The phone is prefilled from saved preferences, so sendSmscode and confirm can run
        // without retyping it.
        edit_username.setText(SPHelper.getPhone());

    }

    public void back(View view) {
        onBackPressed();
    }


    public void pwdSwitch(View view) {
        if (!isPwdShown) {
            //显示密码
            edit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.pwd_seen);
        } else {
            //否则隐藏密码
            edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ibtn_pwd_opt.setBackgroundResource(R.mipmap.pwd_hide);
        }
        isPwdShown = !isPwdShown;
        //调整光标至尾部
        edit_password.postInvalidate();
        // Only Spannable text carries a selection, so the cast is guarded. Setting the selection
        // to the text length places the cursor after the last character.
        CharSequence text = edit_password.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }


    @Override
    public void onForgetPwd(BaseBean baseBean) {
        if (baseBean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "密码修改成功");
            finish();
        } else if (baseBean.getMessage().equals("2")) {
            ToastUtils.showShortToast(this, "验证码输入有误");
        } else {
            ToastUtils.showShortToast(this, "密码修改失败");
        }
    }

    @Override
    public void onSend(BaseBean baseBean) {
        // Only message "1" counts as sent and starts the countdown; any other message shows a
        // failure toast and starts no timer.
        if (baseBean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "验证码发送成功");
            deal();
        } else {
            ToastUtils.showShortToast(this, "验证码发送失败");
        }
    }

    @Override
    public void onChangePwd(BaseBean baseBean) {

    }

    @Override
    public void onWithdrawPwd(BaseBean baseBean) {
        // Uses the same message scheme as onForgetPwd: "1" finishes the activity, "2" reports a
        // wrong code, and anything else reports a general failure.
        if (baseBean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "提现密码修改成功");
            finish();
        } else if (baseBean.getMessage().equals("2")) {
            ToastUtils.showShortToast(this, "验证码输入有误");
        } else {
            ToastUtils.showShortToast(this, "密码修改失败");
        }
    }

    private void deal() {
        // The timer is built once, counting 60000 ms in 1000 ms ticks on the send-code text, and
        // is restarted on later successful sends.
        if (mCountDownTimerUtils == null) {
            mCountDownTimerUtils = new CountDownTimerUtils(text_send_code, 60000, 1000);
        }
        mCountDownTimerUtils.start();
    }


    @Override
    public void showLoading(String msg) {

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
        // The code length must be exactly 6. For example, "1234" gives 2 and the toast names the 2
        // missing digits, while a 7-digit code gives -1 and is also rejected.
        int remainLength = 6 - sms_code.length();
        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
        // The presenter is called only when the phone, code and password all pass.
        if (TextUtils.isEmpty(telphone)) {
            ToastUtils.showShortToast(this, "请输入手机号");
        } else if (!isMatchered(Constant.PHONE_PATTERN, telphone)) {
            ToastUtils.showShortToast(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(sms_code)) {
            ToastUtils.showShortToast(this, "请输入短信验证码");

        } else if (remainLength != 0) {
            ToastUtils.showShortToast(this, "短信验证码少输入"+remainLength+"位");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this, "请输入密码");
        } else if (password.length() < 6) {
            ToastUtils.showShortToast(this, "密码不能少于6位");
        } else {
            mPresenter.withdraw_pwd(telphone, sms_code, password);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_send_code:    //发送验证码
                sendSmscode();
                break;
            default:
                break;

        }
    }

    /**
     * 对字符串进行正则匹配
     *
     * @return 是否匹配成功
     */
    private boolean isMatchered(String patternStr, CharSequence input) {
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        // find() succeeds when any part of the input matches, so whole-number matching depends on
        // anchors inside Constant.PHONE_PATTERN.
        return matcher.find();
    }

    public void sendSmscode() {
        // Applies the same phone checks as confirm, so a code is requested only for a number that
        // passes them.
        String telphone = edit_username.getText().toString();
        if (TextUtils.isEmpty(telphone)) {
            ToastUtils.showShortToast(this, "请输入手机号");
        } else if (!isMatchered(Constant.PHONE_PATTERN, telphone)) {
            ToastUtils.showShortToast(this, "请输入正确的手机号码");
        } else {
            mPresenter.send_sms_code(telphone);
        }

    }

}
