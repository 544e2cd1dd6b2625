/*
 * Displays replies to a product comment as read-only RecyclerView rows. Each row shows the
 * replying user's avatar and name, the reply text and the GXSJ value. The constructor keeps the
 * list and builds the image options. onCreateViewHolder inflates a row whose views the ViewHolder
 * finds once, and onBindViewHolder copies one bean's fields into them. No click handling is
 * attached.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.ProductCommentReplyListBean;

import java.util.List;

/**
 * Note：产品评论回复
 */
public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.ViewHolder> {

    public CommentReplyAdapter(Context context, List<ProductCommentReplyListBean.CommentReplyBaseBean> commentList) {
        this.context = context;
        this.commentList = commentList;
        // Avatars use personal_default_header as the placeholder while loading, are decoded as
        // ARGB_8888, and are cached on disk only.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false)
                .showImageOnLoading(R.mipmap.personal_default_header)
                .build();
    }

    private Context context;
    private List<ProductCommentReplyListBean.CommentReplyBaseBean> commentList;
    private DisplayImageOptions defaultDisplayImageOptions;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_comment_reply_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        ProductCommentReplyListBean.CommentReplyBaseBean commentBean = commentList.get(i);
        // The reply user's image path is appended to the fixed image-host prefix. It is the only
        // field loaded asynchronously, so the placeholder shows until it arrives.
        ImageLoader.getInstance().displayImage("http://images.shop.example:80/" + commentBean.getREPLY_USER_IMG(), holder.user_icon, defaultDisplayImageOptions);
        holder.user_name.setText(commentBean.getREPLY_USER_NAME());
        holder.text_content.setText(commentBean.getCONTENT());
        // GXSJ is displayed exactly as received, with no date parsing or formatting.
        holder.comment_time.setText(commentBean.getGXSJ());
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, and because the list reference belongs to the caller,
        // later changes to it are counted here.
        return commentList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView user_icon;
        public TextView user_name, text_content, comment_time;

        public ViewHolder(View viewItem) {
            super(viewItem);
            user_icon = (ImageView) viewItem.findViewById(R.id.user_icon);
            user_name = (TextView) viewItem.findViewById(R.id.user_name);
            text_content = (TextView) viewItem.findViewById(R.id.text_content);
            comment_time = (TextView) viewItem.findViewById(R.id.comment_time);
        }
    }
}
