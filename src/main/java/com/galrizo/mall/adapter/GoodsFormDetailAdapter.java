/*
 * Lists style-detail entries as numbered rows of size, color and quantity, and forwards four user
 * actions to separate listeners. The actions are a long press on the row, a tap on the quantity
 * text, and taps on the add and reduce areas. Each action reports only the row's position; the
 * adapter never changes the list or the quantity itself. The owner of the list applies the change
 * and then notifies the adapter so the rows rebind. All four listener setters must be called
 * before the user can touch a row, because each handler calls its listener without a null check.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.bean.GoodsStyleDetailBean;

import java.util.List;

public class GoodsFormDetailAdapter extends RecyclerView.Adapter<GoodsFormDetailAdapter.ViewHolder> {

    private Context context;
    private List<GoodsStyleDetailBean> goodsStyleList;
    private OnItemSelectListener onItemSelectListener;
    private OnNumberAddListener onNumberAddListener;
    private OnNumberReduceListener onNumberReduceListener;
    private OnNumberEditListener onNumberEditListener;

    public GoodsFormDetailAdapter(Context context, List<GoodsStyleDetailBean> goodsStyleList) {
        this.context = context;
        this.goodsStyleList = goodsStyleList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_sel_order_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Copied into a final local so the anonymous listeners can capture it. It is the position
        // at bind time, so after rows are inserted or removed the adapter must be notified, or
        // taps report stale indexes.
        final int currentPosition = position;
        GoodsStyleDetailBean bean = goodsStyleList.get(position);
        // Row numbers are one-based for display: position 0 shows 1, and position 4 shows 5.
        holder.index.setText(String.valueOf(position + 1));
        holder.text_size.setText(bean.getSize());
        holder.text_color.setText(bean.getColor());
        holder.text_number.setText(bean.getNumber());

        holder.rl_sel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemSelectListener.onItemSelect(currentPosition);
                // Returning true consumes the long press, so no ordinary click is delivered to the
                // row after it.
                return true;
            }
        });
        holder.text_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNumberEditListener.onNumberEdit(currentPosition);
            }
        });
        // Add and reduce only report the position. The quantity shown changes only after the
        // listener updates the bean and the row rebinds.
        holder.rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNumberAddListener.onNumberAdd(currentPosition);
            }
        });
        holder.rl_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNumberReduceListener.onNumberReduce(currentPosition);
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setOnNumberAddListener(OnNumberAddListener onNumberAddListener) {
        this.onNumberAddListener = onNumberAddListener;
    }

    public void setOnNumberReduceListener(OnNumberReduceListener onNumberReduceListener) {
        this.onNumberReduceListener = onNumberReduceListener;
    }

    public void setOnNumberEditListener(OnNumberEditListener onNumberEditListener) {
        this.onNumberEditListener = onNumberEditListener;
    }

    @Override
    public int getItemCount() {
        return goodsStyleList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView index;
        public TextView text_size;
        public TextView text_color;
        public TextView text_number;
        public RelativeLayout rl_reduce;
        public RelativeLayout rl_add;
        public RelativeLayout rl_sel;

        public ViewHolder(View viewItem) {
            super(viewItem);
            index = (TextView) viewItem.findViewById(R.id.index);
            text_size = (TextView) viewItem.findViewById(R.id.text_size);
            text_color = (TextView) viewItem.findViewById(R.id.text_color);
            text_number = (TextView) viewItem.findViewById(R.id.text_number);
            rl_reduce = (RelativeLayout) viewItem.findViewById(R.id.rl_reduce);
            rl_add = (RelativeLayout) viewItem.findViewById(R.id.rl_add);
            rl_sel = (RelativeLayout) viewItem.findViewById(R.id.rl_sel);
        }
    }

    public interface OnItemSelectListener {
        public void onItemSelect(int position);
    }

    public interface OnNumberAddListener {
        public void onNumberAdd(int position);
    }

    public interface OnNumberReduceListener {
        public void onNumberReduce(int position);
    }

    public interface OnNumberEditListener {
        public void onNumberEdit(int position);
    }
}
