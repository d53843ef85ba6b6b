/*
 * Converts between Bundles and JSON-RPC 2.0 text in both directions. formatJsonRpcRequest flattens
 * a Bundle into the request's params object and adds the module name and method id.
 * parseRespJsonRPC turns a response's result and error objects into Bundles and keeps them in an
 * instance, which is the only way to get one because the constructor is private. Callers check
 * isRespSuccess before reading getResult, and read getError otherwise.
 */
package com.honeywell.osservice.utils;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Builds the JSON-RPC 2.0 requests sent to HoneywellOSService and reads its responses. Bundle values
 * keep their types both ways: String, int, long, double, boolean, String[] and boolean[].
 */
public class JsonRpcUtil {

    /**
     * Each of these is set once, in parseRespJsonRPC, and stays null when the response lacks that
     * member, holds a non-object there, or is malformed.
     */
    private Bundle mResult;
    private Bundle mError;

    private JsonRpcUtil() {
    }

    /**
     * The params carry the Bundle's values plus the module name and method id (OSConstant's
     * KEY_MODULE_NAME and KEY_METHOD_ID) that select the service's handler.
     */
    public static String formatJsonRpcRequest(String module, String method, Bundle params, int methodId) {
        try {
            JSONObject jsonParams = new JSONObject();
            // With null params, the params object carries only moduleName and methodId.
            if (params != null) {
                for (String key : params.keySet()) {
                    // Bundle.get returns each value boxed; toJson turns the two array types into
                    // JSONArray and null into JSONObject.NULL, so the key is still sent.
                    jsonParams.put(key, toJson(params.get(key)));
                }
            }
            // These are put after the loop, so a Bundle key named moduleName or methodId is
            // overwritten by the arguments.
            jsonParams.put("moduleName", module);
            jsonParams.put("methodId", methodId);

            JSONObject request = new JSONObject();
            request.put("jsonrpc", "2.0");
            request.put("method", method);
            request.put("params", jsonParams);
            // The id reuses the method id, so getSerialNumber with method id 6000 goes out with id
            // 6000 and params.methodId 6000.
            request.put("id", methodId);
            return request.toString();
        } catch (JSONException e) {
            // Rethrown unchecked, so callers of this static method need no checked handling.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A response that is not a JSON object leaves both result and error null.
     */
    public static JsonRpcUtil parseRespJsonRPC(String response) {
        JsonRpcUtil util = new JsonRpcUtil();
        try {
            // A null response fails here with NullPointerException and is caught like malformed
            // text.
            JSONObject json = new JSONObject(response);
            // optJSONObject yields null for an absent or non-object member, which toBundle passes
            // through as null.
            util.mResult = toBundle(json.optJSONObject("result"));
            util.mError = toBundle(json.optJSONObject("error"));
        } catch (JSONException | NullPointerException e) {
            // malformed: neither a result nor an error
        }
        return util;
    }

    public boolean isRespSuccess() {
        // For example, {"result":{"status":"ok"}} gives true, while "not json", or a response
        // carrying both result and error, gives false.
        return mError == null && mResult != null;
    }

    public Bundle getResult() {
        return mResult;
    }

    public Bundle getError() {
        return mError;
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof String[]) {
            JSONArray array = new JSONArray();
            for (String s : (String[]) value) {
                array.put(s);
            }
            return array;
        }
        if (value instanceof boolean[]) {
            JSONArray array = new JSONArray();
            for (boolean b : (boolean[]) value) {
                array.put(b);
            }
            return array;
        }
        // Other values go into the JSON unchanged.
        return value == null ? JSONObject.NULL : value;
    }

    private static Bundle toBundle(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            // org.json reads 7 as Integer, 5000000000 as Long and 21.5 as Double, so they are
            // stored with putInt, putLong and putDouble and keep those types for the caller's
            // getters.
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof JSONArray) {
                putArray(bundle, key, (JSONArray) value);
            } else if (value == JSONObject.NULL) {
                // A JSON null keeps its key, as a String entry holding null.
                bundle.putString(key, null);
            }
        }
        return bundle;
    }

    /**
     * An array of booleans becomes boolean[]; any other array String[].
     */
    private static void putArray(Bundle bundle, String key, JSONArray array) throws JSONException {
        // Starts false for an empty array, so [] becomes an empty String[].
        boolean allBoolean = array.length() > 0;
        for (int i = 0; i < array.length(); i++) {
            // A single non-boolean element turns the whole array into String[]; [true, "x"]
            // becomes {"true", "x"} through getString.
            allBoolean &= array.get(i) instanceof Boolean;
        }
        if (allBoolean) {
            boolean[] values = new boolean[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.getBoolean(i);
            }
            bundle.putBooleanArray(key, values);
        } else {
            String[] values = new String[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.getString(i);
            }
            bundle.putStringArray(key, values);
        }
    }
}
