package com.honeywell.serialmanager;

interface ISerialManager {
    String[] getSerialPorts();
    int openSerialPort(String name);
    void close(int fd);
    int readArray(int fd, out byte[] buffer, int size);
    void writeArray(int fd, in byte[] buffer, int size);
    void sendBreak(int fd);
    boolean getCD(int fd);
    boolean getCTS(int fd);
    boolean getDSR(int fd);
    boolean getDTR(int fd);
    void setDTR(int fd, boolean value);
    boolean getRTS(int fd);
    void setRTS(int fd, boolean value);
    void setParameters(int fd, int baudRate, int dataBits, int parity, int stopBits);
}
