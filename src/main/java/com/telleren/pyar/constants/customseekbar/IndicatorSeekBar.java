/*
 * Draws a horizontal seek bar over whole steps and moves its thumb by touch. A touch's x becomes a
 * fractional position through xToProgress, and updateProgress stores it. The listener is told only
 * when the rounded step changes, and onDraw maps the position back to x through progressToX. From
 * top to bottom the layout stacks the indicator bubble, a gap, the thumb row holding the track,
 * and, once texts are set, a gap and a text row, so onMeasure, getTrackY and onDraw must agree on
 * these offsets. mIsTracking runs from an accepted touch down to up or cancel and gates both move
 * handling and the indicator.
 */
package com.telleren.pyar.constants.customseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.telleren.pyar.R;

/**
 * Seek bar over whole steps from min to max, with a tick for each step and, once a text array is
 * set, the matching text below each tick. While the thumb is dragged an indicator above it shows
 * the current step's text (or number). On release the thumb snaps to the nearest step.
 * With clickable(false) a touch away from the thumb does nothing; the thumb can still be dragged.
 */
public class IndicatorSeekBar extends View {

    /**
     * When max is not above min, progressToX puts every step at the track's left end, and when max
     * is below min onDraw draws no ticks.
     */
    private int mMin = 0;
    private int mMax = 100;
    /**
     * Thumb position in steps; fractional only while the thumb is dragged.
     */
    private float mProgress;
    private CharSequence[] mTextArray;
    private boolean mTouchToSeek = true;
    /**
     * Set on an accepted ACTION_DOWN and cleared on UP or CANCEL; while it is set, moves update
     * progress and onDraw shows the indicator.
     */
    private boolean mIsTracking;
    private OnSeekBarChangeListener mListener;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final RectF mIndicatorRect = new RectF();
    /**
     * These four sizes are pixels, converted from dp in init.
     */
    private float mThumbRadius;
    private float mTickRadius;
    private float mGap;
    private float mIndicatorHeight;

