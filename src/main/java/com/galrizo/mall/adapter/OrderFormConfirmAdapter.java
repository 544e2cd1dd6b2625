/*
 * Shows a confirm-order list with one row per cart entry. Each row shows the product image, loaded
 * from a fixed server base plus the entry's image path, along with the name and labelled item
 * number, category, color, size and price. It also shows a quantity badge. Every value is shown as
 * received from CartFormListBean.CartListBaseBean; only the quantity has a fallback when it is
 * missing.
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

public class OrderFormConfirmAdapter extends RecyclerView.Adapter<OrderFormConfirmAdapter.ViewHolder> {

    private Context context;
    private List<CartFormListBean.CartListBaseBean> beanList;
    /**
     * The image options are built once per adapter and shared by every row: disk cache on, memory
     * cache off, and a placeholder while loading.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    public OrderFormConfirmAdapter(Context context, List<CartFormListBean.CartListBaseBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent for layout params but not attached, because RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_confirm_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartFormListBean.CartListBaseBean bean = beanList.get(position);
        // String concatenation turns a null image path into the text "null" in the request URL.
        ImageLoader.getInstance().displayImage("http://b.shop.example:80/" + bean.getCPTX(), holder.goods_icon, defaultDisplayImageOptions);
        holder.text_title.setText(bean.getPNAME());
        // Each label is followed by two spaces before its value, and a null getter result prints
        // as "null".
        holder.text_code.setText("货号:  " + bean.getPNUM());
        holder.text_type.setText("类别:  " + bean.getCOS());
        holder.text_color.setText("颜色:  " + bean.getCOLOR());
        holder.text_size.setText("尺寸:  " + bean.getASIZE());
        holder.text_price.setText("价格:  " + bean.getPRICE());

        // TextUtils.isEmpty is true for both null and "", so either case falls back to "x1"; an
        // ACOUNT of "3" shows "x3", and a value is not checked to be numeric.
        if (!TextUtils.isEmpty(bean.getACOUNT())) {
            holder.text_number.setText("x" + bean.getACOUNT());
        } else {
            holder.text_number.setText("x1");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is read from the caller's list, which the adapter keeps by reference.
        return beanList.size();
    }

    /**
     * Caches the seven text views and the image view found once per created row.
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
