/*
 * Shows a grid or list of ready order items by image and item number, where tapping an image
 * reports its position to a listener. The constructor keeps the context and list and builds shared
 * image options. onBindViewHolder avoids reloading an image when the reused holder already shows
 * the same path, by keeping the path in the image view's tag. getItemId returns the position and
 * getItemCount follows the list size. setOnItemClickListener needs to be called before any image
 * is tapped.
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
import com.galrizo.mall.bean.OrderFormReadyListBean;

import java.util.List;

public class OrderExchangeAdapter extends RecyclerView.Adapter<OrderExchangeAdapter.ViewHolder> {

    private Context context;
    private List<OrderFormReadyListBean.OrderFormReadyBaseBean> searchList;
    private DisplayImageOptions defaultDisplayImageOptions;

    private OnItemClickListener onItemClickListener;

    public OrderExchangeAdapter(Context context, List<OrderFormReadyListBean.OrderFormReadyBaseBean> searchList) {
        this.context = context;
        this.searchList = searchList;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public OrderExchangeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the row's root are not applied, and
        // RecyclerView gives the row default layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_search_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderExchangeAdapter.ViewHolder holder, final int position) {
        final OrderFormReadyListBean.OrderFormReadyBaseBean bean = searchList.get(position);

        // Only reload the image when the bound image path changed
        Object tag = holder.orde_icon.getTag();
        // A fresh holder has a null tag and always loads. A recycled holder whose tag equals this
        // bean's CPTX skips the loader call, while a different path replaces the tag and loads
        // again.
        if (tag == null || !tag.equals(bean.getCPTX())) {
            holder.orde_icon.setTag(bean.getCPTX());
            ImageLoader.getInstance().displayImage("http://b.mall.example:80/" + bean.getCPTX(), holder.orde_icon, defaultDisplayImageOptions);
        }
        holder.text_code.setText(bean.getPNUM());

        // Only the image is clickable, and it reports the position captured at bind time.
        holder.orde_icon.setOnClickListener(new View.OnClickListener() {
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
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_code;
        public ImageView orde_icon;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_code = (TextView) viewItem.findViewById(R.id.text_code);
            orde_icon = (ImageView) viewItem.findViewById(R.id.orde_icon);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

}
