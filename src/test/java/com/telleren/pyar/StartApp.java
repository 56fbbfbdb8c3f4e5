package com.telleren.pyar;

import android.app.Activity;

import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.ui.registrationsignin.activities.HomeActivity;

import org.junit.Test;

/**
 * The README's start command (not one of the tests): starts the replacement server, launches the
 * app from SplashActivity and prints each screen it reaches with its visible texts, until the
 * welcome screen.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        Activity shown = null;
        host.launch(SplashActivity.class);
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            host.step();
            Activity top = host.top();
            if (top != null && top != shown) {
                shown = top;
                System.out.println("== " + top.getClass().getSimpleName() + ": " + texts(top.getWindow().getDecorView()));
            }
            if (top instanceof HomeActivity) {
                return;
            }
        }
    }
}
