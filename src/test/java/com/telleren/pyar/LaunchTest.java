package com.telleren.pyar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;

import org.junit.Test;

public class LaunchTest extends AppTestBase {
    @Test
    public void launchShowsSplashThenWelcome() {
        SplashActivity splash = host.launch(SplashActivity.class);
        assertNotNull(splash.findViewById(R.id.splash_image_iv));
        assertTrue(((TextView) splash.findViewById(R.id.tv_quote)).getText().length() > 1);
        HomeActivity home = host.waitForTop(HomeActivity.class);
        System.out.println("HOME: " + texts(home.getWindow().getDecorView()));
    }
}
