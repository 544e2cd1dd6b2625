/*
 * Shows the cart items passed in the "selList" extra, with a submit label giving their unit count
 * and price total, and submits them as one order. initView copies the selection into the list
 * behind the RecyclerView. confirm sends the user ID, name and comma-joined cart IDs to the
 * presenter, and onOrderFormCartConfirm either opens the order list and closes this screen or
 * shows a failure toast.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.OrderFormConfirmAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartFormListBean;
import com.galrizo.mall.contract.OrderFormCartListContract;
import com.galrizo.mall.model.OrderFormCartListModel;
import com.galrizo.mall.persenter.OrderFormCartListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * TODO :确认订单界面
 */
public class OrderFormConfirmActivity extends BaseActivity<OrderFormCartListPersenter, OrderFormCartListModel> implements
        OrderFormCartListContract.View, View.OnClickListener {
    /**
     * Handed to the adapter in setRecyclerView and filled once from selList in initView; the
     * totals are computed from it.
     */
    private List<CartFormListBean.CartListBaseBean> beanList = new ArrayList<>();
    private RecyclerView recyclerview;
    private OrderFormConfirmAdapter adapter;

    private TextView text_confirm_count;

    /**
     * Kept as received from the intent; getIds reads this list while the totals read beanList.
     */
    private ArrayList<CartFormListBean.CartListBaseBean> selList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_confirm;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        selList = (ArrayList<CartFormListBean.CartListBaseBean>) getIntent().getSerializableExtra("selList");

        recyclerview = findViewById(R.id.recyclerview);
        // Must run before the selList block, because it creates adapter, on which
        // notifyDataSetChanged is then called.
        setRecyclerView(recyclerview, beanList);
        text_confirm_count = findViewById(R.id.text_confirm_count);

        // Without the extra the list stays empty and the submit label keeps its layout text.
        if (selList != null) {
            beanList.addAll(selList);
            adapter.notifyDataSetChanged();
            text_confirm_count.setText("提交订单("+ get_total_size() +"件 ￥"+get_total_price()+")");
        }
    }

    /**
     * Sums PRICE times ACOUNT in whole numbers over items whose isSel is true, counting an empty
     * ACOUNT as 1. Example: selected items (ACOUNT "2", PRICE "15") and (ACOUNT "", PRICE "30")
     * give 60, get_total_size gives 3, and the label reads 提交订单(3件 ￥60).
     */
    private int get_total_price() {
        int total = 0;
        for(CartFormListBean.CartListBaseBean bean : beanList) {
            if (bean.isSel()) {
                int number = 1;
                if (!TextUtils.isEmpty(bean.getACOUNT())) {
                    number = Integer.parseInt(bean.getACOUNT());
                }
                int price = Integer.parseInt(bean.getPRICE());
                total += number * price;
            }
        }

        return total;
    }

    /**
     * Counts units by the same rule as get_total_price, including an empty ACOUNT as 1 and
     * skipping items whose isSel is false.
     */
    private int get_total_size() {
        int total = 0;
        for(CartFormListBean.CartListBaseBean bean : beanList) {
            if (bean.isSel()) {
                int number = 1;
                if (!TextUtils.isEmpty(bean.getACOUNT())) {
                    number = Integer.parseInt(bean.getACOUNT());
                }
                total += number;
            }
        }
        return total;
    }

    private void setRecyclerView(RecyclerView recycler_view, List<CartFormListBean.CartListBaseBean> beanList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderFormConfirmAdapter(this, beanList);
        recycler_view.setAdapter(adapter);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public void confirm(View view) {
        mPresenter.order_form_confirm(SPHelper.getSuserId(), SPHelper.getName(), getIds());
    }

    /**
     * Joins each RCART_ID in selList order with commas and no trailing comma, so IDs 3, 7 and 9
     * give "3,7,9"; items are included whatever their isSel value.
     */
    private String getIds() {
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<selList.size();i++) {
            CartFormListBean.CartListBaseBean bean = selList.get(i);
            if (i == selList.size() - 1) {
                sb.append(bean.getRCART_ID());
            } else {
                sb.append(bean.getRCART_ID()+",");
            }
        }
        return sb.toString();
    }

    @Override
    public void onOrderFormCartList(CartFormListBean bean) {

    }

    @Override
    public void onOrderFormCartDel(BaseBean bean) {

    }

    @Override
    public void onOrderFormCartEdit(BaseBean bean) {

    }

    @Override
    public void onOrderFormCartConfirm(BaseBean bean) {
        // After a successful submit, finish removes this screen from the back stack, so Back from
        // the order list does not return to the submitted selection.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "订单已提交");
            Intent intent = new Intent(this, OrderListFormNewActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showShortToast(this, "提交订单失败");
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
