// Stand-in for the host framework's API object type.
package com.cynenix.rhodes.api;

public interface IRhoApiObject {
}
