/*
 * Collects a withdrawal password twice through a PasswordInputView and compares the two entries.
 * The view calls setOnPasswordFinished when input finishes, and the index field records whether
 * the first entry or the confirming entry is being taken. A delayed handler step stores the first
 * entry and moves to the second. A mismatch resets everything to the first step.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.widget.PasswordInputView;

public class WithdrawPwdActivity extends BaseActivity implements PasswordInputView.OnFinishListener {

    private PasswordInputView passwordView;
    private TextView text_title;
    /**
     * Step counter: 1 while taking the first entry and 2 while taking the confirmation. It
     * advances only inside the delayed runnable, not when the first entry finishes.
     */
    private int index = 1;
    private String pwd1, pwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_pwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        passwordView = (PasswordInputView) findViewById(R.id.password_view);
        text_title = (TextView) findViewById(R.id.text_title);
        initListener();
    }

    private void initListener() {
        passwordView.setOnFinishListener(this);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void setOnPasswordFinished() {
        // Finish callbacks are ignored until the entry is exactly the view's maximum length.
        if (passwordView.getOriginText().length() == passwordView.getMaxPasswordLength()) {
            if (index == 1) {
                ToastUtils.showShortToast(this, "请再次输入提现密码");
                // Dropping any pending runnable stops a repeated finish within the 500 ms delay
                // from queuing a second step advance.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        index++;
                        pwd1 = passwordView.getOriginText().toString();
                        passwordView.setText("");
                        text_title.setText("再次输入提现密码");
                    }
                }, 500);

            } else if (index == 2) {
                pwd2 = passwordView.getOriginText().toString();
                // On a match only a toast is shown, and index stays at 2.
                if (pwd1.equals(pwd2)) {
                    ToastUtils.showShortToast(this, "提现密码设置成功");
                } else {
                    ToastUtils.showShortToast(this, "两次密码输入不一致，请重新输入");
                    index = 1;
                    pwd1 = "";
                    pwd2 = "";
                    passwordView.setText("");
                    text_title.setText("设置提现密码");
                }

            }

        }
    }

    Handler handler = new Handler();
}
