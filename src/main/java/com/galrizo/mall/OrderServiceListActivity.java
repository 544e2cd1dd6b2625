/*
 * Lists orders fetched through the presenter with status argument "5" and opens ServiceOptActivity
 * for a tapped row. onResume requests the list, and onOrderList refills orderList in place and
 * toggles the empty placeholder. The adapter's service callback starts the next screen with the
 * row's first product. The cancel and confirm handlers show a toast and request the same status
 * again on success, while onOrderList2, onDeleteOrder and onAddCart do nothing.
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
import com.galrizo.mall.adapter.OrderServiceListAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.contract.OrderListContract;
import com.galrizo.mall.model.OrderListModel;
import com.galrizo.mall.persenter.OrderListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderServiceListActivity extends BaseActivity<OrderListPersenter, OrderListModel> implements OrderListContract.View{

    private OrderServiceListAdapter adapter;
    private RecyclerView recyclerview;
    /**
     * Shared with the adapter. Each successful fetch clears and refills it rather than replacing
     * it, which is why notifyDataSetChanged follows.
     */
    private List<OrderSingleListBean.OrderSingleBaseBean> orderList = new ArrayList<>();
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
        // Requesting in onResume reloads the list each time the screen comes back, including on
        // return from ServiceOptActivity.
        mPresenter.get_order_list(SPHelper.getSuserId(),"5");
    }

    private void setRecyclerView(RecyclerView recycler_view, final List<OrderSingleListBean.OrderSingleBaseBean> orderList){
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderServiceListAdapter(this,orderList);
        // The listener reads the parameter list, which is the same object as the field, so it sees
        // refreshed contents.
        adapter.setOnOrderServiceListener(new OrderServiceListAdapter.OnOrderServiceListener() {
            @Override
            public void onOrderService(int position) {
                Intent intent = new Intent(OrderServiceListActivity.this,ServiceOptActivity.class);
                // Only the order's first product is passed, under the "bean" key. An order with an
                // empty product list throws IndexOutOfBoundsException.
                intent.putExtra("bean",orderList.get(position).getOrdproList().get(0));
                startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter);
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
        // Any result code other than "1" leaves the current list and placeholder untouched and
        // only shows a toast.
        if(bean.getResultCode().equals("1")){
            orderList.clear();
            orderList.addAll(bean.getResultList());
            adapter.notifyDataSetChanged();
            // An empty result shows the placeholder and any other result hides it, so the two
            // states switch correctly across refreshes.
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

    }

    @Override
    public void onCancelOrder(BaseBean bean) {
        if(bean.getResultCode().equals("1")){
            ToastUtils.showShortToast(this,"订单已取消");
            // Success fetches again with the same status "5" used in onResume, so the list matches
            // the one loaded at first.
            mPresenter.get_order_list(SPHelper.getSuserId(),"5");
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
            mPresenter.get_order_list(SPHelper.getSuserId(),"5");
        }else{
            ToastUtils.showShortToast(this,"确认收货操作失败");
        }
    }

    @Override
    public void onAddCart(CartAddBean bean) {

    }
}
