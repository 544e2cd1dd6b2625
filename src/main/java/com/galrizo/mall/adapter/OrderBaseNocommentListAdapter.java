/*
 * Lists order products that still await a comment, each row showing the product image and name
 * plus a button that opens the comment screen. The constructor keeps the context and list and
 * builds shared image options. onCreateViewHolder inflates the row, and onBindViewHolder loads the
 * image, sets the name and wires two click targets. The button starts ShowCommentActivity directly
 * from the stored context. The row area reports its position to the listener set through
 * setOnItemSelectListener, which needs to be set before a row is tapped.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.galrizo.mall.R;
import com.galrizo.mall.ShowCommentActivity;
import com.galrizo.mall.bean.OrderSingleListBean;

import java.util.List;

public class OrderBaseNocommentListAdapter extends RecyclerView.Adapter<OrderBaseNocommentListAdapter.ViewHolder> {

    private Context context;
    private List<OrderSingleListBean.OrderSingleProductBaseBean> orderList;
    private DisplayImageOptions defaultDisplayImageOptions;
    private OnItemSelectListener onItemSelectListener;

    public OrderBaseNocommentListAdapter(Context context, List<OrderSingleListBean.OrderSingleProductBaseBean> orderList) {
        this.context = context;
        this.orderList = orderList;
        // Images are disk cached only, decoded as ARGB_8888, with a placeholder shown while
        // loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public OrderBaseNocommentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_base_nocomment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderBaseNocommentListAdapter.ViewHolder holder, final int position) {
        // Declared final so the click listener below can capture this row's bean.
        final OrderSingleListBean.OrderSingleProductBaseBean baseBean = orderList.get(position);
        // The image address is the fixed server prefix joined to the bean's relative image path.
        ImageLoader.getInstance().displayImage("http://b.mall.example:80/" + baseBean.getCptx(), holder.order_goods_icon, defaultDisplayImageOptions);
        holder.goods_name.setText(baseBean.getPRODUCTNAME());
        holder.btn_go_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean travels under the key "bean", so ShowCommentActivity has to read it by
                // that same key. Because startActivity is called on the stored context, that
                // context needs to be able to start activities.
                Intent intent = new Intent(context, ShowCommentActivity.class);
                intent.putExtra("bean", baseBean);
                context.startActivity(intent);
            }
        });
        holder.rl_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not the holder's current adapter
                // position.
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
        public TextView goods_name;
        public Button btn_go_comment;
        /**
         * Declared as LinearLayout although named like the relative layouts of the sibling
         * adapters, so the cast in the constructor relies on the row layout using a LinearLayout.
         */
        public LinearLayout rl_order_info;

        public ViewHolder(View viewItem) {
            super(viewItem);
            order_goods_icon = (ImageView) viewItem.findViewById(R.id.order_goods_icon);
            goods_name = (TextView) viewItem.findViewById(R.id.goods_name);
            rl_order_info = (LinearLayout) viewItem.findViewById(R.id.rl_order_info);
            btn_go_comment = (Button) viewItem.findViewById(R.id.btn_go_comment);
        }
    }

    public interface OnItemSelectListener {
        public void onItemSelect(int position);
    }
}
