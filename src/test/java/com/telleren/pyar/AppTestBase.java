package com.telleren.pyar;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.telleren.pyar.messages.OtherDevice;
import com.telleren.pyar.models.registrationsignin.signin.UserSessionDetailsModel;
import com.telleren.pyar.ui.MainActivity;
import com.telleren.pyar.ui.SplashActivity;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import com.telleren.pyar.util.common.serverconstants.Singleton;

import java.lang.reflect.Field;
import java.time.LocalDate;

import pyarserver.Member;
import pyarserver.PyarServer;
import pyarserver.Store;

/** The app as its manifest joins it, against the replacement server; the host's part done by {@link Host}. */
@RunWith(PyarTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected Host host;
    protected PyarServer server;
    protected Store store;
    private final List<OtherDevice> devices = new ArrayList<>();

    /**
     * Each test is a fresh start of the app; Robolectric keeps the app's statics within a
     * sandbox, so the ones the app keeps its process state in start over here.
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Field instance = Singleton.class.getDeclaredField("_singleton");
        instance.setAccessible(true);
        instance.set(null, null);
        Singleton.setLocationChooserModel(null);
        Singleton.hashMapMessageNotifications.clear();
        Singleton.hashMapCmntNotifications.clear();
    }

    @Before
    public void startHost() {
        app = RuntimeEnvironment.getApplication();
        host = new Host(app);
        server = PyarTestRunner.server();
        store = server.store;
    }

    @After
    public void stopHost() {
        devices.forEach(OtherDevice::stop);
        host.shutdown();
    }

    /** Another member's app, connected to the chat hub, on another device. */
    protected OtherDevice device(Member m) throws Exception {
        OtherDevice device = new OtherDevice(store, m);
        devices.add(device);
        return device;
    }

    /** A member who finished registration (birthday, gender, place), as the server keeps one. */
    protected Member member(String firstName, boolean male) {
        synchronized (store) {
            Member m = store.newMember(firstName, firstName.toLowerCase() + "@example.com");
            m.password = "secret123";
            m.emailVerified = true;
            m.registered = true;
            m.gender = male;
            m.genderPref = !male;
            m.dob = LocalDate.of(1995, 5, 5);
            m.countryId = 1;
            m.cityId = 101;
            m.timeZone = 1;
            m.acceptedPrivacyVersion = store.privacyVersion;
            m.acceptedTermsVersion = store.termsVersion;
            return m;
        }
    }

    /** Starts the app from the launcher for a member who signed in on this device before. */
    protected MainActivity startSignedIn(Member m) {
        String session;
        synchronized (store) {
            session = store.newSession(m).toString();
        }
        new SessionManager(app).createMemberSession(new Gson().fromJson(session, UserSessionDetailsModel.class));
        host.launch(SplashActivity.class);
        return host.waitForTop(MainActivity.class);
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

    /** The dialog shown last, while it is showing; null otherwise. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    protected static void assertShows(Activity activity, String text) {
        List<String> all = texts(activity.getWindow().getDecorView());
        assertTrue(text + " not in " + all, all.stream().anyMatch(t -> t.contains(text)));
    }
}
