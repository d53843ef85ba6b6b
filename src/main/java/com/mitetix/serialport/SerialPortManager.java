/*
 * Opens a serial port with the given line settings, reads its bytes on a background thread and,
 * for each chunk, hands the raw bytes to a listener and converts the decoded text into Android key
 * events. The key events go into a shared queue; a second thread takes them in order and passes
 * each to PerformOnUiThread to be dispatched to a configured view, pausing a set delay after each
 * one. All state lives on one lazily created instance, configured through startComPortListening or
 * init, and each init first tears down the previous port and threads. Text of the form "#tsc{N}"
 * presses a single keycode instead of typing its characters.
 */
package com.mitetix.serialport;

import android.view.KeyEvent;
import android.view.View;

import com.cynenix.rhodes.util.PerformOnUiThread;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;


public class SerialPortManager {
    /**
     * Single shared instance, created lazily by getInstance; the static entry point works on it.
     */
    private static SerialPortManager ourInstance = null;
    private final static String TAG = "SerialPortManager";
    private SerialPort mSerialPort = null;
    private OutputStream mOutputStream = null;
    private InputStream mInputStream = null;
    private ReadThread mReadThread = null;
    private EmulateKeyboardInputThread mEmulateKeyboardInputThread=null;
    private SerialPortManagerListener mListener = null;
    private View mViewForEmulateKeyInput=null;
    /**
     * Pause in milliseconds that the emulator thread sleeps after each dispatched event; a
     * negative value makes sleep throw IllegalArgumentException, which is swallowed, so events
     * then go out without a pause.
     */
    private int mMsDelay =0;
    /**
     * When set, a line feed (10) is treated as a carriage return (13), so it types Enter instead
     * of nothing, and a trailing line feed also suppresses the automatic Enter.
     */
    private boolean mIsReplace10to13=false;
    /**
     * When set, each character-by-character conversion ends with an Enter key pair unless the text
     * already ended in a carriage return.
     */
    private boolean mIsAddEnter = false;
    /**
     * Debug mode wraps received text with its byte values before typing it and types unmapped
     * characters as their numeric code.
     */
    private  boolean mIsDebugMode = false;

    /**
     * FIFO queue of pending key events; the read thread appends under its lock and calls
     * notifyAll, and the emulator thread removes from index 0 under the same lock, so this list is
     * also the monitor both threads wait and notify on.
     */
    private ArrayList<KeyEvent> mKeyEventList = new ArrayList<KeyEvent>();

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static SerialPortManager getInstance() {
        if (ourInstance == null)
            ourInstance = new SerialPortManager();
        return ourInstance;
    }

    /**
     * Forwards all settings to init on the shared instance, so a second call replaces the port,
     * threads, listener and view set up by the first.
     */
    public static void startComPortListening(
            String path,
            int baudrate,
            int parity,
            int dataBits,
            int stopBits,
            SerialPortManagerListener listener,
            View viewForEmulateKeyInput,
            int msDelay,
            boolean isReplace10to13,
            boolean isAddEnter,
            boolean isDebugMode
    ) {
        SerialPortManager.getInstance().init(path, baudrate, parity, dataBits,stopBits,listener ,viewForEmulateKeyInput,msDelay,isReplace10to13,isAddEnter,isDebugMode);
    }

    public interface SerialPortManagerListener {
        public void onComPortStringReceived(byte[] buffer, int size);
    }

    /**
     * destroy runs first so the old threads are interrupted and the old port closed before the new
     * settings are stored and the new port opened. Any exception, including failure to open the
     * port, is logged through DisplayError and not rethrown; in that case the threads below are
     * not started.
     */
    public void init(String path, int baudrate, int parity, int dataBits, int stopBits, SerialPortManagerListener listener,View viewForEmulateKeyInput,int msDelay,boolean isReplace10to13,boolean isAddEnter,boolean isDebugMode) {
        try {
            destroy();
            mListener = listener;
            mViewForEmulateKeyInput=viewForEmulateKeyInput;
            mMsDelay = msDelay;
            mIsReplace10to13=isReplace10to13;
            mIsAddEnter=isAddEnter;
            mIsDebugMode=isDebugMode;

            // find serialport by providing path and baudrate
            mSerialPort = SerialPort.newBuilder(path, baudrate).parity(parity).dataBits(dataBits).stopBits(stopBits).build();
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();

            mReadThread = new ReadThread();
            mReadThread.start();

            mEmulateKeyboardInputThread = new EmulateKeyboardInputThread();
            mEmulateKeyboardInputThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            DisplayError(e.getMessage());
        }
    }

