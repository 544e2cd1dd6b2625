/*
 * Shows one order's details from the serialized "bean" extra. initView binds the views, and
 * addGoodsInfo inflates a row per product and fills in the order number, date, payment label, fee
 * and totals. setStatus then maps the DDZT code to a label and to actions on the two buttons. The
 * receiver's address is fetched separately through the presenter and filled in by onGetAddress.
 * The buttons open a logistics dialog, start PayActivity with a payment bean, or ask for
 * confirmation before calling cancel_order or confirm_order, whose results arrive in onCancelOrder
 * and onConfirmOrder.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AddressInfoBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderAddBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.contract.AddressContract;
import com.galrizo.mall.model.AddressModel;
import com.galrizo.mall.persenter.AddressPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * TODO :订单详情
 */
public class OrderDetailActivity extends BaseActivity<AddressPersenter, AddressModel> implements AddressContract.View {
    /**
     * Indexed directly by the numeric order status in setStatus, so status code N shows entry N;
     * the eight entries cover codes 0 to 7.
     */
    public static final String status_arr[] = { "完成", "待付款", "正在出库", "已发货", "已签收", "已取消", "退款中", "已退款" };

    private TextView text_receiver;
    private TextView text_phone;
    private TextView text_address_detail;

    private LinearLayout layout_goods;

    private TextView order_id;
    private TextView text_payment;
    private TextView order_date;
    private TextView order_price;
    private TextView extra_fee;
    private TextView text_total_price;

    private TextView text_status;
    private Button btn_opt;
    private Button btn_opt2;

    /**
     * The order shown, read from the intent in initView; the button listeners and dialogs read its
     * order ID and logistics fields later, so it must be set before any of them run.
     */
    private OrderSingleListBean.OrderSingleBaseBean bean;

