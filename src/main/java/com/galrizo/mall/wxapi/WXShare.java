package com.galrizo.mall.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.galrizo.mall.DesignerDetailActivity;
import com.galrizo.mall.MiniDetailActivity;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 * Shares an article or a designer as a web page to a WeChat chat (session) or to Moments
 * (timeline) through the caller's IWXAPI. The shares may be called from a worker thread; the
 * listener is always called on the main thread. Without WeChat installed it reports
 * onFail("未安装微信"), and a request WeChat refuses reports onFail("分享失败").
 */
public class WXShare {

    private static final int TITLE_MAX = 100;
    private static final int DESCRIPTION_MAX = 200;
    private static final int THUMB_SIZE = 150;

    private IWXAPI api;
    private OnResponseListener listener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public WXShare(Context context, IWXAPI api) {
        this.api = api;
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 文章分享到微信好友
     */
    public void wx_mini_share(String title, String description, String articleId, Bitmap bitmap) {
        shareWebPage(MiniDetailActivity.ARTICAL_BASE_URL + articleId, title, description, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 文章分享到朋友圈
     */
    public void wx_mini_share_circle(String title, String description, String articleId, Bitmap bitmap) {
        shareWebPage(MiniDetailActivity.ARTICAL_BASE_URL + articleId, title, description, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 设计师分享到微信好友
     */
    public void wx_designer_share(String name, String description, Bitmap bitmap, String designerId) {
        shareWebPage(DesignerDetailActivity.DESIGNER_BASE_URL + designerId, name, description, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 设计师分享到朋友圈
     */
    public void wx_designer_share_circle(String name, String description, Bitmap bitmap, String designerId) {
        shareWebPage(DesignerDetailActivity.DESIGNER_BASE_URL + designerId, name, description, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void shareWebPage(String url, String title, String description, Bitmap bitmap, int scene) {
        if (!api.isWXAppInstalled()) {
            fail("未安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // WeChat refuses a title, description or thumbnail over its limits.
        msg.title = cut(title, TITLE_MAX);
        msg.description = cut(description, DESCRIPTION_MAX);
        if (bitmap != null) {
            msg.thumbData = thumb(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        if (!api.sendReq(req)) {
            fail("分享失败");
        }
    }

    private void fail(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFail(message);
                }
            }
        });
    }

    private static String cut(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) : text;
    }

    /**
     * A 150x150 JPEG, lowered in quality until it fits WeChat's thumbnail limit.
     */
    private static byte[] thumb(Bitmap bitmap) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 10);
        return data;
    }
}
