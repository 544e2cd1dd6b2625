/*
 * Shows one designer's profile page, with an HTML introduction, follow and like actions, a comment
 * list and sharing to WeChat and QQ. The designer passed in the "designerBean" intent extra only
 * seeds the first request. initView asks the presenter for full info, onGetDesignerInfo replaces
 * designerBean with the server copy, and setDesignerInfo loads its HTML into the WebView. Comments
 * are requested only once that page finishes loading, and onDesignerComments then fills both the
 * inflated comment rows and the RecyclerView. A successful follow or like, or a result from the
 * comment screen, fetches the info again, which reloads the page and so refreshes the comments
 * too.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.galrizo.mall.adapter.DesignerCommentListAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.DesignerCommentListBean;
import com.galrizo.mall.bean.DesignerInfoBean;
import com.galrizo.mall.bean.DesignerListBean;
import com.galrizo.mall.contract.DesignerListContract;
import com.galrizo.mall.model.DesignerListModel;
import com.galrizo.mall.persenter.DesignerListPersenter;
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
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * desc: 设计师详情页
 */

public class DesignerDetailActivity extends BaseActivity<DesignerListPersenter, DesignerListModel> implements DesignerListContract.View {
    /**
     * Link prefix for QQ sharing; the designer ID is appended to it to form the target URL.
     */
    public static final String DESIGNER_BASE_URL = "http://mall.example/share/#/designer?id=";

    private Tencent mTencent;
    private DisplayImageOptions defaultDisplayImageOptions;
    private LinearLayout layout_comment;
    private ImageView img_good_opt, img_collection, img_careing;
    private RelativeLayout rl_share;
    private WXShare wxShare;
    private IWXAPI api;

    private RecyclerView recyclerview;
    private DesignerCommentListAdapter adapter;
    private LinearLayout layout_info;
    private TextView text_all_show;
    private TextView text_title, text_collection, text_careing, text_read_num, text_zan_num;
    private Button btn_like;
    private WebView mWebView;

    /**
     * Starts as the intent extra and is replaced by each successful info response. Every request,
     * share and the comment screen read the ID and fields from it, so it must be non-null from
     * initView on.
     */
    private DesignerInfoBean.DesignerInfoBaseBean designerBean;
    /**
     * One list instance shared with the RecyclerView adapter. It is cleared and refilled in place
     * rather than reassigned, so the adapter keeps seeing the current data.
     */
    private List<DesignerCommentListBean.DesignerCommentBaseBean> commentList = new ArrayList<>();

