/*
 * Binds order-form lines to read-only rows with no listeners. The picture is loaded only for a
 * non-empty path; otherwise the placeholder resource is set at once. The quantity carries an x
 * prefix and defaults to x1, and every other text field passes through show before display.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.CartFormListBean;

import java.util.List;

/**
 * Read-only rows of order-form lines (the confirm row: image, name, number, category, colour,
 * size, price, quantity). Fields may be null; a null field shows as empty.
 */
public class OrderFormDetailAdapter extends RecyclerView.Adapter<OrderFormDetailAdapter.ViewHolder> {

    private Context context;
    private List<CartFormListBean.CartListBaseBean> beanList;
    private DisplayImageOptions defaultDisplayImageOptions;

    public OrderFormDetailAdapter(Context context, List<CartFormListBean.CartListBaseBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        // Disk-only caching, with the default image shown while loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_confirm_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item across inserts or removals.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartFormListBean.CartListBaseBean bean = beanList.get(position);
        if (!TextUtils.isEmpty(bean.getCPTX())) {
            ImageLoader.getInstance().displayImage("http://b.shop.example:80/" + bean.getCPTX(), holder.goods_icon, defaultDisplayImageOptions);
        } else {
            holder.goods_icon.setImageResource(R.mipmap.img_default_new);
        }
        holder.text_title.setText(show(bean.getPNAME()));
        holder.text_code.setText("货号:  " + show(bean.getPNUM()));
        holder.text_type.setText("类别:  " + show(bean.getCOS()));
        holder.text_color.setText("颜色:  " + show(bean.getCOLOR()));
        holder.text_size.setText("尺寸:  " + show(bean.getASIZE()));
        // Unlike the cart row, the price here is shown without a currency sign.
        holder.text_price.setText("价格:  " + show(bean.getPRICE()));
        // A count of "3" shows as x3; a null or empty count shows as x1.
        if (!TextUtils.isEmpty(bean.getACOUNT())) {
            holder.text_number.setText("x" + bean.getACOUNT());
        } else {
            holder.text_number.setText("x1");
        }
    }

    /**
     * Maps null to an empty string, so a label reads "颜色:  " rather than "颜色:  null", which plain
     * string concatenation would give.
     */
    private String show(String value) {
        return value == null ? "" : value;
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Holds all eight row views, each looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_title;
        public TextView text_code;
        public TextView text_type;
        public TextView text_color;
        public TextView text_size;
        public TextView text_number;
        public TextView text_price;
        public ImageView goods_icon;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_title = (TextView) viewItem.findViewById(R.id.text_title);
            text_code = (TextView) viewItem.findViewById(R.id.text_code);
            text_type = (TextView) viewItem.findViewById(R.id.text_type);
            text_color = (TextView) viewItem.findViewById(R.id.text_color);
            text_size = (TextView) viewItem.findViewById(R.id.text_size);
            text_number = (TextView) viewItem.findViewById(R.id.text_number);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
        }
    }
}
