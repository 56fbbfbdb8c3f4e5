package com.telleren.pyar.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base fragment to be used as a common base for an entire application. This
 * holds common tasks to be done in any fragment screen.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {


    private Map<View, Long> lastClickMap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastClickMap = new WeakHashMap<>();
    }


    @Override
    public void onClick(View view) {
        // A view with no entry has never been accepted, so its first click always goes through.
        // Weak keys let a discarded view drop out of the map.
        long previousClickTimestamp = lastClickMap.get(view) == null ? 0 : lastClickMap.get(view);
        long currentTimestamp = SystemClock.uptimeMillis();
        // Only accepted clicks update the timestamp, so steady tapping cannot keep extending the
        // 800 ms window.
        if (previousClickTimestamp == 0 || (Math.abs(currentTimestamp - previousClickTimestamp) > 800)) {
            lastClickMap.put(view, currentTimestamp);
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);


}
