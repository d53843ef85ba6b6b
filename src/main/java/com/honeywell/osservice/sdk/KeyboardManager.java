package com.honeywell.osservice.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.honeywell.osservice.data.ErrorCode;
import com.honeywell.osservice.data.KeyInfo;
import com.honeywell.osservice.data.KeyRemappedInfo;
import com.honeywell.osservice.data.OSConstant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *<p> This class provides functionality to access (read/write) keyboard related
 * settings.
 * Keyboard related settings include keyboard key remap,  wake key etc.</p>
 */
public class KeyboardManager {
    private static final String TAG = KeyboardManager.class.getSimpleName();
    private static final String KEY_ORG_KEY = "ORG_KEY";
    private static final String KEY_NEW_KEY = "NEW_KEY";
    private static final String KEY_ORG_KEY_CODE = "ORG_KEY_CODE";
    private static final String KEY_NEW_KEY_CODE = "NEW_KEY_CODE";
    private static final String KEY_APP = "APP";
    private static final String KEY_TYPE = "TYPE";
    private static final String KEYREMAP_KEY_NAME = "keyname";
    private static final String KEYREMAP_KEY_CODE = "keycode";
    private static KeyboardManager sInstance = null;

    /**
     * Get the KeyboardManager instance.
     *
     * <p>This is a synchronous method. When this method returns, function modules
     * can be bound and some of the functions may immediately be used.
     * If a function module is not connected guaranteed, the related functions
     * will return HonOSException.</p>
     *
     * @param context The Context of the caller.
     * @return KeyboardManager instance.
     * @throws IllegalArgumentException When <i>context</i> is null.
     */
    public static synchronized KeyboardManager getInstance(Context context)
            throws IllegalArgumentException {
        // Delegates with no listener, so bindOSService receives null here; callers cannot learn
        // when the connection is ready and should check isReady before use.
        return getInstance(context, null);
    }

