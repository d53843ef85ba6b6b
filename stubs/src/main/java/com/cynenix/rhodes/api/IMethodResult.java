// Stand-in for the host framework's result channel back to the page's JavaScript.
package com.cynenix.rhodes.api;

public interface IMethodResult {
    void set();

    void set(boolean value);

    void set(String value);

    void set(Throwable error);
}
