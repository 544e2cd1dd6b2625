/*
 * Shows designers as gallery cards with a cover picture, name and brand, and reports card taps by
 * position. Every newly inflated view, and every bind with its position and the item count, is
 * also passed to one CardAdapterHelper. The list is held by reference, so the owner must notify
 * the adapter after changing it.
 */
package com.galrizo.mall.adapter;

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
import com.view.jameson.library.CardAdapterHelper;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.DesignerListBean.DesignerBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Card gallery of designers: cover picture, name and brand. One card per list item (no looping),
 * so a reported position indexes the caller's list directly.
 */
public class DesignerCardAdapter extends RecyclerView.Adapter<DesignerCardAdapter.ViewHolder> {
    /**
     * This empty list is replaced by the constructor argument, so a null argument leaves mList
     * null.
     */
    private List<DesignerBaseBean> mList = new ArrayList<>();
    /**
     * One helper instance serves every card this adapter creates and binds.
     */
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

    private DisplayImageOptions defaultDisplayImageOptions;

    private OnItemClickListener onItemClickListener;

    public DesignerCardAdapter(List<DesignerBaseBean> mList) {
        this.mList = mList;

        // Disk-only caching, with a placeholder shown while the cover loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_designer_card_item, parent, false);
        // The helper receives each new card view together with its parent before the holder wraps
        // it.
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Runs on every bind, including rebinds of recycled views, with the current position and
        // total count.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());

        DesignerBaseBean bean = mList.get(position);

        holder.text_name.setText(bean.getNAME());
        holder.text_brand.setText(bean.getBRAND());

        // Covers are read from FM, while the thumbnail strip reads SJXTX from the same bean type.
        ImageLoader.getInstance().displayImage("http://img.mall.example:80/" + bean.getFM(), holder.ivPhoto, defaultDisplayImageOptions);

        holder.rl_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; onItemClickListener must be set
                // before a card is tapped, or this throws NullPointerException.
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
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text_name;
        public TextView text_brand;
        public ImageView ivPhoto;
        public RelativeLayout rl_card;

        public ViewHolder(View itemView) {
            super(itemView);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_brand = (TextView) itemView.findViewById(R.id.text_brand);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            rl_card = (RelativeLayout) itemView.findViewById(R.id.rl_card);
        }
    }
}
