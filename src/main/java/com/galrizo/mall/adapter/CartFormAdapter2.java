/*
 * Binds cart lines to rows showing picture, name, number, category, colour, size, price and count.
 * Taps on the count, the add area and the reduce area, and long presses on the info area, go to
 * four listeners by position. The adapter only reads cartList; changing counts or removing rows is
 * left to those listeners and the owner's refresh. Each bind installs fresh listeners that capture
 * that bind's position.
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
import com.galrizo.mall.bean.CartFormListBean;

import java.util.List;

/**
 * Note：已选订单编辑
 * The order-form cart row without selection: the count is stepped, edited or the row is deleted
 * with a long press. Every listener must be set before rows are tappable.
 */
public class CartFormAdapter2 extends RecyclerView.Adapter<CartFormAdapter2.ViewHolder> {

    public CartFormAdapter2(Context context, List<CartFormListBean.CartListBaseBean> cartList) {
        this.context = context;
        this.cartList = cartList;
        // Shared image options: cached on disk but not in memory, with a placeholder shown while
        // loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    private Context context;
    /**
     * Held by reference; changes made by the owner show only after a notify call.
     */
    private List<CartFormListBean.CartListBaseBean> cartList;
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_cart_item2, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when rows are inserted or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        CartFormListBean.CartListBaseBean cartItemBean = cartList.get(i);
        // Only reload the image when the holder shows a different picture
        Object path = holder.goods_icon.getTag();
        // The tag stores the last requested picture path, so rebinding a holder to the same path
        // skips a new request. For example, a holder tagged "a.jpg" that is bound to "b.jpg"
        // updates its tag and loads again. A null path with a null tag also triggers a load.
        if (path == null || !path.equals(cartItemBean.getCPTX())) {
            holder.goods_icon.setTag(cartItemBean.getCPTX());
            ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + cartItemBean.getCPTX(), holder.goods_icon, defaultDisplayImageOptions);
        }
        holder.text_title.setText(cartItemBean.getPNAME());
        holder.text_code.setText("货号:  " + cartItemBean.getPNUM());
        holder.text_type.setText("类别:  " + cartItemBean.getCOS());
        holder.text_color.setText("颜色:  " + cartItemBean.getCOLOR());
        holder.text_size.setText("尺寸:  " + cartItemBean.getASIZE());
        // The price is shown as received, prefixed with the yuan sign.
        holder.text_price.setText("价格:  ￥" + cartItemBean.getPRICE());
        // An empty or missing count shows as 1.
        if (!TextUtils.isEmpty(cartItemBean.getACOUNT())) {
            holder.text_number.setText(cartItemBean.getACOUNT());
        } else {
            holder.text_number.setText("1");
        }

        // Listeners are replaced on every bind and capture i, so a tap reports the position from
        // the latest bind of that row.
        holder.rl_cart_info.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClickListener.onItemLongClick(i);
                // Returning true consumes the long press, so it does not also end as a click.
                return true;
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
        return cartList.size();
    }

    /**
     * Looks up every child view once per created row, so binds only set text and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_cart_info;
        public RelativeLayout rl_reduce, rl_add;
        public TextView text_number;
        public TextView text_title, text_code, text_type, text_color, text_size, text_price;
        public ImageView goods_icon;

        public ViewHolder(View viewItem) {
            super(viewItem);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            rl_cart_info = (RelativeLayout) viewItem.findViewById(R.id.rl_cart_info);
            rl_reduce = (RelativeLayout) viewItem.findViewById(R.id.rl_reduce);
            rl_add = (RelativeLayout) viewItem.findViewById(R.id.rl_add);
            text_number = (TextView) viewItem.findViewById(R.id.text_number);
            text_title = (TextView) viewItem.findViewById(R.id.text_title);
            text_code = (TextView) viewItem.findViewById(R.id.text_code);
            text_type = (TextView) viewItem.findViewById(R.id.text_type);
            text_color = (TextView) viewItem.findViewById(R.id.text_color);
            text_size = (TextView) viewItem.findViewById(R.id.text_size);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
        }
    }

    /**
     * Each listener field stays null until its setter runs; a tap whose matching listener is unset
     * throws NullPointerException.
     */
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
