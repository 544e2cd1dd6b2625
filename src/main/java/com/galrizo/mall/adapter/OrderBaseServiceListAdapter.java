/*
 * Shows the products of one order with an after-sales button whose label, look and enabled state
 * depend on the bean's Ddzt status string. The constructor keeps the context and list and builds
 * shared image options, and onCreateViewHolder inflates the service row layout. onBindViewHolder
 * loads the image, sets the name and quantity, styles the button by status, and wires the info
 * area. Two listeners are used, set through setOnOrderServiceListener and setOnItemSelectListener.
 * The button forwards the row position to the first and the info area forwards it to the second,
 * so each needs to be set before its view is tapped.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderSingleListBean;

import java.util.List;

public class OrderBaseServiceListAdapter extends RecyclerView.Adapter<OrderBaseServiceListAdapter.ViewHolder> {

    private Context context;
    private List<OrderSingleListBean.OrderSingleProductBaseBean> orderList;
    private DisplayImageOptions defaultDisplayImageOptions;
    private OnOrderServiceListener onOrderServiceListener;
    private OnItemSelectListener onItemSelectListener;

    public OrderBaseServiceListAdapter(Context context, List<OrderSingleListBean.OrderSingleProductBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        // Images are disk cached only, decoded as ARGB_8888, with a placeholder shown while
        // loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public OrderBaseServiceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_service_base_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderBaseServiceListAdapter.ViewHolder holder, final int position) {
        // Final so the listeners below can capture the row's data.
        final OrderSingleListBean.OrderSingleProductBaseBean baseBean = orderList.get(position);
        ImageLoader.getInstance().displayImage("http://b.mall.example:80/" + baseBean.getCptx(), holder.order_goods_icon, defaultDisplayImageOptions);
        holder.goods_name.setText(baseBean.getPRODUCTNAME());
        holder.goods_number.setText(baseBean.getSL());

        // Status "9" gives a grey, disabled button with no click handler attached in this branch.
        // Status "10" and every other value give an enabled red button that calls onOrderService.
        // Those two cases differ only in label. A null Ddzt makes equals throw.
        if (baseBean.getDdzt().equals("9")) {
            holder.btn_service.setText("已申请");
            holder.btn_service.setBackgroundResource(R.drawable.button_all_round_bg_grey_line_small);
            // Colours are opaque ARGB ints, grey here and red in the other branches. Each branch
            // sets background, colour and enabled state again because holders are reused across
            // rows with different statuses.
            holder.btn_service.setTextColor(0xff666666);
            holder.btn_service.setEnabled(false);
        } else if (baseBean.getDdzt().equals("10")) {
            holder.btn_service.setText("申请撤回");
            holder.btn_service.setBackgroundResource(R.drawable.button_all_round_bg_red);
            holder.btn_service.setTextColor(0xffe81010);
            holder.btn_service.setEnabled(true);
            holder.btn_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In both enabled branches the callback receives the position captured at bind
                    // time, and the receiver decides what to do from that position.
                    onOrderServiceListener.onOrderService(position);
                }
            });
        } else {
            holder.btn_service.setText("申请售后");
            holder.btn_service.setBackgroundResource(R.drawable.button_all_round_bg_red);
            holder.btn_service.setTextColor(0xffe81010);
            holder.btn_service.setEnabled(true);
            holder.btn_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderServiceListener.onOrderService(position);
                }
            });
        }
        // The info area is wired on every bind regardless of status.
        holder.rl_goods_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemSelectListener.onItemSelect(position);
            }
        });
    }

    public void setOnOrderServiceListener(OnOrderServiceListener onOrderServiceListener) {
        this.onOrderServiceListener = onOrderServiceListener;

    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView order_goods_icon;
        public TextView goods_number;
        public TextView goods_name;
        public Button btn_service;
        public RelativeLayout rl_goods_info;

        public ViewHolder(View viewItem) {
            super(viewItem);
            btn_service = (Button) viewItem.findViewById(R.id.btn_service);
            order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            goods_number = (TextView) viewItem.findViewById(R.id.goods_number);
            rl_goods_info = (RelativeLayout) viewItem.findViewById(R.id.rl_goods_info);
        }
    }

    public interface OnOrderServiceListener {
        public void onOrderService(int position);
    }

    public interface OnItemSelectListener {
        public void onItemSelect(int position);
    }
}
