/*
 * Defines the shared vocabulary of a device-service call layer as compile-time constants. Each
 * operation has a string method name and an int method ID, and the IDs are clustered into numeric
 * bands by feature. Further strings give module names, parameter keys, result keys, status values
 * and error keys, and nested classes hold closed value sets for touch profiles, heater thermal
 * types and dock types. There is no state and no behavior: every field is public static final with
 * a literal initializer, so Java inlines these values into the classes that use them, and a
 * changed value only takes effect in code recompiled against it.
 */
package com.honeywell.osservice.data;

/**
 * Every member is static, so callers reach it through the class name and never need an instance,
 * including for the constants inside the nested classes below.
 */
public class OSConstant {
    //----------------------------------------------------------------------------------------------
    // CONSTANTS
    //----------------------------------------------------------------------------------------------
    public static final String VERSION_CODE = "01.00.05";

    //----------------------------------------------------------------------------------------------
    // METHOD NAME
    //----------------------------------------------------------------------------------------------
    public static final int METHOD_ID_NULL = -1;

    // POWER
    public static final int METHOD_ID_GO_TO_SLEEP = 3000;
    /**
     * Power IDs use the 3000 band: 3000 is sleep, 3001 reboot and 3002 wake-up, while 3003 is
     * taken by the last-shutdown-reason query declared with the misc IDs further down, so a new ID
     * in this band must start at 3004.
     */
    public static final int METHOD_ID_REBOOT = 3001;
    public static final int METHOD_ID_WAKE_UP = 3002;

    /**
     * Names pair with the IDs above only by operation; nothing in this class links a name to its
     * number, so a new operation needs both constants added and kept consistent by hand.
     */
    public static final String METHOD_NAME_GO_TO_SLEEP = "goToSleep";
    public static final String METHOD_NAME_REBOOT = "reboot";
    public static final String METHOD_NAME_WAKEUP = "wakeUp";

    // KEYREMAP
    public static final int METHOD_ID_SET_KEYREMAP = 1000;
    /**
     * Key-remap IDs fill 1000 through 1006 with no gaps, in the same order as the name constants
     * declared below, so 1007 is the next free value.
     */
    public static final int METHOD_ID_GET_SUPPORT_KEY_INFO = 1001;
    public static final int METHOD_ID_GET_KEY_REMAPPED_LIST = 1002;
    public static final int METHOD_ID_SET_KEYREMAP_TO_APP = 1003;
    public static final int METHOD_ID_CLEAR_KEYREMAP = 1004;
    public static final int METHOD_ID_CLEAR_ALL_KEYREMP = 1005;
    public static final int METHOD_ID_SET_KEYREMAP_TO_ACTION = 1006;

    /**
     * The string values, not the Java field names, are the data here: renaming a field only
     * touches Java sources, but editing a string changes the value seen by every class compiled
     * against it.
     */
    public static final String METHOD_NAME_SET_KEYREMAP = "setKeyremap";
    public static final String METHOD_NAME_GET_SUPPORT_KEY_INFO = "getSupportKeyInfo";
    public static final String METHOD_NAME_GET_KEY_REMAPPED_LIST = "getKeyRemappedList";
    public static final String METHOD_NAME_SET_KEYREMAP_TO_APP = "setKeyremapToApp";
    public static final String METHOD_NAME_CLEAR_KEYREMAP = "clearKeyremap";
    public static final String METHOD_NAME_CLEAR_ALL_KEYREMP = "clearAllKeyremap";
    public static final String METHOD_NAME_SET_KEYREMAP_TO_ACTION = "setKeyremapToAction";

    //DOMAIN POWER
    public static final int METHOD_ID_SET_POWER_MODE = 4001;
    /**
     * In the 4000 band each getter takes an even ID and its setter the next odd one: power mode
     * 4000/4001, COM1 power 4002/4003, COM2 power 4004/4005, USB power 4006/4007, keypad backlight
     * 4008/4009, caps lock 4010/4011, the two RTS pairs 4012/4013 and 4014/4015, and factory reset
     * 4016/4017.
     */
    public static final int METHOD_ID_GET_POWER_MODE = 4000;
    public static final String METHOD_NAME_SET_POWER_MODE = "setPowerMode";
    public static final String METHOD_NAME_GET_POWER_MODE = "getPowerMode";
    /**
     * Each serial port has two get/set pairs, one for power and one for the RTS line; the
     * parameter keys and result keys for these settings hold identical strings, such as
     * COM1PowerStatus.
     */
    public static final String METHOD_NAME_SET_COM1_POWER_STATUS = "setCOM1PowerStatus";
    public static final String METHOD_NAME_SET_COM1_RTS_STATUS = "setCOM1RTSStatus";
    public static final String METHOD_NAME_GET_COM1_POWER_STATUS = "getCOM1PowerStatus";
    public static final String METHOD_NAME_GET_COM1_RTS_STATUS = "getCOM1RTSStatus";
    public static final String METHOD_NAME_SET_COM2_POWER_STATUS = "setCOM2PowerStatus";
    public static final String METHOD_NAME_SET_COM2_RTS_STATUS = "setCOM2RTSStatus";
    public static final String METHOD_NAME_GET_COM2_POWER_STATUS = "getCOM2PowerStatus";
    public static final String METHOD_NAME_GET_COM2_RTS_STATUS = "getCOM2RTSStatus";
    public static final String METHOD_NAME_SET_USB_POWER_STATUS = "setUSBPowerStatus";
    public static final String METHOD_NAME_GET_USB_POWER_STATUS = "getUSBPowerStatus";
    public static final String METHOD_NAME_SET_CAPS_LOCK_STATUS = "setCapsLockStatus";
    public static final String METHOD_NAME_GET_CAPS_LOCK_STATUS = "getCapsLockStatus";
    public static final String METHOD_NAME_SET_KEYPAD_BACKLIGHT_STATUS = "setKeypadBacklightStatus";
    public static final String METHOD_NAME_GET_KEYPAD_BACKLIGHT_STATUS = "getKeypadBacklightStatus";
    public static final String METHOD_NAME_GET_FACTORY_RESET_STATUS = "getFactoryResetStatus";
    public static final String METHOD_NAME_SET_FACTORY_RESET_STATUS = "setFactoryResetStatus";

