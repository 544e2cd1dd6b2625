/*
 * Shows the order text given to the three-argument constructor, with a gift button and a close
 * button that each call their own listener. Neither button dismisses the dialog; the listeners
 * decide what happens next.
 */
package com.galrizo.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrizo.mall.R;

public class VipPaySuccessDialog extends Dialog implements View.OnClickListener{

    public VipPaySuccessDialog(Context context) {
        super(context);
    }

    public VipPaySuccessDialog(Context context, String order, int theme) {
        super(context, theme);
        this.order = order;
    }

    protected VipPaySuccessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancel_listener) {
        super(context, cancelable, cancel_listener);
    }

    /**
     * Filled only by the constructor that takes it and shown once, in onCreate; there is no
     * setter, so the text cannot change after construction.
     */
    private String order;
    private OnGiftSelectListener onGiftSelectListener;
    private OnCloseClickener onCloseClickener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first, because the findViewById calls below only find the
        // buttons and the text view once this layout is attached.
        setContentView(R.layout.dialog_vip_pay_success);

        Button btn_gift = (Button) findViewById(R.id.btn_gift);
        btn_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both button handlers call their listener without a null check, so
                // setOnGiftSelectListener and setOnCloseClickener must be called before either
                // button can be tapped.
                onGiftSelectListener.onGiftSelect();
            }
        });

        Button btn_close = (Button) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClickener.onCloseClick();
            }
        });

        TextView text_content = (TextView) findViewById(R.id.text_content);
        text_content.setText(order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    public interface OnGiftSelectListener{
        void onGiftSelect();
    }

    public interface OnCloseClickener{
        void onCloseClick();
    }

    public void setOnGiftSelectListener(OnGiftSelectListener onGiftSelectListener) {
        this.onGiftSelectListener = onGiftSelectListener;
    }

    public void setOnCloseClickener(OnCloseClickener onCloseClickener) {
        this.onCloseClickener = onCloseClickener;
    }
}
