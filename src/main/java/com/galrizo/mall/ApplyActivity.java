/*
 * Collects a seller application (name, occupation, address, email and a sex choice made with two
 * checkboxes used as a pair) and submits it through the presenter with the stored user id. A
 * successful response records a seller flag in SPHelper and shows a success dialog whose confirm
 * button closes the screen. A failed response shows a toast.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.RegisterSellerContract;
import com.galrizo.mall.model.RegisterSellerModel;
import com.galrizo.mall.persenter.RegisterSellerPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.widget.ApplySuccessDialog;

public class ApplyActivity extends BaseActivity<RegisterSellerPersenter, RegisterSellerModel> implements RegisterSellerContract.View{

    private EditText edit_name;
    private EditText edit_work;
    private EditText edit_live_address;
    private EditText edit_email;
    private CheckBox cb_man;
    private CheckBox cb_woman;
    /**
     * Holds "1" or "2" and is set by man_sel and woman_sel. It starts at "1", so a submission made
     * without tapping either box sends "1".
     */
    private String sex="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Button btn_register= (Button) findViewById(R.id.btn_register);
        UIResize.setLinearResizeUINew3(btn_register, 630, 88);
        Button btn_cancel=(Button)findViewById(R.id.btn_cancel);
        UIResize.setLinearResizeUINew3(btn_cancel, 630, 88);
        edit_name=(EditText)findViewById(R.id.edit_name);
        edit_work=(EditText)findViewById(R.id.edit_work);
        edit_live_address=(EditText)findViewById(R.id.edit_live_address);
        edit_email=(EditText)findViewById(R.id.edit_email);
        cb_man=(CheckBox)findViewById(R.id.cb_man);
        cb_woman=(CheckBox)findViewById(R.id.cb_woman);
    }

    /**
     * The two checkboxes are kept mutually exclusive by these handlers, not by a radio group; each
     * handler sets both boxes and the sex code together.
     */
    public void man_sel(View view) {
        cb_man.setChecked(true);
        cb_woman.setChecked(false);
        sex="1";
    }

    public void woman_sel(View view) {
        cb_man.setChecked(false);
        cb_woman.setChecked(true);
        sex="2";
    }

    public void register(View view) {
        String name=edit_name.getText().toString();
        String work=edit_work.getText().toString();
        String address=edit_live_address.getText().toString();
        String email=edit_email.getText().toString();
        // Fields are checked in order and only the first empty one is reported. TextUtils.isEmpty
        // treats "" as empty but not whitespace, so a field holding only spaces passes.
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShortToast(this,"请输入你的姓名");
            return;
        }else if (TextUtils.isEmpty(work)){
            ToastUtils.showShortToast(this,"请输入你的职业");
            return;
        }else if (TextUtils.isEmpty(address)){
            ToastUtils.showShortToast(this,"请输入你的居住地址");
            return;
        }else if (TextUtils.isEmpty(email)){
            ToastUtils.showShortToast(this,"请输入你的常用邮箱");
            return;
        }else {
            // The argument order differs from the form order: sex comes before address, and work
            // comes after it.
            mPresenter.register_seller(SPHelper.getSuserId(), name, sex, address, work, email);
        }


    }

    public void cancel(View view) {
        onBackPressed();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onRegisterSeller(BaseBean bean) {
        // Success is read from getMessage(), not a result code; "1" means success.
        if(bean.getMessage().equals("1")){
            // Written before the dialog is shown, so the flag stays set even if the dialog is
            // cancelled instead of confirmed.
            SPHelper.setSfxsry("1");
            showApplySuccess();
        }else {
            ToastUtils.showShortToast(ApplyActivity.this,"注册销售人员失败");
        }
    }

    private void showApplySuccess() {
        final ApplySuccessDialog dialog=new ApplySuccessDialog(this,R.style.CustomDialog);
        // The dialog is cancelable, so back dismisses it without finishing the activity; only the
        // confirm button closes the screen.
        dialog.setCancelable(true);
        dialog.setOnConfirmClickListener(new ApplySuccessDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ApplyActivity.this.finish();
            }
        });
        dialog.show();
    }
}
