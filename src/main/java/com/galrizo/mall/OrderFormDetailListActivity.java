/*
 * Shows the order lines of one meeting, fetched through the presenter and regrouped for a
 * RecyclerView with two row types. initView reads the meeting bean from the "bean" extra, sets up
 * the list and asks the presenter for the detail list. The answer arrives in
 * onOrderFormDetailList, which clears dataList, rebuilds it with dealList and refreshes the
 * adapter. isHas and getSameBean both find an existing pair by the DDDH of its top order, so
 * dealList relies on the two using the same match rule.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.OrderFormDetailListAdapter;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.bean.RecycleViewItemData;
import com.galrizo.mall.bean.RecycleViewItemData1;
import com.galrizo.mall.bean.RecycleViewItemData2;
import com.galrizo.mall.contract.OrderFormDetailListContract;
import com.galrizo.mall.model.OrderFormDetailListModel;
import com.galrizo.mall.persenter.OrderFormDetailListPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderFormDetailListActivity extends BaseActivity<OrderFormDetailListPersenter, OrderFormDetailListModel> implements OrderFormDetailListContract.View, View.OnClickListener {

    private RecyclerView recyclerview;
    private OrderFormDetailListAdapter adapter;
    /**
     * Rows handed to the adapter; each wraps either a RecycleViewItemData1 (type 1) or a
     * RecycleViewItemData2 (type 2).
     */
    private List<RecycleViewItemData> dataList = new ArrayList<>();
    public HomeFomOrderListBean.HomeFomOrderBaseBean baseBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form_detail_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The bean must be present, because its ORDERMEETING_ID is read at the end of this method
        // for the request.
        baseBean = (HomeFomOrderListBean.HomeFomOrderBaseBean) getIntent().getSerializableExtra("bean");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter is built before any data arrives, so the list stays empty until the
        // presenter answers.
        setRecyclerView(recyclerview, dataList);
        mPresenter.form_order_detail_list(SPHelper.getSuserId(), baseBean.getORDERMEETING_ID());
    }

    private void setRecyclerView(RecyclerView recycler_view, List<RecycleViewItemData> dataList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderFormDetailListAdapter(this, dataList);
        adapter.setHasStableIds(true);
        recycler_view.setAdapter(adapter);
    }


    // SFDP "2" orders are shown singly; SFDP "1" orders are paired by DDDH into top/bottom items
    private void dealList(List<OrderFormSelectListBean.OrderFormSelectBaseBean> list) {
        // Input [A(SFDP 1, DDDH x), B(SFDP 2), C(SFDP 1, DDDH x), D(SFDP 1, DDDH y)] yields [B,
        // pair(A over C), pair(D alone)]: singles come first in input order, then pairs in order
        // of each DDDH's first appearance, and beans with any other SFDP value are dropped.
        for (OrderFormSelectListBean.OrderFormSelectBaseBean bean : list) {
            if (bean.getOrderObj().getSFDP().equals("2")) {
                RecycleViewItemData1 data1 = new RecycleViewItemData1();
                OrderFormSelectListBean.OrderFormSelectBaseInfoBean baseInfoBean = bean.getOrderObj();
                baseInfoBean.setSel(true);
                data1.setOrderObj(baseInfoBean);
                data1.setOrdproList(bean.getOrdproList());
                RecycleViewItemData data = new RecycleViewItemData(data1, 1);
                dataList.add(data);
            }
        }
        List<OrderFormSelectListBean.OrderFormSelectBaseBean> list1 = new ArrayList<>();
        for (OrderFormSelectListBean.OrderFormSelectBaseBean bean : list) {
            if (bean.getOrderObj().getSFDP().equals("1")) {
                list1.add(bean);
            }
        }
        List<RecycleViewItemData2> data2List = new ArrayList<>();
        // The first bean of a DDDH becomes the top and is marked selected, and later ones go to
        // the bottom. A third bean with the same DDDH therefore overwrites the bottom set by the
        // second, and the bottom is not marked selected here.
        for (OrderFormSelectListBean.OrderFormSelectBaseBean bean : list1) {
            if (isHas(data2List, bean)) {
                RecycleViewItemData2 data2 = getSameBean(data2List, bean);
                data2.setOrderObjBottom(bean.getOrderObj());
                data2.setOrdproListBottom(bean.getOrdproList());
            } else {
                RecycleViewItemData2 data2 = new RecycleViewItemData2();
                OrderFormSelectListBean.OrderFormSelectBaseInfoBean baseInfoBean = bean.getOrderObj();
                baseInfoBean.setSel(true);
                data2.setOrderObjTop(baseInfoBean);
                data2.setOrdproListTop(bean.getOrdproList());
                data2List.add(data2);
            }
        }
        // Pairs are appended only after all singles, so type-2 rows always follow type-1 rows.
        for (RecycleViewItemData2 data2 : data2List) {
            RecycleViewItemData data = new RecycleViewItemData(data2, 2);
            dataList.add(data);
        }
    }

    /**
     * Returns true once any existing pair's top shares bean's DDDH; pairs with no top are skipped.
     */
    private boolean isHas(List<RecycleViewItemData2> data2List, OrderFormSelectListBean.OrderFormSelectBaseBean bean) {
        boolean flag = false;
        for (RecycleViewItemData2 data2 : data2List) {
            if (data2.getOrderObjTop() != null)
                if (data2.getOrderObjTop().getDDDH().equals(bean.getOrderObj().getDDDH())) {
                    flag = true;
                    break;
                }
        }
        return flag;
    }

    /**
     * Uses the same match rule as isHas and returns the pair or null; dealList calls it only after
     * isHas returned true, so the result there is not null.
     */
    private RecycleViewItemData2 getSameBean(List<RecycleViewItemData2> data2List, OrderFormSelectListBean.OrderFormSelectBaseBean bean) {
        RecycleViewItemData2 d = null;
        for (RecycleViewItemData2 data2 : data2List) {
            if (data2.getOrderObjTop() != null)
                if (data2.getOrderObjTop().getDDDH().equals(bean.getOrderObj().getDDDH())) {
                    d = data2;
                    break;
                }
        }
        return d;
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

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

    @Override
    public void onOrderFormDetailList(OrderFormSelectListBean bean) {
        // Only resultCode "1" counts as success; anything else leaves the old rows on screen and
        // shows a short failure toast.
        if (bean.getResultCode().equals("1")) {
            List<OrderFormSelectListBean.OrderFormSelectBaseBean> list = bean.getResultList();
            // Clearing first means a repeated answer replaces the rows instead of appending
            // duplicates.
            dataList.clear();
            dealList(list);
            adapter.notifyDataSetChanged();
        } else
            ToastUtils.showShortToast(this, "获取数据失败");
    }

}