    /**
     * Declared out of numeric order, but the even-get, odd-set pairing still holds:
     * METHOD_ID_GET_COM1_RTS_STATUS is 4012 and METHOD_ID_SET_COM1_RTS_STATUS is 4012 + 1 = 4013.
     */
    public static final int METHOD_ID_SET_COM1_POWER_STATUS = 4003;
    public static final int METHOD_ID_SET_COM1_RTS_STATUS = 4013;
    public static final int METHOD_ID_GET_COM1_POWER_STATUS = 4002;
    public static final int METHOD_ID_GET_COM1_RTS_STATUS = 4012;
    public static final int METHOD_ID_SET_COM2_POWER_STATUS = 4005;
    public static final int METHOD_ID_SET_COM2_RTS_STATUS = 4015;
    public static final int METHOD_ID_GET_COM2_POWER_STATUS = 4004;
    public static final int METHOD_ID_GET_COM2_RTS_STATUS = 4014;
    public static final int METHOD_ID_SET_USB_POWER_STATUS = 4007;
    public static final int METHOD_ID_GET_USB_POWER_STATUS = 4006;
    public static final int METHOD_ID_SET_CAPS_LOCK_STATUS = 4011;
    public static final int METHOD_ID_GET_CAPS_LOCK_STATUS = 4010;
    public static final int METHOD_ID_SET_KEYPAD_BACKLIGHT_STATUS = 4009;
    public static final int METHOD_ID_GET_KEYPAD_BACKLIGHT_STATUS = 4008;
    /**
     * Factory reset continues the pairing at 4016/4017; 4018 for device info and 4019 for cryption
     * are declared far below, so the band is in use from 4000 through 4019 and 4020 is the first
     * free value.
     */
    public static final int METHOD_ID_GET_FACTORY_RESET_STATUS = 4016;
    public static final int METHOD_ID_SET_FACTORY_RESET_STATUS = 4017;

    //DOMAIN DEVICE
    public static final String METHOD_NAME_GET_SERIAL_NUMBER = "getSerialNumber";
    public static final String METHOD_NAME_GET_MAC_ADDRESS = "getMacAddress";

    public static final String METHOD_NAME_GET_IMEI = "getIMEI";
    public static final String METHOD_NAME_GET_ASSET_NUMBER = "getAssetNumber";
    public static final String METHOD_NAME_SET_ASSET_NUMBER = "setAssetNumber";
    public static final String METHOD_NAME_GET_BLUETOOTH_ADDRESS = "getBluetoothAddress";

    /**
     * Device IDs use the 6000 band, which is filled from 6000 through 6032 with no gaps. Its
     * members are scattered over several groups below (6005 wipe, 6006 hall sensor, 6016 Bluetooth
     * address, 6029 to 6032 motion settings), so check every group before picking a new value;
     * 6033 is the first unused one.
     */
    public static final int METHOD_ID_GET_SERIAL_NUMBER = 6000;
    public static final int METHOD_ID_GET_WIFI_MAC_ADDRESS = 6001;
    public static final int METHOD_ID_GET_IMEI = 6002;
    public static final int METHOD_ID_GET_ASSET_NUMBER = 6003;
    public static final int METHOD_ID_SET_ASSET_NUMBER = 6004;
    public static final int METHOD_ID_GET_BLUETOOTH_ADDRESS = 6016;
    /**
     * Although declared with the device names, browser and launcher operations take their IDs from
     * the 7000 band, not the 6000 band.
     */
    public static final String METHOD_NAME_SET_DEFAULT_BROWSER = "setDefaultBrowser";
    public static final String METHOD_NAME_GET_DEFAULT_BROWSER = "getDefaultBrowser";
    public static final String METHOD_NAME_GET_DEFAULT_LAUNCHER = "getDefaultLauncher";
    public static final String METHOD_NAME_SET_DEFAULT_LAUNCHER = "setDefaultLauncher";
    public static final String METHOD_NAME_GET_TOUCHSCREEN_STATUS = "getTouchscreenStatus";
    public static final String METHOD_NAME_ENABLE_TOUCHSCREEN = "enableTouchscreen";
    public static final String METHOD_NAME_DISABLE_TOUCHSCREEN = "disableTouchscreen";
    public static final String METHOD_NAME_GET_BUTTON_INPUT_STATUS = "getButtonInputStatus";
    /**
     * These names are declared disable before enable, but in the ID block the enable ID comes
     * first; match constants by name, not by position.
     */
    public static final String METHOD_NAME_DISABLE_BUTTON_INPUT = "disableButtonInput";
    public static final String METHOD_NAME_ENABLE_BUTTON_INPUT = "enableButtonInput";

    /**
     * Set precedes get for both pairs: launcher is 7016 set and 7017 get, browser is 7019 set and
     * 7020 get. The 7018 between them belongs to clearRecentApps in the misc group, and this order
     * is the reverse of the get-first pairing used in the 4000 band.
     */
    public static final int METHOD_ID_SET_DEFAULT_BROWSER = 7019;
    public static final int METHOD_ID_GET_DEFAULT_BROWSER = 7020;
    public static final int METHOD_ID_GET_DEFAULT_LAUNCHER = 7017;
    public static final int METHOD_ID_SET_DEFAULT_LAUNCHER = 7016;
    /**
     * Touchscreen, button input and, lower down, USB input each use a run of three IDs in the
     * order get status, enable, disable: 6007 to 6009, 6010 to 6012 and 6021 to 6023.
     */
    public static final int METHOD_ID_GET_TOUCHSCREEN_STATUS = 6007;
    public static final int METHOD_ID_ENABLE_TOUCHSCREEN = 6008;
    public static final int METHOD_ID_DISABLE_TOUCHSCREEN = 6009;
    public static final int METHOD_ID_GET_BUTTON_INPUT_STATUS = 6010;
    public static final int METHOD_ID_ENABLE_BUTTON_INPUT = 6011;
    public static final int METHOD_ID_DISABLE_BUTTON_INPUT = 6012;

    public static final String METHOD_NAME_SET_WAKEUP_KEY_ENABLE = "setWakeupKeyEnable";
    public static final String METHOD_NAME_GET_WAKEUP_KEY_LIST = "getWakeupKeyList";
    /**
     * The list getter takes 6013 and the enable setter 6014, the reverse of the order in which the
     * two names are declared just above.
     */
    public static final int METHOD_ID_GET_WAKEUP_KEY_LIST = 6013;
    public static final int METHOD_ID_SET_WAKEUP_KEY_ENABLE = 6014;

    public static final String METHOD_NAME_IS_WAKEUP_SCAN = "isWakeupScan";
    public static final String METHOD_NAME_SET_WAKEUP_SCAN = "setWakeupScan";
    public static final String METHOD_NAME_GET_USB_INPUT_STATUS = "getUSBInputStatus";
    public static final String METHOD_NAME_ENABLE_USB_INPUT = "enableUSBInput";
    public static final String METHOD_NAME_DISABLE_USB_INPUT = "disableUSBInput";
    public static final String METHOD_NAME_GET_HALL_SENSOR_STATUS = "getHallSensorStatus";

    /**
     * Wake-up scan uses the query/set pair 6024/6025, declared before the USB input run 6021 to
     * 6023 despite the higher numbers. Its result key KEY_RESULT_WAKEUP_SCAN holds a different
     * string from the parameter key KEY_PARAM_WAKEUP_SCAN, so the two cannot be swapped.
     */
    public static final int METHOD_ID_IS_WAKEUP_SCAN = 6024;
    public static final int METHOD_ID_SET_WAKEUP_SCAN = 6025;
    public static final int METHOD_ID_GET_USB_INPUT_STATUS = 6021;
    public static final int METHOD_ID_ENABLE_USB_INPUT = 6022;
    public static final int METHOD_ID_DISABLE_USB_INPUT = 6023;
    /**
     * Hall sensor status is 6006, right after wipe device at 6005; the related keys are
     * KEY_PARAM_HALL_SENSOR_ID and the KEY_RESULT_HALL_SENSOR_ID_ family of result keys.
     */
    public static final int METHOD_ID_GET_HALL_SENSOR_STATUS = 6006;

