/*
 * Shows the actors a user follows as RecyclerView rows, one for each ActorListBean.ActorBaseBean,
 * with a remote avatar, the NAME text and the WKH text. The constructor stores the list and builds
 * the image options. onCreateViewHolder inflates a row, and its ViewHolder looks up the child
 * views once. onBindViewHolder then fills those views for a position. A tap on the row is passed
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
import com.galrizo.mall.bean.ActorListBean;

import java.util.List;

/**
 * Note：演员关注
 */
public class CareingActorListAdapter extends RecyclerView.Adapter<CareingActorListAdapter.ViewHolder> {

    public CareingActorListAdapter(Context context, List<ActorListBean.ActorBaseBean> actorList) {
        this.context = context;
        this.actorList = actorList;
        // Images are decoded as ARGB_8888 and kept in the disk cache but not in memory, and
        // img_default_new is shown until each download finishes.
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
    private List<ActorListBean.ActorBaseBean> actorList;
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_careing_actor_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        ActorListBean.ActorBaseBean actorBean = actorList.get(i);
        // The bean's avatar path is appended to a fixed image-host prefix to form the URL, and the
        // download runs asynchronously into actor_icon.
        ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + actorBean.getAVATAR(), holder.actor_icon, defaultDisplayImageOptions);
        holder.actor_name.setText(actorBean.getNAME());
        holder.actor_desc.setText(actorBean.getWKH());
        // The index passed on is the position this holder was bound to. Because holders are
        // recycled, each bind replaces the listener with one for the new position.
        holder.rl_actor_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return actorList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_actor_info;
        public ImageView actor_icon;
        public TextView actor_name, actor_desc;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_actor_info = (RelativeLayout) viewItem.findViewById(R.id.rl_actor_info);
            actor_icon = (ImageView) viewItem.findViewById(R.id.actor_icon);
            actor_name = (TextView) viewItem.findViewById(R.id.actor_name);
            actor_desc = (TextView) viewItem.findViewById(R.id.actor_desc);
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
