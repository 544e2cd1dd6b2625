/*
 * Browses the ready order items of one meeting in tabs built from a category list returned by the
 * server. initView reads the meeting bean, hooks the search box and asks the presenter for the
 * categories. onOrderFormClassify then creates one FormReadyFragment per category after a leading
 * all-items tab, and currentFragment tracks the visible one. search hands the box's text to that
 * fragment, and pair opens PairActivity2 with readyList and the meeting bean; the other contract
 * callbacks are left empty.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.adapter.ItemTitlePagerAdapter;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.OrderFormReadyListBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormSearchContract;
import com.galrizo.mall.fragment.FormReadyFragment;
import com.galrizo.mall.model.OrderFormSearchModel;
import com.galrizo.mall.persenter.OrderFormSearchPersenter;
import com.galrizo.mall.widget.NoScrollViewPager;
import com.galrizo.mall.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderFormReadyActivity extends BaseActivity<OrderFormSearchPersenter, OrderFormSearchModel> implements OrderFormSearchContract.View, View.OnClickListener {


    public TabLayout indicator;
    public NoScrollViewPager vp_content;
    private EditText edit_search;

    public HomeFomOrderListBean.HomeFomOrderBaseBean baseBean;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Stays null until onOrderFormClassify succeeds; until then search() only keeps the keyword.
     */
    private FormReadyFragment currentFragment;
    /**
     * Last text taken from the search box by search; it is set even when no fragment exists yet.
     */
    public String keyword;
    /**
     * Sent to PairActivity2 by pair with whatever it holds at that moment; nothing in this class
     * adds to it.
     */
    public ArrayList<OrderFormReadyListBean.OrderFormReadyBaseBean> readyList = new ArrayList<>();
    /**
     * keyList and valueList run in parallel: index i holds a category key and its display name.
     */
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
        return R.layout.activity_order_form_ready;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        baseBean = (HomeFomOrderListBean.HomeFomOrderBaseBean) getIntent().getSerializableExtra("bean");
        indicator = (TabLayout) findViewById(R.id.indicator);
        vp_content = (NoScrollViewPager) findViewById(R.id.vp_content);
        edit_search = (EditText) findViewById(R.id.edit_search);
        // Asks to hide the soft keyboard while the screen is being set up.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box runs search at once, so the current tab gets the empty keyword
                // without an explicit search; non-empty text waits for search to be called.
                if (TextUtils.isEmpty(s.toString())) {
                    search(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The meeting bean from the "bean" extra must be present, since its ORDERMEETING_ID keys
        // the category request.
        mPresenter.form_order_classify(baseBean.getORDERMEETING_ID());
    }

    public void search(View view) {
        keyword = edit_search.getText().toString();
        if (currentFragment == null) {
            return;
        }
        currentFragment.search(keyword);
    }

    public void back(View view) {
        onBackPressed();
    }

    public void pair(View view) {
        Intent intent = new Intent(this, PairActivity2.class);
        intent.putExtra("readyList", readyList);
        intent.putExtra("bean", baseBean);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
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
    public void onOrderFormList(OrderSearchListBean bean) {

    }

    @Override
    public void onOrderFormClassify(DicListBean bean) {
        if (bean.getResultCode().equals("1")) {
            List<DicListBean.DicListBaseBean> list = bean.getResultList();
            // Index 0 is the all-items tab with an empty key. For a server list {k1:v1, k2:v2},
            // the tabs become [全部, v1, v2] with ids ["", k1, k2].
            valueList.add("全部");
            keyList.add("");
            for (DicListBean.DicListBaseBean baseBean : list) {
                keyList.add(baseBean.getKey());
                valueList.add(baseBean.getValue());
            }
            String[] titles = new String[keyList.size()];
            String[] ids = new String[valueList.size()];
            for (int i = 0; i < keyList.size(); i++) {
                titles[i] = valueList.get(i);
                ids[i] = keyList.get(i);
                // Each fragment is made with its category id, and fragmentList keeps the same
                // order as the tabs, so a page position maps straight to its fragment.
                fragmentList.add(FormReadyFragment.newInstance(ids[i]));
            }

            ItemTitlePagerAdapter itemTitlePagerAdapter = new ItemTitlePagerAdapter(this, getSupportFragmentManager(), fragmentList, titles);
            vp_content.setAdapter(itemTitlePagerAdapter);
            vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentFragment on the visible page so that search reaches the tab the
                    // user sees.
                    currentFragment = (FormReadyFragment) fragmentList.get(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            indicator.setTabFillWidth(!indicator.IsTabFillWidth());
            indicator.setTabFillWidth(false);
            indicator.setTabMode(0);
            indicator.setupWithViewPager(vp_content);

            indicator.setVisibility(View.VISIBLE);
            vp_content.setVisibility(View.VISIBLE);
            // ViewPager does not report its first page through onPageSelected, so the first tab is
            // set here directly.
            currentFragment = (FormReadyFragment) fragmentList.get(0);
        }
    }

    @Override
    public void onOrderFormSearchList(OrderSearchListBean bean) {

    }
}
