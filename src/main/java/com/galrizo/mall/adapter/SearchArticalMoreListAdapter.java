/*
 * Lists further articles as rows with a picture, a title and a single info field, built from
 * MiniBaseBean items rather than search-result beans. Each bind takes the item at the row's
 * position, loads its picture, sets the texts and forwards taps on the row container to the
 * registered OnItemClickListener with that position. The listener must be registered before the
 * first tap, because the handler calls it directly.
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
import com.galrizo.mall.bean.MiniListBean.MiniBaseBean;

import java.util.List;

/**
 * 资讯类适配器
 */
public class SearchArticalMoreListAdapter extends RecyclerView.Adapter<SearchArticalMoreListAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, so its size and contents at bind time decide what
     * the rows show.
     */
    private List<MiniBaseBean> articalList;

    /**
     * Disk-cached, not memory-cached 32-bit bitmaps, with the default picture shown until each
     * load finishes.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    private OnItemClickListener onItemClickListener;

    public SearchArticalMoreListAdapter(Context context, List<MiniBaseBean> articalList) {
        this.context = context;
        this.articalList = articalList;

        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public SearchArticalMoreListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Same layout as the search article adapter.
        View viewItem = LayoutInflater.from(context).inflate(R.layout.recycler_search_articals_item, viewGroup, false);
        SearchArticalMoreListAdapter.ViewHolder viewHolder = new SearchArticalMoreListAdapter.ViewHolder(viewItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchArticalMoreListAdapter.ViewHolder viewHolder, final int position) {
        // Valid for every bound position, since getItemCount reports articalList's size.
        final MiniBaseBean bean = articalList.get(position);

        // The picture path is appended to a fixed host prefix, as in the other article list.
        ImageLoader.getInstance().displayImage("http://img.example:80/" + bean.getZYTP(), viewHolder.artical_icon, defaultDisplayImageOptions);

        viewHolder.artical_name.setText(bean.getBT());
        // Only one field fills the info line, unlike the search adapter, which joins two.
        viewHolder.artical_info.setText(bean.getZZ());

        viewHolder.rl_articals_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; the receiver looks the item up in its
                // own list.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * 点击事件响应
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return articalList.size();
    }

    /**
     * Static, so it holds no adapter reference; the row's views are looked up once per inflated
     * item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView artical_icon;
        public TextView artical_name;
        public TextView artical_info;
        public RelativeLayout rl_articals_info;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_articals_info = (RelativeLayout) viewItem.findViewById(R.id.rl_articals_info);
            artical_icon = (ImageView) viewItem.findViewById(R.id.artical_icon);
            artical_name = (TextView) viewItem.findViewById(R.id.artical_name);
            artical_info = (TextView) viewItem.findViewById(R.id.artical_info);
        }
    }
}
