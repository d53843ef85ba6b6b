package com.mitetix.serialport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.honeywell.osservice.sdk.SerialManager;
import com.honeywell.serialmanager.HonSerialService;
import com.honeywell.serialmanager.ISerialManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Serial ports on real pseudo-terminal pairs made by socat. */
@RunWith(RobolectricTestRunner.class)
public class SerialPortTest {
    private static final int SHIFT = KeyEvent.META_SHIFT_ON;
    private final List<Process> socats = new ArrayList<>();
    private final List<KeyEvent> typed = new ArrayList<>();
    private final List<Long> typedAt = new ArrayList<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /** The view the wedge types into. */
    private final View view = new View(RuntimeEnvironment.getApplication()) {
        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            typed.add(event);
            typedAt.add(System.nanoTime());
            return true;
        }
    };

    /** Returns the two ends of a new pseudo-terminal pair. */
    private String[] ptyPair() throws Exception {
        Path dir = Files.createTempDirectory("pty");
        String a = dir + "/a", b = dir + "/b";
        socats.add(new ProcessBuilder("socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b).start());
        for (int i = 0; i < 200 && !(Files.exists(Path.of(a)) && Files.exists(Path.of(b))); i++) Thread.sleep(10);
        return new String[] {a, b};
    }

    @After
    public void stop() {
        SerialPortManager.startComPortListening("/no/such/port", 9600, 0, 8, 1, null, null, 0, false, false, false);
        for (Process p : socats) p.destroy();
    }

    private void start(String port, int msDelay, boolean replace10to13, boolean addEnter, boolean debug) {
        SerialPortManager.startComPortListening(port, 9600, 0, 8, 1,
                (buffer, size) -> received.write(buffer, 0, size), view, msDelay, replace10to13, addEnter, debug);
    }

    /** Writes text to the far end and waits until the view has got the number of events. */
    private List<KeyEvent> send(String end, String text, int events) throws Exception {
        typed.clear();
        try (FileOutputStream out = new FileOutputStream(end)) {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        }
        long deadline = System.currentTimeMillis() + 3000;
        while (typed.size() < events && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(typed);
    }

    /** Presses as {code, meta} pairs, checking that each is a down then an up. */
    private static int[][] presses(List<KeyEvent> events) {
        int[][] presses = new int[events.size() / 2][];
        for (int i = 0; i < presses.length; i++) {
            KeyEvent down = events.get(2 * i), up = events.get(2 * i + 1);
            assertEquals(KeyEvent.ACTION_DOWN, down.getAction());
            assertEquals(KeyEvent.ACTION_UP, up.getAction());
            assertEquals(down.getKeyCode(), up.getKeyCode());
            presses[i] = new int[] {down.getKeyCode(), down.getMetaState()};
        }
        return presses;
    }

    private static long liveWedgeThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getClass().getName().startsWith(SerialPortManager.class.getName() + "$"))
                .count();
    }

    @Test
    public void textIsTypedAsPacedKeyPressesAndTheListenerGetsTheBytes() throws Exception {
        String[] pty = ptyPair();
        start(pty[0], 20, false, false, false);
        List<KeyEvent> events = send(pty[1], "aB1!", 8);
        assertArrayEquals(new int[][] {{KeyEvent.KEYCODE_A, 0}, {KeyEvent.KEYCODE_B, SHIFT},
                {KeyEvent.KEYCODE_1, 0}, {KeyEvent.KEYCODE_1, SHIFT}}, presses(events));
        assertEquals("aB1!", received.toString("ISO-8859-1"));
        assertTrue(typedAt.get(7) - typedAt.get(0) >= 6 * 20_000_000L);
    }

    @Test
    public void scancodeTagsSendTheirKeyAndBadTagsAreTyped() throws Exception {
        String[] pty = ptyPair();
        start(pty[0], 0, false, false, false);
        assertArrayEquals(new int[][] {{29, 0}}, presses(send(pty[1], "#tsc{29}", 2)));
        assertArrayEquals(new int[][] {{29, SHIFT}}, presses(send(pty[1], "#TSC{ 1 029}", 2)));
        for (String bad : new String[] {"#tsc{0}", "#tsc{x}", "#tsc{29"}) {
            int[][] keys = presses(send(pty[1], bad, 2 * bad.length()));
            assertEquals(bad.length(), keys.length);
            assertEquals(KeyEvent.KEYCODE_POUND, keys[0][0]);
        }
    }

    @Test
    public void lineEndsFollowReplaceAndAddEnter() throws Exception {
        String[] pty = ptyPair();
        start(pty[0], 0, true, false, false);
        assertArrayEquals(new int[][] {{KeyEvent.KEYCODE_A, 0}, {KeyEvent.KEYCODE_ENTER, 0}}, presses(send(pty[1], "a\n", 4)));
        start(pty[0], 0, false, true, false);
        assertArrayEquals(new int[][] {{KeyEvent.KEYCODE_A, 0}, {KeyEvent.KEYCODE_ENTER, 0}}, presses(send(pty[1], "a\n", 4)));
        assertArrayEquals(new int[][] {{KeyEvent.KEYCODE_A, 0}, {KeyEvent.KEYCODE_ENTER, 0}}, presses(send(pty[1], "a\r", 4)));
    }

    @Test
    public void debugModeTypesTextAndBytesAndUnmappedCodes() throws Exception {
        String[] pty = ptyPair();
        start(pty[0], 0, false, false, true);
        // "[\u0007]   [7]" with the bell typed as "[7]": [ [ 7 ] ] space*3 [ 7 ]
        int[][] keys = presses(send(pty[1], "\u0007", 22));
        int[] codes = new int[keys.length];
        for (int i = 0; i < keys.length; i++) codes[i] = keys[i][0];
        int lb = KeyEvent.KEYCODE_LEFT_BRACKET, rb = KeyEvent.KEYCODE_RIGHT_BRACKET, sp = KeyEvent.KEYCODE_SPACE;
        assertArrayEquals(new int[] {lb, lb, KeyEvent.KEYCODE_7, rb, rb, sp, sp, sp, lb, KeyEvent.KEYCODE_7, rb}, codes);

        start(pty[0], 0, false, false, false);
        assertArrayEquals(new int[][] {{KeyEvent.KEYCODE_SLASH, SHIFT}}, presses(send(pty[1], "\u0007", 2)));
    }

    @Test
    public void startAgainReplacesThePortAndABadPathStartsNothing() throws Exception {
        String[] first = ptyPair(), second = ptyPair();
        start(first[0], 300, false, false, false);
        send(first[1], "abc", 1);
        start(second[0], 0, false, false, false);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, liveWedgeThreads());
        assertTrue(send(first[1], "a", 2).isEmpty());
        assertEquals(1, presses(send(second[1], "b", 2)).length);

        start("/no/such/port", 0, false, false, false);
        Thread.sleep(200);
        assertEquals(0, liveWedgeThreads());
    }

    @Test
    public void honeywellSerialPortsMoveBytesThroughThePty() throws Exception {
        String[] pty = ptyPair();
        HonSerialService service = new HonSerialService(pty[0]);
        ShadowServiceManager.addBinderService("hon_serial_service", ISerialManager.class, service);
        SerialManager manager = SerialManager.getInstance();
        assertArrayEquals(new String[] {pty[0]}, manager.getSerialPorts());
        try {
            manager.openSerialPort("/dev/ttyNONE");
            fail();
        } catch (IOException expected) { }

        com.honeywell.osservice.sdk.SerialPort port = manager.openSerialPort(pty[0]);
        port.setParameters(9600, 8, 0, 1);
        try {
            port.setParameters(9601, 8, 0, 1);
            fail();
        } catch (IllegalArgumentException expected) { }

        port.write(ByteBuffer.wrap("hi".getBytes()), 2);
        byte[] got = new byte[2];
        try (InputStream in = Files.newInputStream(Path.of(pty[1]))) {
            assertEquals(2, in.readNBytes(got, 0, 2));
        }
        assertEquals("hi", new String(got));
        try (FileOutputStream out = new FileOutputStream(pty[1])) {
            out.write("yo".getBytes());
        }
        ByteBuffer buffer = ByteBuffer.allocate(16);
        assertEquals(2, port.read(buffer));
        assertEquals("yo", new String(buffer.array(), 0, 2));

        port.setRTS(true);
        assertTrue(port.getRTS());
        assertFalse(port.getCTS());
        port.sendBreak();
        assertTrue(service.calls.contains("sendBreak 3"));

        port.close();
        int calls = service.calls.size();
        assertFalse(port.getRTS());
        assertEquals(0, port.read(buffer));
        assertEquals(calls, service.calls.size());
    }
}
