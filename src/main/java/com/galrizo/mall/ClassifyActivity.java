/*
 * Builds a tabbed category browser: on start it requests a dictionary list from the presenter, and
 * onDicList turns each returned entry into one tab and one ClassifyGoodsFragment inside a
 * NoScrollViewPager. Each entry's value becomes the tab title and its key becomes the id handed to
 * the fragment, and the tab strip and pager are made visible only after this succeeds. The other
 * ProductListContract callbacks are left empty because this screen uses only the dictionary
 * result.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.adapter.ItemTitlePagerAdapter2;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.ProductListContract;
import com.galrizo.mall.fragment.ClassifyGoodsFragment;
import com.galrizo.mall.model.ProductListModel;
import com.galrizo.mall.persenter.ProductListPersenter;
import com.galrizo.mall.widget.NoScrollViewPager;
import com.galrizo.mall.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseActivity<ProductListPersenter, ProductListModel> implements ProductListContract.View, View.OnClickListener {

    public TabLayout indicator;
    public NoScrollViewPager vp_content;
    /**
     * fragmentList, keyList and valueList are parallel: index i holds the fragment, the id and the
     * title of the same tab.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> keyList = new ArrayList<>();
    private List<String> valueList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        indicator = (TabLayout) findViewById(R.id.indicator);
        vp_content = (NoScrollViewPager) findViewById(R.id.vp_content);
        // Requests the dictionary with a fixed identifier. The answer arrives asynchronously in
        // onDicList, which fills the tabs.
        mPresenter.dic_list("e65295dede3240c4acb799d01555f4c5");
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

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onProductList(ProductListBean bean) {

    }

    @Override
    public void onBannerList(ProductListBean bean) {

    }

    @Override
    public void onDicList(DicListBean bean) {
        // Only result code "1" builds tabs. On any other code the tab strip and pager are never
        // made visible by this code.
        if (bean.getResultCode().equals("1")) {
            List<DicListBean.DicListBaseBean> list = bean.getResultList();
            for (DicListBean.DicListBaseBean baseBean : list) {
                keyList.add(baseBean.getKey());
                valueList.add(baseBean.getValue());
            }

            String[] titles = new String[keyList.size()];
            String[] ids = new String[valueList.size()];
            // The key goes into ids and the value into titles. For example, an entry with key "k1"
            // and value "Shoes" gives a tab titled "Shoes" whose fragment is created with "k1".
            for (int i = 0; i < keyList.size(); i++) {
                titles[i] = valueList.get(i);
                ids[i] = keyList.get(i);
                fragmentList.add(ClassifyGoodsFragment.newInstance(ids[i]));
            }

            // The adapter receives the same fragment list and parallel arrays, so tab i shows
            // fragment i under title i.
            ItemTitlePagerAdapter2 itemTitlePagerAdapter = new ItemTitlePagerAdapter2(this, getSupportFragmentManager(), fragmentList, titles, ids);
            vp_content.setAdapter(itemTitlePagerAdapter);
            indicator.setTabFillWidth(!indicator.IsTabFillWidth());
            indicator.setTabFillWidth(false);
            indicator.setTabMode(0);
            // Tabs are bound to the pager only after its adapter is set, so the tab strip can read
            // one title per page.
            indicator.setupWithViewPager(vp_content);
            indicator.setVisibility(View.VISIBLE);
            vp_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClassifyProductList(ProductListBean bean) {

    }

    @Override
    public void onHomeFormOrderList(HomeFomOrderListBean bean) {

    }

    @Override
    public void onHomeProductList(HomeInfoBean bean) {

    }
}
