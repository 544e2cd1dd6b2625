/*
 * Shows a brand's profile page, opened with a serialized product detail under the "bean" extra.
 * initView reads that extra, sets the title, configures the WebView and asks the presenter for the
 * brand by its ID and the stored user ID. The presenter answers through onBrandInfo, which fills
 * the banner, text fields, follow state, logo and sanitized HTML description. Tapping follow calls
 * brand_careing_opt; onBrandCareingOpt reports the result and requests the brand again so the
 * screen shows the new state. brandBaseBean holds the last brand response and is shared between
 * the display and follow handlers.
 */
package com.galrizo.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.youth.banner.Banner;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.BrandBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.contract.BrandInfoContract;
import com.galrizo.mall.model.BrandInfoModel;
import com.galrizo.mall.persenter.BrandInfoPersenter;
import com.galrizo.mall.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class BrandInfoActivity extends BaseActivity<BrandInfoPersenter, BrandInfoModel> implements BrandInfoContract.View {

    /**
     * Product detail passed in by the caller; its brand ID drives every brand_info request,
     * including the refresh after a follow toggle.
     */
    private ProductDetailBean.ProductDetailBaseBean baseBean;
    private ImageView careing_icon;
    private TextView text_careing, text_title;
    private ImageView image_brand;
    private TextView brand_name, brand_country, brand_starter, brand_time, brand_sell, brand_web;
    private WebView mWebView;
    private BrandBean.BrandBaseBean brandBaseBean;

    private Banner banner;
    /**
     * Absolute banner image URLs, rebuilt on each brand response and read by the banner in
     * initBanner.
     */
    private List<String> images = new ArrayList<>();
    private DisplayImageOptions defaultDisplayImageOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {

        // Logo images are cached on disk but not in memory, and show a placeholder until loaded.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder().
                bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).cacheInMemory(false).showImageOnLoading(R.mipmap.img_default_new).build();

        baseBean = (ProductDetailBean.ProductDetailBaseBean) getIntent().getSerializableExtra("bean");
        careing_icon = findViewById(R.id.careing_icon);
        text_careing = findViewById(R.id.text_careing);
        text_title = findViewById(R.id.text_title);
        text_title.setText(baseBean.getCPPP());

        image_brand = findViewById(R.id.image_brand);
        brand_name = findViewById(R.id.brand_name);
        brand_country = findViewById(R.id.brand_country);
        brand_starter = findViewById(R.id.brand_starter);
        brand_time = findViewById(R.id.brand_time);
        brand_sell = findViewById(R.id.brand_sell);
        brand_web = findViewById(R.id.brand_web);

        mWebView = findViewById(R.id.webview);

        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // TEXT_AUTOSIZING exists only from API 19, so older devices fall back to NORMAL layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        WebSettings webSettings = mWebView.getSettings();

        // A wide viewport with overview mode fits the page width to the screen when it first
        // loads.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);   //支持缩放

        mWebView.requestFocusFromTouch();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each clicked link in this same view and returning true keeps navigation
                // inside the WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        // Starts the asynchronous fetch; all brand views are filled later in onBrandInfo.
        mPresenter.brand_info(baseBean.getBRAND_INFO_ID(), SPHelper.getSuserId());

    }

    //广告图
    private void initBanner() {
        this.banner = findViewById(R.id.banner);

        float scale = 0.564F; //调整图片比例！

        this.banner.getLayoutParams().width = LoadingActivity.screenWidth;
        // Height follows screen width at a fixed ratio. For example, a 1080-pixel-wide screen
        // gives a 1080 x 609 banner (1080 * 0.564 = 609.12, truncated by the cast).
        this.banner.getLayoutParams().height = (int) ((float) LoadingActivity.screenWidth * scale);

        this.banner.setImageLoader(new GlideImageLoader());
        this.banner.setImages(images);
        this.banner.start();
    }

    /**
     * Adapter that lets the banner load each path, here a URL string, through Glide into a plain
     * ImageView.
     */
    public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            return imageView;
        }
    }



    /**
     * The loading and error callbacks from the contract are empty, so this screen shows nothing
     * for them.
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


    /**
     * Prepended to the description HTML so relative image and link paths resolve against the shop
     * host, since the page itself is loaded with about:blank as its base URL.
     */
    private String addStr = "<base href=http://b.shop.example:80/>";

    @Override
    public void onBrandInfo(BrandBean bean) {
        // Only result code "1" is handled; any other response leaves the screen as it was.
        if (bean.getResultCode().equals("1")) {
            BrandBean.BrandBaseBean baseBean = bean.getResult();
            this.brandBaseBean = baseBean;
            if (baseBean != null) {
                List<BrandBean.ImageBean> bannerList = baseBean.getSCROLL_IMG();
                // Clearing first keeps repeated responses, such as the refresh after a follow
                // toggle, from duplicating slides. Entries with an empty path are skipped, and the
                // banner is only built when the server sent at least one image entry.
                images.clear();
                if (bannerList != null && bannerList.size() > 0) {
                    for (BrandBean.ImageBean imageBean : bannerList) {
                        if (!TextUtils.isEmpty(imageBean.getPATH())) {
                            images.add("http://b.shop.example:80/" + imageBean.getPATH());
                        }
                    }
                    initBanner();
                }


                // Each text field is set only when its value is non-empty, so an empty value keeps
                // the layout's text or the text from an earlier response.
                if (!TextUtils.isEmpty(baseBean.getCH_NAME())) {
                    brand_name.setText(baseBean.getCH_NAME());
                }

                if (!TextUtils.isEmpty(baseBean.getNATIONALITY())) {
                    brand_country.setText(baseBean.getNATIONALITY());
                }

                if (!TextUtils.isEmpty(baseBean.getFOUNDER())) {
                    brand_starter.setText(baseBean.getFOUNDER());
                }

                if (!TextUtils.isEmpty(baseBean.getREGTIME())) {
                    brand_time.setText(baseBean.getREGTIME());
                }

                if (!TextUtils.isEmpty(baseBean.getSCOPE())) {
                    brand_sell.setText(baseBean.getSCOPE());
                }

                if (!TextUtils.isEmpty(baseBean.getWEBSITE())) {
                    brand_web.setText(baseBean.getWEBSITE());
                }
                // An IS_MEMORY of "1" means the user follows the brand. Any other non-empty value
                // shows the unfollowed icon, label and grey text, and an empty value leaves the
                // icon and label unchanged.
                if (!TextUtils.isEmpty(baseBean.getIS_MEMORY())) {
                    if (baseBean.getIS_MEMORY().equals("1")) {//已关注
                        careing_icon.setBackgroundResource(R.mipmap.careing_icon_sel);
                        text_careing.setText("已关注");
                        text_careing.setTextColor(0xFFF30C36);
                    } else {//未关注
                        careing_icon.setBackgroundResource(R.mipmap.careing_icon_unsel);
                        text_careing.setText("关注");
                        text_careing.setTextColor(0xFF666666);
                    }
                }

                // The sanitized description follows the base tag and is rendered as UTF-8 HTML.
                mWebView.loadDataWithBaseURL("about:blank", addStr + getNewContent(baseBean.getCONTENT()), "text/html", "utf-8", null);
                // The logo path is relative, so the shop host is prepended before loading.
                if (baseBean.getLOGO() != null)
                    ImageLoader.getInstance().displayImage("http://b.shop.example:80/" + baseBean.getLOGO().getPATH(), image_brand, defaultDisplayImageOptions);
            }
        }
    }

    /**
     * Sanitizes server HTML with Jsoup's relaxed whitelist, keeping relative links and also
     * allowing style, class and align on every tag. It then sets every img to width 100% and
     * height auto so pictures scale to the WebView width. It returns the whole re-parsed document,
     * including its html and body wrappers.
     */
    private String getNewContent(String htmltext) {

        Whitelist whitelist = Whitelist.relaxed()
                .preserveRelativeLinks(true)
                .addAttributes(":all", "style", "class", "align");
        String body = Jsoup.clean(htmltext, "http://b.shop.example:80/", whitelist);

        Document doc = Jsoup.parse(body);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {

            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }


    public void careing(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            if (brandBaseBean == null) {
                return;
            }
            // brandBaseBean is only set by onBrandInfo; until a brand response arrives the tap
            // does nothing. Without a user ID the login screen opens instead.
            mPresenter.brand_careing_opt(SPHelper.getSuserId(), brandBaseBean.getBRAND_INFO_ID());
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }

    @Override
    public void onBrandCareingOpt(BaseBean bean) {
        // The toast reads IS_MEMORY from the response shown before the toggle: "0" meant the brand
        // was not followed, so success means it is now followed. The brand is then fetched again
        // so onBrandInfo redraws the follow state.
        if (bean.getResultCode().equals("1")) {
            if (!TextUtils.isEmpty(brandBaseBean.getIS_MEMORY())) {
                if (brandBaseBean.getIS_MEMORY().equals("0")) {
                    ToastUtils.showShortToast(this, "已关注该品牌");
                } else {
                    ToastUtils.showShortToast(this, "已取消关注");
                }
            }
            //刷新品牌信息
            mPresenter.brand_info(baseBean.getBRAND_INFO_ID(), SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(this, "关注品牌失败");
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and closes the screen the same way the
     * system back key does.
     */
    public void back(View view) {
        onBackPressed();
    }

}
