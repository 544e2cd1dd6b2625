/*
 * Shows a two-column, paged product grid for one category. The category arrives in the intent as a
 * HomeModelDataBean under "bean": its NAME becomes the title, and its PARAM is sent with the page
 * number on every request. currentPage starts at 1 and advances only when a full page of 10 comes
 * back. A shorter page or result code "3" sets isHasLoad, after which load-more only shows a
 * toast. Pull-to-refresh calls reset, which clears everything and starts again from page 1.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.MainGoodsAdapter;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.ProductListContract;
import com.galrizo.mall.model.ProductListModel;
import com.galrizo.mall.persenter.ProductListPersenter;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassifySingleActivity extends BaseActivity<ProductListPersenter, ProductListModel> implements ProductListContract.View, View.OnClickListener {

    private RecyclerView recyclerview;
    private MainGoodsAdapter adapter;
    private List<ProductListBean.ProductBaseBean> productList = new ArrayList<>();
    private TextView text_title;
    private HomeInfoBean.HomeModelDataBean modelBean;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    /**
     * Next page to request. It moves forward only after a full page arrives, so a failed request
     * retries the same page.
     */
    private int currentPage = 1;
    /**
     * Set once the last page has arrived. Load-more then stops requesting until reset clears it.
     */
    private boolean isHasLoad = false;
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
        return R.layout.activity_classify_single;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Requires the "bean" extra. Title and every request are read from it, so this screen
        // cannot start without it.
        modelBean = (HomeInfoBean.HomeModelDataBean) getIntent().getSerializableExtra("bean");
        text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText(modelBean.getNAME());
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, productList);
        swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recycler_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Once the end is reached, pulling for more only shows a toast and sends no
                // request.
                if (isHasLoad) {
                    ToastUtils.showShortToast(ClassifySingleActivity.this, "已加载全部数据");
                } else {
                    mPresenter.classify_product_list(modelBean.getPARAM(), String.valueOf(currentPage));
                }
            }
        });
        // Requests the first page. Later pages are requested only from the load-more listener.
        mPresenter.classify_product_list(modelBean.getPARAM(), String.valueOf(currentPage));
    }

    /**
     * Clears the list and notifies the adapter before requesting, so old rows disappear at once
     * and the new page 1 is not appended after stale items.
     */
    private void reset() {
        isHasLoad = false;
        productList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.classify_product_list(modelBean.getPARAM(), String.valueOf(currentPage));
    }

    private void setRecyclerView(RecyclerView recycler_view, List<ProductListBean.ProductBaseBean> productList) {
        recycler_view.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds productList itself, so the list is only ever changed in place and
        // followed by notifyDataSetChanged.
        adapter = new MainGoodsAdapter(this, productList);
        recycler_view.setAdapter(adapter);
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
        if (bean.getResultCode().equals("1")) {
            List<DicListBean.DicListBaseBean> list = bean.getResultList();
            for (DicListBean.DicListBaseBean baseBean : list) {
                keyList.add(baseBean.getKey());
                valueList.add(baseBean.getValue());
            }

            String[] titles = new String[keyList.size()];
            String[] ids = new String[valueList.size()];

        }
    }

    @Override
    public void onClassifyProductList(ProductListBean bean) {
        // A full page of exactly 10 items means more may follow. For example, page 1 returns 10
        // items, which are appended, and currentPage becomes 2. Page 2 then returns 4, which are
        // appended, and isHasLoad is set.
        if (bean.getResultCode().equals("1")) {
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            if (list.size() == 10) {
                productList.addAll(list);
                adapter.notifyDataSetChanged();
                currentPage++;
                // Both the refresh and load-more indicators are stopped on every outcome, so
                // neither spinner stays visible after a response.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
            } else {
                productList.addAll(list);
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
                isHasLoad = true;
            }
        } else if (bean.getResultCode().equals("3")) {
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            productList.addAll(list);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
            isHasLoad = true;
        } else {
            // On any other code, nothing is appended and currentPage is unchanged, so the next
            // load-more asks for the same page again.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }
    }

    @Override
    public void onHomeFormOrderList(HomeFomOrderListBean bean) {

    }

    @Override
    public void onHomeProductList(HomeInfoBean bean) {

    }
}
