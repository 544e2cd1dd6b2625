/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: a plain stand-in for the
 * QQ sharing service. Nothing is shared here: shareToQQ reports through the listener's onError
 * that QQ is not available, and never calls onComplete.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    /** The error code given when QQ cannot be reached. */
    private static final int ERROR_QQ_NOT_AVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ不可用",
                    "此处没有QQ，分享未进行（appId " + appId + "）"));
        }
    }
}
