/*
 * Lists order search results in a three-column grid for one id given through newInstance. initView
 * reads that id, builds the grid, sends pull-to-refresh to reset and calls reset for the first
 * load. reset and search both empty searchList and call form_order_search_list with a keyword, the
 * meeting id from the host's baseBean and the id. The two result callbacks append the returned
 * items into searchList and show layout_no_goods when a response holds no items. The host must be
 * an OrderFormSearchNewActivity, whose keyword and baseBean are read during initView.
 */
package com.galrizo.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.OrderFormSearchNewActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.OrderSearchAdapter;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormSearchContract;
import com.galrizo.mall.model.OrderFormSearchModel;
import com.galrizo.mall.persenter.OrderFormSearchPersenter;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class FormGoodsFragment extends BaseFragment<OrderFormSearchPersenter, OrderFormSearchModel> implements OrderFormSearchContract.View {

	public OrderFormSearchNewActivity activity;
	private RecyclerView recyclerview;
	private OrderSearchAdapter adapter;
	private SwipeRefreshLoadLayout swipeRefreshLayout;
	private LinearLayout layout_no_goods;
	private List<OrderSearchListBean.OrderSearchBasebBean> searchList = new ArrayList<>();

	private String id;

	/**
	 * Stores id under "id" with putSerializable; a String is Serializable, so getString in
	 * initView reads it back unchanged.
	 */
	public static FormGoodsFragment newInstance(String id) {
		FormGoodsFragment goodsDetailFragment = new FormGoodsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("id", id);
		goodsDetailFragment.setArguments(bundle);
		return goodsDetailFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Set in onAttach, which Android calls before the view is created, so initView and
		// setRecyclerView can read activity.baseBean.
		activity = (OrderFormSearchNewActivity) context;
	}

	@Override
	protected void getBundleExtras(Bundle bundle) {

	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_order_form_search;
	}

	@Override
	public void initPresenter() {
		mPresenter.setVM(this, mModel);
	}

	@Override
	protected void initView() {
		// getArguments is non-null only when the fragment was created through newInstance.
		id = getArguments().getString("id");
		layout_no_goods = (LinearLayout) rootView.findViewById(R.id.layout_no_goods);
		recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
		setRecyclerView(recyclerview, searchList);

		swipeRefreshLayout = (SwipeRefreshLoadLayout) rootView.findViewById(R.id.recycler_swipe);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reruns the query with activity.keyword, not the last keyword
				// passed to search.
				reset();
			}
		});

		swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
			@Override
			public void loadMore() {

			}
		});

		reset();
	}

	private void reset() {
		// The result callbacks append rather than replace, so the list has to be emptied here
		// before each request.
		searchList.clear();
		adapter.notifyDataSetChanged();
		mPresenter.form_order_search_list(activity.keyword, activity.baseBean.getORDERMEETING_ID(), id);
	}

	private void setRecyclerView(RecyclerView recycler_view, List<OrderSearchListBean.OrderSearchBasebBean> searchList) {
		recycler_view.setHasFixedSize(true);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
		recycler_view.setLayoutManager(gridLayoutManager);
		recycler_view.setItemAnimator(new DefaultItemAnimator());

		// The adapter also receives the host's baseBean object, so it depends on the activity
		// being attached first.
		adapter = new OrderSearchAdapter(getActivity(), searchList, activity.baseBean);
		adapter.setHasStableIds(true);
		recycler_view.setAdapter(adapter);
	}

	/**
	 * Same as reset but takes the keyword from the caller; the host's keyword field is not
	 * updated.
	 */
	public void search(String keyword) {
		searchList.clear();
		adapter.notifyDataSetChanged();
		mPresenter.form_order_search_list(keyword, activity.baseBean.getORDERMEETING_ID(), id);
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
	public void onOrderFormList(OrderSearchListBean baseBean) {
		// Only result code "1" counts as success here.
		if (baseBean.getResultCode().equals("1")) {
			List<OrderSearchListBean.OrderSearchBasebBean> list = baseBean.getResultList();
			// Appends to searchList; it stays free of stale rows only because reset and search
			// cleared it before the request.
			searchList.addAll(list);
			adapter.notifyDataSetChanged();
			swipeRefreshLayout.setRefreshing(false);
			swipeRefreshLayout.setLoadMore(false);
			// Checks the size of this response, not of searchList, to choose between the
			// empty-state layout and the grid.
			if (list.size()==0) {
				layout_no_goods.setVisibility(View.VISIBLE);
			}else{
				layout_no_goods.setVisibility(View.GONE);
			}
		}else {
			// On failure only the refresh spinner stops; layout_no_goods keeps the visibility it
			// had before.
			swipeRefreshLayout.setRefreshing(false);
			ToastUtils.showShortToast(getActivity(), "获取数据失败");
		}
	}

	@Override
	public void onOrderFormClassify(DicListBean baseBean) {

	}

	@Override
	public void onOrderFormSearchList(OrderSearchListBean baseBean) {
		// Handled the same way as onOrderFormList: append, notify, stop both indicators, toggle
		// the empty state.
		if (baseBean.getResultCode().equals("1")) {
			List<OrderSearchListBean.OrderSearchBasebBean> list = baseBean.getResultList();

			searchList.addAll(list);
			adapter.notifyDataSetChanged();

			swipeRefreshLayout.setRefreshing(false);
			swipeRefreshLayout.setLoadMore(false);
			if (list.size()==0) {
				layout_no_goods.setVisibility(View.VISIBLE);
			}else{
				layout_no_goods.setVisibility(View.GONE);
			}
		}else {
			swipeRefreshLayout.setRefreshing(false);
			ToastUtils.showShortToast(getActivity(), "获取数据失败");
		}
	}

}
