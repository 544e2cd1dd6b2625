/*
 * Binds a list of comment beans into a RecyclerView, one row per bean. The constructor builds one
 * set of image options that every row reuses. onCreateViewHolder inflates the row, and the
 * ViewHolder looks up its child views once. onBindViewHolder then copies the bean's avatar, name,
 * text, time and optional reply into those views. The list is held by reference, so the caller's
 * changes appear only after it notifies the adapter.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.DesignerCommentListBean;

import java.util.List;

public class DesignerCommentListAdapter extends RecyclerView.Adapter<DesignerCommentListAdapter.ViewHolder> {

    private Context context;
    private List<DesignerCommentListBean.DesignerCommentBaseBean> commentList;
    private DisplayImageOptions defaultDisplayImageOptions;

    public DesignerCommentListAdapter(Context context, List<DesignerCommentListBean.DesignerCommentBaseBean> commentList) {
        this.context = context;
        this.commentList = commentList;
        // Shared by all rows: avatars are cached on disk but not in memory, and the default header
        // image fills the view while a load is pending.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.personal_default_header)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row's XML layout params
        // apply, while attaching the row is left to the RecyclerView.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_mini_comment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DesignerCommentListBean.DesignerCommentBaseBean bean = commentList.get(position);
        // The bean's avatar path is appended as is after the fixed host prefix, which already ends
        // in a slash.
        ImageLoader.getInstance().displayImage("http://images.example:80/" + bean.getLYYH_IMG(), holder.user_icon, defaultDisplayImageOptions);
        holder.text_name.setText(bean.getLYYH_NAME());
        holder.text_comment_content.setText(bean.getLYNR());
        holder.text_time.setText(bean.getCJSJ());

        // Both branches are needed because holders are recycled: without the GONE branch, a row
        // reused from a comment that had a reply would keep showing that old reply.
        if (bean.getREPLY() != null) {
            holder.layout_reply.setVisibility(View.VISIBLE);
            holder.text_comment_reply.setText(bean.getREPLY().getLYNR());
        } else {
            holder.layout_reply.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_reply;
        public ImageView user_icon;
        public TextView text_name;
        public TextView text_comment_content;
        public TextView text_time;
        public TextView text_comment_reply;

        public ViewHolder(View viewItem) {
            super(viewItem);
            layout_reply = (LinearLayout) viewItem.findViewById(R.id.layout_reply);
            user_icon = (ImageView) viewItem.findViewById(R.id.user_icon);
            text_name = (TextView) viewItem.findViewById(R.id.text_name);
            text_comment_content = (TextView) viewItem.findViewById(R.id.text_comment_content);
            text_time = (TextView) viewItem.findViewById(R.id.text_time);
            text_comment_reply = (TextView) viewItem.findViewById(R.id.text_comment_reply);
        }
    }
}
