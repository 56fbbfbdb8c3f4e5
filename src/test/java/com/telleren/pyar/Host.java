package com.telleren.pyar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.telleren.pyar.constants.services.SignalRService;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Does under Robolectric what Android does for the app: starts the activities it asks for (one
 * task, with results back to the caller and the usual lifecycle), creates the services it starts
 * or binds, runs the main looper and its clock while the server answers, and stops everything at
 * the end. Intents for other apps (camera, store, browser) wait in {@link #external} for the test
 * to answer, as the other app would.
 */
public final class Host {
    private final Application app;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final List<Entry> stack = new ArrayList<>();
    /** what the app asked of other apps, in order */
    public final List<ShadowActivity.IntentForResult> external = new ArrayList<>();
    private final Map<ShadowActivity.IntentForResult, Activity> externalCallers = new LinkedHashMap<>();
    /** starts asked for and not yet done, oldest first */
    private final List<ShadowActivity.IntentForResult> pending = new ArrayList<>();
    private Activity lastActivity;

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry caller;
        final int requestCode;
        boolean resumed;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    public Host(Application app) {
        this.app = app;
        providers();
        bindable(SignalRService.class);
    }

    /**
     * Creates the content providers the manifest declares, as Android does when the process
     * starts; FileProvider's static cache of roots starts empty too (it would still hold the last
     * test's directories).
     */
    private void providers() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- activities

    /** Starts an activity as the launcher (or another app) would. */
    public <T extends Activity> T launch(Intent intent) {
        intent.setPackage(app.getPackageName());
        start(intent, null, -1);
        step();
        return (T) top();
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(app, cls));
    }

    /** The activity on top of the task, or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Steps until an activity of the class is on top, and answers it. */
    public <T extends Activity> T waitForTop(Class<T> cls) {
        waitFor(cls.getSimpleName() + " on top (top is " + (top() == null ? "none" : top().getClass().getSimpleName()) + ")",
                () -> cls.isInstance(top()));
        return cls.cast(top());
    }

    /** Answers what the app asked of another app (a camera picture, a pick...), as that app would. */
    public void answer(ShadowActivity.IntentForResult request, int resultCode, Intent data) {
        external.remove(request);
        Activity caller = externalCallers.remove(request);
        if (caller != null && request.requestCode >= 0) {
            shadowOf(caller).callOnActivityResult(request.requestCode, resultCode, data);
        }
        step();
    }

    /** The last request to another app whose action is the given one, or null. */
    public ShadowActivity.IntentForResult externalRequest(String action) {
        for (int i = external.size() - 1; i >= 0; i--) {
            if (action.equals(external.get(i).intent.getAction())) {
                return external.get(i);
            }
        }
        return null;
    }

    private void start(Intent intent, Entry caller, int requestCode) {
        Class<? extends Activity> cls = resolve(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == cls) {
                    while (stack.size() > i) {
                        destroy(stack.remove(stack.size() - 1));
                    }
                    break;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            pause(below);
        }
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), caller, requestCode);
        stack.add(entry);
        lastActivity = entry.activity();
        entry.controller.setup();
        entry.resumed = true;
        if (below != null) {
            if (below.activity().isFinishing()) {
                stack.remove(below);
                finished(below);
            } else if (!below.stopped) {
                below.controller.stop();
                below.stopped = true;
            }
        }
    }

    private void pause(Entry entry) {
        if (entry.resumed) {
            entry.controller.pause();
            entry.resumed = false;
        }
    }

    /** Hands a finished activity's result to its caller, then destroys it. */
    private void finished(Entry entry) {
        destroy(entry);
        ShadowActivity shadow = shadowOf(entry.activity());
        if (entry.caller != null && entry.requestCode >= 0 && stack.contains(entry.caller)) {
            shadowOf(entry.caller.activity()).callOnActivityResult(entry.requestCode,
                    shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private Class<? extends Activity> resolve(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null || !app.getPackageName().equals(info.packageName)) {
                return null;
            }
            component = new ComponentName(info.packageName, info.name);
        }
        try {
            app.getPackageManager().getActivityInfo(component, 0);
            return Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
    }

    private void destroy(Entry entry) {
        if (!entry.activity().isDestroyed()) {
            pause(entry);
            if (!entry.stopped) {
                entry.controller.stop();
                entry.stopped = true;
            }
            entry.controller.destroy();
        }
    }

    /** Starts what was asked for and finishes what finished, until nothing changes. */
    private boolean activities() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted()) != null) {
            changed = true;
            Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (resolve(next.intent) == null) {
                external.add(next);
                if (caller != null) {
                    externalCallers.put(next, caller.activity());
                }
            } else {
                start(next.intent, caller, next.requestCode);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (entry.activity().isFinishing() || entry.activity().isDestroyed()) {
                changed = true;
                boolean wasTop = i == stack.size() - 1;
                pause(entry);
                stack.remove(i);
                finished(entry);
                if (wasTop && !stack.isEmpty()) {
                    Entry now = stack.get(stack.size() - 1);
                    if (!now.activity().isFinishing() && !now.resumed) {
                        if (now.stopped) {
                            now.controller.restart().start();
                            now.stopped = false;
                        }
                        now.controller.resume();
                        now.resumed = true;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * The next start the app asked for, oldest first. Robolectric logs each start in two lists
     * (the application's and the activities'), both newest first; they are drained together so
     * that no start is seen twice.
     */
    private ShadowActivity.IntentForResult nextStarted() {
        if (pending.isEmpty()) {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                ShadowActivity.IntentForResult forResult = lastActivity == null ? null : shadowOf(lastActivity).getNextStartedActivityForResult();
                pending.add(0, forResult != null ? forResult : new ShadowActivity.IntentForResult(intent, -1));
            }
        }
        return pending.isEmpty() ? null : pending.remove(0);
    }

    // ---- services

    /** Lets bindService reach a real instance of the app's own service, as Android would. */
    public <T extends Service> T bindable(Class<T> cls) {
        ServiceController<? extends Service> controller = controller(cls);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                controller.get().onBind(new Intent(app, cls)));
        return cls.cast(controller.get());
    }

    private ServiceController<? extends Service> controller(Class<?> cls) {
        return services.computeIfAbsent(cls, c -> Robolectric.buildService(c.asSubclass(Service.class)).create());
    }

    private boolean services() {
        boolean changed = false;
        ShadowApplication shadowApp = shadowOf(app);
        Intent started;
        while ((started = shadowApp.getNextStartedService()) != null) {
            changed = true;
            Class<?> cls = classOf(started);
            if (cls != null) {
                controller(cls).withIntent(started).startCommand(0, 1);
            }
        }
        Intent stopped;
        while ((stopped = shadowApp.getNextStoppedService()) != null) {
            changed = true;
            Class<?> cls = classOf(stopped);
            ServiceController<? extends Service> controller = cls == null ? null : services.remove(cls);
            if (controller != null) {
                controller.destroy();
                bindable(cls.asSubclass(Service.class));
            }
        }
        return changed;
    }

    private Class<?> classOf(Intent intent) {
        try {
            return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    // ---- time

    /** Runs the main looper (its clock 200 ms on), then the started and finished activities and services. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int i = 0; i < 20 && (activities() | services()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Steps until the condition holds; fails after 30 s. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Finishes every activity and stops every service the host created. The process ends with the
     * test: the member's session ends before the services stop (so SignalRService schedules no
     * reconnect, as at sign-out), and the hub connection id, process-wide, is gone once its connection closed.
     */
    public void shutdown() {
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
        new SessionManager(app).removeMemberSession();
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 5000;
        while (!Utilities.isStringNullOrEmpty(ServerUtilities.CHAT_CONNECTION_ID) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ServerUtilities.CHAT_CONNECTION_ID = "";
    }
}
