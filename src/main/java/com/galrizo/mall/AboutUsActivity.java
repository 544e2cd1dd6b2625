/*
 * Shows the app's icon, name and version. initView sizes the icon through UIResize, fills the name
 * from the app_name string and adds the build's version name after a fixed prefix; back, wired
 * from the layout, just closes the screen.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.utils.UIResize;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ImageView about_us_icon = (ImageView) findViewById(R.id.about_us_icon);
        UIResize.setRelativeResizeUINew3(about_us_icon, 150, 150);
        TextView text_app_name = (TextView) findViewById(R.id.text_app_name);
        text_app_name.setText(getString(R.string.app_name));
        TextView text_version = (TextView) findViewById(R.id.text_version);
        // VERSION_NAME is a compile-time constant of this build, so it needs no network or package
        // lookup.
        text_version.setText("版本 " + BuildConfig.VERSION_NAME);
    }

    public void back(View view) {
        onBackPressed();
    }
}
