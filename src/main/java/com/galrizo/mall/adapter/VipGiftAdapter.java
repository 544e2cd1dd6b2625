/*
 * Shows a selectable gift list in RecyclerView rows, each with an image, a brand line, a name and
 * a checkbox. Selection state lives in each bean's isSel flag, and the adapter only reads it. A
 * tap on layout_sel just reports the position to the OnItemSelectListener. That listener has to
 * update the beans and have the adapter rebind before the checkbox changes. The caller owns
 * giftList, and the listener must be set before a tap.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.VipGiftListBean;

import java.util.List;

public class VipGiftAdapter extends RecyclerView.Adapter<VipGiftAdapter.ViewHolder> {

    private Context context;
    private DisplayImageOptions defaultDisplayImageOptions;
    private OnItemSelectListener onItemSelectListener;

    private List<VipGiftListBean.GiftBaseBean> giftList;

    public VipGiftAdapter(Context context, List<VipGiftListBean.GiftBaseBean> giftList) {
        this.context = context;
        this.giftList = giftList;
        // All rows share these options: ARGB_8888 decoding, disk caching without memory caching,
        // and the img_default_new placeholder during a load.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_vip_gift_select_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        VipGiftListBean.GiftBaseBean bean = giftList.get(position);

        ImageLoader.getInstance().displayImage("http://b.store.example:80/" + bean.getCPZP(), holder.gift_icon, defaultDisplayImageOptions);

        // An empty or null CPPP sets the brand to an empty string explicitly, so a recycled row
        // never keeps the previous gift's brand.
        if(!TextUtils.isEmpty(bean.getCPPP())) {
            holder.text_brand.setText(bean.getCPPP());
        }else {
            holder.text_brand.setText("");
        }

        holder.text_name.setText(bean.getPRONAME());

        // The listener captures this bind's position and replaces whatever a previous bind
        // installed.
        holder.layout_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectListener.onItemSelect(position);
            }
        });

        // The checkbox is set both ways on every bind so each recycled row matches its bean. For
        // example, a row reused from a selected gift for an unselected one is cleared.
        if(bean.isSel()){
            holder.cb_gift.setChecked(true);
        }else {
            holder.cb_gift.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_sel;
        public ImageView gift_icon;
        public TextView text_brand;
        public TextView text_name;
        public CheckBox cb_gift;

        public ViewHolder(View viewItem) {
            super(viewItem);
            layout_sel = (LinearLayout) viewItem.findViewById(R.id.layout_sel);
            gift_icon = (ImageView) viewItem.findViewById(R.id.gift_icon);
            text_brand = (TextView) viewItem.findViewById(R.id.text_brand);
            text_name = (TextView) viewItem.findViewById(R.id.text_name);
            cb_gift = (CheckBox) viewItem.findViewById(R.id.cb_gift);
        }
    }

    public interface OnItemSelectListener {
        public void onItemSelect(int position);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

}
