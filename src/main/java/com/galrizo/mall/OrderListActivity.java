/*
 * Shows the signed-in user's orders in a RecyclerView and turns each per-row action from the
 * adapter (cancel, confirm receipt, delete, logistics info, pay, buy again) into a presenter call
 * or a new screen. The list is requested on every onResume and again after each successful cancel,
 * delete or confirm. onOrderList refills orderList in place, and that same list backs the adapter.
 * Cancel, delete and confirm each show a yes/no dialog first and read the order id by position
 * only when the user accepts. Buy again sends one add_cart per product line and counts the
 * successful replies in index, finishing the activity once the count reaches that order's product
 * count.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.OrderListAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.OrderAddBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.contract.OrderListContract;
import com.galrizo.mall.model.OrderListModel;
import com.galrizo.mall.persenter.OrderListPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity<OrderListPersenter, OrderListModel>
        implements OrderListContract.View {

    private LinearLayout layout_no_order;
    private RecyclerView recyclerview;
    private OrderListAdapter adapter;
    /**
     * This instance is handed to the adapter in setRecyclerView, so it is cleared and refilled
     * rather than reassigned, which keeps the adapter in step with it.
     */
    private List<OrderSingleListBean.OrderSingleBaseBean> orderList = new ArrayList<>();

    /**
     * Number of successful add-to-cart replies in the current buy-again round; reset to 0 before
     * each round starts.
     */
    private int index = 0;
    /**
     * Row whose products are being re-added; onAddCart reads that order's product count from this
     * position.
     */
    private int buy_again_position = 0;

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
        ImageView no_order = (ImageView) findViewById(R.id.no_order);
        UIResize.setLinearResizeUINew3(no_order, 64, 64);

        //没有订单
        layout_no_order = (LinearLayout) findViewById(R.id.layout_no_order);
        // Tapping the empty-state view closes the screen.
        layout_no_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //订单列表数据
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Creates the adapter here, before any onOrderList reply can arrive, because that callback
        // calls adapter.notifyDataSetChanged.
        setRecyclerView(recyclerview, orderList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume picks up changes made elsewhere, for example after returning
        // from PayActivity.
        mPresenter.get_order_list(SPHelper.getSuserId(), "");
    }

    /**
     * Wires every adapter callback to this activity; each callback receives a row position that
     * indexes the shared orderList.
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<OrderSingleListBean.OrderSingleBaseBean> orderList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderListAdapter(this, orderList);
        adapter.setOnOrderCancelListener(new OrderListAdapter.OnOrderCancelListener() {
            @Override
            public void onOrderCancel(int position) {
                cancelOrder(position);
            }
        });
        adapter.setOnOrderConfirmListener(new OrderListAdapter.OnOrderConfirmListener() {
            @Override
            public void onOrderConfirm(int position) {
                confirmOrder(position);
            }
        });
        adapter.setOnOrderInfoListener(new OrderListAdapter.OnOrderInfoListener() {
            @Override
            public void onOrderInfo(int position) {
                orderWlInfo(position);
            }
        });
        adapter.setOnBuyAgainListner(new OrderListAdapter.OnBuyAgainListner() {
            @Override
            public void onBuyAgain(int position) {
                // Position and counter are set before any add_cart call goes out, so that each
                // reply is counted against this order.
                buy_again_position = position;
                index = 0;
                add_to_cart(orderList.get(position));
            }
        });
        adapter.setOnOrderPayListener(new OrderListAdapter.OnOrderPayListener() {
            @Override
            public void onOrderPay(int position) {
                OrderSingleListBean.OrderSingleBaseBean bean = orderList.get(position);
                OrderAddBean.OrderAddBaseBean b = new OrderAddBean.OrderAddBaseBean();
                int extra_fee = 0;
                // When the products' total is below the number stored by getMryf, the whole-number
                // value from getJcyf becomes the extra fee. For example, with a total of 80 and 99
                // stored, extra_fee takes the getJcyf value; with a total of 120 it stays 0. Both
                // stored strings must parse, or a NumberFormatException is thrown.
                if(Utils.orderTotal(bean.getOrdproList()) < Float.parseFloat(SPHelper.getMryf())){
                    extra_fee = Integer.parseInt(SPHelper.getJcyf());
                }
                // The total is recomputed from the product lines, not read from the order, and is
                // sent as a string together with the fee, the order id and the constant pay type
                // "2".
                b.setTotal(String.valueOf(Utils.orderTotal(bean.getOrdproList())));
                b.setYf(String.valueOf(extra_fee));
                b.setZfdh(bean.getOrderObj().getORDER_ID());
                b.setPayType("2");
                Intent intent = new Intent(OrderListActivity.this, PayActivity.class);
                intent.putExtra("bean", b);
                startActivity(intent);
            }
        });
        adapter.setOnDeleteOrderListner(new OrderListAdapter.OnDeleteOrderListner() {
            @Override
            public void onDeleteOrder(int position) {
                deleteOrder(position);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    //再次购买
    public void add_to_cart(OrderSingleListBean.OrderSingleBaseBean b) {
        for (OrderSingleListBean.OrderSingleProductBaseBean bean : b.getOrdproList()) {
            mPresenter.add_cart(SPHelper.getSuserId(), "", bean.getPRODUCTID(), bean.getPRODUCTNAME(),
                    bean.getCPGS(), bean.getYS(), bean.getCPGG(), bean.getSL(), bean.getDJ(), bean.getCptx());
        }

    }

    /**
     * Read-only dialog that shows the order's WLDH and WLGS values, with a single button that
     * closes it.
     */
    private void orderWlInfo(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("物流信息");
        builder.setMessage("物流单号：" + orderList.get(position).getOrderObj().getWLDH() +
                "\n物流公司：" + orderList.get(position).getOrderObj().getWLGS());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The order id is looked up when the user confirms, not when the dialog opens. A successful
     * reply arrives in onCancelOrder, which reloads the list.
     */
    private void cancelOrder(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要取消该订单吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.cancel_order(orderList.get(position).getOrderObj().getORDER_ID());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same confirm-then-call pattern as cancelOrder; a successful reply in onDeleteOrder reloads
     * the list.
     */
    private void deleteOrder(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要删除该订单吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.delete_order(orderList.get(position).getOrderObj().getORDER_ID());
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
     * Same confirm-then-call pattern; the reply is handled by onConfirmOrder.
     */
    private void confirmOrder(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要收货吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.confirm_order(orderList.get(position).getOrderObj().getORDER_ID());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The loading and error hooks are empty, so the only feedback the user gets is the result-code
     * toasts in the callbacks below.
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

    public void back(View v) {
        onBackPressed();
    }

    //获取订单列表成功
    @Override
    public void onOrderList(OrderSingleListBean bean) {
        // Result code "1" is success. The empty view is shown here when the refreshed list has no
        // orders, and hidden otherwise.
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

    @Override
    public void onOrderList2(OrderSingleListBean bean) {

    }

    //取消订单成功
    @Override
    public void onCancelOrder(BaseBean bean) {
        // On success the whole list is fetched again, so the row reflects the server's new state
        // instead of being patched locally.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "订单已取消");
            mPresenter.get_order_list(SPHelper.getSuserId(), "");
        } else {
            ToastUtils.showShortToast(this, "订单取消失败");
        }
    }

    @Override
    public void onDeleteOrder(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "订单已删除");
            mPresenter.get_order_list(SPHelper.getSuserId(), "");
        } else {
            ToastUtils.showShortToast(this, "订单删除失败");
        }
    }

    //确认收货成功
    @Override
    public void onConfirmOrder(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已确认收货");
            mPresenter.get_order_list(SPHelper.getSuserId(), "");
        } else {
            ToastUtils.showShortToast(this, "确认收货操作失败");
        }
    }

    /**
     * Each reply with code "1" adds one to index. The activity finishes when index equals the
     * product count of the buy-again order. For example, 3 lines need 3 successful replies. A
     * reply with any other code is not counted, so in that case the count never reaches the size
     * and the screen stays open.
     */
    @Override
    public void onAddCart(CartAddBean bean) {
        if (bean.getResultCode().equals("1")) {
            index++;
            if (index == orderList.get(buy_again_position).getOrdproList().size()) {
                finish();
            }
        }
    }
}
