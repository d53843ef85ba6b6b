// Stand-in for the host framework's API factory base: one singleton, one object per id.
package com.cynenix.rhodes.api;

import java.util.HashMap;
import java.util.Map;

public abstract class RhoApiFactory<T, S> {
    private S mSingleton;
    private final Map<String, T> mObjects = new HashMap<>();

    protected abstract S createSingleton();

    protected abstract T createApiObject(String id);

    public synchronized S getApiSingleton() {
        if (mSingleton == null) {
            mSingleton = createSingleton();
        }
        return mSingleton;
    }

    public synchronized T getApiObject(String id) {
        T object = mObjects.get(id);
        if (object == null) {
            object = createApiObject(id);
            mObjects.put(id, object);
        }
        return object;
    }
}
