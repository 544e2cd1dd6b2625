/*
 * Shows a list of gift beans in a RecyclerView, one row per list element, each with a remote
 * image, a name and an original price. The list is held by reference, so getItemCount and every
 * bind read it as it stands at that moment. Rows are inflated in onCreateViewHolder, their views
 * are found once in ViewHolder, and they are filled in onBindViewHolder. A tap on a row's image
 * passes the row position to the listener given to setOnItemSelectListener, which has to be set
 * before the first tap.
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
import com.galrizo.mall.bean.VipGiftListBean;

import java.util.List;

public class VipGiftAdapter2 extends RecyclerView.Adapter<VipGiftAdapter2.ViewHolder> {

    private Context context;
    private List<VipGiftListBean.GiftBaseBean> giftList;
    /**
     * Built once in the constructor and shared by every bind. Memory caching is off, so a row
     * rebound after scrolling takes its image from the disk cache or the network again rather than
     * from RAM.
     */
    private DisplayImageOptions defaultDisplayImageOptions;//图片配置
    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    public VipGiftAdapter2(Context context, List<VipGiftListBean.GiftBaseBean> giftList) {
        this.context = context;
        this.giftList = giftList;

        defaultDisplayImageOptions = new DisplayImageOptions.Builder() // 配置图片加载及显示选项
                .bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
                .cacheOnDisk(true) // 设置下载的图片是否缓存在磁盘中
                .cacheInMemory(false)//不缓存
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_vip_gift_select_item2, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VipGiftListBean.GiftBaseBean bean = giftList.get(position);
        // The image address is a fixed host prefix joined to getCPZP(), so getCPZP() has to hold a
        // path relative to that host. The placeholder from the options shows until the image
        // arrives.
        ImageLoader.getInstance().displayImage("http://images.example:80/" + bean.getCPZP(), holder.gift_icon, defaultDisplayImageOptions);
        holder.text_name.setText(bean.getPRONAME());
        // The price gets the label and yuan sign in front, so a price of 99 shows as 原价：￥99.
        holder.text_price.setText("原价：￥" + bean.getPRICE());
        holder.gift_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, so the listener receives the index
                // this row had when it was last bound.
                onItemSelectListener.onItemSelect(position);
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView gift_icon;
        public TextView text_price, text_name;

        public ViewHolder(View viewItem) {
            super(viewItem);
            gift_icon = (ImageView) viewItem.findViewById(R.id.gift_icon);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
            text_name = (TextView) viewItem.findViewById(R.id.text_name);
        }
    }
}
