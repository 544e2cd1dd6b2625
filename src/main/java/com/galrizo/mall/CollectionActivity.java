/*
 * Shows the user's collected items on two tabs, goods first and articles second. initView builds
 * one fragment for each tab and passes them, with the tab titles in the same order, to a pager
 * adapter. It then binds the tab strip to that pager so the tabs and pages follow each other.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.adapter.ItemTitlePagerAdapter;
import com.galrizo.mall.fragment.CollectionArticalFragment;
import com.galrizo.mall.fragment.CollectionGoodsFragment;
import com.galrizo.mall.widget.NoScrollViewPager;
import com.galrizo.mall.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled only in initView, which adds the two fragments; the titles on the adapter line must
     * stay in the same order as these adds.
     */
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
        return R.layout.activity_collection;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        indicator = (TabLayout) findViewById(R.id.indicator);
        vp_content = (NoScrollViewPager) findViewById(R.id.vp_content);
        // Index 0 is the goods page, so it goes with the first title "商品"; index 1 is the article
        // page, which goes with "文章".
        fragmentList.add(new CollectionGoodsFragment());
        fragmentList.add(new CollectionArticalFragment());
        ItemTitlePagerAdapter itemTitlePagerAdapter = new ItemTitlePagerAdapter(this, getSupportFragmentManager(), fragmentList, new String[]{"商品", "文章"});
        vp_content.setAdapter(itemTitlePagerAdapter);
        // This flips whatever fill-width setting the tab strip already has instead of setting a
        // fixed value, so running it a second time restores the first state.
        indicator.setTabFillWidth(!indicator.IsTabFillWidth());
        indicator.setTabMode(1);//均分
        indicator.setupWithViewPager(vp_content);//将viewpager 和 indicator绑定
        indicator.setVisibility(View.VISIBLE);
        vp_content.setVisibility(View.VISIBLE);

    }


    public void back(View view) {
        // Leaves the screen exactly as the system back key would.
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
