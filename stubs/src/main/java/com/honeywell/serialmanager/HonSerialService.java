// Stand-in for the device's hon_serial_service: serves the device files named to it as serial
// ports. Line settings go to the system's stty; the modem lines, which a plain device file has not,
// are kept as state, and each call is logged.
package com.honeywell.serialmanager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HonSerialService extends ISerialManager.Stub {
    private final String[] mPorts;
    private final Map<Integer, FileChannel> mOpen = new HashMap<>();
    private final Map<Integer, String> mPaths = new HashMap<>();
    private final Map<String, Boolean> mLines = new HashMap<>();
    private int mNextFd = 3;
    public final List<String> calls = new ArrayList<>();

    public HonSerialService(String... ports) {
        mPorts = ports;
    }

    @Override
    public String[] getSerialPorts() {
        return mPorts.clone();
    }

    @Override
    public synchronized int openSerialPort(String name) {
        calls.add("open " + name);
        for (String port : mPorts) {
            if (port.equals(name)) {
                try {
                    mOpen.put(mNextFd, FileChannel.open(Paths.get(name), StandardOpenOption.READ, StandardOpenOption.WRITE));
                    mPaths.put(mNextFd, name);
                    return mNextFd++;
                } catch (IOException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    private FileChannel channel(int fd) {
        FileChannel channel = mOpen.get(fd);
        if (channel == null) {
            throw new IllegalArgumentException("port not open: " + fd);
        }
        return channel;
    }

    @Override
    public synchronized void close(int fd) {
        calls.add("close " + fd);
        try {
            channel(fd).close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mOpen.remove(fd);
    }

    @Override
    public int readArray(int fd, byte[] buffer, int size) {
        try {
            return Math.max(0, channel(fd).read(ByteBuffer.wrap(buffer, 0, Math.min(size, buffer.length))));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void writeArray(int fd, byte[] buffer, int size) {
        try {
            channel(fd).write(ByteBuffer.wrap(buffer, 0, size));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void sendBreak(int fd) {
        calls.add("sendBreak " + fd);
    }

    private synchronized boolean line(String name, int fd) {
        calls.add("get" + name + " " + fd);
        return Boolean.TRUE.equals(mLines.get(name + fd));
    }

    private synchronized void setLine(String name, int fd, boolean value) {
        calls.add("set" + name + " " + fd + " " + value);
        mLines.put(name + fd, value);
    }

    @Override
    public boolean getCD(int fd) {
        return line("CD", fd);
    }

    @Override
    public boolean getCTS(int fd) {
        return line("CTS", fd);
    }

    @Override
    public boolean getDSR(int fd) {
        return line("DSR", fd);
    }

    @Override
    public boolean getDTR(int fd) {
        return line("DTR", fd);
    }

    @Override
    public void setDTR(int fd, boolean value) {
        setLine("DTR", fd, value);
    }

    @Override
    public boolean getRTS(int fd) {
        return line("RTS", fd);
    }

    @Override
    public void setRTS(int fd, boolean value) {
        setLine("RTS", fd, value);
    }

    @Override
    public void setParameters(int fd, int baudRate, int dataBits, int parity, int stopBits) {
        calls.add("setParameters " + fd + " " + baudRate + " " + dataBits + " " + parity + " " + stopBits);
        channel(fd);
        String[] parities = {"-parenb", "parenb parodd", "parenb -parodd", "parenb parodd cmspar", "parenb -parodd cmspar"};
        String command = "stty -F " + mPaths.get(fd) + " " + baudRate + " cs" + dataBits + " "
                + parities[parity] + (stopBits == 2 ? " cstopb" : " -cstopb") + " raw -echo";
        try {
            if (new ProcessBuilder(command.split(" ")).start().waitFor() != 0) {
                throw new IllegalArgumentException("stty refused: " + command);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
