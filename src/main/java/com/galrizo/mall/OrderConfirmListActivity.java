/*
 * Builds the order confirmation screen from the cart items passed in the intent and lets the user
 * pick a delivery address and submit the order. initView reads the items, renders one row per item
 * with totals and freight, then asks the presenter for the address list. onAddressList and
 * onActivityResult keep addressBaseBean, defaultAddressBean and isNoAddress in step with the
 * address screen. order_confirm sends the chosen address, freight and a JSON array of items to the
 * presenter. onAddOrder opens PayActivity on success and closes this screen.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.CartListBean;
import com.galrizo.mall.bean.OrderAddBean;
import com.galrizo.mall.contract.OrderAddContract;
import com.galrizo.mall.model.OrderAddModel;
import com.galrizo.mall.persenter.OrderAddPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmListActivity extends BaseActivity<OrderAddPersenter, OrderAddModel> implements OrderAddContract.View {

    /**
     * Items read from the "list" intent extra; every price, count and order payload is computed
     * from this list.
     */
    private ArrayList<CartListBean.CartListBaseBean> cartSelList;
    private DisplayImageOptions defaultDisplayImageOptions;
    private TextView text_receiver;
    private TextView text_phone;
    private TextView text_address_detail;
    private LinearLayout layout_goods;
    private TextView text_total_number;
    private TextView total_price;
    private TextView text_total_price;
    private RelativeLayout rl_no_address;
    private TextView text_no_address;
    /**
     * Refilled on each onAddressList call that returns result code "1".
     */
    private List<AddressListBean.AddressBaseBean> addressList = new ArrayList<>();

    private AddressListBean.AddressBaseBean defaultAddressBean; //默认的地址
    private AddressListBean.AddressBaseBean addressBaseBean; //被选中的地址
    /**
     * True when the list is empty or has no entry with getPX() equal to "1"; my_address_list uses
     * it to choose request code 110 or 100.
     */
    private boolean isNoAddress = false;
    private TextView extra_fee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm_list;
    }

    @Override
    public void initPresenter() {
            mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The "list" extra must be present, because initData iterates this list directly.
        cartSelList = (ArrayList<CartListBean.CartListBaseBean>) getIntent().getSerializableExtra("list");

        // Images are cached on disk but not in memory, and the placeholder shows while each image
        // loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default)
                .build();
        text_receiver = findViewById(R.id.text_receiver);
        text_phone = findViewById(R.id.text_phone);
        text_address_detail = findViewById(R.id.text_address_detail);
        layout_goods = findViewById(R.id.layout_goods);
        text_total_number = findViewById(R.id.text_total_number);
        total_price = findViewById(R.id.total_price);
        text_total_price = findViewById(R.id.text_total_price);
        extra_fee = findViewById(R.id.extra_fee);
        rl_no_address = findViewById(R.id.rl_no_address);
        text_no_address = findViewById(R.id.text_no_address);
        //初始化商品
        initData();
        mPresenter.get_address_list(SPHelper.getSuserId());
    }

    /**
     * Inflates one row per cart item into layout_goods, then fills the freight, subtotal, grand
     * total and item count views.
     */
    private void initData() {
        for (CartListBean.CartListBaseBean baseBean:cartSelList){
            View viewItem = LayoutInflater.from(this).inflate(R.layout.recycler_order_detail_base_item,null);
            ImageView goods_icon = viewItem.findViewById(R.id.goods_icon);
            ImageLoader.getInstance().displayImage("http://b.shop.example:80/" + baseBean.getCptx(),goods_icon,defaultDisplayImageOptions);
            TextView text_order_goods_price = viewItem.findViewById(R.id.text_order_goods_price);
            TextView text_order_goods_number = viewItem.findViewById(R.id.text_order_goods_number);
            TextView text_order_goods_title = viewItem.findViewById(R.id.text_order_goods_title);
            TextView text_order_goods_type = viewItem.findViewById(R.id.text_order_goods_type);
            text_order_goods_price.setText("￥" + baseBean.getDJ());
            text_order_goods_number.setText("x " + baseBean.getSL());
            text_order_goods_title.setText(baseBean.getPRODUCTNAME());

            // The type line shows both attributes, one of them or nothing, depending on which
            // strings are non-empty.
            if (!TextUtils.isEmpty(baseBean.getGG()) && !TextUtils.isEmpty(baseBean.getYS())){
                text_order_goods_type.setText("颜色：" + baseBean.getYS() + "   规格：" + baseBean.getGG());
            }else if (!TextUtils.isEmpty(baseBean.getYS())){
                text_order_goods_type.setText("颜色：" + baseBean.getYS());
            }else if (!TextUtils.isEmpty(baseBean.getGG())){
                text_order_goods_type.setText("规格：" + baseBean.getGG());
            }
            layout_goods.addView(viewItem);

        }
        float price = getTotalPrice(cartSelList);
        //运费
        int extra = 0;
        // Freight applies only below the threshold from SPHelper.getMryf(). With a 28.0 subtotal
        // and a threshold of 50, extra becomes the integer from getJcyf(). Both stored strings
        // must parse as numbers.
        if (price < Float.parseFloat(SPHelper.getMryf())){
            extra = Integer.parseInt(SPHelper.getJcyf());
        }
        extra_fee.setText("￥" + extra);
        // Passing String.valueOf(price) ("28.0") keeps the decimal sum exact in string form, so
        // 28.0 plus a freight of 10 shows "￥38.0".
        total_price.setText("￥" + new BigDecimal(String.valueOf(price)).add(new BigDecimal(extra)));
        text_total_price.setText("￥" + price);
        text_total_number.setText(String.valueOf(getGoodsNumber(cartSelList)));


    }

    /**
     * Sums getSL() across items. An empty list gives 0, and a non-numeric SL throws
     * NumberFormatException.
     */
    private int getGoodsNumber(List<CartListBean.CartListBaseBean> cartSelList) {
        int total_number = 0;
        for (CartListBean.CartListBaseBean bean:cartSelList){
            int number = Integer.parseInt(bean.getSL());
            total_number += number;
        }
        return total_number;
    }

    /**
     * Multiplies each trimmed unit price by its quantity in BigDecimal and converts once at the
     * end. For example, items ("12.50", 2) and ("3", 1) give 25.00 + 3 = 28.0.
     */
    private float getTotalPrice(List<CartListBean.CartListBaseBean> cartSelList) {
        BigDecimal total_price = BigDecimal.ZERO;
        for (CartListBean.CartListBaseBean bean:cartSelList){
            BigDecimal price = new BigDecimal(bean.getDJ().trim());
            int number = Integer.parseInt(bean.getSL());
            BigDecimal current_price = price.multiply(new BigDecimal(number));
            total_price = total_price.add(current_price);
        }
        return total_price.floatValue();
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
        onBackPressed();
    }


    /**
     * A picked address wins over the default one. If neither is set, a toast is shown and nothing
     * is sent.
     */
    public void order_confirm(View view) {
        String addressId = "";
        if (addressBaseBean != null){
            addressId = addressBaseBean.getADDRESS_ID();
        }else if (defaultAddressBean != null){
            addressId = defaultAddressBean.getADDRESS_ID();
        }
        // Recomputes freight with the same rule as initData so the submitted fee matches what was
        // displayed.
        float price = getTotalPrice(cartSelList);
        //运费
        int extra = 0;
        if (price < Float.parseFloat(SPHelper.getMryf())){
            extra = Integer.parseInt(SPHelper.getJcyf());
        }

        if (TextUtils.isEmpty(addressId)){
            ToastUtils.showShortToast(OrderConfirmListActivity.this,"请选择收货地址");
        }else {
            // The freight goes as a string, followed by two empty strings and the item JSON built
            // by getProducts.
            mPresenter.add_order(SPHelper.getSuserId(),addressId,String.valueOf(extra),"","",getProducts());
        }
    }

    /**
     * 产生订单报文信息
     */
    private String getProducts() {
        // Null YS, GG and DYXSY are written as "" so every object carries the same keys. A
        // JSONException skips only that item.
        JSONArray jsonArray = new JSONArray();
        for (CartListBean.CartListBaseBean baseBean:cartSelList){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PRODUCTID",baseBean.getPRODUCTID());
                jsonObject.put("CPGS",baseBean.getCPGS());
                if (baseBean.getYS() != null){
                    jsonObject.put("YS",baseBean.getYS());
                }else {
                    jsonObject.put("YS","");
                }
                if (baseBean.getGG() != null){
                    jsonObject.put("GG",baseBean.getGG());
                }else {
                    jsonObject.put("GG","");
                }
                if (baseBean.getDYXSY() != null){
                    jsonObject.put("DYXSY",baseBean.getDYXSY());
                }else {
                    jsonObject.put("DYXSY","");
                }
                jsonObject.put("SL",baseBean.getSL());
                jsonObject.put("DJ",baseBean.getDJ());
                jsonObject.put("cptx",baseBean.getCptx());

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * Request code 110 marks a launch made while no usable address existed. onActivityResult then
     * reloads the list on any result other than a selection.
     */
    public void my_address_list(View view) {
        Intent intent = new Intent(this, AddressListActivity.class);
        if (isNoAddress){
            startActivityForResult(intent,110);
        }else {
            startActivityForResult(intent,100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 110 with any result except 100 reloads, since addresses may have been added.
        // This branch is reached only by request 100, or by 110 with result 100.
        if (requestCode == 110 && resultCode != 100){
            mPresenter.get_address_list(SPHelper.getSuserId());
        }else if (requestCode == 100 || requestCode == 110){
            // Result 100 carries the picked bean in "addressBean" and hides the no-address banner.
            // Result 101 reloads the list, and other results leave the screen unchanged.
            if (resultCode == 100){
                rl_no_address.setVisibility(View.GONE);
                //被选中的地址
                addressBaseBean = (AddressListBean.AddressBaseBean) data.getSerializableExtra("addressBean");
                text_receiver.setText(addressBaseBean.getXM());
                text_phone.setText(addressBaseBean.getSJHM());
                text_address_detail.setText(addressBaseBean.getXXDZ());
            }else if (resultCode == 101){
                mPresenter.get_address_list(SPHelper.getSuserId());
            }
        }
    }

    @Override
    public void onAddOrder(OrderAddBean bean) {
        // Only result code "1" counts as success. The pay type is set to "1" on the result before
        // it is handed over, and finish() removes this screen from the back stack.
        if (bean.getResultCode().equals("1")){

            Intent intent = new Intent(OrderConfirmListActivity.this,PayActivity.class);
            bean.getResult().setPayType("1");
            intent.putExtra("bean", bean.getResult());
            startActivity(intent);
            finish();
        }else {
            ToastUtils.showShortToast(OrderConfirmListActivity.this,"生成订单失败");
        }
    }

    @Override
    public void onAddressList(AddressListBean bean) {
        // Any other result code leaves the current list and selections untouched.
        if (bean.getResultCode().equals("1")){
            addressList.clear();
            addressList.addAll(bean.getResultList());
            // Both selections are cleared on every reload, so an address picked earlier must be
            // picked again.
            addressBaseBean = null;
            defaultAddressBean = null;
            // The banner text distinguishes an empty list from a list without any entry whose
            // getPX() is "1". Both cases set isNoAddress.
            if (addressList.size() == 0){
                rl_no_address.setVisibility(View.VISIBLE);
                text_no_address.setText("暂无收货地址");
                isNoAddress = true;
            }else if (!isHasDefaultAddress()){
                rl_no_address.setVisibility(View.VISIBLE);
                text_no_address.setText("暂无设置默认地址");
                isNoAddress = true;
            }else {
                rl_no_address.setVisibility(View.GONE);

                //显示默认地址
                getDefaultAddress();
                isNoAddress = false;
                text_receiver.setText(defaultAddressBean.getXM());
                text_phone.setText(defaultAddressBean.getSJHM());
                text_address_detail.setText(defaultAddressBean.getXXDZ());
            }

        }
    }

    /**
     * Stops at the first entry whose getPX() is "1". A null getPX() throws.
     */
    private boolean isHasDefaultAddress() {
        boolean isHas = false;
        for (AddressListBean.AddressBaseBean bean:addressList){
            if (bean.getPX().equals("1")){
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    //获取默认地址
    private void getDefaultAddress() {
        // Has no break, so when several entries have getPX() equal to "1", the last one becomes
        // the default.
        for (AddressListBean.AddressBaseBean bean:addressList){
            if (bean.getPX().equals("1")){
                defaultAddressBean = bean;
            }
        }
    }
}
