/*
 * Debounces clicks for a FragmentActivity. Each view's last accepted click uptime is kept in a
 * weak map, and onDebouncedClick runs only when more than 800 ms have passed since that view's
 * last accepted click.
 */
package com.telleren.pyar.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener  {
	
	private Map<View, Long> lastClickMap;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lastClickMap = new WeakHashMap<>();
	}

	@Override
	public void onClick(View view) {
		long previousClickTimestamp = lastClickMap.get(view) == null ? 0 : lastClickMap.get(view);
		long currentTimestamp =  SystemClock.uptimeMillis();
		// A stored time of 0 counts as never clicked. Example: an accepted click at 5000 is
		// stored. A click at 5600 (600 ms later) is dropped without updating the time. A click at
		// 5900 (900 ms later) is accepted.
		if(previousClickTimestamp == 0 || (Math.abs(currentTimestamp - previousClickTimestamp) > 800)) {
			lastClickMap.put(view, currentTimestamp);
			onDebouncedClick(view);
		}		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public abstract void onDebouncedClick(View view);
}