    public static final String METHOD_NAME_GET_INTERNAL_TEMPERATURE = "getInternalTemperature";
    /**
     * Internal temperature takes 6015, between the wake-up-key setter at 6014 and the Bluetooth
     * address at 6016.
     */
    public static final int METHOD_ID_GET_INTERNAL_TEMPERATURE = 6015;

    public static final String METHOD_NAME_GET_REASON_FOR_DENIAL = "getReasonForDenial";
    /**
     * The three cellular-cause queries take 6026 to 6028 in declaration order. Their result keys,
     * denial_cause, data_denial_cause and apn_connection_cause, are snake_case strings, unlike
     * most camelCase keys in this class.
     */
    public static final int METHOD_ID_GET_REASON_FOR_DENIAL = 6026;
    public static final String METHOD_NAME_GET_REASON_FOR_DATA_DENIAL = "getReasonForDataDenial";
    public static final int METHOD_ID_GET_REASON_FOR_DATA_DENIAL = 6027;
    public static final String METHOD_NAME_GET_PRECISE_APN_CONNECTION_CAUSE = "getPreciseApnConnectionCause";
    public static final int METHOD_ID_GET_PRECISE_APN_CONNECTION_CAUSE = 6028;

    public static final String METHOD_NAME_GET_TOUCH_PROFILES = "getTouchProfiles";
    public static final String METHOD_NAME_GET_ACTIVE_TOUCH_PROFILE = "getActiveTouchProfile";
    public static final String METHOD_NAME_SET_ACTIVE_TOUCH_PROFILE = "setActiveTouchProfile";
    public static final String METHOD_NAME_SET_RGB_LED_NOTIFICATION = "setRGBLedNotification";
    public static final String METHOD_NAME_SET_FACE_DOWN_SUSPEND_ENABLE = "setFaceDownSuspendEnable";
    public static final String METHOD_NAME_SET_WAKE_ON_MOTION_ENABLE = "setWakeOnMotionEnable";
    public static final String METHOD_NAME_SET_KEEP_AWAKE_ON_MOTION_ENABLE = "setKeepAwakeOnMotionEnable";
    public static final String METHOD_NAME_SET_WAKE_ON_WRIST_RAISE_ENABLE = "setWakeOnWristRaiseEnable";

    /**
     * Touch profiles take 6017 for the list, 6018 for the active-profile query and 6019 for the
     * setter; the profile strings themselves are in TouchProfile below.
     */
    public static final int METHOD_ID_GET_TOUCH_PROFILES = 6017;
    public static final int METHOD_ID_GET_ACTIVE_TOUCH_PROFILE = 6018;
    public static final int METHOD_ID_SET_ACTIVE_TOUCH_PROFILE = 6019;
    public static final int METHOD_ID_SET_RGB_LED_NOTIFICATION = 6020;
    /**
     * The four motion and wrist-raise setters, 6029 to 6032, are the highest values in the 6000
     * band.
     */
    public static final int METHOD_ID_SET_FACE_DOWN_SUSPEND_ENABLE = 6029;
    public static final int METHOD_ID_SET_WAKE_ON_MOTION_ENABLE = 6030;
    public static final int METHOD_ID_SET_KEEP_AWAKE_ON_MOTION_ENABLE = 6031;
    public static final int METHOD_ID_SET_WAKE_ON_WRIST_RAISE_ENABLE = 6032;

    public static final String METHOD_NAME_WIPE_DEVICE = "wipeDevice";
    public static final String METHOD_NAME_GET_DEVICE_INFO = "getDeviceInfo";

    /**
     * Wipe device sits at 6005 in the device band, but device info, though declared beside it,
     * takes 4018 in the power band.
     */
    public static final int METHOD_ID_WIPE_DEVICE = 6005;
    public static final int METHOD_ID_GET_DEVICE_INFO = 4018;

    //DOMAIN POWER EXT
    public static final String METHOD_NAME_BATTERY_DISCHARGE = "discharge";
    public static final String METHOD_NAME_BATTERY_CHECK_AUTHENTICATION = "checkAuthentication";
    public static final String METHOD_NAME_BATTERY_NI_CHECK_AUTHENTICATION = "niCheckAuthentication";
    public static final String METHOD_NAME_GET_BATTERY_GAUGE_INFO = "getBatteryGaugeInfo";

    /**
     * Battery IDs occupy 2000 to 2003 with gauge info first at 2000; both authentication checks
     * have matching result keys, KEY_RESULT_BATTERY_CHECK_AUTHENTICATION and
     * KEY_RESULT_BATTERY_NI_CHECK_AUTHENTICATION.
     */
    public static final int METHOD_ID_BATTERY_DISCHARGE = 2001;
    public static final int METHOD_ID_BATTERY_CHECK_AUTHENTICATION = 2002;
    public static final int METHOD_ID_BATTERY_NI_CHECK_AUTHENTICATION = 2003;
    public static final int METHOD_ID_GET_BATTERY_GAUGE_INFO = 2000;
    /**
     * HDMI audio is declared in this group, but its ID 7029 is in the 7000 band, between the
     * battery-optimization whitelist at 7028 and the lock-screen query at 7030; its parameter key
     * is KEY_PARAM_HDMI_AUDIO_ENABLE.
     */
    public static final String METHOD_NAME_SET_HDMI_AUDIO = "setHdmiAudio";
    public static final int METHOD_ID_SET_HDMI_AUDIO_ENABLE = 7029;

    //DOMAIN WATERMARK
    public static final String METHOD_NAME_ADD_WATERMARK = "addWaterMark";
    public static final String METHOD_NAME_REMOVE_WATERMARK = "removeWaterMark";
    public static final String METHOD_NAME_CLEAR_WATERMARK = "clearWaterMark";

    /**
     * Watermark IDs start at 10001 and form the only five-digit band; 10000 is not assigned
     * anywhere in this class.
     */
    public static final int METHOD_ID_ADD_WATERMARK = 10001;
    public static final int METHOD_ID_REMOVE_WATERMARK = 10002;
    public static final int METHOD_ID_CLEAR_WATERMARK = 10003;

    //DOMAIN DEVELOPER
    public static final String METHOD_NAME_ENABLE_NITZ = "enableNITZ";
    public static final String METHOD_NAME_DISABLE_NITZ = "disableNITZ";
    public static final String METHOD_NAME_GET_SYSTEM_PROPERTIES = "getSystemProperties";
    public static final String METHOD_NAME_ACTIVATE_SELF_DIAGNOSTIC = "activateSelfDiagnostic";
    public static final String METHOD_NAME_APPLY_CONFIG_BY_FILE = "applyConfigByFile";
    public static final String METHOD_NAME_APPLY_CONFIG_BY_EXM = "applyConfigByEXM";
    public static final String METHOD_NAME_GET_COUNTERS = "getCounters";
    public static final String METHOD_NAME_COPY_TO_IPSM = "copyToIPSM";

