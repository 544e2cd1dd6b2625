/*
 * Lists VIP-area products in a two-column grid topped by a rotating banner. initView binds the
 * grid adapter to goodsList and asks the presenter for banner items and list items, both with
 * argument "1". The presenter answers through onVipAreaList, which replaces goodsList's contents,
 * and onVipAreaBanner, which fills banners plus three parallel lists of image URLs, titles and VIP
 * prices before building the banner. The banner's page and click listeners index all four lists by
 * the same position. Tapping either a grid cell or a banner page opens GoodsDetailNewActivity with
 * a new bean that carries only the product ID.
 */
package com.galrizo.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.galrizo.mall.adapter.VipAreaGoodsAdapter;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.VipProductListBean;
import com.galrizo.mall.contract.VipProductListContract;
import com.galrizo.mall.model.VipProductListModel;
import com.galrizo.mall.persenter.VipProductListPersenter;
import com.galrizo.mall.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class VipAreaActivity extends BaseActivity<VipProductListPersenter,VipProductListModel> implements VipProductListContract.View{

	private Banner banner;
	/**
	 * images, titles and prices stay index-aligned with banners, because all four are rebuilt from
	 * the same result list in onVipAreaBanner.
	 */
	private List<String> images = new ArrayList<>();
	private List<String> titles = new ArrayList<>();
	private List<String> prices = new ArrayList<>();
	private DisplayImageOptions defaultDisplayImageOptions;
	private TextView text_banner_title;
	private TextView text_banner_price;
	private RecyclerView recyclerview;
	private VipAreaGoodsAdapter adapter;
	private List<VipProductListBean.VipProductBaseBean> goodsList = new ArrayList<>();
	private List<VipProductListBean.VipProductBaseBean> banners = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_vip_area;
	}

	@Override
	public void initPresenter() {
		mPresenter.setVM(this,mModel);
	}

	@Override
	public void initView() {
		// Resource 0 here means no loading placeholder is shown for banner images.
		defaultDisplayImageOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.cacheOnDisk(true)
				.cacheInMemory(false)
				.showImageOnLoading(0)
				.build();

		text_banner_title = (TextView) findViewById(R.id.text_banner_title);
		text_banner_price = (TextView) findViewById(R.id.text_banner_price);
		recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

		// The adapter holds this same goodsList instance, so onVipAreaList only has to clear,
		// refill and notify it.
		setRecyclerView(recyclerview,goodsList);

		mPresenter.vip_area_banner("1");
		mPresenter.vip_area_list("1");
	}

	private void setRecyclerView(RecyclerView recycler_view, final List<VipProductListBean.VipProductBaseBean> goodsList) {
		recycler_view.setFocusable(false);
		final FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 2);
		layoutManager.setSmoothScrollbarEnabled(true);
		layoutManager.setAutoMeasureEnabled(true);
		recycler_view.setLayoutManager(layoutManager);
		recycler_view.setHasFixedSize(true);
		recycler_view.setNestedScrollingEnabled(false);
		recycler_view.setItemAnimator(new DefaultItemAnimator());
		adapter = new VipAreaGoodsAdapter(this,goodsList);

		recycler_view.setAdapter(adapter);
		adapter.setOnItemClickListener(new VipAreaGoodsAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The position indexes goodsList, which is the list the adapter is drawing, so the
				// opened product matches the tapped cell.
				Intent intent = new Intent(VipAreaActivity.this,GoodsDetailNewActivity.class);
				ProductListBean.ProductBaseBean productBaseBean = new ProductListBean.ProductBaseBean();
				productBaseBean.setPRODUCT_ID(goodsList.get(position).getPRODUCT_ID());
				intent.putExtra("bean",productBaseBean);
				startActivity(intent);
			}
		});
	}

	/**
	 * Hands each banner image to the Universal Image Loader singleton with this activity's display
	 * options. The path is cast to String, which holds because setImages receives the String list
	 * images.
	 */
	public class GlideImageLoader extends ImageLoader {
		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((String) path, imageView, defaultDisplayImageOptions);
		}

		@Override
		public ImageView createImageView(Context context) {
			ImageView imageView = new ImageView(context);
			return imageView;
		}
	}

	private void addImage(List<VipProductListBean.VipProductBaseBean> productList){
		// Each add helper clears its list before filling it, so a repeated banner response
		// replaces the old entries instead of appending to them.
		images.clear();
		for (VipProductListBean.VipProductBaseBean bean : productList){
			images.add("http://b.shop.example:80/" + bean.getCPZP());
		}
	}

	private void addTitle(List<VipProductListBean.VipProductBaseBean> productList){
		titles.clear();
		for (VipProductListBean.VipProductBaseBean bean :productList){
			// The banner title shown for each page is the product's CPPP value.
			titles.add(bean.getCPPP());
		}
	}

	private void addPrice(List<VipProductListBean.VipProductBaseBean> productList){
		prices.clear();
		for (VipProductListBean.VipProductBaseBean bean :productList){
			// PRICE and VIPZK must parse as numbers; otherwise this throws NumberFormatException.
			// VIPZK is a percentage. For example, PRICE "200" with VIPZK "85" gives 200 × 0.85 =
			// 170.0 to the cent, shown as "￥ 170.0".
			double vip_price = Double.parseDouble(GoodsDetailNewActivity.vipPrice(bean.getPRICE(), bean.getVIPZK()));
			prices.add("￥ " + vip_price);
		}
	}

	/**
	 * Runs again on every successful banner response: it looks up the view, installs a new loader
	 * and listeners, and restarts the banner. images is passed by reference, so it must already be
	 * filled.
	 */
	private void initBanner(){
		banner = (Banner) findViewById(R.id.banner);
		banner.setImageLoader(new GlideImageLoader());
		banner.setImages(images);
		banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// A position is valid in titles and prices because addTitle and addPrice loop over
				// the same result list that addImage used for images.
				text_banner_title.setText(titles.get(position));
				text_banner_price.setText(prices.get(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				Intent intent = new Intent(VipAreaActivity.this,GoodsDetailNewActivity.class);
				ProductListBean.ProductBaseBean productBaseBean = new ProductListBean.ProductBaseBean();
				// The position is looked up in banners, the list that images was built from, so
				// the click opens the product shown on that page.
				productBaseBean.setPRODUCT_ID(banners.get(position).getPRODUCT_ID());
				intent.putExtra("bean",productBaseBean);
				startActivity(intent);
			}
		});
		banner.start();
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
	public void onVipAreaList(VipProductListBean bean) {
		// Codes "1" and "3" are handled the same way and replace the grid contents. Any other code
		// leaves the grid unchanged and shows nothing, since showErrorTip is empty.
		if (bean.getResultCode().equals("1")){
			List<VipProductListBean.VipProductBaseBean> resultList = bean.getResultList();
			goodsList.clear();
			goodsList.addAll(resultList);
			adapter.notifyDataSetChanged();
		} else if (bean.getResultCode().equals("3")){
			List<VipProductListBean.VipProductBaseBean> resultList = bean.getResultList();
			goodsList.clear();
			goodsList.addAll(resultList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onVipAreaBanner(VipProductListBean bean) {
		// Only code "1" builds the banner, unlike the list callback, which also accepts "3". The
		// parallel lists are filled before initBanner so the first page already has its title and
		// price.
		if (bean.getResultCode().equals("1")){
			List<VipProductListBean.VipProductBaseBean> resultList = bean.getResultList();
			banners.clear();
			banners.addAll(resultList);
			addImage(resultList);
			addTitle(resultList);
			addPrice(resultList);
			initBanner();
		}
	}

	public void back(View view){
		onBackPressed();
	}

}
