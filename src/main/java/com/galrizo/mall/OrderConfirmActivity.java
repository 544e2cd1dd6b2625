/*
 * Confirms an order for a single product. It shows the product, options, quantity and prices
 * passed in the launching Intent, loads the user's addresses, and submits the order through the
 * presenter. initView reads the extras, then initData fills in the prices, then the address list
 * is requested; onAddressList and onActivityResult keep addressBaseBean (the user's pick) and
 * defaultAddressBean (the address marked default) current. order_confirm prefers the picked
 * address over the default, works out the freight fee again, and posts the product JSON built by
 * getProducts. A successful order opens the payment screen and closes this one.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.GoodsStyleBean;
import com.galrizo.mall.bean.OrderAddBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.contract.OrderAddContract;
import com.galrizo.mall.model.OrderAddModel;
import com.galrizo.mall.persenter.OrderAddPersenter;
import com.galrizo.mall.utils.AdapterUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity<OrderAddPersenter,OrderAddModel> implements OrderAddContract.View{

    private DisplayImageOptions defaultDisplayImageOptions;

    private ImageView order_goods_image;

    /**
     * Product from the "bean" extra; initData and getProducts use it without a null check, so the
     * extra must be present.
     */
    private ProductDetailBean.ProductDetailBaseBean baseBean;
    /**
     * Optional colour and size choices; when null they are shown and sent as empty values.
     */
    private GoodsStyleBean colorBean;
    private GoodsStyleBean typeBean;
    /**
     * Quantity as text; it must parse as an int in both initData and order_confirm.
     */
    private String goods_number;

    private TextView text_receiver;
    private TextView text_phone;
    private TextView text_address_detail;

    private TextView text_zk;
    private TextView text_goods_number;
    private TextView text_order_goods_title;
    private TextView text_order_goods_size;
    private TextView text_order_goods_price;
    private TextView text_order_goods_style;

    private TextView text_total_number;
    private TextView total_price;
    private TextView text_total_price;
    private TextView extra_fee;

    private RelativeLayout rl_no_address;
    private TextView text_no_address;

    /**
     * Last address list from the server, replaced whole on each successful reply.
     */
    private List<AddressListBean.AddressBaseBean> addressList = new ArrayList<AddressListBean.AddressBaseBean>();
    /**
     * Address chosen on the address screen; when ordering it takes priority over
     * defaultAddressBean.
     */
    private AddressListBean.AddressBaseBean addressBaseBean;
    private AddressListBean.AddressBaseBean defaultAddressBean;
    /**
     * True when there are no addresses or none is marked default; it decides which request code
     * my_address_list uses.
     */
    private boolean isNoAddress = false;
    /**
     * Optional extra sent as DYXSY in the product JSON, or as an empty string when absent.
     */
    private String dyxsy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_4444).cacheOnDisk(true).cacheInMemory(false).showImageOnLoading(R.mipmap.img_default_new)
                .build();
        baseBean = (ProductDetailBean.ProductDetailBaseBean) getIntent().getSerializableExtra("bean");
        colorBean = (GoodsStyleBean) getIntent().getSerializableExtra("colorBean");
        typeBean = (GoodsStyleBean) getIntent().getSerializableExtra("typeBean");
        goods_number = getIntent().getStringExtra("number");
        dyxsy = getIntent().getStringExtra("dyxsy");

        order_goods_image = (ImageView) findViewById(R.id.order_goods_image);
        UIResize.setRelativeResizeUINew3(order_goods_image, 220, 200);
        RelativeLayout rl_order_info = (RelativeLayout) findViewById(R.id.rl_order_info);
        rl_order_info.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(),300);

        text_receiver = (TextView) findViewById(R.id.text_receiver);
        text_phone = (TextView) findViewById(R.id.text_phone);
        text_address_detail = (TextView) findViewById(R.id.text_address_detail);

        text_zk = (TextView) findViewById(R.id.text_zk);
        text_goods_number = (TextView) findViewById(R.id.text_goods_number);
        text_order_goods_title = (TextView) findViewById(R.id.text_order_goods_title);
        text_order_goods_size = (TextView) findViewById(R.id.text_order_goods_size);
        text_order_goods_price = (TextView) findViewById(R.id.text_order_goods_price);
        text_order_goods_style = (TextView) findViewById(R.id.text_order_goods_style);

        text_total_number = (TextView) findViewById(R.id.text_total_number);
        total_price = (TextView) findViewById(R.id.total_price);
        text_total_price = (TextView) findViewById(R.id.text_total_price);
        extra_fee = (TextView) findViewById(R.id.extra_fee);

        rl_no_address = (RelativeLayout) findViewById(R.id.rl_no_address);
        text_no_address = (TextView) findViewById(R.id.text_no_address);

        // initData must run after the views and extras above are set, because it writes into those
        // views from baseBean.
        initData();
        // The address request is asynchronous; its reply arrives in onAddressList.
        mPresenter.get_address_list(SPHelper.getSuserId());
    }

    private void initData(){
        // The image path is the product's first picture name appended to a fixed image-host
        // prefix.
        Glide.with(OrderConfirmActivity.this).load("http://images.example:80/" + baseBean.getCPZP1())
                .placeholder(R.mipmap.img_default_new).into(order_goods_image);

        text_order_goods_title.setText(baseBean.getPRONAME());
        if(typeBean != null){
            text_order_goods_size.setText("大小:" + typeBean.getValue());
        }else{
            text_order_goods_size.setText("");
        }
        // Only the exact text "0.0" means there is no activity price, so the regular price is
        // shown; another form such as "0" would be shown as a real price.
        if(baseBean.getACTICITYPRICE().equals("0.0")){
            text_order_goods_price.setText("￥" + baseBean.getPRICE());
        }else{
            text_order_goods_price.setText("￥" + baseBean.getACTICITYPRICE());
        }
        if(colorBean != null){
            text_order_goods_style.setText("颜色:" + colorBean.getValue());
        }else{
            text_order_goods_style.setText("");
        }

        text_goods_number.setText("x " + goods_number);

        text_total_number.setText(goods_number);
        text_zk.setText(baseBean.getVIPZK() + "折");

        // Goods total is unit price times quantity, where the unit price is first replaced by the
        // VIP price when the stored VIP flag is "2". Example: price 30 and quantity 2 give 60; if
        // 60 is below the threshold from SPHelper.getMryf, the fee from SPHelper.getJcyf is added,
        // so with a fee of 10 the grand total shows 70 and the goods total shows 60.
        int number = Integer.parseInt(goods_number);
        float price = 0,zk = 0;
        int extra_fee = 0;
        float total_price_str = 0;
        if(baseBean.getACTICITYPRICE().equals("0.0")){
            price = Float.parseFloat(baseBean.getPRICE());
        }else{
            price = Float.parseFloat(baseBean.getACTICITYPRICE());
        }
        if(SPHelper.getIsvip().equals("2")){
            price = Float.parseFloat(GoodsDetailNewActivity.vipPrice(String.valueOf(price), baseBean.getVIPZK()));
        }
        // Building the BigDecimal from the float's string form keeps the multiply in decimal, so
        // 19.9 times 3 gives 59.7; the result then goes back to float.
        total_price_str = new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(number)).floatValue();
        // The fee applies only when the goods total is strictly below the threshold, and the fee
        // must parse as a whole number.
        if(total_price_str < Float.parseFloat(SPHelper.getMryf())){
            extra_fee = Integer.parseInt(SPHelper.getJcyf());
        }
        this.extra_fee.setText("￥" + extra_fee);
        // The grand total includes the fee; text_total_price below shows the goods total alone.
        total_price.setText("￥" + new BigDecimal(String.valueOf(total_price_str)).add(new BigDecimal(extra_fee)));
        text_total_price.setText("￥" + total_price_str);
    }

    /**
     * Builds a one-element JSON array describing this product for add_order, with missing options
     * sent as empty strings. DJ is the unit price: the activity price when set, otherwise the
     * regular price, passed through vipPrice for VIP users. A JSONException is only printed, so if
     * it happens before the put, the result is "[]".
     */
    private String getProducts(){
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PRODUCTID",baseBean.getPRODUCT_ID());
            jsonObject.put("CPGS",baseBean.getSSGS());
            if(colorBean != null){
                jsonObject.put("YS",colorBean.getValue());
            }else{
                jsonObject.put("YS","");
            }
            if(typeBean != null){
                jsonObject.put("GG",typeBean.getValue());
            }else{
                jsonObject.put("GG","");
            }
            if(!TextUtils.isEmpty(dyxsy)){
                jsonObject.put("DYXSY",dyxsy);
            }else{
                jsonObject.put("DYXSY","");
            }
            jsonObject.put("SL",goods_number);
            if(baseBean.getACTICITYPRICE().equals("0.0")){
                if(SPHelper.getIsvip().equals("2")){
                    jsonObject.put("DJ",GoodsDetailNewActivity.vipPrice(baseBean.getPRICE(), baseBean.getVIPZK()));
                }else{
                    jsonObject.put("DJ",baseBean.getPRICE());
                }
            }else{
                if(SPHelper.getIsvip().equals("2")){
                    jsonObject.put("DJ",GoodsDetailNewActivity.vipPrice(baseBean.getACTICITYPRICE(), baseBean.getVIPZK()));
                }else{
                    jsonObject.put("DJ",baseBean.getACTICITYPRICE());
                }
            }
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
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
     * Address order: the user's pick first, then the default, otherwise empty, which stops the
     * order with a toast.
     */
    public void order_confirm(View view) {
        String address_id = "";
        if(addressBaseBean != null){
            address_id = addressBaseBean.getADDRESS_ID();
        }else if(defaultAddressBean != null){
            address_id = defaultAddressBean.getADDRESS_ID();
        }

        // Repeats initData's price and fee calculation so the submitted fee matches the one shown;
        // keep both in step when changing either.
        int number = Integer.parseInt(goods_number);
        float price = 0,zk = 0;
        int extra_fee = 0;
        float total_price_str = 0;
        if(baseBean.getACTICITYPRICE().equals("0.0")){
            price = Float.parseFloat(baseBean.getPRICE());
        }else{
            price = Float.parseFloat(baseBean.getACTICITYPRICE());
        }
        if(SPHelper.getIsvip().equals("2")){
            price = Float.parseFloat(GoodsDetailNewActivity.vipPrice(String.valueOf(price), baseBean.getVIPZK()));
        }
        total_price_str = new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(number)).floatValue();
        if(total_price_str < Float.parseFloat(SPHelper.getMryf())){
            extra_fee = Integer.parseInt(SPHelper.getJcyf());
        }

        // The order is sent only when there is an address id; the fee goes as a string, and two of
        // the fields are sent empty.
        if(TextUtils.isEmpty(address_id)){
            ToastUtils.showShortToast(OrderConfirmActivity.this,"请选择收货地址");
        }else{
            mPresenter.add_order(SPHelper.getSuserId(),address_id,String.valueOf(extra_fee),"","",getProducts());
        }
    }

    /**
     * Uses request code 110 when no usable address was shown and 100 otherwise; onActivityResult
     * handles the two differently.
     */
    public void my_address_list(View view) {
        Intent intent = new Intent(OrderConfirmActivity.this,AddressListActivity.class);
        if(isNoAddress){
            startActivityForResult(intent,110);
        }else{
            startActivityForResult(intent,100);
        }
    }

    @Override
    public void onAddOrder(OrderAddBean bean) {
        // On code 1 the returned order is marked with pay type "1" and handed to the pay screen;
        // finish() removes this screen, so going back from payment skips it.
        if(bean.getResultCode().equals("1")){
            Intent intent = new Intent(OrderConfirmActivity.this,PayActivity.class);
            bean.getResult().setPayType("1");
            intent.putExtra("bean",bean.getResult());
            startActivity(intent);
            finish();
        }else{
            ToastUtils.showShortToast(OrderConfirmActivity.this,"生成订单失败");
        }
    }

    @Override
    public void onAddressList(AddressListBean bean) {
        // Only code 1 is handled, and other codes leave the address display as it is. Both address
        // choices are cleared first, so an earlier pick is dropped when the list reloads.
        if(bean.getResultCode().equals("1")){
            addressList.clear();
            addressList.addAll(bean.getResultList());
            addressBaseBean = null;
            defaultAddressBean = null;
            if(addressList.size() == 0){
                rl_no_address.setVisibility(View.VISIBLE);
                text_no_address.setText("暂无收货地址");
                isNoAddress = true;
            }else if(!isHasDefaultAddress()){
                rl_no_address.setVisibility(View.VISIBLE);
                text_no_address.setText("暂无设置默认地址");
                isNoAddress = true;
            }else{
                rl_no_address.setVisibility(View.GONE);
                getDefaultAddress();
                isNoAddress = false;
                // defaultAddressBean is non-null here because isHasDefaultAddress found a match.
                text_receiver.setText(defaultAddressBean.getXM());
                text_phone.setText(defaultAddressBean.getSJHM());
                text_address_detail.setText(defaultAddressBean.getXXDZ());
            }
        }
    }

    private boolean isHasDefaultAddress(){
        for(AddressListBean.AddressBaseBean bean : addressList){
            if(bean.getPX().equals("1")){
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps scanning to the end, so when several entries have PX "1" the last one wins, while
     * isHasDefaultAddress stops at the first.
     */
    private void getDefaultAddress(){
        for(AddressListBean.AddressBaseBean bean : addressList){
            if(bean.getPX().equals("1")){
                defaultAddressBean = bean;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the 110 path, any result other than 100 reloads the list, so addresses
        // created there show up. A result of 100 from either path carries the chosen address in
        // "addressBean", and 101 reloads the list.
        if(requestCode == 110 && resultCode != 100){
            mPresenter.get_address_list(SPHelper.getSuserId());
        }else if(requestCode == 100 || requestCode == 110){
            if(resultCode == 100){
                rl_no_address.setVisibility(View.GONE);
                // For a result of 100, data must be non-null and carry this extra.
                addressBaseBean = (AddressListBean.AddressBaseBean) data.getSerializableExtra("addressBean");
                text_receiver.setText(addressBaseBean.getXM());
                text_phone.setText(addressBaseBean.getSJHM());
                text_address_detail.setText(addressBaseBean.getXXDZ());
            }else if(resultCode == 101){
                mPresenter.get_address_list(SPHelper.getSuserId());
            }
        }
    }
}
