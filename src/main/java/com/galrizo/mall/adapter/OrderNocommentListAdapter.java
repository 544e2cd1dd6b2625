/*
 * Binds orders into rows that offer a comment action. An order with exactly one product shows that
 * product's icon, name and a comment button inline. Any other count hides the inline block and
 * shows a nested OrderBaseNocommentListAdapter list sized to the product count. The comment button
 * reports the row position through OnOrderCommentListener, and tapping the inline block or a
 * nested product opens OrderDetailActivity with the whole order bean.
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
import com.galrizo.mall.bean.OrderSingleListBean.OrderSingleBaseBean;
import com.galrizo.mall.bean.OrderSingleListBean.OrderSingleProductBaseBean;
import com.galrizo.mall.utils.DensityUtil;

import java.util.List;

public class OrderNocommentListAdapter extends RecyclerView.Adapter<OrderNocommentListAdapter.ViewHolder> {
    private Context context;
    private List<OrderSingleBaseBean> orderList;
    /**
     * Disk-cached, not memory-cached images with a loading placeholder, used for the
     * single-product icon.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    private OnOrderCommentListener onOrderCommentListener;

    public OrderNocommentListAdapter(Context context, List<OrderSingleBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_nocomment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderSingleBaseBean bean = orderList.get(position);
        int size = bean.getOrdproList().size();
        // Only exactly one product takes the inline branch; zero or several take the else branch,
        // so an empty product list gives a nested list of height 0. The comment button is wired
        // only in this branch.
        if (size == 1) {
            // Both visibilities are set on every bind because a recycled holder may come from an
            // order with a different product count.
            holder.rl_order_info.setVisibility(View.VISIBLE);
            holder.recyclerview.setVisibility(View.GONE);
            OrderSingleProductBaseBean firstBean = bean.getOrdproList().get(0);
            ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + firstBean.getCptx(), holder.order_goods_icon, defaultDisplayImageOptions);
            holder.goods_name.setText(firstBean.getPRODUCTNAME());
            holder.btn_go_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOrderCommentListener.onOrderComment(position);
                }
            });
        } else {
            holder.rl_order_info.setVisibility(View.GONE);
            holder.recyclerview.setVisibility(View.VISIBLE);
            // Each product row is DensityUtil.dip2px(context, 90) pixels high and the list gets
            // the product count times that, e.g. two rows of 180 px give 360 px.
            int viewItemHeight = DensityUtil.dip2px(context, 90);
            holder.recyclerview.getLayoutParams().height = size * viewItemHeight;
            setRecyclerView(holder.recyclerview, bean.getOrdproList(), bean);
        }
        // Attached on every bind, including multi-product rows where the block is GONE and so gets
        // no taps.
        holder.rl_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * A fresh layout manager and adapter per bind keep a recycled holder from showing another
     * order's products; setHasFixedSize holds because the caller fixes the height. Any product tap
     * ignores its position and opens the whole order.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<OrderSingleProductBaseBean> orderList, final OrderSingleBaseBean bean) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        OrderBaseNocommentListAdapter adapter = new OrderBaseNocommentListAdapter(context, orderList);
        adapter.setOnItemSelectListener(new OrderBaseNocommentListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * Looks up the row views once per holder; no size scaling is done here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerview;
        public ImageView order_goods_icon;
        public TextView goods_name;
        public LinearLayout rl_order_info;
        public Button btn_go_comment;

        public ViewHolder(View v) {
            super(v);
            recyclerview = (RecyclerView) v.findViewById(R.id.recyclerview);
            order_goods_icon = (ImageView) v.findViewById(R.id.order_goods_icon);
            goods_name = (TextView) v.findViewById(R.id.goods_name);
            rl_order_info = (LinearLayout) v.findViewById(R.id.rl_order_info);
            btn_go_comment = (Button) v.findViewById(R.id.btn_go_comment);
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Replaces the single stored listener; the comment button calls it with the position captured
     * at bind time.
     */
    public void setOnOrderCommentListener(OnOrderCommentListener onOrderCommentListener) {
        this.onOrderCommentListener = onOrderCommentListener;
    }

    public interface OnOrderCommentListener {
        void onOrderComment(int position);
    }
}
