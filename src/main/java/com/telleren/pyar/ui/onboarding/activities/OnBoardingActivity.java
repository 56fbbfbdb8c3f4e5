/*
 * Shows a first-launch walkthrough of swipeable pages, then hands off to MainActivity. onCreate
 * reads the first-launch flag from SessionManager and clears it, so the walkthrough appears once.
 * It then builds OnBoardingPagerAdapter from resource arrays. Each page change recolours the
 * indicator dots and the status bar, and swaps the arrow for the OK button on the last page. Skip
 * and OK both end in launchHomeScreen, which replaces the task with MainActivity.
 */
package com.telleren.pyar.ui.onboarding.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseAppCompatActivity;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.onboarding.adapter.OnBoardingPagerAdapter;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

public class OnBoardingActivity extends BaseAppCompatActivity {

	@BindView(R.id.view_pager)
	public ViewPager mVPOnBoarding;
	@BindView(R.id.tv_skip)
	public TextView mTVSkip;
	@BindView(R.id.layoutDots)
	public LinearLayout mLLDotsContainer;
	@BindView(R.id.img_right_arrow)
	public ImageView mIVRightArrow;
	@BindView(R.id.tv_ok_gotit)
	public TextView mTVOkGotIt;
	private Context mContext;
	private SessionManager mSessionManager;
	/**
	 * totalPage must equal the number of pages and the length of every onboarding colour array,
	 * since page indexes address those arrays directly; currentPage only supplies the starting
	 * index 0.
	 */
	private int currentPage = 0, totalPage = 6;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mSessionManager = new SessionManager(mContext);

		// launchHomeScreen calls finish(), which does not return from onCreate, so the layout and
		// pager below are still built before the activity closes.
		if (!mSessionManager.isFirstTimeLaunch()) {
			launchHomeScreen();
		}

		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		setContentView(R.layout.onboarding_layout);
		ButterKnife.bind(this);

		// Cleared right after the first display, so every later launch takes the redirect above.
		mSessionManager.setFirstTimeLaunch(false);

		mTVOkGotIt.setOnClickListener(this);
		mTVSkip.setOnClickListener(this);
		mIVRightArrow.setOnClickListener(this);

		prepareBottomLayout();
	}

	/**
	 * Back is swallowed, so Skip or OK are the only ways out of the walkthrough.
	 */
	@Override
	public void onBackPressed() {
		//do nothing
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_skip:
			case R.id.tv_ok_gotit:
				launchHomeScreen();
				break;
			case R.id.img_right_arrow:
				loadNextLayout();
				break;
		}
	}

	private void loadNextLayout() {
		// ViewPager clamps the index to the last page, and the arrow is hidden there anyway, so
		// this never runs past the end.
		mVPOnBoarding.setCurrentItem(mVPOnBoarding.getCurrentItem() + 1, true);
	}


	private void prepareBottomLayout() {
		addBottomDots(currentPage);
		changeStatusBarColor(currentPage);

		String[] desc = mContext.getResources().getStringArray(R.array.onboarding_description);
		TypedArray images = mContext.getResources().obtainTypedArray(R.array.onboarding_images);
		int[] backgroundArray = mContext.getResources().getIntArray(R.array.onboarding_array_screen);
		OnBoardingPagerAdapter myViewPagerAdapter = new OnBoardingPagerAdapter(getApplicationContext(), desc, images,
			backgroundArray);
		mVPOnBoarding.setAdapter(myViewPagerAdapter);
		// A limit equal to the page count keeps every page alive, so instantiateItem runs once per
		// page rather than on each swipe.
		mVPOnBoarding.setOffscreenPageLimit(myViewPagerAdapter.getCount());
		mVPOnBoarding.addOnPageChangeListener(viewPagerPageChangeListener);
		mVPOnBoarding.setCurrentItem(0, true);
	}

	ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			addBottomDots(position);
			changeStatusBarColor(position);

			// On page 5 (totalPage 6) the arrow is replaced by OK, and Skip becomes INVISIBLE
			// rather than GONE, so the layout keeps its space.
			if (position == totalPage - 1) {
				mIVRightArrow.setVisibility(View.GONE);
				mTVOkGotIt.setVisibility(View.VISIBLE);
				mTVSkip.setVisibility(View.INVISIBLE);
			} else {
				mIVRightArrow.setVisibility(View.VISIBLE);
				mTVOkGotIt.setVisibility(View.GONE);
				mTVSkip.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// do nothing
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// do nothing
		}
	};

	/**
	 * Rebuilds the dot row from scratch on every page change: all dots take that page's inactive
	 * colour, then the current dot takes its active colour. For example, on page 2 every dot gets
	 * colorsInactive[2] and dot 2 gets colorsActive[2].
	 */
	private void addBottomDots(int currentPage) {
		TextView[] dots = new TextView[totalPage];
		int[] colorsActive = mContext.getResources().getIntArray(R.array.onboarding_array_dot_active);
		int[] colorsInactive = mContext.getResources().getIntArray(R.array.onboarding_array_dot_inactive);

		mLLDotsContainer.removeAllViews();
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new TextView(this);
			dots[i].setText(Html.fromHtml("&#8226;"));
			dots[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13sdp));
			dots[i].setTextColor(colorsInactive[currentPage]);
			mLLDotsContainer.addView(dots[i]);
		}

		// This guards only the dots array; the colour arrays above are already indexed by
		// currentPage without a check.
		if (dots.length > currentPage) {
			dots[currentPage].setTextColor(colorsActive[currentPage]);
		}
	}

	private void launchHomeScreen() {
		Intent mainActivity = new Intent(OnBoardingActivity.this, MainActivity.class);
		// NEW_TASK with CLEAR_TASK drops this activity from the back stack, so Back in
		// MainActivity cannot return to the walkthrough.
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainActivity);
		finish();
		overridePendingTransition(0, 0);
	}

	public void changeStatusBarColor(int page) {
		int[] colorsActive = mContext.getResources().getIntArray(R.array.onboarding_array_status_bar);
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// The window must draw system bar backgrounds, without the translucent flag, for
			// setStatusBarColor to take effect.
			window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(colorsActive[page]);
		}
	}

	@Override
	public void onDebouncedClick(View view) {
		// not implemented
	}
}
