/*
 * Shows the actor list for the current user as a vertical list, with pull-to-refresh and
 * load-more. initView builds the RecyclerView and adapter, wires the swipe layout, then asks the
 * presenter for the list using the user id from SPHelper. The presenter answers through
 * onActorCareingList, which refills actorList, the list object the adapter reads. Refresh goes
 * through reset, and load-more sends the same request. isHasLoad is set when a response has code
 * "3", and from then on load-more shows a toast instead of sending a request, until reset clears
 * the flag. Tapping a row opens MiniListActivity for that row's SUSER_ID.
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
import com.galrizo.mall.CareingActivity;
import com.galrizo.mall.MiniListActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.CareingActorListAdapter;
import com.galrizo.mall.bean.ActorListBean;
import com.galrizo.mall.bean.BrandListBean;
import com.galrizo.mall.contract.CareingContract;
import com.galrizo.mall.model.CareingModel;
import com.galrizo.mall.persenter.CareingPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class CareingActorFragment extends BaseFragment<CareingPersenter, CareingModel> implements CareingContract.View {

    private RecyclerView recyclerview;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<ActorListBean.ActorBaseBean> actorList = new ArrayList<>();
    private CareingActorListAdapter adapter_actor;
    public CareingActivity activity;

    private int currentPage = 1;
    /**
     * Becomes true when a response has code "3". Only reset sets it back to false.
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
        // Binds this view and the model to the presenter; request results come back through the
        // CareingContract.View callbacks below.
        mPresenter.setVM(this, mModel);
    }


    /**
     * Empties the list and notifies the adapter before the new request, so rows from before the
     * refresh are not shown while the response is pending.
     */
    private void reset() {
        isHasLoad = false;
        actorList.clear();
        adapter_actor.notifyDataSetChanged();
        currentPage = 1;
        mPresenter.actor_careing_list(SPHelper.getSuserId());
    }


    @Override
    protected void initView() {
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Must run before the listeners and the first request, because reset and
        // onActorCareingList use adapter_actor, which this call creates.
        setRecyclerView(recyclerview, actorList);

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
                // After a code "3" response, load-more only shows the toast and sends no request.
                if (isHasLoad) {
                    ToastUtils.showShortToast(getActivity(), "已加载全部数据");
                } else {
                    mPresenter.actor_careing_list(SPHelper.getSuserId());
                }
            }
        });

        // First load when the view is built; the result arrives in onActorCareingList.
        mPresenter.actor_careing_list(SPHelper.getSuserId());

    }

    private void setRecyclerView(RecyclerView recycler_view, final List<ActorListBean.ActorBaseBean> actorList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter_actor = new CareingActorListAdapter(getActivity(), actorList);
        adapter_actor.setOnItemClickListener(new CareingActorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes actorList, the same list the adapter displays, so it maps
                // straight to the tapped bean; its SUSER_ID is passed under the key "zzid".
                Intent intent = new Intent(getActivity(), MiniListActivity.class);
                intent.putExtra("zzid", actorList.get(position).getSUSER_ID());
                getActivity().startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter_actor);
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
    public void onActorCareingList(ActorListBean bean) {
        // Codes "1" and "3" both replace the whole list with the response, and only "3" marks
        // loading as finished. Any other code leaves the list as it was and stops both indicators.
        if (bean.getResultCode().equals("1")) {
            List<ActorListBean.ActorBaseBean> list = bean.getResultList();

            actorList.clear();
            actorList.addAll(list);

            adapter_actor.notifyDataSetChanged();

            // Stops both indicators, because either a pull refresh or a load-more could have sent
            // the request.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        } else if (bean.getResultCode().equals("3")) {
            List<ActorListBean.ActorBaseBean> list = bean.getResultList();

            actorList.clear();
            actorList.addAll(list);

            adapter_actor.notifyDataSetChanged();

            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
            // From here on, load-more only shows a toast until a pull refresh runs reset.
            isHasLoad = true;
        } else {
            ToastUtils.showShortToast(getActivity(), "获取微刊列表失败");
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }
    }

    /**
     * Left empty: this view shows actors only, but the shared contract requires this callback.
     */
    @Override
    public void onBrandCareingList(BrandListBean bean) {

    }
}
