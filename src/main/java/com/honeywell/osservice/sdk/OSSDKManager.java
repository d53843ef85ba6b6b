/*
 * Keeps one process-wide binding to the OS service and turns module and method calls into JSON-RPC
 * requests sent over it. bindOSService starts or reuses the binding. Status listeners wait in a
 * map and are told ready or error on the main thread, either from the connection callbacks or at
 * once when already connected. executeMethod and its single-result form build a request and block
 * on an OSSDKTask future until it completes, then check the transport code and the JSON-RPC error
 * before returning the result bundle. executeMethodForAsyncResult instead registers the caller's
 * callback and delivers each reply on the main thread. Every call requires isConnected to be true
 * and a service interface, so binding must succeed first.
 */
package com.honeywell.osservice.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.honeywell.osservice.IOSCallback;
import com.honeywell.osservice.IOSCommonService;
import com.honeywell.osservice.data.ErrorCode;
import com.honeywell.osservice.utils.JsonRpcUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide holder of one binding to the OS service. Synchronous calls block on a future. Async
 * results go to callbacks kept in a map keyed by the callback's hashCode and a request number, so
 * two requests sharing a callback each keep their entry.
 */
class OSSDKManager {

    private static final String TAG = OSSDKManager.class.getSimpleName();
    /**
     * These Bundle keys are used only inside this class to route handler messages to a listener or
     * callback; KEY_OSSDK_CALLBACK is stripped before the bundle reaches the caller.
     */
    private static final String KEY_LISTENER = "keyListener";
    private static final String KEY_MESSAGE = "keyMessage";
    private static final String KEY_OSSDK_CALLBACK = "keyOSSDKCallback";

    /**
     * The action and the package together make the bind intent explicit, so only that package's
     * service is bound.
     */
    private static final String ACTION_OS_SERVICE = "com.honeywell.osservice.HOS";
    private static final String PACKAGE_NAME_OS_SERVICE = "com.honeywell.osservice";

    private static OSSDKManager sInstance = null;

    private Context mContext;
    private ServiceConnection mServiceConnection;
    private IOSCommonService mOSCommonService;
    /**
     * Pending status listeners are keyed by the decimal string of their hashCode, so two listeners
     * with equal hashCode share a key and the later one replaces the earlier. An entry leaves once
     * its listener has been notified.
     */
    private Map<String, StatusListener> mStatusListenerMap = new ConcurrentHashMap<>();
    /**
     * An entry stays until a reply whose status is not inProgress is delivered, or until the
     * request is rejected.
     */
    private Map<String, OSSDKCallback> mOSSDKCallbackMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Gives each async request a distinct suffix and only grows for the life of the process.
     */
    private final AtomicInteger mAsyncRequestCount = new AtomicInteger();

    private static final int MSG_TYPE_READY = 0;
    private static final int MSG_TYPE_ERROR = 1;

    /**
     * Set by the connection callbacks and by unbindOSService. isBound records whether the last
     * bindService returned true and gates unbinding.
     */
    private boolean isConnected;
    private boolean isBound;

    private OSSDKManager(Context context) {
        mContext = context.getApplicationContext();
    }

