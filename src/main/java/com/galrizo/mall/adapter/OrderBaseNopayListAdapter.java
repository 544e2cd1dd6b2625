/*
 * Shows one clickable thumbnail per product of an order and reports the tapped position through
 * OnItemSelectListener. Thumbnails are loaded from each product's Cptx path with disk-only caching
 * and a placeholder. UIResize sizes each one with 120 by 120 when its holder is created.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.utils.UIResize;

import java.util.List;

/**
 * 多商品订单的商品缩略图（横向列表），点击任一缩略图回调其位置
 */
public class OrderBaseNopayListAdapter extends RecyclerView.Adapter<OrderBaseNopayListAdapter.ViewHolder> {

    private Context context;
    private List<OrderSingleListBean.OrderSingleProductBaseBean> orderList;
    private DisplayImageOptions defaultDisplayImageOptions;
    /**
     * Null until setOnItemSelectListener is called; a tap before that throws NullPointerException.
     */
    private OnItemSelectListener onItemSelectListener;

    public OrderBaseNopayListAdapter(Context context, List<OrderSingleListBean.OrderSingleProductBaseBean> orderList) {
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
    public OrderBaseNopayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own layout_ attributes get no parent
        // LayoutParams here.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_base_nopay_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderBaseNopayListAdapter.ViewHolder holder, final int position) {
        OrderSingleListBean.OrderSingleProductBaseBean baseBean = orderList.get(position);
        // The image is requested again on every bind; the placeholder covers the recycled view
        // until it loads.
        ImageLoader.getInstance().displayImage("http://img.shop.example:80/" + baseBean.getCptx(), holder.order_goods_icon, defaultDisplayImageOptions);
        holder.rl_goods_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at this bind.
                onItemSelectListener.onItemSelect(position);
            }
        });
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
        public RelativeLayout rl_goods_info;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_goods_info = (RelativeLayout) viewItem.findViewById(R.id.rl_goods_info);
            order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            // Resizing runs once per holder, not once per bind, so recycled thumbnails keep that
            // size.
            UIResize.setRelativeResizeUINew3(order_goods_icon, 120, 120);
        }
    }

    public interface OnItemSelectListener {
        public void onItemSelect(int position);
    }
}
