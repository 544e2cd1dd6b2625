/*
 * Binds a list of search-result products into RecyclerView rows, each showing a remote image, a
 * name and a secondary line. The caller passes in the list at construction and keeps it, and
 * getItemCount and onBindViewHolder read it directly. Any change to the list therefore needs a
 * notify call from outside. Row taps come back as positions through the listener registered with
 * setOnItemClickListener, which must be set before a tap arrives.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.SearchListBean;

import java.util.List;

public class SearchProductListAdapter extends RecyclerView.Adapter<SearchProductListAdapter.ViewHolder> {

    private Context context;
    private DisplayImageOptions defaultDisplayImageOptions;
    private OnItemClickListener onItemClickListener;

    private List<SearchListBean.ProductBaseBean> productList;

    public SearchProductListAdapter(Context context, List<SearchListBean.ProductBaseBean> productList) {
        this.context = context;
        this.productList = productList;
        // Every row shares these options: bitmaps are decoded as ARGB_8888 and cached on disk but
        // not in memory, and the img_default_new drawable shows while a download runs.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public SearchProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_search_goods_item, parent, false);
        SearchProductListAdapter.ViewHolder viewHolder = new SearchProductListAdapter.ViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(SearchProductListAdapter.ViewHolder holder, final int position) {

        final SearchListBean.ProductBaseBean bean = productList.get(position);

        // The image is requested on every bind, with CPZP appended to a fixed server prefix, so a
        // recycled row goes through a fresh load even when its picture is unchanged.
        ImageLoader.getInstance().displayImage("http://b.store.example:80/" + bean.getCPZP(), holder.order_goods_icon, defaultDisplayImageOptions);

        holder.goods_name.setText(bean.getPRONAME());
        holder.goods_info.setText(bean.getCPFBT());

        // Each bind installs a new listener in place of the old one, and onItemClick receives the
        // position captured at this bind.
        holder.rl_goods_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_goods_info;
        public ImageView order_goods_icon;
        public TextView goods_name;
        public TextView goods_info;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_goods_info = (RelativeLayout) viewItem.findViewById(R.id.rl_goods_info);
            order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            goods_info = (TextView) viewItem.findViewById(R.id.goods_info);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
