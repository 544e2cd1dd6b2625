/*
 * Shows the current user's artical collection list as a vertical list that a pull refresh reloads.
 * initView builds the RecyclerView and adapter, wires the swipe layout, then asks the presenter
 * for the list using the user id from SPHelper. The presenter answers through
 * onArticalCollectionList, which replaces the contents of articalList, the list object the adapter
 * reads. Tapping a row opens MiniDetailActivity with that row's bean.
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
import com.galrizo.mall.CollectionActivity;
import com.galrizo.mall.MiniDetailActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.SearchArticalMoreListAdapter;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.CollectionContract;
import com.galrizo.mall.model.CollectionModel;
import com.galrizo.mall.persenter.CollectionPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionArticalFragment extends BaseFragment<CollectionPersenter, CollectionModel> implements CollectionContract.View {

    private RecyclerView recyclerview;
    /**
     * The adapter holds this same list object, so it is refilled in place rather than reassigned.
     */
    private List<MiniListBean.MiniBaseBean> articalList = new ArrayList<>();
    private SearchArticalMoreListAdapter adapter_artical;
    public CollectionActivity activity;

    private int currentPage = 1;
    private boolean isHasLoad = false;
    private String showCount = "10";
    private SwipeRefreshLoadLayout swipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CollectionActivity, or this cast throws ClassCastException.
        activity = (CollectionActivity) context;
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
        // Binds this view and the model to the presenter; the list comes back through
        // onArticalCollectionList.
        mPresenter.setVM(this, mModel);
    }


    /**
     * Empties the list and notifies the adapter before the request, so old rows do not stay on
     * screen while the response is pending.
     */
    private void reset() {
        isHasLoad = false;
        articalList.clear();
        adapter_artical.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.artical_collection_list(SPHelper.getSuserId());
    }


    @Override
    protected void initView() {
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Must run before the first request, because onArticalCollectionList uses adapter_artical,
        // which this call creates.
        setRecyclerView(recyclerview, articalList);

        swipeRefreshLayout = (SwipeRefreshLoadLayout) rootView.findViewById(R.id.recycler_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            // Load-more sends no request here; only the first load and a pull refresh fetch the
            // list.
            @Override
            public void loadMore() {
            }
        });

        // First load when the view is built.
        mPresenter.artical_collection_list(SPHelper.getSuserId());
    }

    private void setRecyclerView(RecyclerView recycler_view, final List<MiniListBean.MiniBaseBean> articalList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_artical = new SearchArticalMoreListAdapter(getActivity(), articalList);
        // The position indexes articalList, the same list the adapter displays, so it picks the
        // tapped bean.
        adapter_artical.setOnItemClickListener(new SearchArticalMoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), MiniDetailActivity.class);
                // The item is passed under the key "bean".
                intent.putExtra("bean", articalList.get(position));
                startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter_artical);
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
     * Left empty: this view shows articals only, but the shared contract requires this callback.
     */
    @Override
    public void onGoodsCollectionList(ProductListBean bean) {

    }

    @Override
    public void onArticalCollectionList(MiniListBean bean) {
        // Codes "1" and "3" are handled the same way: the response replaces the whole list, and
        // both indicators stop.
        if (bean.getResultCode().equals("1") || bean.getResultCode().equals("3")) {
            List<MiniListBean.MiniBaseBean> list = bean.getResultList();

            articalList.clear();
            articalList.addAll(list);

            adapter_artical.notifyDataSetChanged();

            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        } else {
            // On failure the list is left as it is, and the refresh indicators are stopped.
            ToastUtils.showShortToast(getActivity(), "获取微刊列表失败");
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }
    }
}
