/*
 * Lets the user rate and review one ordered product. A star row sets starCount, a text box holds
 * the review, and PictureUploads handles the pictures through the presenter's upload call, whose
 * reply comes back in onProductCommentUploadImage. commit requires non-empty text, then sends
 * product, user, text, pictures, order ids and rating in one product_show_comment_send call.
 * Success closes the screen; the other comment contract callbacks do nothing here.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.bean.ProductCommentListBean;
import com.galrizo.mall.bean.ProductCommentReplyListBean;
import com.galrizo.mall.bean.UploadImageBean;
import com.galrizo.mall.contract.ProductCommentListContract;
import com.galrizo.mall.model.ProductCommentListModel;
import com.galrizo.mall.persenter.ProductCommentListPersenter;
import com.galrizo.mall.utils.PictureUploads;
import com.galrizo.mall.utils.SPHelper;

/**
 * 晒单评价：评价订单里的一件商品（星级、文字、最多 9 张图）
 */
public class ShowCommentActivity extends BaseActivity<ProductCommentListPersenter, ProductCommentListModel> implements ProductCommentListContract.View {

    private OrderSingleListBean.OrderSingleProductBaseBean baseBean;
    private DisplayImageOptions defaultDisplayImageOptions;

    private ImageView order_goods_icon;
    private TextView goods_name;
    private TextView goods_info;
    private EditText edit_comment_content;
    private PictureUploads pictures;
    /**
     * Index 0 is the leftmost star, and setStar dims every star at or past the rating.
     */
    private ImageView[] stars = new ImageView[5];

    /**
     * Starts at 5, so all stars are lit when the screen opens, and is sent as text on commit.
     */
    private int starCount = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_comment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
        baseBean = (OrderSingleListBean.OrderSingleProductBaseBean) getIntent().getSerializableExtra("bean");

        order_goods_icon = (ImageView) findViewById(R.id.order_goods_icon);
        goods_name = (TextView) findViewById(R.id.goods_name);
        goods_info = (TextView) findViewById(R.id.goods_info);
        edit_comment_content = (EditText) findViewById(R.id.edit_comment_content);
        pictures = new PictureUploads(this, (LinearLayout) findViewById(R.id.layout_pics), new PictureUploads.Uploader() {
            @Override
            public void upload(String base64) {
                mPresenter.product_comment_upload_image(base64, "");
            }
        });
        stars[0] = (ImageView) findViewById(R.id.img_star1);
        stars[1] = (ImageView) findViewById(R.id.img_star2);
        stars[2] = (ImageView) findViewById(R.id.img_star3);
        stars[3] = (ImageView) findViewById(R.id.img_star4);
        stars[4] = (ImageView) findViewById(R.id.img_star5);
        for (int i = 0; i < stars.length; i++) {
            // A fresh final copy on each pass gives each listener its own count: the third star, i
            // = 2, calls setStar(3).
            final int count = i + 1;
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count);
                }
            });
        }
        // Applies the initial rating so the alphas match starCount before any tap.
        setStar(starCount);

        ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + baseBean.getCptx(), order_goods_icon, defaultDisplayImageOptions);
        goods_name.setText(baseBean.getPRODUCTNAME());
        // Colour and spec are shown together when both are present, otherwise whichever one is
        // present; with neither, goods_info keeps its layout text.
        if (!TextUtils.isEmpty(baseBean.getCPGG()) && !TextUtils.isEmpty(baseBean.getYS())) {
            goods_info.setText("颜色：" + baseBean.getYS() + "   规格：" + baseBean.getCPGG());
        } else if (!TextUtils.isEmpty(baseBean.getYS())) {
            goods_info.setText("颜色：" + baseBean.getYS());
        } else if (!TextUtils.isEmpty(baseBean.getCPGG())) {
            goods_info.setText("规格：" + baseBean.getCPGG());
        }
    }

    /**
     * 星级 1-5，点亮前 count 颗
     */
    private void setStar(int count) {
        starCount = count;
        for (int i = 0; i < stars.length; i++) {
            // With count 3, stars 0 to 2 get full alpha and stars 3 and 4 get 0.25.
            stars[i].setAlpha(i < count ? 1f : 0.25f);
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * 添加图片
     */
    public void add_picture(View view) {
        pictures.add_picture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pictures.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提交评价
     */
    public void commit(View view) {
        String content = edit_comment_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(this, "请输入评价内容");
            return;
        }
        String[] picts = pictures.paths();
        // Argument order matters: product id, user id, text, the type "0", an empty field, nine
        // picture entries, order id, order product id, then the rating as a string.
        mPresenter.product_show_comment_send(baseBean.getPRODUCTID(),
                SPHelper.getSuserId(),
                content,
                "0",
                "",
                picts[0], picts[1], picts[2], picts[3], picts[4], picts[5], picts[6], picts[7], picts[8],
                baseBean.getORDID(),
                baseBean.getORDER_PRODUCT_ID(),
                String.valueOf(starCount));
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
    public void onProductShowCommentSend(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "评价成功");
            finish();
        } else {
            ToastUtils.showShortToast(this, "提交失败");
        }
    }

    @Override
    public void onProductCommentUploadImage(UploadImageBean bean) {
        // Every upload reply goes back to PictureUploads, which tracks the pictures.
        pictures.onUploaded(bean);
    }

    @Override
    public void onProductCommentList(ProductCommentListBean bean) {

    }

    @Override
    public void onProductCommentSend(BaseBean bean) {

    }

    @Override
    public void onProductCommentReplyList(ProductCommentReplyListBean bean) {

    }

    @Override
    public void onProductCommentLike(BaseBean bean) {

    }

    @Override
    public void onProductCommentDislike(BaseBean bean) {

    }
}
