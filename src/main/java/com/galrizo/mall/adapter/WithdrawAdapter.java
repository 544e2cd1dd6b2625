/*
 * Lists withdrawal records in a RecyclerView, one row per bean, showing the amount, the account it
 * goes to, the request time and a status label. ViewHolder looks up each row's four text views
 * once, and every bind sets them from the bean at that position. Rows have no click handling. The
 * list is kept by reference, so its current size is the item count.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.WithdrawListBean;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ViewHolder> {

    private Context context;
    private List<WithdrawListBean.WithdrawBaseBean> withdrawList;
    private DisplayImageOptions defaultDisplayImageOptions;//图片配置

    public WithdrawAdapter(Context context, List<WithdrawListBean.WithdrawBaseBean> withdrawList) {
        this.context = context;
        this.withdrawList = withdrawList;

        defaultDisplayImageOptions = new DisplayImageOptions.Builder() // 配置图片加载及显示选项
                .bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
                .cacheOnDisk(true) // 设置下载的图片是否缓存在磁盘中
                .cacheInMemory(false)//不缓存
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_withdraw_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WithdrawListBean.WithdrawBaseBean bean = withdrawList.get(position);
        // The amount gets a yuan sign in front, so TXJE "12.50" shows as ￥12.50.
        holder.text_account.setText("￥"+bean.getTXJE());
        // ZHBZH and TXSQSJ are shown exactly as the bean holds them.
        holder.text_ali_account.setText(bean.getZHBZH());
        holder.text_date.setText(bean.getTXSQSJ());
        // Only TXZT "1" shows the pending-review label. "0", "2" or any other value shows the
        // taken-out label, so a new status code would also be shown as taken out.
        if (bean.getTXZT().equals("1")){
            //待提现
            holder.text_status.setText("待审核");
        }else {
            holder.text_status.setText("已提取");
        }

    }

    @Override
    public int getItemCount() {
        return withdrawList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text_account,text_ali_account,text_status,text_date;

        public ViewHolder(View viewItem) {
            super(viewItem);
            text_account = (TextView) viewItem.findViewById(R.id.text_account);
            text_ali_account = (TextView) viewItem.findViewById(R.id.text_ali_account);
            text_status = (TextView) viewItem.findViewById(R.id.text_status);
            text_date = (TextView) viewItem.findViewById(R.id.text_date);
        }
    }
}
