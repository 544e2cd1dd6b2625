/*
 * Wraps a request subscription. Starting it can show a ProgressDialog, and the first item, an
 * error or completion each dismiss that dialog before calling the subclass's _onNext or _onError.
 */
package com.xusangbo.basemoudle.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscribes to a request: hands the answer to _onNext and any failure, as a message, to
 * _onError. With showDialog set, a loading dialog stands while the request runs.
 */
public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {
    private final Context mContext;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Needs a live Activity, because a ProgressDialog needs an activity window; other contexts
        // get no dialog.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("加载中...");
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog closes on the first item, before the subclass handles it.
        dismiss();
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // Any IOException is reported as a fixed network message; other errors pass their message,
        // and a null message becomes the text "null".
        _onError(e instanceof IOException ? "网络连接失败，请检查网络" : String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Nulling the field makes later calls harmless, for example onComplete after onNext.
        dialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
