/*
 * Shows a designer's short introduction. initView sends the ID from the "id" intent extra to the
 * presenter, and onGetDesignerInfo fills the title, the large picture and the intro text from the
 * response and keeps the bean. designer_detail hands that bean to DesignerDetailActivity, and does
 * nothing until a successful response has stored it.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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
 * desc: 设计师简介
 */

public class DesignerIntroActivity extends BaseActivity<DesignerListPersenter, DesignerListModel> implements DesignerListContract.View {

    private DisplayImageOptions defaultDisplayImageOptions;
    /**
     * ID read from the "id" extra; used only for the info request.
     */
    private String designer_id;
    private TextView text_title;
    private ImageView designer_icon;
    /**
     * Null until a successful info response; designer_detail checks it.
     */
    private DesignerInfoBean.DesignerInfoBaseBean designerBean;
    private TextView designer_intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_designer_intro;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        designer_id = getIntent().getStringExtra("id");
        // Options for the designer picture: disk cache only, with img_default_new shown while it
        // loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false).showImageOnLoading(R.mipmap.img_default_new)
                .build();
        mPresenter.get_designer_info(SPHelper.getSuserId(), designer_id);
        text_title = (TextView) findViewById(R.id.text_title);
        designer_icon = (ImageView) findViewById(R.id.designer_icon);
        // Sets the picture's height to LoadingActivity.screenWidth, so the area is as tall as that
        // stored width.
        designer_icon.getLayoutParams().height = LoadingActivity.screenWidth;
        designer_intro = (TextView) findViewById(R.id.designer_intro);
    }

    public void back(View view) {
        onBackPressed();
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
    public void onDesignerList(DesignerListBean bean) {

    }

    @Override
    public void onGetDesignerInfo(DesignerInfoBean bean) {
        // Only "1" counts as success. QSZ gives the picture path appended to the image host, and
        // DD the intro text.
        if(bean.getResultCode().equals("1")){
            DesignerInfoBean.DesignerInfoBaseBean result = bean.getResult();
            designerBean = result;
            text_title.setText(result.getNAME());
            ImageLoader.getInstance().displayImage("http://img.mall.example:80/"+result.getQSZ(), designer_icon, defaultDisplayImageOptions);
            designer_intro.setText(result.getDD());
        }else {
            ToastUtils.showShortToast(this, "获取设计师详情失败");
        }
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

    }

    /**
     * Returns early while designerBean is null, because DesignerDetailActivity reads the
     * "designerBean" extra and uses its ID at once.
     */
    public void designer_detail(View view) {
        if (designerBean == null) {
            return;
        }
        Intent intent = new Intent(this, DesignerDetailActivity.class);
        intent.putExtra("designerBean", designerBean);
        startActivity(intent);
    }
}
