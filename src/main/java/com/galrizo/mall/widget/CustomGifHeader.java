/*
 * XRefreshView drives this header through IHeaderCallBack. Each state method sets the spinner's
 * visibility and the status text, and onStateRefreshing is the only one that shows the spinner.
 * The whole layout is built in the one constructor, which takes only a Context, so the header is
 * made in code and cannot be inflated from XML.
 */
package com.galrizo.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Pull-to-refresh header for XRefreshView, built in code: a spinner that turns while the refresh
 * runs and a line of text telling the pull state.
 */
public class CustomGifHeader extends LinearLayout implements IHeaderCallBack {

    private ProgressBar progressBar;
    private TextView text_state;

    public CustomGifHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 14dp of padding and a 20dp spinner are converted once, and the int cast truncates: at
        // density 2.625, 14dp is 36.75, which becomes 36px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // GONE rather than INVISIBLE, so the text sits centered on its own until a refresh starts.
        progressBar.setVisibility(View.GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        // Half the padding, 7dp, separates the spinner from the text.
        progressParams.rightMargin = padding / 2;
        addView(progressBar, progressParams);
        text_state = new TextView(context);
        text_state.setTextColor(Color.parseColor("#666666"));
        text_state.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text_state.setText("下拉刷新");
        addView(text_state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateNormal() {
        progressBar.setVisibility(View.GONE);
        text_state.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(View.GONE);
        text_state.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        text_state.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        progressBar.setVisibility(View.GONE);
        // The spinner is hidden whether the refresh succeeded or not; only the text tells the two
        // apart.
        text_state.setText(success ? "刷新完成" : "刷新失败");
    }

    /**
     * The drag distance is ignored: the text changes only on state callbacks.
     */
    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
    }

    @Override
    public int getHeaderHeight() {
        // The measured height, which is 0 until a layout pass has measured the view.
        return getMeasuredHeight();
    }
}
