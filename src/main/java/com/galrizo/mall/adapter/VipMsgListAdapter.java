/*
 * Shows a message thread in a RecyclerView, placing each message on the left or on the right
 * according to the bean's type. getItemViewType returns that type. onCreateViewHolder turns 0 into
 * a LeftViewHolder with the left chat layout and any other value into a RightViewHolder with the
 * right one. onBindViewHolder tells the two apart by class. Both sides fill the same fields the
 * same way: avatar, sex icon, name, like count and like button, text with an optional @ mention,
 * time and a reply link. Reply and like taps go out as row positions to two separate listeners set
 * through their setters.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.VipMsgListBean;

import java.util.List;

public class VipMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<VipMsgListBean.VipMsgBaseBean> msgList;
    private DisplayImageOptions defaultDisplayImageOptions;//图片配置
    /**
     * Receives reply taps; it has to be set through setOnReplyClickListener before any row is
     * tapped.
     */
    private OnReplyClickListener onReplyClickListener;
    /**
     * Receives like taps, which are wired up only for rows the bean marks as not yet liked.
     */
    private OnLikeClickListener onLikeClickListener;

    public interface OnReplyClickListener {
        void OnReplyClick(int position);
    }

    public interface OnLikeClickListener {
        void onLikeClick(int position);
    }

    public VipMsgListAdapter(Context context, List<VipMsgListBean.VipMsgBaseBean> msgList) {
        this.context = context;
        this.msgList = msgList;
        defaultDisplayImageOptions = new DisplayImageOptions.Builder() // 配置图片加载及显示选项
                .bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
                .cacheOnDisk(true) // 设置下载的图片是否缓存在磁盘中
                .cacheInMemory(false)//不缓存
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is the only value that gives a left row; 1, 2 or any other type from
        // getItemViewType produces a right row.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_vip_chat_left, parent, false);
            LeftViewHolder holder1 = new LeftViewHolder(itemView);
            viewHolder = holder1;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_vip_chat_right, parent, false);
            RightViewHolder holder2 = new RightViewHolder(itemView);
            viewHolder = holder2;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's raw type doubles as the view type, so RecyclerView only reuses a holder
        // between rows whose type values match.
        final VipMsgListBean.VipMsgBaseBean bean = msgList.get(position);
        return bean.getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        VipMsgListBean.VipMsgBaseBean bean = msgList.get(position);
        // The holder's class, chosen in onCreateViewHolder from the same type, decides which
        // branch fills it. The two branches differ only in the holder class they cast to.
        if (holder instanceof LeftViewHolder) {
            LeftViewHolder holder1 = (LeftViewHolder) holder;
            ImageLoader.getInstance().displayImage("http://images.example:80/" + bean.getLYYH_IMG(), holder1.user_icon, defaultDisplayImageOptions);
            // Sex "1" gives the man icon and any other non-null value the woman icon. A null value
            // also falls back to the man icon.
            if (bean.getLYYH_SEX()!=null) {
                if (bean.getLYYH_SEX().equals("1")) {
                    holder1.img_sex.setBackgroundResource(R.mipmap.man_icon);
                } else {
                    holder1.img_sex.setBackgroundResource(R.mipmap.woman_icon);
                }
            } else {
                holder1.img_sex.setBackgroundResource(R.mipmap.man_icon);
            }
            // IS_LIKE "0" means not yet liked: the button shows the unselected image and the area
            // takes taps. Any other value shows the selected image and turns clicks off.
            if (bean.getIS_LIKE().equals("0")) {
                //未点赞
                holder1.btn_zan.setBackgroundResource(R.mipmap.vip_zan_unsel);
                holder1.layout_zan.setClickable(true);
                holder1.layout_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLikeClickListener.onLikeClick(position);
                    }
                });
            } else {
                holder1.btn_zan.setBackgroundResource(R.mipmap.vip_zan_sel);
                // Turning off clickability is what stops taps here, because the listener set when
                // this recycled view last showed an unliked message is not removed.
                holder1.layout_zan.setClickable(false);
            }
            holder1.text_name.setText(bean.getLYYH_NAME());
            holder1.text_zan_num.setText(bean.getDZZS());
            // TextUtils.isEmpty treats null and an empty string alike, so a mention is added only
            // when a reply target name is present: name Ann and text hi give "@Ann hi".
            if (!TextUtils.isEmpty(bean.getLYHFYH_NAME())) {
                holder1.text_chat_content.setText("@" + bean.getLYHFYH_NAME() + " " + bean.getLYNR());
            } else {
                holder1.text_chat_content.setText(bean.getLYNR());
            }
            // CJSJ is shown as the bean holds it, with no formatting here.
            holder1.text_time.setText(bean.getCJSJ());
            holder1.text_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one this row was bound with, as for the like listener.
                    onReplyClickListener.OnReplyClick(position);
                }
            });

        } else if (holder instanceof RightViewHolder) {
            RightViewHolder holder2 = (RightViewHolder) holder;
            // Uses the same avatar address scheme as the left branch, the fixed image host plus
            // getLYYH_IMG(), with the shared placeholder while loading.
            ImageLoader.getInstance().displayImage("http://images.example:80/" + bean.getLYYH_IMG(), holder2.user_icon, defaultDisplayImageOptions);
            if (bean.getLYYH_SEX()!=null) {
                if (bean.getLYYH_SEX().equals("1")) {
                    holder2.img_sex.setBackgroundResource(R.mipmap.man_icon);
                } else {
                    holder2.img_sex.setBackgroundResource(R.mipmap.woman_icon);
                }
            } else {
                holder2.img_sex.setBackgroundResource(R.mipmap.man_icon);
            }
            // Follows the same like rule as the left branch. The right layout keeps the same view
            // ids, so the same code drives it.
            if (bean.getIS_LIKE().equals("0")) {
                //未点赞
                holder2.btn_zan.setBackgroundResource(R.mipmap.vip_zan_unsel);
                holder2.layout_zan.setClickable(true);
                holder2.layout_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLikeClickListener.onLikeClick(position);
                    }
                });
            } else {
                holder2.btn_zan.setBackgroundResource(R.mipmap.vip_zan_sel);
                holder2.layout_zan.setClickable(false);
            }
            holder2.text_name.setText(bean.getLYYH_NAME());
            holder2.text_zan_num.setText(bean.getDZZS());
            if (!TextUtils.isEmpty(bean.getLYHFYH_NAME())) {
                holder2.text_chat_content.setText("@" + bean.getLYHFYH_NAME() + " " + bean.getLYNR());
            } else {
                holder2.text_chat_content.setText(bean.getLYNR());
            }
            holder2.text_time.setText(bean.getCJSJ());
            holder2.text_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReplyClickListener.OnReplyClick(position);
                }
            });

        }


    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    /**
     * Holds the views of a left-hand row. Its view ids match those of RightViewHolder, and only
     * the inflated layout differs.
     */
    public static class LeftViewHolder extends RecyclerView.ViewHolder {
        public ImageView user_icon, img_sex;
        public TextView text_name, text_zan_num, text_chat_content, text_time, text_reply;
        public ImageButton btn_zan;
        public LinearLayout layout_zan;

        public LeftViewHolder(View viewItem) {
            super(viewItem);
            user_icon = (ImageView) viewItem.findViewById(R.id.user_icon);
            img_sex = (ImageView) viewItem.findViewById(R.id.img_sex);
            text_name = (TextView) viewItem.findViewById(R.id.text_name);
            text_zan_num = (TextView) viewItem.findViewById(R.id.text_zan_num);
            btn_zan = (ImageButton) viewItem.findViewById(R.id.btn_zan);
            text_chat_content = (TextView) viewItem.findViewById(R.id.text_chat_content);
            text_time = (TextView) viewItem.findViewById(R.id.text_time);
            text_reply = (TextView) viewItem.findViewById(R.id.text_reply);
            layout_zan = (LinearLayout) viewItem.findViewById(R.id.layout_zan);
        }
    }

    public static class RightViewHolder extends RecyclerView.ViewHolder {
        public ImageView user_icon, img_sex;
        public TextView text_name, text_zan_num, text_chat_content, text_time, text_reply;
        public ImageButton btn_zan;
        public LinearLayout layout_zan;

        public RightViewHolder(View viewItem) {
            super(viewItem);
            user_icon = (ImageView) viewItem.findViewById(R.id.user_icon);
            img_sex = (ImageView) viewItem.findViewById(R.id.img_sex);
            text_name = (TextView) viewItem.findViewById(R.id.text_name);
            text_zan_num = (TextView) viewItem.findViewById(R.id.text_zan_num);
            btn_zan = (ImageButton) viewItem.findViewById(R.id.btn_zan);
            text_chat_content = (TextView) viewItem.findViewById(R.id.text_chat_content);
            text_time = (TextView) viewItem.findViewById(R.id.text_time);
            text_reply = (TextView) viewItem.findViewById(R.id.text_reply);
            layout_zan = (LinearLayout) viewItem.findViewById(R.id.layout_zan);
        }
    }

}
