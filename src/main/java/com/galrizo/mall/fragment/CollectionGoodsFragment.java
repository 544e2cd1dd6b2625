/*
 * Shows the products from a collection list in a two-column grid, loaded through the presenter for
 * the user id from SPHelper. initView builds the grid and adapter, sends pull-to-refresh to reset,
 * and sends the first request. onGoodsCollectionList swaps the result into productList and stops
 * the swipe indicators. The adapter holds the same productList object, so every change to it is
 * followed by notifyDataSetChanged. onAttach needs the host to be a CollectionActivity.
 */
package com.galrizo.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.CollectionActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.MainGoodsAdapter;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.CollectionContract;
import com.galrizo.mall.model.CollectionModel;
import com.galrizo.mall.persenter.CollectionPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionGoodsFragment extends BaseFragment<CollectionPersenter, CollectionModel> implements CollectionContract.View {

    public CollectionActivity activity;
    private RecyclerView recyclerview;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private MainGoodsAdapter adapter;
    /**
     * The adapter receives this same instance in setRecyclerView, so the list is changed in place
     * with clear and addAll and never reassigned.
     */
    private List<ProductListBean.ProductBaseBean> productList = new ArrayList<>();
    private int currentPage = 1;
    private boolean isHasLoad = false; //是否已加载过数据

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than CollectionActivity.
        activity = (CollectionActivity) context;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its view and mModel as its model, before initView
        // and reset send requests through mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Creates adapter, so it has to run before reset or onGoodsCollectionList can call
        // adapter.notifyDataSetChanged.
        setRecyclerView(recyclerview, productList);
        swipeRefreshLayout = (SwipeRefreshLoadLayout) rootView.findViewById(R.id.recycler_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });

        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {

            }
        });

        // The initial load uses the same request as pull-to-refresh, with no page argument.
        mPresenter.goods_collection_list(SPHelper.getSuserId());
    }



    private void reset() {
        isHasLoad = false;
        // Clearing and notifying before the request empties the grid at once, rather than leaving
        // old items on screen while the new list loads.
        productList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;

        mPresenter.goods_collection_list(SPHelper.getSuserId());
    }


    private void setRecyclerView(RecyclerView recycler_view, List<ProductListBean.ProductBaseBean> productList) {
        recycler_view.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter = new MainGoodsAdapter(getActivity(), productList);
        adapter.setHasStableIds(true);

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

    @Override
    public void onGoodsCollectionList(ProductListBean bean) {
        // Result codes "1" and "3" both count as success; for example, code "3" with four items
        // replaces whatever is shown with those four, while any other code keeps the old items and
        // shows a toast.
        if (bean.getResultCode().equals("1") || bean.getResultCode().equals("3")) {
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();

            // Clear before addAll, so a second response replaces the list and does not append
            // duplicates.
            productList.clear();
            productList.addAll(list);
            adapter.notifyDataSetChanged();
            // On success both the refresh and load-more indicators are turned off; the failure
            // branch only stops refreshing.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        } else {
            ToastUtils.showShortToast(getActivity(),"获取商品列表失败");
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onArticalCollectionList(MiniListBean baseBean) {

    }
}
