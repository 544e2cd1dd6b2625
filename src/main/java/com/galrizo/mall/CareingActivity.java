/*
 * Shows the followed writers and brands as two tabs. initView puts CareingActorFragment and
 * CareingBrandFragment into fragmentList, wraps them in an ItemTitlePagerAdapter with one title
 * per page, and binds the tab bar to the pager. back, wired from the layout, just closes the
 * screen.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.adapter.ItemTitlePagerAdapter;
import com.galrizo.mall.fragment.CareingActorFragment;
import com.galrizo.mall.fragment.CareingBrandFragment;
import com.galrizo.mall.widget.NoScrollViewPager;
import com.galrizo.mall.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注：作家、品牌两页
 */
public class CareingActivity extends BaseActivity {

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    public TabLayout indicator;
    public NoScrollViewPager vp_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_careing;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        indicator = (TabLayout) findViewById(R.id.indicator);
        vp_content = (NoScrollViewPager) findViewById(R.id.vp_content);
        fragmentList.add(new CareingActorFragment());
        fragmentList.add(new CareingBrandFragment());
        // The titles are matched to fragmentList by position, so the first tab shows writers and
        // the second brands; any new page needs a title at the same index here.
        ItemTitlePagerAdapter itemTitlePagerAdapter = new ItemTitlePagerAdapter(this, getSupportFragmentManager(), fragmentList, new String[]{"作家", "品牌"});
        vp_content.setAdapter(itemTitlePagerAdapter);
        indicator.setTabMode(1);//均分
        indicator.setupWithViewPager(vp_content);
    }

    public void back(View view) {
        onBackPressed();
    }
}
