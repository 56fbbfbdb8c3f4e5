/*
 * Animates 32 copies of a heart drawable that float up the view, spinning as they rise and fading
 * according to their size, and respawns each one below the bottom edge once it has fully left the
 * top. A TimeAnimator is created when the view is attached and calls updateState with the elapsed
 * milliseconds, then invalidates, so onDraw always paints the latest positions. onSizeChanged
 * refills the star array from a Random with a fixed seed. pause and resume keep the animator's
 * play time across a pause. Every method swallows any Throwable it hits.
 */
package com.telleren.pyar.ui.registrationsignin.registration.activities;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.telleren.pyar.R;

import java.util.Random;

/**
 * Custom View that displays rotating hearts floating upwards.
 */
public class StarAnimationView extends View {
	/**
	 * A fixed seed means each new view produces the same sequence of star sizes, positions and
	 * alphas.
	 */
	private static final int SEED = 1337;
	private static final int COUNT = 32;
	private static final int BASE_SPEED_DP_PER_S = 200;
	/**
	 * Scale is 0.45 plus up to 0.55 times a random value, so it falls between 0.45 and just under
	 * 1.0.
	 */
	private static final float SCALE_MIN_PART = 0.45f;
	private static final float SCALE_RANDOM_PART = 0.55f;
	/**
	 * Alpha is half the scale plus up to 0.5 at random, e.g. scale 0.8 and a random value of 0.4
	 * give 0.6.
	 */
	private static final float ALPHA_SCALE_PART = 0.5f;
	private static final float ALPHA_RANDOM_PART = 0.5f;

	/**
	 * Entries stay null until the first onSizeChanged fills them.
	 */
	private final Star[] mStars = new Star[COUNT];
	private final Random mRnd = new Random(SEED);
	private Drawable mDrawable;
	private TimeAnimator mTimeAnimator;
	private float mBaseSize;
	private float mBaseSpeed;
	private long mCurrentPlayTime;

	public StarAnimationView(Context context) {
		super(context);
		init();
	}

	public StarAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StarAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		try {
			mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_heart_red_launcher);

			// mBaseSize is half the larger intrinsic side, used as a half-extent, e.g. a 48x40
			// drawable gives 24 px.
			mBaseSize = Math.max(mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight()) / 2f;
			// Converts dp per second into pixels per second, e.g. density 2.0 gives 400 px/s.
			mBaseSpeed = BASE_SPEED_DP_PER_S * getResources().getDisplayMetrics().density;

		} catch (Throwable throwable) {
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		try {
			super.onSizeChanged(w, h, oldw, oldh);

			// Reset stars
			for (int i = 0; i < mStars.length; ++i) {
				Star star = new Star();
				// Each star starts below the bottom edge, so none is visible until it rises into
				// view.
				initializeStar(star, w, h);
				mStars[i] = star;
			}
        } catch (Throwable t) {
        }
	}


	@Override
	protected void onDraw(Canvas canvas) {
		try {
			final int h = getHeight();

			for (Star star : mStars) {
				final float size = mBaseSize * star.scale;

				//  Skip if outside of the screen
				if (star.y + size < 0 || star.y - size > h) {
					continue;
				}

				// Draw the star rotated depending on its height
				final int saveCount = canvas.save();

				canvas.translate(star.x, star.y);

				// Rotation grows with height, e.g. y + size equal to h / 2 turns the heart 180
				// degrees.
				canvas.rotate((star.y + size) / h * 360f);

				// After the translate, the bounds form a square 2 * hs wide centred on the star
				// position.
				final int hs = Math.round(size);
				mDrawable.setBounds(-hs, -hs, hs, hs);
				// Maps alpha from 0..1 to 0..255, e.g. 0.6 becomes 153.
				mDrawable.setAlpha(Math.round(star.alpha * 255f));
				mDrawable.draw(canvas);

				// Undoes this star's translate and rotate so the next star starts from the
				// unrotated canvas.
				canvas.restoreToCount(saveCount);
			}

		} catch (Throwable t) {
        }

	}

	@Override
	protected void onAttachedToWindow() {
		try {
			super.onAttachedToWindow();
			// A new animator is made on each attach, and onDetachedFromWindow cancels it and drops
			// it.
			mTimeAnimator = new TimeAnimator();
			mTimeAnimator.setTimeListener(new TimeAnimator.TimeListener() {
				@Override
				public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
					// Before layout the width and height are not final and the stars may not exist
					// yet.
					if (!isLaidOut()) {
						// Ignore the animation update if the layout of the view has not yet been done.
						return;
					}
					updateState(deltaTime);
					invalidate();
				}
			});
			mTimeAnimator.start();

		} catch (Throwable throwable) {
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
			// Cancelling first stops further time updates before the listeners are cleared.
			mTimeAnimator.cancel();
			mTimeAnimator.setTimeListener(null);
			mTimeAnimator.removeAllListeners();
			mTimeAnimator = null;
		} catch (Throwable throwable) {
		}

	}

	public void pause() {
		try {
			if (mTimeAnimator != null && mTimeAnimator.isRunning()) {
				// Store the current play time for later use.
				mCurrentPlayTime = mTimeAnimator.getCurrentPlayTime();
				mTimeAnimator.pause();
			}
		} catch (Throwable throwable) {
		}

	}

	public void resume() {
		try {
			if (mTimeAnimator != null && mTimeAnimator.isPaused()) {
				mTimeAnimator.start();
				// Setting the play time after start continues totalTime from the pause point
				// instead of zero.
				mTimeAnimator.setCurrentPlayTime(mCurrentPlayTime);
			}
		} catch (Throwable throwable) {
		}

	}

	private void updateState(float deltaMs) {
		try {
			// Move each star up and recycle those that left the screen
			final float dt = deltaMs / 1000f;
			final int w = getWidth();
			final int h = getHeight();

			for (Star star : mStars) {
				star.y -= star.speed * dt;
				// A star is recycled only after its bottom edge passes above the top of the view.
				if (star.y + (mBaseSize * star.scale) < 0) {
					initializeStar(star, w, h);
				}
			}

		} catch (Throwable t) {
        }


	}

	private void initializeStar(Star star, int parentWidth, int parentHeight) {
		try {
			// Initialize the star below the bottom of the screen
			star.scale = SCALE_MIN_PART + SCALE_RANDOM_PART * mRnd.nextFloat();
			star.x = parentWidth * mRnd.nextFloat();
			// The start is below the bottom by the star's half-size plus up to a quarter of the
			// height, e.g. h = 1000, base 24, scale 0.5 gives 1012 plus 0 to 250.
			star.y = parentHeight + (mBaseSize * star.scale) + (parentHeight * mRnd.nextFloat()) / 4f;
			star.alpha = ALPHA_SCALE_PART * star.scale + ALPHA_RANDOM_PART * mRnd.nextFloat();
			// Larger, brighter stars rise faster, e.g. 400 px/s times alpha 0.6 times scale 0.8
			// gives 192 px/s.
			star.speed = mBaseSpeed * star.alpha * star.scale;
        } catch (Throwable t) {
        }

	}

	/**
	 * Mutable state for one heart, with x and y as its centre in view pixels; instances are reused
	 * on respawn.
	 */
	private static class Star {
		private float x;
		private float y;
		private float scale;
		private float alpha;
		private float speed;
	}

}