    private static synchronized KeyboardManager getInstance(Context context,
            StatusListener listener) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }

        // Lazy singleton: only the first Context ever reaches the constructor, and later calls
        // with a different Context reuse the instance built from the first one.
        if (sInstance == null) {
            sInstance = new KeyboardManager(context);
        }

        // Binding runs on every call, not only on creation, so repeated getInstance calls ask the
        // shared OSSDKManager to bind again each time.
        sInstance.bind(listener);
        return sInstance;
    }

    /**
     * Create a KeyboardManager instance.
     *
     * <p>This is an asynchronous method. Callback will be invoked when the
     * function modules are bound and connected. Some of the functions can
     * not be used if the connection is not guaranteed.</p>
     *
     * @param context The Context of the caller.
     * @param listener Callback for app to monitor the status of function modules connection.
     * @throws IllegalArgumentException when <i>context</i> is null or <i>listener</i> is null.
     */
    public static synchronized void create(Context context, final CreateListener<KeyboardManager> listener)
            throws IllegalArgumentException {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }

        // create and getInstance share sInstance, so whichever runs first decides the Context, and
        // both are synchronized on the class so two threads cannot build two instances.
        if (sInstance == null) {
            sInstance = new KeyboardManager(context);
        }

        // A fresh StatusListener wraps each caller's CreateListener, so every call to create gets
        // its own onCreate or onError callback even though the instance is shared.
        sInstance.bind(new StatusListener() {
            @Override
            public void onReady() {
                // sInstance is read when the callback fires, not when it is registered; this is
                // the singleton as it stands at that moment.
                listener.onCreate(sInstance);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    private OSSDKManager mOSSDKManager;

    private KeyboardManager(Context context) {
        // All work is delegated to the OSSDKManager obtained for this Context; every manager built
        // on the same OSSDKManager shares its binding state.
        mOSSDKManager = OSSDKManager.getInstance(context);
    }

    private void bind(StatusListener listener) {
        mOSSDKManager.bindOSService(listener);
    }

    /**
     * Check if the KeyboardManager object state is ready. If true, then this object is ready to
     * retrieve values by calling get methods, or to configure system by calling set methods.
     *
     * <p>Note: Before calling to this method, the caller must have got instantiation of
     * this KeyboardManager by successfully calling {@link KeyboardManager#create},
     * or {@link KeyboardManager#getInstance}</p>
     *
     * @return true if ready, otherwise return false
     */
    public boolean isReady() {
        // Readiness is the shared service connection, so another manager's close can make this
        // return false.
        return mOSSDKManager.isConnected();
    }

    /**
     * Free KeyboardManager resources
     */
    public void close() {
        // Unbinds the shared OSSDKManager but keeps sInstance, so a later getInstance or create
        // returns this same object and binds it again.
        mOSSDKManager.unbindOSService();
    }

    /**
     * Get physical key info which supports key remap function
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return A list of KeyInfo object which refers to a physical key
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized List<KeyInfo> getSupportKeyInfo() throws HonOSException {
        List<KeyInfo> supportKeyInfoList = new ArrayList<>();

        // The service returns a JSON array string, for example [{"keyname":"F1","keycode":131}],
        // which becomes a KeyInfo named F1 with code 131.
        String supportKeyInfoString = (String) mOSSDKManager.executeMethodForSingleResult(
                                        "KEYREMAP",
                                        "getSupportKeyInfo",
                                        null, OSConstant.METHOD_ID_GET_SUPPORT_KEY_INFO, "supportKeyInfo");
        try {
            // A null or malformed string raises JSONException, which is turned into HonOSException
            // 10004; an empty array gives an empty list.
            JSONArray jsonArray = new JSONArray(supportKeyInfoString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // A missing "keyname" or "keycode" field, or a keycode that is not an int, fails
                // the whole call rather than skipping that entry.
                KeyInfo keyInfo = new KeyInfo(jsonObject.getString(KEYREMAP_KEY_NAME),
                                              jsonObject.getInt(KEYREMAP_KEY_CODE));
                supportKeyInfoList.add(keyInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new HonOSException(ErrorCode.ERROR_CODE_RESPONSE_FORMAT_ERROR, e.getMessage());
        }

        return supportKeyInfoList;
    }

    /**
     * Get all key remaps info
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return A list of KeyRemappedInfo object
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized List<KeyRemappedInfo> getKeyRemappedInfo() throws HonOSException {
        // The remap list comes back as a JSON object whose values are themselves JSON strings, one
        // per remapped key; the outer keys are never read.
        String keyRemappedInfoString = (String) mOSSDKManager.executeMethodForSingleResult(
                                        "KEYREMAP",
                                        "getKeyRemappedList",
                                        null, OSConstant.METHOD_ID_GET_KEY_REMAPPED_LIST, "keyRemappedList");
        List<KeyRemappedInfo> keyRemappedInfoList = new ArrayList<>();
        Log.d("OSSDK_" + TAG, "keyRemappedInfoString: " + keyRemappedInfoString);
        try {
            JSONObject jsonObject = new JSONObject(keyRemappedInfoString);
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = jsonObject.getString(key);
                // Entries with an empty or null value are skipped, so a cleared slot does not make
                // the whole call fail.
                if (!TextUtils.isEmpty(value)) {
                    JSONObject keyRemappedJsonObj = new JSONObject(value);
                    // ORG_KEY, ORG_KEY_CODE and TYPE are required on every entry; if any is
                    // missing, the JSONException discards all the results gathered so far.
                    String orgKeyName = keyRemappedJsonObj.getString(KEY_ORG_KEY);
                    int orgKeyCode = keyRemappedJsonObj.getInt(KEY_ORG_KEY_CODE);
                    int type = keyRemappedJsonObj.getInt(KEY_TYPE);
                    // 101: remapped to another key, 100: remapped to an activity
                    if (type == 101) {
                        String newKey = keyRemappedJsonObj.getString(KEY_NEW_KEY);
                        int newKeyCode = keyRemappedJsonObj.getInt(KEY_NEW_KEY_CODE);
                        KeyRemappedInfo keyRemappedInfo =
                                new KeyRemappedInfo(new KeyInfo(orgKeyName, orgKeyCode),
                                        new KeyInfo(newKey, newKeyCode));
                        keyRemappedInfoList.add(keyRemappedInfo);
                    } else if (type == 100) {
                        String activityName = keyRemappedJsonObj.getString(KEY_APP);
                        KeyRemappedInfo keyRemappedInfo =
                                new KeyRemappedInfo(new KeyInfo(orgKeyName, orgKeyCode),
                                        activityName);
                        // Entries with any TYPE other than 100 or 101 are silently dropped, so
                        // action remaps made by remapToAction do not appear in this list.
                        keyRemappedInfoList.add(keyRemappedInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // ERROR_CODE_RESPONSE_FORMAT_ERROR is the parse-failure code used here and in
            // getSupportKeyInfo; service-side errors come from OSSDKManager itself.
            throw new HonOSException(ErrorCode.ERROR_CODE_RESPONSE_FORMAT_ERROR,
                                     e.getMessage());
        }

        return keyRemappedInfoList;
    }

    /**
     * Re-map physical key to target key code. This method is used to make physical key act as
     * specified key.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param fromKeyCode key code of physical key which will be re-mapped
     * @param toKeyCode   key code of target key
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     * @see KeyboardManager#remapToActivity(int, String)
     * @see #clearKeyRemap(int)
     * @see #clearAllKeyRemaps()
     * @see #getSupportKeyInfo()
     * @see #getKeyRemappedInfo()
     */
    public synchronized void remapToKey(int fromKeyCode, int toKeyCode) throws HonOSException {
        Bundle bundle = new Bundle();
        // The "keyCode" and "newKeyCode" bundle keys must match the names the service reads; the
        // codes are passed through unchecked.
        bundle.putInt("keyCode", fromKeyCode);
        bundle.putInt("newKeyCode", toKeyCode);

        mOSSDKManager.executeMethod("KEYREMAP",
                                    "setKeyremap", bundle, OSConstant.METHOD_ID_SET_KEYREMAP);
    }

    /**
     * Re-map physical key to an activity. When re-mapped physical key is pressed by user, OS service
     * will launch the specified activity
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param activityName launched activity when the key is pressed
     * @param keyCode      key code of physical key which will launch activity
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     * @see KeyboardManager#remapToKey(int, int)
     * @see KeyboardManager#clearKeyRemap(int)
     * @see KeyboardManager#clearAllKeyRemaps()
     * @see KeyboardManager#getSupportKeyInfo()
     * @see KeyboardManager#getKeyRemappedInfo()
     */
    public synchronized void remapToActivity(int keyCode, String activityName) throws HonOSException {
        // Null or empty names are rejected locally with 10002 before any service call is made.
        if (TextUtils.isEmpty(activityName)) {
            throw new HonOSException(ErrorCode.ERROR_CODE_PARAMS_INVALID, "Invalid activity name");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("keyCode", keyCode);
        bundle.putString("activityName", activityName);

        mOSSDKManager.executeMethod("KEYREMAP",
                                    "setKeyremapToApp", bundle, OSConstant.METHOD_ID_SET_KEYREMAP_TO_APP);
    }

    /**
     * Remove a key remap.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param keyCode key code of a physical key which will be removed from key remap list
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     * @see KeyboardManager#remapToKey(int, int)
     * @see KeyboardManager#remapToActivity(int, String)
     * @see KeyboardManager#clearAllKeyRemaps()
     * @see KeyboardManager#getSupportKeyInfo()
     * @see KeyboardManager#getKeyRemappedInfo()
     */
    public synchronized void clearKeyRemap(int keyCode) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putInt("keyCode", keyCode);

        mOSSDKManager.executeMethod("KEYREMAP",
                                    "clearKeyremap", bundle, OSConstant.METHOD_ID_CLEAR_KEYREMAP);
    }

    /**
     * Clear all configurations of key re-map. This method is same with
     * {@link #clearKeyRemap(int)}, except for batch control. Physical
     * keys in all key re-map configurations will recover to act as its original functionality.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     * @see KeyboardManager#remapToKey(int, int)
     * @see KeyboardManager#remapToActivity(int, String)
     * @see KeyboardManager#clearKeyRemap(int)
     * @see KeyboardManager#getSupportKeyInfo()
     * @see KeyboardManager#getKeyRemappedInfo()
     */
    public synchronized void clearAllKeyRemaps() throws HonOSException {
        mOSSDKManager.executeMethod("KEYREMAP",
                                    "clearAllKeyremap", null, OSConstant.METHOD_ID_CLEAR_ALL_KEYREMP);
    }

    /**
     * Get physical key info which supports wakeup function
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return A list of KeyInfo object which refers to a physical key
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized List<KeyInfo> getWakeupKeyList() throws HonOSException {
        List<KeyInfo> wakeupKeyList = new ArrayList<>();

        Bundle bundle = mOSSDKManager.executeMethod("DEVICE",
                                    "getWakeupKeyList",
                                    null, OSConstant.METHOD_ID_GET_WAKEUP_KEY_LIST);
        // Each bundle entry maps a key name to its key code; keySet order is not defined, so the
        // list order is not stable from call to call.
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            // getInt returns 0 for an entry whose value is not an int, so such a key shows up with
            // code 0.
            KeyInfo keyInfo = new KeyInfo(key, bundle.getInt(key));
            wakeupKeyList.add(keyInfo);
        }

        return wakeupKeyList;
    }

    /**
     * Set the status of wakeup key
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param keyCode Physical key code which supports wakeup function.
     * @param enable  true if it is allowed to wake up device.
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setWakeupKeyEnable(int keyCode, boolean enable) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putInt("keyCode", keyCode);
        bundle.putBoolean("wakeupEnable", enable);

        mOSSDKManager.executeMethod("DEVICE",
                                    "setWakeupKeyEnable", bundle, OSConstant.METHOD_ID_SET_WAKEUP_KEY_ENABLE);
    }

    /**
     * Re-map physical key to an action. When re-mapped physical key is pressed by user, OS service
     * will send the specified action.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param actionName action name when the key is pressed
     * @param keyCode    key code of physical key which will send action
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     * @see KeyboardManager#remapToKey(int, int)
     * @see KeyboardManager#remapToActivity(int, String)
     * @see KeyboardManager#clearKeyRemap(int)
     * @see KeyboardManager#clearAllKeyRemaps()
     * @see KeyboardManager#getSupportKeyInfo()
     * @see KeyboardManager#getKeyRemappedInfo()
     */
    public synchronized void remapToAction(int keyCode, String actionName) throws HonOSException {
        // As in remapToActivity, a null or empty action is rejected with 10002 before any call
        // reaches the service.
        if (TextUtils.isEmpty(actionName)) {
            throw new HonOSException(ErrorCode.ERROR_CODE_PARAMS_INVALID, "Invalid action name");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("keyCode", keyCode);
        bundle.putString("action", actionName);

        mOSSDKManager.executeMethod("KEYREMAP",
                                    "setKeyremapToAction", bundle, OSConstant.METHOD_ID_SET_KEYREMAP_TO_ACTION);
    }

    /**
     * Query status of wake up via scan function.
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return status of wake up scan
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized boolean isWakeupScan() throws HonOSException {
        // Unboxing the result throws NullPointerException if the service returns no value, or
        // ClassCastException if the value is not a Boolean.
        return (boolean) mOSSDKManager.executeMethodForSingleResult("DEVICE",
                                    "isWakeupScan",
                                    null, OSConstant.METHOD_ID_IS_WAKEUP_SCAN, "hon_wakeup_scan");
    }

    /**
     * Enable of disable device wake up by scan.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param enable true to enable wake up via scan, false to disable.
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setWakeupScan(boolean enable) throws HonOSException {
        // "wakeupScan" is the key used for setting, while isWakeupScan reads "hon_wakeup_scan";
        // the two names are not interchangeable.
        Bundle bundle = new Bundle();
        bundle.putBoolean("wakeupScan", enable);

        mOSSDKManager.executeMethod("DEVICE",
                                    "setWakeupScan", bundle, OSConstant.METHOD_ID_SET_WAKEUP_SCAN);
    }
}
