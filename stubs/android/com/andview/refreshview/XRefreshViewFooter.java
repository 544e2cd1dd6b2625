/*
 * Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: the plain
 * load-more footer, a line of text showing the load-more state. Built in code.
 */
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

public class XRefreshViewFooter extends LinearLayout implements IFooterCallBack {

    private final TextView textView;

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (14 * getResources().getDisplayMetrics().density + 0.5f);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(14);
        textView.setPadding(0, padding, 0, padding);
        textView.setText("上拉加载更多");
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        textView.setText("点击加载更多");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        textView.setText("上拉加载更多");
    }

    @Override
    public void onStateRefreshing() {
        textView.setText("正在加载...");
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        textView.setText("松开载入更多");
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        textView.setText("上拉加载更多");
        setOnClickListener(null);
        setClickable(false);
        if (hideFooter) {
            show(false);
        }
    }

    @Override
    public void onStateComplete() {
        textView.setText("没有更多数据了");
        setOnClickListener(null);
        setClickable(false);
        show(true);
    }

    /**
     * Hiding takes the text away, so the footer row keeps no height.
     */
    @Override
    public void show(boolean show) {
        textView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
