/*
 * Lets the user leave a message for one designer. initView reads the designer passed as the "bean"
 * intent extra to build the title and tracks the text length. commit sends the text, the designer
 * id, the stored user id and "0" through the presenter. Of the contract's callbacks only
 * onDesignerSendComment acts. On result code "1" it sets result 100 and finishes; otherwise it
 * stays open with a failure toast.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.DesignerCommentListBean;
import com.galrizo.mall.bean.DesignerInfoBean;
import com.galrizo.mall.bean.DesignerListBean;
import com.galrizo.mall.contract.DesignerListContract;
import com.galrizo.mall.model.DesignerListModel;
import com.galrizo.mall.persenter.DesignerListPersenter;
import com.galrizo.mall.utils.SPHelper;

/**
 * @Description 给设计师留言
 */
public class DesignerCommentActivity extends BaseActivity<DesignerListPersenter, DesignerListModel> implements DesignerListContract.View {

    /**
     * This is null when the intent has no "bean" extra, and then the title keeps its layout text.
     */
    private DesignerInfoBean.DesignerInfoBaseBean bean;
    private TextView text_mini_title;
    private EditText edit_comment_content;
    private TextView text_number_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_comment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        bean = (DesignerInfoBean.DesignerInfoBaseBean) getIntent().getSerializableExtra("bean");
        text_mini_title= (TextView) findViewById(R.id.text_mini_title);
        if (bean!=null){
            // The designer's name is put inside fixed text, so a name N gives "给N留言".
            text_mini_title.setText("给"+bean.getNAME()+"留言");
        }

        edit_comment_content = (EditText) findViewById(R.id.edit_comment_content);
        text_number_info = (TextView) findViewById(R.id.text_number_info);
        edit_comment_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = edit_comment_content.getText().toString();
                // This shows the current length against 200, so 12 characters reads "12/200"; the
                // limit is only displayed.
                text_number_info.setText(content.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void back(View view) {
        onBackPressed();
    }


    public void commit(View view) {
        String content = edit_comment_content.getText().toString();
        // An empty box gets a prompt toast instead of a request; any non-empty text, even a single
        // space, is sent.
        if (content.length()>0){
            // Every message sent from this screen passes the same fixed "0" as the last argument.
            mPresenter.designer_send_comment(bean.getDESIGNER_ID(), SPHelper.getSuserId(),content,"0");
        }else {
            ToastUtils.showShortToast(this,"请输入发表的内容");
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

    /**
     * These list, info, like, care and comment-list callbacks are needed by the contract but do
     * nothing on this screen.
     */
    @Override
    public void onDesignerList(DesignerListBean bean) {

    }

    @Override
    public void onGetDesignerInfo(DesignerInfoBean bean) {

    }

    @Override
    public void onDesignerLike(BaseBean bean) {

    }

    @Override
    public void onDesignerCare(BaseBean bean) {

    }

    @Override
    public void onDesignerComments(DesignerCommentListBean bean) {

    }

    @Override
    public void onDesignerSendComment(BaseBean bean) {
        // Success is judged only by the result code matching the string "1".
        if (bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(this,"发表成功");
            // Result 100 is set only here, on success, so the calling screen can tell that the
            // comment was posted.
            setResult(100);
            finish();
        }else {
            ToastUtils.showShortToast(this,"发表失败");
        }
    }
}
