/*
 * Shows one brand's area: a header with the brand's banner image, logo, name and remark, and a
 * vertical list of that brand's products. Loading runs as a chain through the presenter. initView
 * requests brand info for the brand id carried in the launching intent. onAdvancedAreaInfo fills
 * the header and only then requests the product list, using the brand id the server returned, and
 * onAdvancedAreaProduct fills the list. Tapping a product opens the goods detail screen; the brand
 * header opens the brand info screen but does nothing until brand info has arrived.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.AdvProductListAdapter;
import com.galrizo.mall.bean.AdvancedListBean;
import com.galrizo.mall.bean.AdvancedProductListBean;
import com.galrizo.mall.bean.BrandBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.AdvancedAreaContract;
import com.galrizo.mall.model.AdvancedAreaModel;
import com.galrizo.mall.persenter.AdvancedAreaPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class AdvancedAreaProductActivity extends BaseActivity<AdvancedAreaPersenter, AdvancedAreaModel>  implements AdvancedAreaContract.View{

    private DisplayImageOptions defaultDisplayImageOptions;
    /**
     * Read from the "bean" intent extra in initView; a launch without that extra fails at the
     * first getter call on it.
     */
    private AdvancedListBean.AdvancedBaseBean advancedBaseBean;
    /**
     * Null until a successful brand info response; skipToBrandInfo checks for null to ignore taps
     * made before then.
     */
    private BrandBean.BrandBaseBean brandBaseBean;
    private TextView text_title;
    private TextView text_desc;
    private ImageView brand_icon;
    private ImageView image_brand;
    private TextView text_brand;
    private RecyclerView recyclerview;
    private AdvProductListAdapter adapter;
    /**
     * The same instance the adapter is built with, so it is changed in place and the adapter
     * notified rather than replaced.
     */
    private List<AdvancedProductListBean.AdvancedProductBaseBean> findList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advanced_area_product;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Images are cached on disk but not in memory, and the default image is shown while each
        // one loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.img_default_new)
                .build();
        advancedBaseBean= (AdvancedListBean.AdvancedBaseBean) getIntent().getSerializableExtra("bean");
        text_title=(TextView)findViewById(R.id.text_title);
        text_title.setText(advancedBaseBean.getCH_NAME());
        text_desc=(TextView)findViewById(R.id.text_desc);
        brand_icon=(ImageView)findViewById(R.id.brand_icon);
        image_brand=(ImageView)findViewById(R.id.image_brand);
        text_brand=(TextView)findViewById(R.id.text_brand);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter must exist before any product response arrives, because
        // onAdvancedAreaProduct notifies it; building it here, before the first request, keeps
        // that order.
        setRecyclerView(recyclerview, findList);
        // Starts the chain; the product list is requested only from onAdvancedAreaInfo.
        mPresenter.advanced_area_info(SPHelper.getSuserId(),advancedBaseBean.getBRAND_INFO_ID());

    }

    public void back(View view) {
        onBackPressed();
    }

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
    public void onAdvancedArea(AdvancedListBean bean) {

    }

    @Override
    public void onAdvancedAreaProduct(AdvancedProductListBean bean) {
        // Codes "1" and "3" both replace the whole list with the result, so a repeated response
        // never duplicates rows; any other code keeps the current rows and shows a toast.
        if(bean.getResultCode().equals("1")){
            List<AdvancedProductListBean.AdvancedProductBaseBean> list=bean.getResultList();
            findList.clear();
            findList.addAll(list);
            adapter.notifyDataSetChanged();
        }else if (bean.getResultCode().equals("3")){
            List<AdvancedProductListBean.AdvancedProductBaseBean> list=bean.getResultList();
            findList.clear();
            findList.addAll(list);
            adapter.notifyDataSetChanged();
        }else {
            ToastUtils.showShortToast(AdvancedAreaProductActivity.this,"获取数据失败");
        }

    }

    @Override
    public void onAdvancedAreaInfo(BrandBean bean) {
        // Any code other than "1" is ignored, which leaves the header empty and means the product
        // list is never requested.
        if(bean.getResultCode().equals("1")){
            brandBaseBean=bean.getResult();
            // Only the first scroll image is used, and get(0) throws if the result has no scroll
            // images. Each image path is appended to a fixed host prefix.
            ImageLoader.getInstance().displayImage("http://b.shop.example:80/" + brandBaseBean.getSCROLL_IMG().get(0).getPATH(),
                    brand_icon, defaultDisplayImageOptions);
           text_desc.setText(brandBaseBean.getREMARK());
            ImageLoader.getInstance().displayImage("http://b.shop.example:80/" + brandBaseBean.getLOGO().getPATH(),
                    image_brand, defaultDisplayImageOptions);
            text_brand.setText(brandBaseBean.getCH_NAME());
            // Uses the brand id from the response, not the one from the intent extra.
            mPresenter.advanced_area_product(brandBaseBean.getBRAND_INFO_ID(),"4");
        }
    }

    private void setRecyclerView(RecyclerView recycler_view, List<AdvancedProductListBean.AdvancedProductBaseBean> findList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new AdvProductListAdapter(this, findList);
        adapter.setOnItemClickListener(new AdvProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen gets a bean with only PRODUCT_ID set; no other field of the
                // row is copied. position indexes findList, the list the adapter shows.
                ProductListBean.ProductBaseBean bean=new ProductListBean.ProductBaseBean();
                bean.setPRODUCT_ID(findList.get(position).getPRODUCT_ID());
                SkipToGoodsDetail(bean);
            }
        });
        recycler_view.setAdapter(adapter);
    }
    private void SkipToGoodsDetail(ProductListBean.ProductBaseBean bean) {
        Intent intent = new Intent(this, GoodsDetailNewActivity.class);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    public void skipToBrandInfo(View view) {
        if (brandBaseBean == null) return;
        Intent intent = new Intent(this, BrandInfoActivity.class);
        // The brand info screen receives its data packed into a product-detail bean, with the
        // brand name in CPPP and the id in BRAND_INFO_ID.
        ProductDetailBean.ProductDetailBaseBean baseBean=new ProductDetailBean.ProductDetailBaseBean();
        baseBean.setCPPP(brandBaseBean.getCH_NAME());
        baseBean.setBRAND_INFO_ID(brandBaseBean.getBRAND_INFO_ID());
        intent.putExtra("bean", baseBean);
        startActivity(intent);
    }
}
