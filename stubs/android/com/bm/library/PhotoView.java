/*
 * Stand-in for the PhotoView library (com.bm.library), which no registry serves: an ImageView
 * that, once enable() is called, zooms its image by scaling the image matrix. Pinch to zoom (1x to
 * 3x), double tap to switch between 1x and 2x, drag to move a zoomed image; a single tap is a
 * click. Only the members this app calls.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleType userScaleType = ScaleType.FIT_CENTER;
    private boolean zoomEnabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScaleType fromLayout = super.getScaleType();
        if (fromLayout != null && fromLayout != ScaleType.MATRIX) {
            userScaleType = fromLayout;
        }
    }

    /** Turns zooming on. */
    public void enable() {
        if (zoomEnabled) {
            return;
        }
        zoomEnabled = true;
        // In this stub, pinch and double-tap zoom jump straight to the new scale, and two fingers
        // never turn the picture; the library's PhotoView animates its zoom and can also rotate
        // the picture.
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                float step = target / scale;
                suppMatrix.postScale(step, step, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= 1f) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                float step = target / scale;
                suppMatrix.postScale(step, step, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        super.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == null || scaleType == ScaleType.MATRIX) {
            return;
        }
        userScaleType = scaleType;
        if (zoomEnabled) {
            updateBaseMatrix();
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public ScaleType getScaleType() {
        return userScaleType == null ? super.getScaleType() : userScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomEnabled) {
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (zoomEnabled) {
            updateBaseMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            // While zoomed in, the drag moves the picture, not the pager around it.
            parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            applyMatrix();
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            drawableWidth = viewWidth;
            drawableHeight = viewHeight;
        }
        RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        float widthScale = viewWidth / (float) drawableWidth;
        float heightScale = viewHeight / (float) drawableHeight;
        switch (userScaleType) {
            case CENTER:
                baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
                break;
            case CENTER_CROP: {
                float scale = Math.max(widthScale, heightScale);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
                        (viewHeight - drawableHeight * scale) / 2f);
                break;
            }
            case CENTER_INSIDE: {
                float scale = Math.min(1f, Math.min(widthScale, heightScale));
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
                        (viewHeight - drawableHeight * scale) / 2f);
                break;
            }
            case FIT_START:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            case FIT_XY:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                break;
            default:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                break;
        }
        applyMatrix();
    }

    /** Keeps the zoomed picture over the view (or centred where smaller) and shows it. */
    private void applyMatrix() {
        if (getScale() <= 1.001f) {
            suppMatrix.reset();
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null && getScale() > 1.001f) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            if (dx != 0 || dy != 0) {
                suppMatrix.postTranslate(dx, dy);
                drawMatrix.set(baseMatrix);
                drawMatrix.postConcat(suppMatrix);
            }
        }
        setImageMatrix(drawMatrix);
    }
}
