/*
 * Lists the user's orders fetched with the argument "4" and lets each row open
 * ShowCommentActivity. It reuses the order-list presenter, model and layout, so it must implement
 * the whole OrderListContract.View. Callbacks this screen never triggers are left empty. onResume
 * reloads on every return to the foreground, and onOrderList refills the list shared with the
 * adapter in place.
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
import com.galrizo.mall.adapter.OrderNocommentListAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.contract.OrderListContract;
import com.galrizo.mall.model.OrderListModel;
import com.galrizo.mall.persenter.OrderListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderNoCommentListActivity extends BaseActivity<OrderListPersenter, OrderListModel> implements OrderListContract.View {


    private RecyclerView recyclerview;
    /**
     * Shared by reference with the adapter, so it is updated only with clear and addAll.
     */
    private List<OrderSingleListBean.OrderSingleBaseBean> orderList = new ArrayList<>();
    private OrderNocommentListAdapter adapter;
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

        // Empty-state view; tapping it closes the screen.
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
        // Re-fetched on each resume, so returning from ShowCommentActivity shows current data.
        mPresenter.get_order_list(SPHelper.getSuserId(), "4");
    }

    private void setRecyclerView(RecyclerView recycler_view, final List<OrderSingleListBean.OrderSingleBaseBean> orderList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);

        // 创建并设置Adapter
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderNocommentListAdapter(this, orderList);

        // The comment action is the only row action wired here; no cancel, pay or delete listeners
        // are set.
        adapter.setOnOrderCommentListener(new OrderNocommentListAdapter.OnOrderCommentListener() {
            @Override
            public void onOrderComment(int position) {
                Intent intent = new Intent(OrderNoCommentListActivity.this, ShowCommentActivity.class);
                // Passes only the first product of the order as the intent extra. An order with no
                // products throws IndexOutOfBoundsException here.
                intent.putExtra("bean", orderList.get(position).getOrdproList().get(0));
                startActivity(intent);
            }
        });

        recycler_view.setAdapter(adapter);

    }

    /**
     * Sums DJ times SL for each product, as a float. For example, DJ "12.5" with SL "2" plus DJ
     * "3" with SL "1" gives 28.0. An empty list returns 0, and a value that does not parse throws
     * NumberFormatException.
     */
    private float getTotalPrice(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList) {
        float total_price = 0;
        for (OrderSingleListBean.OrderSingleProductBaseBean baseBean : ordproList) {
            float price = Float.parseFloat(baseBean.getDJ());
            int number = Integer.parseInt(baseBean.getSL());
            float current_price = number * price;
            total_price += current_price;
        }
        return total_price;
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onOrderList(OrderSingleListBean bean) {
        // Only result code "1" replaces the rows; any other code leaves them and shows a toast.
        if (bean.getResultCode().equals("1")) {
            orderList.clear();
            orderList.addAll(bean.getResultList());
            adapter.notifyDataSetChanged();
            // The empty-state view is shown when a successful reply has no orders, hidden otherwise.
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
        // Success reloads with the same "4" argument so the list matches the server.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "订单已取消");
            mPresenter.get_order_list(SPHelper.getSuserId(), "4");
        } else {
            ToastUtils.showShortToast(this, "订单取消失败");
        }
    }

    /**
     * Delete and add-to-cart replies are ignored here, since this screen never sends those
     * requests.
     */
    @Override
    public void onDeleteOrder(BaseBean bean) {
    }

    @Override
    public void onConfirmOrder(BaseBean bean) {
        // Same reload-on-success handling as onCancelOrder.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已确认收货");
            mPresenter.get_order_list(SPHelper.getSuserId(), "4");
        } else {
            ToastUtils.showShortToast(this, "确认收货操作失败");
        }
    }

    @Override
    public void onAddCart(CartAddBean bean) {
    }

    /**
     * Progress and error hooks do nothing, so failures raised through them are not shown.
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
