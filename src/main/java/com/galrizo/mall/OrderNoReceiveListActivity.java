/*
 * Shows a list of orders fetched through the presenter with status argument "3", and lets the user
 * confirm receipt, cancel, or buy an order again. Each onResume asks the presenter for the list,
 * and onOrderList refills orderList in place and refreshes the adapter. Row callbacks from the
 * adapter open a confirmation dialog that calls the presenter, and the success handlers request
 * the list again. Buying again sends one add_cart request per product, and onAddCart counts
 * successful replies in index against the product count at buy_again_position, finishing the
 * activity when they match.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.OrderNoreceiveListAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.contract.OrderListContract;
import com.galrizo.mall.model.OrderListModel;
import com.galrizo.mall.persenter.OrderListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderNoReceiveListActivity extends BaseActivity<OrderListPersenter, OrderListModel> implements OrderListContract.View{

    private OrderNoreceiveListAdapter adapter;
    private RecyclerView recyclerview;
    /**
     * Backing list for the adapter. Each successful fetch clears and refills it in place rather
     * than replacing it, so the object handed over in setRecyclerView stays the one that changes.
     */
    private List<OrderSingleListBean.OrderSingleBaseBean> orderList = new ArrayList<>();
    private LinearLayout layout_no_order;
    /**
     * Counts successful add-to-cart replies for the current buy-again request and is reset to 0
     * before each new request.
     */
    private int index=0;
    /**
     * Row whose products are being re-added. onAddCart reads that row's product count to know when
     * all replies are in.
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
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        layout_no_order = findViewById(R.id.layout_no_order);

        // Tapping the empty-list placeholder closes the screen.
        layout_no_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);

        setRecyclerView(recyclerview,orderList);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView reloads the list every time the screen comes back
        // to the foreground, such as on return from another activity.
        mPresenter.get_order_list(SPHelper.getSuserId(),"3");
    }

    /**
     * The parameter shadows the field, but initView passes in the same list object.
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<OrderSingleListBean.OrderSingleBaseBean> orderList){
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderNoreceiveListAdapter(this,orderList);
        adapter.setOnOrderConfirmListener(new OrderNoreceiveListAdapter.OnOrderConfirmListener() {
            @Override
            public void onOrderConfirm(int position) {
                confirmOrder(position);
            }
        });
        adapter.setOnOrderCancelListener(new OrderNoreceiveListAdapter.OnOrderCancelListener() {
            @Override
            public void onOrderCancel(int position) {
                cancelOrder(position);
            }
        });
        adapter.setOnBuyAgainClickListener(new OrderNoreceiveListAdapter.OnBuyAgainClickListener() {
            @Override
            public void onBuyAgainClick(int position) {
                // The position and counter are set before any request goes out, so replies to this
                // request count from zero.
                buy_again_position = position;
                index = 0;
                add_to_cart(orderList.get(position));
            }
        });
        recycler_view.setAdapter(adapter);
    }

    public void add_to_cart(OrderSingleListBean.OrderSingleBaseBean order) {
        // Issues one presenter call per product, back to back and without waiting. For an order of
        // three products, three requests go out and onAddCart must see three successes. An empty
        // product list sends nothing, so the activity stays open.
        for(OrderSingleListBean.OrderSingleProductBaseBean orderSingleProductBaseBean:order.getOrdproList()){
            mPresenter.add_cart(SPHelper.getSuserId(),"",orderSingleProductBaseBean.getPRODUCTID(),orderSingleProductBaseBean.getPRODUCTNAME(),orderSingleProductBaseBean.getCPGS(),orderSingleProductBaseBean.getYS(),orderSingleProductBaseBean.getCPGG(),orderSingleProductBaseBean.getSL(),orderSingleProductBaseBean.getDJ(),orderSingleProductBaseBean.getCptx());
        }
    }

    private void cancelOrder(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要取消该订单吗?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The position is looked up in orderList when OK is tapped, not when the dialog
                // opened, so it indexes whatever list is current at that moment.
                mPresenter.cancel_order(orderList.get(position).getOrderObj().getORDER_ID());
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

    private void confirmOrder(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要收货吗?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the order id is sent. The result arrives in onConfirmOrder, which fetches
                // the list again on success.
                mPresenter.confirm_order(orderList.get(position).getOrderObj().getORDER_ID());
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
     * Sums unit price times quantity over the products, with both parsed from strings: DJ "2.5"
     * with SL "3" adds 7.5. A non-numeric string throws NumberFormatException, and an empty list
     * returns 0.
     */
    private float getTotalPrice(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList){
        float total_price = 0f;
        for(OrderSingleListBean.OrderSingleProductBaseBean orderSingleProductBaseBean:ordproList){
            float price = Float.parseFloat(orderSingleProductBaseBean.getDJ());
            int number = Integer.parseInt(orderSingleProductBaseBean.getSL());
            float current_price = number * price;
            total_price+=current_price;
        }
        return total_price;
    }

    public void back(View view){
        onBackPressed();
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
    public void onOrderList(OrderSingleListBean bean) {
        if(bean.getResultCode().equals("1")){
            orderList.clear();
            orderList.addAll(bean.getResultList());
            adapter.notifyDataSetChanged();
            // The placeholder is shown for an empty list and hidden otherwise.
            if(orderList.size()==0){
                layout_no_order.setVisibility(View.VISIBLE);
            }else{
                layout_no_order.setVisibility(View.GONE);
            }
        }else{
            ToastUtils.showShortToast(this,"获取订单失败");
        }
    }

    @Override
    public void onOrderList2(OrderSingleListBean bean) {
        // Refills the list the same way as onOrderList, but only ever makes the placeholder
        // visible. When the list is non-empty, the placeholder's visibility is left unchanged.
        if(bean.getResultCode().equals("1")){
            orderList.clear();
            orderList.addAll(bean.getResultList());
            adapter.notifyDataSetChanged();
            if(orderList.size()==0){
                layout_no_order.setVisibility(View.VISIBLE);
            }
        }else{
            ToastUtils.showShortToast(this,"获取订单失败");
        }
    }

    @Override
    public void onCancelOrder(BaseBean bean) {
        if(bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(this,"订单已取消");
            // On success the list is fetched again with the same status argument, so the cancelled
            // order's new state is shown.
            mPresenter.get_order_list(SPHelper.getSuserId(),"3");
        }else{
            ToastUtils.showShortToast(this,"订单取消失败");
        }
    }

    @Override
    public void onDeleteOrder(BaseBean bean) {

    }

    @Override
    public void onConfirmOrder(BaseBean bean) {
        if(bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(this,"已确认收货");
            mPresenter.get_order_list(SPHelper.getSuserId(),"3");
        }else{
            ToastUtils.showShortToast(this,"确认收货操作失败");
        }
    }

    @Override
    public void onAddCart(CartAddBean bean) {
        // A failed reply is not counted, so the activity stays open when any product fails to be
        // added.
        if(bean.getResultCode().equals("1")){
            index++;
            // close once every product of the re-bought order is in the cart
            if(index==orderList.get(buy_again_position).getOrdproList().size()){
                finish();
            }
        }
    }
}
