/*
 * Lists notifications by title, description and a type label; rows have no images or click
 * handling.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.bean.MsgBean;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    private Context context;
    private List<MsgBean.MsgBaseBean> msgList;

    public MsgListAdapter(Context context, List<MsgBean.MsgBaseBean> list) {
        this.context = context;
        this.msgList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row root gets RecyclerView layout
        // params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_message_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MsgBean.MsgBaseBean bean = msgList.get(position);

        holder.text_notice_title.setText(bean.getTITLE());
        holder.text_content.setText(bean.getDESCRIPTION());
        // TYPE "1" shows "收益通知" (income notice). Any other value, including "2" or an empty
        // string, shows "发货通知" (shipping notice).
        if (bean.getTYPE().equals("1")) {
            holder.text_notice_type.setText("收益通知");
        } else {
            holder.text_notice_type.setText("发货通知");
        }
    }


    @Override
    public int getItemCount() {
        return msgList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text_notice_title, text_notice_type, text_content;

        public ViewHolder(View viewItem) {
            super(viewItem);

            text_notice_title = (TextView) viewItem.findViewById(R.id.text_notice_title);
            text_notice_type = (TextView) viewItem.findViewById(R.id.text_notice_type);
            text_content = (TextView) viewItem.findViewById(R.id.text_content);

        }
    }
}
