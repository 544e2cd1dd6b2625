/*
 * Edits one profile field chosen by the "flag" intent extra: 1 for address, 2 for occupation, 3
 * for email. initView reads the extras, sets the title and hint for that field, and fills in its
 * current value from the passed user info. commit sends the text to the matching presenter method,
 * and the matching callback shows the outcome. On success the callback returns result code 100 and
 * closes. The same flag drives both setup and submit, so only those three values lead to any
 * action.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.contract.PersonalInfoContract;
import com.galrizo.mall.model.PersonalInfoModel;
import com.galrizo.mall.persenter.PersonalInfoPersenter;
import com.galrizo.mall.utils.SPHelper;

public class UpdateAccountActivity extends BaseActivity<PersonalInfoPersenter, PersonalInfoModel> implements PersonalInfoContract.View {
    private TextView text_title;
    private EditText edit_info;

    /**
     * Current user info passed by the caller; when it is absent, initView sets no title, hint or
     * text.
     */
    private UserInfoBean.UserInfoBaseBean baseBean;

    /**
     * Read once in initView and used again by commit to pick both the prompt and the presenter
     * call.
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
        return R.layout.activity_update_account;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        baseBean = (UserInfoBean.UserInfoBaseBean) getIntent().getSerializableExtra("baseBean");
        flag = getIntent().getStringExtra("flag");

        text_title = (TextView) findViewById(R.id.text_title);
        // The single input reuses the edit_nickname view id from this screen's layout.
        edit_info = (EditText) findViewById(R.id.edit_nickname);

        if (baseBean != null) {
            if (flag.equals("1")) {
                text_title.setText("设置地址");
                edit_info.setHint("请输入地址信息");
                if (!TextUtils.isEmpty(baseBean.getADDRESS())){
                    edit_info.setText(baseBean.getADDRESS());
                    // Puts the cursor after the prefilled value; the occupation and email branches
                    // do the same.
                    edit_info.setSelection(edit_info.getText().length());
                }
            } else if (flag.equals("2")) {
                text_title.setText("设置职业");
                edit_info.setHint("请输入职业信息");
                if (!TextUtils.isEmpty(baseBean.getZY())){
                    edit_info.setText(baseBean.getZY());
                    edit_info.setSelection(edit_info.getText().length());
                }
            } else if (flag.equals("3")) {
                text_title.setText("设置邮箱");
                edit_info.setHint("请输入邮箱地址");
                if (!TextUtils.isEmpty(baseBean.getEMAIL())){
                    edit_info.setText(baseBean.getEMAIL());
                    edit_info.setSelection(edit_info.getText().length());
                }
            }
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void commit(View view) {
        String info = edit_info.getText().toString();

        // Empty input only shows the prompt for that field. A flag outside 1 to 3 falls through
        // every branch, so neither a toast nor a request happens.
        if (TextUtils.isEmpty(info)) {
            if (flag.equals("1")) {
                ToastUtils.showShortToast(this, "请输入地址信息");
            } else if (flag.equals("2")) {
                ToastUtils.showShortToast(this, "请输入职业信息");
            } else if (flag.equals("3")) {
                ToastUtils.showShortToast(this, "请输入邮箱地址");
            }
        } else {
            if (flag.equals("1")) {
                // Every request carries the user id stored in SPHelper, not one taken from the
                // passed user info.
                mPresenter.edit_user_address(SPHelper.getSuserId(), info);
            } else if (flag.equals("2")) {
                mPresenter.edit_user_work(SPHelper.getSuserId(), info);
            } else if (flag.equals("3")) {
                mPresenter.edit_user_email(SPHelper.getSuserId(), info);
            }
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
    public void onGetUserInfo(UserInfoBean bean) {

    }

    @Override
    public void onAvatarUpload(BaseBean bean) {

    }

    @Override
    public void onEditUserInfo(BaseBean bean) {
        // Unlike the work, address and email callbacks below, success here closes the screen
        // without setting result code 100.
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "设置成功");
            finish();
        } else {
            ToastUtils.showShortToast(this, "设置失败");
        }
    }

    @Override
    public void onBackgroundUpload(BaseBean bean) {

    }

    @Override
    public void onEditUserSex(BaseBean bean) {

    }

    @Override
    public void onEditUserWork(BaseBean bean) {
        // Message 1 means success; result code 100 signals the change to the launching screen
        // before closing.
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "设置成功");
            setResult(100);
            finish();
        } else {
            ToastUtils.showShortToast(this, "设置失败");
        }
    }

    @Override
    public void onEditUserAddress(BaseBean bean) {
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "设置成功");
            setResult(100);
            finish();
        } else {
            ToastUtils.showShortToast(this, "设置失败");
        }
    }

    @Override
    public void onEditUserEmail(BaseBean bean) {
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "设置成功");
            setResult(100);
            finish();
        } else {
            ToastUtils.showShortToast(this, "设置失败");
        }
    }
}