    private final Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public synchronized boolean handleMessage(Message msg) {
            Bundle bundle = (Bundle) msg.obj;
            String listenerKey = bundle.getString(KEY_LISTENER);
            String message = bundle.getString(KEY_MESSAGE);
            StatusListener listener = mStatusListenerMap.get(listenerKey);
            // There is no stored listener when the key was already notified and removed by an
            // earlier message, so the message is left unhandled.
            if(listener == null){
                return false;
            }
            switch (msg.what) {
                case MSG_TYPE_READY:
                    listener.onReady();
                    break;
                case MSG_TYPE_ERROR:
                    listener.onError(message);
                    break;
                default:
                    break;
            }
            // Each listener is told once; after removal here, a later connect or disconnect does
            // not reach it.
            mStatusListenerMap.remove(listenerKey);
            return true;
        }
    };
    private final Handler mHandler = new Handler(Looper.getMainLooper(), mCallback);
    private final Handler.Callback mOSSDKCallback = new Handler.Callback (){
        public boolean handleMessage(Message msg){
            Bundle bundle = (Bundle)msg.obj;
                String callbackKey = bundle.getString(KEY_OSSDK_CALLBACK);
                // The routing key is removed so that the callback sees only the service's fields.
                bundle.remove(KEY_OSSDK_CALLBACK);
            OSSDKCallback callback = mOSSDKCallbackMap.get(callbackKey);
            if (callback != null) {
                Log.d("OSSDK_" + TAG, "handleMessage callback: " + bundle.getString("status"));
                callback.onResult(bundle);
                // A status of inProgress keeps the entry, so later replies to the same request
                // reach the same callback. Any other status, including a missing one, ends it.
                if(!("inProgress".equals(bundle.getString("status")))) {
                    mOSSDKCallbackMap.remove(callbackKey);
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Both handlers run on the main looper, so listeners and async callbacks are called on the
     * main thread whichever binder thread delivered the event.
     */
    private final Handler mOSSDKCallbackHandler = new Handler(Looper.getMainLooper(), mOSSDKCallback);


    /**
     * Packs the listener key and the optional message into a Bundle for mCallback. Posting instead
     * of calling directly keeps listener code on the main thread and out of the connection
     * callback.
     */
    private void sendHandlerMessage(int msgType, String listenerKey, String message) {
        Message msg = mHandler.obtainMessage(msgType);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LISTENER, listenerKey);
        bundle.putString(KEY_MESSAGE, message);
        msg.obj = bundle;
        mHandler.sendMessage(msg);
    }

    /**
     * The first caller's application context is kept for the whole process; contexts passed by
     * later calls are ignored.
     */
    public static synchronized OSSDKManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OSSDKManager(context);
        }
        return sInstance;
    }

    /**
     * Registers the listener before binding, so whichever path finishes (connect, disconnect, bind
     * failure or already connected) finds it in the map.
     */
    public synchronized void bindOSService(StatusListener listener) {
        if (listener != null) {
            mStatusListenerMap.put(String.valueOf(listener.hashCode()), listener);
        }
        // One ServiceConnection is created and reused, so bindService and unbindService always
        // refer to the same object.
        if (mServiceConnection == null) {
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.d("OSSDK_" + TAG, "os service disconnected");
                    mOSCommonService = null;
                    isConnected = false;
                    // Every listener still pending gets an error; those already notified were
                    // removed and hear nothing.
                    Set<String> keys = mStatusListenerMap.keySet();
                    for (String key : keys) {
                        sendHandlerMessage(MSG_TYPE_ERROR, key, "HoneywellOSService disconnected");
                    }
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Log.d("OSSDK_" + TAG, "os service connected");
                    mOSCommonService = IOSCommonService.Stub.asInterface(service);
                    isConnected = true;
                    // Listeners registered while the bind was pending are told ready here.
                    Set<String> keys = mStatusListenerMap.keySet();
                    for (String key : keys) {
                        sendHandlerMessage(MSG_TYPE_READY, key, null);
                    }
                }
            };
        }
        // While not connected, each call asks bindService again with the same connection. Once
        // connected, the listener is answered at once with READY.
        if (!isConnected) {
            Intent intent = new Intent(ACTION_OS_SERVICE);
            intent.setPackage(PACKAGE_NAME_OS_SERVICE);
            boolean result = mContext.bindService(intent, mServiceConnection,
                    Context.BIND_AUTO_CREATE);
            // isBound follows the last bindService result, so unbindOSService unbinds only after a
            // successful request.
            isBound = result;

            if (!result) {
                mContext.unbindService(mServiceConnection);
                if (listener != null) {
                    sendHandlerMessage(MSG_TYPE_ERROR, String.valueOf(listener.hashCode()),
                            ErrorCode.ERROR_MSG_OS_SERVICE_NOT_CONNECTED);
                }
            }
        } else if (listener != null) {
            sendHandlerMessage(MSG_TYPE_READY, String.valueOf(listener.hashCode()), null);
        }
    }

    public void unbindOSService() {
        // Also releases a binding that is still pending or whose service has disconnected.
        if (null != mServiceConnection && isBound) {
            Log.d("OSSDK_" + TAG, "unbindOSService");
            mContext.unbindService(mServiceConnection);
            mOSCommonService = null;
            isConnected = false;
            isBound = false;
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Returns the bundle value under resultKey, cast to the caller's type. A missing key gives
     * null, and a wrong type fails with ClassCastException where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    public <T> T executeMethodForSingleResult(String module, String method, Bundle params,
                                               int methodId, String resultKey) throws HonOSException {
        Bundle bundle = executeMethod(module, method, params, methodId);
        return (T) bundle.get(resultKey);
    }

    /**
     * Fails in three stages, each with a HonOSException: not connected, then a nonzero transport
     * returnValue from execute, then a JSON-RPC error or a missing result.
     */
    public Bundle executeMethod(String module, String method, Bundle params, int methodId)
            throws HonOSException {
        if (!isConnected || mOSCommonService == null) {
            throw new HonOSException(ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED, ErrorCode.ERROR_MSG_OS_SERVICE_NOT_CONNECTED);
        }

        String jsonRPCInputStr = JsonRpcUtil.formatJsonRpcRequest(module, method, params,
                methodId);

        Bundle bundle = execute(jsonRPCInputStr);
        // execute sets returnValue to 0 along with the response on a normal reply, and to a
        // nonzero value when the service rejected the call or died.
        int returnValue = bundle.getInt("returnValue");
        if (0 != returnValue) {
            String errorMessage = ErrorCode.gerDefaultErrorMessage(returnValue);
            throw new HonOSException(returnValue, errorMessage);
        }

        // process the JSON-RPC response
        {
            String jsonRpcResp = bundle.getString("jsonRPCResponse");
            if (TextUtils.isEmpty(jsonRpcResp)) {
                throw new HonOSException(ErrorCode.ERROR_CODE_RESPONSE_FORMAT_ERROR, ErrorCode.ERROR_MSG_RESPONSE_FORMAT_ERROR);
            }
            JsonRpcUtil jsonRpcUtil = JsonRpcUtil.parseRespJsonRPC(jsonRpcResp);
            // A JSON-RPC error passes its own code and message through; an error bundle missing
            // either one is reported as a format error.
            if (!jsonRpcUtil.isRespSuccess()) {
                Bundle respBundle = jsonRpcUtil.getError();
                if (respBundle == null || !respBundle.containsKey("code")
                        || !respBundle.containsKey("message")) {
                    throw new HonOSException(ErrorCode.ERROR_CODE_RESPONSE_FORMAT_ERROR, ErrorCode.ERROR_MSG_RESPONSE_FORMAT_ERROR);
                } else {
                    throw new HonOSException(respBundle.getInt("code"), respBundle.getString("message"));
                }
            }

            Bundle respBundle = jsonRpcUtil.getResult();
            if (respBundle == null) {
                throw new HonOSException(ErrorCode.ERROR_CODE_RESPONSE_FORMAT_ERROR, ErrorCode.ERROR_MSG_RESPONSE_FORMAT_ERROR);
            }
            // status is dropped from the synchronous result, while the async path keeps it for the
            // callback handler.
            respBundle.remove("status");
            return respBundle;
        }
    }

    // Sends the JSON-RPC request to the service and waits for the result bundle
    private Bundle execute(final String aInputStr) throws HonOSException {
        Log.d("OSSDK_" + TAG, "execute");
        // A nonzero return completes the future at once with that code. Otherwise the future waits
        // for the service callback, or for the service process to die (10001).
        OSSDKTask task = new OSSDKTask(mOSCommonService) {
            protected void dowork() throws HonOSException {
                try {
                    // Linking to death before the call means that a service crash during the wait
                    // completes the future through binderDied, instead of leaving the caller
                    // blocked.
                    mInterface.asBinder().linkToDeath(this, 0);
                    int ret = mInterface.execute(aInputStr, callback);
                    Log.d("OSSDK_" + TAG, "get execute result: " + ret);
                    // Only a nonzero return completes the future here; zero means the reply will
                    // arrive through callback.
                    if (ret != 0) {
                        Bundle  bundle = new Bundle();
                        bundle.putInt("returnValue", ret);
                        set(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new HonOSException(ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED, e.getMessage());
                }
            }
        };
        OSSDKFuture<Bundle> ossdkFuture = task.start();

        // getResult has no timeout, so the calling thread blocks until the future is completed.
        // The first set wins, and FutureTask ignores any later ones.
        return ossdkFuture.getResult();

    }

    /**
     * Returns once the service accepts the request; replies arrive later on the main thread
     * through mOSSDKCallbackHandler.
     */
    public void executeMethodForAsyncResult(String module, String method, Bundle params, int methodId,
                                            OSSDKCallback callback) throws HonOSException{
        if (!isConnected || mOSCommonService == null) {
            throw new HonOSException(ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED, ErrorCode.ERROR_MSG_OS_SERVICE_NOT_CONNECTED);
        }

        String callbackHashCode = null;
        if(callback != null) {
            // For example, a callback with hashCode 12345 on the seventh async request gets the
            // key 12345#7, so a callback reused for overlapping requests keeps separate entries. A
            // null callback leaves the key null, and its replies find no entry and go unhandled.
            callbackHashCode = callback.hashCode() + "#" + mAsyncRequestCount.incrementAndGet();
        }
        if (callback != null) {
            mOSSDKCallbackMap.put(callbackHashCode, callback);
        }
        String jsonRPCInputStr = JsonRpcUtil.formatJsonRpcRequest(module, method, params,
                methodId);
        try {
            final String callbackKey = callbackHashCode;
            int ret = mOSCommonService.execute(jsonRPCInputStr, new IOSCallback.Stub(){

                @Override
                public void onResult(String aJSONStr)
                        throws RemoteException {
                    Bundle respBundle;
                    JsonRpcUtil jsonRpcUtil = JsonRpcUtil.parseRespJsonRPC(aJSONStr);
                    if (!jsonRpcUtil.isRespSuccess()) {
                        respBundle = jsonRpcUtil.getError();
                        // A reply with neither an error nor a result is a format error.
                        if (respBundle == null) {
                            respBundle = new Bundle();
                            respBundle.putInt("code", ErrorCode.ERROR_CODE_RESPONSE_FORMAT_ERROR);
                        }
                        // Errors are reshaped for the caller: code becomes errorCode and status
                        // becomes error, which also makes the handler drop the entry.
                        respBundle.putInt("errorCode", respBundle.getInt("code"));
                        respBundle.remove("code");
                        respBundle.putString("status", "error");
                    } else {
                        respBundle = jsonRpcUtil.getResult();
                    }

                    if(mOSSDKCallbackHandler != null){
                        Message msg = mOSSDKCallbackHandler.obtainMessage();
                        // The key travels inside the bundle so that the main-thread handler can
                        // find the callback.
                        respBundle.putString(KEY_OSSDK_CALLBACK, callbackKey);
                        msg.obj = respBundle;
                        mOSSDKCallbackHandler.sendMessage(msg);
                    }
                }
            });
            Log.d("OSSDK_" + TAG, "get execute result: " + ret);
            // A nonzero return means the service took no request, so no reply will come; the throw
            // lands in the catch below.
            if (ret != 0) {
                String errorMessage = ErrorCode.gerDefaultErrorMessage(ret);
                throw new HonOSException(ret, errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A rejected request gets no reply, so its callback entry goes now.
            mOSSDKCallbackMap.remove(callbackHashCode);
            // A HonOSException passes through unchanged, while a RemoteException or any other
            // exception becomes a not-connected error.
            if (e instanceof HonOSException) {
                throw (HonOSException) e;
            }
            throw new HonOSException(ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED, e.getMessage());
        }
    }

    /**
     * Reports the versionName of the installed service package; it reads package info only and
     * needs no binding.
     */
    public String getOSExtensionSDKVersion() throws HonOSException{
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo pi = packageManager.getPackageInfo(PACKAGE_NAME_OS_SERVICE, 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new HonOSException(ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED, "HoneywellOSService not installed");
        }
    }

    /**
     * This future is completed only by set(). Its Callable throws and run() is never invoked, so
     * the result comes from OSCallbackImpl, from a nonzero return in dowork, or from binderDied.
     */
    private abstract class OSSDKTask extends FutureTask<Bundle> implements OSSDKFuture<Bundle>,
            IBinder.DeathRecipient {
        protected IOSCallback callback = new OSCallbackImpl();
        protected IOSCommonService mInterface;

        OSSDKTask(IOSCommonService osCommonService) {
            super(new Callable<Bundle>() {
                @Override
                public Bundle call() throws Exception {
                    throw new IllegalStateException("this should never be called");
                }
            });
            mInterface = osCommonService;
        }

        protected abstract void dowork() throws HonOSException;


        /**
         * Runs dowork on the caller's thread before returning, so a failure in dowork is thrown
         * from start and no future is handed out.
         */
        public OSSDKFuture<Bundle> start() throws HonOSException{
            dowork();
            return this;
        }

        /**
         * This no-argument cancel belongs to OSSDKFuture and never cancels.
         * FutureTask.cancel(boolean), used in internalGetResult, is separate.
         */
        @Override
        public boolean cancel() {
            return false;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Bundle getResult() throws HonOSException {
            return internalGetResult(null, null);
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws HonOSException {

            return internalGetResult(timeout, unit);
        }

        /**
         * A null unit means waiting without limit. Any failure, including a timeout, an
         * interruption or an ExecutionException, is reported as a not-connected HonOSException.
         */
        private Bundle internalGetResult(Long timeout, TimeUnit unit) throws HonOSException {
            try {
                if (unit == null) {
                    return this.get();
                } else {
                    return this.get(timeout, unit);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new HonOSException(ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED, e.getMessage());
            } finally {
                // Runs on every exit. cancel has no effect on a completed future but stops one
                // that timed out, and unlinking drops the death link made in dowork.
                cancel(true);
                mInterface.asBinder().unlinkToDeath(this, 0);
            }
        }

        /**
         * The service process died before answering: the waiting caller gets 10001.
         */
        @Override
        public void binderDied() {
            Bundle bundle = new Bundle();
            bundle.putInt("returnValue", ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED);
            set(bundle);
        }

        /**
         * Completes the future with returnValue 0 and the raw JSON; parsing happens later in
         * executeMethod on the calling thread.
         */
        private class OSCallbackImpl extends IOSCallback.Stub {

            @Override
            public void onResult(String aJSONStr)
                    throws RemoteException {
                Bundle  bundle = new Bundle();
                bundle.putInt("returnValue", 0);
                bundle.putString("jsonRPCResponse", aJSONStr);
                set(bundle);
            }
        };

    };

}
