/*
 * Binds a list of backup-order product beans into RecyclerView rows. The constructor keeps the
 * caller's list and builds one set of image options that every row shares. onCreateViewHolder
 * inflates a row and ViewHolder looks up its views once; onBindViewHolder then fills them from the
 * bean at that position. The row's long-press handler calls the listener directly, so
 * setOnItemLongClickListener has to be called before any row can be long-pressed. The caller owns
 * the list: it changes that list itself and notifies the adapter.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderFormReadyListBean;

import java.util.List;

/**
 * Note：备选订单
 * One row per product of the backup list: image, name, number, category and price. A long press
 * on a row reports its position through OnItemLongClickListener.
 */
public class OrderFormReadyAdapter extends RecyclerView.Adapter<OrderFormReadyAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's own list, not a copy; item count and positions are read straight from it.
     */
    private List<OrderFormReadyListBean.OrderFormReadyBaseBean> readyList;
    /**
     * Built once and shared by every row: pictures are cached on disk but not in memory, and the
     * default picture shows while one loads.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    /**
     * Receives the row position on a long press; null until setOnItemLongClickListener is called.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public OrderFormReadyAdapter(Context context, List<OrderFormReadyListBean.OrderFormReadyBaseBean> readyList) {
        this.context = context;
        this.readyList = readyList;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_ready_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; RecyclerView only uses ids when stable ids are turned
        // on, and this class never calls setHasStableIds.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OrderFormReadyListBean.OrderFormReadyBaseBean bean = readyList.get(position);
        // Only reload the image when the holder shows a different picture
        Object path = holder.goods_icon.getTag();
        // A recycled holder still carries the CPTX of the last picture it showed. When that
        // matches this bean, the load is skipped, so binding the same row again does not restart a
        // load and bring back the placeholder.
        if (path == null || !path.equals(bean.getCPTX())) {
            // The tag is set before the load starts, so a bind that comes while the picture is
            // still loading already sees it as current.
            holder.goods_icon.setTag(bean.getCPTX());
            // CPTX is a path relative to the image server, so it is appended to a fixed base
            // address.
            ImageLoader.getInstance().displayImage("http://b.mall.example:80/" + bean.getCPTX(), holder.goods_icon, defaultDisplayImageOptions);
        }
        holder.text_title.setText(bean.getPNAME());
        holder.text_code.setText("货号:  " + bean.getPNUM());
        holder.text_type.setText("类别:  " + bean.getCOS());
        // The price string from the server is shown as is after the currency sign, with no
        // formatting or rounding.
        holder.text_price.setText("价格:  ￥" + bean.getPRICE());

        // A new listener is attached on every bind so that it captures this bind's position;
        // returning true consumes the long press, so no click follows it.
        holder.rl_ready_info.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClickListener.onItemLongClick(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return readyList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_ready_info;
        public ImageView goods_icon;
        public TextView text_title, text_code, text_type, text_price;

        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_ready_info = (RelativeLayout) viewItem.findViewById(R.id.rl_ready_info);
            goods_icon = (ImageView) viewItem.findViewById(R.id.goods_icon);
            text_title = (TextView) viewItem.findViewById(R.id.text_title);
            text_code = (TextView) viewItem.findViewById(R.id.text_code);
            text_type = (TextView) viewItem.findViewById(R.id.text_type);
            text_price = (TextView) viewItem.findViewById(R.id.text_price);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
