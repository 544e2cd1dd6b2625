/*
 * Shows search result beans as RecyclerView items, each with an image from getCPTX() and its
 * getPNUM() text. A tag on the ImageView remembers the last CPTX it loaded, so a rebind with the
 * same value skips a new image load. Tapping an image opens OrderFormDetailActivity with the item
 * bean as "bean" and the single baseBean passed to the constructor as "baseBean".
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.OrderFormDetailActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.OrderSearchListBean;

import java.util.List;

public class OrderSearchAdapter extends RecyclerView.Adapter<OrderSearchAdapter.ViewHolder> {

    private Context context;
    private List<OrderSearchListBean.OrderSearchBasebBean> searchList;
    /**
     * The same baseBean is sent with every item tap, whichever row is tapped.
     */
    private HomeFomOrderListBean.HomeFomOrderBaseBean baseBean;
    private DisplayImageOptions defaultDisplayImageOptions;//默认图片


    public OrderSearchAdapter(Context context, List<OrderSearchListBean.OrderSearchBasebBean> searchList, HomeFomOrderListBean.HomeFomOrderBaseBean baseBean) {
        this.context = context;
        this.searchList = searchList;
        this.baseBean = baseBean;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false).
                showImageOnLoading(R.mipmap.img_default_new).build();
    }

    @Override
    public OrderSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item root's layout_ attributes in XML are not applied
        // and the LayoutManager supplies default layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_search_item, null);
        OrderSearchAdapter.ViewHolder viewHolder = new OrderSearchAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderSearchListBean.OrderSearchBasebBean bean = searchList.get(position);

        // A fresh holder has no tag, so the image always loads on its first bind. If a recycled
        // holder last showed CPTX "a.jpg" and is rebound to "a.jpg", the load is skipped; a
        // different value replaces the tag and reloads.
        Object cptx = holder.orde_icon.getTag();
        if (cptx == null || !cptx.equals(bean.getCPTX())) {
            //图片地址与标签不同时才重新加载
            holder.orde_icon.setTag(bean.getCPTX());
            ImageLoader.getInstance().displayImage("http://img.shop.example:80/" + bean.getCPTX(), holder.orde_icon, defaultDisplayImageOptions);
        }
        holder.text_code.setText(bean.getPNUM());

        holder.orde_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后跳转订单详情
                Intent intent = new Intent(context, OrderFormDetailActivity.class);
                intent.putExtra("bean", bean);
                // Both extras must be Serializable or Parcelable for these putExtra overloads to
                // compile.
                intent.putExtra("baseBean", baseBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a particular search result.
        return position;
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    /**
     * Looks up the text and image views once per holder so binding avoids findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_code;
        public ImageView orde_icon;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_code = (TextView) viewItem.findViewById(R.id.text_code);
            orde_icon = (ImageView) viewItem.findViewById(R.id.orde_icon);
        }
    }
}
