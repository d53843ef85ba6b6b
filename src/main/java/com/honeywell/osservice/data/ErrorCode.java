package com.honeywell.osservice.data;

import android.text.TextUtils;

/**
 * Common error code that the HoneywellOSService throws to upper app
 */
public class ErrorCode {

    /**
     * return this when execute successfully
     */
    public static final int SUCCESS_CODE_CONNECT = 0;

    /*******************************The following area is the common error code returned by HoneywellOSService*****************************/
    /**
     * return this if any unknown errors occur when connecting to HoneywellOSService
     */
    public static final int ERROR_CODE_DEFAULT = 10000;
    /**
     * return this if HoneywellOSService is not connected when call executeMethod()
     */
    public static final int ERROR_CODE_OS_SERVICE_NOT_CONNECTED = 10001;
    /**
     * return this if parameters passed to HoneywellOSService in executeMethod() is invalid
     */
    public static final int ERROR_CODE_PARAMS_INVALID = 10002;
    /**
     * return this if the caller has no permission to call the target method
     */
    public static final int ERROR_CODE_NO_PERMISSION = 10003;
    /**
     * return this if the response has an invalid format
     */
    public static final int ERROR_CODE_RESPONSE_FORMAT_ERROR = 10004;
    /**
     * return this if HoneywellOSService can not find the related class with the module name that upper app sent to HoneywellOSService
     */
    public static final int ERROR_CODE_MODULE_NAME_INVALID = 10005;
    /**
     * return this if HoneywellOSService can not find the matched method with method ID that upper app sent to HoneywellOSService
     */
    public static final int ERROR_CODE_METHOD_ID_INVALID = 10006;
    /**
     * return this when the sub service is not connected when call executeMethod
     */
    public static final int ERROR_CODE_SUB_SERVICE_NOT_CONNECTED = 10007;

    /*******************************The following area is the common error code returned by HoneywellOSService, Do NOT modify*****************************/
    /**
     * HoneywellOSService code define: Default Error Message
     */
    public static final String ERROR_MSG_OS_SERVICE_NOT_CONNECTED = "HoneywellOSService not connected";
    public static final String ERROR_MSG_PARAMS_INVALID = "Parameters invalid";
    public static final String ERROR_MSG_NO_PERMISSION = "No permission to call this method";
    public static final String ERROR_MSG_RESPONSE_FORMAT_ERROR = "Response format error";
    public static final String ERROR_MSG_MODULE_NAME_INVALID = "Module name invalid";
    public static final String ERROR_MSG_METHOD_ID_INVALID = "Method ID invalid";
    public static final String ERROR_MSG_SUB_SERVICE_NOT_CONNECTED = "Sub service not connected";

    /**
     * Basical Prefix for each functional module
     */
    private static final int ERROR_CODE_MODULE_PREFIX_KEYREMAP = 2;
    private static final int ERROR_CODE_MODULE_PREFIX_BATTERY = 3;
    private static final int ERROR_CODE_MODULE_PREFIX_POWER = 4;
    private static final int ERROR_CODE_MODULE_PREFIX_MISC = 5;
    private static final int ERROR_CODE_MODULE_PREFIX_DEVELOPER = 6;
    private static final int ERROR_CODE_MODULE_PREFIX_DEVICE = 7;
    private static final int ERROR_CODE_MODULE_PREFIX_SYSTEMCONFIG = 8;
    private static final int ERROR_CODE_MODULE_PREFIX_PERIPHERAL = 9;

    /**
     * according to the error code returned by each sub service to calculate the error code defined in HoneywellOSService
     * @param moduleName            :  the module name of the method
     * @param errorCodeFromSubService   :  the error code returned by sub service
     * @return     : return the error code defined in HoneywellOSService by moduleName and errorCodeFromSubService
     */
    public static int getErrorCode(String moduleName, int errorCodeFromSubService) {
        // A null or empty module name cannot be mapped, so the generic default code is returned
        // rather than a module code.
        if (TextUtils.isEmpty(moduleName)) {
            return ERROR_CODE_DEFAULT;
        }

        // An unknown module name (for example "HEATER") falls through the switch and keeps this
        // default, discarding the sub service code entirely.
        int errorCodeFromOSService = ERROR_CODE_DEFAULT;
        // Each module adds its prefix times 10000 to the sub service code, e.g. a BATTERY sub code
        // of 12 becomes 12 + 3 * 10000 = 30012.
        switch (moduleName) {
            case "KEYREMAP":
                // Sub service codes of 10000 or more would spill into the next module's range, so
                // the prefix is only decodable while sub codes stay below 10000.
                errorCodeFromOSService = errorCodeFromSubService + ERROR_CODE_MODULE_PREFIX_KEYREMAP * 10000;
                break;
            case "BATTERY":
                errorCodeFromOSService = errorCodeFromSubService + ERROR_CODE_MODULE_PREFIX_BATTERY * 10000;
                break;
            case "POWER":
                errorCodeFromOSService = errorCodeFromSubService + ERROR_CODE_MODULE_PREFIX_POWER * 10000;
                break;
            case "MISC":
                errorCodeFromOSService = errorCodeFromSubService + ERROR_CODE_MODULE_PREFIX_MISC * 10000;
                break;
            case "DEVELOPER":
                errorCodeFromOSService = errorCodeFromSubService + ERROR_CODE_MODULE_PREFIX_DEVELOPER * 10000;
                break;
            case "DEVICE":
                errorCodeFromOSService = errorCodeFromSubService + ERROR_CODE_MODULE_PREFIX_DEVICE * 10000;
                break;
            case "SYSTEMCONFIG":
                errorCodeFromOSService = errorCodeFromSubService + ERROR_CODE_MODULE_PREFIX_SYSTEMCONFIG * 10000;
                break;
            case "PERIPHERAL":
                errorCodeFromOSService = errorCodeFromSubService + ERROR_CODE_MODULE_PREFIX_PERIPHERAL * 10000;
                break;
            default:
                break;
        }

        return errorCodeFromOSService;
    }

    /**
     * according to error code defined in HoneywellOSService to generate error message for reference and debug
     * @param errorCode :  error code defined in HoneywellOSService
     * @return : return the error message according to HoneywellOSService error code
     */
    public static String gerDefaultErrorMessage(int errorCode) {
        // Only the seven common service codes have messages here; module codes built by
        // getErrorCode are not matched.
        if (errorCode == ERROR_CODE_OS_SERVICE_NOT_CONNECTED) {
            return ERROR_MSG_OS_SERVICE_NOT_CONNECTED;
        } else if (errorCode == ERROR_CODE_PARAMS_INVALID) {
            return ERROR_MSG_PARAMS_INVALID;
        } else if (errorCode == ERROR_CODE_NO_PERMISSION) {
            return ERROR_MSG_NO_PERMISSION;
        } else if (errorCode == ERROR_CODE_RESPONSE_FORMAT_ERROR) {
            return ERROR_MSG_RESPONSE_FORMAT_ERROR;
        } else if (errorCode == ERROR_CODE_MODULE_NAME_INVALID) {
            return ERROR_MSG_MODULE_NAME_INVALID;
        } else if (errorCode == ERROR_CODE_METHOD_ID_INVALID) {
            return ERROR_MSG_METHOD_ID_INVALID;
        }else if(errorCode == ERROR_CODE_SUB_SERVICE_NOT_CONNECTED){
            return ERROR_MSG_SUB_SERVICE_NOT_CONNECTED;
        }

        // Any unmatched code, including SUCCESS_CODE_CONNECT and ERROR_CODE_DEFAULT, yields an
        // empty string rather than null.
        return "";
    }
}
