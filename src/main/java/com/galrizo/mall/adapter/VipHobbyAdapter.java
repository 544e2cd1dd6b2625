/*
 * Lists hobby beans, each row a label and a checkbox that mirrors the bean's isSel flag. Taps on a
 * row's layout_hobby are passed as the row position to the listener set through
 * setOnItemClickListener. The adapter itself never changes isSel, so a tap changes the checkbox
 * only after the listener's owner updates the bean and the row is bound again.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.bean.VipHobbyBean;

import java.util.List;

public class VipHobbyAdapter extends RecyclerView.Adapter<VipHobbyAdapter.ViewHolder> {

    private Context context;
    private List<VipHobbyBean> hobbyList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VipHobbyAdapter(Context context, List<VipHobbyBean> hobbyList) {
        this.context = context;
        this.hobbyList = hobbyList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_vip_hobby_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VipHobbyBean bean = hobbyList.get(position);
        holder.text_hobby.setText(bean.getHobby());
        // Both branches are needed because holders are reused: without the false branch a recycled
        // row would keep the tick from the hobby it showed before.
        if (bean.isSel()) {
            holder.cb_hobby.setChecked(true);
        } else {
            holder.cb_hobby.setChecked(false);
        }
        holder.layout_hobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound; the listener must be set
                // before the first tap.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return hobbyList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_hobby;
        public CheckBox cb_hobby;
        public LinearLayout layout_hobby;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_hobby = (TextView) viewItem.findViewById(R.id.text_hobby);
            cb_hobby = (CheckBox) viewItem.findViewById(R.id.cb_hobby);
            layout_hobby = (LinearLayout) viewItem.findViewById(R.id.layout_hobby);
        }
    }
}
