package com.telleren.pyar;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.telleren.pyar.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(PyarTestRunner.class)
public class LaunchTest {
    @Test
    public void splashShowsItsViews() {
        Host host = new Host(RuntimeEnvironment.getApplication());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.splash_image_iv));
        TextView quote = activity.findViewById(R.id.tv_quote);
        System.out.println("QUOTE: " + quote.getText());
        host.shutdown();
    }
}
