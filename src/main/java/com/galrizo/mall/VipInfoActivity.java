/*
 * Shows the HTML from the "content" extra in a WebView, or a no-content text when that extra is
 * empty. initView reads both extras, hooks a scroll script into onPageFinished, and then loads the
 * markup after getNewContent has cleaned it. The id reaches the page only through that script, and
 * the cleaner keeps id attributes so that the target element survives cleaning.
 */
package com.galrizo.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 会员权益介绍：显示 "content"（权益介绍的 HTML）；带 "id"（VIP_PRIVILEGE_ID）时，
 * 页面加载完后滚动到 id 相同的那一段
 */
public class VipInfoActivity extends BaseActivity {

    private WebView mWebView;
    private TextView text_no_content;
    private String content;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        content = getIntent().getStringExtra("content");
        id = getIntent().getStringExtra("id");

        text_no_content = (TextView) findViewById(R.id.text_no_content);
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript is needed for the scroll script, which onPageFinished loads as a javascript:
        // URL.
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 权益 id 只含字母、数字、下划线和横线时才拼进脚本
                if (!TextUtils.isEmpty(id) && id.matches("[A-Za-z0-9_\\-]+")) {
                    // getElementById returns null when no element has that id, so the if guards
                    // scrollIntoView. For example, "gold_1" passes the pattern check above, while
                    // "a'b" is never put into the script.
                    view.loadUrl("javascript:(function(){var e=document.getElementById('" + id + "');if(e){e.scrollIntoView();}})()");
                }
            }
        });

        if (TextUtils.isEmpty(content)) {
            mWebView.setVisibility(View.GONE);
            text_no_content.setVisibility(View.VISIBLE);
        } else {
            text_no_content.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            // The base URL lets relative links and image paths in the content resolve; no history
            // URL is recorded.
            mWebView.loadDataWithBaseURL("http://b.store.example:80/", getNewContent(content), "text/html", "utf-8", null);
        }
    }

    private String getNewContent(String htmltext) {
        Document dirty = Jsoup.parse(htmltext);
        // Relaxed whitelist plus style and id on every tag: tags and attributes outside it, such
        // as scripts, are dropped, while ids stay available as scroll targets.
        Document doc = new Cleaner(Whitelist.relaxed().addAttributes(":all", "style", "id")).clean(dirty);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Every image is stretched to the page width with an automatic height, so large
            // pictures fit the screen width.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    public void back(View view) {
        onBackPressed();
    }
}
