/*
 * Draws a horizontal bar in three pieces from left to right inside the padding: the filled
 * segment, the percentage text, then the unfilled rest. setProgress and setMax clamp their values
 * and ask for a redraw. onMeasure sizes the height to fit the bar or the text, whichever is
 * taller.
 */
package com.galrizo.mall.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written after the filled part.
 */
public class NumberProgressBar extends View {

    /**
     * Both setters keep this within 0..max.
     */
    private int progress = 0;
    private int max = 100;
    private Paint reachedPaint;
    private Paint unreachedPaint;
    private Paint textPaint;
    private float barHeight;
    private float textGap;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is 3dp thick with a 4dp gap on each side of the text, both converted to pixels
        // for the display density.
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        textGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(Color.parseColor("#E33C3C"));
        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#E33C3C"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // Clamps the value: with max 100, setProgress(150) stores 100 and setProgress(-5) stores
        // 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setMax(int max) {
        // A max of zero or less is ignored, which keeps the divisions in onDraw away from zero;
        // progress is cut down to the new max.
        if (max > 0) {
            this.max = max;
            this.progress = Math.min(progress, max);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the taller of the bar and the text line (descent minus ascent, since
        // ascent is negative), rounded up, plus vertical padding; the width just follows the spec.
        int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent())) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The long multiply keeps large progress values from overflowing int; for example,
        // progress 37 of max 200 gives 3700/200 = 18, shown as 18%.
        String text = (int) ((long) progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Room is left for the text and both gaps, so the text still fits at 100%; on very narrow
        // views the width is clamped at 0.
        float barWidth = Math.max(0, right - left - textWidth - textGap * 2);
        float centerY = getHeight() / 2f;
        // For example, a width of 300 with no padding, a text width of 30 and a gap of 8 gives a
        // barWidth of 254, so at 50% reachedEnd is 127.
        float reachedEnd = left + barWidth * ((float) progress / max);
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textLeft = reachedEnd + textGap;
        // Offsetting the baseline by half of (descent + ascent) centres the text on centerY.
        canvas.drawText(text, textLeft, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textLeft + textWidth + textGap;
        // At 100% unreachedStart works out exactly to right, so no grey part is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