    /**
     * Developer IDs 7000 to 7005 open the 7000 band, which runs without gaps to 7036 across the
     * developer, misc, browser, launcher and HDMI groups, so 7037 is the first unused value.
     */
    public static final int METHOD_ID_ENABLE_NITZ = 7000;
    public static final int METHOD_ID_DISABLE_NITZ = 7001;
    public static final int METHOD_ID_GET_SYSTEM_PROPERTIES = 7002;
    /**
     * Self-diagnostic is the only ID in the 5000 band.
     */
    public static final int METHOD_ID_ACTIVATE_SELF_DIAGNOSTIC = 5000;
    public static final int METHOD_ID_APPLY_CONFIG_BY_FILE = 7003;
    public static final int METHOD_ID_APPLY_CONFIG_BY_EXM = 7004;
    public static final int METHOD_ID_GET_COUNTERS = 7005;
    public static final int METHOD_ID_COPY_TO_IPSM = 7026;
    public static final int METHOD_ID_COPY_TO_IPSM_WITH_CALLBACK = 7027;

    public static final String METHOD_NAME_HEATER_POWER_ON = "heaterPowerOn";
    public static final String METHOD_NAME_HEATER_LCD_ENABLE = "heaterLcdEnable";
    public static final String METHOD_NAME_IS_HEATER_LCD_ENABLE = "isHeaterLcdEnable";
    public static final String METHOD_NAME_IS_HEATER_POWER_ON = "isHeaterPowerOn";
    public static final String METHOD_NAME_HEATER_SCAN_ENABLE = "heaterScanEnable";
    public static final String METHOD_NAME_IS_HEATER_SCAN_ENABLE = "isHeaterScanEnable";
    public static final String METHOD_NAME_HEATER_GET_TEMPUTERATURE = "getTemperature";

    /**
     * Heater IDs 9000 to 9006 pair each action with its query at the next number: power on
     * 9000/9001, LCD 9002/9003 and scan 9004/9005, so actions are even and queries odd.
     * Temperature stands alone at 9006.
     */
    public static final int METHOD_ID_HEATER_POWER_ON = 9000;
    public static final int METHOD_ID_HEATER_LCD_ENABLE = 9002;
    public static final int METHOD_ID_IS_HEATER_LCD_ENABLE = 9003;
    public static final int METHOD_ID_IS_HEATER_POWER_ON = 9001;
    public static final int METHOD_ID_HEATER_SCAN_ENABLE = 9004;
    public static final int METHOD_ID_IS_HEATER_SCAN_ENABLE = 9005;
    public static final int METHOD_ID_HEATER_GET_TEMPERATURE = 9006;

    // DOCK / SERIAL PORT
    public static final String METHOD_NAME_GET_DOCK_TYPE = "getDockType";
    public static final String METHOD_NAME_GET_SERIAL_PORT_INFO = "getSerialPortInfo";

    /**
     * Dock type at 8000 and serial port info at 8001 make up the whole 8000 band; the result keys
     * with matching names are KEY_RESULT_PARAM_DOCK_TYPE and KEY_RESULT_PARAM_SERIAL_PORT_INFO.
     */
    public static final int METHOD_ID_GET_DOCK_TYPE = 8000;
    public static final int METHOD_ID_GET_SERIAL_PORT_INFO = 8001;


    /**
     * Five lowercase one-word profile strings. TouchProfile is an inner, non-static class, but its
     * fields are compile-time constants, so they are read as OSConstant.TouchProfile.NORMAL
     * without any instance of either class.
     */
    public class TouchProfile {
        public static final String NORMAL = "normal";
        public static final String GLOVE = "glove";
        public static final String STYLUS = "stylus";
        public static final String FINGER = "finger";
        public static final String PROTECTOR = "protector";
    }

    /**
     * Thermal types are int codes 0, 1 and 2, declared highest first. Being ints they compare with
     * ==, unlike the string sets around them, which need equals.
     */
    public final class HeaterThermalType{
        public final static int CPU_THERM = 2;
        public final static int BMS_THERM = 1;
        public final static int QUITE_THERM = 0;
    }

    /**
     * Dock strings are grouped by the device-family prefix in each field name. The values mix
     * lowercase, hyphens, underscores and capitals, and String.equals is case-sensitive, so a
     * reported value must match exactly: "Display_Dock" does not equal "display_dock".
     */
    public class DockType {
        /**
         * The not-connected value is a single constant for all families rather than one per
         * prefix.
         */
        public static final String DOCK_NOT_CONNECT = "not_connected";

        /**
         * This family's seven values are all lowercase and use hyphens as separators, as in
         * v-dock-wired and 30bay-wireless.
         */
        public static final String CN80_CN85_HOME_BASE = "homebase";
        public static final String CN80_CN85_WIRED_VEHICLE = "v-dock-wired";
        public static final String CN80_CN85_WIRELESS_VEHICLE = "v-dock-wireless";
        public static final String CN80_CN85_WIRED_30_BAY = "30bay-wired";
        public static final String CN80_CN85_WIRELESS_30_BAY = "30bay-wireless";
        public static final String CN80_CN85_CLIENT = "client";
        public static final String CN80_CN85_NET_BASE = "netbase";

        /**
         * This family's four values use capitals and underscores, so lowercase or hyphenated input
         * will not match them.
         */
        public static final String CT45_CT30_DISPLAY_DOCK = "Display_Dock";
        public static final String CT45_CT30_HOME_BASE = "HBase";
        public static final String CT45_CT30_4_BAY_BASE = "4_Bay_Net_Base";
        public static final String CT45_CT30_USB_CUP = "USB_CUP";

        /**
         * Most values in this group join two lowercase words with an underscore; the last two
         * entries are short lowercase codes with no separator.
         */
        public static final String CT60_HOME_BASE = "usbc_usbh";
        public static final String CT60_VEHICLE = "audio_usbh";
        public static final String CT60_PRINTER = "printer";
        public static final String CT60_SCAN_HANDLE = "usbc_gpio";
        public static final String CT60_DEBUG = "usbc_uart";
        public static final String VM1A_QM3 = "qm3";
        public static final String VM1A_QM1 = "qm1";
    }

    //----------------------------------------------------------------------------------------------
    // METHOD PARAMETER/RESULT KEY
    //----------------------------------------------------------------------------------------------
    public static final String KEY_PARAM_BLUETOOTH_ENABLE = "bluetoothEnable";

