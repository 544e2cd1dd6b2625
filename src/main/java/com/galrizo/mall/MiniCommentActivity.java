/*
 * Screen for writing a comment on one mini article, which is passed in as the serializable extra
 * "bean". initView shows the article's title and keeps a character counter under the text box.
 * commit sends the text with the article id and the current user id through the presenter.
 * onMiniArticleCommentAdd closes the screen with result code 100 when the reply reports success;
 * the other callbacks of the shared contract do nothing here.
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
import com.galrizo.mall.bean.MiniCommentListBean;
import com.galrizo.mall.bean.MiniDetailBean;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.contract.MiniArticleListContract;
import com.galrizo.mall.model.MiniArticleListModel;
import com.galrizo.mall.persenter.MiniArticleListPersenter;
import com.galrizo.mall.utils.SPHelper;

public class MiniCommentActivity extends BaseActivity<MiniArticleListPersenter, MiniArticleListModel> implements MiniArticleListContract.View {
    /**
     * Article being commented on: its title fills the header and its id goes with each comment. It
     * is null when the intent carries no "bean" extra.
     */
    private MiniListBean.MiniBaseBean bean;
    private EditText edit_comment_content;
    private TextView text_mini_title;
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
        bean = (MiniListBean.MiniBaseBean) getIntent().getSerializableExtra("bean");
        text_mini_title = findViewById(R.id.text_mini_title);
        // The title is set only when the extra was present; otherwise the view keeps its layout
        // text.
        if (bean!=null){
            text_mini_title.setText(bean.getBT());
        }
        edit_comment_content = findViewById(R.id.edit_comment_content);
        text_number_info = findViewById(R.id.text_number_info);
        edit_comment_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole text rather than the changed range, so the counter shows the
                // full length against 200; for example, "abc" shows "3/200". Length counts UTF-16
                // chars, so a character outside the basic plane counts as two.
                String content = edit_comment_content.getText().toString();
                text_number_info.setText(content.length()+"/"+200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void back(View view) {onBackPressed();}

    public void commit(View view) {
        String content = edit_comment_content.getText().toString();
        // Only empty text is refused with a toast; text made only of spaces has a length above
        // zero and is sent.
        if (content.length()>0){
            mPresenter.mini_article_comment_add(bean.getARTICLE_ID(),SPHelper.getSuserId(),content);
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

    @Override
    public void onMiniArticleList(MiniListBean bean) {

    }

    @Override
    public void onMiniArticleDetail(MiniDetailBean bean) {

    }

    @Override
    public void onMiniArticleCommentList(MiniCommentListBean bean) {

    }

    @Override
    public void onMiniArticleCommentAdd(BaseBean bean) {
        // A result code of "1" counts as success: a toast, result code 100 for the calling screen,
        // then the screen closes. Any other code shows a failure toast and keeps the typed text so
        // the user can try again.
        if (bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(this,"发表成功");
            setResult(100);
            finish();
        }else {
            ToastUtils.showShortToast(this,"发表失败");
        }
    }

    @Override
    public void onMiniArticleLike(BaseBean bean) {

    }

    @Override
    public void onArticleCollectionOpt(BaseBean bean) {

    }

    @Override
    public void onActorCareingOpt(BaseBean bean) {

    }
}
