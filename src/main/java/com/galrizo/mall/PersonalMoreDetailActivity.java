/*
 * Secondary profile screen showing sex, occupation, address and email. It fetches user info once
 * in initView. onGetUserInfo fills the non-empty fields, keeps the record in baseBean and records
 * the sex as 1 or 2 in the sex field. Sex is edited in place through a single-choice dialog sent
 * by the presenter. Address, occupation and email open UpdateAccountActivity with flags "1", "2"
 * and "3". A successful sex edit or a child result code of 100 triggers a fresh fetch.
 */
package com.galrizo.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.contract.PersonalInfoContract;
import com.galrizo.mall.model.PersonalInfoModel;
import com.galrizo.mall.persenter.PersonalInfoPersenter;
import com.galrizo.mall.utils.SPHelper;

/**
 * 个人详情 更多
 */

public class PersonalMoreDetailActivity extends BaseActivity<PersonalInfoPersenter, PersonalInfoModel> implements PersonalInfoContract.View {

    /**
     * Order matters: index 0 maps to sex value 1 and index 1 to value 2, matching the sex - 1
     * offset in showSexDialog.
     */
    public static final String[] SEXS = {"男", "女"};

    // 用户基本信息
    private UserInfoBean.UserInfoBaseBean baseBean;

    private TextView text_sex_value;
    private TextView text_work;
    private TextView text_address;
    private TextView text_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_detail_more;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        text_sex_value = (TextView) findViewById(R.id.text_sex_value);
        text_work = (TextView) findViewById(R.id.text_work);
        text_address = (TextView) findViewById(R.id.text_address);
        text_email = (TextView) findViewById(R.id.text_email);

        // 获取用户个人信息
        mPresenter.get_user_info(SPHelper.getSuserId());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    // 按下系统回退按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen without setting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGetUserInfo(UserInfoBean bean) {
        if (bean.getResultCode().equals("1")) {

            UserInfoBean.UserInfoBaseBean baseBean = bean.getResult();
            this.baseBean = baseBean;

            // An empty SEX keeps both the view and the sex field at their previous values. Value
            // "1" shows 男 and sets sex to 1; any other non-empty value shows 女 and sets sex to 2.
            if(!TextUtils.isEmpty(baseBean.getSEX())){
                if(baseBean.getSEX().equals("1")){
                    text_sex_value.setText("男");
                    sex = 1;
                }else {
                    text_sex_value.setText("女");
                    sex = 2;
                }
            }
            // Empty occupation, address or email values are skipped, so the layout's existing text
            // stays.
            if(!TextUtils.isEmpty(baseBean.getZY())){
                text_work.setText(baseBean.getZY());
            }
            if(!TextUtils.isEmpty(baseBean.getADDRESS())){
                text_address.setText(baseBean.getADDRESS());
            }
            if(!TextUtils.isEmpty(baseBean.getEMAIL())){
                text_email.setText(baseBean.getEMAIL());
            }

        } else {
            ToastUtils.showShortToast(this, "获取数据失败");
        }
    }

    // 性别
    private int sex = 1;
    /**
     * sex starts at 1 before any fetch, so the dialog preselects 男 until info arrives.
     */
    public void update_sex(View view){
        showSexDialog();
    }

    private void showSexDialog() {

        // 对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("性别");
        // A one-element array lets the anonymous listeners record the choice. sex itself is not
        // changed here; it only updates after the server reply and the refetch. Example: sex 2
        // preselects index 1, picking index 0 sets checkedSex[0] to 1, and OK sends "1".
        final int[] checkedSex = {sex};
        builder.setSingleChoiceItems(
                SEXS,
                sex - 1, // 默认选中的项索引
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 选中项时的事件
                        checkedSex[0] = which + 1;
                    }
                });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 确认选中项后的事件
                mPresenter.edit_user_sex(SPHelper.getSuserId(), String.valueOf(checkedSex[0]));
                dialog.dismiss();
            }
        });
        // Cancel sends nothing.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消时的事件
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // 地址
    public void update_address(View view){
        // All three editors share UpdateAccountActivity and request code 100. Only the flag extra
        // differs: "1" for address, "2" for occupation, "3" for email.
        Intent intent = new Intent(this, UpdateAccountActivity.class);
        intent.putExtra("baseBean", baseBean);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 100);
    }

    // 职业
    public void update_work(View view){
        Intent intent = new Intent(this, UpdateAccountActivity.class);
        intent.putExtra("baseBean", baseBean);
        intent.putExtra("flag", "2");
        startActivityForResult(intent, 100);
    }

    // 邮箱
    public void update_email(View view){
        Intent intent = new Intent(this, UpdateAccountActivity.class);
        intent.putExtra("baseBean", baseBean);
        intent.putExtra("flag", "3");
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the child finishes with result code 100. requestCode is not checked,
        // so any child that returns 100 triggers the reload.
        if(resultCode == 100){
            // 重新获取信息
            mPresenter.get_user_info(SPHelper.getSuserId());
        }

    }

    /**
     * The loading and error callbacks are empty, so failures show no message here.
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
    public void onEditUserInfo(BaseBean bean) {

    }

    @Override
    public void onAvatarUpload(BaseBean bean) {

    }

    @Override
    public void onBackgroundUpload(BaseBean bean) {

    }

    @Override
    public void onEditUserSex(BaseBean bean) {
        // Message "1" counts as success and triggers a refetch; other replies are ignored without
        // any message.
        if(bean.getMessage().equals("1")){
            // 从新调用接口，获取信息
            mPresenter.get_user_info(SPHelper.getSuserId());
        }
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
