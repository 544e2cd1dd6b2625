/*
 * Binds a list of order product beans to RecyclerView rows that show a product image, a price
 * text, unit price with quantity, a name and a variant line. The constructor keeps the caller's
 * context and list and builds one image option set shared by every row. onCreateViewHolder
 * inflates a row and the ViewHolder sizes it, onBindViewHolder fills it from the bean at that
 * position, and getItemCount follows the list size. Tapping a row's info area reports its position
 * through the listener given to setOnItemSelectListener, which needs to be set before any row is
 * tapped.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.utils.AdapterUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.util.List;

public class OrderBaseListAdapter extends RecyclerView.Adapter<OrderBaseListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference rather than copied, so the caller's later edits to this list show up once
     * the adapter is notified.
     */
    private List<OrderSingleListBean.OrderSingleProductBaseBean> orderList;
    private DisplayImageOptions defaultDisplayImageOptions;
    private OnItemSelectListener onItemSelectListener;

    public OrderBaseListAdapter(Context context, List<OrderSingleListBean.OrderSingleProductBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        // Images are cached on disk but not in memory, decoded as ARGB_8888, and show the default
        // drawable while loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public OrderBaseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_base_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderBaseListAdapter.ViewHolder holder, final int position) {
        OrderSingleListBean.OrderSingleProductBaseBean baseBean = orderList.get(position);
        // The image address is a fixed server prefix followed by the bean's relative path, so a
        // path of "p/1.jpg" loads the prefix plus "p/1.jpg".
        ImageLoader.getInstance().displayImage("http://b.mall.example:80/" + baseBean.getCptx(), holder.order_goods_icon, defaultDisplayImageOptions);
        holder.goods_price.setText(baseBean.getCssj());
        // DJ is parsed as a float, so it always prints in float form: DJ "12" with SL "3" shows
        // "￥12.0     x 3". A null or non-numeric DJ makes parseFloat throw.
        holder.goods_number.setText("￥"+Float.parseFloat(baseBean.getDJ())+"     x "+baseBean.getSL());
        holder.goods_name.setText(baseBean.getPRODUCTNAME());

        // Builds the variant line from YS and CPGG: both present gives both labels, otherwise only
        // the one present is shown, and when both are empty no text is set here.
        if (!TextUtils.isEmpty(baseBean.getCPGG()) && !TextUtils.isEmpty(baseBean.getYS())) {
            holder.goods_info.setText("颜色：" + baseBean.getYS() + "   规格：" + baseBean.getCPGG());
        } else if (!TextUtils.isEmpty(baseBean.getYS())){
            holder.goods_info.setText("颜色：" + baseBean.getYS());
        } else if (!TextUtils.isEmpty(baseBean.getCPGG())) {
            holder.goods_info.setText("规格：" + baseBean.getCPGG());
        }
        // A new listener is attached on each bind and captures the position the row was bound at.
        holder.rl_goods_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectListener.onItemSelect(position);
            }
        });

    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView order_goods_icon;
        public TextView goods_number;
        public TextView goods_name;
        public TextView goods_info;
        public TextView goods_price;
        public RelativeLayout rl_goods_info;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_goods_info = (RelativeLayout) viewItem.findViewById(R.id.rl_goods_info);
            // The info area's height is derived from the stored width scale rate and a base of
            // 160, and the icon is resized from a 120 by 120 base, once per created holder rather
            // than per bind.
            rl_goods_info.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 160);
            order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            UIResize.setRelativeResizeUINew3(order_goods_icon, 120, 120);
            goods_price = (TextView) viewItem.findViewById(R.id.goods_price);
            goods_number = (TextView) viewItem.findViewById(R.id.goods_number);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            goods_info = (TextView) viewItem.findViewById(R.id.goods_info);
        }
    }

    public interface OnItemSelectListener {
        public void onItemSelect(int position);
    }
}
