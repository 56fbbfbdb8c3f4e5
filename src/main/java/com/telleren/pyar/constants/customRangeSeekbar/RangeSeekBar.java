/*
 * Keeps the two selections as fractions of the absolute range and turns them into values of T only
 * when they are read, drawn or compared. A gesture picks a thumb on ACTION_DOWN, moves only that
 * thumb on ACTION_MOVE, and lets it go on ACTION_UP or ACTION_CANCEL. normalizedToX and
 * xToNormalized map fractions to and from pixels along a track inset by the thumb radius, which
 * onDraw and findThumb share. The boxed type handed back is chosen by the class of the absolute
 * minimum, not by T itself.
 */
package com.telleren.pyar.constants.customRangeSeekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.telleren.pyar.R;

/**
 * Seek bar with two thumbs that select a range between an absolute minimum and maximum. The
 * thumbs cannot pass each other. By default each thumb shows its value above it; NO_TEXT hides
 * those texts. The listener hears of every change the user makes while dragging; values set from
 * code do not notify it. T is Integer, Long, Float or Double; integer values are rounded.
 */
public class RangeSeekBar<T extends Number> extends View {

    public enum seekBarType {
        WITH_TEXT, NO_TEXT
    }

    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    private T mAbsoluteMinValue;
    private T mAbsoluteMaxValue;
    /**
     * Selected values as fractions of the absolute range, 0 to 1.
     */
    private double mNormalizedMinValue = 0d;
    private double mNormalizedMaxValue = 1d;
    private seekBarType mSeekBarType = seekBarType.WITH_TEXT;
    /**
     * Which thumb the current gesture moves; set on ACTION_DOWN and cleared when the gesture ends.
     */
    private int mPressedThumb = THUMB_NONE;
    private OnRangeSeekBarChangeListener<T> mListener;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mThumbRadius;
    private float mTextGap;

