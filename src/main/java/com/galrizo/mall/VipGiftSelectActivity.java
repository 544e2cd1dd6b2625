/*
 * Lets a VIP applicant pick one gift and a delivery address, then submits both through
 * vip_apply_4. initView sends two requests, one for the gift list and one for the user's address
 * list, and their callbacks fill giftList and addressList. Taps on the grid keep only the tapped
 * gift marked through its sel flag, and the confirm handler reads that flag back to get the
 * product id. The address shown comes either from the default in the loaded list or from a manual
 * pick returned by the address screen, and a manual pick wins at submission. On success the card
 * id is stored and the success screen receives the VIP info and the chosen gift.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.VipGiftAdapter;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.VipBaseBean;
import com.galrizo.mall.bean.VipGiftListBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.VipApplyContract;
import com.galrizo.mall.model.VipApplyModel;
import com.galrizo.mall.persenter.VipApplyPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class VipGiftSelectActivity extends BaseActivity<VipApplyPersenter, VipApplyModel> implements VipApplyContract.View {

    private TextView text_receiver, text_phone, text_address_detail, text_no_address;
    private RelativeLayout rl_no_address;
    private RecyclerView recyclerview;
    private VipGiftAdapter adapter;
    private List<VipGiftListBean.GiftBaseBean> giftList = new ArrayList<>();
    private List<AddressListBean.AddressBaseBean> addressList = new ArrayList<>();
    /**
     * defaultAddressBean comes from the loaded list and addressBaseBean from a manual pick; each
     * successful list load resets both.
     */
    private AddressListBean.AddressBaseBean defaultAddressBean, addressBaseBean;
    /**
     * True when the loaded list is empty or has no default; my_address_list uses it to choose the
     * request code.
     */
    private boolean isNoAddress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_gift_select;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        text_receiver = (TextView) findViewById(R.id.text_receiver);
        text_phone = (TextView) findViewById(R.id.text_phone);
        text_address_detail = (TextView) findViewById(R.id.text_address_detail);
        rl_no_address = (RelativeLayout) findViewById(R.id.rl_no_address);
        text_no_address = (TextView) findViewById(R.id.text_no_address);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        setRecyclerView(recyclerview, giftList);
        // Both requests go out together, and each callback fills only its own list and views.
        mPresenter.vip_gift_list("2");
        mPresenter.get_address_list(SPHelper.getSuserId());
    }

    private void setRecyclerView(RecyclerView recycler_view, List<VipGiftListBean.GiftBaseBean> giftList) {
        recycler_view.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new VipGiftAdapter(this, giftList);
        adapter.setOnItemSelectListener(new VipGiftAdapter.OnItemSelectListener() {

            @Override
            public void onItemSelect(int position) {
                giftSelect(position);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    // Single selection: only the gift at the given position stays selected
    private void giftSelect(int position) {
        // Every entry is rewritten, not just the tapped one, so any earlier selection is cleared.
        // For example, with three gifts and a tap at position 1, the flags become false, true,
        // false.
        for(int i = 0; i < giftList.size(); i ++) {
            VipGiftListBean.GiftBaseBean bean = giftList.get(i);
            if(i == position) {
                bean.setSel(true);
            } else {
                bean.setSel(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private String getSelProductId() {
        // An empty result means nothing is marked, which gift_selected checks with
        // TextUtils.isEmpty; a marked gift whose product id is empty is treated the same way.
        String productId = "";
        for(int i = 0; i < giftList.size(); i ++) {
            VipGiftListBean.GiftBaseBean bean = giftList.get(i);
            if(bean.isSel()) {
                productId = bean.getPRODUCT_ID();
                break;
            }
        }
        return productId;
    }

    private VipGiftListBean.GiftBaseBean getSelProductBean() {
        // Same scan as getSelProductId, but returns the first marked bean, or null when none is
        // marked.
        VipGiftListBean.GiftBaseBean selBean = null;
        for(int i = 0; i < giftList.size(); i ++) {
            VipGiftListBean.GiftBaseBean bean = giftList.get(i);
            if(bean.isSel()) {
                selBean = bean;
                break;
            }
        }
        return selBean;
    }

    public void back(View view) {
        onBackPressed();
    }

    public void gift_selected(View view) {
        String productId = getSelProductId();
        if(TextUtils.isEmpty(productId)) {
            ToastUtils.showShortToast(this, "请先选择礼包");
        } else {
            // A manually chosen address takes precedence over the default one
            String addressId = "";
            if(addressBaseBean != null) {
                addressId = addressBaseBean.getADDRESS_ID();
            } else if(defaultAddressBean != null) {
                addressId = defaultAddressBean.getADDRESS_ID();
            }
            // The order id and VIP id are read from stored preferences, not from this screen's
            // extras.
            String vip_order = SPHelper.getVip_order();
            mPresenter.vip_apply_4(addressId, SPHelper.getVip_id(), productId, vip_order);
        }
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
        // Only "1" counts as success here, while the gift list callback also accepts "3".
        if(bean.getResultCode().equals("1")) {
            VipBaseBean.VipInfoBaseBean vipBaseBean = bean.getResult();
            // The card id is saved to preferences before this screen finishes.
            SPHelper.setVip_card_id(bean.getResult().getVIP_CARD_ID());
            VipGiftListBean.GiftBaseBean giftBaseBean = getSelProductBean();
            Intent intent = new Intent(this, VipApplySuccessActivity.class);
            intent.putExtra("vipBaseBean", vipBaseBean);
            intent.putExtra("giftBaseBean", giftBaseBean);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showShortToast(this, "礼包选择失败");
        }
    }

    @Override
    public void onVipInfo(VipBaseBean bean) {

    }

    @Override
    public void onVipGiftList(VipGiftListBean bean) {
        if(bean.getResultCode().equals("1") || bean.getResultCode().equals("3")) {
            List<VipGiftListBean.GiftBaseBean> list = bean.getResultList();
            giftList.clear();
            giftList.addAll(list);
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
        // Any result code other than "1" changes nothing, so the previous address and placeholder
        // state remain.
        if (bean.getResultCode().equals("1")) {
            addressList.clear();
            addressList.addAll(bean.getResultList());
            // Clearing both on every successful load discards a manual pick made before a reload,
            // so afterwards only a default can be shown.
            addressBaseBean = null;
            defaultAddressBean = null;
            // There are three outcomes. An empty list and a list with no default both show the
            // placeholder, each with its own text, and both set isNoAddress. Otherwise the
            // default's name, phone and detail fill the header.
            if (addressList.size() == 0) {
                rl_no_address.setVisibility(View.VISIBLE);
                text_no_address.setText("暂无收货地址");
                isNoAddress = true;
            } else if (!isHasDefaultAddress()) {
                rl_no_address.setVisibility(View.VISIBLE);
                text_no_address.setText("暂无设置默认地址");
                isNoAddress = true;
            } else {
                rl_no_address.setVisibility(View.GONE);
                // isHasDefaultAddress has just found a default, so defaultAddressBean is non-null
                // when it is read below.
                getDefaultAddress();
                isNoAddress = false;
                text_receiver.setText(defaultAddressBean.getXM());
                text_phone.setText(defaultAddressBean.getSJHM());
                text_address_detail.setText(defaultAddressBean.getXXDZ());
            }
        }
    }

    @Override
    public void onVipGift(VipGiftListBean bean) {

    }

    // Request 110: no usable address yet, reload afterwards unless one is picked; request 100: pick an address
    public void my_address_list(View view) {
        Intent intent = new Intent(this, AddressListActivity.class);
        if (isNoAddress) {
            startActivityForResult(intent, 110);
        } else {
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 110, result 100 skips this branch and falls to the next one, where it is
        // handled as a pick.
        if (requestCode == 110 && resultCode != 100) {
            // Unless an address was picked, the list is reloaded, since an address may have been
            // added or set as default.
            mPresenter.get_address_list(SPHelper.getSuserId());
        } else if (requestCode == 100 || requestCode == 110) {
            // 100: an address was picked; 101: the address list changed
            if (resultCode == 100) {
                rl_no_address.setVisibility(View.GONE);
                // Stored separately from defaultAddressBean so that gift_selected prefers this
                // manual choice. A later reload of the list clears it.
                addressBaseBean = (AddressListBean.AddressBaseBean) data.getSerializableExtra("addressBean");
                // Shows the picked address in the header. isNoAddress is left as it was, so the
                // next tap reuses the earlier request code.
                text_receiver.setText(addressBaseBean.getXM());
                text_phone.setText(addressBaseBean.getSJHM());
                text_address_detail.setText(addressBaseBean.getXXDZ());
            } else if (resultCode == 101) {
                // Reloading also clears any manual pick, as onAddressList resets addressBaseBean.
                mPresenter.get_address_list(SPHelper.getSuserId());
            }
        }
    }

    // PX "1" marks the default address
    private boolean isHasDefaultAddress() {
        boolean isHas = false;
        for (AddressListBean.AddressBaseBean bean : addressList) {
            if (bean.getPX().equals("1")) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private void getDefaultAddress() {
        // The loop has no break, so if several entries carry PX "1" the last one wins, whereas
        // isHasDefaultAddress stops at the first.
        for (AddressListBean.AddressBaseBean bean : addressList) {
            if (bean.getPX().equals("1")) {
                defaultAddressBean = bean;
            }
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
