/*
 * Renders the sub-item rows of one order-form group, each showing color, size, count and price as
 * the raw strings from its OrderFormSubBaseBean. OrderFormCalculateAdapter creates a new instance
 * on each bind and sets the outer list's height to one 20dp row per entry of the same list.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderFormSubBean;

import java.util.List;

public class OrderFormCalculateBaseListAdapter extends RecyclerView.Adapter<OrderFormCalculateBaseListAdapter.ViewHolder> {
    private Context context;
    private DisplayImageOptions defaultDisplayImageOptions;
    private List<OrderFormSubBean.OrderFormSubBaseBean> orderList;

    public OrderFormCalculateBaseListAdapter(Context context, List<OrderFormSubBean.OrderFormSubBaseBean> orderList) {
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
        // One row is inflated per sub-item, using parent for layout params without attaching the
        // view to it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_calculate_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes straight into the list handed in by the outer adapter, which holds it
        // by reference.
        OrderFormSubBean.OrderFormSubBaseBean subBaseBean = orderList.get(position);
        holder.text_color.setText(subBaseBean.getCOLOR());
        holder.text_size.setText(subBaseBean.getASIZE());
        // Count and price are shown exactly as stored, with no parsing, so non-numeric values
        // display here while the outer adapter's totals would throw on them.
        holder.text_number.setText(subBaseBean.getACOUNT());
        holder.text_price.setText(subBaseBean.getPRICE());
    }

    @Override
    public int getItemCount() {
        // The row count comes from the same list whose size set the outer height, so the two stay
        // in step only if the list does not change after binding.
        return orderList.size();
    }

    /**
     * Holds the four text views that are found once per created row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_color;
        public TextView text_size;
        public TextView text_number;
        public TextView text_price;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_color = (TextView) viewItem.findViewById(R.id.text_color);
            text_size = (TextView) viewItem.findViewById(R.id.text_size);
            text_number = (TextView) viewItem.findViewById(R.id.text_number);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
        }
    }
}
