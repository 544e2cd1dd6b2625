/*
 * Shows product cards inside a refreshable RecyclerView from the andview library, each card half
 * the screen wide with a height scaled from that width. The base class asks for counts, view types
 * and holders through the getAdapter… and getViewHolder methods, and goodsList supplies the data.
 * setData swaps the whole list, while insert, remove and clear hand goodsList to the base class
 * helpers. Each card shows a title, a subtitle, a price pair and an image, and tapping it opens
 * GoodsDetailNewActivity with the bean attached. All sizes depend on LoadingActivity.screenWidth
 * being set before construction and binding.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.GoodsDetailNewActivity;
import com.galrizo.mall.LoadingActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.utils.DensityUtil;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SimpleAdapter extends BaseRecyclerAdapter<SimpleAdapter.SimpleAdapterViewHolder> {

    private Context context;
    private DisplayImageOptions defaultDisplayImageOptions;

    private int largeCardHeight;
    private int smallCardHeight;

    private List<ProductListBean.ProductBaseBean> goodsList;

    public SimpleAdapter(Context context, List<ProductListBean.ProductBaseBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        // These image options are shared by all cards: ARGB_8888 decoding, disk cache only, and
        // the img_default_new placeholder during a load.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
        largeCardHeight = getLayoutHeight();
        smallCardHeight = DensityUtil.dip2px(context, 100f);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the adapter. Only
     * holders built with isItem true look up their views; all others leave every field null.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public RelativeLayout rl_top;
        public ImageView image;
        public TextView text_name;
        public TextView text_desc;
        public TextView text_price;
        public TextView text_time;
        public TextView text_left_time;
        public TextView text_old_price;

        public SimpleAdapterViewHolder(View viewItem, boolean isItem) {
            super(viewItem);
            if (isItem) {
                layout = (RelativeLayout) viewItem.findViewById(R.id.layout);
                rl_top = (RelativeLayout) viewItem.findViewById(R.id.rl_top);
                image = (ImageView) viewItem.findViewById(R.id.image);
                text_name = (TextView) viewItem.findViewById(R.id.text_name);
                text_desc = (TextView) viewItem.findViewById(R.id.text_desc);
                text_price = (TextView) viewItem.findViewById(R.id.text_price);
                text_time = (TextView) viewItem.findViewById(R.id.text_time);
                text_left_time = (TextView) viewItem.findViewById(R.id.text_left_time);
                text_old_price = (TextView) viewItem.findViewById(R.id.text_old_price);
                // Strike-through is added to the paint's existing flags rather than replacing
                // them.
                text_old_price.getPaint().setFlags(text_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every item gets the same recycler_main_goods_item layout whatever its viewType. It is
        // inflated from the parent's context and left for the RecyclerView to attach.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main_goods_item, parent, false);
        SimpleAdapterViewHolder vh = new SimpleAdapterViewHolder(v, true);
        return vh;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
        final ProductListBean.ProductBaseBean bean = goodsList.get(position);

        // The existing LayoutParams objects are changed in place. Both the outer card and its top
        // block get half the screen width and the getLayoutHeight height, which take effect when
        // the view is next laid out.
        ViewGroup.LayoutParams lp = holder.layout.getLayoutParams();
        lp.width = LoadingActivity.screenWidth / 2;
        lp.height = getLayoutHeight();

        ViewGroup.LayoutParams lptop = holder.rl_top.getLayoutParams();
        lptop.width = LoadingActivity.screenWidth / 2;
        lptop.height = getLayoutHeight();

        UIResize.setRelativeResizeUINew3(holder.image, 340, 340);

        holder.text_name.setText(bean.getCPZBT());
        holder.text_desc.setText(bean.getCPFBT());

        // Only the exact text "0.0" means there is no activity price. For example, "0" or "0.00"
        // takes the else branch and shows that value, with PRICE struck through beside it. A null
        // ACTICITYPRICE throws NullPointerException.
        if (bean.getACTICITYPRICE().equals("0.0")) {
            holder.text_price.setText(bean.getPRICE());
            holder.text_old_price.setVisibility(View.GONE);
        } else {
            holder.text_price.setText(bean.getACTICITYPRICE());
            holder.text_old_price.setVisibility(View.VISIBLE);
            holder.text_old_price.setText(bean.getPRICE());
        }

        // Both time views are hidden on every bind. INVISIBLE rather than GONE keeps their space
        // in the card, and the "0天" text is set but never seen.
        holder.text_left_time.setVisibility(View.INVISIBLE);
        holder.text_time.setText("0天");
        holder.text_time.setVisibility(View.INVISIBLE);

        ImageLoader.getInstance().displayImage("http://b.store.example:80/" + bean.getCPZP(), holder.image, defaultDisplayImageOptions);

        // The handler captures this bind's bean, so it opens the product the card showed when it
        // was last bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipToGoodsDetail(bean);
            }
        });

    }

    // card height scaled from half the screen width
    private int getLayoutHeight() {
        // For example, a screenWidth of 1080 gives a half width of 540, and 540 × 1.4053333 =
        // 758.88, which the int cast truncates to 758 pixels.
        float scale = 1.4053333f;
        int bottomWidth = LoadingActivity.screenWidth / 2;
        int bottomHeight = (int) (bottomWidth * scale);
        return bottomHeight;
    }

    private void getRemainDay(TextView text_time, String endStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date_start = null;
        Date date_end = null;
        try {
            Date curDate = new Date(System.currentTimeMillis());
            String str = sdf.format(curDate);
            date_start = sdf.parse(str);
            date_end = sdf.parse(endStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        text_time.setText(Utils.getGapCount(date_start, date_end) + "天");
    }

    private void SkipToGoodsDetail(ProductListBean.ProductBaseBean bean) {
        // The bean travels as the "bean" extra, so ProductBaseBean must be Serializable or
        // Parcelable for this putExtra overload to compile.
        Intent intent = new Intent(context, GoodsDetailNewActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every item uses a single view type, 0.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return goodsList.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }

    public void setData(List<ProductListBean.ProductBaseBean> beanList) {
        // The new list replaces the reference without a copy, and a full refresh follows. Later
        // insert, remove and clear calls act on this new list.
        this.goodsList = beanList;
        notifyDataSetChanged();
    }

    public void insert(ProductListBean.ProductBaseBean person, int position) {
        // insert, remove and clear delegate to the BaseRecyclerAdapter helpers of the same name,
        // passing goodsList.
        insert(goodsList, person, position);
    }

    public void remove(int position) {
        remove(goodsList, position);
    }

    public void clear() {
        clear(goodsList);
    }

    public ProductListBean.ProductBaseBean getItem(int position) {
        // Positions at or past the end return null; a negative position reaches goodsList.get and
        // throws.
        return position < goodsList.size() ? goodsList.get(position) : null;
    }

}
