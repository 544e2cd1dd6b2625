/*
 * Shows read-only product rows for an order form, with image, quantity, name, item number, price
 * and a colour and size line taken from OrderSingleFormListBean items. The constructor keeps the
 * context and list and builds one image option set. onCreateViewHolder inflates the row and the
 * ViewHolder resizes its info area and icon. onBindViewHolder fills the texts from the bean at
 * that position. No click handling is set up, so rows only display data.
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
import com.galrizo.mall.bean.OrderSingleFormListBean;
import com.galrizo.mall.utils.AdapterUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.util.List;

public class OrderFormBaseListAdapter extends RecyclerView.Adapter<OrderFormBaseListAdapter.ViewHolder> {

    private Context context;
    private List<OrderSingleFormListBean.OrderSingleProductBaseBean> orderList;
    private DisplayImageOptions defaultDisplayImageOptions;

    public OrderFormBaseListAdapter(Context context, List<OrderSingleFormListBean.OrderSingleProductBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        // Images are disk cached only, decoded as ARGB_8888, and show the default drawable while
        // loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public OrderFormBaseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_base_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderFormBaseListAdapter.ViewHolder holder, final int position) {
        OrderSingleFormListBean.OrderSingleProductBaseBean baseBean = orderList.get(position);
        // The image address is the fixed server prefix followed by the bean's relative CPTX path.
        ImageLoader.getInstance().displayImage("http://b.mall.example:80/" + baseBean.getCPTX(), holder.order_goods_icon, defaultDisplayImageOptions);
        // Quantity is prefixed with "x", so an ACOUNT of 2 shows "x2". The item number and price
        // below get their own text labels in the same way.
        holder.goods_number.setText("x" + baseBean.getACOUNT());
        holder.goods_name.setText(baseBean.getPRODUCTNAME());
        holder.goods_code.setText("货号：" + baseBean.getPNUM());
        holder.goods_price.setText("价格：" + baseBean.getPRICE());

        // Both COLOR and ASIZE present gives both labels separated by spaces, otherwise only the
        // present one is shown. When both are empty this bind sets no text on goods_info.
        if (!TextUtils.isEmpty(baseBean.getCOLOR()) && !TextUtils.isEmpty(baseBean.getASIZE())) {
            holder.goods_info.setText("颜色：" + baseBean.getCOLOR() + "     尺寸：" + baseBean.getASIZE());
        } else if (!TextUtils.isEmpty(baseBean.getCOLOR())){
            holder.goods_info.setText("颜色：" + baseBean.getCOLOR());
        } else if (!TextUtils.isEmpty(baseBean.getASIZE())) {
            holder.goods_info.setText("尺寸：" + baseBean.getASIZE());
        }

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
        public TextView goods_code;
        public TextView goods_price;
        public RelativeLayout rl_goods_info;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_goods_info = (RelativeLayout) viewItem.findViewById(R.id.rl_goods_info);
            // The row height is derived from the stored width scale rate and a base of 160, and
            // the icon from a 120 by 120 base. Both are applied once per created holder, so reused
            // rows keep these sizes.
            rl_goods_info.getLayoutParams().height = (int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 160);
            order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            UIResize.setRelativeResizeUINew3(order_goods_icon, 120, 120);
            goods_number = (TextView) viewItem.findViewById(R.id.goods_number);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            goods_info = (TextView) viewItem.findViewById(R.id.goods_info);
            goods_code = (TextView) viewItem.findViewById(R.id.goods_code);
            goods_price = (TextView) viewItem.findViewById(R.id.goods_price);
        }
    }
}
