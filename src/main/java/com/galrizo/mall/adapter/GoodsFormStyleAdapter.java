/*
 * Renders each style bean as a square-edged text cell: red with a red outline when its isSel flag
 * is set, grey otherwise. Taps on a cell go to the listener as the cell's position. The layout and
 * the selected look differ from the color adapter, but the flow is the same: the caller owns the
 * flags, changes them in its listener and notifies the adapter to redraw.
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

public class GoodsFormStyleAdapter extends RecyclerView.Adapter<GoodsFormStyleAdapter.ViewHolder> {

    private Context context;
    private List<GoodsStyleBean> goodsStyleList;
    private OnItemSelectListener onItemSelectListener;

    public GoodsFormStyleAdapter(Context context, List<GoodsStyleBean> goodsStyleList) {
        this.context = context;
        this.goodsStyleList = goodsStyleList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_goods_size_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int currentPosition = position;
        GoodsStyleBean bean = goodsStyleList.get(position);
        holder.text_style.setText(bean.getValue());

        // Text color and background are reset in both branches, because holders are recycled
        // between rows with different selection states.
        if (bean.isSel()) {
            holder.text_style.setTextColor(Color.RED);
            holder.text_style.setBackgroundResource(R.drawable.button_no_round_bg_red_line2);
        } else {
            holder.text_style.setTextColor(0xff333333);
            holder.text_style.setBackgroundResource(R.drawable.button_not_round_bg_gray2);
        }

        // The listener is invoked without a null check, so setOnItemSelectListener must run before
        // the first tap. The position passed is the one captured at bind time.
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
