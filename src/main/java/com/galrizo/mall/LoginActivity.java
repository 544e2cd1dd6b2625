/*
 * Login screen that prefills the phone and password fields from SPHelper, checks that neither is
 * empty, and sends them with the channel id to LoginPersenter. The answer arrives in onLogin. On
 * success it writes the user id, the typed credentials and the profile fields from LogRegBean into
 * SPHelper. It then either opens MainActivityNew or returns result code 110 to its caller, chosen
 * by the "flag" intent extra. Registration is started for a result, and its return reloads the
 * fields from SPHelper.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.LogRegBean;
import com.galrizo.mall.contract.LoginContract;
import com.galrizo.mall.model.LoginModel;
import com.galrizo.mall.persenter.LoginPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

public class LoginActivity extends BaseActivity<LoginPersenter, LoginModel> implements LoginContract.View {
    private EditText edit_username;
    private EditText edit_password;
    /**
     * Taken from the "flag" intent extra in initView. Any non-empty value sends a successful login
     * to MainActivityNew instead of back to the caller.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        flag = getIntent().getStringExtra("flag");
        ImageView close = (ImageView)findViewById(R.id.close);
        UIResize.setRelativeResizeUINew3(close,64,64);
        ImageView logo = (ImageView)findViewById(R.id.logo);
        UIResize.setRelativeResizeUINew3(logo,200,200);
        ImageView user_icon = (ImageView)findViewById(R.id.user_icon);
        UIResize.setRelativeResizeUINew3(user_icon,26,40);
        ImageView pwd_icon = (ImageView)findViewById(R.id.pwd_icon);
        UIResize.setRelativeResizeUINew3(pwd_icon,32,38);
        Button btn_login = (Button)findViewById(R.id.btn_login);
        UIResize.setRelativeResizeUINew3(btn_login,674,132);
        RelativeLayout rl_password = (RelativeLayout)findViewById(R.id.rl_password);
        RelativeLayout rl_username = (RelativeLayout)findViewById(R.id.rl_username);
        UIResize.setRelativeResizeUINew3(rl_password,630,88);
        UIResize.setRelativeResizeUINew3(rl_username,630,88);
        edit_username = (EditText)findViewById(R.id.edit_username);
        edit_password = (EditText)findViewById(R.id.edit_password);

        edit_username.setText(SPHelper.getUsername());
        edit_password.setText(SPHelper.getPassword());
        String s = edit_username.getText().toString();
        // Places the cursor after the prefilled phone number so the user can continue typing at
        // the end.
        edit_username.setSelection(s.length());

    }

    public void login(View view) {
        String telphone = edit_username.getText().toString();
        String password = edit_password.getText().toString();
        // Each empty field shows its own prompt toast and returns early, so the presenter is
        // called only when both the phone and the password are non-empty.
        if (TextUtils.isEmpty(telphone)) {
            ToastUtils.showShortToast(this,"请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this,"请输入密码");
            return;
        }

        // Sends the raw typed text, unmodified, together with the channel id stored in SPHelper.
        mPresenter.login(telphone,password,SPHelper.getChannelId());
    }

    public void close(View view) {
        finish();
        overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key closes the login screen with the slide-out animation
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
            // Returning true consumes the key, so the default back handling does not also run
            // after this finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void register(View view) {
        Intent intent = new Intent(this,RegisterActivity.class);
        // Request code 100 is passed here, but onActivityResult branches on the result code, not
        // on this value.
        startActivityForResult(intent,100);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 100 and 101 are handled the same way: both reload the phone and password
        // from SPHelper. Any other result leaves the fields as they are.
        if (resultCode == 100){
            edit_username.setText(SPHelper.getUsername());
            edit_password.setText(SPHelper.getPassword());
        }else if(resultCode == 101){
            edit_username.setText(SPHelper.getUsername());
            edit_password.setText(SPHelper.getPassword());
        }
    }

    public void forget_pwd(View view) {
        Intent intent = new Intent(this,ForgetPwdActivity.class);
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

    @Override
    public void onLogin(LogRegBean bean) {
        if (bean.getMessage().equals("1")){
            ToastUtils.showShortToast(this,"登录成功");
            // Every session value is written before navigating away, so the next screen reads the
            // new user. The username and phone come from the typed field rather than from the
            // response, and the password is stored exactly as typed.
            SPHelper.setSuserId(bean.getSUSER_ID());
            SPHelper.setUsername(edit_username.getText().toString());
            SPHelper.setPassword(edit_password.getText().toString());
            SPHelper.setSfxsry(bean.getSFXSRY());
            SPHelper.setZhbxm(bean.getZHBXM());
            SPHelper.setZhbzh(bean.getZHBZH());
            SPHelper.setName(bean.getNAME());
            SPHelper.setPhone(edit_username.getText().toString());
            SPHelper.setIsreserve(bean.getISRESERVE());
            SPHelper.setIsvip(bean.getISVIP());
            SPHelper.setVip(bean.getVIP());
            SPHelper.setVip_code(bean.getVIP_CODE());
            // A flagged entry starts MainActivityNew and finishes this screen. Without the flag,
            // the caller is resumed instead.
            if (!TextUtils.isEmpty(flag)){
                Intent intent = new Intent(this,MainActivityNew.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
            }else{
                // The result is set before finish so the caller receives code 110 in its
                // onActivityResult.
                setResult(110);
                finish();
                overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
            }

        }else{
            // Every non-"1" message gets this same toast, and the fields and stored values are
            // left unchanged.
            ToastUtils.showShortToast(this,"手机号或密码错误");
        }
    }
}
