// Stand-in for the host framework's API singleton factory.
package com.cynenix.rhodes.api;

public interface IRhoApiSingletonFactory<T> {
    T getApiSingleton();
}
