// Stand-in for CrystalRangeSeekbar (com.crystal.crystalrangeseekbar): a small range-seekbar View.
// Bounds come from the layout attributes min_value / max_value (floats, default 0 and 100; declared in
// res/values/attrs.xml, read by name because they live in the app's R). setMinStartValue /
// setMaxStartValue + apply() move the thumbs (a start value outside the bounds falls back to its own
// bound). Dragging the nearer thumb changes the range: valueChanged on each change, finalValue on
// touch up. Values are Integers when both bounds are whole numbers, else Floats.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

/**
 * Draws a grey track, a blue selected span and two round thumbs in fixed colours and sizes, and
 * moves whichever thumb is nearer a touch. The library's CrystalRangeSeekbar takes colours from
 * layout attributes such as bar_color and left_thumb_color, but this stub reads only min_value and
 * max_value.
 */
public class CrystalRangeSeekbar extends View {

    private static final int NO_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    private final double absoluteMin;
    private final double absoluteMax;
    private final boolean wholeNumbers;
    private double minStartValue;
    private double maxStartValue;
    private double selectedMin;
    private double selectedMax;
    private int pressedThumb = NO_THUMB;

    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float min = 0f;
        float max = 100f;
        if (attrs != null) {
            int minAttr = context.getResources().getIdentifier("min_value", "attr", context.getPackageName());
            int maxAttr = context.getResources().getIdentifier("max_value", "attr", context.getPackageName());
            if (minAttr != 0 && maxAttr != 0) {
                // obtainStyledAttributes needs the attribute ids in ascending order.
                int[] ids = minAttr < maxAttr ? new int[] {minAttr, maxAttr} : new int[] {maxAttr, minAttr};
                TypedArray a = context.obtainStyledAttributes(attrs, ids);
                min = a.getFloat(minAttr < maxAttr ? 0 : 1, min);
                max = a.getFloat(minAttr < maxAttr ? 1 : 0, max);
                a.recycle();
            }
        }
        absoluteMin = min;
        absoluteMax = max;
        wholeNumbers = min == Math.rint(min) && max == Math.rint(max);
        minStartValue = absoluteMin;
        maxStartValue = absoluteMax;
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;

        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.rgb(0xBD, 0xBD, 0xBD));
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStartValue = value;
        return this;
    }

    public void apply() {
        selectedMin = inBounds(minStartValue) ? snap(minStartValue) : absoluteMin;
        selectedMax = inBounds(maxStartValue) ? snap(maxStartValue) : absoluteMax;
        if (selectedMin > selectedMax) {
            selectedMin = selectedMax;
        }
        invalidate();
        notifyChanged();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        notifyChanged();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = Math.round(thumbRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        canvas.drawLine(trackStart(), y, trackEnd(), y, trackPaint);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        canvas.drawCircle(minX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(event.getX() - valueToX(selectedMin));
                float toMax = Math.abs(event.getX() - valueToX(selectedMax));
                if (toMin == toMax) {
                    // Both thumbs at one spot: take the one on the side being touched.
                    pressedThumb = event.getX() < valueToX(selectedMin) ? MIN_THUMB : MAX_THUMB;
                } else {
                    pressedThumb = toMin < toMax ? MIN_THUMB : MAX_THUMB;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(event.getX());
                pressedThumb = NO_THUMB;
                setPressed(false);
                if (finalValueListener != null) {
                    finalValueListener.finalValue(toNumber(selectedMin), toNumber(selectedMax));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NO_THUMB;
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        double value = snap(xToValue(x));
        if (pressedThumb == MIN_THUMB) {
            value = Math.max(absoluteMin, Math.min(value, selectedMax));
            if (value == selectedMin) {
                return;
            }
            selectedMin = value;
        } else if (pressedThumb == MAX_THUMB) {
            value = Math.min(absoluteMax, Math.max(value, selectedMin));
            if (value == selectedMax) {
                return;
            }
            selectedMax = value;
        } else {
            return;
        }
        invalidate();
        notifyChanged();
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.valueChanged(toNumber(selectedMin), toNumber(selectedMax));
        }
    }

    private boolean inBounds(double value) {
        return value >= absoluteMin && value <= absoluteMax;
    }

    private double snap(double value) {
        return wholeNumbers ? Math.rint(value) : value;
    }

    private Number toNumber(double value) {
        if (wholeNumbers) {
            return Integer.valueOf((int) Math.round(value));
        }
        return Float.valueOf((float) value);
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(double value) {
        double span = absoluteMax - absoluteMin;
        double fraction = span == 0 ? 0 : (value - absoluteMin) / span;
        return (float) (trackStart() + fraction * (trackEnd() - trackStart()));
    }

    private double xToValue(float x) {
        double width = trackEnd() - trackStart();
        double fraction = width <= 0 ? 0 : (x - trackStart()) / width;
        fraction = Math.max(0, Math.min(1, fraction));
        return absoluteMin + fraction * (absoluteMax - absoluteMin);
    }
}
