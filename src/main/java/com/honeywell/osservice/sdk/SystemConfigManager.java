package com.honeywell.osservice.sdk;

import android.content.Context;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;

import com.honeywell.osservice.data.ErrorCode;
import com.honeywell.osservice.data.OSConstant;

/**
 * This class provides access to the system configuration APIs of the OS service.
 * <br>
 * Example:
 * <code>
 *     SystemConfigManager.create(context, new CreateListener<SystemConfigManager>() {
 *         void onCreate(SystemConfigManager ins) {
 *             try {
 *                 ins.getSystemProperty(key);
 *             } catch (HonOSException e) {
 *                 e.printStackTrace();
 *             }
 *         }};
 * </code>
 */

public class SystemConfigManager  {

    private static final String TAG = SystemConfigManager.class.getSimpleName();

    /**
     * Only instance for the process. It is created lazily under the class lock by getInstance or
     * create and is never reset here, so close() leaves it in place and a later call reuses it.
     */
    private static SystemConfigManager sInstance = null;

    private OSSDKManager mOSSDKManager;

    /**
     * Retrieves a singleton instance of SystemConfigManager.
     * @param context Context of calling application
     * @return The singleton instance of SystemConfigManager
     * @throws IllegalArgumentException if null is passed in as the context argument
     */
    public static synchronized SystemConfigManager getInstance(Context context) throws IllegalArgumentException {
        return getInstance(context, null);
    }