    //METHOD parameter
    public static final String KEY_PARAM_SMART_ENABLE = "key_param_smart_enable";
    /**
     * Most parameter keys are camelCase, but the heater, file-manager and smart-enable keys use
     * snake_case, so the spelling convention cannot be inferred and the constant must be used
     * exactly as written.
     */
    public static final String KEY_PARAM_WAKEUP_ENABLE = "wakeupEnable";
    public static final String KEY_PARAM_KEYCODE = "keyCode";
    public static final String KEY_PARAM_NEW_KEYCODE = "newKeyCode";
    public static final String KEY_PARAM_ACTIVITY_NAME = "activityName";
    public static final String KEY_PARAM_ASSET_NUMBER = "assetNumber";
    /**
     * The COM, USB, caps-lock and backlight parameter keys hold the same strings as their
     * KEY_RESULT_ counterparts further down, so one key name serves both a request and its result.
     */
    public static final String KEY_PARAM_COM1_POWER_STATUS = "COM1PowerStatus";
    public static final String KEY_PARAM_COM1_RTS_STATUS = "COM1RTSStatus";
    public static final String KEY_PARAM_COM2_POWER_STATUS = "COM2PowerStatus";
    public static final String KEY_PARAM_COM2_RTS_STATUS = "COM2RTSStatus";
    public static final String KEY_PARAM_USB_POWER_STATUS = "USBPowerStatus";
    public static final String KEY_PARAM_CAPSLOCK_STATUS = "CapsLockStatus";
    public static final String KEY_PARAM_KEYPAD_BACKLIGHT_STATUS = "KeypadBacklightStatus";
    /**
     * The factory-reset parameter key factoryResetStatus differs from its result keys,
     * KEY_RESULT_FACTORY_RESET_STATUS and KEY_RESULT_DEVINFO_FACTORY_RESET_STATUS, which both hold
     * devInfoFactoryResetStatus.
     */
    public static final String KEY_PARAM_FACTORY_RESET_STATUS = "factoryResetStatus";
    public static final String KEY_PARAM_CRYPTION_TYPE = "cryptionType";
    public static final String KEY_PARAM_DOWNLOAD_URL = "downloadUrl";
    public static final String KEY_PARAM_DOWNLOAD_FILE_NAME = "downloadFileName";
    public static final String KEY_PARAM_DOWNLOAD_FILE_HASH = "downloadFileHash";
    public static final String KEY_PARAM_DOWNLOAD_FILE_PATH = "downloadFilePath";
    public static final String KEY_PARAM_ACTION = "action";
    public static final String KEY_PARAM_BATTERY_INFO_KEY = "batteryInfoKey";
    public static final String KEY_PARAM_LANGUAGES = "languages";
    public static final String KEY_PARAM_PERMISSIONS = "permissions";
    /**
     * Holds packageName, the same string as KEY_RESULT_PACKAGE_NAME, so either constant finds the
     * same entry.
     */
    public static final String KEY_PARAM_PACKAGE_NAME = "packageName";
    public static final String KEY_PARAM_BATTERY_OPTIMIZE_PACKAGENAMES = "batteryOptimizePackageNames";
    public static final String KEY_PARAM_BATTERY_OPTIMIZE_ENABLE = "batteryOptimizeEnbale";
    public static final String KEY_PARAM_HDMI_AUDIO_ENABLE = "hdmiAudioEnable";
    public static final String KEY_PARAM_CONFIG_EXM = "configEXM";
    public static final String KEY_PARAM_CONFIG_PATH = "configPath";
    public static final String KEY_PARAM_SYSTEM_PROPERTIES_KEY = "systemPropertiesKey";
    public static final String KEY_PARAM_SYSTEM_PROPERTIES_VALUE = "systemPropertiesValue";
    public static final String KEY_PARAM_WIFI_AP_NETWORK_NAME = "wifiAPNetworkName";
    public static final String KEY_PARAM_WIFI_AP_PASSWORD = "wifiAPPassword";
    public static final String KEY_PARAM_WIFI_AP_SECURITY = "wifiAPSecurity";
    public static final String KEY_PARAM_WIFI_AP_ENABLE = "wifiAPEnable";
    /**
     * These two lack the KEY_ prefix: they hold values rather than key names.
     */
    public static final String AP_SECURITY_OPEN = "open";
    public static final String AP_SECURITY_WPA2 = "wpa2";
    public static final String KEY_PARAM_WIFI_PROFILE_NAME = "wifiProfileName";
    public static final String KEY_PARAM_WATERMARK_MSG = "watermarkMsg";
    public static final String KEY_PARAM_WATERMARK_KEY = "watermarkKey";
    public static final String KEY_PARAM_FILEMANAGER_SRC_FILE = "filemanager_src_file";
    public static final String KEY_PARAM_FILEMANAGER_DEST_FILE = "filemanager_dest_file";
    public static final String KEY_PARAM_ACTIVE_TOUCH_PROFILE = "activeTouchProfile";
    public static final String KEY_PARAM_LOCATION_ENABLE = "locationEnable";
    public static final String KEY_PARAM_NFC_ENABLE = "nfcEnable";
    public static final String KEY_PARAM_BATTERY_DISCHARGE_STATE = "dischargeState";
    /**
     * The heater lcd, power and scan keys equal the strings of KEY_RESULT_HATER_LCD_ENABLE,
     * KEY_RESULT_HATER_POWER_ON and KEY_RESULT_HATER_SCAN_ENABLE; only heater_temperature exists
     * as a result key with no parameter twin.
     */
    public static final String KEY_PARAM_HEATER_THERMAL_TYPE = "thermal_type";
    public static final String KEY_PARAM_HEATER_LCD_ENABLE = "lcd_enable";
    public static final String KEY_PARAM_HEATER_POWER_ON = "power_on";
    public static final String KEY_PARAM_HEATER_SCAN_ENABLE = "scan_enable";
    public static final String KEY_PARAM_WAKEUP_SCAN = "wakeupScan";
    public static final String KEY_PARAM_OTA_PATH = "otaPath";
    public static final String KEY_PARAM_OTA_HASH = "otaHash";
    public static final String KEY_PARAM_RGB_LED_COLOR = "rgbLedColor";
    public static final String KEY_PARAM_RGB_LED_PERIOD = "rgbLedPeriod";
    public static final String KEY_PARAM_RGB_LED_DUTY = "rgbLedDuty";
    public static final String KEY_PARAM_ADDRESS_ID = "addressId";

