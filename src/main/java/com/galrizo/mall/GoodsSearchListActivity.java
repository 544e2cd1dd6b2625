/*
 * Paged list of all products that match a keyword received from the launching screen. Pages are
 * requested through the presenter's search_product_list with currentPage starting at 1, and each
 * successful reply is appended to productList. A full page of 10 advances currentPage; a shorter
 * page sets isHasLoad, after which load-more only shows a toast. Pull-to-refresh clears the list
 * and starts again at page 1. Tapping a row opens GoodsDetailNewActivity with that product.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.SearchProductMoreListAdapter;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.SearchListBean;
import com.galrizo.mall.contract.SearchListContract;
import com.galrizo.mall.model.SearchListModel;
import com.galrizo.mall.persenter.SearchListPersenter;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类型搜索更多Activity
 */
public class GoodsSearchListActivity extends BaseActivity<SearchListPersenter,SearchListModel> implements SearchListContract.View,View.OnClickListener{

    private String keyword;//搜索的关键字

    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private RecyclerView recyclerview;
    private SearchProductMoreListAdapter adapter_product;
    private List<ProductListBean.ProductBaseBean>  productList = new ArrayList<>();
    /**
     * The next page to request; it is advanced only after a full page of 10 arrives.
     */
    private int currentPage = 1;
    /**
     * Set once a page comes back with fewer than 10 items, and cleared only by reset.
     */
    private boolean isHasLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        keyword = getIntent().getStringExtra("keyword");

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setProductRecyclerView(recyclerview,productList);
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
                if (isHasLoad){
                    ToastUtils.showShortToast(GoodsSearchListActivity.this,"已加载全部数据");
                }else {
                    // Requests currentPage, which is already the next page because
                    // onSearchProductList advanced it after the last full page.
                    mPresenter.search_product_list(keyword,String.valueOf(currentPage));
                }
            }
        });
        // The first page is requested as soon as the view is built, with no user action.
        mPresenter.search_product_list(keyword,String.valueOf(currentPage));
    }

    /**
     * 刷新数据初始化页面
     */
    private void reset(){
        // The list is cleared and the adapter notified before the request is sent.
        isHasLoad = false;
        productList.clear();
        adapter_product.notifyDataSetChanged();
        // Resetting the page together with isHasLoad lets load-more work again after a refresh
        // that follows the last page.
        currentPage = 1;
        mPresenter.search_product_list(keyword,String.valueOf(currentPage));

    }

    private void setProductRecyclerView(RecyclerView recycler_view, final List<ProductListBean.ProductBaseBean> productList) {
        recycler_view.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_product = new SearchProductMoreListAdapter(this,productList);
        adapter_product.setHasStableIds(true);
        adapter_product.setOnItemClickListener(new SearchProductMoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent(GoodsSearchListActivity.this, GoodsDetailNewActivity.class);
                // The bean from the search result is passed as is, since it is already the type
                // the detail screen reads.
                intent.putExtra("bean",productList.get(position));
                startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter_product);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void back(View view){
        finish();
    }


    @Override
    public void onClick(View view) {

    }
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onSearchList(SearchListBean bean) {

    }

    @Override
    public void onSearchProductList(ProductListBean bean) {
        if (bean.getResultCode().equals("1")){
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            // For example, page 1 returning 10 items moves currentPage to 2, and page 2 returning
            // 4 items sets isHasLoad with currentPage left at 2.
            if (list.size() == 10){
                productList.addAll(list);
                adapter_product.notifyDataSetChanged();
                currentPage++;
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
            }else {
                productList.addAll(list);
                adapter_product.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoadMore(false);
                isHasLoad = true;
            }
        }else {
            // On failure currentPage is unchanged, so the next load-more asks for the same page
            // again.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
            ToastUtils.showShortToast(this,"获取商品列表失败");
        }
    }

    @Override
    public void onSearchArticalList(MiniListBean bean) {

    }


    @Override
    public void showErrorTip(String msg) {

    }
}
