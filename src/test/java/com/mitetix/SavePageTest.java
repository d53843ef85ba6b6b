/*
 * Runs the page-saving flow against a web view that records scripts instead of running them, then
 * answers each script's callback by hand with JSON-quoted strings, the form evaluateJavascript
 * returns. The test checks the files written into one new folder under the public Downloads
 * directory, and the requests queued with the download manager for the page's resources.
 */
package com.mitetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.cynenix.rhodes.RhodesActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Saving the shown page, with the web view answering its scripts as the browser would. */
@RunWith(RobolectricTestRunner.class)
public class SavePageTest {

    /** Keeps each evaluated script and its callback; Robolectric's web view runs no JavaScript. */
    static class ScriptWebView extends WebView {
        final List<String> scripts = new ArrayList<>();
        final List<ValueCallback<String>> callbacks = new ArrayList<>();

        ScriptWebView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            callbacks.add(callback);
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String asset(RhodesActivity activity, String path) throws Exception {
        try (InputStream in = activity.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void savesInfoScreenshotsHtmlAndQueuesThePagesFiles() throws Exception {
        RhodesActivity activity = Robolectric.buildActivity(RhodesActivity.class).setup().get();
        ScriptWebView web = new ScriptWebView(activity);
        web.loadUrl("https://example.com/page.html");
        // A non-zero size is given so the screenshots have pixels; a fresh view would be zero by
        // zero.
        web.setRight(320);
        web.setBottom(480);

        SaveCompleteVisibaledPage.StartSavePage(web);
        shadowOf(Looper.getMainLooper()).idle();
        // Four scripts are expected after the start call, the second and third being the capture
        // assets read verbatim.
        assertEquals(4, web.scripts.size());
        assertEquals(asset(activity, "apps/public/js/capture_filename_page.js_ne"), web.scripts.get(1));
        assertEquals(asset(activity, "apps/public/js/capture_page.js_ne"), web.scripts.get(2));
        // Answers in script order: the original page, the rewritten page, the combined page, and
        // the resource list, each landing in its own file below.
        web.callbacks.get(0).onReceiveValue(JSONObject.quote("<head></head><body>original</body>"));
        web.callbacks.get(1).onReceiveValue(JSONObject.quote("<html><script src=\"files/app.js\"></script></html>"));
        web.callbacks.get(2).onReceiveValue(JSONObject.quote("<html><style>p{}</style></html>"));
        String urls = "[{\"url\":\"https://example.com/js/app.js?v=2\"},{\"url\":\"https://example.com/site.css\"}]";
        web.callbacks.get(3).onReceiveValue(JSONObject.quote(urls));
        // Writing and queuing are expected to finish within 100 ms of looper time after the last
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "TauBrowserSavedPages").listFiles();
        // Exactly one saved folder is expected, holding the info, both screenshots, the three HTML
        // files and the resource list as given.
        assertEquals(1, saved.length);
        File folder = saved[0];
        assertTrue(new File(folder, "raw_page/files").isDirectory());
        JSONObject info = new JSONObject(read(new File(folder, "info.json")));
        assertEquals("https://example.com/page.html", info.getString("url"));
        assertTrue(info.has("data") && info.has("time"));
        assertTrue(new File(folder, "screenshot_before.png").length() > 0);
        assertTrue(new File(folder, "screenshot_after.png").length() > 0);
        assertEquals("<head></head><body>original</body>", read(new File(folder, "raw_page/index_original.html")));
        assertEquals("<html><script src=\"files/app.js\"></script></html>", read(new File(folder, "raw_page/index.html")));
        assertEquals("<html><style>p{}</style></html>", read(new File(folder, "raw_page/index_combined.html")));
        JSONArray downloads = new JSONArray(read(new File(folder, "downloadUrl.json")));
        assertEquals("https://example.com/site.css", downloads.getJSONObject(1).getString("url"));

        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(2, shadowOf(dm).getRequestCount());
        // The query string is dropped from the request url, and the file lands in raw_page/files
        // under its bare name, matching the files/app.js path written into index.html.
        assertEquals("https://example.com/js/app.js", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals(new File(folder, "raw_page/files/app.js").getPath(),
                shadowOf(shadowOf(dm).getRequest(0)).getDestination().getPath());
    }
}