    /**
     * The clear variants begin with lowercase clearforced, while the set variants begin with
     * forced, so all nine display strings are distinct. Size and density each take their own
     * display-ID key.
     */
    public static final String KEY_PARAM_CLEAR_FORCED_DISPLAY_DENSITY_FOR_USER_USER_ID = "clearforcedDisplayDensityForUserUserID";
    public static final String KEY_PARAM_CLEAR_FORCED_DISPLAY_DENSITY_FOR_USER_DISPLAY_ID = "clearforcedDisplayDensityForUserDisplayID";
    public static final String KEY_PARAM_CLEAR_FORCED_DISPLAY_SIZE_DISPLAY_ID = "clearforcedDisplaySizeDisplayID";
    public static final String KEY_PARAM_SET_FORCED_DISPLAY_DENSITY_FOR_USER_DENSITY = "forcedDisplayDensityForUserDensity";
    public static final String KEY_PARAM_SET_FORCED_DISPLAY_DENSITY_FOR_USER_DISPLAY_ID = "forcedDisplayDensityForUserDisplayID";
    public static final String KEY_PARAM_SET_FORCED_DISPLAY_DENSITY_FOR_USER_USER_ID = "forcedDisplayDensityForUserUserID";
    public static final String KEY_PARAM_SET_FORCED_DISPLAY_SIZE_DISPLAY_ID = "forcedDisplaySizeDisplayID";
    public static final String KEY_PARAM_SET_FORCED_DISPLAY_SIZE_HEIGHT = "forcedDisplaySizeHeight";
    public static final String KEY_PARAM_SET_FORCED_DISPLAY_SIZE_WIDTH = "forcedDisplaySizeWidth";
    public static final String KEY_PARAM_SET_FREEZE_ROTATION = "freezeRotation";
    /**
     * thawRotation is also the string held by METHOD_NAME_THAW_ROTATION, whereas freezeRotation
     * differs from its method name setFreezeRotation.
     */
    public static final String KEY_PARAM_THAW_ROTATION = "thawRotation";
    public static final String KEY_PARAM_CRYPTION_DATA = "cryptionData";
    public static final String KEY_PARAM_COUNTER_ID = "counterId";
    public static final String KEY_PARAM_HALL_SENSOR_ID = "hallSensorId";
    public static final String KEY_PARAM_LOCK_SCREEN_DISABLE = "lockScreenDisable";
    /**
     * These two keys carry no PARAM or RESULT marker; they name the method-ID and module-name
     * entries themselves.
     */
    public static final String KEY_METHOD_ID = "methodId";
    public static final String KEY_MODULE_NAME = "moduleName";
    public static final String KEY_PARAM_CLASS_NAME = "className";
    public static final String KEY_PARAM_FILE_PATH = "filePath";
    public static final String KEY_PARAM_FILE_HASH = "fileHash";
    public static final String KEY_PARAM_RESET_TYPE = "resetType";
    /**
     * devInfoPowerMode is also held by KEY_RESULT_MISC_POWER_MODE and
     * KEY_RESULT_DEVINFO_POWER_MODE, so all three constants address one key.
     */
    public static final String KEY_PARAM_POWER_MODE = "devInfoPowerMode";

    // reset types for KEY_PARAM_RESET_TYPE
    public static final int RESET_TYPE_FACTORY = 1;
    public static final int RESET_TYPE_ENTERPRISE = 2;

    //METHOD resut key
    public static final String KEY_RESULT_REMAPPED_KEY_LIST = "keyRemappedList";
    /**
     * Equal to KEY_PARAM_PACKAGE_NAME; likewise className here equals KEY_PARAM_CLASS_NAME.
     */
    public static final String KEY_RESULT_PACKAGE_NAME = "packageName";
    public static final String KEY_RESULT_MISC_POWER_MODE = "devInfoPowerMode";
    public static final String KEY_RESULT_CLASS_NAME = "className";
    public static final String KEY_RESULT_WIFI_MAC_ADDRESS = "wifiMacAddress";

    /**
     * The status key holds one of the RESULT_STATUS_ strings declared further down; progress and
     * returnValue are separate keys beside it.
     */
    public static final String KEY_RESULT_STATUS = "status";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_RETURN_VALUE = "returnValue";
    public static final String KEY_RESULT_PARAM_DOCK_TYPE = "dockType";
    public static final String KEY_RESULT_PARAM_SERIAL_PORT_INFO = "serialPortInfo";
    public static final String KEY_RESULT_TOUCHSCREEN_STATUS = "touchscreenStatus";
    public static final String KEY_RESULT_BATTERY_SERIAL_NUMBER = "batterySerialNumber";
    public static final String KEY_RESULT_BATTERY_AGE_FORECAST = "batteryAgeForecast";
    public static final String KEY_RESULT_BATTERY_CYCLE_COUNT = "batteryCycleCount";
    public static final String KEY_RESULT_BATTERY_STATE_OF_CHARGE = "batteryStateOfCharge";
    public static final String KEY_RESULT_BATTERY_AGE_CAPACITY = "batteryAgeCapacity";
    public static final String KEY_RESULT_BATTERY_AGE_TIME = "batteryAgeTime";
    public static final String KEY_RESULT_BATTERY_REMAINING_CAPACITY = "batteryRemainingCapacity";
    public static final String KEY_RESULT_BATTERY_FULL_CAPACITY = "batteryFullCapacity";
    public static final String KEY_RESULT_BATTERY_TIME_TO_EMPTY = "batteryTimeToEmpty";
    public static final String KEY_RESULT_BATTERY_TIME_TO_FULL = "batteryTimeToFull";
    public static final String KEY_RESULT_BATTERY_AUTHENTICATION = "batteryAuthentication";
    public static final String KEY_RESULT_BATTERY_FULL_CAPACITY_NOT_COMPENSATED = "batteryFullCapacityNotCompensated";
    public static final String KEY_RESULT_BATTERY_FULL_CAPACITY_COMPENSATED = "batteryFullCapacityCompensated";
    public static final String KEY_RESULT_BATTERY_MANUFACTURING_DATE = "batteryManufacturingDate";
    public static final String KEY_RESULT_BATTERY_VOLTAGE = "batteryVoltage";
    public static final String KEY_RESULT_BATTERY_MIN_VOLTAGE = "batteryMinVoltage";
    public static final String KEY_RESULT_BATTERY_MAX_VOLTAGE = "batteryMaxVoltage";
    public static final String KEY_RESULT_BATTERY_CURRENT = "batteryCurrent";
    public static final String KEY_RESULT_BATTERY_MIN_CURRENT = "batteryMinCurrent";
    public static final String KEY_RESULT_BATTERY_MAX_CURRENT = "batteryMaxCurrent";
    public static final String KEY_RESULT_BATTERY_TEMPERATURE = "batteryTemperature";
    public static final String KEY_RESULT_BATTERY_MIN_TEMP = "batteryMinTemp";
    public static final String KEY_RESULT_BATTERY_MAX_TEMP = "batteryMaxTemp";
    public static final String KEY_RESULT_BATTERY_CHECK_AUTHENTICATION = "batteryCheckAuthentication";
    public static final String KEY_RESULT_BATTERY_NI_CHECK_AUTHENTICATION = "batteryNiCheckAuthentication";
    public static final String KEY_RESULT_CRYPTION_RESULT_DATA = "cryptionResultData";
    public static final String KEY_RESULT_SERIAL_NUMBER = "serialNumber";
    public static final String KEY_RESULT_IMEI = "imei";
    public static final String KEY_RESULT_ASSET_NUMBER = "assetNumber";
    public static final String KEY_RESULT_SECOND_BLUETOOTH_ADDRESS = "secondBluetoothAddress";
    public static final String KEY_RESULT_COM1_POWER_STATUS = "COM1PowerStatus";
    public static final String KEY_RESULT_COM1_RTS_STATUS = "COM1RTSStatus";
    public static final String KEY_RESULT_COM2_POWER_STATUS = "COM2PowerStatus";
    public static final String KEY_RESULT_COM2_RTS_STATUS = "COM2RTSStatus";
    public static final String KEY_RESULT_USB_POWER_STATUS = "USBPowerStatus";
    public static final String KEY_RESULT_CAPSLOCK_STATUS = "CapsLockStatus";
    public static final String KEY_RESULT_KEYPAD_BACKLIGHT_STATUS = "KeypadBacklightStatus";
    /**
     * Holds the same string as KEY_RESULT_DEVINFO_FACTORY_RESET_STATUS below, so the two constants
     * are interchangeable.
     */
    public static final String KEY_RESULT_FACTORY_RESET_STATUS = "devInfoFactoryResetStatus";
    /**
     * Every key in this run starts with devInfo, including power mode and factory reset, which
     * also have aliases elsewhere in this class.
     */
    public static final String KEY_RESULT_DEVINFO_MAGIC = "devInfoMagic";
    public static final String KEY_RESULT_DEVINFO_RADIO_VERSION = "devInfoRadioVersion";
    public static final String KEY_RESULT_DEVINFO_POWER_MODE = "devInfoPowerMode";
    public static final String KEY_RESULT_DEVINFO_ROLLBACK_INDEX = "devInfoRollbackIndex";
    public static final String KEY_RESULT_DEVINFO_IS_VERIFIED_BOOT_ENABLED = "devInfoIsVerifiedBootEnabled";
    public static final String KEY_RESULT_DEVINFO_IS_UNLOCKED = "devInfoIsUnlocked";
    public static final String KEY_RESULT_DEVINFO_IS_DLOAD_MODE_ENABLED = "devInfoIsDloadModeEnabled";
    public static final String KEY_RESULT_DEVINFO_IS_UNLOCK_CRITICAL = "devInfoIsUnlockCritical";
    public static final String KEY_RESULT_DEVINFO_IS_CHARGER_SCREEN_ENABLED = "devInfoIsChargerScreenEnabled;";
    /**
     * The public key and its length come back under two separate keys.
     */
    public static final String KEY_RESULT_DEVINFO_USER_PUBLIC_KEY = "devInfoUserPublicKey";
    public static final String KEY_RESULT_DEVINFO_USER_PUBLIC_KEY_LENGTH = "devInfoUserPublicKeyLength";
    public static final String KEY_RESULT_DEVINFO_IS_DEVICE_INFO_MODIFIED = "devInfoIsDeviceInfoModified";
    public static final String KEY_RESULT_DEVINFO_IS_FIELD_DEBUG_ENABLED = "devInfoIsFieldDebugEnabled";
    public static final String KEY_RESULT_DEVINFO_VERITY_MODE = "devInfoVerityMode";
    public static final String KEY_RESULT_DEVINFO_BOOTLOADER_VERSION = "devInfoBootloaderVersion";
    public static final String KEY_RESULT_DEVINFO_FACTORY_RESET_STATUS = "devInfoFactoryResetStatus";

