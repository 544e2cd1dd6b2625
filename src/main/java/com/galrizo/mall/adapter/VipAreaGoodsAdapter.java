/*
 * Binds member-area products into RecyclerView tiles, each with a remote image, the CPPP text as a
 * title and a member price. The price comes from GoodsDetailNewActivity.vipPrice applied to PRICE
 * and VIPZK, and is parsed back to a double for display. The caller owns goodsList, which the
 * adapter reads on every count and bind. Taps on the image report the position through the
 * listener set with setOnItemClickListener, which must be set first.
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
import com.galrizo.mall.GoodsDetailNewActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.VipProductListBean;

import java.util.List;

public class VipAreaGoodsAdapter extends RecyclerView.Adapter<VipAreaGoodsAdapter.ViewHolder> {

    private Context context;
    private DisplayImageOptions defaultDisplayImageOptions;
    private OnItemClickListener onItemClickListener;

    private List<VipProductListBean.VipProductBaseBean> goodsList;

    public VipAreaGoodsAdapter(Context context, List<VipProductListBean.VipProductBaseBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        // All tiles share these options: ARGB_8888 decoding, disk caching without memory caching,
        // and the img_default_new placeholder while loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null root, the layout's own root layout_ attributes are not applied, and
        // RecyclerView supplies default params when it attaches the tile.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_vip_area_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        VipProductListBean.VipProductBaseBean bean = goodsList.get(position);

        ImageLoader.getInstance().displayImage("http://b.store.example:80/" + bean.getCPZP(), holder.goods_icon, defaultDisplayImageOptions);

        holder.text_title.setText(bean.getCPPP());

        // VIPZK is the member discount in percent
        // For example, PRICE "200" and VIPZK "85" give 0.85 and a shown price of "￥ 170.0", to the
        // cent. A null field throws, and non-numeric text throws NumberFormatException.
        double vip_price = Double.parseDouble(GoodsDetailNewActivity.vipPrice(bean.getPRICE(), bean.getVIPZK()));
        // String.valueOf on a double always prints at least one decimal, so 99 shows as "99.0",
        // and values of ten million or more switch to scientific notation.
        holder.text_price.setText("￥ " + String.valueOf(vip_price));

        // Only the image takes taps, and the listener gets the position captured at this bind.
        holder.goods_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_title;
        public TextView text_price;
        public ImageView goods_icon;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_title = (TextView) viewItem.findViewById(R.id.text_title);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
