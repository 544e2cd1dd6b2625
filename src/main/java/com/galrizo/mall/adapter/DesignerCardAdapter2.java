/*
 * Shows each designer as a head picture and name and reports taps by position through
 * OnItemClickListener. It uses the same DesignerBaseBean type as the card gallery but reads the
 * SJXTX image instead of the cover, with the personal-header picture as its placeholder.
 */
package com.galrizo.mall.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.DesignerListBean.DesignerBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail strip of designers (head picture and name) under the card gallery. Positions match
 * the gallery's, so a tapped position can be scrolled to there.
 */
public class DesignerCardAdapter2 extends RecyclerView.Adapter<DesignerCardAdapter2.ViewHolder> {
    /**
     * Replaced by the constructor argument; it is held by reference, so changes made by the owner
     * need a notify call.
     */
    private List<DesignerBaseBean> mList = new ArrayList<>();

    private DisplayImageOptions defaultDisplayImageOptions;

    private OnItemClickListener onItemClickListener;

    public DesignerCardAdapter2(List<DesignerBaseBean> mList) {
        this.mList = mList;

        // Disk-only caching; the default header picture shows while an image loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.personal_default_header)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_designer_card_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DesignerBaseBean bean = mList.get(position);

        holder.text_name.setText(bean.getNAME());

        // Each bind requests the image again, with no path check, and the placeholder shows until
        // it arrives.
        ImageLoader.getInstance().displayImage("http://img.mall.example:80/" + bean.getSJXTX(), holder.ivPhoto, defaultDisplayImageOptions);

        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position captured at bind time; a tap throws NullPointerException if no listener
                // was set.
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
        return mList.size();
    }

    /**
     * Looks up the three views once per created item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text_name;
        public ImageView ivPhoto;
        public LinearLayout layout_item;

        public ViewHolder(View itemView) {
            super(itemView);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
        }
    }
}
