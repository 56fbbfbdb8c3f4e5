/*
 * Builds one onboarding page per entry of the description array. It pairs each entry with the
 * background colour and image resource at the same index. The inflated page view is itself the key
 * object handed back to ViewPager.
 */
package com.telleren.pyar.ui.onboarding.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleren.pyar.R;

public class OnBoardingPagerAdapter extends PagerAdapter {
	private Context context;
	private String[] desc;
	private int[] bgColor;
	private TypedArray images;

	/**
	 * The three sources are parallel arrays: position i uses desc[i], images[i] and bgColor[i].
	 * The count comes from desc, so images and bgColor must be at least as long.
	 */
	public OnBoardingPagerAdapter(Context context, String[] desc, TypedArray images, int[] bgColor) {
		this.context = context;
		this.desc = desc;
		this.images = images;
		this.bgColor = bgColor;
	}

	@Override
	@NonNull
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View view = mLayoutInflater.inflate(R.layout.onboarding_screeen, container, false);

		LinearLayout ll_main_onboarding = view.findViewById(R.id.ll_main_onboarding);
		ImageView iv_onboarding = view.findViewById(R.id.iv_onboarding);
		TextView tv_onboarding = view.findViewById(R.id.tv_onboarding);

		ll_main_onboarding.setBackgroundColor(bgColor[position]);
		// -1 is the fallback id when the TypedArray entry at this position is not a resource
		// reference.
		iv_onboarding.setImageResource(images.getResourceId(position, -1));
		tv_onboarding.setText(desc[position]);

		// The view is inflated without attaching, so it is added here by hand, and destroyItem
		// removes that same view.
		container.addView(view);
		return view;
	}

	@Override
	public int getCount() {
		return desc.length;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		View view = (View) object;
		container.removeView(view);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// The page view is its own key, so an identity check is enough.
		return view == object;
	}
}
