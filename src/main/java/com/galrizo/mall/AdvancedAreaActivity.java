/*
 * Shows the advanced-area entries in a list and opens AdvancedAreaProductActivity for a tapped
 * entry, passing its bean. initView wires the adapter to goodsList and calls the presenter with an
 * empty string. The answer arrives in onAdvancedArea, which replaces the list contents in place.
 * The product and info callbacks of the contract are left empty here.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.galrizo.mall.adapter.AdvancedAreaGoodsAdapter;
import com.galrizo.mall.bean.AdvancedListBean;
import com.galrizo.mall.bean.AdvancedProductListBean;
import com.galrizo.mall.bean.BrandBean;
import com.galrizo.mall.contract.AdvancedAreaContract;
import com.galrizo.mall.model.AdvancedAreaModel;
import com.galrizo.mall.persenter.AdvancedAreaPersenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 高端区
 */
public class AdvancedAreaActivity extends BaseActivity<AdvancedAreaPersenter, AdvancedAreaModel> implements AdvancedAreaContract.View {

    private RecyclerView recyclerview;
    private AdvancedAreaGoodsAdapter adapter;
    /**
     * The adapter and the click listener share this list by reference; it is only cleared and
     * refilled, never reassigned.
     */
    private List<AdvancedListBean.AdvancedBaseBean> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advanced_area;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, goodsList);
        mPresenter.advanced_area("");
    }

    private void setRecyclerView(RecyclerView recycler_view, final List<AdvancedListBean.AdvancedBaseBean> goodsList) {
        // The list takes no focus and does not join nested scrolling. A fixed size means changes
        // to the items do not resize the view itself.
        recycler_view.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter = new AdvancedAreaGoodsAdapter(this, goodsList);
        adapter.setOnItemClickListener(new AdvancedAreaGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //高端区商品列表页
                Intent intent = new Intent(AdvancedAreaActivity.this, AdvancedAreaProductActivity.class);
                // The bean is read at tap time from the same list the adapter displays, so the
                // position matches.
                intent.putExtra("bean", goodsList.get(position));
                AdvancedAreaActivity.this.startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter);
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

    public void back(View view) {
        // Same effect as the system back key; no result is set for the caller.
        onBackPressed();
    }

    @Override
    public void onAdvancedArea(AdvancedListBean bean) { //高端区
        // Result codes "1" and "3" are handled identically: the list is cleared and then refilled,
        // so repeated loads do not duplicate entries. Any other code leaves the current list
        // unchanged.
        if (bean.getResultCode().equals("1")) {
            List<AdvancedListBean.AdvancedBaseBean> resultList = bean.getResultList();
            goodsList.clear();
            goodsList.addAll(resultList);
            adapter.notifyDataSetChanged();
        } else if (bean.getResultCode().equals("3")) {
            List<AdvancedListBean.AdvancedBaseBean> resultList = bean.getResultList();
            goodsList.clear();
            goodsList.addAll(resultList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdvancedAreaProduct(AdvancedProductListBean bean) {

    }

    @Override
    public void onAdvancedAreaInfo(BrandBean bean) {

    }

}
