/*
 * Binds a list of product comment beans to the rows of a RecyclerView, one row per bean, each row
 * inflated from recycler_comment_item. For each row, onBindViewHolder fills in the avatar, name,
 * text, like and dislike counts, time, a star rating, a VIP badge and up to nine pictures. It
 * loads every image through the shared ImageLoader singleton, using a fixed server prefix plus the
 * path the bean gives. addPic collects the bean's non-empty picture paths, and their count decides
 * which picture rows and slots are shown. Taps on the reply, like, dislike and picture views go to
 * four listener interfaces, which callers register through the setters. The adapter itself never
 * changes the beans or the list.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.ProductCommentListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the comment list by reference, so getItemCount and onBindViewHolder read its current
 * contents. A caller that changes the list must notify the adapter through the usual RecyclerView
 * notify methods before the rows reflect the change.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private Context context;
    /**
     * The beans shown, one per row and indexed by adapter position; getItemCount also reads it.
     */
    private List<ProductCommentListBean.ProductCommentBaseBean> commentList;
    /**
     * Image options for the avatar, showing the default header image while the load runs.
     */
    private DisplayImageOptions defaultDisplayImageOptions;
    /**
     * Image options for comment pictures; they match the avatar options except for the placeholder
     * image.
     */
    private DisplayImageOptions defaultDisplayImageOptions1;
    /**
     * These listener fields start null and are set only through the setters. The click handlers
     * call them without a check, so each listener must be set before its view can be tapped.
     */
    private OnReplyClickListener onReplyClickListener;
    private OnLikeClickListener onLikeClickListener;
    private OnDislikeClickListener onDislikeClickListener;
    private OnPicClickListener onPicClickListener;

    /**
     * Keeps the passed list itself rather than a copy, and builds the two option sets once so that
     * every bind reuses them.
     */
    public CommentAdapter(Context context, List<ProductCommentListBean.ProductCommentBaseBean> productCommentBaseBeanList) {
        this.context = context;
        this.commentList = productCommentBaseBeanList;
        // Both option sets decode to ARGB_8888 and cache on disk but not in memory, so an image
        // that scrolls back into view is decoded again from the disk cache rather than kept in
        // RAM.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.personal_default_header)
                .build();
        defaultDisplayImageOptions1 = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    /**
     * Inflates one row with attachToRoot false, because RecyclerView attaches the row itself;
     * parent is passed so the row's layout params are built for it. viewType is ignored, so every
     * row uses the same layout.
     */
    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_comment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Runs for each position whenever a row appears or a holder is reused. Any view this method
     * does not set on a given call keeps whatever an earlier bean gave the reused holder.
     */
    @Override
    public void onBindViewHolder(final CommentAdapter.ViewHolder holder, final int position) {
        // A final copy the click handlers can capture. The handlers are replaced on every bind, so
        // a reused holder reports its new position.
        final int currentPosition = position;
        // Throws if position is past the end of commentList, so the list must not shrink without
        // notifying the adapter.
        final ProductCommentListBean.ProductCommentBaseBean productCommentBaseBean = commentList.get(position);
        // The avatar path is appended to the fixed server prefix, so the bean must hold a path
        // relative to that prefix. The default header shows until the load finishes.
        ImageLoader.getInstance().displayImage("http://mall.example:80/"+productCommentBaseBean.getUSER_IMG(), holder.user_icon, defaultDisplayImageOptions);
        holder.user_name.setText(productCommentBaseBean.getUSER_NAME());
        holder.text_content.setText(productCommentBaseBean.getCONTENT());
        // The counts and the time are shown exactly as the bean holds them, with no formatting.
        holder.say_good_nummer.setText(productCommentBaseBean.getDZZS());
        holder.say_bad_nummer.setText(productCommentBaseBean.getDDZZS());
        holder.comment_time.setText(productCommentBaseBean.getGXSJ());
        // JXHP is compared as text. The values "1" to "5" show that many stars from the left and
        // hide the rest; for example, "3" shows img_star1 to img_star3 and hides img_star4 and
        // img_star5. It must not be null, since equals is called on it directly.
        String i = productCommentBaseBean.getJXHP();
        if (i.equals("1")){
            holder.img_star1.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star1.setVisibility(View.VISIBLE);
            holder.img_star2.setVisibility(View.GONE);
            holder.img_star3.setVisibility(View.GONE);
            holder.img_star4.setVisibility(View.GONE);
            holder.img_star5.setVisibility(View.GONE);
        }else if (i.equals("2")){
            holder.img_star1.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star1.setVisibility(View.VISIBLE);
            holder.img_star2.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star2.setVisibility(View.VISIBLE);
            holder.img_star3.setVisibility(View.GONE);
            holder.img_star4.setVisibility(View.GONE);
            holder.img_star5.setVisibility(View.GONE);
        }else if (i.equals("3")){
            holder.img_star1.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star1.setVisibility(View.VISIBLE);
            holder.img_star2.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star2.setVisibility(View.VISIBLE);
            holder.img_star3.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star3.setVisibility(View.VISIBLE);
            holder.img_star4.setVisibility(View.GONE);
            holder.img_star5.setVisibility(View.GONE);
        }else if (i.equals("4")){
            holder.img_star1.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star1.setVisibility(View.VISIBLE);
            holder.img_star2.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star2.setVisibility(View.VISIBLE);
            holder.img_star3.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star3.setVisibility(View.VISIBLE);
            holder.img_star4.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star4.setVisibility(View.VISIBLE);
            holder.img_star5.setVisibility(View.GONE);
        }else if (i.equals("5")){
            holder.img_star1.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star1.setVisibility(View.VISIBLE);
            holder.img_star2.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star2.setVisibility(View.VISIBLE);
            holder.img_star3.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star3.setVisibility(View.VISIBLE);
            holder.img_star4.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star4.setVisibility(View.VISIBLE);
            holder.img_star5.setBackgroundResource(R.mipmap.star_icon);
            holder.img_star5.setVisibility(View.VISIBLE);
        }else {
            holder.img_star1.setVisibility(View.GONE);
            holder.img_star2.setVisibility(View.GONE);
            holder.img_star3.setVisibility(View.GONE);
            holder.img_star4.setVisibility(View.GONE);
            holder.img_star5.setVisibility(View.GONE);
        }


        // The badge is updated only when USER_IS_VIP is non-empty: "1" shows it and any other
        // value hides it. When the field is empty or null, the badge keeps the visibility it had
        // from the holder's previous bind or from the layout.
        if (!TextUtils.isEmpty(productCommentBaseBean.getUSER_IS_VIP())) {
            if(productCommentBaseBean.getUSER_IS_VIP().equals("1")) {
                holder.user_is_seller.setVisibility(View.VISIBLE);
            } else {
                holder.user_is_seller.setVisibility(View.GONE);
            }
        }

        // A reply tap passes only the position, so the listener must look up the bean in its own
        // copy of the data.
        holder.reply_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClickListener.OnReplyClick(currentPosition);
            }
        });

        // IS_LIKE must be non-null here, because equals runs before the emptiness check below. "0"
        // shows the plain thumb and any other value, including an empty one, shows the selected
        // thumb.
        if(productCommentBaseBean.getIS_LIKE().equals("0")) {
            holder.finger_up.setBackgroundResource(R.mipmap.finger_up);
        } else {
            holder.finger_up.setBackgroundResource(R.mipmap.finger_up_sel);
        }

        // Sets the same icon again and, only when IS_LIKE is non-empty, attaches a click handler.
        // Both branches send the same position, so the listener must read the bean's state to tell
        // a like from an undo. When IS_LIKE is empty, no handler is set and the holder keeps any
        // handler from an earlier bind.
        if (!TextUtils.isEmpty(productCommentBaseBean.getIS_LIKE())) {
            if(productCommentBaseBean.getIS_LIKE().equals("0")) {
                holder.finger_up.setBackgroundResource(R.mipmap.finger_up);
                holder.finger_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLikeClickListener.onLikeClick(currentPosition);
                    }
                });
            } else {
                holder.finger_up.setBackgroundResource(R.mipmap.finger_up_sel);
                holder.finger_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLikeClickListener.onLikeClick(currentPosition);
                    }
                });
            }
        }

        // Follows the like pattern but has no unconditional icon line before it. When IS_DISLIKE
        // is empty or null, both the icon and the handler stay as the reused holder had them.
        if (!TextUtils.isEmpty(productCommentBaseBean.getIS_DISLIKE())) {
            if(productCommentBaseBean.getIS_DISLIKE().equals("0")) {
                holder.finger_down.setBackgroundResource(R.mipmap.finger_down);
                holder.finger_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDislikeClickListener.onDislikeClick(currentPosition);
                    }
                });
            } else {
                holder.finger_down.setBackgroundResource(R.mipmap.finger_down_sel);
                holder.finger_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDislikeClickListener.onDislikeClick(currentPosition);
                    }
                });
            }
        }

        // picList holds only the non-empty paths, in PICT_1 to PICT_9 order. Its indexes count the
        // pictures that are present and are not PICT numbers.
        final List<String> picList = addPic(productCommentBaseBean);
        // Each slot sends picList and a fixed index to the listener. Handlers are attached to all
        // nine slots even when some are hidden, and a slot set to GONE receives no taps.
        holder.pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicClickListener.onPicListener(picList, 0);
            }
        });
        holder.pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicClickListener.onPicListener(picList, 1);
            }
        });
        holder.pic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicClickListener.onPicListener(picList, 2);
            }
        });
        // With exactly four pictures, the third and fourth are drawn in pic4 and pic5 (see the
        // size 4 branch below), so pic4 sends index 2 and pic5 sends 3; with five or more pictures
        // they send 3 and 4. For example, if PICT_1, PICT_3, PICT_4 and PICT_7 are set, picList is
        // [PICT_1, PICT_3, PICT_4, PICT_7], shown in pic1, pic2, pic4 and pic5, and tapping pic4
        // sends index 2, which is the PICT_4 path.
        holder.pic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(picList.size() == 4) {
                    onPicClickListener.onPicListener(picList, 2);
                } else {
                    onPicClickListener.onPicListener(picList, 3);
                }
            }
        });
        holder.pic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(picList.size() == 4) {
                    onPicClickListener.onPicListener(picList, 3);
                } else {
                    onPicClickListener.onPicListener(picList, 4);
                }
            }
        });
        // pic6 to pic9 map directly to indexes 5 to 8. The branches below set these slots visible
        // only for counts that have an entry at that index.
        holder.pic6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicClickListener.onPicListener(picList, 5);
            }
        });
        holder.pic7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicClickListener.onPicListener(picList, 6);
            }
        });
        holder.pic8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicClickListener.onPicListener(picList, 7);
            }
        });
        holder.pic9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPicClickListener.onPicListener(picList, 8);
            }
        });


        // The picture count picks the layout. Each branch toggles layout_pic_1, layout_pic_2 and
        // layout_pic_3 together with pic1–3, pic4–6 and pic7–9, giving one row for one to three
        // pictures, two rows for four to six and three rows for seven to nine. With no pictures,
        // all three rows are hidden and no image load starts.
        if (picList.size() == 0) {
            holder.layout_pic_1.setVisibility(View.GONE);
            holder.layout_pic_2.setVisibility(View.GONE);
            holder.layout_pic_3.setVisibility(View.GONE);
        } else if (picList.size() == 1) {
            holder.layout_pic_1.setVisibility(View.VISIBLE);
            holder.layout_pic_2.setVisibility(View.GONE);
            holder.layout_pic_3.setVisibility(View.GONE);
            holder.pic1.setVisibility(View.VISIBLE);
            holder.pic2.setVisibility(View.GONE);
            holder.pic3.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(0), holder.pic1, defaultDisplayImageOptions1);
        } else if (picList.size() == 2) {
            holder.layout_pic_1.setVisibility(View.VISIBLE);
            holder.layout_pic_2.setVisibility(View.GONE);
            holder.layout_pic_3.setVisibility(View.GONE);
            holder.pic1.setVisibility(View.VISIBLE);
            holder.pic2.setVisibility(View.VISIBLE);
            holder.pic3.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(0), holder.pic1, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(1), holder.pic2, defaultDisplayImageOptions1);

        } else if (picList.size() == 3) {
            holder.layout_pic_1.setVisibility(View.VISIBLE);
            holder.layout_pic_2.setVisibility(View.GONE);
            holder.layout_pic_3.setVisibility(View.GONE);
            holder.pic1.setVisibility(View.VISIBLE);
            holder.pic2.setVisibility(View.VISIBLE);
            holder.pic3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(0), holder.pic1, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(1), holder.pic2, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(2), holder.pic3, defaultDisplayImageOptions1);
        } else if (picList.size() == 4) {
            holder.layout_pic_1.setVisibility(View.VISIBLE);
            holder.layout_pic_2.setVisibility(View.VISIBLE);
            holder.layout_pic_3.setVisibility(View.GONE);
            holder.pic1.setVisibility(View.VISIBLE);
            holder.pic2.setVisibility(View.VISIBLE);
            holder.pic3.setVisibility(View.GONE);
            holder.pic4.setVisibility(View.VISIBLE);
            holder.pic5.setVisibility(View.VISIBLE);
            holder.pic6.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(0), holder.pic1, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(1), holder.pic2, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(2), holder.pic4, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(3), holder.pic5, defaultDisplayImageOptions1);

        } else if (picList.size() == 5) {
            holder.layout_pic_1.setVisibility(View.VISIBLE);
            holder.layout_pic_2.setVisibility(View.VISIBLE);
            holder.layout_pic_3.setVisibility(View.GONE);
            holder.pic1.setVisibility(View.VISIBLE);
            holder.pic2.setVisibility(View.VISIBLE);
            holder.pic3.setVisibility(View.VISIBLE);
            holder.pic4.setVisibility(View.VISIBLE);
            holder.pic5.setVisibility(View.VISIBLE);
            holder.pic6.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(0), holder.pic1, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(1), holder.pic2, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(2), holder.pic3, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(3), holder.pic4, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(4), holder.pic5, defaultDisplayImageOptions1);

        } else if (picList.size() == 6) {
            holder.layout_pic_1.setVisibility(View.VISIBLE);
            holder.layout_pic_2.setVisibility(View.VISIBLE);
            holder.layout_pic_3.setVisibility(View.GONE);
            holder.pic1.setVisibility(View.VISIBLE);
            holder.pic2.setVisibility(View.VISIBLE);
            holder.pic3.setVisibility(View.VISIBLE);
            holder.pic4.setVisibility(View.VISIBLE);
            holder.pic5.setVisibility(View.VISIBLE);
            holder.pic6.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(0), holder.pic1, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(1), holder.pic2, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(2), holder.pic3, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(3), holder.pic4, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(4), holder.pic5, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(5), holder.pic6, defaultDisplayImageOptions1);

        } else if (picList.size() == 7) {
            holder.layout_pic_1.setVisibility(View.VISIBLE);
            holder.layout_pic_2.setVisibility(View.VISIBLE);
            holder.layout_pic_3.setVisibility(View.VISIBLE);
            holder.pic1.setVisibility(View.VISIBLE);
            holder.pic2.setVisibility(View.VISIBLE);
            holder.pic3.setVisibility(View.VISIBLE);
            holder.pic4.setVisibility(View.VISIBLE);
            holder.pic5.setVisibility(View.VISIBLE);
            holder.pic6.setVisibility(View.VISIBLE);
            holder.pic7.setVisibility(View.VISIBLE);
            holder.pic8.setVisibility(View.GONE);
            holder.pic9.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(0), holder.pic1, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(1), holder.pic2, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(2), holder.pic3, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(3), holder.pic4, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(4), holder.pic5, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(5), holder.pic6, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(6), holder.pic7, defaultDisplayImageOptions1);

        } else if (picList.size() == 8) {
            holder.layout_pic_1.setVisibility(View.VISIBLE);
            holder.layout_pic_2.setVisibility(View.VISIBLE);
            holder.layout_pic_3.setVisibility(View.VISIBLE);
            holder.pic1.setVisibility(View.VISIBLE);
            holder.pic2.setVisibility(View.VISIBLE);
            holder.pic3.setVisibility(View.VISIBLE);
            holder.pic4.setVisibility(View.VISIBLE);
            holder.pic5.setVisibility(View.VISIBLE);
            holder.pic6.setVisibility(View.VISIBLE);
            holder.pic7.setVisibility(View.VISIBLE);
            holder.pic8.setVisibility(View.VISIBLE);
            holder.pic9.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(0), holder.pic1, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(1), holder.pic2, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(2), holder.pic3, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(3), holder.pic4, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(4), holder.pic5, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(5), holder.pic6, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(6), holder.pic7, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(7), holder.pic8, defaultDisplayImageOptions1);

        } else {
            holder.layout_pic_1.setVisibility(View.VISIBLE);
            holder.layout_pic_2.setVisibility(View.VISIBLE);
            holder.layout_pic_3.setVisibility(View.VISIBLE);
            holder.pic1.setVisibility(View.VISIBLE);
            holder.pic2.setVisibility(View.VISIBLE);
            holder.pic3.setVisibility(View.VISIBLE);
            holder.pic4.setVisibility(View.VISIBLE);
            holder.pic5.setVisibility(View.VISIBLE);
            holder.pic6.setVisibility(View.VISIBLE);
            holder.pic7.setVisibility(View.VISIBLE);
            holder.pic8.setVisibility(View.VISIBLE);
            holder.pic9.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(0), holder.pic1, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(1), holder.pic2, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(2), holder.pic3, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(3), holder.pic4, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(4), holder.pic5, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(5), holder.pic6, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(6), holder.pic7, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(7), holder.pic8, defaultDisplayImageOptions1);
            ImageLoader.getInstance().displayImage("http://mall.example:80/"+picList.get(8), holder.pic9, defaultDisplayImageOptions1);
        }
    }


    /**
     * Registers the reply handler and replaces any earlier one. Rows bound before this call still
     * reach the new handler, because the click handlers read the field at tap time.
     */
    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * Registers the handler shared by both like-icon branches; like the other setters, it takes
     * effect for rows already bound.
     */
    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    /**
     * Registers the handler shared by both dislike-icon branches.
     */
    public void setOnDislikeClickListener(OnDislikeClickListener onDislikeClickListener) {
        this.onDislikeClickListener = onDislikeClickListener;
    }

    /**
     * Collects the bean's picture paths in PICT_1 to PICT_9 order and skips null or empty ones, so
     * the result has zero to nine entries with no gaps. A new list is built on every bind, and
     * that bind's click handlers capture it.
     */
    private List<String> addPic(ProductCommentListBean.ProductCommentBaseBean productCommentBaseBean) {
        List<String> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(productCommentBaseBean.getPICT_1())) {
            picList.add(productCommentBaseBean.getPICT_1());
        }
        if (!TextUtils.isEmpty(productCommentBaseBean.getPICT_2())) {
            picList.add(productCommentBaseBean.getPICT_2());
        }
        if (!TextUtils.isEmpty(productCommentBaseBean.getPICT_3())) {
            picList.add(productCommentBaseBean.getPICT_3());
        }
        if (!TextUtils.isEmpty(productCommentBaseBean.getPICT_4())) {
            picList.add(productCommentBaseBean.getPICT_4());
        }
        if (!TextUtils.isEmpty(productCommentBaseBean.getPICT_5())) {
            picList.add(productCommentBaseBean.getPICT_5());
        }
        if (!TextUtils.isEmpty(productCommentBaseBean.getPICT_6())) {
            picList.add(productCommentBaseBean.getPICT_6());
        }
        if (!TextUtils.isEmpty(productCommentBaseBean.getPICT_7())) {
            picList.add(productCommentBaseBean.getPICT_7());
        }
        if (!TextUtils.isEmpty(productCommentBaseBean.getPICT_8())) {
            picList.add(productCommentBaseBean.getPICT_8());
        }
        if (!TextUtils.isEmpty(productCommentBaseBean.getPICT_9())) {
            picList.add(productCommentBaseBean.getPICT_9());
        }
        return picList;
    }

    /**
     * Counts every bean in the list, so each bean gets exactly one row.
     */
    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Looks up each view of a row once, when the row is created, so that binding does not search
     * the view tree again. The fields are public and onBindViewHolder reads them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView user_icon;
        public ImageView reply_icon;
        public TextView user_name;
        public TextView text_content;
        public TextView say_good_nummer;
        public TextView say_bad_nummer;
        public TextView comment_time;
        public TextView user_is_seller;
        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView pic4;
        public ImageView pic5;
        public ImageView pic6;
        public ImageView pic7;
        public ImageView pic8;
        public ImageView pic9;
        public LinearLayout layout_pic_1;
        public LinearLayout layout_pic_2;
        public LinearLayout layout_pic_3;
        public ImageView finger_up;
        public ImageView finger_down;
        public ImageView img_star1;
        public ImageView img_star2;
        public ImageView img_star3;
        public ImageView img_star4;
        public ImageView img_star5;

        /**
         * Each id must exist in recycler_comment_item with the cast type. A wrong type fails the
         * cast here, and a missing id leaves the field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            user_icon = (ImageView) itemView.findViewById(R.id.user_icon);
            reply_icon = (ImageView) itemView.findViewById(R.id.reply_icon);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            text_content = (TextView) itemView.findViewById(R.id.text_content);
            say_good_nummer = (TextView) itemView.findViewById(R.id.say_good_nummer);
            say_bad_nummer = (TextView) itemView.findViewById(R.id.say_bad_nummer);
            comment_time = (TextView) itemView.findViewById(R.id.comment_time);
            user_is_seller = (TextView) itemView.findViewById(R.id.user_is_seller);
            pic1 = (ImageView) itemView.findViewById(R.id.pic1);
            pic2 = (ImageView) itemView.findViewById(R.id.pic2);
            pic3 = (ImageView) itemView.findViewById(R.id.pic3);
            pic4 = (ImageView) itemView.findViewById(R.id.pic4);
            pic5 = (ImageView) itemView.findViewById(R.id.pic5);
            pic6 = (ImageView) itemView.findViewById(R.id.pic6);
            pic7 = (ImageView) itemView.findViewById(R.id.pic7);
            pic8 = (ImageView) itemView.findViewById(R.id.pic8);
            pic9 = (ImageView) itemView.findViewById(R.id.pic9);
            layout_pic_1 = (LinearLayout) itemView.findViewById(R.id.layout_pic_1);
            layout_pic_2 = (LinearLayout) itemView.findViewById(R.id.layout_pic_2);
            layout_pic_3 = (LinearLayout) itemView.findViewById(R.id.layout_pic_3);
            finger_up = (ImageView) itemView.findViewById(R.id.finger_up);
            finger_down = (ImageView) itemView.findViewById(R.id.finger_down);
            img_star1 = (ImageView) itemView.findViewById(R.id.img_star1);
            img_star2 = (ImageView) itemView.findViewById(R.id.img_star2);
            img_star3 = (ImageView) itemView.findViewById(R.id.img_star3);
            img_star4 = (ImageView) itemView.findViewById(R.id.img_star4);
            img_star5 = (ImageView) itemView.findViewById(R.id.img_star5);

        }
    }

    /**
     * Registers the picture tap handler. It receives the same list object the row captured, plus
     * an index into it.
     */
    public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
        this.onPicClickListener = onPicClickListener;
    }

    /**
     * index is the adapter position captured at bind time.
     */
    public interface OnReplyClickListener {
        void OnReplyClick(int index);
    }

    /**
     * index is the bind-time position; the call is made whether or not the comment is already
     * liked.
     */
    public interface OnLikeClickListener {
        void onLikeClick(int index);
    }

    /**
     * index is the bind-time position; the call is made whether or not the comment is already
     * disliked.
     */
    public interface OnDislikeClickListener {
        void onDislikeClick(int index);
    }

    /**
     * picList holds the row's present picture paths as stored in the bean, without the server
     * prefix. index points into that list and is not a PICT number.
     */
    public interface OnPicClickListener {
        void onPicListener(List<String> picList, int index);
    }
}
