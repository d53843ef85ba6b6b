// Stand-in for the host framework's file API: opens a file of the application's bundle, which here
// is its assets; null when there is none.
package com.cynenix.rhodes.file;

import com.cynenix.rhodes.RhodesApplication;

import java.io.IOException;
import java.io.InputStream;

public class RhoFileApi {
    public static InputStream open(String path) {
        try {
            return RhodesApplication.getContext().getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