    /**
     * Appends one key press as a down event followed by an up event. With bAddShift the down event
     * carries META_SHIFT_ON through the long constructor (down time and event time 0, repeat 0);
     * the up event carries no shift meta state.
     */
    private void addKeyEvents(ArrayList<KeyEvent> k,int keyCode,boolean bAddShift){
        if(bAddShift)k.add(new KeyEvent( 0, 0, KeyEvent.ACTION_DOWN, keyCode, 0,  KeyEvent.META_SHIFT_ON));
        else k.add(new KeyEvent( KeyEvent.ACTION_DOWN, keyCode));
        k.add(new KeyEvent( KeyEvent.ACTION_UP, keyCode));
    }


    /**
     * Parses a directive of the form "#tsc{N}", case-insensitive, and returns N, or -1 when the
     * text is null, lacks the prefix, has no closing brace or the number doesn't parse. Text after
     * the closing brace is ignored. Example: "#TSC{ 1 2 }x" is lowered, the brace is found at
     * index 10, and the substring " 1 2 " loses its spaces and parses to 12.
     */
    private int extractScancode(String unicodeString) {
        String sNewString = null;
        int nPos;
        int nScancode=-1;

        if(unicodeString == null) {
            return nScancode;
        }

        unicodeString = unicodeString.toLowerCase();

        if(!unicodeString.startsWith("#tsc{")) {
            return nScancode;
        }

        // indexOf searching from index 5 returns either -1 or a value of at least 5, so this check
        // only rejects a missing brace; "#tsc{}" gets nPos 5 and an empty substring, which fails
        // to parse and yields -1.
        nPos = unicodeString.indexOf("}", 5);
        if(nPos < 5) {
            return nScancode;
        }

        sNewString = unicodeString.substring(5,nPos);
        if(sNewString == null) {
            return nScancode;
        }

        // Only spaces are stripped; tabs or other whitespace inside the braces still make parseInt
        // fail.
        sNewString = sNewString.replaceAll(" ", "");

        try {
            nScancode = Integer.parseInt(sNewString);
        } catch (NumberFormatException nfe) {
            nScancode=-1;
        }

        return nScancode;
    }


