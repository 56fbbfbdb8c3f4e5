package com.telleren.pyar;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import pyarserver.PyarServer;
import pyarserver.Store;

/** The app as its manifest joins it, against the replacement server; the host's part done by {@link Host}. */
@RunWith(PyarTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected Host host;
    protected PyarServer server;
    protected Store store;

    @Before
    public void startHost() {
        app = RuntimeEnvironment.getApplication();
        host = new Host(app);
        server = PyarTestRunner.server();
        store = server.store;
    }

    @After
    public void stopHost() {
        host.shutdown();
    }

    /** Every visible text in a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static void assertShows(Activity activity, String text) {
        List<String> all = texts(activity.getWindow().getDecorView());
        assertTrue(text + " not in " + all, all.stream().anyMatch(t -> t.contains(text)));
    }
}
