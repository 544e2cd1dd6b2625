/*
 * Runs the home screen: a product list under a banner header, with pull-to-refresh and paged
 * load-more. initView wires the views and asks the presenter for page 1 of products, the banner
 * list and the dictionary list. The presenter answers through onProductList, onBannerList and
 * onDicList. currentPage, isReset and isHasLoad are shared by reset, the load-more listener and
 * onProductList to track paging. Scrolling slides the cart button out or in and fades the title
 * background, and a launch URI opens a product detail at once.
 */
package com.galrizo.mall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.bumptech.glide.Glide;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.LogUtils;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.galrizo.mall.adapter.SimpleAdapter;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.ProductListContract;
import com.galrizo.mall.model.ProductListModel;
import com.galrizo.mall.persenter.ProductListPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.widget.CustomGifHeader;
import com.galrizo.mall.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ProductListPersenter, ProductListModel> implements ProductListContract.View, View.OnClickListener {

    private XRefreshView xRefreshView;

    private RecyclerView recyclerview;
    private Banner banner;
    private SimpleAdapter adapter;
    private List<String> images = new ArrayList<>();
    private ImageButton ibtn_cart;
    /**
     * Next page number to request. It starts at 1, advances only after a full page of 10 arrives,
     * and reset puts it back to 1.
     */
    private int currentPage = 1;
    /**
     * Set once a page shorter than 10 items arrives; after that, load-more only shows a toast and
     * sends no request. Cleared by reset.
     */
    private boolean isHasLoad = false;
    private LinearLayout rl_no_net;
    private ImageView image_no_net;
    private Button btn_refresh;
    private boolean isShown = true;//控制车购车图标动画
    private TranslateAnimation anim_in;
    private TranslateAnimation anim_out;
    /**
     * Tells onProductList to replace the list instead of appending; it is cleared after the first
     * response that follows a reset.
     */
    private boolean isReset = false;
    /**
     * List handed to SimpleAdapter; onProductList appends each page to it and then notifies the
     * adapter.
     */
    private List<ProductListBean.ProductBaseBean> productList = new ArrayList<>();
    /**
     * Kept in the same order as images, so a banner click position picks the matching product
     * here.
     */
    private List<ProductListBean.ProductBaseBean> bannerList = new ArrayList<>();
    /**
     * Header inflated by the adapter in initView. initBanner looks up the Banner inside it, so it
     * must be set before any banner response arrives.
     */
    private View headerView;
    private RelativeLayout rl_title_bg;



    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Opens the detail screen with a bean that holds only the product id, plus dyxsy as a separate
     * extra; either one is null when the URI lacks that query parameter.
     */
    private void skipToDetail(String dyxsy, String product_id) {

        ProductListBean.ProductBaseBean bean = new ProductListBean.ProductBaseBean();
        bean.setPRODUCT_ID(product_id);
        Intent intent = new Intent(this, GoodsDetailNewActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("dyxsy", dyxsy);

        startActivity(intent);

    }

    @Override
    public void initView() {


        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setPullLoadEnable(true);

        rl_no_net = (LinearLayout) findViewById(R.id.rl_no_net);
        image_no_net = (ImageView) findViewById(R.id.image_no_net);
        //动态改变image大小
        UIResize.setLinearResizeUINew3(image_no_net, 128, 128);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts paging from page 1 and also reloads the banner and dictionary, which a
                // pull-down refresh does not do.
                reset();
                mPresenter.get_banner_list("", "");
                mPresenter.dic_list("912053e22050466390168058a75b5ebe");
            }
        });
        ibtn_cart = (ImageButton) findViewById(R.id.ibtn_cart);
        UIResize.setRelativeResizeUINew3(ibtn_cart, 120, 60);
        ibtn_cart.setOnClickListener(this);
        ImageButton ibtn_msg_icon = (ImageButton) findViewById(R.id.ibtn_msg_icon);
        ImageButton ibtn_personal_icon = (ImageButton) findViewById(R.id.ibtn_personal_icon);
        UIResize.setRelativeResizeUINew3(ibtn_msg_icon, 40, 40);
        UIResize.setRelativeResizeUINew3(ibtn_personal_icon, 40, 40);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new SimpleAdapter(this, productList);
        // The header must be attached before the adapter is set and before the banner list loads,
        // because initBanner finds the Banner view inside headerView.
        headerView = adapter.setHeaderView(R.layout.bannerview2, recyclerview);//添加RvHeader
        CustomGifHeader header = new CustomGifHeader(this);
        xRefreshView.setCustomHeaderView(header);

        recyclerview.setAdapter(adapter);
        // Auto load-more is turned off, so further pages are requested only through onLoadMore
        // below.
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // The 1000 ms delay only postpones reset. stopRefresh is called later, from
                // onProductList or showErrorTip, when the page-1 response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        reset();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the last short page no further request is sent. Otherwise
                        // currentPage, already advanced by onProductList, is the next page to
                        // fetch.
                        if (isHasLoad) {
                            ToastUtils.showShortToast(MainActivity.this, "数据已全部加载");
                        } else {
                            mPresenter.get_product_list("", "", String.valueOf(currentPage));
                        }
                    }
                }, 1000);
            }
        });
        // Initial loads: page 1 of products, then banners and the dictionary; each response
        // arrives later through its on... callback.
        mPresenter.get_product_list("", "", String.valueOf(currentPage));
        mPresenter.get_banner_list("", "");
        mPresenter.dic_list("912053e22050466390168058a75b5ebe");
        // A launch URI carries DYXSY and PRODUCT_ID query parameters. getQueryParameter returns
        // null for a missing one, and that null is passed on unchanged.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String DYXSY = uri.getQueryParameter("DYXSY");
            String PRODUCT_ID = uri.getQueryParameter("PRODUCT_ID");
            skipToDetail(DYXSY, PRODUCT_ID);

        }

        // Both animations are built once and reused on every change of scroll direction.
        anim_in = moveToViewLocation();
        anim_out = moveToViewRight();

        rl_title_bg = (RelativeLayout) findViewById(R.id.rl_title_bg);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last value from onScrollStateChanged, RecyclerView's 0 idle, 1 dragging or 2
            // settling; it is 0 before any state change.
            int scrollState;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//dy:手指移动的y距离 dx:手指移动的x距离
                super.onScrolled(recyclerView, dx, dy);
                // The threshold is that state number. While dragging, a 2 px move counts and a 1
                // px move does not; while settling, it takes 3 px.
                boolean isSignificantDelta = Math.abs(dy) > scrollState ? true : false;//滑动速度大于Scroll则执行动画
                if (isSignificantDelta) {
                    // Scrolling toward the end of the list slides the cart out, and scrolling back
                    // brings it in.
                    if (dy > 0) {
                        // isShown makes each slide run once per direction change instead of
                        // restarting on every scroll event.
                        if (isShown) {
                            ibtn_cart.clearAnimation();
                            ibtn_cart.startAnimation(anim_out);
                            ibtn_cart.setVisibility(View.GONE);
                            isShown = false;
                        }
                    } else {
                        if (!isShown) {
                            ibtn_cart.clearAnimation();
                            ibtn_cart.startAnimation(anim_in);
                            ibtn_cart.setVisibility(View.VISIBLE);
                            isShown = true;
                        }
                    }
                }

                // With a 1920 px tall screen the divisor is 640. Then y = 300 gives alpha of about
                // 0.47, which is applied, while y = 200 gives about 0.31 and leaves the current
                // alpha unchanged.
                float screenHeight = MainActivity.this.getResources().getDisplayMetrics().heightPixels;
                float y = getScollYDistance(recyclerView);
                LogUtils.loge("y=", y);
                float alpha = y / (screenHeight / 3);
                if (alpha >= 0.4) {
                    rl_title_bg.setAlpha(alpha);
                }


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }
        });


    }

    /**
     * Estimates the scroll offset as the first visible item's position times that item's height,
     * minus its top. For position 3, height 400 and top -120 this gives 3*400 + 120 = 1320. It
     * treats the items above as the same height as the first visible one, and the cast needs a
     * LinearLayoutManager.
     */
    private int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
        int itemHeight = firstVisiableChildView.getHeight();
        return (firstVisiblePosition) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Slide-out: moves the view one own width to the right over 500 ms; fill-after holds it at the
     * end position once the animation stops.
     */
    private TranslateAnimation moveToViewRight() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,1f,
                Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f);
        mHiddenAction.setDuration(500);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    /**
     * Slide-in: the reverse move, from one own width to the right back to its laid-out place, in
     * 500 ms.
     */
    private TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,1f, Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f);

        mHiddenAction.setDuration(500);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    /**
     * Prepares a fresh load from page 1. isReset makes onProductList replace rather than append,
     * isHasLoad is cleared so load-more works again, and the footer leaves its completed state.
     * The old items stay on screen until the page-1 response arrives.
     */
    private void reset() {

        isReset = true;
        isHasLoad = false;
        currentPage = 1;
        mPresenter.get_product_list("", "", String.valueOf(currentPage));
        xRefreshView.setLoadComplete(false);
        xRefreshView.stopLoadMore(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_cart:
                SkipToCart();
                break;
        }
    }

    private void SkipToCart() {

        // TextUtils.isEmpty treats null and empty alike, so any missing user id counts as logged
        // out and leads to login, which slides in from the bottom.
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(this, CartActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }

    /**
     * A page of exactly 10 items means more may follow, so currentPage advances; any other size is
     * taken as the last page. With 23 items, pages 1 and 2 bring 10 each and move currentPage to
     * 3, and page 3 brings 3, sets isHasLoad and marks the footer complete. A pending reset clears
     * the old items only here, just before the new page is added.
     */
    @Override
    public void onProductList(ProductListBean bean) {
        if (bean.getResultCode().equals("1")) {
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            if (list.size() == 10) {
                if (isReset) {
                    productList.clear();
                    isReset = false;
                }
                productList.addAll(list);
                adapter.notifyDataSetChanged();
                currentPage++;
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore(false);
            } else {
                if (isReset) {
                    productList.clear();
                    isReset = false;
                }
                productList.addAll(list);
                adapter.notifyDataSetChanged();
                isHasLoad = true;
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(true);
            }
        } else {
            // On a failed result code the list and paging state stay as they were, and both
            // indicators are stopped.
            ToastUtils.showShortToast(MainActivity.this, "获取产品列表失败");
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore(false);
        }

    }


    @Override
    public void onHomeFormOrderList(HomeFomOrderListBean bean) {

    }

    @Override
    public void onHomeProductList(HomeInfoBean bean) {

    }

    @Override
    public void onBannerList(ProductListBean bean) {
        if (bean.getResultCode().equals("1")) {
            // Only a successful banner response hides the no-network panel that showErrorTip
            // shows.
            rl_no_net.setVisibility(View.GONE);
            bannerList.clear();
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            bannerList.addAll(list);
            // Each banner response rebuilds images and then reconfigures and restarts the same
            // header Banner.
            addImage(list);
            initBanner();
        } else {
            ToastUtils.showShortToast(MainActivity.this, "获取产品列表失败");
        }

    }

    @Override
    public void onDicList(DicListBean bean) {
        if (bean.getResultCode().equals("1")) {
            List<DicListBean.DicListBaseBean> list = bean.getResultList();
            // Only the entries keyed mryf and jcyf are stored and others are ignored; if a key
            // repeats, its later value is the one stored last.
            for (DicListBean.DicListBaseBean baseBean : list) {
                if (baseBean.getKey().equals("mryf")) {
                    SPHelper.setMryf(baseBean.getValue());
                }
                if (baseBean.getKey().equals("jcyf")) {
                    SPHelper.setJcyf(baseBean.getValue());
                }
            }
        }
    }

    @Override
    public void onClassifyProductList(ProductListBean bean) {

    }

    private void addImage(List<ProductListBean.ProductBaseBean> list) {
        // Cleared first so a reload replaces the banner URLs instead of adding to them; each URL
        // is a fixed server base plus the item's CPZP value.
        images.clear();
        for (ProductListBean.ProductBaseBean baseBean : list) {
            images.add("http://b.shop.example:80/" + baseBean.getCPZP());
        }
    }

    private void initBanner() {

        banner = (Banner) headerView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                Intent intent = new Intent(MainActivity.this, GoodsDetailNewActivity.class);
                // position indexes bannerList, which holds the same items in the same order as
                // images. Unlike the URI path, the full bean is passed here and no dyxsy extra is
                // set.
                intent.putExtra("bean", bannerList.get(position));
                startActivity(intent);
            }
        });
        banner.start();


    }


    /**
     * Banner image loader: Glide loads each path, here a URL string from images, into the
     * ImageView that createImageView supplies.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path)
                    .into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);

            return imageView;
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

        // Shows the no-network panel, whose button runs reset and reloads the banner and
        // dictionary. Both indicators are stopped so they do not keep spinning after a failed
        // request.
        rl_no_net.setVisibility(View.VISIBLE);
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore(false);
    }

    public void skipToMessage(View view) {

        // Opens OrderListActivity. Without a stored user id it goes to login instead, as
        // SkipToCart does.
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(this, OrderListActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }

    }

    public void skipToPersonal(View view) {
        // Opens the personal screen with no login check.
        Intent intent = new Intent(this, PersonalInfoActivity.class);
        startActivity(intent);

    }

    //实现双击退出
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // A repeat count of 0 ignores auto-repeat from a held key. A press more than 2000 ms after
        // the last recorded one only shows a hint and records the time; a second press within 2000
        // ms finishes the screen and ends the process after 300 ms. mExitTime starts at 0, so the
        // first press always gets the hint.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        System.exit(0);
                    }
                }, 300);
            }
            // Consuming the key stops the default back handling from closing the screen on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
