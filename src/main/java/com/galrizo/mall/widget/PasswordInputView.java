/*
 * EditText keeps the input as usual, and this class replaces only the drawing. onTextChanged
 * checks for a full entry and asks for a redraw, and onDraw reads the current text length to
 * decide how many boxes get a dot. maxPasswordLength sets the length filter, the number of boxes
 * and the finish check.
 */
package com.galrizo.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Digit-only password field drawn as a row of boxes with a dot for each digit typed. When the
 * last box is filled, OnFinishListener.setOnPasswordFinished() is called.
 */
public class PasswordInputView extends EditText {

    /**
     * The LengthFilter reads this value only in the constructor. Changing it later changes the box
     * count and the finish check but not the input limit.
     */
    private int maxPasswordLength = 6;
    private Paint borderPaint;
    private Paint dotPaint;
    /**
     * One RectF is reused for every box, so onDraw allocates nothing.
     */
    private RectF rect = new RectF();
    private OnFinishListener onFinishListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
        // A number keyboard with the password variation. The filter stops input at 6 digits, so
        // the text never holds more digits than there are boxes.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPasswordLength)});
        // With no cursor and no long-press menu there is no caret to show and no paste through the
        // text menu.
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits themselves are never drawn: only the boxes and one dot per digit.
        float half = borderPaint.getStrokeWidth() / 2f;
        // The boxes share the width inside half a stroke on each side, so the outer borders are
        // not clipped. A 600px view with a 2px stroke gives (600 − 2) / 6 ≈ 99.67px per box.
        float boxWidth = (getWidth() - half * 2) / maxPasswordLength;
        float height = getHeight();
        // The dot radius is an eighth of the box's smaller side: a 99.67 × 120 box gives about
        // 12.46px.
        float radius = Math.min(boxWidth, height) / 8f;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < maxPasswordLength; i++) {
            float left = half + i * boxWidth;
            rect.set(left, half, left + boxWidth, height - half);
            canvas.drawRect(rect, borderPaint);
            // The first length boxes, counted from the left, get a dot. Deleting a digit empties
            // the rightmost filled box on the next draw.
            if (i < length) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, dotPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs while EditText's constructor sets the first text, before the fields exist.
        if (text != null && text.length() == maxPasswordLength && onFinishListener != null) {
            // Fires on each change that leaves exactly six digits, usually the sixth key press.
            // Deleting down from six does not fire it.
            onFinishListener.setOnPasswordFinished();
        }
        // Asks for a redraw so the dots follow the new length.
        invalidate();
    }

    /**
     * The digits typed so far.
     */
    public String getOriginText() {
        // Returns the real digits even though none are drawn, and "" rather than null when there
        // is no text.
        return getText() == null ? "" : getText().toString();
    }

    /**
     * The number of boxes and the length that triggers the finish callback, 6 unless the field is
     * changed.
     */
    public int getMaxPasswordLength() {
        return maxPasswordLength;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void setOnPasswordFinished();
    }
}
