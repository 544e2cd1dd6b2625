/*
 * Binds ProductListBean.ProductBaseBean items into half-screen-width cells that show brand,
 * description, price, a remaining-days count and the product image, and opens
 * GoodsDetailNewActivity with the whole bean on tap. ViewHolder finds the views and sizes the
 * image once per inflation. onBindViewHolder sizes the cell and fills it, calling getRemainDay
 * only when the item has a non-empty getDJS. getItemId returns the position itself, so ids are
 * tied to positions rather than to items.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainGoodsAdapter extends RecyclerView.Adapter<MainGoodsAdapter.ViewHolder> {
    private Context context;
    private List<ProductListBean.ProductBaseBean> goodsList;
    private DisplayImageOptions defaultDisplayImageOptions;

    public MainGoodsAdapter(Context context, List<ProductListBean.ProductBaseBean> list) {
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_main_goods_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductListBean.ProductBaseBean bean = goodsList.get(position);

        // The cell is half the screen width, and its height comes from getLayoutHeight.
        holder.layout.getLayoutParams().width = LoadingActivity.screenWidth / 2;
        holder.layout.getLayoutParams().height = getLayoutHeight();

        String lx = bean.getCPXL();
        // A non-empty getCPXL becomes a red "[CPXL]" prefix before the name via Html.fromHtml;
        // otherwise only the plain name is shown.
        if (!TextUtils.isEmpty(lx)) {
            String leftStr = "[" + lx + "]";
            String resutltStr = "<font color='#FF0000'>" + leftStr + "</font>" + bean.getPRONAME();
            holder.text_desc.setText(Html.fromHtml(resutltStr));
        } else {
            holder.text_desc.setText(bean.getPRONAME());
        }

        holder.text_name.setText(bean.getCPPP());
        // The price is shown as-is; this adapter has no activity-price handling.
        holder.text_price.setText(bean.getPRICE());

        // When getDJS is null or empty, text_time is cleared so that a recycled cell does not keep
        // another item's day count. Otherwise getRemainDay writes the count.
        if (!TextUtils.isEmpty(bean.getDJS())) {
            getRemainDay(holder.text_time, bean.getDJS());
        } else {
            holder.text_time.setText("");
        }


        // The tag holds the last loaded getCPZP path, so a load starts only when the recycled
        // holder's path differs.
        Object tag = holder.image.getTag();
        if (tag == null || !tag.equals(bean.getCPZP())) {
            holder.image.setTag(bean.getCPZP());
            ImageLoader.getInstance().displayImage("http://img.mall.example:80/" + bean.getCPZP(), holder.image, defaultDisplayImageOptions);
        }

        // The listener is replaced on each bind and captures this position's bean.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipToGoodsDetail(bean);
            }
        });
    }


    /**
     * Formats the current time as yyyy-MM-dd and parses it back, which drops the time of day, so
     * the start is today's midnight in the default time zone. endStr is parsed with the same
     * pattern. Both dates go to Utils.getGapCount, and its result is shown followed by "天" (days).
     * If parsing fails, the exception is printed and the null date is passed on to getGapCount.
     */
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
     * The whole bean goes into the "bean" extra, which putExtra accepts only because
     * ProductBaseBean is Parcelable or Serializable.
     */
    private void SkipToGoodsDetail(ProductListBean.ProductBaseBean bean) {
        Intent intent = new Intent(context, GoodsDetailNewActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * After an insert or a removal, an item's id changes along with its position.
     */
    @Override
    public long getItemId(int position) {
        // CollectionGoodsFragment sets stable ids; each position is its own id.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView image;
        public TextView text_name, text_desc, text_price, text_time;

        public ViewHolder(View viewItem) {
            super(viewItem);
            this.layout = (RelativeLayout) viewItem.findViewById(R.id.layout);
            this.image = (ImageView) viewItem.findViewById(R.id.image);
            // The image is resized once per inflation, with 320 by 320 arguments, whereas
            // HomeGoodsAdapter resizes on every bind.
            UIResize.setRelativeResizeUINew3(this.image, 320, 320);
            this.text_name = (TextView) viewItem.findViewById(R.id.text_name);
            this.text_desc = (TextView) viewItem.findViewById(R.id.text_desc);
            this.text_price = (TextView) viewItem.findViewById(R.id.text_price);
            this.text_time = (TextView) viewItem.findViewById(R.id.text_time);
        }
    }

    // item height as a fixed ratio of half the screen width
    private int getLayoutHeight() {
        // With screenWidth 1080: (int)(540 * 1.4053333) = (int)758.88 = 758. That is slightly
        // shorter than HomeGoodsAdapter's 763 for the same width.
        float scale = 1.4053333F;
        int bottomWidth = LoadingActivity.screenWidth / 2;
        int bottomHeight = (int) (bottomWidth * scale);
        return bottomHeight;
    }
}
