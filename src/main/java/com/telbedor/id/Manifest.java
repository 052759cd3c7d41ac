/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.telbedor.id;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telbedor.id.permission.C2D_MESSAGE";
    }
}
