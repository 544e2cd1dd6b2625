/*
 * Shows a static screen that sizes one icon to 150 by 150 through UIResize and returns on the back
 * button; it has no presenter and reads no extras.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.utils.UIResize;

public class OpusListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opus_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ImageView about_us_icon = (ImageView) findViewById(R.id.about_us_icon);
        UIResize.setRelativeResizeUINew3(about_us_icon, 150, 150);
    }

    /**
     * Has the public single-View signature that an XML onClick handler needs.
     */
    public void back(View view) {
        onBackPressed();
    }
}
