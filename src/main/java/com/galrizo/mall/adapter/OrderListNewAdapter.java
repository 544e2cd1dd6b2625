/*
 * Binds a list of orders into RecyclerView rows, each showing the order number, a status label
 * with up to two action buttons, the product count, a shipping-fee note and the amount to pay,
 * plus a nested list of that order's products. onBindViewHolder reads one order and derives the
 * goods total from each product's unit price and quantity. It adds a flat whole-number fee when
 * that total is under a threshold read from SPHelper, and sizes the nested list to the product
 * count. Button taps are forwarded by row position to four listener interfaces, which the host
 * registers through the setters before any button is tapped. Tapping the order block or any
 * product row opens OrderDetailActivity with the whole order bean.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.OrderDetailActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderSingleListBean.OrderSingleBaseBean;
import com.galrizo.mall.bean.OrderSingleListBean.OrderSingleProductBaseBean;
import com.galrizo.mall.utils.AdapterUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.util.List;
import java.util.Locale;

public class OrderListNewAdapter extends RecyclerView.Adapter<OrderListNewAdapter.ViewHolder> {
    private Context context;
    private List<OrderSingleBaseBean> orderList;
    /**
     * Labels indexed directly by the numeric status parsed from getDDZT(), so index 0 is an empty
     * placeholder and setStatus only reads indexes 1 to 7.
     */
    public final static String[] status_arr = new String[]{"", "待付款", "正在出库", "已发货", "已签收", "已取消", "退款中", "已退款"};
    /**
     * ARGB_8888 bitmaps use four bytes per pixel; images are cached on disk but not in memory, and
     * a placeholder shows while loading.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    /**
     * Each callback receives the adapter position of the tapped order; setStatus attaches them
     * only for the statuses that show the matching button.
     */
    private OnOrderCancelListener onOrderCancelListener;
    private OnOrderPayListener onOrderPayListener;
    private OnOrderConfirmListener onOrderConfirmListener;
    private OnOrderInfoListener onOrderInfoListener;

    public OrderListNewAdapter(Context context, List<OrderSingleBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself; the ViewHolder
        // constructor then sizes the header, footer and buttons once.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_item_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderSingleBaseBean bean = orderList.get(position);
        // The product count drives both the count text and the height of the nested list below.
        final int size = bean.getOrdproList().size();
        holder.order_number.setText("订单编号:" + bean.getOrderObj().getORDER_ID());
        // The status arrives as a string; a non-numeric value throws NumberFormatException and
        // binding of the row stops there.
        int status = Integer.parseInt(bean.getOrderObj().getDDZT());
        // Texts, visibility and listeners are reassigned on every bind because holders are
        // recycled between orders with different statuses.
        setStatus(status, holder.order_status, holder.btn_opt, holder.btn_opt2, position);
        holder.order_goods_number.setText(String.valueOf(size));
        float total_price = getTotalPrice(bean.getOrdproList());
        // The shipping fee applies only when the goods total is strictly below the threshold from
        // SPHelper.getMryf(). The fee from getJcyf() is parsed as a whole number. For example,
        // with threshold "99" and fee "10": a total of 80.0 shows a fee of 10 and a payment of
        // 90.00, while a total of exactly 99.0 shows a fee of 0.
        int extra_fee = 0;
        if (total_price < Float.parseFloat(SPHelper.getMryf())) {
            extra_fee = Integer.parseInt(SPHelper.getJcyf());
        }
        holder.extra_fee.setText("(含运费￥" + extra_fee + ")");
        // The paid amount is recomputed by getTrueTotalPrice with the same threshold rule, then
        // formatted with Locale.US so the decimal separator is a dot, e.g. 65.0 becomes "65.00".
        holder.order_pay.setText(String.format(Locale.US, "%.2f", getTrueTotalPrice(bean.getOrdproList())));
        // Row height comes from AdapterUtils with the width scale rate and 160, the same call
        // addGoodsInfo uses per product view; both containers get size times it, so three products
        // at 200 px give 600 px, and an empty product list gives 0.
        int viewItemHeight = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 160);
        holder.layout_goods.getLayoutParams().height = size * viewItemHeight;
        holder.recyclerview.getLayoutParams().height = size * viewItemHeight;
        // A new layout manager and OrderBaseListAdapter are created on every bind, so a recycled
        // holder shows only the current order's products.
        setRecyclerView(holder.recyclerview, bean.getOrdproList(), bean);
        // The listener captures this bind's bean, so the detail screen opens for the order now in
        // the holder; putExtra accepts the bean because it is Serializable or Parcelable.
        holder.rl_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sums unit price times quantity, both parsed from strings; an empty list gives 0 and a
     * non-numeric value throws NumberFormatException. With "12.5" x "2" and "30" x "1" the total
     * is 55.0.
     */
    private float getTotalPrice(List<OrderSingleProductBaseBean> ordproList) {
        float total_price = 0;
        for (OrderSingleProductBaseBean bean : ordproList) {
            float price = Float.parseFloat(bean.getDJ());
            int number = Integer.parseInt(bean.getSL());
            float current_price = number * price;
            total_price = total_price + current_price;
        }
        return total_price;
    }

    /**
     * Repeats the loop of getTotalPrice, then adds the getJcyf() fee when the total is strictly
     * below the getMryf() threshold, so it must stay in step with the fee shown in
     * onBindViewHolder. With a 55.0 total, threshold "99" and fee "10" it returns 65.0; with
     * threshold "50" it returns 55.0 unchanged.
     */
    private float getTrueTotalPrice(List<OrderSingleProductBaseBean> ordproList) {
        float total_price = 0;
        for (OrderSingleProductBaseBean bean : ordproList) {
            float price = Float.parseFloat(bean.getDJ());
            int number = Integer.parseInt(bean.getSL());
            float current_price = number * price;
            total_price = total_price + current_price;
        }
        if (total_price < Float.parseFloat(SPHelper.getMryf())) {
            total_price = total_price + Integer.parseInt(SPHelper.getJcyf());
        }
        return total_price;
    }

    /**
     * setHasFixedSize(true) holds because the caller fixes this list's height from its product
     * count. Any product tap ignores its position and opens the detail screen for the whole order.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<OrderSingleProductBaseBean> orderList, final OrderSingleBaseBean bean) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        OrderBaseListAdapter adapter = new OrderBaseListAdapter(context, orderList);
        adapter.setOnItemSelectListener(new OrderBaseListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * Builds one product view per item of the order at position and appends it to layout without
     * clearing it first, so a second call on the same layout shows the products twice. Each view
     * gets the same scaled row height that onBindViewHolder uses for its containers.
     */
    private void addGoodsInfo(LinearLayout layout, int position) {
        List<OrderSingleProductBaseBean> ordproList = orderList.get(position).getOrdproList();
        for (OrderSingleProductBaseBean baseBean : ordproList) {
            View viewItem = LayoutInflater.from(context).inflate(R.layout.recycler_order_base_item, null);
            RelativeLayout rl_goods_info = (RelativeLayout) viewItem.findViewById(R.id.rl_goods_info);
            rl_goods_info.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 160);
            ImageView order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + baseBean.getCptx(), order_goods_icon, defaultDisplayImageOptions);
            UIResize.setRelativeResizeUINew3(order_goods_icon, 120, 120);
            TextView goods_price = (TextView) viewItem.findViewById(R.id.goods_price);
            TextView goods_number = (TextView) viewItem.findViewById(R.id.goods_number);
            TextView goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            TextView goods_info = (TextView) viewItem.findViewById(R.id.goods_info);
            goods_price.setText("￥" + baseBean.getDJ());
            goods_number.setText("x " + baseBean.getSL());
            goods_name.setText(baseBean.getPRODUCTNAME());
            // Both the YS and CPGG values, each with its own label, are shown when both are
            // non-empty, otherwise whichever one is non-empty; when both are empty no text is set
            // and the layout's default remains.
            if (!TextUtils.isEmpty(baseBean.getCPGG()) && !TextUtils.isEmpty(baseBean.getYS())) {
                goods_info.setText("颜色：" + baseBean.getYS() + "   规格：" + baseBean.getCPGG());
            } else if (!TextUtils.isEmpty(baseBean.getYS())) {
                goods_info.setText("颜色：" + baseBean.getYS());
            } else if (!TextUtils.isEmpty(baseBean.getCPGG())) {
                goods_info.setText("规格：" + baseBean.getCPGG());
            }
            layout.addView(viewItem);
        }
    }

    /**
     * Code 1 attaches opt1 to onOrderPay and opt2 to onOrderCancel, 2 attaches opt1 to
     * onOrderCancel, 3 attaches opt1 to onOrderConfirm and opt2 to onOrderInfo, 4 attaches opt1 to
     * onOrderInfo, and 5 to 7 hide both buttons. A code outside 1 to 7 matches no case and leaves
     * label, buttons and listeners as this holder last had them.
     */
    private void setStatus(int status, TextView order_status, Button opt1, Button opt2, final int position) {
        switch (status) {
            case 1:
                order_status.setText(status_arr[status]);
                opt1.setText("去付款");
                opt2.setText("取消订单");
                // Visibility is set explicitly because a recycled holder may come from a status
                // that hid these buttons.
                opt2.setVisibility(View.VISIBLE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderPayListener.onOrderPay(position);
                    }
                });
                opt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderCancelListener.onOrderCancel(position);
                    }
                });
                break;
            case 2:
                order_status.setText(status_arr[status]);
                opt1.setText("取消订单");
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderCancelListener.onOrderCancel(position);
                    }
                });
                break;
            case 3:
                order_status.setText(status_arr[status]);
                opt1.setText("确认收货");
                opt2.setText("查看物流");
                opt2.setVisibility(View.VISIBLE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderConfirmListener.onOrderConfirm(position);
                    }
                });
                opt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderInfoListener.onOrderInfo(position);
                    }
                });
                break;
            case 4:
                order_status.setText(status_arr[status]);
                opt1.setText("查看物流");
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderInfoListener.onOrderInfo(position);
                    }
                });
                break;
            case 5:
                order_status.setText(status_arr[status]);
                // The hidden buttons keep any listener from an earlier bind, but GONE views
                // receive no taps.
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                break;
            case 6:
                order_status.setText(status_arr[status]);
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                break;
            case 7:
                order_status.setText(status_arr[status]);
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Looks up all row views once per holder and sizes the three bars (AdapterUtils with 70) and
     * both buttons (180 by 60) here, so scaling runs once per holder rather than on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerview;
        public LinearLayout layout_goods;
        public LinearLayout rl_order_info;
        public TextView order_number;
        public TextView order_status;
        public TextView order_goods_number;
        public TextView order_pay;
        public TextView extra_fee;
        public Button btn_opt;
        public Button btn_opt2;
        public RelativeLayout rl_top;
        public RelativeLayout rl_bottom;
        public RelativeLayout rl_bottom_pay;

        public ViewHolder(View v) {
            super(v);
            recyclerview = (RecyclerView) v.findViewById(R.id.recyclerview);
            layout_goods = (LinearLayout) v.findViewById(R.id.layout_goods);
            // The cast must match the view type in the layout or the constructor throws
            // ClassCastException.
            rl_order_info = (LinearLayout) v.findViewById(R.id.rl_order_info);
            rl_top = (RelativeLayout) v.findViewById(R.id.rl_top);
            rl_bottom = (RelativeLayout) v.findViewById(R.id.rl_bottom);
            rl_bottom_pay = (RelativeLayout) v.findViewById(R.id.rl_bottom_pay);
            rl_top.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 70);
            rl_bottom.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 70);
            rl_bottom_pay.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 70);
            order_pay = (TextView) v.findViewById(R.id.order_pay);
            order_goods_number = (TextView) v.findViewById(R.id.order_goods_number);
            order_number = (TextView) v.findViewById(R.id.order_number);
            order_status = (TextView) v.findViewById(R.id.order_status);
            extra_fee = (TextView) v.findViewById(R.id.extra_fee);
            btn_opt = (Button) v.findViewById(R.id.btn_opt);
            UIResize.setRelativeResizeUINew3(btn_opt,180,60);
            btn_opt2 = (Button) v.findViewById(R.id.btn_opt2);
            UIResize.setRelativeResizeUINew3(btn_opt2,180,60);
        }
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference from the constructor, so after the host changes it,
        // RecyclerView needs a notify call to redraw.
        return orderList.size();
    }

    public OnOrderCancelListener getOnOrderCancelListener() {
        return onOrderCancelListener;
    }

    /**
     * Each setter replaces the single stored listener; passing null clears it.
     */
    public void setOnOrderCancelListener(OnOrderCancelListener onOrderCancelListener) {
        this.onOrderCancelListener = onOrderCancelListener;
    }

    public OnOrderPayListener getOnOrderPayListener() {
        return onOrderPayListener;
    }

    public void setOnOrderPayListener(OnOrderPayListener onOrderPayListener) {
        this.onOrderPayListener = onOrderPayListener;
    }

    public OnOrderConfirmListener getOnOrderConfirmListener() {
        return onOrderConfirmListener;
    }

    public void setOnOrderConfirmListener(OnOrderConfirmListener onOrderConfirmListener) {
        this.onOrderConfirmListener = onOrderConfirmListener;
    }

    public OnOrderInfoListener getOnOrderInfoListener() {
        return onOrderInfoListener;
    }

    public void setOnOrderInfoListener(OnOrderInfoListener onOrderInfoListener) {
        this.onOrderInfoListener = onOrderInfoListener;
    }

    /**
     * Each callback gets the position captured when the row was bound, so a row not yet rebound
     * after insertions or removals reports its old position.
     */
    public interface OnOrderCancelListener {
        void onOrderCancel(int position);
    }

    public interface OnOrderPayListener {
        void onOrderPay(int position);
    }

    public interface OnOrderConfirmListener {
        void onOrderConfirm(int position);
    }

    public interface OnOrderInfoListener {
        void onOrderInfo(int position);
    }
}
