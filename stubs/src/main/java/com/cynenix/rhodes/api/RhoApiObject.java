// Stand-in for the host framework's API object base: holds its id.
package com.cynenix.rhodes.api;

public class RhoApiObject implements IRhoApiObject {
    private final String mId;

    public RhoApiObject(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
