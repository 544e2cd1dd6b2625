/*
 * Home screen of the shop: a paged two-column product grid inside a pull-to-refresh container,
 * under a header with a banner carousel, up to four order-form images and three shortcut images.
 * initView wires the views and fires four presenter requests: the first product page, the banner
 * list, the dictionary list and the order-form list for the stored user id. The presenter answers
 * through the contract's on* callbacks, which fill the lists and header views. Paging state
 * (currentPage, isHasLoad, isReset) is shared by reset(), the load-more listener and
 * onProductList; reset() sets isReset so the next product response replaces the grid instead of
 * appending to it. Errors show a no-network panel whose retry button runs reset() again and
 * repeats the banner and dictionary requests.
 */
package com.galrizo.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.utils.LogUtils;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.galrizo.mall.AdvancedAreaActivity;
import com.galrizo.mall.CartActivity;
import com.galrizo.mall.ClassifyActivity;
import com.galrizo.mall.DesignersActivity;
import com.galrizo.mall.GoodsArticalSearchActivity;
import com.galrizo.mall.GoodsDetailNewActivity;
import com.galrizo.mall.LoginActivity;
import com.galrizo.mall.OrderFormLoadingActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.VipAreaActivity;
import com.galrizo.mall.adapter.SimpleAdapter;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.ProductListContract;
import com.galrizo.mall.model.ProductListModel;
import com.galrizo.mall.persenter.ProductListPersenter;
import com.galrizo.mall.utils.DensityUtil;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.utils.UIResize;
import com.galrizo.mall.widget.CustomGifHeader;
import com.galrizo.mall.widget.FooterView;
import com.galrizo.mall.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<ProductListPersenter, ProductListModel> implements ProductListContract.View, View.OnClickListener {


    private RecyclerView recyclerview;
    private XRefreshView xRefreshView;
    /**
     * Banner image URLs, rebuilt by addImage in the same order as bannerList, so one banner
     * position indexes both lists.
     */
    private List<String> images = new ArrayList<>();


    private TranslateAnimation anim_in;
    private TranslateAnimation anim_out;
    private SimpleAdapter adapter;
    private DisplayImageOptions defaultDisplayImageOptions;


    /**
     * Next page number to request; starts at 1, grows only when a full page of 10 arrives, and
     * goes back to 1 in reset().
     */
    private int currentPage = 1;
    /**
     * Set once a short page or result code "3" arrives; from then on load-more shows a toast
     * instead of sending a request, until reset() clears it.
     */
    private boolean isHasLoad = false;
    /**
     * Flipped by the scroll listener: false after a significant downward scroll, true after a
     * significant upward one.
     */
    private boolean isShown = true;
    /**
     * Set by reset() so that the next product response clears productList before adding its items;
     * that response clears the flag again.
     */
    private boolean isReset = false;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ProductListBean.ProductBaseBean> productList = new ArrayList<>();

    /**
     * Products behind the banner slides; a banner click sends the entry at the clicked position as
     * the "bean" extra.
     */
    private List<ProductListBean.ProductBaseBean> bannerList = new ArrayList<>();
    private Button btn_refresh;


    private Banner banner;
    private View headerView;
    private RelativeLayout rl_search;
    private RelativeLayout rl_classify;
    private ImageView image_order_form;
    private ImageView image_order_form2;
    private ImageView image_order_form3;
    private ImageView image_order_form4;
    private RelativeLayout rl_banner;
    private ImageView image_no_net;
    private LinearLayout rl_no_net;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    /**
     * Binds this fragment as the view and mModel as the model, so presenter responses come back
     * through the on* callbacks below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Images are cached on disk but not in memory and decoded as ARGB_8888; resource id 0 for
        // loading means no placeholder is shown.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(0)
                .build();
        hasViewInited = true;
        xRefreshView = (XRefreshView) rootView.findViewById(R.id.xrefreshview);
        xRefreshView.setPullLoadEnable(true);


        rl_no_net = rootView.findViewById(R.id.rl_no_net);
        image_no_net = rootView.findViewById(R.id.image_no_net);
        UIResize.setLinearResizeUINew3(image_no_net,128,128);
        btn_refresh = rootView.findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts paging at page 1 and repeats the banner and dictionary requests;
                // the order-form request is not repeated here.
                reset();
                mPresenter.get_banner_list("", "");
                mPresenter.dic_list("912053e22050466390168058a75b5ebe");
            }
        });
        rl_search = (RelativeLayout) rootView.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);

        rl_classify = (RelativeLayout) rootView.findViewById(R.id.rl_classify);
        rl_classify.setOnClickListener(this);

        ImageButton ibtn_msg_icon = (ImageButton) rootView.findViewById(R.id.ibtn_msg_icon);
        ImageButton ibtn_personal_icon = (ImageButton) rootView.findViewById(R.id.ibtn_personal_icon);
        UIResize.setRelativeResizeUINew3(ibtn_msg_icon,40,40);
        UIResize.setRelativeResizeUINew3(ibtn_personal_icon,40,40);

        // Two-column grid; the header added below spans the top of the list, so banner and
        // order-form views are looked up in headerView, not rootView.
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new SimpleAdapter(getActivity(), productList);
        // The adapter inflates bannerview2 as its header and returns it; every later header lookup
        // depends on this returned view.
        headerView = adapter.setHeaderView(R.layout.bannerview2, recyclerview);
        image_order_form = (ImageView) headerView.findViewById(R.id.image_order_form);
        image_order_form2 = (ImageView) headerView.findViewById(R.id.image_order_form2);
        image_order_form3 = (ImageView) headerView.findViewById(R.id.image_order_form3);
        image_order_form4 = (ImageView) headerView.findViewById(R.id.image_order_form4);
        rl_banner = (RelativeLayout) headerView.findViewById(R.id.rl_banner);
        ImageView pic_speical_1 = (ImageView) headerView.findViewById(R.id.pic_speical_1);

        pic_speical_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DesignersActivity.class);
                startActivity(intent);
            }
        });
        headerView.findViewById(R.id.pic_speical_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AdvancedAreaActivity.class));
            }
        });
        headerView.findViewById(R.id.pic_speical_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipAreaActivity.class));
            }
        });
        // Custom header and footers replace the library defaults; auto load-more fires onLoadMore
        // when the list reaches its end.
        CustomGifHeader header = new CustomGifHeader(getActivity());
        xRefreshView.setCustomHeaderView(header);
        recyclerview.setAdapter(adapter);
        xRefreshView.setAutoLoadMore(true);

        xRefreshView.setPinnedTime(0);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        xRefreshView.setCustomFooterView(new FooterView(getActivity()));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh waits 1000 ms before reset(); the header is stopped later by
                // onProductList or showErrorTip, not here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // A delay of 0 still posts the work to the next pass of the main thread's message
                // loop instead of running it inside the callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {


                        // Once isHasLoad is set no further page is requested, so a pull at the end
                        // only shows a toast.
                        if (isHasLoad) {
                            ToastUtils.showShortToast(getActivity(), "\u6570\u636e\u5df2\u5168\u90e8\u52a0\u8f7d");
                        } else {
                            mPresenter.get_product_list("", "", String.valueOf(currentPage));
                        }
                    }
                }, 0);
            }
        });
        // The four startup requests are independent; their responses can arrive in any order and
        // each updates its own views.
        mPresenter.get_product_list("", "", String.valueOf(currentPage));
        mPresenter.get_banner_list("", "");
        mPresenter.dic_list("912053e22050466390168058a75b5ebe");
        mPresenter.home_form_order_list(SPHelper.getSuserId());
        anim_in = moveToViewLocation();
        anim_out = moveToViewRight();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the latest scroll state (0 idle, 1 dragging, 2 settling) and is compared with
            // dy in pixels, so while dragging any dy above 1 counts as significant.
            private int mScrollThreshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollThreshold = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: state 2 (settling) and dy of 5 gives a significant downward scroll,
                // which sets isShown to false if it was true.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        if (isShown) {
                            isShown = !isShown;
                        }
                    } else {
                        if (!isShown) {
                            isShown = !isShown;
                        }
                    }
                }

                // Scroll offset as a share of one third of the screen height: with a 1920 px
                // screen the divisor is 640, so y of 320 gives alpha 0.5.
                float height = getResources().getDisplayMetrics().heightPixels;
                float y = getScollYDistance(recyclerView);
                LogUtils.loge("y=", y);
                float alpha = y / (height / 3);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Estimates the scrolled distance by assuming every item above the first visible one has that
     * item's height. Example: first visible position 3, height 200, top -50 gives 3*200+50 = 650.
     * Requires a LinearLayoutManager (or subclass) and at least one visible child, since the cast
     * and getHeight are not guarded.
     */
    private int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Slides the view from its place out to the right.
     */
    private TranslateAnimation moveToViewRight() {
        // X goes from 0 to 1.0 of the view's own width and Y stays at 0; fillAfter keeps the view
        // at the end position after the 500 ms run.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    /**
     * Slides the view in from the right back to its place.
     */
    private TranslateAnimation moveToViewLocation() {
        // X goes from 1.0 of the view's own width back to 0; fillAfter holds the final frame once
        // the 500 ms run ends.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }


    /**
     * Restarts paging: page 1 is requested with isReset set, so onProductList swaps the whole list
     * instead of appending to it.
     */
    private void reset() {
        isReset = true;
        isHasLoad = false;
        currentPage = 1;
        mPresenter.get_product_list("", "", String.valueOf(currentPage));

        // Reopens the footer after an earlier setLoadComplete(true), so load-more can fire again
        // for the new paging run.
        xRefreshView.setLoadComplete(false);
        xRefreshView.stopLoadMore(false);
    }

    /**
     * On API 21 and later, lets content draw under a transparent status and navigation bar.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getActivity().getWindow();
            // The translucent flags must be cleared, otherwise the platform ignores the bar colors
            // set below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * A non-empty stored user id opens the cart; an empty one opens login with a bottom slide
     * transition.
     */
    private void SkipToCart() {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            Intent intent = new Intent(getActivity(), CartActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_bottom_in2,
                    R.anim.push_bottom_out2);
        }
    }



    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * The message is not shown; the no-network panel appears and both header and footer stop. Only
     * a successful banner response hides the panel again.
     */
    @Override
    public void showErrorTip(String msg) {
        rl_no_net.setVisibility(View.VISIBLE);
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore(false);
    }

    /**
     * Within this class this listener is attached only to rl_search and rl_classify; the other
     * cases run only if the same listener is attached to those ids elsewhere.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_cart:
                SkipToCart();
                break;
            // These cases open the order-form screen with no "bean" extra, unlike the listeners
            // set in onHomeFormOrderList, which pass the matching entry.
            case R.id.image_order_form:
                Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                startActivity(intent);
                break;
            case R.id.image_order_form2:
                Intent intent2 = new Intent(getActivity(), OrderFormLoadingActivity.class);
                startActivity(intent2);
                break;
            case R.id.image_order_form3:
                Intent intent3 = new Intent(getActivity(), OrderFormLoadingActivity.class);
                startActivity(intent3);
                break;
            case R.id.image_order_form4:
                Intent intent4 = new Intent(getActivity(), OrderFormLoadingActivity.class);
                startActivity(intent4);
                break;

            case R.id.rl_classify:
                Intent intent_classifys = new Intent(getActivity(), ClassifyActivity.class);
                startActivity(intent_classifys);
                break;
            case R.id.rl_search:
                Intent intent_search = new Intent(getActivity(), GoodsArticalSearchActivity.class);
                startActivity(intent_search);
                break;
            default:
                break;
        }

    }

    @Override
    public void onProductList(ProductListBean bean) {
        // Result code "1" with exactly 10 items continues paging, "1" with any other size and "3"
        // both end paging, and any other code marks loading complete; the refresh header is stopped
        // first for every code. The result code is dereferenced directly, so a response must
        // always carry one.
        xRefreshView.stopRefresh();
        if (bean.getResultCode().equals("1")) {
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            // a full page of 10 means more pages may follow
            if (list.size() == 10) {
                // Example: after reset(), a full page 1 replaces the grid, then currentPage
                // becomes 2 for the next load-more.
                if (isReset) {
                    productList.clear();
                    isReset = false;
                }
                productList.addAll(list);
                adapter.notifyDataSetChanged();
                // Only a full page advances the page number, so a short page ends paging without
                // moving it.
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
                // A short page is treated as the last one: its items are kept and further
                // load-more is blocked.
                isHasLoad = true;
                xRefreshView.setLoadComplete(true);
            }
        } else if (bean.getResultCode().equals("3")) {
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            if (isReset) {
                productList.clear();
                isReset = false;
            }
            productList.addAll(list);
            adapter.notifyDataSetChanged();
            isHasLoad = true;
            xRefreshView.setLoadComplete(true);
        } else {
            // Other codes leave productList, currentPage and isReset unchanged, so a pending reset
            // still replaces the list on the next success.
            xRefreshView.setLoadComplete(true);
        }
    }

    /**
     * Code "1" hides the no-network panel, replaces bannerList and the image URLs, then rebuilds
     * the carousel; any other code only shows a toast.
     */
    @Override
    public void onBannerList(ProductListBean bean) {
        if (bean.getResultCode().equals("1")) {
            rl_no_net.setVisibility(View.GONE);
            bannerList.clear();
            List<ProductListBean.ProductBaseBean> list = bean.getResultList();
            bannerList.addAll(list);
            // addImage must run before initBanner, since initBanner hands the images list to the
            // banner.
            addImage(list);
            initBanner();
        } else {
            ToastUtils.showShortToast(getActivity(), "\u83b7\u53d6\u5e7f\u544a\u4f4d\u4ea7\u54c1\u5217\u8868\u5931\u8d25");
        }
    }

    /**
     * Stores the values of two known keys in SPHelper and ignores all other keys; if a key
     * repeats, the later value wins. The list is iterated without a null check.
     */
    @Override
    public void onDicList(DicListBean bean) {
        if (bean.getResultCode().equals("1")) {
            List<DicListBean.DicListBaseBean> list = bean.getResultList();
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

    /**
     * Code "1" with 1 to 4 entries shows that many order-form images, loads each from the image
     * host plus its BPIC and attaches a click that passes the matching entry. A null or empty list
     * hides all four images and sets the header to 200 dp; more than 4 entries or any other code
     * leaves the views unchanged.
     */
    @Override
    public void onHomeFormOrderList(HomeFomOrderListBean bean) {
        if (bean.getResultCode().equals("1")) {
            if (bean.getResultList() != null && bean.getResultList().size() > 0) {
                List<HomeFomOrderListBean.HomeFomOrderBaseBean> list = bean.getResultList();
                if (bean.getResultList().size() == 1) {
                    image_order_form.setVisibility(View.VISIBLE);
                    image_order_form2.setVisibility(View.GONE);
                    image_order_form3.setVisibility(View.GONE);
                    image_order_form4.setVisibility(View.GONE);
                    // The header height grows 155 dp per extra image: 355 for one, 510 for two,
                    // 665 for three, 820 for four.
                    rl_banner.getLayoutParams().height =  DensityUtil.dip2px(getActivity(), 355);
                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(0).getBPIC(), image_order_form, defaultDisplayImageOptions);
                    // Each listener captures list and passes its entry as the "bean" extra.
                    image_order_form.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(0));
                            startActivity(intent);
                        }
                    });
                } else if (bean.getResultList().size() == 2) {
                    image_order_form.setVisibility(View.VISIBLE);
                    image_order_form2.setVisibility(View.VISIBLE);
                    image_order_form3.setVisibility(View.GONE);
                    image_order_form4.setVisibility(View.GONE);
                    rl_banner.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 510);

                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(0).getBPIC(), image_order_form, defaultDisplayImageOptions);
                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(1).getBPIC(), image_order_form2, defaultDisplayImageOptions);
                    image_order_form.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(0));
                            startActivity(intent);
                        }
                    });
                    image_order_form2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(1));
                            startActivity(intent);
                        }
                    });
                } else if (bean.getResultList().size() == 3) {
                    image_order_form.setVisibility(View.VISIBLE);
                    image_order_form2.setVisibility(View.VISIBLE);
                    image_order_form3.setVisibility(View.VISIBLE);
                    image_order_form4.setVisibility(View.GONE);
                    rl_banner.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 665);
                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(0).getBPIC(), image_order_form, defaultDisplayImageOptions);
                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(1).getBPIC(), image_order_form2, defaultDisplayImageOptions);
                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(2).getBPIC(), image_order_form3, defaultDisplayImageOptions);
                    image_order_form.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(0));
                            startActivity(intent);
                        }
                    });
                    image_order_form2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(1));
                            startActivity(intent);
                        }
                    });
                    image_order_form3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(2));
                            startActivity(intent);
                        }
                    });
                } else if (bean.getResultList().size() == 4) {
                    image_order_form.setVisibility(View.VISIBLE);
                    image_order_form2.setVisibility(View.VISIBLE);
                    image_order_form3.setVisibility(View.VISIBLE);
                    image_order_form4.setVisibility(View.VISIBLE);
                    rl_banner.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 820);

                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(0).getBPIC(), image_order_form, defaultDisplayImageOptions);
                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(1).getBPIC(), image_order_form2, defaultDisplayImageOptions);
                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(2).getBPIC(), image_order_form3, defaultDisplayImageOptions);
                    ImageLoader.getInstance().displayImage("http://img.mall.example:80/" +
                            list.get(3).getBPIC(), image_order_form4, defaultDisplayImageOptions);
                    image_order_form.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(0));
                            startActivity(intent);
                        }
                    });
                    image_order_form2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(1));
                            startActivity(intent);
                        }
                    });
                    image_order_form3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(2));
                            startActivity(intent);
                        }
                    });
                    image_order_form4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderFormLoadingActivity.class);
                            intent.putExtra("bean", list.get(3));
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // With no order forms the header keeps only the banner and shortcut area at 200
                // dp.
                image_order_form.setVisibility(View.GONE);
                image_order_form2.setVisibility(View.GONE);
                image_order_form3.setVisibility(View.GONE);
                image_order_form4.setVisibility(View.GONE);
                rl_banner.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 200);
            }
        }
    }

    @Override
    public void onHomeProductList(HomeInfoBean bean) {

    }

    // fills the banner image URLs from the product pictures
    private void addImage(List<ProductListBean.ProductBaseBean> list) {
        images.clear();

        for (ProductListBean.ProductBaseBean baseBean : list) {
            // One URL per product, built from the image host and its CPZP value, in list order.
            images.add("http://img.mall.example:80/" + baseBean.getCPZP());
        }
    }

    /**
     * Runs after each successful banner response and reconfigures the same header Banner with the
     * current images and click handler, then starts it.
     */
    private void initBanner() {
        banner = (Banner) headerView.findViewById(R.id.banner);

        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailNewActivity.class);
                // The position matches bannerList because images and bannerList are filled from
                // the same response list in the same order.
                intent.putExtra("bean", bannerList.get(position));
                startActivity(intent);
            }
        });
        banner.start();
    }

    // loads banner images through Universal Image Loader
    public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Paths are the URL strings from images; they load with the same display options as
            // the order-form images.
            ImageLoader.getInstance().displayImage((String) path, imageView,defaultDisplayImageOptions);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            return imageView;
        }
    }

}
