/*
 * Lists the user's orders fetched with the argument "2" and lets each row open PayActivity. It
 * reuses the order-list presenter, model and layout. Only the pay listener is wired, and callbacks
 * this screen never triggers are empty. onResume reloads on every return, and onOrderList refills
 * the adapter's list in place, showing the empty-state view when nothing comes back.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.OrderNopayListAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.OrderAddBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.contract.OrderListContract;
import com.galrizo.mall.model.OrderListModel;
import com.galrizo.mall.persenter.OrderListPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OrderNoPayListActivity extends BaseActivity<OrderListPersenter, OrderListModel> implements OrderListContract.View {


    private RecyclerView recyclerview;
    /**
     * The same object is given to the adapter, so it is only ever mutated, never reassigned.
     */
    private List<OrderSingleListBean.OrderSingleBaseBean> orderList = new ArrayList<>();
    private OrderNopayListAdapter adapter;
    private LinearLayout layout_no_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Both views must be set before the first onOrderList reply, which uses them directly.
        layout_no_order = findViewById(R.id.layout_no_order);
        layout_no_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, orderList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume means paying in PayActivity and coming back re-fetches the list.
        mPresenter.get_order_list(SPHelper.getSuserId(), "2");
    }

    private void setRecyclerView(RecyclerView recycler_view, final List<OrderSingleListBean.OrderSingleBaseBean> orderList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);

        // 创建并设置Adapter
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderNopayListAdapter(this, orderList);
        adapter.setOnOrderPayListener(new OrderNopayListAdapter.OnOrderPayListener() {
            @Override
            public void onOrderPay(int position) {
                OrderSingleListBean.OrderSingleBaseBean orderSingleBaseBean = orderList.get(position);
                OrderAddBean.OrderAddBaseBean bean = new OrderAddBean.OrderAddBaseBean();

                // The fee from SPHelper.getJcyf applies only below the SPHelper.getMryf threshold.
                // For example, with a threshold of "99", a total of 80 carries the fee, while a
                // total of 99 or more gives yf "0".
                float total_price = Utils.orderTotal(orderSingleBaseBean.getOrdproList());
                int jcyf = 0;
                if (total_price < Float.parseFloat(SPHelper.getMryf())) {
                    jcyf = Integer.parseInt(SPHelper.getJcyf());
                }
                // The goods total and the fee are sent separately, together with the order's
                // ORDER_ID and pay type "2".
                bean.setTotal(String.valueOf(Utils.orderTotal(orderSingleBaseBean.getOrdproList())));
                bean.setYf(String.valueOf(jcyf));
                bean.setZfdh(orderSingleBaseBean.getOrderObj().getORDER_ID());
                bean.setPayType("2");
                Intent intent = new Intent(OrderNoPayListActivity.this, PayActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });

        recycler_view.setAdapter(adapter);


    }


    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onOrderList(OrderSingleListBean bean) {
        // Any result code other than "1" keeps the old rows and shows a toast.
        if (bean.getResultCode().equals("1")) {
            orderList.clear();
            orderList.addAll(bean.getResultList());
            adapter.notifyDataSetChanged();
            if (orderList.size() == 0) {
                layout_no_order.setVisibility(View.VISIBLE);
            } else {
                layout_no_order.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShortToast(this, "获取订单失败");
        }
    }

    /**
     * Empty because this screen never requests that list.
     */
    @Override
    public void onOrderList2(OrderSingleListBean bean) {
    }

    @Override
    public void onCancelOrder(BaseBean bean) {
        // Success reloads with the same "2" argument.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "订单已取消");
            mPresenter.get_order_list(SPHelper.getSuserId(), "2");
        } else {
            ToastUtils.showShortToast(this, "订单取消失败");
        }
    }

    /**
     * Delete and add-to-cart replies are ignored because no such requests start here.
     */
    @Override
    public void onDeleteOrder(BaseBean bean) {
    }

    @Override
    public void onConfirmOrder(BaseBean bean) {
        // Same reload-on-success handling as cancel.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已确认收货");
            mPresenter.get_order_list(SPHelper.getSuserId(), "2");
        } else {
            ToastUtils.showShortToast(this, "确认收货操作失败");
        }
    }

    @Override
    public void onAddCart(CartAddBean bean) {
    }

    /**
     * Loading and error hooks are intentionally empty here, so nothing is shown for them.
     */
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
