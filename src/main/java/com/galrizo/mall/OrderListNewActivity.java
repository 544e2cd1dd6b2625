/*
 * Shows the signed-in user's orders in a RecyclerView and sends each row action either to the
 * presenter or to another screen. onResume asks the presenter for the list, passing the user id
 * from SPHelper and "1". onOrderList then refills the shared orderList in place and toggles the
 * empty-state layout. Cancel, confirm and delete each ask first in a dialog, then call the
 * presenter, and their result callbacks toast and reload the list. Buy-again sends every product
 * of one order to the cart and closes the screen with result 100 once all adds succeed, while pay
 * builds an OrderAddBean and opens PayActivity.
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
import com.galrizo.mall.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OrderListNewActivity extends BaseActivity<OrderListPersenter, OrderListModel> implements OrderListContract.View {


    private RecyclerView recyclerview;
    /**
     * The adapter is built over this same list object, so it is only ever changed in place with
     * clear and addAll; assigning a new list here would leave the adapter showing stale rows.
     */
    private List<OrderSingleListBean.OrderSingleBaseBean> orderList = new ArrayList<>();
    private OrderListAdapter adapter;
    /**
     * Empty-state view shown when the reply has no orders; tapping it closes the screen.
     */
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

    /**
     * onOrderList uses adapter and layout_no_order without null checks, so both must be set here
     * before the first list reply arrives.
     */
    @Override
    public void initView() {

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
        // Fetching here rather than once in initView reloads the list every time the screen comes
        // back to the foreground, for example after returning from PayActivity.
        mPresenter.get_order_list(SPHelper.getSuserId(), "1");
    }

    /**
     * The orderList parameter shadows the field but is the same object, since initView passes the
     * field; every listener below reads rows through it.
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<OrderSingleListBean.OrderSingleBaseBean> orderList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);

        // 创建并设置Adapter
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
                // Remember which order is being re-bought and reset the success counter before any
                // add is sent, because onAddCart compares the counter with that order's product
                // count.
                buy_again_position = position;
                index = 0;
                add_to_cart(orderList.get(position));
            }
        });

        adapter.setOnDeleteOrderListner(new OrderListAdapter.OnDeleteOrderListner() {
            @Override
            public void onDeleteOrder(int position) {
                deleteOrder(position);
            }
        });
        adapter.setOnOrderPayListener(new OrderListAdapter.OnOrderPayListener() {
            @Override
            public void onOrderPay(int position) {
                OrderSingleListBean.OrderSingleBaseBean orderSingleBaseBean = orderList.get(position);
                OrderAddBean.OrderAddBaseBean bean = new OrderAddBean.OrderAddBaseBean();

                // A delivery fee from SPHelper.getJcyf is charged only when the goods total is
                // below the threshold from SPHelper.getMryf. For example, with a threshold of "99"
                // and a fee of "10", a total of 50 gives yf "10" and a total of 120 gives yf "0".
                // Either stored value failing to parse throws NumberFormatException.
                float total_price = Utils.orderTotal(orderSingleBaseBean.getOrdproList());
                int jcyf = 0;
                if (total_price < Float.parseFloat(SPHelper.getMryf())) {
                    jcyf = Integer.parseInt(SPHelper.getJcyf());
                }
                // The total holds the goods sum alone; the fee travels separately in yf, so
                // PayActivity receives the two values apart.
                bean.setTotal(String.valueOf(Utils.orderTotal(orderSingleBaseBean.getOrdproList())));
                bean.setYf(String.valueOf(jcyf));
                // The order's ORDER_ID is passed through setZfdh with pay type "2", and the bean
                // reaches PayActivity as the extra "bean".
                bean.setZfdh(orderSingleBaseBean.getOrderObj().getORDER_ID());
                bean.setPayType("2");
                Intent intent = new Intent(OrderListNewActivity.this, PayActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });

        recycler_view.setAdapter(adapter);

    }

    /**
     * index counts successful add_cart replies for the current buy-again; buy_again_position is
     * the row whose products are being added.
     */
    private int index = 0;
    private int buy_again_position = 0;

    /**
     * Sends one add_cart call per product without waiting for the replies; completion is detected
     * by counting them in onAddCart. An order with no products sends nothing and the screen stays
     * open.
     */
    public void add_to_cart(OrderSingleListBean.OrderSingleBaseBean orderSingleBaseBean) {
        for (OrderSingleListBean.OrderSingleProductBaseBean singleBaseBean : orderSingleBaseBean.getOrdproList()) {
            mPresenter.add_cart(SPHelper.getSuserId(), "", singleBaseBean.getPRODUCTID(), singleBaseBean.getPRODUCTNAME(), singleBaseBean.getCPGS(), singleBaseBean.getYS(), singleBaseBean.getCPGG(), singleBaseBean.getSL(), singleBaseBean.getDJ(), singleBaseBean.getCptx());
        }
    }

    /**
     * Read-only dialog showing the WLDH and WLGS fields of the row's order object, with a single
     * button that only dismisses it.
     */
    private void orderWlInfo(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("物流信息");
        builder.setMessage("物流单号：" + orderList.get(position).getOrderObj().getWLDH() + "\n" + "物流公司：" + orderList.get(position).getOrderObj().getWLGS());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Deletion happens only after the positive button. The row is looked up by position when that
     * button is pressed, against whatever orderList holds at that moment.
     */
    private void deleteOrder(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要删除该订单吗?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mPresenter.delete_order(orderList.get(position).getOrderObj().getORDER_ID());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Same confirm-then-call pattern as deleteOrder, ending in the presenter's cancel_order; the
     * result arrives in onCancelOrder.
     */
    private void cancelOrder(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要取消该订单吗?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mPresenter.cancel_order(orderList.get(position).getOrderObj().getORDER_ID());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Same pattern again, calling confirm_order; onConfirmOrder reloads the list on success.
     */
    private void confirmOrder(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要收货吗?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mPresenter.confirm_order(orderList.get(position).getOrderObj().getORDER_ID());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();

    }

    /**
     * The public method taking a View matches the signature Android uses for onClick handlers
     * declared in layouts.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onOrderList(OrderSingleListBean bean) {
        // Only result code "1" counts as success. Any other code keeps the current rows on screen
        // and just shows a toast.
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
     * Unused by this screen: the method exists only to satisfy the view contract.
     */
    @Override
    public void onOrderList2(OrderSingleListBean bean) {
    }

    @Override
    public void onCancelOrder(BaseBean bean) {
        // A successful cancel reloads with the same "1" argument, so the changed order's row shows
        // its new state.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "订单已取消");
            mPresenter.get_order_list(SPHelper.getSuserId(), "1");
        } else {
            ToastUtils.showShortToast(this, "订单取消失败");
        }
    }

    @Override
    public void onDeleteOrder(BaseBean bean) {
        // Same reload-on-success handling as cancel, here for delete.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "订单已删除");
            mPresenter.get_order_list(SPHelper.getSuserId(), "1");
        } else {
            ToastUtils.showShortToast(this, "订单删除失败");
        }
    }

    @Override
    public void onConfirmOrder(BaseBean bean) {
        // Same reload-on-success handling, here for confirm.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已确认收货");
            mPresenter.get_order_list(SPHelper.getSuserId(), "1");
        } else {
            ToastUtils.showShortToast(this, "确认收货操作失败");
        }
    }

    @Override
    public void onAddCart(CartAddBean bean) {
        // Only successful replies advance the counter. For an order with three products, the third
        // success makes index 3, which equals the product count, so the screen sets result 100 and
        // finishes. The count is read from orderList at reply time.
        if (bean.getResultCode().equals("1")) {
            index++;
            if (index == orderList.get(buy_again_position).getOrdproList().size()) {
                setResult(100);
                finish();
            }
        }
    }

    /**
     * Loading and error hooks are left empty, so presenter progress and errors show nothing on
     * this screen.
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
