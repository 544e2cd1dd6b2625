/*
 * Adapts a list of OrderFormSelectSubBean colour entries into text rows of a nested list. Each
 * bind writes the colour, then joins that entry's size and count pairs into one line. The adapter
 * only reads the caller's list and never changes it.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderFormSelectSubBean;

import java.util.List;

/**
 * Inner list of an order-meeting order: one 44dp row per colour, with the count of each size of
 * that colour, e.g. "S×2  M×3". The parents size the list at rows × 44dp.
 */
public class OrderFormSelectSubAdapter extends RecyclerView.Adapter<OrderFormSelectSubAdapter.ViewHolder> {
    private Context context;
    private List<OrderFormSelectSubBean> subList;

    public OrderFormSelectSubAdapter(Context context, List<OrderFormSelectSubBean> subList) {
        this.context = context;
        this.subList = subList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_order_form_select_sub_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderFormSelectSubBean subBean = subList.get(position);
        holder.text_color.setText("颜色: " + subBean.getCOLOR());
        // Pairs are joined with a two-space separator that is added only before the second and
        // later pairs, so there is never a leading or trailing gap; for example, pairs (S,2) and
        // (M,3) give "S×2  M×3".
        StringBuffer sb = new StringBuffer();
        List<OrderFormSelectSubBean.OrderFormSelectProBean> proList = subBean.getProList();
        // A null pro list leaves the line empty instead of failing, and that empty text still
        // replaces whatever a recycled holder showed before.
        if (proList != null) {
            for (OrderFormSelectSubBean.OrderFormSelectProBean proBean : proList) {
                if (sb.length() > 0) {
                    sb.append("  ");
                }
                sb.append(proBean.getSIZE() + "×" + proBean.getACOUNT());
            }
        }
        // Always set, even when empty, because holders are reused across colours.
        holder.text_size.setText(sb.toString());
    }

    @Override
    public int getItemCount() {
        return subList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_color;
        public TextView text_size;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_color = (TextView) viewItem.findViewById(R.id.text_color);
            text_size = (TextView) viewItem.findViewById(R.id.text_size);
        }
    }
}