    public RangeSeekBar(Context context) {
        super(context);
        init(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressWarnings("unchecked")
    private void init(Context context) {
        // Until setRangeValues is called the range is 0 to 100 as Integers, so values read back as
        // Integer.
        mAbsoluteMinValue = (T) Integer.valueOf(0);
        mAbsoluteMaxValue = (T) Integer.valueOf(100);
        mThumbRadius = dp(11);
        mTextGap = dp(4);
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.light_grey));
        mLinePaint.setStrokeWidth(dp(2));
        mRangePaint.setColor(ContextCompat.getColor(context, R.color.color_pink));
        mRangePaint.setStrokeWidth(dp(3));
        mThumbPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.grey));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The fractions are kept, so the thumbs stay where they are and their values rescale: a thumb
     * at 0.5 reads 50 on 0 to 100 and 100 after setRangeValues(0, 200).
     */
    public void setRangeValues(T minValue, T maxValue) {
        mAbsoluteMinValue = minValue;
        mAbsoluteMaxValue = maxValue;
        invalidate();
    }

    public void setSeekbarType(seekBarType type) {
        mSeekBarType = type;
        requestLayout();
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    public T getSelectedMinValue() {
        return normalizedToValue(mNormalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(mNormalizedMaxValue);
    }

    /**
     * Moves the lower thumb, kept between the absolute minimum and the upper thumb.
     */
    public void setSelectedMinValue(T value) {
        mNormalizedMinValue = Math.max(0d, Math.min(mNormalizedMaxValue, valueToNormalized(value)));
        invalidate();
    }

    /**
     * Moves the upper thumb, kept between the lower thumb and the absolute maximum.
     */
    public void setSelectedMaxValue(T value) {
        mNormalizedMaxValue = Math.min(1d, Math.max(mNormalizedMinValue, valueToNormalized(value)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is two thumb radii plus padding, with a text line and gap added when values are
        // shown; the track sits at the bottom so the text fits above it.
        float height = getPaddingTop() + 2 * mThumbRadius + getPaddingBottom();
        if (mSeekBarType == seekBarType.WITH_TEXT) {
            height += mTextPaint.getTextSize() + mTextGap;
        }
        // With no width limit the bar asks for 200 dp; otherwise it takes the whole offered width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? (int) dp(200)
                : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineY = getHeight() - getPaddingBottom() - mThumbRadius;
        float minX = normalizedToX(mNormalizedMinValue);
        float maxX = normalizedToX(mNormalizedMaxValue);
        // Grey track first, then the selected range over it, then the thumbs on top.
        canvas.drawLine(normalizedToX(0d), lineY, normalizedToX(1d), lineY, mLinePaint);
        canvas.drawLine(minX, lineY, maxX, lineY, mRangePaint);
        // Each thumb is a white disc in a coloured ring.
        float innerRadius = mThumbRadius - dp(2);
        canvas.drawCircle(minX, lineY, mThumbRadius, mRangePaint);
        canvas.drawCircle(minX, lineY, innerRadius, mThumbPaint);
        canvas.drawCircle(maxX, lineY, mThumbRadius, mRangePaint);
        canvas.drawCircle(maxX, lineY, innerRadius, mThumbPaint);
        if (mSeekBarType == seekBarType.WITH_TEXT) {
            // textY is the text baseline, one gap above the top of the thumbs.
            float textY = lineY - mThumbRadius - mTextGap;
            canvas.drawText(String.valueOf(getSelectedMinValue()), minX, textY, mTextPaint);
            canvas.drawText(String.valueOf(getSelectedMaxValue()), maxX, textY, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedThumb = findThumb(x);
                // Returning false for a touch away from both thumbs leaves the gesture to the
                // parent, and this view then gets no more of its events.
                if (mPressedThumb == THUMB_NONE) {
                    return false;
                }
                setPressed(true);
                // Keeps a scrolling parent from taking the drag away once a thumb is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb != THUMB_NONE) {
                    // The old values are read before the move so the listener is called only when
                    // a rounded value changes; with Integer values on 0 to 10, a move from 0.26 to
                    // 0.28 stays at 3 and reports nothing.
                    T oldMin = getSelectedMinValue();
                    T oldMax = getSelectedMaxValue();
                    double normalized = xToNormalized(x);
                    if (mPressedThumb == THUMB_MIN) {
                        // Each thumb stops at the other one, so the lower fraction never exceeds
                        // the upper.
                        mNormalizedMinValue = Math.min(normalized, mNormalizedMaxValue);
                    } else {
                        mNormalizedMaxValue = Math.max(normalized, mNormalizedMinValue);
                    }
                    invalidate();
                    if (mListener != null && (!oldMin.equals(getSelectedMinValue()) || !oldMax.equals(getSelectedMaxValue()))) {
                        mListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPressedThumb = THUMB_NONE;
                setPressed(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * The thumb within reach of the touch, the nearer one if both are. Stacked thumbs are told
     * apart by the side touched, so they can always be pulled apart.
     */
    private int findThumb(float x) {
        float minX = normalizedToX(mNormalizedMinValue);
        float maxX = normalizedToX(mNormalizedMaxValue);
        // A touch counts when it is within two thumb radii of a thumb's centre.
        float reach = 2 * mThumbRadius;
        float minDistance = Math.abs(x - minX);
        float maxDistance = Math.abs(x - maxX);
        if (Math.min(minDistance, maxDistance) > reach) {
            return THUMB_NONE;
        }
        if (minX == maxX) {
            // For stacked thumbs, a touch left of them takes the lower thumb and one right of them
            // the upper, except at the far right end, where the upper thumb cannot move right and
            // the lower one is taken instead.
            return x < minX || mNormalizedMaxValue == 1d ? THUMB_MIN : THUMB_MAX;
        }
        return minDistance <= maxDistance ? THUMB_MIN : THUMB_MAX;
    }

    private float normalizedToX(double normalized) {
        // The track is inset by the thumb radius on each side so the thumbs stay wholly inside the
        // view; at 300 px wide, no padding and a 30 px radius, it runs from 30 to 270 and a
        // fraction of 0.5 lands at 150.
        float left = getPaddingLeft() + mThumbRadius;
        float width = getWidth() - getPaddingRight() - mThumbRadius - left;
        return (float) (left + normalized * width);
    }

    private double xToNormalized(float x) {
        float left = getPaddingLeft() + mThumbRadius;
        float width = getWidth() - getPaddingRight() - mThumbRadius - left;
        // Before layout the width is 0 or less and every touch maps to 0; otherwise touches past
        // either end clamp to 0 or 1.
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - left) / width));
    }

    private double valueToNormalized(T value) {
        double min = mAbsoluteMinValue.doubleValue();
        double range = mAbsoluteMaxValue.doubleValue() - min;
        // An empty range, with minimum equal to maximum, puts every value at 0 instead of dividing
        // by zero.
        return range == 0 ? 0d : (value.doubleValue() - min) / range;
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        double min = mAbsoluteMinValue.doubleValue();
        double value = min + normalized * (mAbsoluteMaxValue.doubleValue() - min);
        // Integer and Long values round to the nearest whole number: on 0 to 10, a fraction of
        // 0.26 gives 2.6 and reads 3.
        if (mAbsoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (mAbsoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (mAbsoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue);
    }
}
