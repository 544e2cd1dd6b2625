/*
 * Shows a vertical list of cart form rows backed by readyList through OrderFormDetailAdapter.
 * initView binds the views, builds the list, then fills it with five default-constructed beans and
 * refreshes the adapter once. onAttach needs the host to be an OrderFormDetailListActivity.
 */
package com.galrizo.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.xusangbo.basemoudle.base.BaseFragment;
import com.galrizo.mall.OrderFormDetailListActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.OrderFormDetailAdapter;
import com.galrizo.mall.bean.CartFormListBean;

import java.util.ArrayList;
import java.util.List;

public class FormDetailFragment extends BaseFragment {

	public OrderFormDetailListActivity activity;
	private LinearLayout layout_no_goods;
	private RecyclerView recyclerview;
	private OrderFormDetailAdapter adapter;

	/**
	 * The adapter holds this instance by reference, so adding to it here is what the RecyclerView
	 * displays.
	 */
	private List<CartFormListBean.CartListBaseBean> readyList = new ArrayList<>();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException under any other host activity.
		activity = (OrderFormDetailListActivity) context;
	}

	@Override
	protected void getBundleExtras(Bundle bundle) {
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_order_form_ready;
	}

	@Override
	public void initPresenter() {

	}

	@Override
	protected void initView() {
		layout_no_goods = (LinearLayout) rootView.findViewById(R.id.layout_no_goods);
		recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);

		// The adapter is created here, before the loop, so the notifyDataSetChanged call after the
		// loop has a target.
		setRecyclerView(recyclerview, readyList);

		//placeholder data
		for (int i=0; i<5; i++) {
			// Each bean is built with its no-argument constructor and no fields set, so every row
			// shows the bean's default values.
			CartFormListBean.CartListBaseBean bean = new CartFormListBean.CartListBaseBean();

			readyList.add(bean);
		}
		// A single notify after all five adds redraws the whole list in one pass.
		adapter.notifyDataSetChanged();
	}

	private void setRecyclerView(RecyclerView recycler_view, List<CartFormListBean.CartListBaseBean> readyList) {
		recycler_view.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recycler_view.setLayoutManager(linearLayoutManager);
		recycler_view.setItemAnimator(new DefaultItemAnimator());

		adapter = new OrderFormDetailAdapter(getActivity(), readyList);
		adapter.setHasStableIds(true);

		recycler_view.setAdapter(adapter);
	}

}
