/*
 * Saves a snapshot of the page a WebView shows into a new timestamped folder under the public
 * Downloads directory. The snapshot holds an info JSON, before and after screenshots, three HTML
 * captures, and the page's external script and stylesheet files. StartSavePage must run first,
 * because it sets the static web view, context, folder name and URL array that the helpers read.
 * HTML and resource URLs arrive asynchronously through evaluateJavascript callbacks, which write
 * files and enqueue downloads with the system DownloadManager. All state is static, so one save at
 * a time shares it with its pending callbacks.
 */
package com.mitetix;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.JsonReader;
import android.util.JsonToken;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.cynenix.rhodes.Logger;
import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.file.RhoFileApi;
import com.cynenix.rhodes.util.PerformOnUiThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveCompleteVisibaledPage {

    /**
     * Set by StartSavePage and read by the helpers; null until the first save starts.
     */
    private static WebView mWebView = null;
    private static Context mContext = null;
    /**
     * Collects resource URLs in the script callback; replaced by an empty array each time a save
     * starts.
     */
    private static JSONArray jsonArray = null;

    private static String currentTimeFolderName = "";
    /**
     * Folder path relative to Downloads: /TauBrowserSavedPages/ followed by the timestamp from
     * CurrentTime.
     */
    private static String path = "";

    /**
     * Takes Browser's simple name, so these messages log under the same tag as Browser.
     */
    private static final String TAG = Browser.class.getSimpleName();


    public static void StartSavePage(WebView view){

        mWebView = view;
        mContext = RhodesActivity.safeGetInstance().getCurrentContextForUI();

        File pathToSave = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        currentTimeFolderName = CurrentTime();
        path = "/TauBrowserSavedPages/" +currentTimeFolderName;


        // mkdirs creates any missing parents; the three folders hold metadata and screenshots, the
        // HTML captures, and downloaded resources.
        final File parsesFolder = new File(pathToSave + path);
        if (!parsesFolder.exists()) {
            parsesFolder.mkdirs();
        }

        final File webFolder = new File(pathToSave + path + "/raw_page");
        if (!webFolder.exists()) {
            webFolder.mkdirs();
        }

        final File filesFolder = new File(pathToSave + path + "/raw_page/files");
        if (!filesFolder.exists()) {
            filesFolder.mkdirs();
        }

        // The info file and first screenshot are written before any script runs, so
        // screenshot_before shows the page as it was when the save began.
        CreateJsonInfo(parsesFolder);
        CreateScreenshot(parsesFolder, "screenshot_before.png");
        // Must exist before ParseJsAndCss's callback appends to it.
        jsonArray = new JSONArray();

        // Posted to the UI thread because WebView calls belong there; both parses only start
        // scripts and return before their results arrive.
        PerformOnUiThread.exec( new Runnable() {
            @Override
            public void run() {
          ParseWeb(parsesFolder);
          ParseJsAndCss(parsesFolder);
            }}  );

        // The second screenshot is posted with a delay argument of 50, after the script calls have
        // been queued.
        PerformOnUiThread.exec( new Runnable() {
            @Override
            public void run() {
        CreateScreenshot(parsesFolder, "screenshot_after.png");
            }}, 50);
	}

    /**
     * Enqueues one DownloadManager request per jsonArray entry and saves each one under
     * raw_page/files by the last path segment of its URL. A failing entry is logged and skipped,
     * and two URLs ending in the same file name target the same destination.
     */
    private static void DownloadFiles(File parsesFolder){
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        for(int i = 0; i < jsonArray.length(); i++ ){
            try {

                URL _url = ConvertToUrl((String) jsonArray.getJSONObject(i).get("url"));
                if(_url == null) continue;
                String fileURLName = _url.getFile().substring(_url.getFile().lastIndexOf('/') + 1);

                Uri uri = Uri.parse(_url.toString());
                Logger.T(TAG, "Download " + uri.toString() );

                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Shows a visible notification for each download; the destination is a file URI
                // inside this save's folder.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE).setDestinationUri(
                                Uri.fromFile(new File(parsesFolder + "/raw_page/files/" + fileURLName)));

                downloadManager.enqueue(request);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private static URL ConvertToUrl(String url){
        try {
            URL _url = new URL(url);
            return new URL(_url.getProtocol(), _url.getHost(), _url.getPort(), _url.getPath());
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs a script that lists the src of each external script and the href of each stylesheet as
     * a JSON array of url objects. The callback appends these to jsonArray, writes
     * downloadUrl.json and starts the downloads, and does nothing when the list is empty.
     */
    private static void ParseJsAndCss(final File parsesFolder){
        final String getCss = "var scripts = document.getElementsByTagName(\"script\");\n" +
                "var json = [];\n" +
                "for (var i = 0; i < scripts.length; i++) {\n" +
                "  if (scripts[i].src){\n" +
                "      var item = {\n" +
                "          \"url\":scripts[i].src\n" +
                "      };\n" +
                "      json.push(item);\n" +
                "  }\n" +
                "}\n" +
                "var sheets = document.styleSheets;\n" +
                "for (var i = 0; i < sheets.length; i++) {\n" +
                "  if (sheets[i].href){\n" +
                "      var item = {\n" +
                "          \"url\":sheets[i].href\n" +
                "      };\n" +
                "      json.push(item);\n" +
                "  }\n" +
                "}\n" +
                "JSON.stringify(json);\n\n";

        mWebView.evaluateJavascript(getCss, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                try {
                    // evaluateJavascript returns the script's result JSON-encoded, so the
                    // stringified array arrives as a quoted string and is unwrapped first.
                    String _s = ParseRequestJs(s);
                    List<String> urlList = parseJson(_s);

                    if (urlList.size() > 0) {
                        for (String url : urlList) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("url", url);

                            jsonArray.put(jsonObject);
                        }

                        // toString(2) indents the file by two spaces per level.
                        SaveInFile(new File(parsesFolder + "/downloadUrl.json"), jsonArray.toString(2));
                        DownloadFiles(parsesFolder);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts three captures, each writing an HTML file in raw_page when its script returns: plain
     * head and body markup, plus versions produced by two bundled capture scripts.
     */
    private static void ParseWeb(File parseFolder){
        File webFolder = new File(parseFolder + "/raw_page");
        if (!webFolder.exists()) {
            webFolder.mkdirs();
        }

        GetHtml( new File(webFolder + "/index_original.html") );
        GetHtmlWithScriptFile(new File(webFolder + "/index.html"), "apps/public/js/capture_filename_page.js_ne");
        GetHtmlWithScriptFile(new File(webFolder + "/index_combined.html"), "apps/public/js/capture_page.js_ne");
    }

    /**
     * Throws JSONException when the text is not a JSON array of objects with a url key, such as
     * the empty string ParseRequestJs returns for a non-string result.
     */
    private static List<String> parseJson(String jsonString) throws JSONException {
        List<String> urlList = new ArrayList<>();

        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String url = jsonObject.getString("url");
            urlList.add(url);
        }

        return urlList;
    }

    /**
     * Joins the outer HTML of head and body, so the doctype and html element are not included.
     */
    private static void GetHtml(final File path){
        final String getHtmlScript = "document.head.outerHTML + document.body.outerHTML";

        mWebView.evaluateJavascript(getHtmlScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The lenient reader unwraps the JSON-encoded string result; any other token, such
                // as null, writes nothing.
                JsonReader reader = new JsonReader(new StringReader(s));
                reader.setLenient(true);
                try {
                    if (reader.peek() == JsonToken.STRING) {
                        String domStr = reader.nextString();
                        if (domStr != null) {
                            SaveInFile(path, domStr);
                        }
                    }
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads script source through the Rhodes file API, falling back to the app assets, then runs
     * it in the page and saves its string result to path. If neither source opens, nothing is
     * written.
     */
    private static void GetHtmlWithScriptFile(final File path , String script_path){
        InputStream is = RhoFileApi.open(script_path);
        if (is == null) {
            try {
                is = RhodesActivity.safeGetInstance().getAssets().open(script_path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (is != null) {
            try {
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    is.close();

                    String inject_js_code = new String(buffer, StandardCharsets.UTF_8);

                    mWebView.evaluateJavascript(inject_js_code, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            JsonReader reader = new JsonReader(new StringReader(s));
                            reader.setLenient(true);
                            try {
                                if (reader.peek() == JsonToken.STRING) {
                                    String domStr = reader.nextString();
                                    if (domStr != null) {
                                        SaveInFile(path, domStr);
                                    }
                                }
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unwraps a JSON string literal and returns the empty string for any other token or a read
     * error; for example, the quoted text "[1]" becomes [1].
     */
    private static String ParseRequestJs(String value){
        String request = "";
        JsonReader reader = new JsonReader(new StringReader(value));
        reader.setLenient(true);
        try {
            if (reader.peek() == JsonToken.STRING) {
                String domStr = reader.nextString();
                if (domStr != null) {
                    request = domStr;
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Records the page URL plus the date and time the save began.
     */
    private static void CreateJsonInfo(File parseFolder){

        JSONObject info = new JSONObject();
        try {
            info.put("url", mWebView.getUrl());
            // The date is stored under the key data.
            info.put("data", DateFormat.format("dd/MM/yyy",System.currentTimeMillis()));
            info.put("time", DateFormat.format("HH:mm:ss",System.currentTimeMillis()));

            SaveInFile(new File(parseFolder + "/info.json"), info.toString(2));

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the file with the string in the default charset; errors are printed and
     * swallowed, so callers never learn of a failed write.
     */
    private static void SaveInFile(File path, String value) {
        try (OutputStream fOut = new FileOutputStream(path)) {
            fOut.write(value.getBytes());
            fOut.flush();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Draws the web view's visible area into a bitmap the size of the view and writes it as PNG.
     * The quality value 50 is ignored because PNG is lossless. A view with zero width or height
     * makes createBitmap throw.
     */
    public static void CreateScreenshot(File pathToSave, String filename) {
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(mWebView.getWidth(), mWebView.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas bigcanvas = new Canvas(bm);
        mWebView.draw(bigcanvas);

        if(bm!=null){

            File file = new File(pathToSave, filename);
            try (OutputStream fOut = new FileOutputStream(file)) {

                bm.compress(Bitmap.CompressFormat.PNG,50, fOut);
                fOut.flush();
            }catch (Exception e)
            {
                e.printStackTrace();
            } finally {
                // Recycled in finally, so the pixel memory is freed whether or not the write
                // succeeds.
                bm.recycle();
            }
        }
    }

    /**
     * Day, month, year, then hours, minutes and seconds, joined with dots and a dash, so the stamp
     * has no slashes or colons and can serve as a folder name.
     */
    private static String CurrentTime() {
        return  DateFormat.format("dd.MM.yy-HH.mm.ss",System.currentTimeMillis()).toString();
    }
}
