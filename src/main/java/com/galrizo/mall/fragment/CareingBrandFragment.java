/*
 * Shows the brand list for the current user as a vertical list, with pull-to-refresh and
 * load-more. initView builds the RecyclerView and adapter, wires the swipe layout, then asks the
 * presenter for the list using the user id from SPHelper. The presenter answers through
 * onBrandCareingList, which refills brandList, the list object the adapter reads. Refresh goes
 * through reset, which clears the list first; load-more sends the same request while isHasLoad is
 * false. Tapping a row opens BrandInfoActivity with a small detail bean built from that brand.
 */
package com.galrizo.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.BrandInfoActivity;
import com.galrizo.mall.CareingActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.CareingBrandListAdapter;
import com.galrizo.mall.bean.ActorListBean;
import com.galrizo.mall.bean.BrandListBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.contract.CareingContract;
import com.galrizo.mall.model.CareingModel;
import com.galrizo.mall.persenter.CareingPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class CareingBrandFragment extends BaseFragment<CareingPersenter, CareingModel> implements CareingContract.View {

    private RecyclerView recyclerview;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll,
     * never reassigned.
     */
    private List<BrandListBean.BrandBaseBean> brandList = new ArrayList<>();
    private CareingBrandListAdapter adapter_brand;
    public CareingActivity activity;

    private int currentPage = 1;
    /**
     * Load-more checks this flag; reset sets it to false.
     */
    private boolean isHasLoad = false;
    private String showCount = "10";
    private SwipeRefreshLoadLayout swipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CareingActivity, or this cast throws ClassCastException.
        activity = (CareingActivity) context;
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
        // Binds this view and the model to the presenter; brand results come back through
        // onBrandCareingList.
        mPresenter.setVM(this, mModel);
    }


    /**
     * Empties the list and notifies the adapter before the new request, so old rows do not stay on
     * screen while the response is pending.
     */
    private void reset() {
        isHasLoad = false;
        brandList.clear();
        adapter_brand.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.brand_careing_list(SPHelper.getSuserId());
    }


    @Override
    protected void initView() {
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Must run before the listeners and the first request, because reset and
        // onBrandCareingList use adapter_brand, which this call creates.
        setRecyclerView(recyclerview, brandList);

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
                    // Sends the same full-list request that the first load and refresh send; the
                    // response replaces the list rather than appending to it.
                    mPresenter.brand_careing_list(SPHelper.getSuserId());
                }
            }
        });

        // First load when the view is built; the result arrives in onBrandCareingList.
        mPresenter.brand_careing_list(SPHelper.getSuserId());
    }

    private void setRecyclerView(RecyclerView recycler_view, final List<BrandListBean.BrandBaseBean> brandList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_brand = new CareingBrandListAdapter(getActivity(), brandList);
        adapter_brand.setOnItemClickListener(new CareingBrandListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The target screen takes a ProductDetailBaseBean, so one is built holding only
                // the brand's CH_NAME (as CPPP) and BRAND_INFO_ID. It is passed under the key
                // "bean"; its other fields keep their defaults.
                ProductDetailBean.ProductDetailBaseBean baseBean = new ProductDetailBean.ProductDetailBaseBean();
                BrandListBean.BrandBaseBean brandBaseBean = brandList.get(position);
                baseBean.setCPPP(brandBaseBean.getCH_NAME());
                baseBean.setBRAND_INFO_ID(brandBaseBean.getBRAND_INFO_ID());
                Intent intent = new Intent(getActivity(), BrandInfoActivity.class);
                intent.putExtra("bean", baseBean);
                getActivity().startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter_brand);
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

    /**
     * Left empty: this view shows brands only, but the shared contract requires this callback.
     */
    @Override
    public void onActorCareingList(ActorListBean bean) {
    }

    @Override
    public void onBrandCareingList(BrandListBean bean) {
        // Codes "1" and "3" both replace brandList with the response and stop both indicators.
        // Unlike the actor view, code "3" does not change isHasLoad here.
        if (bean.getResultCode().equals("1")) {
            List<BrandListBean.BrandBaseBean> list = bean.getResultList();

            brandList.clear();
            brandList.addAll(list);

            adapter_brand.notifyDataSetChanged();

            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        } else if (bean.getResultCode().equals("3")) {
            List<BrandListBean.BrandBaseBean> list = bean.getResultList();

            brandList.clear();
            brandList.addAll(list);

            adapter_brand.notifyDataSetChanged();

            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        } else {
            // On any other code the list is left as it is, and the refresh and load-more indicators
            // are stopped.
            ToastUtils.showShortToast(getActivity(), "获取微刊列表失败");
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }
    }
}
