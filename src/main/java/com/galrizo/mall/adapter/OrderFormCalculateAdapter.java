/*
 * Binds each order-form product group to a card showing its image, name, item number, total count
 * and total price, with a nested list of its sub-items beneath. onBindViewHolder takes one group
 * from cartList and sums its sub-items through getTotalNumber and getTotalPrice. It then sizes the
 * inner RecyclerView to hold every sub-item row and hands the sub-item list to a new
 * OrderFormCalculateBaseListAdapter through setRecyclerView. The constructor keeps the caller's
 * list by reference, so later changes to that list appear only after the adapter is notified.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderFormSubBean;
import com.galrizo.mall.utils.DensityUtil;

import java.util.List;

public class OrderFormCalculateAdapter extends RecyclerView.Adapter<OrderFormCalculateAdapter.ViewHolder> {

    private Context context;
    private List<OrderFormSubBean> cartList;
    /**
     * Every image request from this adapter uses these options: disk caching on, memory caching
     * off, and a placeholder shown while the image loads.
     */
    private DisplayImageOptions defaultDisplayImageOptions;
    private LayoutInflater inflater;

    public OrderFormCalculateAdapter(Context context, List<OrderFormSubBean> cartList) {
        this.context = context;
        this.cartList = cartList;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's own layout params apply, while
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_calculate_top_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderFormSubBean bean = cartList.get(position);
        // The bean's image path is appended to a fixed server base, so a null path puts the text
        // "null" into the URL.
        ImageLoader.getInstance().displayImage("http://b.shop.example:80/" + bean.getCPTX(), holder.goods_icon, defaultDisplayImageOptions);
        holder.text_name.setText(bean.getPRODUCTNAME());
        holder.text_code.setText("货号: " + bean.getPNUM());
        holder.text_total_number.setText("总数: " + getTotalNumber(bean));
        holder.text_total_price.setText("总价: " + getTotalPrice(bean));

        //根据子列表子项的数目，设置RecyclerView的高度
        int viewItemHeight = DensityUtil.dip2px(context, 20.0F);
        // The height is set on the existing layout params before the inner adapter is attached, as
        // one 20dp row per sub-item; for example, three sub-items give three times the pixel value
        // of 20dp, and an empty sublist gives height 0.
        holder.recyclerview.getLayoutParams().height = bean.getSublist().size() * viewItemHeight;
        setRecyclerView(holder.recyclerview, bean.getSublist());
    }

    /**
     * Parses each sub-item's ACOUNT as an int and adds it up, so an empty sublist returns 0, and
     * an empty or non-numeric count throws NumberFormatException out of onBindViewHolder.
     */
    private int getTotalNumber(OrderFormSubBean bean) {
        int total = 0;
        for (int i = 0; i < bean.getSublist().size(); i++) {
            OrderFormSubBean.OrderFormSubBaseBean subBaseBean = bean.getSublist().get(i);
            int number = Integer.parseInt(subBaseBean.getACOUNT());
            total += number;
        }
        return total;
    }

    /**
     * Adds price times count for each sub-item; for example, (price 50, count 2) and (price 30,
     * count 1) give 100 + 30 = 130. Both strings must parse as whole numbers, so a price such as
     * "9.5" throws, and int arithmetic wraps past Integer.MAX_VALUE.
     */
    private int getTotalPrice(OrderFormSubBean bean) {
        int total = 0;
        for (int i = 0; i < bean.getSublist().size(); i++) {
            OrderFormSubBean.OrderFormSubBaseBean subBaseBean = bean.getSublist().get(i);
            int price = Integer.parseInt(subBaseBean.getPRICE());
            int number = Integer.parseInt(subBaseBean.getACOUNT());
            int total_price = price * number;
            total += total_price;
        }
        return total;
    }

    /**
     * This runs on every bind, so a recycled holder gets a new layout manager, animator and
     * adapter each time instead of reusing its old ones.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<OrderFormSubBean.OrderFormSubBaseBean> orderList) {
        // The height was already fixed from the item count in onBindViewHolder, so the inner list
        // does not need to resize itself when its content changes.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        OrderFormCalculateBaseListAdapter adapter = new OrderFormCalculateBaseListAdapter(context, orderList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Looks up the six child views once, when the holder is created, so that binding only sets
     * their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_name;
        public TextView text_code;
        public TextView text_total_number;
        public TextView text_total_price;
        public ImageView goods_icon;
        public RecyclerView recyclerview;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_name = (TextView) viewItem.findViewById(R.id.text_name);
            text_code = (TextView) viewItem.findViewById(R.id.text_code);
            text_total_number = (TextView) viewItem.findViewById(R.id.text_total_number);
            text_total_price = (TextView) viewItem.findViewById(R.id.text_total_price);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);
        }
    }
}
