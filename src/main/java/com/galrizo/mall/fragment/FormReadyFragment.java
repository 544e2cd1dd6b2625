/*
 * Lists order entries for the user id from SPHelper, the host's meeting id and keyword, and an
 * optional id given through newInstance. initView builds a vertical list and sends
 * order_form_ready_list. onOrderFormReadyList replaces readyList with the result and, for the
 * fragment with no id, also copies it into the host activity's readyList. A long press on a row
 * opens a confirm dialog that deletes that entry by its RCART_ID. onOrderFormDeleteReady then
 * reloads the list. search reloads with a keyword from the caller.
 */
package com.galrizo.mall.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.OrderFormReadyActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.adapter.OrderFormReadyAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormReadyListBean;
import com.galrizo.mall.contract.OrderFormReadyListContract;
import com.galrizo.mall.model.OrderFormReadyListModel;
import com.galrizo.mall.persenter.OrderFormReadyListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class FormReadyFragment extends BaseFragment<OrderFormReadyListPersenter, OrderFormReadyListModel> implements OrderFormReadyListContract.View {

	public OrderFormReadyActivity activity;
	private LinearLayout layout_no_goods;
	private RecyclerView recyclerview;
	private OrderFormReadyAdapter adapter;

	/**
	 * Shared by reference with OrderFormReadyAdapter, so it is changed in place and followed by
	 * notifyDataSetChanged.
	 */
	private List<OrderFormReadyListBean.OrderFormReadyBaseBean> readyList = new ArrayList<>();

	private String id;

	public static FormReadyFragment newInstance(String id) {
		FormReadyFragment goodsDetailFragment = new FormReadyFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("id", id);
		goodsDetailFragment.setArguments(bundle);
		return goodsDetailFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host is not an OrderFormReadyActivity.
		activity = (OrderFormReadyActivity) context;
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
		mPresenter.setVM(this, mModel);
	}

	@Override
	protected void initView() {
		// The id may be null or empty; onOrderFormReadyList uses TextUtils.isEmpty to treat both
		// cases as no id.
		id = getArguments().getString("id");

		layout_no_goods = (LinearLayout) rootView.findViewById(R.id.layout_no_goods);
		recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);

		setRecyclerView(recyclerview, readyList);

		// The first load uses activity.keyword; activity is already set because onAttach runs
		// before the view is created.
		mPresenter.order_form_ready_list(SPHelper.getSuserId(), activity.baseBean.getORDERMEETING_ID(), activity.keyword, id);
	}

	private void setRecyclerView(RecyclerView recycler_view, List<OrderFormReadyListBean.OrderFormReadyBaseBean> readyList) {
		recycler_view.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recycler_view.setLayoutManager(linearLayoutManager);
		recycler_view.setItemAnimator(new DefaultItemAnimator());

		adapter = new OrderFormReadyAdapter(getActivity(), readyList);
		adapter.setHasStableIds(true);

		// The position from the adapter is taken as an index into readyList when deleting.
		adapter.setOnItemLongClickListener(new OrderFormReadyAdapter.OnItemLongClickListener() {
			@Override
			public void onItemLongClick(int position) {
				delCart(position);
			}
		});

		recycler_view.setAdapter(adapter);
	}

	/**
	 * 删除备选订单
	 */
	private void delCart(final int position) {
		// The dialog uses R.style.AlertDialogCustomStyle2; positive deletes, negative only closes.
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustomStyle2);
		builder.setMessage("确定要删除该备选订单吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is dismissed before the delete request is sent, so it does not wait
				// for the response.
				dialog.dismiss();

				// readyList.get(position) runs when the confirm button is pressed, so the entry
				// read is whatever sits at that index at that moment.
				mPresenter.form_order_delete_ready(readyList.get(position).getRCART_ID());
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		Dialog dialog = builder.create();
		dialog.show();


	}

	/**
	 * Clears and notifies first so old rows vanish while the keyword query runs; the host's
	 * keyword field is left unchanged.
	 */
	public void search(String keyword) {
		readyList.clear();
		adapter.notifyDataSetChanged();
		mPresenter.order_form_ready_list(SPHelper.getSuserId(), activity.baseBean.getORDERMEETING_ID(), keyword, id);
	}

	



	@Override
	public void onOrderFormReadyList(OrderFormReadyListBean baseBean) {
		// Only result code "1" counts as success; other codes keep the shown rows and show a
		// toast.
		if (baseBean.getResultCode().equals("1")) {
			List<OrderFormReadyListBean.OrderFormReadyBaseBean> list = baseBean.getResultList();
			// Only the fragment created without an id copies its result into the host's readyList,
			// replacing the host's previous contents.
			if (TextUtils.isEmpty(id)) {
				activity.readyList.clear();
				activity.readyList.addAll(list);
			}
			// Clear then addAll replaces the list, so a reload after a delete shows no duplicate
			// rows.
			readyList.clear();
			readyList.addAll(list);
			adapter.notifyDataSetChanged();
			// The empty-state layout follows the size of this response, for example zero rows
			// shows layout_no_goods and hides nothing else.
			if (list.size()==0) {
				layout_no_goods.setVisibility(View.VISIBLE);
			}else{
				layout_no_goods.setVisibility(View.GONE);
			}
		}else {
			ToastUtils.showShortToast(getActivity(), "获取数据失败");
		}
	}

	@Override
	public void onOrderFormDeleteReady(BaseBean baseBean) {
		if (baseBean.getResultCode().equals("1")) {
			ToastUtils.showShortToast(getActivity(), "该备选订单已删除");
			// On success the list is reloaded with activity.keyword and id, not with a keyword
			// last passed to search.
			mPresenter.order_form_ready_list(SPHelper.getSuserId(), activity.baseBean.getORDERMEETING_ID(), activity.keyword, id);
		}else {
			// On failure nothing is reloaded and the deleted row stays visible.
			ToastUtils.showShortToast(getActivity(), "删除商品失败");
		}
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

}
