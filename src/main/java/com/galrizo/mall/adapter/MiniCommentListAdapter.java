/*
 * Shows a list of comments, each with the commenter's avatar, name, text and time, plus a reply
 * block that appears only when the comment has a reply. onCreateViewHolder inflates the row
 * against its parent, and ViewHolder looks up the views once. onBindViewHolder fills them from the
 * MiniCommentBaseBean at the position.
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
import com.galrizo.mall.bean.MiniCommentListBean;

import java.util.List;

public class MiniCommentListAdapter extends RecyclerView.Adapter<MiniCommentListAdapter.ViewHolder> {
    private Context context;
    private List<MiniCommentListBean.MiniCommentBaseBean> commentList;
    private DisplayImageOptions defaultDisplayImageOptions;

    public MiniCommentListAdapter(Context context, List<MiniCommentListBean.MiniCommentBaseBean> list) {
        this.context = context;
        this.commentList = list;

        // personal_default_header shows while an avatar loads. Avatars are cached on disk but not
        // in memory.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.personal_default_header)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_mini_comment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MiniCommentListBean.MiniCommentBaseBean bean = commentList.get(position);

        // getLYYH_IMG is appended to the image base URL. There is no tag check, so each bind
        // starts the avatar load again.
        ImageLoader.getInstance().displayImage("http://img.mall.example:80/" + bean.getLYYH_IMG(), holder.user_icon, defaultDisplayImageOptions);

        holder.text_name.setText(bean.getLYYH_NAME());
        holder.text_comment_content.setText(bean.getLYNR());
        holder.text_time.setText(bean.getGXSJ());

        // Visibility is set in both branches because holders are recycled: a row without a reply
        // must hide a block that a previous item may have shown. Only the reply's getLYNR text is
        // displayed.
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


    /**
     * The views are looked up once when a row is inflated and reused on every bind of that holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout_reply;
        public ImageView user_icon;
        public TextView text_name, text_comment_content, text_time, text_comment_reply;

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
