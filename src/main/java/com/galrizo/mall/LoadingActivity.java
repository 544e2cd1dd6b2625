package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.utils.SPHelper;

/**
 * The launcher: takes the screen's width, against which the screens size their views (the design
 * is 750 px wide), then opens the tabbed home.
 */
public class LoadingActivity extends BaseActivity {
    public static int screenWidth;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        SPHelper.setScaleRate_W(screenWidth / 750f);
        SPHelper.setScaleRate(screenWidth / 750f);
        startActivity(new Intent(this, MainActivityNew.class));
        finish();
    }
}
