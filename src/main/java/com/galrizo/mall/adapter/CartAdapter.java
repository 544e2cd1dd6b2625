/*
 * Renders the shopping cart as RecyclerView rows, each built from a CartListBean.CartListBaseBean,
 * with an image, a name, a price, a quantity, spec and color text, and a selection checkbox. The
 * adapter only displays state and never writes cartList or the isSel flags. Selecting an item,
 * editing its quantity, adding, reducing, tapping the row and long-pressing the row are each
 * passed as a position to one of six listeners registered through setters. Every handler calls its
 * listener field directly, so a listener must be registered before its action can happen. The
 * ViewHolder also resizes the row and the image once, when it is created.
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
import com.galrizo.mall.bean.CartListBean;
import com.galrizo.mall.utils.AdapterUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.util.List;

/**
 * Note：购物车
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    public CartAdapter(Context context, List<CartListBean.CartListBaseBean> cartList) {
        this.context = context;
        this.cartList = cartList;
        // Product images are decoded as ARGB_8888 and cached on disk only, and img_default_new
        // shows while each one loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    private Context context;
    private List<CartListBean.CartListBaseBean> cartList;
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_cart_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        CartListBean.CartListBaseBean cartItemBean = cartList.get(i);
        ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + cartItemBean.getCptx(), holder.goods_icon, defaultDisplayImageOptions);
        holder.goods_name.setText(cartItemBean.getPRODUCTNAME());
        // DJ is shown after a yuan sign with no formatting, so DJ "99.00" displays as ￥99.00.
        holder.goods_price.setText("￥" + cartItemBean.getDJ());
        // TextUtils.isEmpty treats null and "" alike, so a missing SL shows a quantity of 1.
        if (!TextUtils.isEmpty(cartItemBean.getSL())) {
            holder.text_number.setText(cartItemBean.getSL());
        } else {
            holder.text_number.setText("1");
        }

        // The spec and color parts are optional. With GG "L" and YS "Red" the text is 规格: L, then
        // two spaces, then a line break and 颜色: Red. With both values empty, only the two spaces
        // remain.
        String gg = "";
        if (!TextUtils.isEmpty(cartItemBean.getGG())) gg = "规格: " + cartItemBean.getGG();
        String ys = "";
        if (!TextUtils.isEmpty(cartItemBean.getYS())) ys = "\n颜色: " + cartItemBean.getYS();
        holder.goods_style.setText(gg + "  " + ys);

        // Both branches are needed because holders are recycled, and setting only the checked case
        // would leave an earlier row's tick on an unselected item.
        if (cartItemBean.isSel()) {
            holder.cb_cart.setChecked(true);
        } else {
            holder.cb_cart.setChecked(false);
        }
        // Returning true consumes the long press, so the click listener set next does not also
        // fire for the same touch.
        holder.rl_cart_info.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClickListener.onItemLongClick(i);
                return true;
            }
        });
        holder.rl_cart_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(i);
            }
        });
        // A tap on the checkbox area is only reported as a select request. Since this adapter
        // never writes isSel, the tick set at bind time always follows whatever isSel holds when
        // the row is bound.
        holder.rl_cb_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectListener.onItemSelect(i);
            }
        });
        // Tapping the quantity text asks the listener to edit it, while rl_add and rl_reduce
        // report increments and decrements. None of these handlers change the displayed number
        // here.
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
        return cartList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_cart_info, rl_cb_cart;
        public RelativeLayout rl_reduce, rl_add;
        public TextView text_number;
        public TextView goods_name, goods_price, goods_style;
        public CheckBox cb_cart;
        public ImageView goods_icon;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_cart_info = (RelativeLayout) viewItem.findViewById(R.id.rl_cart_info);
            // The row height is computed once for each holder by AdapterUtils.getImageHeight, from
            // SPHelper's stored width scale rate and 240, and is written straight into the
            // existing layout params.
            rl_cart_info.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 240);
            rl_cb_cart = (RelativeLayout) viewItem.findViewById(R.id.rl_cb_cart);
            rl_reduce = (RelativeLayout) viewItem.findViewById(R.id.rl_reduce);
            rl_add = (RelativeLayout) viewItem.findViewById(R.id.rl_add);
            text_number = (TextView) viewItem.findViewById(R.id.text_number);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            goods_price = (TextView) viewItem.findViewById(R.id.goods_price);
            goods_style = (TextView) viewItem.findViewById(R.id.goods_style);
            cb_cart = (CheckBox) viewItem.findViewById(R.id.cb_cart);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            // The product image is passed to UIResize with 180 by 180, once for each holder rather
            // than on every bind.
            UIResize.setLinearResizeUINew3(goods_icon, 180, 180);
        }
    }

    /**
     * Each listener field starts as null, and each setter replaces the previous listener, so only
     * one listener of each kind receives events.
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
