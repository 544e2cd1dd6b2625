/*
 * Binds one row per order, switching each row between an inline single-product layout and a nested
 * list of products. For an order with exactly one product the row shows that product's picture,
 * name, quantity and a status-driven service button, whose click goes to the registered
 * OnOrderServiceListener with the order's position. For any other count the row is resized and its
 * products are handed to a nested OrderBaseServiceListAdapter, which opens the service screen
 * itself. Tapping the order area in either mode opens OrderDetailActivity with the whole order
 * bean.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.OrderDetailActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.ServiceOptActivity;
import com.galrizo.mall.bean.OrderSingleListBean.OrderSingleBaseBean;
import com.galrizo.mall.bean.OrderSingleListBean.OrderSingleProductBaseBean;
import com.galrizo.mall.utils.DensityUtil;

import java.util.List;

/**
 * 单订单适配器
 */
public class OrderServiceListAdapter extends RecyclerView.Adapter<OrderServiceListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, to convert the nested-row sizes with dip2px and to start the detail
     * and service activities.
     */
    private Context context;
    /**
     * The caller's list is stored by reference, and getItemCount and binding read it directly, so
     * a caller that changes it must notify the adapter.
     */
    private List<OrderSingleBaseBean> orderList;

    /**
     * Shared by every row: 32-bit ARGB bitmaps, cached on disk but not in memory, with the default
     * picture shown while a load is in progress.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    /**
     * Receives the order position when a single-product row's service button is tapped;
     * multi-product rows start their activities directly and never call it.
     */
    private OnOrderServiceListener onOrderServiceListener;

    public OrderServiceListAdapter(Context context, List<OrderSingleBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;

        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    /**
     * Every row inflates the same layout, with attachToRoot false so RecyclerView adds the view to
     * the list itself.
     */
    @Override
    public OrderServiceListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.recycler_order_service_item, viewGroup, false);
        OrderServiceListAdapter.ViewHolder viewHolder = new OrderServiceListAdapter.ViewHolder(viewItem);
        return viewHolder;
    }

    /**
     * A recycled holder may last have been shown in either mode, so each branch sets visibility
     * and the row height again rather than relying on the inflated state.
     */
    @Override
    public void onBindViewHolder(OrderServiceListAdapter.ViewHolder viewHolder, final int position) {
        final OrderSingleBaseBean bean = orderList.get(position);

        viewHolder.order_number.setText("订单编号:" + bean.getOrderObj().getORDER_ID());

        // Exactly one product takes the inline layout; any other count, zero included, goes to the
        // nested-list branch, where zero products leave the row at just topHeight.
        if (bean.getOrdproList().size() == 1) {
            viewHolder.rl_goods_info.setVisibility(View.VISIBLE);
            viewHolder.recyclerview.setVisibility(View.GONE);
            viewHolder.rl_order_info.getLayoutParams().height = viewHolder.rl_order_info_height;

            //只有唯一商品
            OrderSingleProductBaseBean singleProductBean = bean.getOrdproList().get(0);

            // The product's image path is appended to a fixed host prefix, and the loading
            // placeholder stays until the picture arrives.
            ImageLoader.getInstance().displayImage("http://img.example:80/" + singleProductBean.getCptx(), viewHolder.order_goods_icon, defaultDisplayImageOptions);

            viewHolder.goods_name.setText(singleProductBean.getPRODUCTNAME());
            viewHolder.goods_number.setText(singleProductBean.getSL());

            //订单状态
            if (singleProductBean.getDdzt().equals("9")) {
                // Status "9" gives a grey outlined button labelled as already applied, disabled so
                // it cannot be tapped.
                viewHolder.btn_service.setText("已申请");
                viewHolder.btn_service.setBackgroundResource(R.drawable.button_all_round_bg_grey_line_small);
                viewHolder.btn_service.setTextColor(0xff666666);
                viewHolder.btn_service.setEnabled(false);
            } else if (singleProductBean.getDdzt().equals("10")) {
                // Status "10" gives a red button labelled as a withdrawal request. It calls the
                // same listener as the default case, so the listener has to check the status
                // itself to tell the two apart.
                viewHolder.btn_service.setText("申请撤回");
                viewHolder.btn_service.setBackgroundResource(R.drawable.button_all_round_bg_red);
                viewHolder.btn_service.setTextColor(0xffe81010);
                viewHolder.btn_service.setEnabled(true);
                viewHolder.btn_service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards the order's adapter position captured at bind time, not a
                        // product index.
                        onOrderServiceListener.onOrderService(position);
                    }
                });
            } else {
                // Any other status offers an after-sales request with the same red styling.
                viewHolder.btn_service.setText("申请售后");
                viewHolder.btn_service.setBackgroundResource(R.drawable.button_all_round_bg_red);
                viewHolder.btn_service.setTextColor(0xffe81010);
                viewHolder.btn_service.setEnabled(true);
                viewHolder.btn_service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOrderServiceListener.onOrderService(position);
                    }
                });
            }
        } else {
            //多个商品
            viewHolder.rl_goods_info.setVisibility(View.GONE);
            viewHolder.recyclerview.setVisibility(View.VISIBLE);

            // Each nested product is given this much height. For example, three products set the
            // block to 3 * dip2px(context, 130) + dip2px(context, 25).
            int height = DensityUtil.dip2px(context, 130);

            int topHeight = DensityUtil.dip2px(context, 25);

            // Writes the height straight into the existing layout params. The single-product
            // branch restores the inflated height.
            viewHolder.rl_order_info.getLayoutParams().height = bean.getOrdproList().size() * height + topHeight;

            // Called on every bind with a new layout manager and adapter, so a recycled holder
            // never shows the previous order's products.
            setRecyclerView(viewHolder.recyclerview, bean.getOrdproList(), bean);
        }

        // Set outside both branches so the order area opens the detail page in either mode;
        // putExtra only accepts the bean because its type is Serializable or Parcelable.
        viewHolder.rl_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情页
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds a vertical nested list for one order's products. A tap on an item opens the detail
     * page for the parent order. A service tap opens ServiceOptActivity with the product at the
     * nested position, taken from the parameter orderList, which shadows the field.
     */
    private void setRecyclerView(RecyclerView recycler_view, final List<OrderSingleProductBaseBean> orderList, final OrderSingleBaseBean bean) {
        // Tells RecyclerView that content changes do not alter its own size, which the outer bind
        // already fixes through the row height.
        recycler_view.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);

        recycler_view.setItemAnimator(new DefaultItemAnimator());

        OrderBaseServiceListAdapter adapter = new OrderBaseServiceListAdapter(context, orderList);
        adapter.setOnItemSelectListener(new OrderBaseServiceListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                //跳转详情页
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });

        adapter.setOnOrderServiceListener(new OrderBaseServiceListAdapter.OnOrderServiceListener() {
            @Override
            public void onOrderService(int position) {
                //跳转售后页
                Intent intent = new Intent(context, ServiceOptActivity.class);
                intent.putExtra("bean", orderList.get(position));
                context.startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * Must be called before a single-product service button can be tapped, because the click
     * handlers call the listener directly.
     */
    public void setOnOrderServiceListener(OnOrderServiceListener onOrderServiceListener) {
        this.onOrderServiceListener = onOrderServiceListener;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Looks up each row's views once per inflated item so that binds only set values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView order_number;
        public Button btn_service;
        public ImageView order_goods_icon;
        public TextView goods_name;
        public TextView goods_number;
        public LinearLayout rl_goods_info;
        public RecyclerView recyclerview;
        public LinearLayout rl_order_info;
        /**
         * Read from the inflated layout params in the constructor, before any bind overwrites that
         * same params object. The single-product branch writes it back.
         */
        public int rl_order_info_height;

        public ViewHolder(View viewItem) {
            super(viewItem);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);
            order_number = (TextView) viewItem.findViewById(R.id.order_number);
            btn_service = (Button) viewItem.findViewById(R.id.btn_service);
            rl_order_info = (LinearLayout) viewItem.findViewById(R.id.rl_order_info);
            rl_order_info_height = rl_order_info.getLayoutParams().height;
            order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            rl_goods_info = (LinearLayout) viewItem.findViewById(R.id.rl_goods_info);
            goods_number = (TextView) viewItem.findViewById(R.id.goods_number);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
        }
    }

    /**
     * Implemented by the screen that hosts the order list; it gets the adapter position of the
     * order whose inline service button was tapped.
     */
    public interface OnOrderServiceListener {
        void onOrderService(int position);
    }
}
