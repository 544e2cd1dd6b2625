/*
 * Shows advanced-area goods as RecyclerView cells with an image, title and price. Images load from
 * a fixed host prefix plus each bean's VIPLB1 value. Taps on the image report the position to a
 * single listener set through setOnItemClickListener.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.AdvancedListBean;

import java.util.List;

public class AdvancedAreaGoodsAdapter extends RecyclerView.Adapter<AdvancedAreaGoodsAdapter.ViewHolder> {

    private Context context;
    private List<AdvancedListBean.AdvancedBaseBean> goodsList;
    private OnItemClickListener onItemClickListener;

    private DisplayImageOptions defaultDisplayImageOptions;


    public AdvancedAreaGoodsAdapter(Context context, List<AdvancedListBean.AdvancedBaseBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        // Here the loading placeholder is img_default_new, and images are cached on disk but not
        // in memory.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_advanced_area_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AdvancedListBean.AdvancedBaseBean bean = goodsList.get(position);
        ImageLoader.getInstance().displayImage("http://img.shop.example:80/"+bean.getVIPLB1(),
                holder.goods_icon, defaultDisplayImageOptions);
        holder.text_title.setText(bean.getPRONAME());
        // The price text is the yuan sign and a space in front of PRICE as given, with no
        // formatting applied; for example, 12.50 shows as ￥ 12.50.
        holder.text_price.setText("￥ "+bean.getPRICE());
        // Only the image is clickable. The click uses the bind-time position and calls the
        // listener without a null check, so the listener must be set first.
        holder.goods_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);

            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so items added to it appear only after the caller
        // notifies the adapter.
        return goodsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text_title, text_price;
        public ImageView goods_icon;


        public ViewHolder(View viewItem) {
            super(viewItem);
            text_title = (TextView) viewItem.findViewById(R.id.text_title);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
