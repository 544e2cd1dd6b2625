/*
 * Shows one product comment with its replies and lets the signed-in user post a reply. initView
 * reads the comment and product beans from the intent, fills the header views, binds an adapter to
 * replyList and asks the presenter for the replies; onProductCommentReplyList then refills that
 * same list in place. reply checks sign-in and input before sending, and onProductCommentSend
 * reloads the replies after a success. The other contract callbacks do nothing here.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.CommentReplyAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.ProductCommentListBean;
import com.galrizo.mall.bean.ProductCommentReplyListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.UploadImageBean;
import com.galrizo.mall.contract.ProductCommentListContract;
import com.galrizo.mall.model.ProductCommentListModel;
import com.galrizo.mall.persenter.ProductCommentListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论的回复：上面是这条评论，下面是回复列表，底部可回复。
 * 回复走 product_comment_send：TYPE "2"，REPLY_USER_ID 带被回复评论的 PRODUCT_COMMENT_ID。
 * 回复成功后返回 100，评论页据此刷新
 */
public class ProductCommentReplyActivity extends BaseActivity<ProductCommentListPersenter, ProductCommentListModel> implements ProductCommentListContract.View {

    /**
     * Comes from the intent extra "bean". Its PRODUCT_COMMENT_ID keys both the reply-list request
     * and each reply sent.
     */
    private ProductCommentListBean.ProductCommentBaseBean commentBean;
    /**
     * Comes from the extra "productBean"; only its PRODUCT_ID is used, when sending a reply.
     */
    private ProductListBean.ProductBaseBean productBean;
    private DisplayImageOptions defaultDisplayImageOptions;

    private ImageView user_icon;
    private TextView user_name, text_content, comment_time;
    private EditText edit_reply_content;
    private RecyclerView recyclerview;
    private CommentReplyAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced. A new
     * list object would leave the adapter showing the old one.
     */
    private List<ProductCommentReplyListBean.CommentReplyBaseBean> replyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_comment_reply;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Caches on disk only and shows the default avatar while the commenter's picture loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.personal_default_header)
                .build();
        commentBean = (ProductCommentListBean.ProductCommentBaseBean) getIntent().getSerializableExtra("bean");
        productBean = (ProductListBean.ProductBaseBean) getIntent().getSerializableExtra("productBean");

        user_icon = (ImageView) findViewById(R.id.user_icon);
        user_name = (TextView) findViewById(R.id.user_name);
        text_content = (TextView) findViewById(R.id.text_content);
        comment_time = (TextView) findViewById(R.id.comment_time);
        edit_reply_content = (EditText) findViewById(R.id.edit_reply_content);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        ImageLoader.getInstance().displayImage("http://mall.example:80/" + commentBean.getUSER_IMG(), user_icon, defaultDisplayImageOptions);
        user_name.setText(commentBean.getUSER_NAME());
        text_content.setText(commentBean.getCONTENT());
        comment_time.setText(commentBean.getGXSJ());

        // The adapter is bound to the still-empty list before the request, so the reply callback
        // only has to fill the list and notify.
        setRecyclerView(recyclerview, replyList);
        mPresenter.product_comment_reply_list(commentBean.getPRODUCT_COMMENT_ID());
    }

    /**
     * The parameter shadows the field but is passed the same list, so the adapter and replyList
     * stay one object.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<ProductCommentReplyListBean.CommentReplyBaseBean> replyList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommentReplyAdapter(this, replyList);
        recycler_view.setAdapter(adapter);
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * 发送回复，未登录先去登录
     */
    public void reply(View view) {
        // An empty stored user id means not signed in. The login screen opens for a result with
        // request code 110, and nothing is sent.
        if (TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 110);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
            return;
        }
        String content = edit_reply_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(this, "请输入回复内容");
            return;
        }
        // Fourteen arguments in a fixed order: product id, user id, text, type, the replied
        // comment's id, then nine empty strings.
        mPresenter.product_comment_send(productBean.getPRODUCT_ID(),
                SPHelper.getSuserId(),
                content,
                "2",
                commentBean.getPRODUCT_COMMENT_ID(),
                "", "", "", "", "", "", "", "", "");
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
    public void onProductCommentReplyList(ProductCommentReplyListBean bean) {
        // Codes "1" and "3" both refresh the list. A null result list leaves it empty, so no stale
        // replies remain on screen.
        if (bean.getResultCode().equals("1") || bean.getResultCode().equals("3")) {
            replyList.clear();
            if (bean.getResultList() != null) {
                replyList.addAll(bean.getResultList());
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(this, "获取回复列表失败");
        }
    }

    @Override
    public void onProductCommentSend(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "回复成功");
            // With the box cleared, a second tap is stopped by the empty-content check instead of
            // sending the same text again.
            edit_reply_content.setText("");
            // 评论页收到 100 后刷新评论列表
            setResult(100);
            // Reloads the replies from the server so the new one appears; nothing is inserted
            // locally.
            mPresenter.product_comment_reply_list(commentBean.getPRODUCT_COMMENT_ID());
        } else {
            ToastUtils.showShortToast(this, "回复失败");
        }
    }

    @Override
    public void onProductCommentList(ProductCommentListBean bean) {

    }

    @Override
    public void onProductShowCommentSend(BaseBean bean) {

    }

    @Override
    public void onProductCommentUploadImage(UploadImageBean bean) {

    }

    @Override
    public void onProductCommentLike(BaseBean bean) {

    }

    @Override
    public void onProductCommentDislike(BaseBean bean) {

    }
}
