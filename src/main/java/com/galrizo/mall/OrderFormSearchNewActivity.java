/*
 * Loads the classifications of one order meeting through the presenter, then builds one product
 * tab per classification behind a leading tab for everything, and lets the search box refilter
 * whichever tab is showing. initView reads the meeting bean from the intent and requests the
 * classifications; onOrderFormClassify fills the parallel key and title lists, creates the
 * fragments and wires the pager and tab strip. currentFragment follows the visible tab so that
 * search can push the keyword into it, while the public keyword and baseBean fields are read by
 * the fragments.
 */
package com.galrizo.mall;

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
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormSearchContract;
import com.galrizo.mall.fragment.FormGoodsFragment;
import com.galrizo.mall.model.OrderFormSearchModel;
import com.galrizo.mall.persenter.OrderFormSearchPersenter;
import com.galrizo.mall.widget.NoScrollViewPager;
import com.galrizo.mall.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The reserve products of one order meeting: one FormGoodsFragment tab per classification, plus
 * "全部" first. The search box sets keyword and reloads the current tab.
 */
public class OrderFormSearchNewActivity extends BaseActivity<OrderFormSearchPersenter, OrderFormSearchModel> implements OrderFormSearchContract.View {

    public TabLayout indicator;
    public NoScrollViewPager vp_content;
    private EditText edit_search;

    /**
     * Read by FormGoodsFragment on every request, so it is set in initView before any tab exists.
     */
    public HomeFomOrderListBean.HomeFomOrderBaseBean baseBean;
    /**
     * Last text taken from the search box by search: an empty string after the box is cleared, and
     * null until search first runs.
     */
    public String keyword;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Fragment of the visible tab. It is null until the classifications arrive, then set to tab 0
     * and updated by the page listener.
     */
    private FormGoodsFragment currentFragment;
    /**
     * Parallel with valueList: index i holds the key passed to tab i's fragment, and valueList
     * holds that tab's title. Index 0 is the everything tab, with an empty key.
     */
    private List<String> keyList = new ArrayList<>();
    private List<String> valueList = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_search_new;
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
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box lists the current tab again without a keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    search(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tabs are built only in the reply to this request, and the meeting id comes from the bean
        // read above, so the intent must carry "bean".
        mPresenter.form_order_classify(baseBean.getORDERMEETING_ID());
    }

    /**
     * Bound from the layout, hence the View parameter, and also called with null by the text
     * watcher. The keyword always comes from the box, never from the argument.
     */
    public void search(View view) {
        keyword = edit_search.getText().toString();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
        // Before the tabs exist there is nothing to reload; the first tab reads keyword itself.
        if (currentFragment != null) {
            currentFragment.search(keyword);
        }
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
    public void onOrderFormList(OrderSearchListBean bean) {

    }

    @Override
    public void onOrderFormClassify(DicListBean bean) {
        // Any other result code builds no tabs.
        if (bean.getResultCode().equals("1")) {
            List<DicListBean.DicListBaseBean> list = bean.getResultList();
            // With two classifications k1/A and k2/B, keyList becomes "", k1, k2 and the titles
            // become 全部, A, B. Three fragments are built, and tab 0 lists everything.
            valueList.add("全部");
            keyList.add("");
            // The loop variable shadows the baseBean field; inside the loop it is a dictionary
            // entry, not the order meeting.
            for (DicListBean.DicListBaseBean baseBean : list) {
                keyList.add(baseBean.getKey());
                valueList.add(baseBean.getValue());
            }
            String[] titles = new String[keyList.size()];
            String[] ids = new String[keyList.size()];
            for (int i = 0; i < keyList.size(); i++) {
                titles[i] = valueList.get(i);
                ids[i] = keyList.get(i);
                fragmentList.add(FormGoodsFragment.newInstance(ids[i]));
            }

            ItemTitlePagerAdapter itemTitlePagerAdapter = new ItemTitlePagerAdapter(this, getSupportFragmentManager(), fragmentList, titles);
            vp_content.setAdapter(itemTitlePagerAdapter);
            vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The cast holds because only FormGoodsFragment instances are added to
                    // fragmentList above.
                    currentFragment = (FormGoodsFragment) fragmentList.get(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            indicator.setTabFillWidth(false);
            indicator.setTabMode(0);
            indicator.setupWithViewPager(vp_content);

            indicator.setVisibility(View.VISIBLE);
            vp_content.setVisibility(View.VISIBLE);
            // The page listener only reports later page changes, so the first tab is made current
            // here.
            currentFragment = (FormGoodsFragment) fragmentList.get(0);
        }
    }

    @Override
    public void onOrderFormSearchList(OrderSearchListBean bean) {

    }
}
