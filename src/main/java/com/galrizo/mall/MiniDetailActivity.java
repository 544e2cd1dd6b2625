/*
 * Shows one article's detail screen from the list item passed in the launching Intent. The
 * presenter fetches the article detail, and onMiniArticleDetail fills the header views, the
 * collect and follow state, and a WebView with cleaned article HTML. Each finished WebView load
 * requests the comments, and onMiniArticleCommentList refills the shared commentList for both the
 * RecyclerView adapter and the rows inflated into layout_comment. Successful like, collect and
 * follow callbacks fetch the detail again, so selBaseBean and the views track the server state.
 * The share methods return early while selBaseBean is still null.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.MiniCommentListAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.MiniCommentListBean;
import com.galrizo.mall.bean.MiniDetailBean;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.contract.MiniArticleListContract;
import com.galrizo.mall.model.MiniArticleListModel;
import com.galrizo.mall.persenter.MiniArticleListPersenter;
import com.galrizo.mall.utils.BitmapUtils;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.FullyLinearLayoutManager;
import com.galrizo.mall.wxapi.OnResponseListener;
import com.galrizo.mall.wxapi.WXShare;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Whitelist;

public class MiniDetailActivity extends BaseActivity<MiniArticleListPersenter, MiniArticleListModel> implements MiniArticleListContract.View {

    /**
     * One list instance is shared with the adapter. It is cleared and refilled in place, so the
     * adapter only needs notifyDataSetChanged to see new data.
     */
    private List<MiniCommentListBean.MiniCommentBaseBean> commentList = new ArrayList<>();
    private MiniCommentListAdapter adapter;
    private RelativeLayout rl_share;
    private WXShare wxShare;
    private IWXAPI api;
    /**
     * Taken from the Intent extra "bean". Its ARTICLE_ID and ZZID key every presenter request made
     * from this screen.
     */
    private MiniListBean.MiniBaseBean bean;
    private TextView text_all_show, text_mini_title, text_original, text_author, text_title_desc, text_time;
    private Button btn_like;
    private ImageButton ibtn_dun;
    private DisplayImageOptions defaultDisplayImageOptions;
    private TextView text_zy, text_read_num, text_zan_num, text_title;
    /**
     * Holds the latest detail result with code "1" and is null before that. The share methods and
     * the collect and follow toasts read it.
     */
    private MiniDetailBean.MiniDetailBaseBean selBaseBean;
    private LinearLayout layout_comment;
    private TextView text_careing, text_collection;
    private ImageView img_collection, img_careing;
    private ImageView img_good_opt;
    private WebView mWebView;
    private RecyclerView recyclerview;

    public static final String ARTICAL_BASE_URL = "http://mall.example/share/#/article?id=";
    /**
     * Kept in step with rl_share's visibility, so the back key closes the share panel before it
     * leaves the screen.
     */
    private boolean isShareShown = false;  //分享界面是否展示
    private Tencent mTencent;
    private String addStr = "<base href=http://img.mall.example:80/>";

    /**
     * Receives QQ share results. Completion and error show a toast; cancel shows nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShortToast(MiniDetailActivity.this,"分享成功");
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShortToast(MiniDetailActivity.this,"分享失败");
        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // This handle is used only by tenc_share.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // Avatar options for addCommentItem: cached on disk but not in memory, with the default
        // header image shown while loading.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.mipmap.personal_default_header)
                .build();

        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        // The API is registered with the app id before WXShare wraps it; WXShare performs the
        // share_circle and share_wx shares.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        wxShare = new WXShare(this, api);
        // Each WXShare result is shown only as a toast. The share calls themselves start on
        // background threads.
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                ToastUtils.showShortToast(MiniDetailActivity.this, "分享成功");
            }

            @Override
            public void onCancel() {
                ToastUtils.showShortToast(MiniDetailActivity.this, "分享取消");
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShortToast(MiniDetailActivity.this, "分享失败");
            }
        });

        // Read before the views are set up, because the title and the later presenter calls depend
        // on it.
        bean = (MiniListBean.MiniBaseBean) getIntent().getSerializableExtra("bean");
        text_all_show = (TextView) findViewById(R.id.text_all_show);
        text_mini_title = (TextView) findViewById(R.id.text_mini_title);
        text_original = (TextView) findViewById(R.id.text_original);
        text_author = (TextView) findViewById(R.id.text_author);
        text_title_desc = (TextView) findViewById(R.id.text_title_desc);
        text_time = (TextView) findViewById(R.id.text_time);
        btn_like = (Button) findViewById(R.id.btn_like);
        ibtn_dun = (ImageButton) findViewById(R.id.ibtn_dun);
        text_zy = (TextView) findViewById(R.id.text_zy);
        img_collection = (ImageView) findViewById(R.id.img_collection);
        img_careing = (ImageView) findViewById(R.id.img_careing);
        text_collection = (TextView) findViewById(R.id.text_collection);
        text_careing = (TextView) findViewById(R.id.text_careing);
        text_read_num = (TextView) findViewById(R.id.text_read_num);
        text_zan_num = (TextView) findViewById(R.id.text_zan_num);
        img_good_opt = (ImageView) findViewById(R.id.img_good_opt);

        text_title = (TextView) findViewById(R.id.text_title);
        // An empty ZZ leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(bean.getZZ())) {
            text_title.setText(bean.getZZ());
        }

        btn_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user id means no login, so the login screen slides in from the
                // bottom instead of the tip screen.
                if (TextUtils.isEmpty(SPHelper.getSuserId())) {
                    Intent intent = new Intent(MiniDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
                } else {
                    Intent intent = new Intent(MiniDetailActivity.this, GiveMoneyActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                }
            }
        });
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8") ;
        // TEXT_AUTOSIZING exists only from API 19 (KITKAT), so older devices fall back to NORMAL.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }else {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        WebSettings webSettings = mWebView.getSettings();
        // A wide viewport plus overview mode scales the page to the screen width. JavaScript and
        // DOM storage are enabled for the article markup.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);

        //其他细节操作
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条
        // Returning true after loadUrl keeps every link tapped in the article inside this WebView
        // instead of handing it to another app.
        mWebView.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            // Runs after every page load, including links followed above and each detail reload,
            // so each load requests the comment list again.
            @Override
            public void onPageFinished(WebView view, String url) {
                mPresenter.mini_article_comment_list(bean.getARTICLE_ID());
            }

        });

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        setRecyclerView(recyclerview, commentList);
        //查询详情
        if (bean != null) {
            mPresenter.mini_article_detail(bean.getARTICLE_ID(), SPHelper.getSuserId());
        }
    }

    /**
     * The adapter wraps the given list directly, and nested scrolling is off for this list.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<MiniCommentListBean.MiniCommentBaseBean> findList) {
        recycler_view.setHasFixedSize(true);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new MiniCommentListAdapter(MiniDetailActivity.this, findList);
        recycler_view.setAdapter(adapter);
    }

    /**
     * 点击分享
     *
     * @param view
     */
    public void share(View view) {
        // The flag is set together with the panel so onKeyDown can hide the panel first.
        rl_share.setVisibility(View.VISIBLE);
        isShareShown = true;
    }

    /**
     * 分享朋友圈
     *
     * @param view
     */
    public void share_circle(View view) {
        // Needs a login and a loaded detail. The cover bitmap is downloaded on a new thread
        // because network I/O may not run on the main thread. It is fetched from the image host
        // plus ZYTP and passed with BT, ZY and ARTICLE_ID to WXShare.
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            if (selBaseBean == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapUtils.download("http://img.mall.example:80/"+selBaseBean.getZYTP());
                    wxShare.wx_mini_share_circle(selBaseBean.getBT(), selBaseBean.getZY(), selBaseBean.getARTICLE_ID(), bitmap);
                }
            }).start();

        } else {
            Intent intent = new Intent(MiniDetailActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回退键点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the panel open, back only hides it and consumes the key. Otherwise finish()
            // runs and the key still goes to super.
            if (isShareShown) {
                isShareShown = false;
                rl_share.setVisibility(View.GONE);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击消失
     *
     * @param view
     */
    public void share_dismiss(View view) {
        rl_share.setVisibility(View.GONE);
        isShareShown = false;
    }

    /**
     * 点击刷新
     *
     * @param view
     */
    public void share_refresh(View view) {
        // Only shows a toast; nothing is reloaded.
        ToastUtils.showShortToast(this, "刷新成功");
    }

    /**
     * 腾讯分享
     *
     * @param view
     */
    public void tenc_share(View view) {
        // Unlike the WeChat shares, this has no login check; it only needs a loaded detail.
        if (selBaseBean == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);// 设置分享的类型
        params.putString("title", selBaseBean.getBT());// 分享时显示的标题
        params.putString("summary", selBaseBean.getZY());// 分享时显示的摘要信息
        // The target link is ARTICAL_BASE_URL plus the article id; for example, id 42 gives the
        // share address ending in "?id=42".
        params.putString("targetUrl", ARTICAL_BASE_URL + selBaseBean.getARTICLE_ID());// 需要跳转的链接
        // Uses the same image host prefix plus ZYTP as the WeChat shares.
        params.putString("imageUrl", "http://img.mall.example:80/" + selBaseBean.getZYTP());// 分享显示的图片
        params.putString("appName", "商城");// 手Q客户端顶部返回按钮文字
        params.putInt("cflag", 0);// 分享额外选项

        mTencent.shareToQQ(this, params, new BaseUiListener());

    }

    /**
     * 点击分享
     *
     * @param view
     */
    public void share_wx(View view) {
        // Follows the same flow as share_circle, but sends through wx_mini_share instead of the
        // circle variant.
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            if (selBaseBean == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapUtils.download("http://img.mall.example:80/"+selBaseBean.getZYTP());
                    wxShare.wx_mini_share(selBaseBean.getBT(), selBaseBean.getZY(), selBaseBean.getARTICLE_ID(), bitmap);
                }
            }).start();

        } else {
            Intent intent = new Intent(MiniDetailActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }

    }

    public void back(View view) {
        // Calling onBackPressed directly skips onKeyDown, so an open share panel is not hidden
        // first.
        onBackPressed();
    }

    @Override
    public void onMiniArticleList(MiniListBean bean) {

    }


    @Override
    public void onMiniArticleDetail(MiniDetailBean bean) {
        // Only result code "1" counts as success. Any other code shows a failure toast and leaves
        // the earlier views as they were.
        if (bean.getResultCode().equals("1")) {
            MiniDetailBean.MiniDetailBaseBean baseBean = bean.getResult();
            selBaseBean = baseBean;
            //赋值文章收藏状态
            if (!TextUtils.isEmpty(baseBean.getIS_MEMORY())) {
                if (baseBean.getIS_MEMORY().equals("1")) {
                    text_collection.setText("已收藏");
                    text_collection.setTextColor(0xffd52377);
                    img_collection.setBackgroundResource(R.mipmap.mini_collection);
                } else {
                    text_collection.setText("收藏");
                    text_collection.setTextColor(0xff333333);
                    img_collection.setBackgroundResource(R.mipmap.mini_collection);
                }
            }
            //关注作家
            if (!TextUtils.isEmpty(baseBean.getIS_MEMORY_AUTHOR())) {
                if (baseBean.getIS_MEMORY_AUTHOR().equals("1")) {
                    text_careing.setText("已关注");
                    text_careing.setTextColor(0xfff30c36);
                    img_careing.setBackgroundResource(R.mipmap.careing_icon_sel);
                } else {
                    text_careing.setText("关注作家");
                    text_careing.setTextColor(0xff999999);
                    img_careing.setBackgroundResource(R.mipmap.careing_icon_unsel);
                }
            }
            text_mini_title.setText(baseBean.getBT());
            text_author.setText(baseBean.getZZ());
            // LX must not be null, since equals is called on it. "0" gets the orange badge; every
            // other value gets the grey outlined badge.
            if (baseBean.getLX().equals("0")) {
                text_original.setText("原创");
                text_original.setBackgroundResource(R.drawable.button_all_round_bg_orange);
                text_original.setTextColor(0xffffffff);
            } else {
                text_original.setText("文摘");
                text_original.setBackgroundResource(R.drawable.button_all_round_bg_grey_line_small);
                text_original.setTextColor(0xff999999);
            }

            text_zy.setText(baseBean.getZY());
            text_title_desc.setText(baseBean.getZZZC());
            text_time.setText(baseBean.getCJSJ());
            text_zan_num.setText(baseBean.getDZZS());
            text_read_num.setText(baseBean.getYDZS());

            // ISMSF "1" shows ibtn_dun, any other non-empty value hides it, and an empty value
            // leaves it unchanged.
            if (!TextUtils.isEmpty(baseBean.getISMSF())) {
                if (baseBean.getISMSF().equals("1")) {
                    ibtn_dun.setVisibility(View.VISIBLE);
                } else {
                    ibtn_dun.setVisibility(View.GONE);
                }
            }
            String newContent = getNewContent(baseBean.getWZNR());
            // Every successful detail reloads the WebView, including refreshes after like, collect
            // or follow. That fires onPageFinished and so another comment request.
            mWebView.loadDataWithBaseURL("about:blank", newContent, "text/html", "utf-8", null);

        } else {
            ToastUtils.showShortToast(this, "获取数据失败");
        }
    }

    /**
     * Wraps body markup in a page with a device-width viewport, user scaling off, 5px page padding
     * and a paragraph line height of 1.3.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style  type=\"text/css\">html{padding:5px;} body{} p{line-height:1.3;} </style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Jsoup's relaxed whitelist plus style on every tag decides what survives, and the Cleaner
     * output holds only the cleaned body. Image attributes are added after cleaning, so they
     * survive even when not whitelisted. Example: img with an https src and an onclick loses
     * onclick and gains max-width 100%, width 100% and height auto.
     */
    private String getNewContent(String htmltext){

        Document dirty = Jsoup.parse(htmltext);
        Document doc = new Cleaner(Whitelist.relaxed().addAttributes(":all", "style")).clean(dirty);
        Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("max-width","100%").attr("width","100%").attr("height","auto");
        }

        return doc.toString();
    }

    @Override
    public void onMiniArticleCommentList(MiniCommentListBean bean) {
        // Result codes "3" and "1" are both treated as success. The list is replaced, not appended
        // to, and getResultList must not be null because addAll would throw. An empty list shows
        // 暂无评论.
        if (bean.getResultCode().equals("3") || bean.getResultCode().equals("1")) {
            List<MiniCommentListBean.MiniCommentBaseBean> list = bean.getResultList();
            commentList.clear();
            commentList.addAll(list);
            // layout_comment is rebuilt from the refreshed list before the adapter is notified.
            addCommentItem();
            text_all_show.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // An empty list is still a success; only the label changes.
            if (list.size()==0){
                text_all_show.setText("暂无评论");
            }
            else{
                text_all_show.setText("已显示全部评论");
            }
        } else {
            ToastUtils.showShortToast(this, "获取数据失败");
        }
    }

    /**
     * Clears all earlier rows first, so repeated responses do not stack. It then inflates one row
     * per comment, in list order.
     */
    private void addCommentItem() {

        layout_comment.removeAllViews();
        for (int i = 0; i < commentList.size(); i++) {
            MiniCommentListBean.MiniCommentBaseBean bean =  commentList.get(i);
            View viewItem = LayoutInflater.from(this).inflate(R.layout.recycler_mini_comment_item,null);
            LinearLayout layout_reply = (LinearLayout) viewItem.findViewById(R.id.layout_reply);
            ImageView user_icon = (ImageView) viewItem.findViewById(R.id.user_icon);
            TextView  text_name = (TextView) viewItem.findViewById(R.id.text_name);
            TextView  text_comment_content = (TextView) viewItem.findViewById(R.id.text_comment_content);
            TextView  text_time = (TextView) viewItem.findViewById(R.id.text_time);
            TextView  text_comment_reply = (TextView) viewItem.findViewById(R.id.text_comment_reply);

            // The avatar URL is the image host prefix plus LYYH_IMG.
            ImageLoader.getInstance().displayImage("http://img.mall.example:80/" + bean.getLYYH_IMG(), user_icon, defaultDisplayImageOptions);
            text_name.setText(bean.getLYYH_NAME());
            text_comment_content.setText(bean.getLYNR());
            text_time.setText(bean.getGXSJ());
            // A null REPLY hides the reply block; otherwise the block shows the reply's LYNR.
            if (bean.getREPLY()!=null){
                layout_reply.setVisibility(View.VISIBLE);
                text_comment_reply.setText(bean.getREPLY().getLYNR());
            }else {
                layout_reply.setVisibility(View.GONE);
            }

            layout_comment.addView(viewItem);
        }
    }

    @Override
    public void onMiniArticleCommentAdd(BaseBean bean) {

    }


    @Override
    public void onMiniArticleLike(BaseBean bean) {
        // After a successful like, the count turns red and img_good_opt is disabled, so it cannot
        // be liked again from this screen. The detail is then fetched again to refresh the counts.
        if (bean.getResultCode().equals("1")) {
            ToastUtils.showShortToast(this, "已点赞");
            text_zan_num.setTextColor(0xffff0000);
            img_good_opt.setEnabled(false);
            img_good_opt.setBackgroundResource(R.mipmap.mini_zan_sel);
            //更新数据
            mPresenter.mini_article_detail(this.bean.getARTICLE_ID(), SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(this, "点赞失败");
        }
    }

    @Override
    public void onArticleCollectionOpt(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            // Reads IS_MEMORY from the detail as it stood before the toggle, so "0" means the
            // article has just been collected. selBaseBean must already be loaded. The fetch that
            // follows brings the new state.
            if (selBaseBean.getIS_MEMORY().equals("0")){
                ToastUtils.showShortToast(this, "已收藏该文章");
            }else{
                ToastUtils.showShortToast(this, "已取消收藏");
            }

            //更新数据
            mPresenter.mini_article_detail(this.bean.getARTICLE_ID(), SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(this, "收藏失败");
        }
    }

    @Override
    public void onActorCareingOpt(BaseBean bean) {
        if (bean.getResultCode().equals("1")) {
            // Same rule as the collect toast, using IS_MEMORY_AUTHOR from before the toggle. The
            // detail must already be loaded.
            if (selBaseBean.getIS_MEMORY_AUTHOR().equals("0")){
                ToastUtils.showShortToast(this, "已关注该作家");
            }else{
                ToastUtils.showShortToast(this, "已取消关注");
            }

            //更新数据
            mPresenter.mini_article_detail(this.bean.getARTICLE_ID(), SPHelper.getSuserId());
        } else {
            ToastUtils.showShortToast(this, "关注失败");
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

    }

    public void comment(View view) {
        Intent intent = new Intent(MiniDetailActivity.this, MiniCommentActivity.class);
        intent.putExtra("bean",bean);
        // Request code 100 goes with the article bean so the comment screen knows the article.
        startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code. The comment screen must return 100 for the
        // comment list to reload.
        if (resultCode==100){
            mPresenter.mini_article_comment_list(bean.getARTICLE_ID());
        }
    }

    public void collection(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())){
            // Sends a toggle request; the outcome and the refreshed detail arrive in
            // onArticleCollectionOpt.
            mPresenter.artical_collection_opt(SPHelper.getSuserId(),bean.getARTICLE_ID());
        }else{
            Intent intent = new Intent(MiniDetailActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }

    }

    public void careing(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            // The author id comes from the Intent bean's ZZID, not from the fetched detail. The
            // result arrives in onActorCareingOpt.
            mPresenter.actor_careing_opt(SPHelper.getSuserId(), bean.getZZID());
        }else {
            Intent intent = new Intent(MiniDetailActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }

    public void good_opt(View view){
        // No login check here. The result arrives in onMiniArticleLike.
        mPresenter.mini_article_like(bean.getARTICLE_ID());
    }

    public void look_more(View view){
        // Opens the article list for this author, passing ZZID as "zzid" and ZZ as "zzname".
        Intent intent = new Intent(MiniDetailActivity.this, MiniListActivity.class);
        intent.putExtra("zzid",bean.getZZID());
        intent.putExtra("zzname",bean.getZZ());
        startActivity(intent);
    }
}
