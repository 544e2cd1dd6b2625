/*
 * Shows a password-entry dialog with an amount prefixed by the yuan sign. When the
 * PasswordInputView signals that entry is finished and its text length equals its maximum, the
 * dialog waits 300 ms on a Handler and then passes the text to the listener set with
 * setOnFinishedListener. That listener must be set before the last digit is entered, because the
 * delayed task calls it directly. showKeyboard has an effect only after onCreate has run, since
 * onCreate is where the input view is looked up.
 */
package com.galrizo.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.utils.UIResize;

public class WithdrawPwdDialog extends Dialog implements View.OnClickListener {
    private OnFinishedListener onFinishedListener;
    private PasswordInputView pwd_view;
    /**
     * Created with the constructing thread's looper, so the delayed callback runs on that thread,
     * normally the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Only the three-argument constructor sets this, and onCreate shows it after the currency
     * sign.
     */
    private String price;

    public WithdrawPwdDialog(Context context){
        super(context);
    }
    public WithdrawPwdDialog(Context context, int theme, String price) {
        super(context, theme);
        this.price = price;
    }

    protected WithdrawPwdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdraw_pwd);
        UIResize.setLinearResizeUINew3((LinearLayout)findViewById(R.id.layout_pwd),620,360);
        ImageButton ibtn_close = (ImageButton) findViewById(R.id.ibtn_close);
        ibtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView text_count = (TextView)findViewById(R.id.text_count);
        text_count.setText("￥" + price);
        pwd_view = (PasswordInputView) findViewById(R.id.pwd_view);
        pwd_view.setOnFinishListener(new PasswordInputView.OnFinishListener() {
            @Override
            public void setOnPasswordFinished() {
                // The finish callback can fire before all digits are in, so only a full-length
                // entry goes on; with a maximum of 6, only the sixth character passes.
                if(pwd_view.getOriginText().length() == pwd_view.getMaxPasswordLength()) {
                    // The listener is called 300 ms later from the handler's queue rather than
                    // inside the input view's own callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onFinishedListener.onFinished(pwd_view.getOriginText().toString());
                        }
                    }, 300);
                }
            }
        });

    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // pwd_view is assigned only in onCreate, so a call before the dialog is created does
        // nothing.
        if(pwd_view != null) {
            //设置可获得焦点
            pwd_view.setFocusable(true);
            pwd_view.setFocusableInTouchMode(true);
            //请求获得焦点
            pwd_view.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) pwd_view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A flags value of 0 requests the soft keyboard with no extra options.
            inputManager.showSoftInput(pwd_view, 0);
        }
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    /*******************************************************************************
     * Interface
     ******************************************************************************/
    public interface OnFinishedListener{
        /**
         * Receives the whole entered password as plain text.
         */
        void onFinished(String password);
    }

}
