/*
 * Shows the update_progress_dialog layout and exposes its NumberProgressBar so the caller can
 * drive the progress display.
 */
package com.galrizo.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.galrizo.mall.R;
import com.galrizo.mall.loader.NumberProgressBar;

public class UpdateProgressDialog extends Dialog implements View.OnClickListener{

    private NumberProgressBar number_bar;

    public UpdateProgressDialog(Context context) {
        super(context);
    }

    public UpdateProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    protected UpdateProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancel_listener) {
        super(context, cancelable, cancel_listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_progress_dialog);


        // The cast needs the view with id number_bar in the layout to be a NumberProgressBar, or a
        // ClassCastException is thrown.
        number_bar = (NumberProgressBar) findViewById(R.id.number_bar);

    }

    /**
     * Returns null until onCreate has run, which Dialog does on the first show() or create(), so
     * callers should fetch the bar after showing.
     */
    public NumberProgressBar getNumber_bar() {
        return number_bar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }
}