    /**
     * Mirrors whether rl_share is visible, so the back key can close the share panel before
     * leaving the page.
     */
    private boolean isShareShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_designer_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // QQ SDK handle used only by tenc_share.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // Avatar options for comment rows: disk cache only, with the default header shown while an
        // image loads.
        defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisk(true)
                .cacheInMemory(false).showImageOnLoading(R.mipmap.personal_default_header)
                .build();
        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        // The WeChat API is registered with its app ID before WXShare wraps it. The listener below
        // only turns share outcomes into toasts.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        wxShare = new WXShare(this, api);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                ToastUtils.showShortToast(DesignerDetailActivity.this, "分享成功");
            }

            @Override
            public void onCancel() {
                ToastUtils.showShortToast(DesignerDetailActivity.this, "分享取消");
            }

            @Override
            public void onFail(String reason) {
                ToastUtils.showShortToast(DesignerDetailActivity.this, "分享失败");
            }
        });
        // Serializable designer handed over by the caller, for example DesignerIntroActivity. Only
        // its ID is needed for the info request at the end of this method.
        designerBean = (DesignerInfoBean.DesignerInfoBaseBean) getIntent().getSerializableExtra("designerBean");
        layout_info = (LinearLayout) findViewById(R.id.layout_info);
        text_all_show = (TextView) findViewById(R.id.text_all_show);
        btn_like = (Button) findViewById(R.id.btn_like);
        img_collection = (ImageView) findViewById(R.id.img_collection);
        img_careing = (ImageView) findViewById(R.id.img_careing);
        text_collection = (TextView) findViewById(R.id.text_collection);
        text_careing = (TextView) findViewById(R.id.text_careing);
        text_read_num = (TextView) findViewById(R.id.text_read_num);
        text_zan_num = (TextView) findViewById(R.id.text_zan_num);
        img_good_opt = (ImageView) findViewById(R.id.img_good_opt);
        text_title = (TextView) findViewById(R.id.text_title);
        btn_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a stored user ID, so without one the login screen opens instead.
                // Otherwise the result arrives in onDesignerCare.
                if (TextUtils.isEmpty(SPHelper.getSuserId())) {
                    Intent intent = new Intent(DesignerDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
                } else {
                    mPresenter.designer_care(SPHelper.getSuserId(), designerBean.getDESIGNER_ID());
                }
            }
        });
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Text autosizing is only available from KitKat on; older devices keep the normal layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);// 可用JS
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); // 扩大比例的缩放
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);// 滚动条覆盖在内容上
        // This client keeps link clicks inside this WebView and starts the comment loading once a
        // page is done.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前的webview中跳转到新的url
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every load, including the reloads from setDesignerInfo after a follow,
                // like or comment, so the comments are fetched again each time.
                layout_info.setVisibility(View.VISIBLE);
                mPresenter.designer_comments(designerBean.getDESIGNER_ID(), "2");
            }
        });
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Binds the shared commentList once; later updates only notify the adapter.
        setRecyclerView(recyclerview, commentList);
        // Last step of setup: the response fills the views and starts the HTML load, which in turn
        // leads to the comment request.
        mPresenter.get_designer_info(SPHelper.getSuserId(), designerBean.getDESIGNER_ID());
    }

    /**
     * Nested scrolling is turned off, so the list does not scroll on its own inside the page. The
     * adapter keeps a reference to the list it is given.
     */
    private void setRecyclerView(RecyclerView recycler_view, List<DesignerCommentListBean.DesignerCommentBaseBean> findList) {
        recycler_view.setHasFixedSize(true);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setNestedScrollingEnabled(false);
        //给recyclerView绑定适配器
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new DesignerCommentListAdapter(this, findList);
        recycler_view.setAdapter(adapter);

    }


    /**
     * Opens the share panel. share_dismiss and the back key close it, and each path keeps
     * isShareShown in step with the panel's visibility.
     */
    public void share(View view) {
        rl_share.setVisibility(View.VISIBLE);
        isShareShown = true;
    }

    /**
     * Only for logged-in users. The avatar download is a network call, so it runs on a new thread,
     * and the bitmap then goes with name, DD text and ID to wx_designer_share_circle. Without a
     * login the login screen opens.
     */
    public void share_circle(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Null when the picture can't be fetched or decoded; it is passed on unchecked.
                    Bitmap bitmap = BitmapUtils.download("http://img.mall.example:80/" + designerBean.getSJXTX());
                    wxShare.wx_designer_share_circle(designerBean.getNAME(), designerBean.getDD(), bitmap, designerBean.getDESIGNER_ID());
                }
            }).start();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open share panel and consumes the key. With the panel closed the
        // activity finishes and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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

    public void share_dismiss(View view) {
        rl_share.setVisibility(View.GONE);
        isShareShown = false;
    }

    /**
     * Only shows a toast; nothing is reloaded.
     */
    public void share_refresh(View view) {
        ToastUtils.showShortToast(this, "刷新成功");
    }

    /**
     * 腾讯分享
     *
     * @param view
     */
    public void tenc_share(View view) {
        // Builds an image-and-text QQ share. Its target is DESIGNER_BASE_URL plus the ID, and its
        // picture is the same avatar path the WeChat shares download. Outcomes reach
        // BaseUiListener.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);// 标识该消息的类型为图文
        params.putString("title", designerBean.getNAME()); // 标题
        params.putString("summary", designerBean.getDD()); // 摘要
        params.putString("targetUrl", DESIGNER_BASE_URL + designerBean.getDESIGNER_ID()); // 内容地址
        params.putString("imageUrl", "http://img.mall.example:80/" + designerBean.getSJXTX()); // 分享的图片URL
        params.putString("appName", "优沃");// 手Q客户端顶部，替换"返回"按钮文字，如果为空，用返回代替
        params.putInt("cflag", 0x00);// 分享额外选项，默认是不隐藏分享到QQ空间按钮且不自动打开分享到QQ空间的对话框
        mTencent.shareToQQ(DesignerDetailActivity.this, params, new BaseUiListener());
    }


    @Override
    public void onDesignerList(DesignerListBean bean) {

    }

    @Override
    public void onGetDesignerInfo(DesignerInfoBean bean) {
        // Only result code "1" counts as success. The server copy then replaces designerBean, so
        // later actions use fresh fields.
        if (bean.getResultCode().equals("1")) {
            DesignerInfoBean.DesignerInfoBaseBean result = bean.getResult();
            designerBean = result;
            setDesignerInfo(result);
        } else {
            ToastUtils.showShortToast(this, "获取设计师详情失败");
        }
    }

    @Override
    public void onDesignerLike(BaseBean bean) {
        // After a successful like the like icon is disabled and switched to its selected image.
        // The info is fetched again so text_zan_num shows the new count.
        if (bean.getResultCode().equals("1")) { //点赞成功
            text_zan_num.setTextColor(Color.RED);
            img_good_opt.setEnabled(false);
            img_good_opt.setBackgroundResource(R.mipmap.mini_zan_sel);
            mPresenter.get_designer_info(SPHelper.getSuserId(), designerBean.getDESIGNER_ID());
        } else {
            ToastUtils.showShortToast(this, "点赞失败");
        }
    }

    @Override
    public void onDesignerCare(BaseBean bean) {
        // Disabling the button blocks a second follow request. setDesignerInfo sets the button
        // again from the Isgz field after the new info arrives.
        if (bean.getResultCode().equals("1")) { //加关注成功
            btn_like.setText("已关注");
            btn_like.setEnabled(false);
            mPresenter.get_designer_info(SPHelper.getSuserId(), designerBean.getDESIGNER_ID());
        } else {
            ToastUtils.showShortToast(this, " 关注失败");
        }
    }

    @Override
    public void onDesignerComments(DesignerCommentListBean bean) {
        // Both "1" and "3" are accepted. The returned list replaces commentList and feeds two
        // views: the rows inflated into layout_comment and the RecyclerView adapter.
        if (bean.getResultCode().equals("3") || bean.getResultCode().equals("1")) {
            List<DesignerCommentListBean.DesignerCommentBaseBean> list = bean.getResultList();
            commentList.clear();
            commentList.addAll(list);
            addCommentItem();
            text_all_show.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // An empty list shows the no-comments text and also sets the read count to "0".
            if (list.size() == 0) {
                text_all_show.setText("暂无评论");
                text_read_num.setText("0");
            } else {
                text_all_show.setText("已显示全部评论");
            }
        } else {
            ToastUtils.showShortToast(this, "获取数据失败");
        }
    }

    @Override
    public void onDesignerSendComment(BaseBean bean) {

    }

    /**
     * Same flow as share_circle, but the bitmap goes to wx_designer_share.
     */
    public void share_wx(View view) {
        if (!TextUtils.isEmpty(SPHelper.getSuserId())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapUtils.download("http://img.mall.example:80/" + designerBean.getSJXTX());
                    wxShare.wx_designer_share(designerBean.getNAME(), designerBean.getDD(), bitmap, designerBean.getDESIGNER_ID());
                }
            }).start();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
        }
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

    /**
     * Opens the comment screen with the current designer and request code 100. onActivityResult
     * tests the result code, not this request code, against 100.
     */
    public void comment(View view) {
        Intent intent = new Intent(this, DesignerCommentActivity.class);
        intent.putExtra("bean", designerBean);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 fetches the info again, which reloads the page and with it the
        // comments.
        if (resultCode == 100) { //评论后刷新当前设计师详情
            mPresenter.get_designer_info(SPHelper.getSuserId(), designerBean.getDESIGNER_ID());
        }
    }

    /**
     * When Isgz is "1" the follow button is locked as followed, and any other non-empty value
     * enables it. An empty or null Isgz leaves the button as it was.
     */
    private void setDesignerInfo(DesignerInfoBean.DesignerInfoBaseBean designerBean) {
        //是否已关注，判断关注按钮是否可点击
        if (!TextUtils.isEmpty(designerBean.getIsgz())) {
            if (designerBean.getIsgz().equals("1")) { //已关注
                btn_like.setText("已关注");
                btn_like.setEnabled(false);
            } else {
                btn_like.setText("关注");
                btn_like.setEnabled(true);
            }
        }
        text_title.setText(designerBean.getNAME());
        text_zan_num.setText(designerBean.getDZSL());
        text_read_num.setText(designerBean.getYDSL());
        // The XXJS HTML is rewritten by getNewContent and loaded with an about:blank base URL.
        // Finishing this load is what triggers the comment request.
        mWebView.loadDataWithBaseURL("about:blank", getNewContent(designerBean.getXXJS()), "text/html", "utf-8", null);
    }

    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(Jsoup.clean(htmltext, Whitelist.relaxed()));
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("max-width", "100%").attr("width","100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Rebuilds the rows from scratch on every call. The old views are removed, then one
     * recycler_designer_comment_item view is inflated per comment in list order, and its reply
     * section is shown only when REPLY is non-null.
     */
    private void addCommentItem() {
        layout_comment.removeAllViews();
        for (int i = 0; i < commentList.size(); i++) {
            DesignerCommentListBean.DesignerCommentBaseBean bean = commentList.get(i);
            View viewItem = LayoutInflater.from(this).inflate(R.layout.recycler_designer_comment_item, null);
            LinearLayout layout_reply = (LinearLayout) viewItem.findViewById(R.id.layout_reply);
            ImageView user_icon = (ImageView) viewItem.findViewById(R.id.user_icon);
            TextView text_name = (TextView) viewItem.findViewById(R.id.text_name);
            TextView text_comment_content = (TextView) viewItem.findViewById(R.id.text_comment_content);
            TextView text_time = (TextView) viewItem.findViewById(R.id.text_time);
            TextView text_comment_reply = (TextView) viewItem.findViewById(R.id.text_comment_reply);
            // The stored avatar path is appended to the image host.
            ImageLoader.getInstance().displayImage("http://img.mall.example:80/" + bean.getLYYH_IMG(), user_icon, defaultDisplayImageOptions);
            text_name.setText(bean.getLYYH_NAME());
            text_comment_content.setText(bean.getLYNR());
            text_time.setText(bean.getCJSJ());
            if(bean.getREPLY() != null){
                layout_reply.setVisibility(View.VISIBLE);
                text_comment_reply.setText(bean.getREPLY().getLYNR());
            }else {
                layout_reply.setVisibility(View.GONE);
            }
            layout_comment.addView(viewItem);
        }
    }

    /**
     * The like request carries only the designer ID; the result arrives in onDesignerLike.
     */
    public void good_opt(View view) {
        mPresenter.designer_like(designerBean.getDESIGNER_ID());
    }

    /**
     * QQ share callback that turns completion and error into toasts; cancel shows nothing.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ToastUtils.showShortToast(DesignerDetailActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShortToast(DesignerDetailActivity.this, "分享失败");
        }

        @Override
        public void onCancel() {

        }
        protected void doComplete(JSONObject values) {
        }
    }

}
