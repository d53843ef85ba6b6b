package com.honeywell.osservice.data;

/**
 * A key remapped either to another key or to an activity.
 */
public class KeyRemappedInfo {
    public final KeyInfo orgKey;
    public final KeyInfo newKey;
    public final String activityName;

    /**
     * Exactly one of newKey and activityName is set; the other is always null.
     */
    public KeyRemappedInfo(KeyInfo orgKey, KeyInfo newKey) {
        this.orgKey = orgKey;
        this.newKey = newKey;
        this.activityName = null;
    }

    /**
     * A remap that launches an activity carries no new key.
     */
    public KeyRemappedInfo(KeyInfo orgKey, String activityName) {
        this.orgKey = orgKey;
        this.newKey = null;
        this.activityName = activityName;
    }
}
