// Stand-in for the device's HoneywellOSService: answers the SDK's JSON-RPC requests. It keeps the
// properties of each module, answers a get/is call with them, stores the params of any other call,
// answers an unknown module with error 10005, calls the callback (also for async calls) and keeps
// the requests it received.
package com.honeywell.osservice;

import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HoneywellOSService extends IOSCommonService.Stub {
    private static final List<String> MODULES = Arrays.asList("POWER", "KEYREMAP", "DEVICE",
            "BATTERY", "WATERMARK", "DEVELOPER", "HEATER", "MISC", "PERIPHERAL", "SYSTEMCONFIG");

    private final Map<String, JSONObject> mProperties = new HashMap<>();
    public final List<JSONObject> requests = new ArrayList<>();
    public final List<IOSCallback> callbacks = new ArrayList<>();
    /** When set, the next call is answered with this text instead. */
    public String nextResponse;

    public synchronized JSONObject properties(String module) {
        JSONObject properties = mProperties.get(module);
        if (properties == null) {
            properties = new JSONObject();
            mProperties.put(module, properties);
        }
        return properties;
    }

    /** Stores a property; String[] and boolean[] values become JSON arrays. */
    public void setProperty(String module, String key, Object value) {
        try {
            properties(module).put(key, JSONObject.wrap(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public synchronized int execute(String request, IOSCallback callback) throws RemoteException {
        String response;
        try {
            JSONObject json = new JSONObject(request);
            requests.add(json);
            callbacks.add(callback);
            JSONObject params = json.getJSONObject("params");
            String module = params.getString("moduleName");
            String method = json.getString("method");
            JSONObject answer = new JSONObject().put("jsonrpc", "2.0").put("id", json.opt("id"));
            if (!MODULES.contains(module)) {
                answer.put("error", new JSONObject().put("code", 10005).put("message", "Module name invalid"));
            } else {
                JSONObject properties = properties(module);
                if (!method.startsWith("get") && !method.startsWith("is")) {
                    for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        if (!key.equals("moduleName") && !key.equals("methodId")) {
                            properties.put(key, params.get(key));
                        }
                    }
                }
                answer.put("result", new JSONObject(properties.toString()).put("status", "ok"));
            }
            response = answer.toString();
        } catch (JSONException e) {
            response = "{\"jsonrpc\":\"2.0\",\"error\":{\"code\":10002,\"message\":\"" + e.getMessage() + "\"}}";
        }
        if (nextResponse != null) {
            response = nextResponse;
            nextResponse = null;
        }
        if (callback != null) {
            callback.onResult(response);
        }
        return 0;
    }
}
