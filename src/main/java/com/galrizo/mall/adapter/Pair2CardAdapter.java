/*
 * Fills the bottom carousel with the same order-ready product cards, using the bottom card layout
 * and a list that cycles without end. Each position is reduced modulo mList's size before
 * CardAdapterHelper and the views are bound. Card taps and exchange taps reach their listeners
 * with the raw adapter position, not the data index. Its exchange listener is typed as
 * Pair1CardAdapter's interface, so one implementation can be registered on both carousels.
 */
package com.galrizo.mall.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.view.jameson.library.CardAdapterHelper;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderFormReadyListBean.OrderFormReadyBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirrors Pair1CardAdapter but inflates the bottom card layout. It reports Integer.MAX_VALUE items
 * (none when mList is empty) and maps positions onto mList by modulo.
 */
public class Pair2CardAdapter extends RecyclerView.Adapter<Pair2CardAdapter.ViewHolder> {
    /**
     * Replaced in the constructor by the caller's list, held by reference and read again on each
     * bind.
     */
    private List<OrderFormReadyBaseBean> mList = new ArrayList<>();
    /**
     * Given each new card view in onCreateViewHolder and the data index on each bind.
     */
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

    private DisplayImageOptions defaultDisplayImageOptions;

    /**
     * Declared with Pair1CardAdapter's listener type to match the setter below.
     */
    private Pair1CardAdapter.OnExchangeClickListener onExchangeClickListener;
    private OnItemClickListener onItemClickListener;

    public Pair2CardAdapter(List<OrderFormReadyBaseBean> mList) {
        this.mList = mList;

        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_pair_bottom, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // For example, with 4 items position 10 maps to 10 % 4 = 2. An empty list never reaches
        // this line, because getItemCount is then 0.
        int dataPosition = position % mList.size();

        // holder初始化
        mCardAdapterHelper.onBindViewHolder(holder.itemView, dataPosition, getItemCount());

        // 赋值
        OrderFormReadyBaseBean bean = mList.get(dataPosition);

        holder.text_name.setText(bean.getPNAME());
        holder.text_code.setText(bean.getPNUM());

        // The picture path is appended to a fixed host prefix, and the placeholder shows until the
        // load finishes.
        ImageLoader.getInstance().displayImage("http://img.example:80/" + bean.getCPTX(), holder.ivPhoto, defaultDisplayImageOptions);

        // Sets the box in both cases so a recycled card shows only its current item's selection.
        if (bean.isSel()) {
            holder.cb_sel.setChecked(true);
        } else {
            holder.cb_sel.setChecked(false);
        }

        holder.rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the raw position, so with 4 items a tap at position 10 means item 2 only
                // after the receiver applies the modulo.
                onItemClickListener.onItemClick(position);
            }
        });

        holder.text_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets the raw position as well, and needs the exchange listener to be set
                // beforehand because it is called directly.
                onExchangeClickListener.onExchangeClick(position);
            }
        });
    }

    /**
     * Accepts Pair1CardAdapter's interface, so the same exchange handler can serve both carousels.
     */
    public void setOnExchangeClickListener(Pair1CardAdapter.OnExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    /**
     * 点击事件响应
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 兑换商品响应
     */
    public interface OnExchangeClickListener {
        void onExchangeClick(int position);
    }

    public void setOnItemClickListener(Pair2CardAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 数量近似无限，配合取模实现循环滚动
    @Override
    public int getItemCount() {
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter; views are found once per
     * inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text_name;
        public TextView text_code;
        public TextView text_exchange;
        public CheckBox cb_sel;
        public ImageView ivPhoto;
        public RelativeLayout rl_top;

        public ViewHolder(View itemView) {
            super(itemView);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_code = (TextView) itemView.findViewById(R.id.text_code);
            text_exchange = (TextView) itemView.findViewById(R.id.text_exchange);
            cb_sel = (CheckBox) itemView.findViewById(R.id.cb_sel);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            rl_top = (RelativeLayout) itemView.findViewById(R.id.rl_top);
        }
    }
}
