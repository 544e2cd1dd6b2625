/*
 * Takes a flat list of order product lines from the "list" intent extra and merges it into subList
 * for display. Lines are grouped by PNUM. Within each product, variants are keyed by ASIZE and
 * COLOR, and the ACOUNT values of matching variants are added together. The screen has no
 * presenter and makes no requests, and dealList has to finish before the adapter is built on
 * subList.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.adapter.OrderFormCalculateAdapter;
import com.galrizo.mall.bean.OrderFormSubBean;
import com.galrizo.mall.bean.OrderSingleFormListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListFormCalculateActivity extends BaseActivity {

    private LinearLayout layout_no_order;
    private RecyclerView recyclerview;
    private OrderFormCalculateAdapter adapter;

    /**
     * Flat input from the intent; the extra must be present, because initView calls size() on it
     * right away.
     */
    private ArrayList<OrderSingleFormListBean.OrderSingleProductBaseBean> list;
    private List<OrderSingleFormListBean.OrderSingleBaseBean> orderList = new ArrayList<>();

    /**
     * One entry per distinct PNUM, kept in the order each PNUM first appears in list.
     */
    private List<OrderFormSubBean> subList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_form_calculate;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        list = (ArrayList<OrderSingleFormListBean.OrderSingleProductBaseBean>) getIntent().getSerializableExtra("list");

        // Fills subList before setRecyclerView hands it to the adapter.
        dealList();

        //没有订单
        layout_no_order = (LinearLayout) findViewById(R.id.layout_no_order);
        // The input list is checked; it is empty exactly when dealList produced no entries. The
        // view is only made visible, never hidden.
        if (list.size() == 0) {
            layout_no_order.setVisibility(View.VISIBLE);
        }

        //订单列表数据
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, subList);
    }

    /**
     * Example: input lines (P1, L, red, 2), (P1, L, red, 3), (P1, M, red, 1), (P2, L, blue, 4)
     * give subList P1 → [L/red 5, M/red 1] and P2 → [L/blue 4]. CPTX and PRODUCTNAME come from the
     * first line of each PNUM.
     */
    private void dealList() {
        for (int i = 0; i < list.size(); i++) {
            OrderSingleFormListBean.OrderSingleProductBaseBean bean = list.get(i);
            if (!isHasBean(bean)) {
                OrderFormSubBean subBean = new OrderFormSubBean();
                subBean.setCPTX(bean.getCPTX());
                subBean.setPRODUCTNAME(bean.getPRODUCTNAME());
                subBean.setPNUM(bean.getPNUM());
                OrderFormSubBean.OrderFormSubBaseBean subBean2 = new OrderFormSubBean.OrderFormSubBaseBean();
                subBean2.setACOUNT(bean.getACOUNT());
                subBean2.setASIZE(bean.getASIZE());
                subBean2.setCOLOR(bean.getCOLOR());
                subBean2.setCOLOR(bean.getCOLOR());
                subBean2.setPRICE(bean.getPRICE());
                List<OrderFormSubBean.OrderFormSubBaseBean> subList2 = new ArrayList<>();
                subList2.add(subBean2);
                subBean.setSublist(subList2);
                subList.add(subBean);
            } else {
                OrderFormSubBean subBean = getSameBean(bean);
                OrderFormSubBean.OrderFormSubBaseBean subBean2 = new OrderFormSubBean.OrderFormSubBaseBean();
                subBean2.setACOUNT(bean.getACOUNT());
                subBean2.setASIZE(bean.getASIZE());
                subBean2.setCOLOR(bean.getCOLOR());
                subBean2.setPRICE(bean.getPRICE());
                List<OrderFormSubBean.OrderFormSubBaseBean> subList2 = subBean.getSublist();
                // A variant that is already present has its ACOUNT increased in place; both counts
                // must parse as int.
                if (isHasSubBean(subBean2, subList2)) {
                    OrderFormSubBean.OrderFormSubBaseBean subBean3 = getSameSubBean(subBean2, subList2);
                    int num1 = Integer.parseInt(subBean2.getACOUNT());
                    int num2 = Integer.parseInt(subBean3.getACOUNT());
                    int toatl = num1 + num2;
                    subBean3.setACOUNT(String.valueOf(toatl));
                } else {
                    // New variant: the list and the entry are stored back at the index of this
                    // PNUM.
                    subList2.add(subBean2);
                    subBean.setSublist(subList2);
                    subList.set(getSameBeanPosition(bean), subBean);
                }
            }
        }

    }

    /**
     * A variant matches only when both ASIZE and COLOR are equal; PRICE is not compared, so the
     * first price seen is the one kept.
     */
    private boolean isHasSubBean(OrderFormSubBean.OrderFormSubBaseBean subBeaen, List<OrderFormSubBean.OrderFormSubBaseBean> subList2) {
        for (int i = 0; i < subList2.size(); i++) {
            OrderFormSubBean.OrderFormSubBaseBean b = subList2.get(i);
            if (b.getASIZE().equals(subBeaen.getASIZE()) && b.getCOLOR().equals(subBeaen.getCOLOR())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same match rule as isHasSubBean and returns the first match. dealList calls it only
     * after isHasSubBean returned true, so there it is not null.
     */
    private OrderFormSubBean.OrderFormSubBaseBean getSameSubBean(OrderFormSubBean.OrderFormSubBaseBean b, List<OrderFormSubBean.OrderFormSubBaseBean> subList2) {
        for (int i = 0; i < subList2.size(); i++) {
            OrderFormSubBean.OrderFormSubBaseBean subBean = subList2.get(i);
            if (subBean.getASIZE().equals(b.getASIZE()) && subBean.getCOLOR().equals(b.getCOLOR())) {
                return subBean;
            }
        }
        return null;
    }

    /**
     * Product identity is PNUM alone; name and image are not compared.
     */
    private boolean isHasBean(OrderSingleFormListBean.OrderSingleProductBaseBean bean) {
        for (int i = 0; i < subList.size(); i++) {
            OrderFormSubBean subBean = subList.get(i);
            if (subBean.getPNUM().equals(bean.getPNUM())) {
                return true;
            }
        }
        return false;
    }

    private OrderFormSubBean getSameBean(OrderSingleFormListBean.OrderSingleProductBaseBean bean) {
        for (int i = 0; i < subList.size(); i++) {
            OrderFormSubBean subBean = subList.get(i);
            if (subBean.getPNUM().equals(bean.getPNUM())) {
                return subBean;
            }
        }
        return null;
    }

    /**
     * Returns 0 when nothing matches; dealList calls it only after isHasBean succeeded for this
     * PNUM.
     */
    private int getSameBeanPosition(OrderSingleFormListBean.OrderSingleProductBaseBean bean) {
        for (int i = 0; i < subList.size(); i++) {
            OrderFormSubBean subBean = subList.get(i);
            if (subBean.getPNUM().equals(bean.getPNUM())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setRecyclerView(RecyclerView recycler_view, final List<OrderFormSubBean> orderList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderFormCalculateAdapter(this, orderList);
        recycler_view.setAdapter(adapter);
    }

    public void back(View v) {
        onBackPressed();
    }

    public void calculate(View v) {

    }
}
