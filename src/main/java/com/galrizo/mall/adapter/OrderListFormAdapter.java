/*
 * Shows reserve orders as cards, each holding a nested RecyclerView of the order's product lines.
 * onBindViewHolder reads the order header and product list from the bean, works out the piece
 * total and the amount with getTotalNumber and getTotalPrice, sets the nested list's height from
 * its line count, and gives it a fresh OrderFormBaseListAdapter. Both totals get each line's count
 * from getNumber, so an empty count counts as one piece in the total and as one unit in the
 * amount. Cancel clicks pass the row position to the listener set through
 * setOnOrderCancelListener, which has to be set before a cancel button is tapped.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderSingleFormListBean.OrderSingleBaseBean;
import com.galrizo.mall.bean.OrderSingleFormListBean.OrderSingleProductBaseBean;
import com.galrizo.mall.utils.AdapterUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Note：订货单
 * One card per reserve order: its number, remark, product lines (OrderFormBaseListAdapter), piece
 * total and amount, and a cancel button that reports the row position.
 */
public class OrderListFormAdapter extends RecyclerView.Adapter<OrderListFormAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, read directly; the caller removes cancelled orders and notifies the
     * adapter.
     */
    private List<OrderSingleBaseBean> orderList;

    /**
     * Receives the row position when a card's cancel button is tapped; null until set.
     */
    private OnOrderCancelListener onOrderCancelListener;

    public OrderListFormAdapter(Context context, List<OrderSingleBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderSingleBaseBean bean = orderList.get(position);
        List<OrderSingleProductBaseBean> ordproList = bean.getOrdproList();
        // The line count is read once here, and only the nested list's height below uses it.
        final int size = ordproList.size();
        holder.order_number.setText("订单编号:" + bean.getOrderObj().getRORDER_ID());
        // Visibility is set in both branches because holders are reused: a card that had a remark
        // must not keep showing it for an order whose BZ is empty or null.
        if (!TextUtils.isEmpty(bean.getOrderObj().getBZ())) {
            holder.order_remark.setVisibility(View.VISIBLE);
            holder.order_remark.setText("备注:" + bean.getOrderObj().getBZ());
        } else {
            holder.order_remark.setVisibility(View.GONE);
        }
        holder.order_goods_number.setText("共" + getTotalNumber(ordproList) + "件");
        holder.order_pay.setText("合计: ￥" + getTotalPrice(ordproList));
        // Each product row of OrderFormBaseListAdapter is 160 scaled units high, so the nested
        // list is sized to show every row.
        int viewItemHeight = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 160);
        // The new height is written into the existing LayoutParams. For example, if the scaled row
        // height comes to 200 pixels, three lines give 600, and an order with no lines gets height
        // 0.
        holder.recyclerview.getLayoutParams().height = size * viewItemHeight;
        setRecyclerView(holder.recyclerview, ordproList);
        // Replaced on every bind, so the button reports this bind's position rather than the
        // position of a row the holder showed earlier.
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOrderCancelListener.onOrderCancel(position);
            }
        });
    }

    /**
     * Sums ACOUNT over the product lines; an empty count is taken as 1.
     */
    private int getTotalNumber(List<OrderSingleProductBaseBean> ordproList) {
        int total = 0;
        for (OrderSingleProductBaseBean bean : ordproList) {
            // Counts "2", "" and "3" add up to 2 + 1 + 3 = 6 pieces.
            total = total + getNumber(bean);
        }
        return total;
    }

    /**
     * Sums PRICE × ACOUNT over the product lines, e.g. 2 × 199 + 1 × 99 gives 497.0.
     */
    private String getTotalPrice(List<OrderSingleProductBaseBean> ordproList) {
        BigDecimal total_price = BigDecimal.ZERO;
        for (OrderSingleProductBaseBean bean : ordproList) {
            // An empty or null PRICE counts as zero, so that line adds nothing to the amount while
            // its pieces still count in the total.
            BigDecimal price = BigDecimal.ZERO;
            if (!TextUtils.isEmpty(bean.getPRICE())) {
                // BigDecimal keeps decimal prices exact across the sum; for example, 19.9 × 3
                // gives exactly 59.7, with no binary floating-point error.
                price = new BigDecimal(bean.getPRICE());
            }
            total_price = total_price.add(price.multiply(BigDecimal.valueOf(getNumber(bean))));
        }
        return Utils.moneyText(total_price);
    }

    /**
     * Returns 1 for an empty or null ACOUNT. Any other value must be a plain decimal integer,
     * because Integer.parseInt throws NumberFormatException otherwise, and that would stop the
     * bind.
     */
    private int getNumber(OrderSingleProductBaseBean bean) {
        if (TextUtils.isEmpty(bean.getACOUNT())) {
            return 1;
        }
        return Integer.parseInt(bean.getACOUNT());
    }

    private void setRecyclerView(RecyclerView recycler_view, List<OrderSingleProductBaseBean> ordproList) {
        // The nested list's size does not depend on its adapter's contents, since its height is
        // set from outside in onBindViewHolder.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // A new adapter on every bind means a recycled card never keeps the product lines of the
        // order it showed before.
        OrderFormBaseListAdapter adapter = new OrderFormBaseListAdapter(context, ordproList);
        recycler_view.setAdapter(adapter);
    }

    public void setOnOrderCancelListener(OnOrderCancelListener onOrderCancelListener) {
        this.onOrderCancelListener = onOrderCancelListener;
    }

    /**
     * Implemented by the screen that owns the list; it gets the card's position, not the order id.
     */
    public interface OnOrderCancelListener {
        void onOrderCancel(int position);
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView order_number;
        public TextView order_remark;
        public TextView order_goods_number;
        public TextView order_pay;
        public RecyclerView recyclerview;
        public Button btn_cancel;

        public ViewHolder(View viewItem) {
            super(viewItem);
            order_number = (TextView) viewItem.findViewById(R.id.order_number);
            order_remark = (TextView) viewItem.findViewById(R.id.order_remark);
            order_goods_number = (TextView) viewItem.findViewById(R.id.order_goods_number);
            order_pay = (TextView) viewItem.findViewById(R.id.order_pay);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);
            btn_cancel = (Button) viewItem.findViewById(R.id.btn_cancel);
        }
    }
}
