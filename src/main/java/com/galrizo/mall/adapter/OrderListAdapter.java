/*
 * Renders a list of orders in a RecyclerView, one row per order, and nests a second RecyclerView
 * in each row for that order's products. Binding reads the order bean and sets the order id and
 * product count. It computes a total from each product's DJ and SL strings, plus a fee from
 * SPHelper when the subtotal is below a configured value. setStatus turns the numeric DDZT code
 * into a label, button texts, button visibility and click handlers. Button and delete clicks are
 * passed to host listeners with the row position, so the host must set the relevant listeners
 * before a row is clicked.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.GoodsDetailNewActivity;
import com.galrizo.mall.OrderDetailActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.utils.AdapterUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * One view type; every row inflates the same layout, and behaviour varies only through the status
 * code and the product list of the bound order.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    
    /**
     * Indexed directly by the parsed status code in setStatus, so position i must stay the label
     * for case i; codes run 0 through 7 to match the eight entries.
     */
    public static final String[] status_arr = {"完成", "待付款", "正在出库", "已发货", "已签收", "已取消", "退款中", "已退款"};
    
    private Context context;
    
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it live, so the host
     * must call the notify methods after changing it.
     */
    private List<OrderSingleListBean.OrderSingleBaseBean> orderList;
    
    private OnOrderCancelListener onOrderCancelListener;
    
    private OnOrderPayListener onOrderPayListener;
    
    private OnOrderConfirmListener onOrderConfirmListener;
    
    private OnOrderInfoListener onOrderInfoListener;
    
    private OnDeleteOrderListner onDeleteOrderListner;
    
    /**
     * Built once in the constructor and passed to each ImageLoader call in addGoodsInfo: ARGB_8888
     * bitmaps, disk cache on, memory cache off, and a placeholder while loading.
     */
    private DisplayImageOptions defaultDisplayImageOptions;
    
    /**
     * Each callback receives the adapter position captured when the row was bound; the host
     * resolves the order itself, typically from the same list it passed in.
     */
    public interface OnOrderCancelListener {
        public void onOrderCancel(int position);
    }
    
    public interface OnOrderPayListener {
        public void onOrderPay(int position);
    }
    
    public interface OnOrderConfirmListener {
        public void onOrderConfirm(int position);
    }
    
    public interface OnOrderInfoListener {
        public void onOrderInfo(int position);
    }
    
    /**
     * Fired from the first button for status 0 and from the second button for status 4.
     */
    public interface OnBuyAgainListner {
        public void onBuyAgain(int position);
    }
    
    /**
     * Fired only by the delete icon, which setStatus shows for statuses 0, 1 and 5.
     */
    public interface OnDeleteOrderListner {
        public void onDeleteOrder(int position);
    }
    
    private OnBuyAgainListner onBuyAgainListner;
    
    /**
     * Listeners are not taken here; they stay null until their setters are called.
     */
    public OrderListAdapter(Context context, List<OrderSingleListBean.OrderSingleBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true).cacheInMemory(false).showImageOnLoading(R.mipmap.img_default_new).build();
    }
    
    /**
     * Caches the row's child views once per inflated row; the fixed heights and button sizes are
     * applied here rather than on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerview;
        
        public LinearLayout layout_goods;
        
        public LinearLayout rl_order_info;
        
        public RelativeLayout rl_top;
        
        public RelativeLayout rl_bottom;
        
        public RelativeLayout rl_bottom_pay;
        
        public TextView order_pay;
        
        public TextView order_number;// 订单号
        
        public TextView order_status;// 订单状态
        
        public TextView extra_fee;
        
        public Button btn_opt;
        
        public Button btn_opt2;
        
        public TextView order_goods_number;// 订单商品总数
        
        public ImageButton ibtn_delete;
        
        public ViewHolder(View view) {
            super(view);
            recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
            layout_goods = (LinearLayout) view.findViewById(R.id.layout_goods);
            rl_order_info = (LinearLayout) view.findViewById(R.id.rl_order_info);
            rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
            rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
            rl_bottom_pay = (RelativeLayout) view.findViewById(R.id.rl_bottom_pay);
            // The top bar and both bottom bars get the same height, derived from a base of 70 and
            // the width scale rate read from SPHelper.
            rl_top.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 70);
            rl_bottom.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 70);
            rl_bottom_pay.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 70);
            order_pay = (TextView) view.findViewById(R.id.order_pay);
            order_goods_number = (TextView) view.findViewById(R.id.order_goods_number);
            order_number = (TextView) view.findViewById(R.id.order_number);
            order_status = (TextView) view.findViewById(R.id.order_status);
            extra_fee = (TextView) view.findViewById(R.id.extra_fee);
            btn_opt = (Button) view.findViewById(R.id.btn_opt);
            // Both action buttons are resized from a base of 180 by 60 through UIResize.
            UIResize.setRelativeResizeUINew3(btn_opt, 180, 60);
            btn_opt2 = (Button) view.findViewById(R.id.btn_opt2);
            UIResize.setRelativeResizeUINew3(btn_opt2, 180, 60);
            ibtn_delete = (ImageButton) view.findViewById(R.id.ibtn_delete);
        }
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row's layout params come from the
        // parent without adding the view twice.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_order_item_new, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Everything below is reset on each bind because holders are recycled and may still show
        // another order's values.
        final OrderSingleListBean.OrderSingleBaseBean bean = orderList.get(position);
        int size = bean.getOrdproList().size();
        holder.order_number.setText("订单编号:" + bean.getOrderObj().getORDER_ID());
        // DDZT must be a numeric string; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException and the bind fails.
        int status = Integer.parseInt(bean.getOrderObj().getDDZT());
        setStatus(status, holder.order_status, holder.btn_opt, holder.btn_opt2, holder.ibtn_delete, position);
        holder.order_goods_number.setText(String.valueOf(size));
        // This float subtotal is used only to decide whether the fee applies; the displayed amount
        // comes from getTrueTotalPrice.
        float total_price = getTotalPrice(bean.getOrdproList());
        int extra_fee = 0;
        // below the free-shipping threshold the base shipping fee applies
        if (total_price < Float.parseFloat(SPHelper.getMryf())) {
            // getJcyf must hold an integer string such as "10"; a value like "10.5" throws
            // NumberFormatException.
            extra_fee = Integer.parseInt(SPHelper.getJcyf());
        }
        holder.extra_fee.setText("(含运费￥" + extra_fee + ")");
        // Locale.US keeps a dot as the decimal separator whatever the device locale. For example,
        // 28.00 plus a fee of 10 shows as "38.00".
        holder.order_pay.setText(String.format(Locale.US, "%.2f", getTrueTotalPrice(bean.getOrdproList())));
        int goods_size = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 160);
        // Each product row takes goods_size pixels, so both containers are sized to hold every
        // product. For example, 3 products at 200 px give 600 px. An empty list gives height 0.
        holder.layout_goods.getLayoutParams().height = size * goods_size;
        holder.recyclerview.getLayoutParams().height = size * goods_size;
        // Builds a fresh layout manager and adapter for the nested list on every bind.
        setRecyclerView(holder.recyclerview, bean.getOrdproList(), bean);
        holder.rl_order_info.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
        // Requires setOnDeleteOrderListner to have been called, or the click throws
        // NullPointerException.
        holder.ibtn_delete.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                onDeleteOrderListner.onDeleteOrder(position);
            }
        });
    }
    
    /**
     * Sums DJ times SL in float arithmetic. For example, DJ "12.50" with SL "2" and DJ "3.00" with
     * SL "1" give 25.0 + 3.0 = 28.0. An empty list returns 0, which falls below any positive
     * threshold.
     */
    private float getTotalPrice(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList) {
        float total_price = 0f;
        for (OrderSingleListBean.OrderSingleProductBaseBean bean : ordproList) {
            float price = Float.parseFloat(bean.getDJ());
            int number = Integer.parseInt(bean.getSL());
            float current_price = number * price;
            total_price += current_price;
        }
        return total_price;
    }
    
    /**
     * Builds the subtotal with BigDecimal from the DJ strings, so decimal digits are kept exactly
     * while summing. It then adds the same fee as onBindViewHolder under the same condition.
     */
    private float getTrueTotalPrice(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList) {
        BigDecimal total_price = BigDecimal.ZERO;
        for (OrderSingleListBean.OrderSingleProductBaseBean bean : ordproList) {
            BigDecimal price = new BigDecimal(bean.getDJ());
            int number = Integer.parseInt(bean.getSL());
            BigDecimal current_price = price.multiply(BigDecimal.valueOf(number));
            total_price = total_price.add(current_price);
        }
        // Traced: a subtotal of 28.00 against a getMryf of "99" is below it, so 10 from getJcyf is
        // added, giving 38.00. A subtotal of exactly 99.00 is not below it, so no fee is added.
        if (total_price.floatValue() < Float.parseFloat(SPHelper.getMryf())) {
            total_price = total_price.add(BigDecimal.valueOf(Integer.parseInt(SPHelper.getJcyf())));
        }
        // Converting back to float is needed because the caller formats with %.2f, which rounds to
        // two places.
        return total_price.floatValue();
    }
    
    /**
     * orderList here is the product list of one order, not the adapter's order list, and bean is
     * that order, captured for the click handler.
     */
    private void setRecyclerView(RecyclerView recycler_view,
            final List<OrderSingleListBean.OrderSingleProductBaseBean> orderList,
            final OrderSingleListBean.OrderSingleBaseBean bean) {
        // Valid because the outer row already fixes this list's height to the product count times
        // the row height.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        OrderBaseListAdapter adapter = new OrderBaseListAdapter(context, orderList);
        adapter.setOnItemSelectListener(new OrderBaseListAdapter.OnItemSelectListener() {
            
            @Override
            public void onItemSelect(int position) {
                // String comparison on DDZT: a completed ("0") or cancelled ("5") order opens the
                // tapped product's detail, and any other code opens the whole order's detail.
                if (!bean.getOrderObj().getDDZT().equals("0") && !bean.getOrderObj().getDDZT().equals("5")) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // The order bean travels as an Intent extra, so its type must be Serializable
                    // or Parcelable for this overload to compile.
                    intent.putExtra("bean", bean);
                    context.startActivity(intent);
                } else {
                    // Only PRODUCT_ID is filled in; the goods screen receives a bean with every
                    // other field at its default.
                    ProductListBean.ProductBaseBean productBaseBean = new ProductListBean.ProductBaseBean();
                    productBaseBean.setPRODUCT_ID(orderList.get(position).getPRODUCTID());
                    Intent intent = new Intent(context, GoodsDetailNewActivity.class);
                    intent.putExtra("bean", productBaseBean);
                    context.startActivity(intent);
                }
            }
        });
        recycler_view.setAdapter(adapter);
    }
    
    /**
     * Inflates one product view per entry of the order at position and appends it to layout.
     * Existing children are not removed, so calling it twice on the same layout shows the products
     * twice.
     */
    private void addGoodsInfo(LinearLayout layout, int position) {
        List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList = orderList.get(position).getOrdproList();
        for (OrderSingleListBean.OrderSingleProductBaseBean baseBean : ordproList) {
            View viewItem = LayoutInflater.from(context).inflate(R.layout.recycler_order_base_item, null);
            RelativeLayout rl_goods_info = (RelativeLayout) viewItem.findViewById(R.id.rl_goods_info);
            rl_goods_info.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(),
                    160);
            ImageView order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            // The image path from getCptx is appended to a fixed base address; the product's image
            // is loaded asynchronously using defaultDisplayImageOptions.
            ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + baseBean.getCptx(),
                    order_goods_icon, defaultDisplayImageOptions);
            UIResize.setRelativeResizeUINew3(order_goods_icon, 120, 120);
            TextView goods_price = (TextView) viewItem.findViewById(R.id.goods_price);
            TextView goods_number = (TextView) viewItem.findViewById(R.id.goods_number);
            TextView goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            TextView goods_info = (TextView) viewItem.findViewById(R.id.goods_info);
            goods_price.setText("￥" + baseBean.getDJ());
            goods_number.setText("x " + baseBean.getSL());
            goods_name.setText(baseBean.getPRODUCTNAME());
            // Both YS and CPGG non-empty shows both labelled parts, YS first. If only one is
            // non-empty, only that one is shown. If both are empty, goods_info keeps its text from
            // the layout.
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
     * Each case sets text, visibility and click listeners again, so a recycled row never keeps
     * handlers from an earlier status. A code outside 0 through 7 matches no case and leaves all
     * four views unchanged.
     */
    private void setStatus(int status, TextView order_status, Button opt1, Button opt2, ImageButton ibtn_delete,
            final int position) {
        switch (status) {
            // Only the first button is shown, wired to buy-again; the second button's text is left
            // as it was because the button is hidden.
            case 0:// 完成
                order_status.setText(status_arr[status]);
                opt1.setText("再次购买");
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        onBuyAgainListner.onBuyAgain(position);
                    }
                });
                ibtn_delete.setVisibility(View.VISIBLE);
                break;
            // The only status with both pay and cancel; the second button calls the cancel
            // listener.
            case 1:// 待付款
                order_status.setText(status_arr[status]);
                opt1.setText("去付款");
                opt2.setText("取消订单");
                opt2.setVisibility(View.VISIBLE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        onOrderPayListener.onOrderPay(position);
                    }
                });
                opt2.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        onOrderCancelListener.onOrderCancel(position);
                    }
                });
                ibtn_delete.setVisibility(View.VISIBLE);
                break;
            // Cancel moves to the first button here, since the second one is hidden.
            case 2:// 正在出库
                order_status.setText(status_arr[status]);
                opt1.setText("取消订单");
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        onOrderCancelListener.onOrderCancel(position);
                    }
                });
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between statuses.
                ibtn_delete.setVisibility(View.INVISIBLE);
                break;
            // Confirm goes to the first button and the order-info listener to the second.
            case 3:// 已发货
                order_status.setText(status_arr[status]);
                opt1.setText("确认收货");
                opt2.setText("查看物流");
                opt2.setVisibility(View.VISIBLE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        onOrderConfirmListener.onOrderConfirm(position);
                    }
                });
                opt2.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        onOrderInfoListener.onOrderInfo(position);
                    }
                });
                ibtn_delete.setVisibility(View.INVISIBLE);
                break;
            // The same two actions as status 3 reach the listeners through swapped buttons: info
            // on the first, buy-again on the second.
            case 4:// 已签收
                order_status.setText(status_arr[status]);
                opt1.setText("查看物流");
                opt2.setText("再次购买");
                opt2.setVisibility(View.VISIBLE);
                opt1.setVisibility(View.VISIBLE);
                opt1.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        onOrderInfoListener.onOrderInfo(position);
                    }
                });
                opt2.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        onBuyAgainListner.onBuyAgain(position);
                    }
                });
                ibtn_delete.setVisibility(View.INVISIBLE);
                break;
            // Cancelled orders have no actions and are the only no-action status that can be
            // deleted.
            case 5:// 已取消
                order_status.setText(status_arr[status]);
                // Old click listeners stay attached, but hidden buttons receive no clicks.
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                ibtn_delete.setVisibility(View.VISIBLE);
                break;
            // Refund statuses 6 and 7 hide both buttons and the delete icon.
            case 6:// 退款中
                order_status.setText(status_arr[status]);
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                ibtn_delete.setVisibility(View.INVISIBLE);
                break;
            case 7:// 已退款
                order_status.setText(status_arr[status]);
                opt2.setVisibility(View.GONE);
                opt1.setVisibility(View.GONE);
                ibtn_delete.setVisibility(View.INVISIBLE);
                break;
        }
    }
    
    /**
     * Getters exist for four listeners; buy-again and delete have setters only.
     */
    public OnOrderCancelListener getOnOrderCancelListener() {
        return onOrderCancelListener;
    }
    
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
     * Must be set before a status 0 or 4 row's buy-again button is clicked, or the click throws
     * NullPointerException.
     */
    public void setOnBuyAgainListner(OnBuyAgainListner onBuyAgainListner) {
        this.onBuyAgainListner = onBuyAgainListner;
    }
    
    public void setOnDeleteOrderListner(OnDeleteOrderListner onDeleteOrderListner) {
        this.onDeleteOrderListner = onDeleteOrderListner;
    }
    
    /**
     * Counts orders, not products; the products are counted by each nested adapter.
     */
    @Override
    public int getItemCount() {
        return orderList.size();
    }
}