    /**
     * Built in initView before addGoodsInfo runs, because each product image request uses it;
     * images are cached on disk but not in memory.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model so that get_address, cancel_order and
        // confirm_order can report back through the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        defaultDisplayImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true)
                .cacheInMemory(false).showImageOnLoading(0).build();

        // The extra must be present, since the lines below and every later handler dereference
        // bean without a null check.
        bean = (OrderSingleListBean.OrderSingleBaseBean) getIntent().getSerializableExtra("bean");

        text_receiver = findViewById(R.id.text_receiver);
        text_phone = findViewById(R.id.text_phone);
        text_address_detail = findViewById(R.id.text_address_detail);

        layout_goods = findViewById(R.id.layout_goods);

        order_id = findViewById(R.id.order_id);
        text_payment = findViewById(R.id.text_payment);
        order_date = findViewById(R.id.order_date);
        order_price = findViewById(R.id.order_price);

        text_total_price = findViewById(R.id.text_total_price);

        text_status = findViewById(R.id.text_status);
        extra_fee = findViewById(R.id.extra_fee);
        btn_opt = findViewById(R.id.btn_opt);
        btn_opt2 = findViewById(R.id.btn_opt2);

        // Runs only after all views are bound, because addGoodsInfo writes to the order, price,
        // payment and status views as well as the goods container.
        addGoodsInfo(bean.getOrdproList(), layout_goods);

        // The address arrives later through onGetAddress; until then the receiver, phone and
        // address views keep their layout text.
        mPresenter.get_address(bean.getOrderObj().getADDRESSID());
    }

    /**
     * Adds one inflated row per product to layout, then fills the order summary, fee, total and
     * status from bean, so it relies on the fields bound in initView.
     */
    private void addGoodsInfo(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList,
                              LinearLayout layout) {
        for(OrderSingleListBean.OrderSingleProductBaseBean baseBean : ordproList) {
            View viewItem = LayoutInflater.from(this).inflate(R.layout.recycler_order_detail_base_item, null);
            ImageView goods_icon = viewItem.findViewById(R.id.goods_icon);
            ImageLoader.getInstance().displayImage("http://b.mall.example:80/" + baseBean.getCptx(), goods_icon,
                    defaultDisplayImageOptions);
            TextView text_order_goods_price = viewItem.findViewById(R.id.text_order_goods_price);
            TextView text_order_goods_number = viewItem.findViewById(R.id.text_order_goods_number);
            TextView text_order_goods_title = viewItem.findViewById(R.id.text_order_goods_title);
            TextView view = viewItem.findViewById(R.id.text_order_goods_type);

            // Float.parseFloat followed by string concatenation renders a whole number with a
            // trailing .0, so a getDJ value of "12" shows as ￥12.0; a non-numeric value throws
            // NumberFormatException.
            text_order_goods_price.setText("￥" + Float.parseFloat(baseBean.getDJ()));
            text_order_goods_number.setText("x "+baseBean.getSL());
            text_order_goods_title.setText(baseBean.getPRODUCTNAME());
            layout.addView(viewItem);
        }

        OrderSingleListBean.OrderBaseBean baseBean = bean.getOrderObj();
        order_id.setText("订单编号："+baseBean.getORDER_ID());
        order_date.setText("下单时间："+baseBean.getXDSJ());
        order_price.setText("￥" + Utils.orderTotal(ordproList));

        // An empty or null PAYMENT leaves the label without a method; any non-empty value other
        // than "ali" gets the second label.
        if (!TextUtils.isEmpty(baseBean.getPAYMENT())) {
            if (baseBean.getPAYMENT().equals("ali")) {
                text_payment.setText("支付方式: 支付宝支付");
            } else {
                text_payment.setText("支付方式: 微信支付");
            }
        } else {
            text_payment.setText("支付方式: ");
        }

        // The extra fee is the getJcyf amount, applied only when the subtotal is strictly below
        // getMryf, and both settings are parsed on each call. Example: subtotal 58.3, getMryf
        // "99", getJcyf "10" gives a fee of 10; a subtotal of exactly 99 gives 0.
        float total_price = Utils.orderTotal(ordproList);
        int extra_fee = 0;
        if (total_price < Float.parseFloat(SPHelper.getMryf())) {
            extra_fee = Integer.parseInt(SPHelper.getJcyf());
        }
        this.extra_fee.setText("￥" + extra_fee);
        // The float passes through String.valueOf before BigDecimal so the sum keeps the float's
        // short decimal form: 58.3 plus 10 reads 68.3, whereas a BigDecimal built from the float
        // itself would show a long run such as 68.29999923…
        text_total_price.setText("实付款：￥" + new BigDecimal(String.valueOf(total_price)).add(new BigDecimal(extra_fee)));

        // DDZT is parsed as an int and used as an index into status_arr, so it has to be between 0
        // and 7 for setStatus to complete.
        int status = Integer.parseInt(bean.getOrderObj().getDDZT());
        setStatus(status, text_status, btn_opt, btn_opt2);
    }

