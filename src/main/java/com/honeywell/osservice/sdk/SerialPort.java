package com.honeywell.osservice.sdk;

import android.os.RemoteException;

import com.honeywell.serialmanager.ISerialManager;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * The serial port class
 * These methods are wrappers for the calls to the serial service.
 *
 */
public class SerialPort {

    private static final String TAG = "SerialPort";


	/**
	 * Databits can take values of 5, 6, 7, or 8.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface DataBits {}

	/**
	 * 5 bits
	 */
	public static final int DATABITS_5 = 5;
	/**
	 * 6 bits
	 */
	public static final int DATABITS_6 = 6;
	/**
	 * 7 bits
	 */
	public static final int DATABITS_7 = 7;
	/**
	 * 8 bits
	 */
	public static final int DATABITS_8 = 8;


	/**
	 * Stop bits can take values of 1 or 2.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface StopBits {}

	/**
	 * 1 stop bit
	 */
	public static final int STOPBITS_1 = 1;

	/**
	 * 2 stop bits
	 */
	public static final int STOPBITS_2 = 2;


	/**
	 * Parity can take values of NONE, ODD, EVEN, MARK, or SPACE
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Parity {}

	/**
	 * No parity.
	 */
	public static final int PARITY_NONE = 0;

	/**
	 * Odd parity.
	 */
	public static final int PARITY_ODD = 1;

	/**
	 * Even parity.
	 */
	public static final int PARITY_EVEN = 2;

	/**
	 * Mark parity.
	 */
	public static final int PARITY_MARK = 3;

	/**
	 * Space parity.
	 */
	public static final int PARITY_SPACE = 4;

    /**
     * -1 means not open. Every call except close then does nothing or returns 0 or false without
     * contacting the service.
     */
    private int mFD = -1;
    private final String mName;
    private final ISerialManager mService;

    /**
     * The constructor
     *
     * @param service The ISerialManager
     * @param name The name of this serial port
     */
    public SerialPort(ISerialManager service, String name) {
        mService = service;
        mName = name;
    }

    /**
     * Open the serial device using the file descriptor representing the device
     *
     * @param fd the file descriptor representing the device
     */
    public void open(int fd) throws RemoteException {
        // Only stores the descriptor, which comes from openSerialPort; it is not checked here.
        mFD = fd;
    }

    /**
     * Close the serial device
     *
     * @throws RemoteException if the service call fails
     */
    public void close() throws IOException, RemoteException {
        // Resets mFD, so a second close does nothing.
        if (mFD != -1) {
            mService.close(mFD);
        }
        mFD = -1;
    }

    /**
     * Get the port number
     * 
     * @return always returns -1
    */
    int getPortNumber() {
        return -1;
    }

    /**
     * Getter for the name of this serial port
     *
     * @return the name of this serial port
     */
    public String getName() {
        return mName;
    }

    /**
     * Read bytes from the serial port
     *
     * @param buffer The ByteBuffer to contain the bytes read from the serial
     *        port.
     * @return int The number of bytes read from the serial port.
     * @throws RemoteException if the service call fails
     * @throws IllegalArgumentException if the buffer has no backing array
     */
    public int read(ByteBuffer buffer) throws IOException, RemoteException {
        int byteReadSize = 0;

        // On a closed port this returns 0 before the buffer is checked.
        if (mFD != -1) {
            if (!buffer.hasArray()) {
                throw new IllegalArgumentException("buffer has no array");
            }

            // Only the backing array and remaining() are sent. The buffer's position is not passed
            // and is not advanced, so callers rely on the returned count.
            byteReadSize = mService.readArray(mFD, buffer.array(), buffer.remaining());
        }
        return byteReadSize;
    }

    /**
     * Write bytes to the serial port
     *
     * @param buffer The ByteBuffer containing the bytes to write to the serial
     *        port.
     * @param bytes The number of bytes to write to the serial port.
     * @throws RemoteException if the service call fails
     */
    public void write(ByteBuffer buffer, int bytes) throws IOException, RemoteException {
        if (mFD != -1) {
            if (!buffer.hasArray()) {
                throw new IllegalArgumentException("buffer has no array");
            }
            // bytes is sent as given, independent of the buffer's position and limit.
            mService.writeArray(mFD, buffer.array(), bytes);
        }
    }

