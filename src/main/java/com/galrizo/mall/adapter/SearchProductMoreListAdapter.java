/*
 * Binds a list of product beans into search-result rows that show a remote image, a name and a
 * subtitle, using the same row layout as the plain search list. The list belongs to the caller and
 * is read directly, so appending a page means adding to it and then notifying the adapter. Each
 * row remembers which picture it last requested, so a recycled row that needs the same image skips
 * the reload. Taps come back as positions through the listener, which must be set before any tap.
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
import com.galrizo.mall.bean.ProductListBean;

import java.util.List;

public class SearchProductMoreListAdapter extends RecyclerView.Adapter<SearchProductMoreListAdapter.ViewHolder> {

    private Context context;
    private DisplayImageOptions defaultDisplayImageOptions;
    private OnItemClickListener onItemClickListener;

    private List<ProductListBean.ProductBaseBean> productList;

    public SearchProductMoreListAdapter(Context context, List<ProductListBean.ProductBaseBean> productList) {
        this.context = context;
        this.productList = productList;
        // Every row shares these options: ARGB_8888 decoding, disk caching without memory caching,
        // and the img_default_new placeholder while a load runs.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public SearchProductMoreListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_search_goods_item, parent, false);
        SearchProductMoreListAdapter.ViewHolder viewHolder = new SearchProductMoreListAdapter.ViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public long getItemId(int position) {
        // GoodsSearchListActivity sets stable ids; each position is its own id, so appended pages
        // bind their own products.
        return position;
    }

    @Override
    public void onBindViewHolder(SearchProductMoreListAdapter.ViewHolder holder, final int position) {

        final ProductListBean.ProductBaseBean bean = productList.get(position);

        // only reload the image when the recycled view shows a different picture
        Object object = holder.order_goods_icon.getTag();
        // The tag holds the raw CPZP value, not the full address, and a freshly inflated view has
        // no tag. For example, a row last bound to "a.jpg" and rebound to another product with
        // "a.jpg" keeps its bitmap, while "b.jpg" retags the row and reloads. A null CPZP leaves
        // the tag null, so such rows reload on every bind.
        if (object == null || !object.equals(bean.getCPZP())) {
            // The tag is set before the load starts, so a rebind during the download compares
            // against the new value.
            holder.order_goods_icon.setTag(bean.getCPZP());
            ImageLoader.getInstance().displayImage("http://b.store.example:80/" + bean.getCPZP(), holder.order_goods_icon, defaultDisplayImageOptions);
        }

        holder.goods_name.setText(bean.getPRONAME());
        holder.goods_info.setText(bean.getCPFBT());

        // Rebinding replaces the listener, and onItemClick receives the position captured at this
        // bind.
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
