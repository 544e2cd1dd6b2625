/*
 * Shows a single image from the dialog_apply_success layout, sized through UIResize, and reports a
 * tap on it to the OnConfirmClickListener.
 */
package com.galrizo.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galrizo.mall.R;
import com.galrizo.mall.utils.UIResize;

public class ApplySuccessDialog extends Dialog implements View.OnClickListener{

    public ApplySuccessDialog(Context context) {
        super(context);
    }

    public ApplySuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ApplySuccessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancel_listener) {
        super(context, cancelable, cancel_listener);
    }

    private OnConfirmClickListener onConfirmClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_success);


        ImageView apply_success = (ImageView) findViewById(R.id.apply_success);
        // The sizes 550 and 480 go straight to UIResize; this must run after setContentView, since
        // findViewById only finds the view once the layout is set.
        UIResize.setLinearResizeUINew3(apply_success, 550, 480);
        apply_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnConfirmClickListener must be called before
                // the image can be tapped; the dialog does not dismiss itself and leaves that to
                // the listener.
                onConfirmClickListener.onConfirmClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    public interface OnConfirmClickListener{
        void onConfirmClick();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