    /**
     * Send a break. For support for modem use.
     * @throws RemoteException if the service call fails
     */
    public void sendBreak() throws RemoteException {
        if (mFD != -1) {
            mService.sendBreak(mFD);
        }
    }

    /**
     * Return whether or not Carrier Detect is set. For support for modem use.
     *
     * @return true if CD is set; false, otherwise.
     * @throws RemoteException if the service call fails
     */
    public boolean getCD() throws RemoteException {
        // On a closed port this and the other modem-line getters return false without calling the
        // service.
        boolean ret = false;
        if (mFD != -1) {
            ret = mService.getCD(mFD);
        }
        return ret;
    }

    /**
     * Return whether or not Clear To Send is set. For support for modem use.
     *
     * @return true if CTS is set; false, otherwise.
     * @throws RemoteException if the service call fails
     */
    public boolean getCTS() throws RemoteException {
        boolean ret = false;
        if (mFD != -1) {
            ret = mService.getCTS(mFD);
        }
        return ret;
    }

    /**
     * Return whether or not Data Set Ready is set. For support for modem use.
     *
     * @return true if DSR is set; false, otherwise.
     * @throws RemoteException if the service call fails
     */
    public boolean getDSR() throws RemoteException {
        boolean ret = false;
        if (mFD != -1) {
            ret = mService.getDSR(mFD);
        }
        return ret;
    }

    /**
     * Return whether or not Data Terminal Ready is set. For support for modem use.
     *
     * @return true if DTR is set; false, otherwise.
     * @throws RemoteException if the service call fails
     */
    public boolean getDTR() throws RemoteException {
        boolean ret = false;
        if (mFD != -1) {
            ret = mService.getDTR(mFD);
        }
        return ret;
    }

    /**
     * Set or clear Data Terminal Ready. For support for modem use.
     *
     * @param value Set DTR to this value
     * @throws RemoteException if the service call fails
     */
    public void setDTR(boolean value) throws RemoteException {
        if (mFD != -1) {
            mService.setDTR(mFD, value);
        }
    }

    /**
     * Return whether or not Request To Send is set. For support for modem use.
     *
     * @return true if RTS is set; false, otherwise.
     * @throws RemoteException if the service call fails
     */
    public boolean getRTS() throws RemoteException {
        boolean ret = false;
        if (mFD != -1) {
            ret = mService.getRTS(mFD);
        }
        return ret;
    }

    /**
     * Set or clear Request To Send. For support for modem use.
     *
     * @param value Set RTS to this value
     * @throws RemoteException if the service call fails
     */
    public void setRTS(boolean value) throws RemoteException {
        if (mFD != -1) {
            mService.setRTS(mFD, value);
        }
    }

	/**
	 * Sets parameters for a serial port.
	 *
	 * @param baudRate the baud rate
	 * @param dataBits the number of data bits, see DataBits
	 * @param parity the parity, see Parity
	 * @param stopBits the number of stop bits, see StopBits
	 * @throws RemoteException if the service call fails
	 */
    public void setParameters(int baudRate, @DataBits int dataBits, @Parity int parity, @StopBits int stopBits) throws RemoteException {
		// The baud rate is checked even when the port is closed, so an invalid rate throws either
		// way.
		baudRate = filterBaudRate(baudRate);
        if (mFD != -1) {
            // dataBits, parity and stopBits are passed through without checks.
            mService.setParameters(mFD, baudRate, dataBits, parity, stopBits);
        }
    }

	/**
	 * Accepts only the listed rates and returns the input unchanged. For example, 9600 passes,
	 * while 9601 or 0 throws IllegalArgumentException.
	 */
	private int filterBaudRate(int baudRate) {
		if(baudRate <= 0) {
			throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
		}
		boolean v = false;
		int []BAUDRATE = new int[]{50, 75, 110, 134, 150, 200, 300, 600, 1200, 1800,
				2400, 4800, 9600, 19200, 38400, 57600, 115200, 230400, 460800,
				500000, 576000, 921600, 1000000, 1152000, 1500000, 2000000,
				2500000, 3000000, 3500000, 4000000};
		for (int i : BAUDRATE) {
			if (i == baudRate) {
				v = true;
				break;
			}
		}
		if (!v) {
			throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
		}
		return baudRate;
	}
}
