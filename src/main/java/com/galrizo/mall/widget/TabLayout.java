/*
 * Builds one TextView tab per page of a ViewPager inside a horizontal LinearLayout strip, colours
 * the selected one, scrolls it toward the centre and draws a line under it. setupWithViewPager
 * must run after the pager has its adapter, because the tabs are made once from the adapter's
 * count and titles. Page-scroll callbacks write selectedPosition and selectionOffset. onDraw and
 * onLayout read these two fields, so the line and the scroll position slide between two tabs as
 * the page is dragged.
 */
package com.galrizo.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal strip of tab titles taken from the pager adapter's getPageTitle. Tapping a tab
 * selects its page; page changes move the selection and the line under it.
 * Tab mode 0 lets the tabs keep their own width and scroll; mode 1 shares the width equally.
 * With tab fill width on, the line spans the whole tab; off, it spans the title only.
 */
public class TabLayout extends HorizontalScrollView {

    /**
     * Used for the selected tab's text and for the underline paint, so the two always match.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#E33C3C");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private LinearLayout tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Paint indicatorPaint;
    /**
     * Both sizes are set in pixels in the constructor from dp values: 2dp for the line height,
     * 16dp for the left and right padding of each title.
     */
    private int indicatorHeight;
    private int tabPadding;
    /**
     * Starts as 1, so a new strip shares its width equally until setTabMode(0) is called.
     */
    private int tabMode = 1;
    private boolean tabFillWidth = false;
    /**
     * Together with selectionOffset this gives the current drag state: position 2 with offset 0.5
     * means halfway from tab 2 to tab 3.
     */
    private int selectedPosition = 0;
    private float selectionOffset = 0f;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The strip can still scroll; only the bar is hidden.
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and onDraw is the only place the underline is
        // drawn.
        setWillNotDraw(false);
        indicatorHeight = dp(2);
        tabPadding = dp(16);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(COLOR_SELECTED);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // The strip is added with layout params first, because applyTabMode casts and edits these
        // params.
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // No tabs exist yet, so here it only sets the strip width and fillViewport for the default
        // mode.
        applyTabMode();
    }

    public void setTabFillWidth(boolean tabFillWidth) {
        this.tabFillWidth = tabFillWidth;
        invalidate();
    }

    public boolean IsTabFillWidth() {
        return tabFillWidth;
    }

    /**
     * 0: tabs as wide as their titles, scrolling when they do not fit; 1: tabs share the width.
     */
    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        applyTabMode();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops it from moving this strip's selection once
        // another pager is set.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        // Old tabs are dropped even when the new pager is null, which leaves an empty strip with
        // no listener.
        tabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter yields zero tabs, though the listener is still attached
        // below.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title gives an empty tab, so tab indexes stay equal to page indexes.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setSingleLine(true);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current field rather than the pager captured at setup, so a click
                    // goes to whichever pager is set when it happens.
                    if (TabLayout.this.viewPager != null) {
                        TabLayout.this.viewPager.setCurrentItem(position);
                    }
                }
            });
            tabStrip.addView(tab);
        }
        // Tabs added above got default params; this gives each one the weight or wrap width of the
        // current mode.
        applyTabMode();
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the position, offset and scroll change during a drag; text colours change
                // in onPageSelected.
                selectedPosition = position;
                selectionOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Syncs colour, scroll and line to the pager's current page at once, without waiting for a
        // page change.
        selectTab(viewPager.getCurrentItem());
    }

    private void applyTabMode() {
        LayoutParams stripParams = (LayoutParams) tabStrip.getLayoutParams();
        boolean fixed = tabMode == 1;
        // In mode 1, fillViewport stretches the strip to the view's width and each tab gets weight
        // 1. Four tabs in 360px each get 90px. In mode 0, tabs keep their wrapped width and the
        // strip may be wider than the view.
        setFillViewport(fixed);
        stripParams.width = fixed ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        tabStrip.setLayoutParams(stripParams);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = fixed
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(params);
        }
        // New params take effect only after a fresh layout pass, which in turn runs onLayout's
        // scroll.
        requestLayout();
    }

    private void selectTab(int position) {
        // Clearing the offset makes onDraw place the line fully under this tab.
        selectedPosition = position;
        selectionOffset = 0f;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            ((TextView) tab).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        scrollToTab(position, 0f);
        invalidate();
    }

    private void scrollToTab(int position, float offset) {
        // Guards against positions from a pager whose count is larger than the number of tabs
        // built.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        View tab = tabStrip.getChildAt(position);
        // Aims to centre the tab, moved by the drag fraction of its width. With tab left 300, tab
        // width 100, view width 360 and offset 0.5, the result is x = 300 + 50 − 130 = 220.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // Negative targets, from tabs near the left edge, are clamped to 0.
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab lefts and widths are only known after layout, so the scroll computed earlier from
        // zero sizes is redone here.
        scrollToTab(selectedPosition, selectionOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabStrip.getChildCount();
        // Draws nothing with no tabs or with an out-of-range position.
        if (count == 0 || selectedPosition < 0 || selectedPosition >= count) {
            return;
        }
        float left = lineLeft(tabStrip.getChildAt(selectedPosition));
        float right = lineRight(tabStrip.getChildAt(selectedPosition));
        if (selectionOffset > 0f && selectedPosition + 1 < count) {
            View next = tabStrip.getChildAt(selectedPosition + 1);
            // The line interpolates toward the next tab by the drag offset. With the current line
            // at 0..120, the next at 120..200 and offset 0.25, the line spans 30..140.
            left += (lineLeft(next) - left) * selectionOffset;
            right += (lineRight(next) - right) * selectionOffset;
        }
        // The line sits on the bottom edge of the view, indicatorHeight pixels tall.
        int bottom = getHeight();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }

    private float lineLeft(View tab) {
        if (tabFillWidth) {
            return tab.getLeft();
        }
        return tab.getLeft() + (tab.getWidth() - titleWidth(tab)) / 2f;
    }

    private float lineRight(View tab) {
        if (tabFillWidth) {
            return tab.getRight();
        }
        return tab.getRight() - (tab.getWidth() - titleWidth(tab)) / 2f;
    }

    private float titleWidth(View tab) {
        TextView textView = (TextView) tab;
        float width = textView.getPaint().measureText(textView.getText().toString());
        // Caps the title width at the tab width, so the line never runs past the tab's edges.
        return Math.min(width, tab.getWidth());
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
