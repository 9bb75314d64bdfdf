/*
 * Declares the same cross-user permission name as a constant in this package.
 */
package com.example.a1;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String INTERACT_ACROSS_USERS_FULL="android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
