/*
 * Binds home-screen product entries (HomeInfoBean.HomeProductDataBean) into half-screen-width
 * cells that show brand, description, price and image, and opens GoodsDetailNewActivity when a
 * cell is tapped. onCreateViewHolder inflates a cell, and ViewHolder looks up its child views once
 * per inflation. onBindViewHolder then sizes the cell from LoadingActivity.screenWidth and fills
 * it from the item at the given position. The list is kept by reference, so getItemCount and
 * binding reflect whatever the caller's list holds at that moment.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.GoodsDetailNewActivity;
import com.galrizo.mall.LoadingActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.ViewHolder> {

    private Context context;
    private List<HomeInfoBean.HomeProductDataBean> goodsList;
    /**
     * Shared by every bind. Images are cached on disk but not in memory and are decoded as
     * ARGB_8888.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    public HomeGoodsAdapter(Context context, List<HomeInfoBean.HomeProductDataBean> list) {
        this.context = context;
        this.goodsList = list;

        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(0)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_home_goods_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeInfoBean.HomeProductDataBean bean = goodsList.get(position);

        // The width is half of LoadingActivity.screenWidth, and the height comes from
        // getLayoutHeight, so every cell has the same size whatever its content.
        holder.layout.getLayoutParams().width = LoadingActivity.screenWidth / 2;
        holder.layout.getLayoutParams().height = getLayoutHeight();
        // The image is resized through UIResize on every bind, always with the same 330 by 330
        // arguments.
        UIResize.setRelativeResizeUINew3(holder.image, 330, 330);

        holder.text_name.setText(bean.getCPPP());

        String lx = bean.getCPXL();
        // A non-empty getCPXL is wrapped in square brackets and rendered in red by Html.fromHtml
        // ahead of the product name. For example, CPXL "X" with name "Shoe" shows a red "[X]"
        // followed by "Shoe". Otherwise only the plain name is shown.
        if (!TextUtils.isEmpty(lx)) {
            String leftStr = "[" + lx + "]";
            String resutltStr = "<font color='#FF0000'>" + leftStr + "</font>" + bean.getPRONAME();
            holder.text_desc.setText(Html.fromHtml(resutltStr));
        } else {
            holder.text_desc.setText(bean.getPRONAME());
        }

        // An activity price of exactly "0.0" counts as no activity price: the regular price is
        // shown and the old-price view is hidden. Any other string, such as "59.0", becomes the
        // shown price, and the regular price appears as "￥" plus the price, struck through by
        // ViewHolder.
        if (bean.getACTICITYPRICE().equals("0.0")) {
            holder.text_price.setText(bean.getPRICE());
            holder.text_old_price.setVisibility(View.GONE);
        } else {
            holder.text_price.setText(bean.getACTICITYPRICE());
            holder.text_old_price.setVisibility(View.VISIBLE);
            holder.text_old_price.setText("￥" + bean.getPRICE());
        }

        // Both countdown views are hidden for every item in this adapter, and text_time is reset
        // to "0天" (zero days).
        holder.text_left_time.setVisibility(View.INVISIBLE);
        holder.text_time.setText("0天");
        holder.text_time.setVisibility(View.INVISIBLE);

        // The tag records which getCPZP path this ImageView last loaded. A recycled holder starts
        // a new load only when its path differs, so rebinding the same item does not restart the
        // download. The path is appended to a fixed image base URL.
        Object tag = holder.image.getTag();
        if (tag == null || !tag.equals(bean.getCPZP())) {
            holder.image.setTag(bean.getCPZP());
            ImageLoader.getInstance().displayImage("http://img.mall.example:80/" + bean.getCPZP(), holder.image, defaultDisplayImageOptions);
        }

        // A new listener is set on each bind and captures this position's bean, so a recycled cell
        // opens the item it currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipToGoodsDetail(bean);
            }
        });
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


    /**
     * Only the product id is carried over. A fresh ProductListBean.ProductBaseBean holding just
     * PRODUCT_ID is sent under the "bean" extra, the same key under which MainGoodsAdapter sends a
     * full ProductBaseBean.
     */
    private void SkipToGoodsDetail(HomeInfoBean.HomeProductDataBean bean) {
        Intent intent = new Intent(context, GoodsDetailNewActivity.class);

        ProductListBean.ProductBaseBean productBaseBean = new ProductListBean.ProductBaseBean();
        productBaseBean.setPRODUCT_ID(bean.getPRODUCT_ID());

        intent.putExtra("bean", productBaseBean);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    /**
     * Caches the cell's child views once per inflated item. The strike-through flag is OR-ed into
     * the existing paint flags, so flags already set on that paint are kept.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView image;
        public TextView text_name, text_desc, text_price, text_left_time, text_time, text_old_price;

        public ViewHolder(View viewItem) {
            super(viewItem);
            this.layout = (RelativeLayout) viewItem.findViewById(R.id.layout);
            this.image = (ImageView) viewItem.findViewById(R.id.image);
            this.text_name = (TextView) viewItem.findViewById(R.id.text_name);
            this.text_desc = (TextView) viewItem.findViewById(R.id.text_desc);
            this.text_price = (TextView) viewItem.findViewById(R.id.text_price);
            this.text_left_time = (TextView) viewItem.findViewById(R.id.text_left_time);
            this.text_time = (TextView) viewItem.findViewById(R.id.text_time);
            this.text_old_price = (TextView) viewItem.findViewById(R.id.text_old_price);

            // show the original price struck through
            text_old_price.getPaint().setFlags(text_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    // item height as a fixed ratio of half the screen width
    private int getLayoutHeight() {
        // The height is half the screen width times this factor, truncated. With screenWidth 1080
        // the width is 540 and the height is (int)(540 * 1.4144385) = (int)763.797 = 763.
        float scale = 1.4144385F;
        int bottomWidth = LoadingActivity.screenWidth / 2;
        int bottomHeight = (int) (bottomWidth * scale);
        return bottomHeight;
    }
}
