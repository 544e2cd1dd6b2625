/*
 * Builds GsonRequestNew objects for GET or POST, with this object as both the success and the
 * error listener, then tags them and adds them to VolleyHelper's shared queue. Building a request
 * first calls initDialog, so a loading dialog can show before the request is queued. onResponse
 * and onErrorResponse cancel that dialog and then pass the result on to the OnResponseListener,
 * which is looked up only when the result arrives. All requests from one instance share the same
 * dialog, so the first one to finish cancels it for the rest.
 */
package com.galrizo.mall.volley;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrizo.mall.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GsonRequestHelperNew implements Response.Listener, Response.ErrorListener{

    /**
     * Held weakly so a pending request does not keep the Context alive. get() returns null once
     * the Context is collected, and that null is passed as-is to dialog creation, while the error
     * toast is skipped.
     */
    private WeakReference<Context> context;
    /**
     * Built once by initDialog and reused for later requests; a dialog given to setDialog takes
     * its place and is what initDialog shows, while setting null makes the next request build a
     * fresh one.
     */
    private Dialog dialog;
    private GsonRequestHelperNew.OnResponseListener onResponseListener;

    public GsonRequestHelperNew(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    protected GsonRequestNew getRequestForGet(String url, Class cls, boolean isShowDialog){
        initDialog(isShowDialog);
        GsonRequestNew req = new GsonRequestNew(Request.Method.GET, url, cls, this, this);
        // Timeout of 20000 ms with one retry; with the backoff multiplier of 1 the retry is
        // allowed 20000 + 20000 × 1 = 40000 ms.
        req.setRetryPolicy(new DefaultRetryPolicy(20000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return req;
    }

    protected GsonRequestNew getRequestForPost(String url, Class cls, Map<String, String> map, boolean isShowDialog) {
        initDialog(isShowDialog);
        GsonRequestNew req = new GsonRequestNew(Request.Method.POST, url, cls, map, this, this);
        req.setRetryPolicy(new DefaultRetryPolicy(20000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return req;
    }

    public void sendGETRequest(String url, Class cls, boolean isShowDialog, Object tag){
        Request req = getRequestForGet(url, cls, isShowDialog);
        VolleyHelper.getInstance().addRequest(req, tag);
    }

    public void sendPOSTRequest(String url, Class cls, Map<String,String> map, boolean isShowDialog, Object tag){
        Request req = getRequestForPost(url, cls, map, isShowDialog);
        VolleyHelper.getInstance().addRequest(req, tag);
    }

    public void setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    private void initDialog(boolean isShowDialog){
        if (isShowDialog){
            if (dialog == null){
                // The weak reference is resolved only here, when the dialog is first needed; a
                // dialog already built is kept even after its Context is gone.
                dialog = createLoadingDialog(context.get());
            }
            showDialog();
        }

    }

    private void showDialog(){
        if (dialog != null){
            dialog.show();
        }
    }

    private void cancelDialog(){
        if (dialog != null){
            dialog.cancel();
        }
    }

    private Dialog createLoadingDialog(Context pContext){
        View v = LayoutInflater.from(pContext).inflate(R.layout.loading_view,
                null);// 得到加载view
        Dialog loadingDialog = new Dialog(pContext, R.style.loading_dialog);// 创建自定义样式dialog
        // With cancelling and outside-touch dismissal off, the back key closes the dialog only
        // through the key listener below.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                boolean b=false;
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {// 非重复时间，表示只执行了一次
                    // Checking getRepeatCount() == 0 ignores the repeats from a held key. Only the
                    // dialog closes; the request is not cancelled, and its result still reaches
                    // the listener later.
                    cancelDialog();
                    b=true;
                }
                return b;
            }
        });
        ProgressBar bar = (ProgressBar)v.findViewById(R.id.progress_bg);
        return loadingDialog;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        cancelDialog();
        Context ctx = context.get();
        if (ctx != null) {
            Toast.makeText(ctx, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
        if (onResponseListener != null){
            onResponseListener.onError(error);
        }
    }

    @Override
    public void onResponse(Object response) {
        // Cancelling before the callback matters when the listener sends another request through
        // this helper: initDialog re-shows the same dialog, which would be cancelled at once if
        // the order were swapped.
        cancelDialog();
        if (onResponseListener != null){
            onResponseListener.onSuccess(response);
        }
    }

    public interface OnResponseListener {
        void onSuccess(Object response);
        void onError(VolleyError error);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
