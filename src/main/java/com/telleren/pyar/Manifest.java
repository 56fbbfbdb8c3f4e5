package com.telleren.pyar;

/**
 * Manifest contains fixed values from the 'AndroidManifest.xml' that could be useful for
 * programming.
 */
public final class Manifest {

    /**
     * Holds the custom permission name string declared by this package, for use in code.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telleren.pyar.permission.C2D_MESSAGE";
    }
}
