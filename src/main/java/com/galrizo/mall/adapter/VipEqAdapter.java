/*
 * Binds VipEqListBean entries into RecyclerView cells, each an image loaded from IMG1 above its
 * NAME text. The list belongs to the caller and is read on each count and bind. Taps on the image
 * report the bound position to the listener set with setOnItemClickListener, which has to be
 * registered before a tap.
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
import com.galrizo.mall.bean.VipEqListBean;

import java.util.List;

public class VipEqAdapter extends RecyclerView.Adapter<VipEqAdapter.ViewHolder> {

    private Context context;
    private DisplayImageOptions defaultDisplayImageOptions;
    private OnItemClickListener onItemClickListener;

    private List<VipEqListBean.VipEqListBaseBean> eqList;

    public VipEqAdapter(Context context, List<VipEqListBean.VipEqListBaseBean> eqList) {
        this.context = context;
        this.eqList = eqList;
        // One options object serves every cell: ARGB_8888 decoding, disk cache only, and the
        // img_default_new placeholder while loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the layout root's own layout_ attributes are dropped and
        // RecyclerView assigns default params when it attaches the cell.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_vip_eq_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        VipEqListBean.VipEqListBaseBean bean = eqList.get(position);

        // IMG1 is appended to a fixed server prefix and requested on every bind, including rebinds
        // of an unchanged cell.
        ImageLoader.getInstance().displayImage("http://b.store.example:80/" + bean.getIMG1(), holder.eq_icon, defaultDisplayImageOptions);

        holder.text_eq.setText(bean.getNAME());

        // Only the image takes taps, and each bind installs a fresh listener holding that bind's
        // position.
        holder.eq_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return eqList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_eq;
        public ImageView eq_icon;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_eq = (TextView) viewItem.findViewById(R.id.text_eq);
            eq_icon = (ImageView) viewItem.findViewById(R.id.eq_icon);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