    /**
     * Converts received text to an ordered array of key events. A positive scancode directive
     * yields exactly one key pair; anything else, including a directive whose number is zero or
     * negative, is typed character by character.
     */
    private KeyEvent[] keyEventFromString(String theText){
        ArrayList<KeyEvent> k = new ArrayList<KeyEvent>();
        String ucs = null;

        int nScancode=extractScancode(theText);

        if (nScancode>0) {
            // Values above 1000 press the key with Shift after subtracting 1000, so "#tsc{1066}"
            // presses keycode 66 shifted; values 1 to 1000 press the keycode unshifted. No Enter
            // is appended in this branch.
            if(nScancode>1000){
                addKeyEvents(k,nScancode-1000,true);
            }
            else {
                addKeyEvents(k,nScancode,false);
            }
        } else {

            // Each UTF-16 char is mapped on its own, so characters outside the cases below,
            // including anything above 126, go to the default branch.
            for(int i = 0; i<theText.length(); i++) {
                char c = theText.charAt(i);
                int code=c;
                // Replacement happens before the switch, so with the flag a line feed reaches case
                // 13 and types Enter.
                if(mIsReplace10to13 && code==10)code=13;
                switch(code)
                {
                    // Printable ASCII maps to a key plus Shift where the character needs it;
                    // uppercase letters are the lowercase letter's key with Shift.
                    case 32: addKeyEvents(k,KeyEvent.KEYCODE_SPACE,false);break;
                    case 33: addKeyEvents(k,KeyEvent.KEYCODE_1,true);break;  // ! -> shift + 1
                    case 34: addKeyEvents(k,KeyEvent.KEYCODE_APOSTROPHE,true);break; // " --> Shift + '
                    case 35: addKeyEvents(k,KeyEvent.KEYCODE_POUND,false);break;
                    case 36: addKeyEvents(k,KeyEvent.KEYCODE_4,true);break;
                    case 37: addKeyEvents(k,KeyEvent.KEYCODE_5,true);break;
                    case 38: addKeyEvents(k,KeyEvent.KEYCODE_7,true);break;
                    case 39: addKeyEvents(k,KeyEvent.KEYCODE_APOSTROPHE,false);break;
                    case 40: addKeyEvents(k,KeyEvent.KEYCODE_9,true);break;
                    case 41: addKeyEvents(k,KeyEvent.KEYCODE_0,true);break;
                    case 42: addKeyEvents(k,KeyEvent.KEYCODE_STAR,false);break;
                    case 43: addKeyEvents(k,KeyEvent.KEYCODE_PLUS,false);break;
                    case 44: addKeyEvents(k,KeyEvent.KEYCODE_COMMA,false);break;
                    case 45: addKeyEvents(k,KeyEvent.KEYCODE_MINUS,false);break;
                    case 46: addKeyEvents(k,KeyEvent.KEYCODE_PERIOD,false);break;
                    case 47: addKeyEvents(k,KeyEvent.KEYCODE_SLASH,false);break;
                    case 48: addKeyEvents(k,KeyEvent.KEYCODE_0,false);break;
                    case 49: addKeyEvents(k,KeyEvent.KEYCODE_1,false);break;
                    case 50: addKeyEvents(k,KeyEvent.KEYCODE_2,false);break;
                    case 51: addKeyEvents(k,KeyEvent.KEYCODE_3,false);break;
                    case 52: addKeyEvents(k,KeyEvent.KEYCODE_4,false);break;
                    case 53: addKeyEvents(k,KeyEvent.KEYCODE_5,false);break;
                    case 54: addKeyEvents(k,KeyEvent.KEYCODE_6,false);break;
                    case 55: addKeyEvents(k,KeyEvent.KEYCODE_7,false);break;
                    case 56: addKeyEvents(k,KeyEvent.KEYCODE_8,false);break;
                    case 57: addKeyEvents(k,KeyEvent.KEYCODE_9,false);break;
                    case 58: addKeyEvents(k,KeyEvent.KEYCODE_SEMICOLON,true);break;// : --> Shift + ;
                    case 59: addKeyEvents(k,KeyEvent.KEYCODE_SEMICOLON,false);break;
                    case 60: addKeyEvents(k,KeyEvent.KEYCODE_COMMA,true);break;// <  --> Shift + ,
                    case 61: addKeyEvents(k,KeyEvent.KEYCODE_EQUALS,false);break;
                    case 62: addKeyEvents(k,KeyEvent.KEYCODE_PERIOD,true);break;// > --> Shift +.
                    case 63: addKeyEvents(k,KeyEvent.KEYCODE_SLASH,true);break;// ?
                    case 64: addKeyEvents(k,KeyEvent.KEYCODE_AT,false);break;// @
                    case 65: addKeyEvents(k,KeyEvent.KEYCODE_A,true);break;// A
                    case 66: addKeyEvents(k,KeyEvent.KEYCODE_B,true);break;// B
                    case 67: addKeyEvents(k,KeyEvent.KEYCODE_C,true);break;// C
                    case 68: addKeyEvents(k,KeyEvent.KEYCODE_D,true);break;// D
                    case 69: addKeyEvents(k,KeyEvent.KEYCODE_E,true);break;// E
                    case 70: addKeyEvents(k,KeyEvent.KEYCODE_F,true);break;// F
                    case 71: addKeyEvents(k,KeyEvent.KEYCODE_G,true);break;// G
                    case 72: addKeyEvents(k,KeyEvent.KEYCODE_H,true);break;// H
                    case 73: addKeyEvents(k,KeyEvent.KEYCODE_I,true);break;// I
                    case 74: addKeyEvents(k,KeyEvent.KEYCODE_J,true);break;// J
                    case 75: addKeyEvents(k,KeyEvent.KEYCODE_K,true);break;// K
                    case 76: addKeyEvents(k,KeyEvent.KEYCODE_L,true);break;// L
                    case 77: addKeyEvents(k,KeyEvent.KEYCODE_M,true);break;// M
                    case 78: addKeyEvents(k,KeyEvent.KEYCODE_N,true);break;// N
                    case 79: addKeyEvents(k,KeyEvent.KEYCODE_O,true);break;// O
                    case 80: addKeyEvents(k,KeyEvent.KEYCODE_P,true);break;// P
                    case 81: addKeyEvents(k,KeyEvent.KEYCODE_Q,true);break;// Q
                    case 82: addKeyEvents(k,KeyEvent.KEYCODE_R,true);break;// R
                    case 83: addKeyEvents(k,KeyEvent.KEYCODE_S,true);break;// S
                    case 84: addKeyEvents(k,KeyEvent.KEYCODE_T,true);break;// T
                    case 85: addKeyEvents(k,KeyEvent.KEYCODE_U,true);break;// U
                    case 86: addKeyEvents(k,KeyEvent.KEYCODE_V,true);break;// V
                    case 87: addKeyEvents(k,KeyEvent.KEYCODE_W,true);break;// W
                    case 88: addKeyEvents(k,KeyEvent.KEYCODE_X,true);break;// X
                    case 89: addKeyEvents(k,KeyEvent.KEYCODE_Y,true);break;// Y
                    case 90: addKeyEvents(k,KeyEvent.KEYCODE_Z,true);break;// Z

                    case 91: addKeyEvents(k,KeyEvent.KEYCODE_LEFT_BRACKET,false);break;// [
                    case 92: addKeyEvents(k,KeyEvent.KEYCODE_BACKSLASH,false);break;// \
                    case 93: addKeyEvents(k,KeyEvent.KEYCODE_RIGHT_BRACKET,false);break; // ]
                    case 94: addKeyEvents(k,KeyEvent.KEYCODE_6,true);break; // ^
                    case 95: addKeyEvents(k,KeyEvent.KEYCODE_MINUS,true);break; // _
                    case 96: addKeyEvents(k,KeyEvent.KEYCODE_GRAVE,false);break; // `
                    case 97: addKeyEvents(k,KeyEvent.KEYCODE_A,false);break; // a
                    case 98: addKeyEvents(k,KeyEvent.KEYCODE_B,false);break; // b
                    case 99: addKeyEvents(k,KeyEvent.KEYCODE_C,false);break; // c
                    case 100: addKeyEvents(k,KeyEvent.KEYCODE_D,false);break; //d
                    case 101: addKeyEvents(k,KeyEvent.KEYCODE_E,false);break; //e
                    case 102: addKeyEvents(k,KeyEvent.KEYCODE_F,false);break; //f
                    case 103: addKeyEvents(k,KeyEvent.KEYCODE_G,false);break; //g
                    case 104: addKeyEvents(k,KeyEvent.KEYCODE_H,false);break; //h
                    case 105: addKeyEvents(k,KeyEvent.KEYCODE_I,false);break; //i
                    case 106: addKeyEvents(k,KeyEvent.KEYCODE_J,false);break; //j
                    case 107: addKeyEvents(k,KeyEvent.KEYCODE_K,false);break; //k
                    case 108: addKeyEvents(k,KeyEvent.KEYCODE_L,false);break; //l
                    case 109: addKeyEvents(k,KeyEvent.KEYCODE_M,false);break; //m
                    case 110: addKeyEvents(k,KeyEvent.KEYCODE_N,false);break; //n
                    case 111: addKeyEvents(k,KeyEvent.KEYCODE_O,false);break; //o
                    case 112: addKeyEvents(k,KeyEvent.KEYCODE_P,false);break; //p
                    case 113: addKeyEvents(k,KeyEvent.KEYCODE_Q,false);break; //q
                    case 114: addKeyEvents(k,KeyEvent.KEYCODE_R,false);break; //r
                    case 115: addKeyEvents(k,KeyEvent.KEYCODE_S,false);break; //s
                    case 116: addKeyEvents(k,KeyEvent.KEYCODE_T,false);break; //t
                    case 117: addKeyEvents(k,KeyEvent.KEYCODE_U,false);break; //u
                    case 118: addKeyEvents(k,KeyEvent.KEYCODE_V,false);break; //v
                    case 119: addKeyEvents(k,KeyEvent.KEYCODE_W,false);break; //w
                    case 120: addKeyEvents(k,KeyEvent.KEYCODE_X,false);break; //x
                    case 121: addKeyEvents(k,KeyEvent.KEYCODE_Y,false);break; //y
                    case 122: addKeyEvents(k,KeyEvent.KEYCODE_Z,false);break; //z

                    case 123: addKeyEvents(k,KeyEvent.KEYCODE_LEFT_BRACKET,true);break;// { --> Shift + [
                    case 124: addKeyEvents(k,KeyEvent.KEYCODE_BACKSLASH,true);break;// |
                    case 125: addKeyEvents(k,KeyEvent.KEYCODE_RIGHT_BRACKET,true);break;// } --> Shift + ]
                    case 126: addKeyEvents(k,KeyEvent.KEYCODE_GRAVE,true);break; // ~  --> Shift + `

                    case 9: addKeyEvents(k,KeyEvent.KEYCODE_TAB,false);break;
                    case 13: addKeyEvents(k,KeyEvent.KEYCODE_ENTER,false);break;
                    // A line feed without replacement produces no key events.
                    case 10: break;

                    default: {
                        // In debug mode an unmapped character is retyped as "[code]", for example
                        // "[233]". The brackets and digits all have cases of their own, so the
                        // recursive call never reaches this branch again. The Enter pair that
                        // the recursive call appends with mIsAddEnter is left out.
                        if(mIsDebugMode) {
                            // unknown characters are typed as their numeric code in brackets
                            ucs = String.valueOf(code);
                            String st = new StringBuffer("").append("[").append(ucs).append("]").toString();
                            KeyEvent [] a=keyEventFromString(st);
                            for(int j=0;j<a.length-(mIsAddEnter?2:0);j++)k.add(a[j]);
                        }
                        else {
                            // Without debug mode an unmapped character types Shift with the slash
                            // key, the same pair case 63 produces.
                            addKeyEvents(k,KeyEvent.KEYCODE_SLASH,true);
                        }
                    }

                }
            }
            if(mIsAddEnter){
                // The check looks at the last char of the text, not at the generated events;
                // theText is non-empty here because onDataReceived returns on empty text. Example:
                // "ab\r" gets no extra Enter, while "ab" gets one.
                int nLastChar = theText.charAt(theText.length()-1);
                // Without mIsReplace10to13, text ending in a line feed still gets an Enter
                // appended, since the 10 itself typed nothing.
                if(mIsReplace10to13 && nLastChar==10)nLastChar=13;
                if(nLastChar!=13) {
                    addKeyEvents(k,KeyEvent.KEYCODE_ENTER,false);
                }
            }

        }
        return k.toArray(new KeyEvent[0]);
    }