    public IndicatorSeekBar(Context context) {
        super(context);
        init(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mThumbRadius = dp(9);
        mTickRadius = dp(3);
        mGap = dp(6);
        mIndicatorHeight = dp(26);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.light_grey));
        mTrackPaint.setStrokeWidth(dp(2));
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.color_pink));
        mProgressPaint.setStrokeWidth(dp(3));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.grey));
        mTextPaint.setTextSize(sp(12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mIndicatorTextPaint.setTextSize(sp(12));
        mIndicatorTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public void setMin(int min) {
        mMin = min;
        // Raising min drags the thumb up with it; mProgress is set directly, so no listener hears
        // of this.
        mProgress = Math.max(mProgress, min);
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        mProgress = Math.min(mProgress, max);
        invalidate();
    }

    /**
     * Texts shown below the ticks, the first below min; a step past the array's end shows none.
     */
    public void setTextArray(CharSequence[] textArray) {
        mTextArray = textArray;
        // A layout pass is needed because onMeasure adds a text row only when the array is
        // non-null.
        requestLayout();
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to min..max and reported as not from touch; the listener fires only if the
        // rounded step changes.
        updateProgress(Math.max(mMin, Math.min(mMax, progress)), false);
    }

    public int getProgress() {
        // Math.round rounds half up, so 3.5 gives 4 and 3.49 gives 3.
        return Math.round(mProgress);
    }

    /**
     * When false, touching the bar away from the thumb does not move it.
     */
    public void clickable(boolean clickable) {
        mTouchToSeek = clickable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The listener is told on every call, even when the enabled state does not change.
        if (mListener != null) {
            if (enabled) {
                mListener.onEnabled(this);
            } else {
                mListener.onDisabled(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no padding at density 1 this is 26 + 6 + 18 = 50px, or 68px once a 12sp text row
        // and its gap are added.
        float height = getPaddingTop() + mIndicatorHeight + mGap + 2 * mThumbRadius + getPaddingBottom();
        if (mTextArray != null) {
            height += mGap + mTextPaint.getTextSize();
        }
        // Without a width constraint the bar takes 200dp; otherwise it takes the spec's size, even
        // under AT_MOST.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? (int) dp(200)
                : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float trackLeft = getTrackLeft();
        float trackRight = getTrackRight();
        float trackY = getTrackY();
        float thumbX = progressToX(mProgress);

        canvas.drawLine(trackLeft, trackY, trackRight, trackY, mTrackPaint);
        canvas.drawLine(trackLeft, trackY, thumbX, trackY, mProgressPaint);
        for (int step = mMin; step <= mMax; step++) {
            float x = progressToX(step);
            // Compared against the fractional position, so at 3.4 the ticks up to step 3 take the
            // progress colour.
            canvas.drawCircle(x, trackY, mTickRadius, step <= mProgress ? mProgressPaint : mTrackPaint);
            CharSequence text = getTextBelowTick(step);
            if (text != null) {
                // The first and last texts are kept inside the view.
                float half = mTextPaint.measureText(text, 0, text.length()) / 2f;
                // The clamp uses the view's full width, not its padding; a 40px-wide text at tick
                // x 5 is centred at 20.
                float textX = Math.max(half, Math.min(getWidth() - half, x));
                canvas.drawText(text, 0, text.length(), textX, trackY + mThumbRadius + mGap + mTextPaint.getTextSize(), mTextPaint);
            }
        }
        // The thumb is drawn after the track and ticks so it covers them.
        canvas.drawCircle(thumbX, trackY, mThumbRadius, mProgressPaint);

        if (mIsTracking) {
            CharSequence text = getTextBelowTick(getProgress());
            String label = text != null ? text.toString() : String.valueOf(getProgress());
            // The bubble is the label's width plus mGap on each side.
            float halfWidth = mIndicatorTextPaint.measureText(label) / 2f + mGap;
            float centerX = Math.max(halfWidth, Math.min(getWidth() - halfWidth, thumbX));
            float top = getPaddingTop();
            mIndicatorRect.set(centerX - halfWidth, top, centerX + halfWidth, top + mIndicatorHeight);
            canvas.drawRoundRect(mIndicatorRect, mGap, mGap, mProgressPaint);
            // Subtracting half of descent plus ascent puts the text's vertical middle on the
            // bubble's centre line.
            float baseline = mIndicatorRect.centerY() - (mIndicatorTextPaint.descent() + mIndicatorTextPaint.ascent()) / 2f;
            canvas.drawText(label, centerX, baseline, mIndicatorTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the event unconsumed, so a disabled bar takes no part in the
            // gesture.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only horizontal distance counts, within twice the thumb radius; the touch's y is
                // ignored.
                boolean onThumb = Math.abs(event.getX() - progressToX(mProgress)) <= 2 * mThumbRadius;
                if (!mTouchToSeek && !onThumb) {
                    // Refusing the down means the rest of this gesture is not sent to this view.
                    return false;
                }
                mIsTracking = true;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    // Reports the step before the touch moves the thumb, counted from min.
                    mListener.onStartTrackingTouch(this, getProgress() - mMin);
                }
                if (mTouchToSeek) {
                    // Without touch-to-seek the thumb stays put on the down, but the first move
                    // still sets it to the finger's x.
                    updateProgress(xToProgress(event.getX()), true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsTracking) {
                    updateProgress(xToProgress(event.getX()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsTracking) {
                    mIsTracking = false;
                    // Snaps the fractional position to the nearest step; the step was already
                    // reported while dragging past the halfway point, so this usually fires no
                    // callback.
                    updateProgress(getProgress(), true);
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this);
                    }
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the thumb; the listener hears of it when the step under the thumb changes.
     */
    private void updateProgress(float progress, boolean fromUserTouch) {
        // Steps are compared as rounded before and after, so sub-step movement never reaches the
        // listener.
        int oldStep = getProgress();
        mProgress = progress;
        int newStep = getProgress();
        if (newStep != oldStep && mListener != null) {
            mListener.onProgressChanged(this, newStep, progress, fromUserTouch);
            CharSequence text = getTextBelowTick(newStep);
            mListener.onSectionChanged(this, newStep - mMin, text != null ? text.toString() : null, fromUserTouch);
        }
        // Redraws even without a step change, so the thumb follows the finger smoothly.
        invalidate();
    }

    private CharSequence getTextBelowTick(int step) {
        int index = step - mMin;
        // With min 1 and three texts, steps 1 to 3 get texts, while step 4 and anything below min
        // get null.
        return mTextArray != null && index >= 0 && index < mTextArray.length ? mTextArray[index] : null;
    }

    private float getTrackLeft() {
        // Insetting the track by the thumb radius keeps a thumb at either end inside the padding.
        return getPaddingLeft() + mThumbRadius;
    }

    private float getTrackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float getTrackY() {
        return getPaddingTop() + mIndicatorHeight + mGap + mThumbRadius;
    }

    private float progressToX(float progress) {
        // With min 0, max 4 and progress 1, fraction is 0.25, a quarter of the way along the
        // track.
        float fraction = mMax > mMin ? (progress - mMin) / (mMax - mMin) : 0f;
        return getTrackLeft() + fraction * (getTrackRight() - getTrackLeft());
    }

    private float xToProgress(float x) {
        float width = getTrackRight() - getTrackLeft();
        // Before layout the track width is zero or less, and the fraction falls back to 0, giving
        // min.
        float fraction = width > 0 ? (x - getTrackLeft()) / width : 0f;
        // Touches past either end clamp to min or max; with the track from 100 to 300, x 250, min
        // 0 and max 4, the fraction 0.75 gives 3.0.
        return mMin + Math.max(0f, Math.min(1f, fraction)) * (mMax - mMin);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * During a touch the calls run onStartTrackingTouch, then onProgressChanged and
     * onSectionChanged as a pair on each step change, then onStopTrackingTouch on release;
     * onEnabled and onDisabled come only from setEnabled.
     */
    public interface OnSeekBarChangeListener {
        /**
         * @param progress      the step under the thumb
         * @param progressFloat the thumb's exact position, between steps while dragging
         */
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        /**
         * @param thumbPosOnSection the step counted from min
         * @param textBelowTick     that step's text, or null without one
         */
        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnSection, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnSection);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);

        void onEnabled(IndicatorSeekBar seekBar);

        void onDisabled(IndicatorSeekBar seekBar);
    }
}
