/*
 * Shows the brands a user follows as RecyclerView rows, one for each BrandListBean.BrandBaseBean,
 * with a remote logo, the CH_NAME text and the FOUNDER text. The constructor stores the list and
 * builds the image options. onCreateViewHolder inflates a row, and its ViewHolder looks up the
 * child views once. onBindViewHolder then fills those views for a position. A tap on the row goes
 * to the listener given to setOnItemClickListener, so that listener must be set before any row is
 * tapped.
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
import com.galrizo.mall.bean.BrandListBean;

import java.util.List;

/**
 * Note：品牌关注
 */
public class CareingBrandListAdapter extends RecyclerView.Adapter<CareingBrandListAdapter.ViewHolder> {

    public CareingBrandListAdapter(Context context, List<BrandListBean.BrandBaseBean> brandList) {
        this.context = context;
        this.brandList = brandList;
        // Logos are decoded as ARGB_8888 and cached on disk but not in memory, and img_default_new
        // is shown while each one downloads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    private Context context;
    /**
     * Only the caller's list reference is stored, so getItemCount and binding read whatever that
     * list holds at the time they run.
     */
    private List<BrandListBean.BrandBaseBean> brandList;
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_careing_brand_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        BrandListBean.BrandBaseBean actorBean = brandList.get(i);
        // The bean's LOGO path is appended to a fixed image-host prefix, and the image is loaded
        // asynchronously into brand_icon.
        ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + actorBean.getLOGO(), holder.brand_icon, defaultDisplayImageOptions);
        holder.brand_name.setText(actorBean.getCH_NAME());
        holder.brand_desc.setText(actorBean.getFOUNDER());
        // The listener reports the position this holder was bound to. Recycling rebinds the holder
        // and replaces the listener, so the index always matches the row as last bound.
        holder.rl_brand_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_brand_info;
        public ImageView brand_icon;
        public TextView brand_name, brand_desc;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_brand_info = (RelativeLayout) viewItem.findViewById(R.id.rl_brand_info);
            brand_icon = (ImageView) viewItem.findViewById(R.id.brand_icon);
            brand_name = (TextView) viewItem.findViewById(R.id.brand_name);
            brand_desc = (TextView) viewItem.findViewById(R.id.brand_desc);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