    /**
     * Reads from the port on its own thread. A fresh 256-byte buffer is allocated for each read,
     * so the array handed to the listener isn't overwritten by the next read. The loop ends when
     * interrupted between reads, when the input stream is null, or on the first IOException.
     */
    private class ReadThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                try {
                    byte[] buffer = new byte[256];
                    if (mInputStream == null) return;
                    int size = mInputStream.read(buffer);
                    // A read returning 0 or -1 delivers nothing and the loop reads again.
                    if (size > 0) {
                        onDataReceived(buffer, size);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Takes events from the shared queue in arrival order and dispatches them one by one, pausing
     * mMsDelay milliseconds after each so the view receives them spaced out.
     */
    private class EmulateKeyboardInputThread extends Thread {

        @Override
        public void run() {
            super.run();
            // This loop waits on the queue while it is empty. Each event is removed under the
            // lock but dispatched outside it.
            while (!isInterrupted()) {
                KeyEvent ke=null;
                synchronized (mKeyEventList){
                    if(mKeyEventList.isEmpty()){
                        try {
                            // After a wakeup no event is taken in this pass; ke stays null and the
                            // loop rechecks the queue, which also covers spurious wakeups.
                            mKeyEventList.wait();
                        } catch (InterruptedException e) {
                            // An interrupt while waiting, such as the one sent by destroy, ends
                            // the thread.
                            return;
                        }
                    }
                    else {
                        ke=mKeyEventList.get(0);
                        mKeyEventList.remove(0);
                    }
                }
                if(ke!=null) {
                    KeyEventCommand kec = new KeyEventCommand(ke);
                    // The event is wrapped in a Runnable and passed to PerformOnUiThread.exec
                    // rather than dispatched on this thread.
                    PerformOnUiThread.exec(kec);
                    try {
                        // mMsDelay is read on every pass, so a later init changes the pause for
                        // events still queued.
                        sleep(mMsDelay);
                    }
                    catch (InterruptedException e){
                        return;
                    }
                    catch (Exception e){
                    }
                }
            }
        }
    }

    /**
     * Called on the read thread for each chunk. Chunks are converted independently, so with
     * mIsAddEnter each chunk ends in its own Enter, and a "#tsc{N}" directive split across two
     * reads is not recognised.
     */
    protected void onDataReceived(final byte[] buffer, final int size) {
        try {
                // Bytes are decoded with the platform default charset.
                String theText = new String(buffer, 0, size);
                if(mIsDebugMode){
                    // In debug mode the typed text becomes "[text]   " followed by each byte in
                    // brackets. Bytes are signed, so a byte of 200 appears as "[-56]".
                    StringBuffer sb = new StringBuffer("").append("[").append(theText).append("]"+"   ");
                    for(int i=0;i<size;i++) {
                        sb.append("[").append(buffer[i]).append("]");
                    }
                    theText=sb.toString();
                }
                if(mListener!=null) {
                    // The listener gets the raw buffer and size, not the debug text, before the
                    // size and emptiness checks, and runs on the read thread.
                    mListener.onComPortStringReceived(buffer,size);
                }
                if(size <= 0) return;
                if(theText.length()<=0) return;

                KeyEvent[] k=keyEventFromString(theText);
                com.cynenix.rhodes.Logger.E(TAG,"COM Port RECEIVED : " + theText +"\n");
                if(k!=null && k.length>0) {
                        // All events of one chunk are added under one lock, so chunks never
                        // interleave in the queue, and notifyAll wakes the waiting emulator
                        // thread.
                        synchronized (mKeyEventList){
                            for(KeyEvent  ke : k){
                                mKeyEventList.add(ke);
                            }
                            mKeyEventList.notifyAll();
                        }
                }

        }
        catch (Exception e){
            // Any exception from decoding, the listener or conversion is printed and logged but
            // not rethrown, so the read thread keeps reading.
            e.printStackTrace();
            DisplayError(e.getMessage());
        }
    }

    private void DisplayError(String error) {
        com.cynenix.rhodes.Logger.E(TAG,"COM Port Error : " + error + "\n");
    }

    /**
     * Clears the view and listener first, so KeyEventCommands already handed off find a null view
     * and dispatch nothing. Then interrupts both threads and closes the port; each step checks for
     * null, so it also works when nothing was started.
     */
    private void destroy() {
        mViewForEmulateKeyInput=null;
        mListener = null;
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
        if(mEmulateKeyboardInputThread!=null){
            mEmulateKeyboardInputThread.interrupt();
            mEmulateKeyboardInputThread=null;
        }
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
    }

    /**
     * Carries one key event and reads mViewForEmulateKeyInput when it runs, not when it is
     * created, so a view replaced or cleared in the meantime decides where, or whether, the event
     * goes.
     */
    private class KeyEventCommand implements Runnable {
            private KeyEvent mKE=null;

            public KeyEventCommand(KeyEvent ke){
                mKE=ke;
            }
            @Override
            public void run() {
                if(mViewForEmulateKeyInput!=null) {
                    mViewForEmulateKeyInput.dispatchKeyEvent(mKE);
                }
            }
        }
    }
