package com.honeywell.osservice.data;

/**
 * A key by its name and key code.
 */
public class KeyInfo {
    public final String name;
    /**
     * The key code as the service reports it, for example 131 for F1.
     */
    public final int code;

    public KeyInfo(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
