/*
 * Shows the products of one category in a two-column grid, loading them page by page. newInstance
 * stores the category id in the arguments; initView reads it back and requests the page given by
 * currentPage. onClassifyProductList appends each page to productList and advances currentPage
 * only when a page of exactly 10 arrives. A shorter page or code "3" sets isHasLoad, and from then
 * on load-more shows a toast instead of requesting. A pull refresh runs reset, which empties the
 * list and starts again from page 1.
 */
package com.galrizo.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.ClassifyActivity;
import com.galrizo.mall.R;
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

public class ClassifyGoodsFragment extends BaseFragment<ProductListPersenter, ProductListModel> implements ProductListContract.View {

    private RecyclerView recyclerview;
    private List<ProductListBean.ProductBaseBean> productList = new ArrayList<>();
    private MainGoodsAdapter adapter;
    /**
     * The host must be a ClassifyActivity, or the cast in onAttach throws ClassCastException.
     */
    public ClassifyActivity activity;
    /**
     * The next page to request, starting at 1. It is incremented only after a full page of 10
     * items.
     */
    private int currentPage = 1;
    /**
     * Becomes true when a response shows there are no more pages; only reset sets it back to
     * false.
     */
    private boolean isHasLoad = false;
    private SwipeRefreshLoadLayout swipeRefreshLayout;

    private String id;


    public static ClassifyGoodsFragment newInstance(String id) {
        ClassifyGoodsFragment goodsDetailFragment = new ClassifyGoodsFragment();

        Bundle bundle = new Bundle();
        // Stored under "id"; initView reads it back with getString.
        bundle.putSerializable("id", id);
        goodsDetailFragment.setArguments(bundle);
        return goodsDetailFragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ClassifyActivity) context;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter; the category pages come back through
        // onClassifyProductList.
        mPresenter.setVM(this, mModel);
    }


    /**
     * Both the list and the page counter go back to their start before the request. Without this,
     * page 1 would be appended after the old rows.
     */
    private void reset() {
        isHasLoad = false;
        productList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.classify_product_list(id, String.valueOf(currentPage));
    }


    @Override
    protected void initView() {
        // getArguments() is null unless arguments were set, so this line needs the fragment to be
        // created through newInstance. The id must be read before any request, because every
        // request passes it.
        id = getArguments().getString("id");

        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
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
                if (isHasLoad) {
                    ToastUtils.showShortToast(getActivity(), "已加载全部数据");
                } else {
                    // Requests currentPage, which the last full page has already advanced. For
                    // example, after page 1 returned 10 items, this requests "2".
                    mPresenter.classify_product_list(id, String.valueOf(currentPage));
                }
            }
        });

        mPresenter.classify_product_list(id, String.valueOf(currentPage));
    }

    private void setRecyclerView(RecyclerView recycler_view, List<ProductListBean.ProductBaseBean> productList) {
        recycler_view.setHasFixedSize(true);
        // Two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new MainGoodsAdapter(getActivity(), productList);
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
    public void onProductList(ProductListBean bean) {

    }

    @Override
    public void onBannerList(ProductListBean bean) {

    }

    @Override
    public void onDicList(DicListBean bean) {

    }

    @Override
    public void onClassifyProductList(ProductListBean bean) {
        if (bean.getResultCode().equals("1")) {
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            // Exactly 10 items counts as a full page: it is appended and currentPage moves on. Any
            // other size is appended and marks the end. For example, if page 2 returns 4 items,
            // the list grows by 4 and isHasLoad becomes true.
            if (list.size() == 10) {
                productList.addAll(list);
                adapter.notifyDataSetChanged();
                currentPage++;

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
            // Code "3" appends what was returned and marks the end without moving the page
            // counter.
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            productList.addAll(list);
            adapter.notifyDataSetChanged();

            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
            isHasLoad = true;
        } else {
            // For any other code, the list, page counter and flag stay unchanged, so the next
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
