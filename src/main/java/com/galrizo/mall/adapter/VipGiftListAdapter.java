/*
 * Shows a list of gift beans as image banners almost the width of the screen, one per list
 * element. A tap on an image reports its row position to the listener set through
 * setOnItemSelectListener. ViewHolder looks up only one view per row, the image, and
 * onBindViewHolder fills it. The image options are built once in the constructor and shared by all
 * binds. The list is kept by reference, so the RecyclerView sees its current size and contents.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.LoadingActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.VipGiftListBean;
import com.galrizo.mall.utils.DensityUtil;

import java.util.List;

public class VipGiftListAdapter extends RecyclerView.Adapter<VipGiftListAdapter.ViewHolder> {

    private Context context;
    private List<VipGiftListBean.GiftBaseBean> giftList;
    private DisplayImageOptions defaultDisplayImageOptions;//图片配置
    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    public VipGiftListAdapter(Context context, List<VipGiftListBean.GiftBaseBean> giftList) {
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
        // Passing parent with attachToRoot false lets the row's layout parameters come from the
        // RecyclerView while leaving the attaching of the view to it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_vip_gift_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VipGiftListBean.GiftBaseBean bean = giftList.get(position);
        // The width is set on every bind to the screen width read from LoadingActivity minus 20
        // dp. If dip2px returns 60 for this context, a 1080-pixel screen gives a 1020-pixel image.
        holder.gift_icon.getLayoutParams().width = LoadingActivity.screenWidth - DensityUtil.dip2px(context, 20.0F);
        // Uses the same fixed image host as the other gift list, but the path comes from
        // getVIPLB1() rather than getCPZP().
        ImageLoader.getInstance().displayImage("http://images.example:80/" + bean.getVIPLB1(), holder.gift_icon, defaultDisplayImageOptions);
        holder.gift_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; the setter must have run before the
                // first tap.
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

        public ViewHolder(View viewItem) {
            super(viewItem);
            gift_icon = (ImageView) viewItem.findViewById(R.id.gift_icon);
        }
    }
}
