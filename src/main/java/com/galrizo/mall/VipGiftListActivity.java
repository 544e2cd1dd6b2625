/*
 * Shows VIP gifts in one of two modes, chosen in initView from the stored membership flag. Members
 * see the gifts they hold in a three-column grid backed by adapter2. Everyone else sees the
 * available gift list in a vertical list backed by adapter, plus a button to apply. Both adapters
 * are built over the single giftList field, which the presenter callbacks onVipGiftList and
 * onVipGift refill in place before notifying the matching adapter. Tapping a gift in either mode
 * opens the product detail screen, and a member with no gifts is offered a jump to the gift
 * selection screen.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.VipGiftAdapter2;
import com.galrizo.mall.adapter.VipGiftListAdapter;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.VipBaseBean;
import com.galrizo.mall.bean.VipGiftListBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.VipApplyContract;
import com.galrizo.mall.model.VipApplyModel;
import com.galrizo.mall.persenter.VipApplyPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the shared VIP contract view, so most callbacks here stay empty and only the two gift
 * callbacks act.
 */
public class VipGiftListActivity extends BaseActivity<VipApplyPersenter, VipApplyModel> implements VipApplyContract.View {

    private Button btn_apply_vip;
    private RecyclerView recyclerview;
    /**
     * Cleared and refilled in place rather than reassigned, because each adapter was given this
     * instance when it was set up.
     */
    private List<VipGiftListBean.GiftBaseBean> giftList = new ArrayList<>();
    private VipGiftListAdapter adapter;
    private VipGiftAdapter2 adapter2;
    /**
     * Intro text received under the "content" extra, passed on unchanged to the apply screen.
     */
    private String eqIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_gift_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Stays null if the caller sent no "content" extra; it is only forwarded by apply_vip and
        // not read anywhere else here.
        eqIntro = getIntent().getStringExtra("content");

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        btn_apply_vip = (Button) findViewById(R.id.btn_apply_vip);

        // Members ("2") see their own gifts; others see the list of available gifts
        if(SPHelper.getIsvip().equals("2")) {
            btn_apply_vip.setVisibility(View.GONE);
            setRecyclerView2(recyclerview, giftList);
            mPresenter.vip_gift(SPHelper.getVip_id());
        } else {
            btn_apply_vip.setVisibility(View.VISIBLE);
            setRecyclerView(recyclerview, giftList);
            mPresenter.vip_gift_list("2");
        }
    }

    /**
     * Non-member layout: a vertical LinearLayoutManager with a VipGiftListAdapter over the shared
     * list.
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<VipGiftListBean.GiftBaseBean> giftList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new VipGiftListAdapter(this, giftList);
        adapter.setOnItemSelectListener(new VipGiftListAdapter.OnItemSelectListener() {

            @Override
            public void onItemSelect(int position) {
                Intent intent = new Intent(VipGiftListActivity.this, GoodsDetailNewActivity.class);
                // A fresh bean carries only the product id, and the detail screen receives it as
                // the "bean" extra.
                ProductListBean.ProductBaseBean productBaseBean = new ProductListBean.ProductBaseBean();
                // The captured list parameter is the giftList field itself, so the position
                // indexes the latest refill.
                productBaseBean.setPRODUCT_ID(giftList.get(position).getPRODUCT_ID());
                intent.putExtra("bean", productBaseBean);
                startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    private void setRecyclerView2(RecyclerView recycler_view, final List<VipGiftListBean.GiftBaseBean> giftList) {
        recycler_view.setHasFixedSize(true);
        // Three gifts per row for the member view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter2 = new VipGiftAdapter2(this, giftList);
        adapter2.setOnItemSelectListener(new VipGiftAdapter2.OnItemSelectListener() {

            @Override
            public void onItemSelect(int position) {
                Intent intent = new Intent(VipGiftListActivity.this, GoodsDetailNewActivity.class);
                ProductListBean.ProductBaseBean productBaseBean = new ProductListBean.ProductBaseBean();
                productBaseBean.setPRODUCT_ID(giftList.get(position).getPRODUCT_ID());
                intent.putExtra("bean", productBaseBean);
                startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter2);
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Finishes this screen after starting the apply screen, so backing out of that screen does not
     * return here.
     */
    public void apply_vip(View view) {
        Intent intent = new Intent(this, VipApplyActivity.class);
        intent.putExtra("content", eqIntro);
        startActivity(intent);
        finish();
    }

    @Override
    public void onVipApply1(VipBaseBean bean) {

    }

    @Override
    public void onVipApply2(VipBaseBean bean) {

    }

    @Override
    public void onVipApply3(VipBaseBean bean) {

    }

    @Override
    public void onVipApply4(VipBaseBean bean) {

    }

    @Override
    public void onVipInfo(VipBaseBean bean) {

    }

    @Override
    public void onVipGiftList(VipGiftListBean bean) {
        // Result codes "1" and "3" both count as success; any other code shows a short failure
        // toast and leaves the current list untouched.
        if(bean.getResultCode().equals("1") || bean.getResultCode().equals("3")) {
            List<VipGiftListBean.GiftBaseBean> list = bean.getResultList();
            giftList.clear();
            giftList.addAll(list);
            // adapter is created only in the non-member branch, the only branch that requests this
            // list.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(this, "礼包列表获取失败");
        }
    }

    @Override
    public void onVipAliPay(AliPayBean bean) {

    }

    @Override
    public void onVipWxPay(WxPayBean bean) {

    }

    @Override
    public void onAddressList(AddressListBean bean) {

    }

    @Override
    public void onVipGift(VipGiftListBean bean) {
        // Same success codes as onVipGiftList. An empty result never touches giftList, so the grid
        // keeps whatever it showed before.
        if(bean.getResultCode().equals("1") || bean.getResultCode().equals("3")) {
            List<VipGiftListBean.GiftBaseBean> list = bean.getResultList();
            if(list.size() == 0) {
                // No gift claimed yet: offer to go to the gift selection
                AlertDialog.Builder builder = new AlertDialog.Builder(VipGiftListActivity.this, R.style.AlertDialogCustomStyle2);
                builder.setMessage("您还未领取礼包");
                builder.setPositiveButton("去领取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(VipGiftListActivity.this, VipGiftSelectActivity.class);
                        startActivity(intent);
                        // Finishes this screen, so backing out of the selection screen does not
                        // land on the empty gift view.
                        finish();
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
            } else {
                giftList.clear();
                giftList.addAll(list);
                // adapter2 exists here because only the member branch calls vip_gift.
                adapter2.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShortToast(this, "礼包列表获取失败");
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
