/*
 * Shows each style bean as a rounded text button: white on an orange background when its isSel
 * flag is set, and deep grey on a black-outlined background otherwise. Taps are reported by
 * position to the listener. Selection lives only in the beans: the adapter redraws from isSel on
 * each bind and never flips it. A tap changes the look only once the listener updates the beans
 * and the adapter is notified.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.bean.GoodsStyleBean;

import java.util.List;

public class GoodsStyleAdapter extends RecyclerView.Adapter<GoodsStyleAdapter.ViewHolder> {

    private Context context;
    private List<GoodsStyleBean> goodsStyleList;
    private OnItemSelectListener onItemSelectListener;

    public GoodsStyleAdapter(Context context, List<GoodsStyleBean> goodsStyleList) {
        this.context = context;
        this.goodsStyleList = goodsStyleList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_goods_style_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int currentPosition = position;
        GoodsStyleBean bean = goodsStyleList.get(position);
        holder.text_style.setText(bean.getValue());

        // Both branches reset the text color and the background, so a recycled holder does not
        // keep the look of its previous row.
        if (bean.isSel()) {
            holder.text_style.setTextColor(context.getResources().getColor(R.color.white));
            holder.text_style.setBackgroundResource(R.drawable.button_all_round_bg_orange);
        } else {
            holder.text_style.setTextColor(context.getResources().getColor(R.color.text_gray_deep));
            holder.text_style.setBackgroundResource(R.drawable.button_all_round_bg_black_line);
        }

        // The listener receives the bind-time position and is called without a null check, so it
        // must be set before the list can be tapped.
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
