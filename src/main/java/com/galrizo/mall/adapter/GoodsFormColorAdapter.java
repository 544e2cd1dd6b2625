/*
 * Shows each style bean as a tappable text chip and reports taps by position to a listener set
 * through setOnItemSelectListener. The adapter keeps no selection of its own. It draws a chip red,
 * on a red-outline background, when the bean's isSel flag is true, and grey otherwise. A new look
 * appears only after the caller changes the flags and notifies the adapter.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.bean.GoodsStyleBean;

import java.util.List;

public class GoodsFormColorAdapter extends RecyclerView.Adapter<GoodsFormColorAdapter.ViewHolder> {

    private Context context;
    private List<GoodsStyleBean> goodsStyleList;
    private OnItemSelectListener onItemSelectListener;

    public GoodsFormColorAdapter(Context context, List<GoodsStyleBean> goodsStyleList) {
        this.context = context;
        this.goodsStyleList = goodsStyleList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_goods_color_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int currentPosition = position;
        GoodsStyleBean bean = goodsStyleList.get(position);
        holder.text_style.setText(bean.getValue());

        // Both branches set the background and the text color, since a recycled holder still
        // carries the look of the row it showed before.
        if (bean.isSel()) {
            holder.text_style.setBackgroundResource(R.drawable.button_all_round_bg_red_line2);
            holder.text_style.setTextColor(Color.RED);
        } else {
            holder.text_style.setBackgroundResource(R.drawable.button_all_round_bg_grey_line_small2);
            holder.text_style.setTextColor(0xff333333);
        }

        // The position is the one captured when the row was bound. The listener is called with no
        // null check, so it must be set before the first tap.
        holder.text_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectListener.onItemSelect(currentPosition);
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemCount() {
        return goodsStyleList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_style;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_style = (TextView) viewItem.findViewById(R.id.text_style);
        }
    }

    public interface OnItemSelectListener {
        public void onItemSelect(int position);
    }
}
