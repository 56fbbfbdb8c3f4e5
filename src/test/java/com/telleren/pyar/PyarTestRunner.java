package com.telleren.pyar;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

import pyarserver.PyarServer;

/**
 * Robolectric's runner with what a device and its network give before the app starts: the
 * replacement server on port 80 of the loopback (one per test JVM, shared by the sandboxes) and
 * the VM name by which Retrofit and OkHttp choose their Android platform (callbacks on the main
 * thread).
 */
public class PyarTestRunner extends RobolectricTestRunner {
    private static PyarServer server;

    public PyarTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        System.setProperty("java.vm.name", "Dalvik");
        server();
    }

    /** The running server; started on first use. */
    public static synchronized PyarServer server() {
        if (server == null) {
            try {
                server = new PyarServer().start(80);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the replacement server on port 80", e);
            }
        }
        return server;
    }

    /** Each test starts with an empty server, before its application is created. */
    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        server().reset();
        super.runChild(method, notifier);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("pyarserver")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(PyarTestRunner.class)
                .build();
    }
}
