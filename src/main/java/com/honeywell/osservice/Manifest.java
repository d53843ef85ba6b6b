/*
 * Exposes one permission name as a compile-time string constant for reference.
 */
package com.honeywell.osservice;

public final class Manifest {
    public static final class permission {
        public static final String SERIALSERVICE = "honeywell.permission.SERIALSERVICE";
    }
}
