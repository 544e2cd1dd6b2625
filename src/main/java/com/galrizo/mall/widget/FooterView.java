/*
 * XRefreshView moves this footer through IFooterCallBack, and each callback sets the spinner, the
 * status text and sometimes the click behaviour. callWhenNotAutoLoadMore is the only place that
 * attaches a click listener, which turns the whole footer into a tap-to-load button; onStateFinish
 * and onStateComplete remove it again. show changes only the two children, and this LinearLayout's
 * own visibility is never changed.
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

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;

/**
 * Load-more footer for XRefreshView, built in code: a spinner shown while loading and a line of
 * text telling the load-more state. Hiding it hides its content, so the row keeps no height.
 */
public class FooterView extends LinearLayout implements IFooterCallBack {

    private ProgressBar progressBar;
    private TextView text_state;

    public FooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = padding / 2;
        addView(progressBar, progressParams);
        text_state = new TextView(context);
        text_state.setTextColor(Color.parseColor("#666666"));
        text_state.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The vertical padding is on the TextView and not on this layout, because padding on the
        // layout would still take space after show(false).
        text_state.setPadding(0, padding, 0, padding);
        text_state.setText("上拉加载更多");
        addView(text_state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        progressBar.setVisibility(View.GONE);
        text_state.setText("点击加载更多");
        // The listener holds on to the given XRefreshView and calls notifyLoadMore on it.
        // setOnClickListener also makes the footer clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(View.GONE);
        text_state.setText("上拉加载更多");
    }

    @Override
    public void onStateRefreshing() {
        // show(true) comes first because an earlier onStateFinish(true) may have hidden the text.
        show(true);
        progressBar.setVisibility(View.VISIBLE);
        text_state.setText("正在加载...");
    }

    @Override
    public void onReleaseToLoadMore() {
        progressBar.setVisibility(View.GONE);
        text_state.setText("松开载入更多");
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        progressBar.setVisibility(View.GONE);
        text_state.setText("上拉加载更多");
        // Both are cleared because setOnClickListener(null) alone leaves the view clickable.
        setOnClickListener(null);
        setClickable(false);
        // true collapses the row; false leaves the pull-up prompt showing.
        if (hideFooter) {
            show(false);
        }
    }

    @Override
    public void onStateComplete() {
        // The final no-more-data state: the text stays visible, the spinner is hidden and taps do
        // nothing.
        show(true);
        progressBar.setVisibility(View.GONE);
        text_state.setText("没有更多数据了");
        setOnClickListener(null);
        setClickable(false);
    }

    @Override
    public void show(boolean show) {
        text_state.setVisibility(show ? View.VISIBLE : View.GONE);
        // The spinner is forced off only when hiding. show(true) leaves it as it was, which is why
        // onStateRefreshing sets it VISIBLE after calling show.
        if (!show) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