    public static final String KEY_RESULT_PARAM_BATTERY_OPTIMIZATION_WHITELIST_INFO = "batteryOptimizationWhitelistInfo";

    public static final String KEY_RESULT_DELETED_PACKAGE_NAME = "deletedPackageName";
    public static final String KEY_RESULT_INSTALLED_PACKAGE_NAME = "installedPackageName";
    public static final String KEY_RESULT_HALL_SENSOR_ID_SCANNER_TRIGGER_STATUS = "scannerTriggerStatus";
    /**
     * Differs from KEY_PARAM_WAKEUP_SCAN, so a query result is not read under the name used to set
     * the value.
     */
    public static final String KEY_RESULT_WAKEUP_SCAN = "hon_wakeup_scan";
    /**
     * These three equal the heater parameter keys above; the heater temperature result uses its
     * own heater_temperature string.
     */
    public static final String KEY_RESULT_HATER_POWER_ON = "power_on";
    public static final String KEY_RESULT_HATER_SCAN_ENABLE = "scan_enable";
    public static final String KEY_RESULT_HATER_LCD_ENABLE = "lcd_enable";
    public static final String KEY_RESULT_HATER_TEMPERATURE = "heater_temperature";

    public static final String KEY_RESULT_LAST_SHUTDOWN_REASON = "lastShutdownReason";
    public static final String KEY_RESULT_HALL_SENSOR_ID_SIM_STATUS = "simStatus";
    public static final String KEY_RESULT_HALL_SENSOR_ID_DOCK_CONNECTED_STATUS = "dockConnectedStatus";
    public static final String KEY_RESULT_IS_LOCK_SCREEN_DISABLE = "isLockScreenDisable";

    public static final String KEY_RESULT_SYSTEM_PROPERTIES = "systemProperties";
    public static final String KEY_RESULT_FILE_PATH = "filePath";
    public static final String KEY_RESULT_FILE_URL = "fileUrl";

    public static final String KEY_RESULT_BLUETOOTH_ADDRESS = "bluetoothAddress";
    public static final String KEY_RESULT_BUTTON_INPUT_STATUS = "buttonInputStatus";
    public static final String KEY_RESULT_USB_INPUT_STATUS = "USBInputStatus";
    /**
     * These three result keys are snake_case, unlike the camelCase keys around them.
     */
    public static final String KEY_RESULT_APN_CONNECTION_CAUSE = "apn_connection_cause";
    public static final String KEY_RESULT_DATA_DENIAL_CAUSE = "data_denial_cause";
    public static final String KEY_RESULT_DENIAL_CAUSE  = "denial_cause";
    public static final String KEY_RESULT_INTERNAL_TEMPERATURE  = "internalTemperature";

    /**
     * Three status values, compared case-sensitively with equals: inProgress and inprogress are
     * different strings.
     */
    public static final String RESULT_STATUS_OK = "ok";
    public static final String RESULT_STATUS_ERROR = "error";
    public static final String RESULT_STATUS_PROGRESS = "inProgress";

    // EXCEPTION
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MESSAGE = "message";
    /**
     * These two hold the response payload and a callback key, both separate from the status and
     * error keys above.
     */
    public static final String KEY_JSON_RPC_RESPONSE = "jsonRPCResponse";
    public static final String KEY_CALLBACK_KEY = "callbackKey";

    //----------------------------------------------------------------------------------------------
    // MODULE NAME
    //----------------------------------------------------------------------------------------------
    public static final String MODULE_NAME_POWER = "POWER";
    public static final String MODULE_NAME_KEYREMAP = "KEYREMAP";
    public static final String MODULE_NAME_DEVICE = "DEVICE";
    public static final String MODULE_NAME_BATTERY = "BATTERY";
    public static final String MODULE_NAME_WATERMARK = "WATERMARK";
    public static final String MODULE_NAME_DEVELOPER = "DEVELOPER";
    public static final String MODULE_NAME_HEATER = "HEATER";
    public static final String MODULE_NAME_MISC = "MISC";
    public static final String MODULE_NAME_PERIPHERAL = "PERIPHERAL";
    public static final String MODULE_NAME_SYSTEMCONFIG = "SYSTEMCONFIG";

