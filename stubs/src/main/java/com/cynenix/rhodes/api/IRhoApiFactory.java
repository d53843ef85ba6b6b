// Stand-in for the host framework's per-id API object factory.
package com.cynenix.rhodes.api;

public interface IRhoApiFactory<T> {
    T getApiObject(String id);
}
