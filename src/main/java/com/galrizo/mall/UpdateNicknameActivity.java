/*
 * Edits the user's display name. initView prefills the field from the "baseBean" extra, commit
 * sends non-empty text to the presenter with the stored user id, and onEditUserInfo reports the
 * outcome. On success the new name is saved through SPHelper and the screen closes without setting
 * a result. The other callbacks of the shared contract do nothing here.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.contract.PersonalInfoContract;
import com.galrizo.mall.model.PersonalInfoModel;
import com.galrizo.mall.persenter.PersonalInfoPersenter;
import com.galrizo.mall.utils.SPHelper;

public class UpdateNicknameActivity extends BaseActivity<PersonalInfoPersenter, PersonalInfoModel> implements PersonalInfoContract.View {
    private EditText edit_nickname;

    private UserInfoBean.UserInfoBaseBean baseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nickname;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        baseBean = (UserInfoBean.UserInfoBaseBean) getIntent().getSerializableExtra("baseBean");

        edit_nickname = (EditText) findViewById(R.id.edit_nickname);

        // Without passed user info, or when its name is empty, the field stays empty; otherwise
        // the cursor goes after the prefilled name.
        if (baseBean != null) {
            if (!TextUtils.isEmpty(baseBean.getNAME())) {
                edit_nickname.setText(baseBean.getNAME());
                edit_nickname.setSelection(edit_nickname.getText().length());
            }
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void commit(View view) {
        String name = edit_nickname.getText().toString();
        // Only emptiness is checked, so any non-empty name is sent, including one made of spaces.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请输入名字");
        } else {
            mPresenter.edit_user_info(SPHelper.getSuserId(), name);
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
        // Message 1 means success. The name saved locally is read from the field when the reply
        // arrives, not from the value that was sent.
        if (bean.getMessage().equals("1")) {
            ToastUtils.showShortToast(this, "名字修改成功");
            SPHelper.setName(edit_nickname.getText().toString());
            finish();
        } else {
            ToastUtils.showShortToast(this, "名字修改失败");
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

    }

    @Override
    public void onEditUserAddress(BaseBean bean) {

    }

    @Override
    public void onEditUserEmail(BaseBean bean) {

    }
}