    /**
     * activeTouchProfile here equals KEY_PARAM_ACTIVE_TOUCH_PROFILE, so the same key serves the
     * setter's input and the getter's result.
     */
    public static final String KEY_RESULT_PARAM_TOUCH_PROFILES = "touchProfiles";
    public static final String KEY_RESULT_PARAM_ACTIVE_TOUCH_PROFILE = "activeTouchProfile";
    public static final String KEY_RESULT_SUPPORT_KEY_INFO = "supportKeyInfo";

    // DOMAIN MISC
    public static final String METHOD_NAME_CLEAR_RECENT_APPS = "clearRecentApps";
    public static final String METHOD_NAME_FORCE_STOP_PACKAGE = "forceStopPackage";
    public static final String METHOD_NAME_INSTALL_PACKAGE = "installPackage";
    public static final String METHOD_NAME_DELETE_PACKAGE = "deletePackage";
    public static final String METHOD_NAME_SET_SYSTEM_PROPERTIES = "setSystemProperties";
    public static final String METHOD_NAME_DOWNLOAD_FILE_TO_EXTERNAL_STORAGE = "downloadFileToExternalStorage";
    public static final String METHOD_NAME_SET_LANGUAGES = "setLanguages";
    public static final String METHOD_NAME_GRANT_RUNTIME_PERMISSIONS = "grantRunTimePermissions";
    public static final String METHOD_NAME_ENABLE_WIFI_PROFILE = "enableWifiProfile";
    public static final String METHOD_NAME_DISABLE_WIFI_PROFILE = "disableWifiProfile";
    public static final String METHOD_NAME_INSTALL_OTA = "installOTA";
    public static final String METHOD_NAME_GET_LAST_SHUTDOWN_REASON = "getLastShutdownReason";
    public static final String METHOD_NAME_SET_BATTERY_OPTIMIZATION_WHITELIST = "setBatteryOptimizationsModesWhitelist";
    public static final String METHOD_NAME_IS_LOCK_SCREEN_DISABLE = "isLockScreenDisable";
    public static final String METHOD_NAME_SET_FREEZE_ROTATION = "setFreezeRotation";
    public static final String METHOD_NAME_THAW_ROTATION = "thawRotation";
    public static final String METHOD_NAME_SET_FORCED_DISPLAY_SIZE = "setForcedDisplaySize";
    public static final String METHOD_NAME_SET_FORCED_DISPLAY_DENSITY_FOR_USER = "setForcedDisplayDensityForUser";
    public static final String METHOD_NAME_CLEAR_FORCED_DISPLAY_SIZE = "clearForcedDisplaySize";
    public static final String METHOD_NAME_CLEAR_FORCED_DISPLAY_DENSITY_FOR_USER = "clearForcedDisplayDensityForUser";

    public static final String METHOD_NAME_SET_BLUETOOTH_ENABLE = "setBluetoothEnable";
    public static final String METHOD_NAME_SET_NFC_ENABLE = "setNFCEnable";
    public static final String METHOD_NAME_SET_LOCATION_ENABLE = "setLocationEnable";
    public static final String METHOD_NAME_SET_WIFI_AP_ENABLE = "setWifiAPEnable";
    public static final String METHOD_NAME_SET_WIFI_AP_CONFIGURATION = "setWifiAPConfiguration";

    // COMMON
    public static final String TAG_PREFIX = "OSSDK_";

    /**
     * Misc IDs are interleaved with developer and device ones in the 7000 band, so the run 7013 to
     * 7018 here shares that band with the browser and launcher IDs 7016 and 7017.
     */
    public static final int METHOD_ID_CLEAR_RECENT_APPS = 7018;
    public static final int METHOD_ID_FORCE_STOP_PACKAGE = 7014;
    public static final int METHOD_ID_INSTALL_PACKAGE = 7013;
    public static final int METHOD_ID_DELETE_PACKAGE = 7022;
    public static final int METHOD_ID_SET_SYSTEM_PROPERTIES = 7015;
    public static final int METHOD_ID_DOWNLOAD_FILE_TO_EXTERNAL_STORAGE = 7008;
    public static final int METHOD_ID_SET_LANGUAGES = 7009;
    public static final int METHOD_ID_GRANT_RUNTIME_PERMISSIONS = 7023;
    /**
     * Disable takes 7024 and enable 7025, the reverse of the order in which the two constants are
     * declared.
     */
    public static final int METHOD_ID_ENABLE_WIFI_PROFILE = 7025;
    public static final int METHOD_ID_DISABLE_WIFI_PROFILE = 7024;
    public static final int METHOD_ID_INSTALL_OTA = 7021;
    public static final int METHOD_ID_GET_LAST_SHUTDOWN_REASON = 3003;
    public static final int METHOD_ID_SET_BATTERY_OPTIMIZATION_WHITELIST = 7028;
    /**
     * 7030 to 7036 are consecutive in declaration order and are the highest values in the 7000
     * band.
     */
    public static final int METHOD_ID_IS_LOCK_SCREEN_DISABLE = 7030;
    public static final int METHOD_ID_SET_FREEZE_ROTATION = 7031;
    public static final int METHOD_ID_THAW_ROTATION = 7032;
    public static final int METHOD_ID_SET_FORCED_DISPLAY_SIZE = 7033;
    public static final int METHOD_ID_SET_FORCED_DISPLAY_DENSITY_FOR_USER = 7034;
    public static final int METHOD_ID_CLEAR_FORCED_DISPLAY_SIZE = 7035;
    public static final int METHOD_ID_CLEAR_FORCED_DISPLAY_DENSITY_FOR_USER = 7036;

    /**
     * The radio and hotspot toggles fill 7006, 7007 and 7010 to 7012 around the download and
     * language IDs 7008 and 7009, closing the gap after the developer IDs that end at 7005.
     */
    public static final int METHOD_ID_SET_BLUETOOTH_ENABLE = 7010;
    public static final int METHOD_ID_SET_NFC_ENABLE = 7011;
    public static final int METHOD_ID_SET_LOCATION_ENABLE = 7012;
    public static final int METHOD_ID_SET_WIFI_AP_ENABLE = 7007;
    public static final int METHOD_ID_SET_WIFI_AP_CONFIGURATION = 7006;

    //----------------------------------------------------------------------------------------------
    // CryptionService
    //----------------------------------------------------------------------------------------------
    public static final int TYPE_ENCRYPTION = 1;
    public static final int TYPE_DECRYPTION = 2;
    public static final String METHOD_NAME_DO_CRYPTION = "doCryption";
    /**
     * 4019 is the highest value in the 4000 band, so the next power-band ID would be 4020.
     */
    public static final int METHOD_ID_DO_CRYPTION = 4019;

    /**
     * Declared apart from the other result keys; its string, auxWifiMacAddress, is distinct from
     * wifiMacAddress in KEY_RESULT_WIFI_MAC_ADDRESS.
     */
    public static final String KEY_RESULT_AUX_WIFI_MAC_ADDRESS = "auxWifiMacAddress";

}