    /**
     * This method and create both run under the same class lock, so only one instance is ever
     * built. Each call binds again even when the instance already exists, so every caller's
     * listener reaches bindOSService.
     */
    private static synchronized SystemConfigManager getInstance(Context context, StatusListener listener)
            throws IllegalArgumentException {
        // The null check runs before construction so a null context never reaches
        // OSSDKManager.getInstance.
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }
        if (sInstance == null) {
            sInstance = new SystemConfigManager(context);
        }
        // The listener is null when this is reached through the public getInstance(Context).
        sInstance.bind(listener);
        return sInstance;
    }

    /**
     *  Creates a singleton instance of SystemConfigManager.
     *
     * <br>
     * Example:
     * <code>
     *     SystemConfigManager.create(context, new CreateListener<SystemConfigManager>() {
     *         void onCreate(SystemConfigManager ins) {
     *             try {
     *                 ins.getSystemProperty(key);
     *             } catch (HonOSException e) {
     *                 e.printStackTrace();
     *             }
     *         }};
     * </code>
     *
     * @param context Context of calling application
     * @param listener The listener will be called when the instance is ready or error occurs
     * @throws IllegalArgumentException if null is passed in as the context or listener argument
     */

    public static synchronized void create(Context context, final CreateListener<SystemConfigManager> listener)
            throws IllegalArgumentException {
        // The listener is checked as well because the wrapper below calls it with no null check.
        if (context == null || listener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }
        if (sInstance == null) {
            sInstance = new SystemConfigManager(context);
        }
        // Wraps the caller's CreateListener so that onReady hands over the singleton and onError
        // passes the message through unchanged.
        sInstance.bind(new StatusListener() {
            @Override
            public void onReady() {
                // sInstance is read when the callback fires, not when the wrapper is built. Since
                // it is never cleared here, it is the instance bound above.
                listener.onCreate(sInstance);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    /**
     * The context is used only to obtain the OSSDKManager; this class keeps no field for it.
     */
    private SystemConfigManager(Context context) {
        mOSSDKManager = OSSDKManager.getInstance(context);
    }

    private void bind(StatusListener listener) {
        mOSSDKManager.bindOSService(listener);
    }

    /**
     * Indicates if service is ready
     * @return true if service is ready, otherwise false.
     */
    public boolean isReady() {
        // This only reports the connection state. None of the command methods below check it
        // before executing.
        return mOSSDKManager.isConnected();
    }

    /**
     * Shutdowns the connection to service.
     */
    public void close() {
        // sInstance stays set after unbinding, so getInstance or create must be called again to
        // bind before sending further commands.
        mOSSDKManager.unbindOSService();
    }

    /**
     * OSSDK-SYSTEMCOMPONENT getsystemproperties command for system component APIs.
     * @param systemPropertiesKey the key of system property
     * @return the property value of the key.
     * @throws HonOSException if the command fails.
     */
    public synchronized String getSystemProperty(String systemPropertiesKey) throws HonOSException {
        // Every command packs its arguments into a Bundle under fixed string keys and sends them
        // with a fixed numeric command id. Key names, method names and ids must match what the
        // service reads, so renaming any of them breaks that call.
        Bundle params = new Bundle();
        params.putString("systemPropertiesKey", systemPropertiesKey);
        // The reply entry "systemProperties" is cast to String, so a value of another type there
        // throws ClassCastException here.
        return (String) mOSSDKManager.executeMethodForSingleResult("SYSTEMCONFIG", "getSystemProperties", params, OSConstant.METHOD_ID_GET_SYSTEM_PROPERTIES, "systemProperties");
    }

    /**
     * OSSDK-SYSTEMCOMPONENT enablenitz command for system component APIs.
     * @throws HonOSException if the command fails.
     */
    public synchronized void enableNITZ() throws HonOSException {
        // This command takes no arguments, so a null Bundle is passed instead of an empty one.
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "enableNITZ", null, OSConstant.METHOD_ID_ENABLE_NITZ);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT disableNITZ command for system component APIs.
     * @throws HonOSException if the command fails.
     */
    public synchronized void disableNITZ() throws HonOSException {
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "disableNITZ", null, OSConstant.METHOD_ID_DISABLE_NITZ);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT applyconfigbyfile command for system component APIs.
     * @param configPath configPath
     * @throws HonOSException if the command fails.
     */
    public synchronized void applyConfigByFile(String configPath) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("configPath", configPath);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "applyConfigByFile", params, OSConstant.METHOD_ID_APPLY_CONFIG_BY_FILE);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT applyconfigbyexm command for system component APIs.
     * @param configEXM configEXM <br>
     *             内容长度范围[0-1M]    <br>
     * <br>
     *                  &lt;characteristic version="null"&gt;          &lt;parm name="B_CIEther" value="!Enable" type="CHARACTER"/&gt; &lt;/characteristic&gt; <br>
     * @throws HonOSException if the content is too large or the command fails.
     */
    public synchronized void applyConfigByEXM(String configEXM) throws HonOSException {
        // The size limit counts UTF-8 bytes, not characters. For example, 400,000 three-byte
        // characters have length() 400,000 but encode to 1,200,000 bytes, so they are rejected.
        byte[] content;
        try {
            // UTF-8 is a charset every Java platform must support; the catch exists only because
            // getBytes(String) declares the checked exception.
            content = configEXM.getBytes("UTF-8");
            // The comparison is >=, so exactly 1,000,000 bytes is already too large; the largest
            // accepted payload is 999,999 bytes.
            if (content.length >= 1000000) {
                throw new HonOSException(ErrorCode.ERROR_CODE_PARAMS_INVALID, "EXM content too large.");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Bundle params = new Bundle();
        // The original string is sent, not the encoded bytes; the encoding is used only for the
        // size check.
        params.putString("configEXM", configEXM);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "applyConfigByEXM", params, OSConstant.METHOD_ID_APPLY_CONFIG_BY_EXM);
    }
    /**
     * <p>OSSDK-SYSTEMCOMPONENT setBatteryOptimizationsModesWhitelist command for system component APIs. </p>
     * <p>设置电池优化白名单。</p>
     * <p>返回值说明</p>
     * <p>结果取自 batteryOptimizationWhitelistInfo 数据。</p>
     * @param packageNames 一个要设置电池优化的数组，每个元素都是一个包名字符串。
     * @param isaddList 一个要电池优化列表的设置数组，每个元素对应要设置的列表中的包名启用状态，需要和packageNames一一对应。
     * 其中为true表示将包添加到电池优化白名单中，false表示将包从电池优化白名单中删除。
     */
    public synchronized boolean [] setBatteryOptimizationsModesWhitelist(String [] packageNames, boolean [] isaddList) throws HonOSException {
        // The two arrays are paired by index (the i-th flag applies to the i-th package). Their
        // lengths are not compared here, so mismatched arrays go to the service as given.
        Bundle params = new Bundle();
        params.putStringArray("batteryOptimizePackageNames", packageNames);
        params.putBooleanArray("batteryOptimizeEnbale", isaddList);
        // The reply entry "batteryOptimizationWhitelistInfo" is cast to boolean[]; a value of
        // another type throws ClassCastException.
        return (boolean [])mOSSDKManager.executeMethodForSingleResult("SYSTEMCONFIG", "setBatteryOptimizationsModesWhitelist", params,OSConstant.METHOD_ID_SET_BATTERY_OPTIMIZATION_WHITELIST, "batteryOptimizationWhitelistInfo");
    }
    /**
     * OSSDK-SYSTEMCOMPONENT getcounters command for system component APIs.
     * @param counterId counterId
     * @return the counters result bundle
     * @throws HonOSException if the command fails.
     */
    public synchronized Bundle getCounters(String counterId) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("counterId", counterId);
        // The whole reply Bundle is returned, so the caller reads the counter entries from it.
        return mOSSDKManager.executeMethod("SYSTEMCONFIG", "getCounters", params, OSConstant.METHOD_ID_GET_COUNTERS);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT setwifiapconfiguration command for system component APIs.
     * @param wifiAPNetworkName the network name of the Wi-Fi access point
     * @param wifiAPPassword the password of the Wi-Fi access point
     * @param wifiAPSecurity the security type of the Wi-Fi access point
     * @throws HonOSException if the command fails.
     */
    public synchronized void setWifiAPConfiguration(String wifiAPNetworkName, String wifiAPPassword, String wifiAPSecurity) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("wifiAPNetworkName", wifiAPNetworkName);
        params.putString("wifiAPPassword", wifiAPPassword);
        params.putString("wifiAPSecurity", wifiAPSecurity);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setWifiAPConfiguration", params, OSConstant.METHOD_ID_SET_WIFI_AP_CONFIGURATION);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT setwifiapenable command for system component APIs.
     * @param wifiAPEnable true to enable the Wi-Fi access point, false to disable it
     * @param callback The callback will be called when the result is ready or error occurs
     * @throws HonOSException if the command fails.
     */
    public synchronized void setWifiAPEnable(boolean wifiAPEnable, OSSDKCallback callback) throws HonOSException {
        Bundle params = new Bundle();
        params.putBoolean("wifiAPEnable", wifiAPEnable);
        // The result arrives through the callback rather than as a return value. An exception
        // thrown here covers only sending the request.
        mOSSDKManager.executeMethodForAsyncResult("SYSTEMCONFIG", "setWifiAPEnable", params, OSConstant.METHOD_ID_SET_WIFI_AP_ENABLE, callback);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT sethdmiaudio command for system component APIs.
     * @param hdmiAudioEnable true to enable HDMI audio, false to disable it
     * @throws HonOSException if the command fails.
     */
    public synchronized void setHdmiAudio(boolean hdmiAudioEnable) throws HonOSException {
        Bundle params = new Bundle();
        params.putBoolean("hdmiAudioEnable", hdmiAudioEnable);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setHdmiAudio", params, OSConstant.METHOD_ID_SET_HDMI_AUDIO_ENABLE);
    }

    /**
     * <p>OSSDK-SYSTEMCOMPONENT islockscreendisable command for system component APIs.</p>
     * <p>设备是否处于不允许锁定屏幕状态。</p>
     *
     * <p>返回值说明</p>
     * <p>结果取自 isLockScreenDisable 数据，表示是否处于不允许锁定屏幕。</p>
     * @param userid 用户id
     */
    public synchronized boolean isLockScreenDisable(int userid) throws HonOSException {
        Bundle params = new Bundle();
        // The service reads the user id from the key "lockScreenDisable", not from a key named
        // after users.
        params.putInt("lockScreenDisable", userid);//用户id，假如是多用户，且要指定用户，设置这个userid
        // The cast unboxes to a primitive boolean, so a null reply entry throws
        // NullPointerException instead of returning false.
        return (Boolean) mOSSDKManager.executeMethodForSingleResult("SYSTEMCONFIG", "isLockScreenDisable", params, OSConstant.METHOD_ID_IS_LOCK_SCREEN_DISABLE, "isLockScreenDisable");
    }

    /**
     * <p>OSSDK-SYSTEMCOMPONENT setfreezerotation command for system component APIs.</p>
     * <p>冻结屏幕旋转，并将其应用于指定的旋转系数。</p>
     */
    public synchronized void setFreezeRotation(int rotation) throws HonOSException {
        Bundle params = new Bundle();
        params.putInt("freezeRotation", rotation);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setFreezeRotation", params, OSConstant.METHOD_ID_SET_FREEZE_ROTATION);
    }

    /**
     * <p>OSSDK-SYSTEMCOMPONENT setforceddisplaysize command for system component APIs.</p>
     * <p>以像素为单位更改设备屏幕的分辨率。</p>
     */
    public synchronized void setForcedDisplaySize(int defaultDisplayInt0, int width, int height) throws HonOSException {
        Bundle params = new Bundle();
        // The display id uses the same key, "forcedDisplaySizeDisplayID", as
        // clearForcedDisplaySize, so both commands address a display the same way.
        params.putInt("forcedDisplaySizeDisplayID", defaultDisplayInt0);
        params.putInt("forcedDisplaySizeWidth", width);
        params.putInt("forcedDisplaySizeHeight", height);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setForcedDisplaySize", params, OSConstant.METHOD_ID_SET_FORCED_DISPLAY_SIZE);
    }
    /**
     * <p>OSSDK-SYSTEMCOMPONENT setforceddisplaydensityforuser command for system component APIs.</p>
     * <p>为特定用户更改设备的密度或每英寸点数。</p>
     */
    public synchronized void setForcedDisplayDensityForUser( int defaultDisplayInt0,int density, int userid) throws HonOSException {
        Bundle params = new Bundle();
        // These key names are shared with clearForcedDisplayDensityForUser, which sends the
        // display and user ids without a density.
        params.putInt("forcedDisplayDensityForUserDisplayID", defaultDisplayInt0);
        params.putInt("forcedDisplayDensityForUserDensity", density);
        params.putInt("forcedDisplayDensityForUserUserID", userid);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setForcedDisplayDensityForUser", params, OSConstant.METHOD_ID_SET_FORCED_DISPLAY_DENSITY_FOR_USER);
    }
    /**
     * <p>OSSDK-SYSTEMCOMPONENT clearforceddisplaysize command for system component APIs.</p>
     * <p>清除当前在显示屏上设置的所有强制尺寸。</p>
     */
    public synchronized void clearForcedDisplaySize(int defaultDisplayInt0) throws HonOSException {
        Bundle params = new Bundle();
        params.putInt("forcedDisplaySizeDisplayID", defaultDisplayInt0);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "clearForcedDisplaySize", params, OSConstant.METHOD_ID_CLEAR_FORCED_DISPLAY_SIZE);
    }
    /**
     * <p>OSSDK-SYSTEMCOMPONENT clearforceddisplaydensityforuser command for system component APIs.</p>
     * <p>清除正在应用于特定用户的强制密度。</p>
     */
    public synchronized void clearForcedDisplayDensityForUser( int defaultDisplayInt0, int userid) throws HonOSException {
        Bundle params = new Bundle();
        params.putInt("forcedDisplayDensityForUserDisplayID", defaultDisplayInt0);
        params.putInt("forcedDisplayDensityForUserUserID", userid);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "clearForcedDisplayDensityForUser", params, OSConstant.METHOD_ID_CLEAR_FORCED_DISPLAY_DENSITY_FOR_USER);
    }
    /**
     * <p>OSSDK-SYSTEMCOMPONENT thawrotation command for system component APIs.</p>
     * <p>旋转屏幕，根据传感器状态或用户偏好，解冻之前冻结的显示。</p>
     * <p>注意，若要使此调用影响显示旋转，必须首先冻结显示。 </p>
     */
    public synchronized void thawRotation() throws HonOSException {
        // Per the method's doc, this only takes effect after the display has been frozen, for
        // example by setFreezeRotation.
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "thawRotation", null, OSConstant.METHOD_ID_THAW_ROTATION);
    }

    /**
     *<p>OSSDK-SYSTEMCOMPONENT download command for system component APIs. </p>
     * <p>下载文件到外部存储器。</p>
     *
     * @param url 下载地址url
     * @param hash 预想的文件hash
     * @param filePath 设置下载到本地外部存储器的路径
     * @param fileName 下载到本地之后要设置的文件名称
     * @param callback The callback will be called when result is ready or error occurs
     */
    public synchronized void downloadFileToExternalStorage(String url,String hash, String filePath, String fileName, OSSDKCallback callback) throws HonOSException {
        Bundle params = new Bundle();

        params.putString("downloadUrl", url);
        params.putString("downloadFileHash", hash);
        params.putString("downloadFilePath", filePath);
        params.putString("downloadFileName", fileName);

        // Completion, including any check against the given hash, is reported through the
        // callback; this call returns once the request is sent.
        mOSSDKManager.executeMethodForAsyncResult("SYSTEMCONFIG", "downloadFileToExternalStorage", params, OSConstant.METHOD_ID_DOWNLOAD_FILE_TO_EXTERNAL_STORAGE, callback);
    }

    /**
     *OSSDK-SYSTEMCOMPONENT setlanguages command for system component APIs. 设置系统语言并刷新修改
     *
     * @param languages 要设置的系统语言
     * @throws HonOSException if the command fails.
     */
    public synchronized void setLanguages( String[] languages) throws HonOSException {
        Bundle params = new Bundle();
        // The array is sent as one entry, so the order of languages in it is passed through
        // unchanged.
        params.putStringArray("languages", languages);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setLanguages", params, OSConstant.METHOD_ID_SET_LANGUAGES);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT setbluetoothenable command for system component APIs. 开启或关闭蓝牙
     * @param bluetoothEnable 开启或关闭控制，true为开启，false为关闭
     * @throws HonOSException
     */
    public synchronized void setBluetoothEnable(boolean bluetoothEnable) throws HonOSException {
        Bundle params = new Bundle();
        params.putBoolean("bluetoothEnable", bluetoothEnable);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setBluetoothEnable", params, OSConstant.METHOD_ID_SET_BLUETOOTH_ENABLE);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT setnfcenable command for system component APIs. 开启或关闭NFC
     * @param nfcEnable 开启或关闭控制，true为开启，false为关闭
     * @throws HonOSException
     */
    public synchronized void setNFCEnable(boolean nfcEnable) throws HonOSException {
        Bundle params = new Bundle();
        params.putBoolean("nfcEnable", nfcEnable);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setNFCEnable", params, OSConstant.METHOD_ID_SET_NFC_ENABLE);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT setlocationenable command for system component APIs. 开启或关闭定位
     * @param locationEnable 开启或关闭控制，true为开启，false为关闭
     * @throws HonOSException
     */
    public synchronized void setLocationEnable(boolean locationEnable) throws HonOSException {
        Bundle params = new Bundle();
        params.putBoolean("locationEnable", locationEnable);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setLocationEnable", params, OSConstant.METHOD_ID_SET_LOCATION_ENABLE);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT installpackage command for system component APIs. 本地安装包
     * @param path 安装包文件路径
     * @param hash 安装包文件的hash值
     * @param callback The callback will be called when the install result is ready or error occurs
     * @throws HonOSException
     */
    public synchronized void installPackage(String path, String hash, OSSDKCallback callback) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("filePath", path);
        params.putString("fileHash", hash);
        // The install outcome comes back through the callback, not through an exception from this
        // call.
        mOSSDKManager.executeMethodForAsyncResult("SYSTEMCONFIG", "installPackage", params, OSConstant.METHOD_ID_INSTALL_PACKAGE, callback);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT deletepackage command for system component APIs. 本地删除包
     * @param packagename 包名
     * @param callback The callback will be called when the delete result is ready or error occurs
     * @throws HonOSException
     */
    public synchronized void deletePackage(String packagename, OSSDKCallback callback) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("packageName", packagename);
        // The delete outcome comes back through the callback; this uses the same "packageName" key
        // as forceStopPackage.
        mOSSDKManager.executeMethodForAsyncResult("SYSTEMCONFIG", "deletePackage", params, OSConstant.METHOD_ID_DELETE_PACKAGE, callback);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT forcestoppackage command for system component APIs. 强制停止包
     * @param packageName 包名
     * @throws HonOSException
     */
    public synchronized void forceStopPackage(String packageName) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("packageName", packageName);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "forceStopPackage", params, OSConstant.METHOD_ID_FORCE_STOP_PACKAGE);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT setsystemproperties command for system component APIs. 修改系统参数设置
     * @param systemPropertiesKey 需要修改的系统属性的key值
     * @param systemPropertiesValue 需要修改的系统属性的Value值
     * @throws HonOSException
     */
    public synchronized void setSystemProperty(String systemPropertiesKey, String systemPropertiesValue) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("systemPropertiesKey", systemPropertiesKey);
        params.putString("systemPropertiesValue", systemPropertiesValue);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setSystemProperties", params, OSConstant.METHOD_ID_SET_SYSTEM_PROPERTIES);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT setdefaultlauncher command for system component APIs. 设置默认HOME Activity
     * @param mypackage 包名
     * @param myActivity 活动名
     * @throws HonOSException
     */
    public synchronized void setDefaultLauncher(String mypackage, String myActivity) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("packageName", mypackage);
        // The package and the activity class are sent separately under "packageName" and
        // "className".
        params.putString("className", myActivity);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setDefaultLauncher", params, OSConstant.METHOD_ID_SET_DEFAULT_LAUNCHER);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT getdefaultlauncher command for system component APIs. 获取默认HOME Activity
     * @return 包含当前默认HOME Activity的信息
     * @throws HonOSException
     */
    public synchronized Bundle getDefaultLauncher() throws HonOSException {
        // The whole reply Bundle is returned; the caller reads the launcher entries from it.
        return mOSSDKManager.executeMethod("SYSTEMCONFIG", "getDefaultLauncher", null, OSConstant.METHOD_ID_GET_DEFAULT_LAUNCHER);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT setdefaultbrowser command for system component APIs. 设置默认浏览器
     * @param packageName 浏览器的包名
     * @throws HonOSException
     */
    public synchronized void setDefaultBrowser(String packageName) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("packageName", packageName);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "setDefaultBrowser", params, OSConstant.METHOD_ID_SET_DEFAULT_BROWSER);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT getdefaultbrowser command for system component APIs. 获取默认浏览器
     * @return 包含浏览器package name
     * @throws HonOSException
     */
    public synchronized Bundle getDefaultBrowser() throws HonOSException {
        // The whole reply Bundle is returned; the caller reads the browser package entry from it.
        return mOSSDKManager.executeMethod("SYSTEMCONFIG", "getDefaultBrowser", null, OSConstant.METHOD_ID_GET_DEFAULT_BROWSER);
    }

    /***
     * 获取 OS 扩展 SDK 版本信息
     * @return OS 扩展 SDK 版本信息
     * @throws HonOSException
     */
    public synchronized String getOSExtensionSDKVersion() throws HonOSException {
        // This goes straight to OSSDKManager rather than through executeMethod with a command id.
        return mOSSDKManager.getOSExtensionSDKVersion();
    }

    /**
     * OSSDK-SYSTEMCOMPONENT clearrecentapps command for system component APIs. 清除最近应用
     * @throws HonOSException
     */
    public synchronized void clearRecentApps() throws HonOSException {
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "clearRecentApps", null, OSConstant.METHOD_ID_CLEAR_RECENT_APPS);
    }
    /**
     * OSSDK-SYSTEMConfig installOTA command for system component APIs.
     * @param otaPath 文件存放路径
     * @param otaHash 文件的hash值
     * @param callback The callback will be called when the ota install result is ready or error occurs
     * @throws HonOSException
     */
    public synchronized void installOTA(String otaPath, String otaHash, OSSDKCallback callback) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("otaPath", otaPath);
        params.putString("otaHash", otaHash);
        // The OTA result comes back through the callback.
        mOSSDKManager.executeMethodForAsyncResult("SYSTEMCONFIG", "installOTA", params, OSConstant.METHOD_ID_INSTALL_OTA, callback);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT grantRunTimePermissions command for system component APIs. 设置应用权限
     * @param packageName 包名
     * @param permissions 要授予的权限
     * @throws HonOSException
     */
    public synchronized void grantRunTimePermissions(String packageName, String[] permissions) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("packageName", packageName);
        params.putStringArray("permissions", permissions);
        // All permissions are sent in one request for a single package.
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "grantRunTimePermissions", params, OSConstant.METHOD_ID_GRANT_RUNTIME_PERMISSIONS);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT disableWifiProfile command for system component APIs. 关闭指定无线网络配置文件
     * @param strWifiProfileName wifi的名字
     * @throws HonOSException
     */
    public synchronized void disableWifiProfile(String strWifiProfileName) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("wifiProfileName", strWifiProfileName);
        // The profile is identified only by its name under "wifiProfileName", which
        // enableWifiProfile uses as well.
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "disableWifiProfile", params, OSConstant.METHOD_ID_DISABLE_WIFI_PROFILE);
    }

    /**
     * OSSDK-SYSTEMCOMPONENT enableWifiProfile command for system component APIs. 开启指定无线网络配置文件
     * @param strWifiProfileName wifi的名字
     * @throws HonOSException
     */
    public synchronized void enableWifiProfile(String strWifiProfileName) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("wifiProfileName", strWifiProfileName);
        mOSSDKManager.executeMethod("SYSTEMCONFIG", "enableWifiProfile", params, OSConstant.METHOD_ID_ENABLE_WIFI_PROFILE);
    }
}
