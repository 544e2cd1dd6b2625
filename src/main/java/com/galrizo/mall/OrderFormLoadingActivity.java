/*
 * Landing screen for one order meeting: it shows the meeting's picture and name from the "bean"
 * extra and offers four entry points. Each enter_* method starts a different order screen and
 * forwards the same bean under the "bean" key. The detail and ready screens read that same key in
 * their initView.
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
import com.galrizo.mall.bean.HomeFomOrderListBean;

public class OrderFormLoadingActivity extends BaseActivity implements View.OnClickListener {

    private TextView text_title;
    private ImageView pic_loading;
    private HomeFomOrderListBean.HomeFomOrderBaseBean baseBean;
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_loading;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        baseBean = (HomeFomOrderListBean.HomeFomOrderBaseBean) getIntent().getSerializableExtra("bean");
        // Images are cached on disk but not in memory, so reopening the screen loads from disk
        // rather than from an in-memory copy; ARGB_8888 keeps full colour at four bytes per pixel.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(0)
                .build();
        text_title = (TextView) findViewById(R.id.text_title);
        pic_loading = (ImageView) findViewById(R.id.pic_loading);
        // Without the extra, the image and title keep their layout defaults and the enter_*
        // methods forward null.
        if (baseBean != null) {
            // The picture path from NPIC is appended to a fixed host prefix.
            ImageLoader.getInstance().displayImage("http://img.example:80/" + baseBean.getNPIC(), pic_loading, defaultDisplayImageOptions);
            text_title.setText(baseBean.getMEETNAME());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Unlike back on the other screens, this closes the activity directly instead of going through
     * onBackPressed.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void enter_form(View view) {
        Intent intent = new Intent(this, OrderFormSearchNewActivity.class);
        intent.putExtra("bean", baseBean);
        startActivity(intent);
    }

    public void enter_ready(View view) {
        Intent intent = new Intent(this, OrderFormReadyActivity.class);
        intent.putExtra("bean", baseBean);
        startActivity(intent);
    }

    public void enter_selected(View view) {
        Intent intent = new Intent(this, OrderFormSelectedActivity.class);
        intent.putExtra("bean", baseBean);
        startActivity(intent);
    }

    public void enter_detail(View view) {
        Intent intent = new Intent(this, OrderFormDetailListActivity.class);
        intent.putExtra("bean", baseBean);
        startActivity(intent);
    }
}
