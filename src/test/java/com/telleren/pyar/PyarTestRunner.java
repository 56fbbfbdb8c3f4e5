package com.telleren.pyar;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner, with the one thing a device gives before the app starts: the VM name by
 * which Retrofit and OkHttp choose their Android platform (callbacks on the main thread).
 */
public class PyarTestRunner extends RobolectricTestRunner {
    public PyarTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        System.setProperty("java.vm.name", "Dalvik");
    }
}
