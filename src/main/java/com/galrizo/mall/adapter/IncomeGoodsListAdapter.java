/*
 * Lists a seller's sold-order entries; each row shows the product image, name, order time, unit
 * price and quantity, profit, and the buyer. ViewHolder sets the row height and icon size once per
 * inflated view using scaling helpers. onBindViewHolder only fills text and the image from the
 * SellerOrderListBaseBean at the position. Rows have no click handling.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.SellerOrderListBean;
import com.galrizo.mall.utils.AdapterUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;

import java.util.List;

public class IncomeGoodsListAdapter extends RecyclerView.Adapter<IncomeGoodsListAdapter.ViewHolder> {

    private Context context;
    private List<SellerOrderListBean.SellerOrderListBaseBean> sellerOrderList;
    private DisplayImageOptions defaultDisplayImageOptions;

    public IncomeGoodsListAdapter(Context context, List<SellerOrderListBean.SellerOrderListBaseBean> list) {
        this.context = context;
        this.sellerOrderList = list;

        // img_default_new shows while an image loads. Images are cached on disk but not in memory.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the root RecyclerView layout params
        // before ViewHolder adjusts sizes.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_income_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SellerOrderListBean.SellerOrderListBaseBean bean = sellerOrderList.get(position);

        // There is no tag check here, so every bind calls displayImage again, with getCptx
        // appended to the image base URL.
        ImageLoader.getInstance().displayImage("http://img.mall.example:80/" + bean.getCptx(), holder.income_goods_icon, defaultDisplayImageOptions);

        holder.text_goods_name.setText(bean.getPRODUCTNAME());
        holder.text_goods_date.setText(bean.getXDSJ());
        // Unit price and quantity are shown as text, not multiplied: getDJ "12.5" and getSL "2"
        // display as "￥12.5 * 2".
        holder.text_goods_price.setText("￥" + bean.getDJ() + " * " + bean.getSL());
        // getXSFR is parsed to a float and printed after "利润：￥" (profit). Float's string form
        // always keeps a decimal, so "3" displays as "利润：￥3.0".
        holder.text_goods_income.setText("利润：￥" + Float.parseFloat(bean.getXSFR()));

        // A null or empty buyer name is shown as "***". Otherwise the name is placed directly
        // before "购买了你的商品" (bought your goods), with no space between them.
        if (TextUtils.isEmpty(bean.getXDRXM())) {
            holder.text_buyer.setText("*** 购买了你的商品");
        } else {
            holder.text_buyer.setText(bean.getXDRXM() + "购买了你的商品");
        }
    }


    @Override
    public int getItemCount() {
        return sellerOrderList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_income_goods_info;
        public ImageView income_goods_icon;
        public TextView text_goods_name, text_goods_date, text_goods_price, text_goods_income, text_buyer;

        public ViewHolder(View viewItem) {
            super(viewItem);

            rl_income_goods_info = (RelativeLayout) viewItem.findViewById(R.id.rl_income_goods_info);
            // Set once per inflated view rather than per bind, because the height depends only on
            // SPHelper's width scale rate and the fixed 144 passed to AdapterUtils.getImageHeight.
            rl_income_goods_info.getLayoutParams().height = ((int) AdapterUtils.getImageHeight(SPHelper.getScaleRate_W(), 144));

            income_goods_icon = (ImageView) viewItem.findViewById(R.id.income_goods_icon);
            UIResize.setLinearResizeUINew3(income_goods_icon, 88, 88);

            text_goods_name = (TextView) viewItem.findViewById(R.id.text_goods_name);
            text_goods_date = (TextView) viewItem.findViewById(R.id.text_goods_date);
            text_goods_price = (TextView) viewItem.findViewById(R.id.text_goods_price);
            text_goods_income = (TextView) viewItem.findViewById(R.id.text_goods_income);
            text_buyer = (TextView) viewItem.findViewById(R.id.text_buyer);

        }
    }
}
