/*
 * Opens a serial device file as one read-write FileChannel and then runs stty on the same path
 * with the line settings chosen through the Builder. The constructor is private, so ports come
 * only from newBuilder(...).build(). Both the input and output streams wrap that single channel,
 * so close ends reading and writing together.
 */
package com.mitetix.serialport;

import com.cynenix.rhodes.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * A serial device file opened for reading and writing, with its line settings applied through the
 * system's stty. Reads block; closing the port, or interrupting the reading thread, ends them.
 */
public class SerialPort {
    private static final String TAG = "SerialPort";

    private final FileChannel mChannel;

    private SerialPort(String path, String[] sttyArgs) throws IOException {
        // The channel is opened before stty runs; if the open fails, the IOException reaches
        // build's caller and stty never runs.
        mChannel = FileChannel.open(Paths.get(path), StandardOpenOption.READ, StandardOpenOption.WRITE);
        try {
            // Merging stderr into stdout lets the failure log below include stty's own error text.
            Process stty = new ProcessBuilder(sttyArgs).redirectErrorStream(true).start();
            // waitFor blocks until stty exits. A non-zero exit, or stty failing to start, is only
            // logged, and the port is still returned with whatever line settings the device
            // already had.
            if (stty.waitFor() != 0) {
                Logger.E(TAG, "stty could not set " + path + ": " + new String(stty.getInputStream().readAllBytes()));
            }
        } catch (IOException | InterruptedException e) {
            Logger.E(TAG, "stty could not run: " + e.getMessage());
        }
    }

    public static Builder newBuilder(String path, int baudrate) {
        return new Builder(path, baudrate);
    }

    public InputStream getInputStream() {
        // Each call wraps the same channel, and closing any of these streams closes the channel
        // for all of them.
        return Channels.newInputStream(mChannel);
    }

    public OutputStream getOutputStream() {
        return Channels.newOutputStream(mChannel);
    }

    public void close() {
        try {
            mChannel.close();
        } catch (IOException e) {
            Logger.E(TAG, "close: " + e.getMessage());
        }
    }

    /**
     * Parity 0 none, 1 odd, 2 even; data bits 5 to 8; stop bits 1 or 2. The defaults are 8N1.
     */
    public static class Builder {
        private final String mPath;
        private final int mBaudrate;
        private int mParity = 0;
        private int mDataBits = 8;
        private int mStopBits = 1;

        private Builder(String path, int baudrate) {
            mPath = path;
            mBaudrate = baudrate;
        }

        public Builder parity(int parity) {
            mParity = parity;
            return this;
        }

        public Builder dataBits(int dataBits) {
            mDataBits = dataBits;
            return this;
        }

        public Builder stopBits(int stopBits) {
            mStopBits = stopBits;
            return this;
        }

        public SerialPort build() throws IOException {
            // Example: newBuilder("/dev/ttyS1", 9600).parity(2).build() runs stty -F /dev/ttyS1
            // 9600 cs8 parenb -parodd -cstopb raw -echo. Any parity other than 0 turns parity on
            // and only 1 makes it odd; any stop-bit count other than 2 means one. raw and -echo
            // stop the line discipline from altering bytes or echoing them back.
            return new SerialPort(mPath, new String[] {"stty", "-F", mPath, String.valueOf(mBaudrate),
                    "cs" + mDataBits,
                    mParity == 0 ? "-parenb" : "parenb",
                    mParity == 1 ? "parodd" : "-parodd",
                    mStopBits == 2 ? "cstopb" : "-cstopb",
                    "raw", "-echo"});
        }
    }
}
