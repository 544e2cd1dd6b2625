/*
 * Renders the items of an order-form cart in a RecyclerView from CartFormListBean.CartListBaseBean
 * entries. Each row shows the product image, title, item code, category, color, size, price,
 * quantity and a selection checkbox. Binding fills a recycled ViewHolder and skips the image
 * request when the holder already shows the same picture path. User actions are passed as
 * positions to six listeners set through setters: a tap on the image, a long press on the row, the
 * checkbox area, the quantity text, and the add and reduce buttons. Each handler calls its
 * listener field directly, so that listener must be set before the action happens.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.CartFormListBean;

import java.util.List;

/**
 * Note：清单购物车
 */
public class CartFormAdapter extends RecyclerView.Adapter<CartFormAdapter.ViewHolder> {

    public CartFormAdapter(Context context, List<CartFormListBean.CartListBaseBean> cartList) {
        this.context = context;
        this.cartList = cartList;
        // Images are decoded as ARGB_8888 and cached on disk but not in memory, and
        // img_default_new is shown while each one loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    private Context context;
    private List<CartFormListBean.CartListBaseBean> cartList;
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_cart_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Item ids equal positions, so an item's id changes whenever it moves within cartList.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        CartFormListBean.CartListBaseBean cartItemBean = cartList.get(i);
        // Only reload the image when the holder shows a different picture
        Object path = holder.goods_icon.getTag();
        if(path == null || !path.equals(cartItemBean.getCPTX())) {
            holder.goods_icon.setTag(cartItemBean.getCPTX());
            ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + cartItemBean.getCPTX(), holder.goods_icon, defaultDisplayImageOptions);
        }
        holder.text_title.setText(cartItemBean.getPNAME());
        // Each field gets a fixed label and is shown unformatted. For example, COLOR "Red" reads
        // 颜色: followed by two spaces and Red.
        holder.text_code.setText("货号:  " + cartItemBean.getPNUM());
        holder.text_type.setText("类别:  " + cartItemBean.getCOS());
        holder.text_color.setText("颜色:  " + cartItemBean.getCOLOR());
        holder.text_size.setText("尺寸:  " + cartItemBean.getASIZE());
        holder.text_price.setText("价格:  ￥" + cartItemBean.getPRICE());
        // A null or empty ACOUNT shows a quantity of 1.
        if (!TextUtils.isEmpty(cartItemBean.getACOUNT())) {
            holder.text_number.setText(cartItemBean.getACOUNT());
        } else {
            holder.text_number.setText("1");
        }

        // Both branches are set because a recycled holder keeps the previous row's checkbox state.
        if (cartItemBean.isSel()) {
            holder.cb_cart.setChecked(true);
        } else {
            holder.cb_cart.setChecked(false);
        }
        // Returning true consumes the long press, so no click follows it. Item clicks in this
        // adapter come only from the image, not from the whole row.
        holder.rl_cart_info.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClickListener.onItemLongClick(i);
                return true;
            }
        });
        holder.goods_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(i);
            }
        });
        // The select, edit, add and reduce handlers only report the bound position. The adapter
        // never changes isSel, ACOUNT or cartList itself.
        holder.rl_cb_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectListener.onItemSelect(i);
            }
        });
        holder.text_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNumberEditListener.onNumberEdit(i);
            }
        });
        holder.rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNumberAddListener.onNumberAdd(i);
            }
        });
        holder.rl_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNumberReduceListener.onNumberReduce(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list on each call, so items added to it appear once
        // the adapter is notified.
        return cartList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_cart_info, rl_cb_cart;
        public RelativeLayout rl_reduce, rl_add;
        public TextView text_number;
        public TextView text_title, text_code, text_type, text_color, text_size, text_price;
        public CheckBox cb_cart;
        public ImageView goods_icon;

        public ViewHolder(View viewItem) {
            super(viewItem);
            // The views are looked up once for each holder, so onBindViewHolder only sets their
            // content, and no resizing is applied here.
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            rl_cart_info = (RelativeLayout) viewItem.findViewById(R.id.rl_cart_info);
            rl_cb_cart = (RelativeLayout) viewItem.findViewById(R.id.rl_cb_cart);
            rl_reduce = (RelativeLayout) viewItem.findViewById(R.id.rl_reduce);
            rl_add = (RelativeLayout) viewItem.findViewById(R.id.rl_add);
            text_number = (TextView) viewItem.findViewById(R.id.text_number);
            text_title = (TextView) viewItem.findViewById(R.id.text_title);
            text_code = (TextView) viewItem.findViewById(R.id.text_code);
            text_type = (TextView) viewItem.findViewById(R.id.text_type);
            text_color = (TextView) viewItem.findViewById(R.id.text_color);
            text_size = (TextView) viewItem.findViewById(R.id.text_size);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
            cb_cart = (CheckBox) viewItem.findViewById(R.id.cb_cart);
        }
    }

    /**
     * Each setter replaces the listener of its kind, so only the last one registered receives
     * events.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private OnNumberAddListener onNumberAddListener;

    public void setOnNumberAddListener(OnNumberAddListener onNumberAddListener) {
        this.onNumberAddListener = onNumberAddListener;
    }

    public interface OnNumberAddListener {
        void onNumberAdd(int position);
    }

    private OnNumberReduceListener onNumberReduceListener;

    public void setOnNumberReduceListener(OnNumberReduceListener onNumberReduceListener) {
        this.onNumberReduceListener = onNumberReduceListener;
    }

    public interface OnNumberReduceListener {
        void onNumberReduce(int position);
    }

    private OnNumberEditListener onNumberEditListener;

    public void setOnNumberEditListener(OnNumberEditListener onNumberEditListener) {
        this.onNumberEditListener = onNumberEditListener;
    }

    public interface OnNumberEditListener {
        void onNumberEdit(int position);
    }

    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
