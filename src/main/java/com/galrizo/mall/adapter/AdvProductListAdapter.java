/*
 * Shows advanced product entries as RecyclerView rows, each with an image loaded by Universal
 * Image Loader, a title and a subtitle. The image URL is a fixed host prefix followed by the
 * bean's VIPLB1 value. A tap on the row reports the bound position to a single listener.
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
import com.galrizo.mall.bean.AdvancedProductListBean;

import java.util.List;

public class AdvProductListAdapter extends RecyclerView.Adapter<AdvProductListAdapter.ViewHolder> {

    private Context context;
    private List<AdvancedProductListBean.AdvancedProductBaseBean> findList;
    private OnItemClickListener onItemClickListener;

    /**
     * Shared by every row: bitmaps are decoded as ARGB_8888 and cached on disk but not in memory,
     * and resource id 0 is passed as the loading image.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    public AdvProductListAdapter(Context context, List<AdvancedProductListBean.AdvancedProductBaseBean> findList) {
        this.context = context;
        this.findList = findList;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(0)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_advanced_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is captured at bind time, so the click reports the position from the last
        // bind; list changes need a notify before taps are reliable.
        final int currentPosition = position;
        AdvancedProductListBean.AdvancedProductBaseBean bean = findList.get(position);
        // The VIPLB1 path is appended to the prefix unchanged, so it must be relative to that
        // host. A null value would be concatenated as the text "null".
        ImageLoader.getInstance().displayImage("http://img.shop.example:80/"+bean.getVIPLB1(),
                holder.adv_image, defaultDisplayImageOptions);
        holder.text_title.setText(bean.getPRONAME());
        holder.text_desc.setText(bean.getCPFBT());
        // Only the row container is clickable, and the listener is called without a null check, so
        // setOnItemClickListener must run before rows are tapped.
        holder.rl_adv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(currentPosition);
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return findList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_adv_info;
        public TextView text_title;
        public TextView text_desc;
        public ImageView adv_image;


        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_adv_info = (RelativeLayout) viewItem.findViewById(R.id.rl_adv_info);
            text_title = (TextView) viewItem.findViewById(R.id.text_title);
            adv_image = (ImageView) viewItem.findViewById(R.id.adv_image);
            text_desc = (TextView) viewItem.findViewById(R.id.text_desc);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