    /**
     * Sets the status text and reassigns both buttons' text, visibility and listeners, so a later
     * call (onConfirmOrder passes 4) replaces the earlier setup. A value with no case still sets
     * the text but leaves the buttons as they were.
     */
    private void setStatus(int status, TextView text_status, Button opt1, Button opt2) {
        text_status.setText(status_arr[status]);
        switch (status) {
            case 0:
                opt1.setText("查看物流");
                opt1.setVisibility(View.VISIBLE);
                opt2.setVisibility(View.GONE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderWlInfo();
                    }
                });
                break;
            case 1:
                opt1.setText("去付款");
                opt2.setText("取消订单");
                opt2.setVisibility(View.VISIBLE);
                opt1.setVisibility(View.VISIBLE);
                opt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                    }
                });
                opt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the payment request from the stored order rather than from the
                        // displayed labels: total from Utils.orderTotal, the fee by the same
                        // threshold rule as addGoodsInfo, the order ID as setZfdh, and a fixed pay
                        // type of "2".
                        OrderAddBean.OrderAddBaseBean baseBean = new OrderAddBean.OrderAddBaseBean();
                        baseBean.setTotal(String.valueOf(Utils.orderTotal(bean.getOrdproList())));

                        // Recomputed at click time, reading getMryf and getJcyf again instead of
                        // reusing the displayed fee.
                        float total_price = Utils.orderTotal(bean.getOrdproList());
                        int extra_fee = 0;
                        if (total_price < Float.parseFloat(SPHelper.getMryf())) {
                            extra_fee = Integer.parseInt(SPHelper.getJcyf());
                        }
                        baseBean.setYf(String.valueOf(extra_fee));

                        baseBean.setZfdh(bean.getOrderObj().getORDER_ID());
                        baseBean.setPayType("2");
                        Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                        intent.putExtra("bean", baseBean);
                        startActivity(intent);
                    }
                });
                break;
            case 2:
                opt1.setText("取消订单");
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                    }
                });
                break;
            case 3:
                opt1.setText("确认收货");
                opt2.setText("查看物流");
                opt2.setVisibility(View.VISIBLE);
                opt1.setVisibility(View.VISIBLE);
                // Receipt confirmation goes through a dialog first; on success onConfirmOrder
                // switches the screen to status 4.
                opt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmOrder();
                    }
                });
                opt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderWlInfo();
                    }
                });
                break;
            // Statuses 4 to 7 offer no action and hide both buttons; status 4 is also what the
            // screen shows after a successful confirmation.
            case 4:
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                break;
            case 5:
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                break;

            case 6:
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                break;

            case 7:
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The same subtotal as Utils.orderTotal, plus the getJcyf fee when the subtotal is below getMryf.
     */
    private float getTrueTotalPrice(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList) {
        float total_price = 0;

        for(OrderSingleListBean.OrderSingleProductBaseBean bean : ordproList) {
            float price = Float.parseFloat(bean.getDJ());
            int number = Integer.parseInt(bean.getSL());
            float current_price = number * price;
            total_price += current_price;
        }

        if (total_price < Float.parseFloat(SPHelper.getMryf())) {
            total_price += Integer.parseInt(SPHelper.getJcyf());
        }

        return total_price;
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onGetAddress(AddressInfoBean bean) {
        if (bean.getResultCode().equals("1")) {
            AddressInfoBean.AddressBaseBean baseBean = bean.getResult();
            text_receiver.setText(baseBean.getXM());
            text_phone.setText(baseBean.getSJHM());
            text_address_detail.setText(baseBean.getXXDZ());
        }
    }

    /**
     * Shows the order's WLDH and WLGS values in a dialog whose single button only dismisses it;
     * reached from the buttons for statuses 0 and 3.
     */
    private void orderWlInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setTitle("物流信息");
        builder.setMessage("物流单号："+bean.getOrderObj().getWLDH() + "\n物流公司："+bean.getOrderObj().getWLGS());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The presenter is called only from the positive button, after the dialog is dismissed; the
     * negative button just closes it.
     */
    private void confirmOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要收货吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.confirm_order(bean.getOrderObj().getORDER_ID());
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
     * Reached from statuses 1 and 2; the order ID is sent only after the user accepts the dialog.
     */
    private void cancelOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomStyle2);
        builder.setMessage("确定要取消该订单吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.cancel_order(bean.getOrderObj().getORDER_ID());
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

    @Override
    public void onCancelOrder(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "订单已取消");
            btn_opt2.setVisibility(View.GONE);
            btn_opt.setVisibility(View.GONE);
            text_status.setText("已取消");
        } else {
            ToastUtils.showShortToast(this, "订单取消失败");
        }
    }

    @Override
    public void onConfirmOrder(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "确认收货成功");
            setStatus(4, text_status, btn_opt, btn_opt2);
        } else {
            ToastUtils.showShortToast(this, "确认收货失败");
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
