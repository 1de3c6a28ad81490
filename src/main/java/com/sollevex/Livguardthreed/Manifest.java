/*
 * Holds the name string of one custom C2D_MESSAGE permission.
 */
package com.sollevex.Livguardthreed;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sollevex.Livguardthreed.permission.C2D_MESSAGE";
    }
}
