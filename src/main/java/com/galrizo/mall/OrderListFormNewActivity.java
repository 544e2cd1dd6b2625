/*
 * Lists the user's form orders from order_form_confirm_list and lets a row be cancelled after a
 * confirmation dialog. It can also pass every product line of every listed order to
 * OrderListFormCalculateActivity. orderList is shared with the adapter and refilled in place when
 * data arrives, and a successful cancel triggers a reload.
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
import com.galrizo.mall.adapter.OrderListFormAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderSingleFormListBean;
import com.galrizo.mall.contract.OrderFormListContract;
import com.galrizo.mall.model.OrderFormConfirmListModel;
import com.galrizo.mall.persenter.OrderFormConfirmListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListFormNewActivity extends BaseActivity<OrderFormConfirmListPersenter, OrderFormConfirmListModel>
        implements OrderFormListContract.View {

    private LinearLayout layout_no_order;
    private RecyclerView recyclerview;
    private OrderListFormAdapter adapter;
    /**
     * Same instance as the adapter's list, so it is only ever cleared and refilled.
     */
    private List<OrderSingleFormListBean.OrderSingleBaseBean> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_form;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        //没有订单
        layout_no_order = (LinearLayout) findViewById(R.id.layout_no_order);

        //订单列表数据
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, orderList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is keyed by the stored user id and reloaded on every resume, so returning from
        // the calculate screen refreshes it.
        mPresenter.order_form_confirm_list(SPHelper.getSuserId());
    }

    /**
     * Only the cancel callback is wired; the position it receives indexes orderList.
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<OrderSingleFormListBean.OrderSingleBaseBean> orderList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderListFormAdapter(this, orderList);
        adapter.setOnOrderCancelListener(new OrderListFormAdapter.OnOrderCancelListener() {
            @Override
            public void onOrderCancel(int position) {
                cancelOrder(position);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * The cancel request uses the order's RORDER_ID, read when the user confirms.
     */
    private void cancelOrder(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要取消该订单吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.order_form_cancel(orderList.get(position).getOrderObj().getRORDER_ID());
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

    /**
     * ArrayList is Serializable, so the list travels as a serializable extra, and the target reads
     * it back with getSerializableExtra; the product beans must also be serializable for this to
     * work.
     */
    public void calculate(View v) {
        ArrayList<OrderSingleFormListBean.OrderSingleProductBaseBean> list = getAllOrderGoods();
        Intent intent = new Intent(this, OrderListFormCalculateActivity.class);
        intent.putExtra("list", list);
        startActivity(intent);
    }

    /**
     * Flattens the orders in list order, then in line order: orders with 2 and 3 lines give 5
     * items. With no orders the list is empty, and the calculate screen then shows its empty view.
     */
    private ArrayList<OrderSingleFormListBean.OrderSingleProductBaseBean> getAllOrderGoods() {
        ArrayList<OrderSingleFormListBean.OrderSingleProductBaseBean> list = new ArrayList<>();
        for(int i=0;i<orderList.size();i++){
            OrderSingleFormListBean.OrderSingleBaseBean b = orderList.get(i);
            List<OrderSingleFormListBean.OrderSingleProductBaseBean> subList = b.getOrdproList();
            for(int j=0;j<subList.size();j++){
                OrderSingleFormListBean.OrderSingleProductBaseBean subBean = subList.get(j);
                list.add(subBean);
            }
        }

        return list;
    }

    /**
     * A code of "1" replaces the rows and toggles the empty view; any other code keeps the old
     * rows and shows a toast.
     */
    @Override
    public void onOrderFormConfirmList(OrderSingleFormListBean bean) {
        if(bean.getResultCode().equals("1")){
            orderList.clear();
            orderList.addAll(bean.getResultList());
            adapter.notifyDataSetChanged();
            if(orderList.size() == 0){
                layout_no_order.setVisibility(View.VISIBLE);
            }else{
                layout_no_order.setVisibility(View.GONE);
            }
        }else{
            ToastUtils.showShortToast(this,"获取订单失败");
        }
    }

    @Override
    public void onOrderFormCancel(BaseBean bean) {
        // On success the list is fetched again for the same stored user id.
        if(bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(this,"订单已取消");
            mPresenter.order_form_confirm_list(SPHelper.getSuserId());
        }else{
            ToastUtils.showShortToast(this,"订单取消失败");
        }
    }
}
