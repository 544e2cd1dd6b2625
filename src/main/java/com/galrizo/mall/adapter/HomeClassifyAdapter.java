/*
 * Builds the home page as a list of sections, each with a banner image and a nested two-column
 * grid of products. Binding a section loads its banner and makes the banner open
 * ClassifySingleActivity with the section's model bean as an extra. It also gives the nested
 * RecyclerView a fresh grid manager and product adapter, then sets the nested list's height to
 * rows times row height, so every product row fits inside the section. That height depends on
 * LoadingActivity.screenWidth being set before any section binds.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.ClassifySingleActivity;
import com.galrizo.mall.LoadingActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.HomeInfoBean;

import java.util.List;

public class HomeClassifyAdapter extends RecyclerView.Adapter<HomeClassifyAdapter.ViewHolder> {

    private Context context;
    private List<HomeInfoBean.HomeItemBean> goodsList;
    private DisplayImageOptions defaultDisplayImageOptions;

    public HomeClassifyAdapter(Context context, List<HomeInfoBean.HomeItemBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        // All rows share these options: a loading-image resource of 0 means no placeholder while
        // the banner downloads, and images are cached on disk only.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(0)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_home_product_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeInfoBean.HomeItemBean bean = goodsList.get(position);

        ImageLoader.getInstance().displayImage("http://images.example:80/" + bean.getModelBean().getIMG1(), holder.img_top, defaultDisplayImageOptions);
        holder.img_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassifySingleActivity.class);
                intent.putExtra("bean", bean.getModelBean());
                context.startActivity(intent);
            }
        });
        // A new grid manager and product adapter are attached on each bind, so a recycled section
        // never shows the products of the section it held before.
        setRecyclerView(holder.recyclerview, bean.getProductList());
        int height = getLayoutHeight();
        // Example: five products give three rows; on a 1080-pixel screen each row is 763 pixels,
        // so the grid is 2289 pixels tall. An empty product list gives a height of 0.
        holder.recyclerview.getLayoutParams().height = getLines(bean.getProductList()) * height;
    }

    // Number of rows in a two-column grid.
    private int getLines(List<HomeInfoBean.HomeProductDataBean> goodsList) {
        // Rounds size / 2 up: 5 gives 2 with remainder 1, so 3 rows; 4 gives exactly 2 rows.
        int size = goodsList.size();
        int s = size / 2;
        int y = size % 2;
        if (y != 0) s = s + 1;
        return s;
    }

    // Height of one grid row: half the screen width scaled by the item aspect ratio.
    private int getLayoutHeight() {
        // Half the screen width times this factor, truncated: a 1080-pixel screen gives 540 ×
        // 1.4144385 ≈ 763.8, so 763. If screenWidth is still 0, every row height, and so every
        // grid height, is 0.
        float scale = 1.4144385F;
        int bottomWidth = LoadingActivity.screenWidth / 2;
        int bottomHeight = (int) (bottomWidth * scale);
        return bottomHeight;
    }

    private void setRecyclerView(RecyclerView recycler_view, List<HomeInfoBean.HomeProductDataBean> proList) {
        recycler_view.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        HomeGoodsAdapter adapter = new HomeGoodsAdapter(context, proList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerview;
        public ImageView img_top;

        public ViewHolder(View viewItem) {
            super(viewItem);
            recyclerview = (RecyclerView) viewItem.findViewById(R.id.recyclerview);
            img_top = (ImageView) viewItem.findViewById(R.id.img_top);
        }
    }
}
