/*
 * Shows a product's detail pictures as a vertical stack of images built from a product bean passed
 * in through the fragment arguments. The static factory stores the bean in a Bundle, and initView
 * reads it back, builds a list of image URLs and then inflates one image row per URL. The bean
 * carries up to fifteen image paths; only the non-empty ones are used, and they keep their
 * original order. The presenter is wired up, but none of the contract's callbacks do anything
 * here, so all shown content comes from the arguments.
 */
package com.galrizo.mall.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.galrizo.mall.GoodsDetailNewActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.contract.ProductDetailContract;
import com.galrizo.mall.model.ProductDetailModel;
import com.galrizo.mall.persenter.ProductDetailPersenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情-图文
 */
public class GoodsInfoWebFragment extends BaseFragment<ProductDetailPersenter, ProductDetailModel>
        implements ProductDetailContract.View {

    /**
     * Assigned in onAttach from the host context.
     */
    public GoodsDetailNewActivity activity;

    private LinearLayout layout_pic_detail;

    /**
     * Built once in initView and shared by every image row that showDetailPic loads.
     */
    private DisplayImageOptions defaultDisplayImageOptions;

    private ProductDetailBean.ProductDetailBaseBean baseBean;

    /**
     * Collects full image URLs in field order, from CPXX1 through CPXX15, skipping empty fields;
     * showDetailPic iterates it to build the rows.
     */
    private List<String> image_details = new ArrayList<>();

    /**
     * The "baseBean" key must match the key initView reads; a fragment created without this
     * factory has no arguments, so getArguments() in initView would return null.
     */
    public static GoodsInfoWebFragment newInstance(ProductDetailBean.ProductDetailBaseBean baseBean) {
        GoodsInfoWebFragment goodsInfoWebFragment = new GoodsInfoWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseBean", baseBean);
        goodsInfoWebFragment.setArguments(bundle);
        return goodsInfoWebFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_item_info_web;
    }

    @Override
    public void initPresenter() {
        // Binds this fragment as the view together with the model, so the presenter can report
        // back through the ProductDetailContract.View callbacks below.
        mPresenter.setVM(this, mModel);

    }

    /**
     * Left empty because initView reads the arguments itself.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodsDetailNewActivity, or this cast throws ClassCastException during
        // attach.
        activity = (GoodsDetailNewActivity) context;
    }

    @Override
    protected void initView() {
        // Caches images on disk but not in memory, and decodes at ARGB_8888, which uses four bytes
        // per pixel.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(0)
                .build();

        layout_pic_detail = rootView.findViewById(R.id.layout_pic_detail);

        // A null bean skips the whole block, so the picture layout stays empty.
        baseBean = (ProductDetailBean.ProductDetailBaseBean) getArguments().getSerializable("baseBean");
        if (null != baseBean) {
            String CPXX1 = baseBean.getCPXX1(); // 商品详情图
            String CPXX2 = baseBean.getCPXX2();
            String CPXX3 = baseBean.getCPXX3();
            String CPXX4 = baseBean.getCPXX4();
            String CPXX5 = baseBean.getCPXX5();
            String CPXX6 = baseBean.getCPXX6();
            String CPXX7 = baseBean.getCPXX7();
            String CPXX8 = baseBean.getCPXX8();
            String CPXX9 = baseBean.getCPXX9();
            String CPXX10 = baseBean.getCPXX10();
            String CPXX11 = baseBean.getCPXX11();
            String CPXX12 = baseBean.getCPXX12();
            String CPXX13 = baseBean.getCPXX13();
            String CPXX14 = baseBean.getCPXX14();
            String CPXX15 = baseBean.getCPXX15();
            // TextUtils.isEmpty treats both null and "" as empty, so those fields add nothing. For
            // example, if only CPXX2 and CPXX5 are set, the list gets two URLs, each made by
            // appending the path to a fixed base address, and they are shown in that order.
            if (!TextUtils.isEmpty(CPXX1)) {
                image_details.add("http://b.mall.example:80/" + CPXX1);
            }
            if (!TextUtils.isEmpty(CPXX2)) {
                image_details.add("http://b.mall.example:80/" + CPXX2);
            }
            if (!TextUtils.isEmpty(CPXX3)) {
                image_details.add("http://b.mall.example:80/" + CPXX3);
            }
            if (!TextUtils.isEmpty(CPXX4)) {
                image_details.add("http://b.mall.example:80/" + CPXX4);
            }
            if (!TextUtils.isEmpty(CPXX5)) {
                image_details.add("http://b.mall.example:80/" + CPXX5);
            }
            if (!TextUtils.isEmpty(CPXX6)) {
                image_details.add("http://b.mall.example:80/" + CPXX6);
            }
            if (!TextUtils.isEmpty(CPXX7)) {
                image_details.add("http://b.mall.example:80/" + CPXX7);
            }
            if (!TextUtils.isEmpty(CPXX8)) {
                image_details.add("http://b.mall.example:80/" + CPXX8);
            }
            if (!TextUtils.isEmpty(CPXX9)) {
                image_details.add("http://b.mall.example:80/" + CPXX9);
            }
            if (!TextUtils.isEmpty(CPXX10)) {
                image_details.add("http://b.mall.example:80/" + CPXX10);
            }
            if (!TextUtils.isEmpty(CPXX11)) {
                image_details.add("http://b.mall.example:80/" + CPXX11);
            }
            if (!TextUtils.isEmpty(CPXX12)) {
                image_details.add("http://b.mall.example:80/" + CPXX12);
            }
            if (!TextUtils.isEmpty(CPXX13)) {
                image_details.add("http://b.mall.example:80/" + CPXX13);
            }
            if (!TextUtils.isEmpty(CPXX14)) {
                image_details.add("http://b.mall.example:80/" + CPXX14);
            }
            if (!TextUtils.isEmpty(CPXX15)) {
                image_details.add("http://b.mall.example:80/" + CPXX15);
            }

            // Called only after the layout has been looked up and the list has been filled, since
            // it needs both.
            showDetailPic();
        }
    }

    /**
     * Adds one inflated row per URL to layout_pic_detail in list order; ImageLoader fills each
     * ImageView asynchronously, so the rows appear before their pictures do.
     */
    private void showDetailPic() {
        for (String pic : image_details) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_goods_pic_item, null);
            ImageView goods_pic = view.findViewById(R.id.goods_pic);
            ImageLoader.getInstance().displayImage(pic, goods_pic, defaultDisplayImageOptions);
            layout_pic_detail.addView(view);
        }
    }

    /**
     * This and the other contract callbacks below are no-ops, so loading states, errors and
     * presenter results have no effect on this fragment.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onProductDetail(ProductDetailBean bean) {
    }

    @Override
    public void onAddCart(CartAddBean bean) {
    }

    @Override
    public void onGoodsCollectionOpt(BaseBean bean) {

    }
}
