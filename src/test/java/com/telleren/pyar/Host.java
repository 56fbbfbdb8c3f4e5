package com.telleren.pyar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.telleren.pyar.constants.services.SignalRService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Does under Robolectric what the Android host does for the app: creates the services the app
 * starts or binds, hands their binders to bindService, runs the main looper while the server
 * answers, and stops the services at the end.
 */
public final class Host {
    private final Application app;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    public Host(Application app) {
        this.app = app;
        bindable(SignalRService.class);
    }

    /** Lets bindService reach a real instance of the app's own service, as Android would. */
    public <T extends Service> T bindable(Class<T> cls) {
        ServiceController<? extends Service> controller = controller(cls);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                controller.get().onBind(new Intent(app, cls)));
        return cls.cast(controller.get());
    }

    private ServiceController<? extends Service> controller(Class<?> cls) {
        return services.computeIfAbsent(cls, c -> {
            @SuppressWarnings("unchecked") Class<? extends Service> sc = (Class<? extends Service>) c;
            return Robolectric.buildService(sc).create();
        });
    }

    /** Runs the main looper and the services the app started or stopped, once. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication shadowApp = shadowOf(app);
        Intent started;
        while ((started = shadowApp.getNextStartedService()) != null) {
            Class<?> cls = classOf(started);
            if (cls != null) {
                controller(cls).withIntent(started).startCommand(0, 1);
            }
        }
        Intent stopped;
        while ((stopped = shadowApp.getNextStoppedService()) != null) {
            Class<?> cls = classOf(stopped);
            ServiceController<? extends Service> controller = cls == null ? null : services.remove(cls);
            if (controller != null) {
                controller.destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Steps until the condition holds; fails after the timeout. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stops every service the host created (their timers and connections end with them). */
    public void shutdown() {
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Class<?> classOf(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
