/*
 * Runs the WebSocket helper against a local socket.io server that node starts once for the class,
 * and walks one full session: connect, receive a once-only and repeating events, send with and
 * without an acknowledgement, drop a listener, and shut down. Events arrive on the socket's own
 * threads, so they are collected in a thread-safe list and the test thread polls with a wall-clock
 * deadline.
 */
package com.drarivia.android.library.backwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarivia.android.library.backwork.websocket.WebSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A caller of WebSocket, against the socket.io stand-in in stubs/socketio (run by node). */
@RunWith(RobolectricTestRunner.class)
public class WebSocketTest {

    /**
     * Passed to the server script and used in the connect host, so both sides agree on it.
     */
    private static final int PORT = 3030;
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Server output and errors go to one log file under target.
        server = new ProcessBuilder("node", "stubs/socketio/server.js", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(new File("target/socketio.log")).start();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // A probe connection that succeeds means the server is listening; the probe is closed
            // at once.
            try (Socket probe = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (java.io.IOException notYet) {
                if (System.currentTimeMillis() > end) {
                    // After ten seconds of refused probes, the last connection error fails the
                    // class setup.
                    throw notYet;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** The socket's events come on its own threads: wait on the wall clock alone. */
    private static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void connectsSendsWithAndWithoutAckReceivesAndDisconnects() throws Exception {
        // Copy-on-write because callbacks add from socket threads while the test thread reads.
        final List<String> received = new CopyOnWriteArrayList<>();
        WebSocket.setConnectHost("http://127.0.0.1:" + PORT);
        // Registered once; the check near the end expects the welcome recorded exactly one time.
        WebSocket.registCallBackOnce("welcome", args -> received.add("welcome"));
        WebSocket.registCallBack("news", args -> received.add("news:" + args[0]));
        WebSocket.registCallBack("message", args -> received.add("message:" + args[0]));
        WebSocket.connect();
        until(() -> WebSocket.isConnected() && received.contains("welcome"));

        WebSocket.sendMsg("echo", args -> received.add("ack:" + args[0]), "hello");
        WebSocket.sendMsg("news", "train 12 on time");
        // The cast to Object picks the overload without an event name; the text must come back as
        // a "message" event.
        WebSocket.sendMsg((Object) "plain");
        until(() -> received.contains("ack:hello") && received.contains("news:train 12 on time")
                && received.contains("message:plain"));

        WebSocket.removeListenerByEvent("news");
        WebSocket.sendMsg("news", "not heard");
        // Waiting for this later acknowledgement gives the dropped news event time to arrive
        // before its absence is checked.
        WebSocket.sendMsg("echo", args -> received.add("ack:" + args[0]), "after");
        until(() -> received.contains("ack:after"));
        assertFalse(received.contains("news:not heard"));
        assertEquals(1, received.stream().filter("welcome"::equals).count());

        // The first destroy reports true and a repeated one false.
        assertTrue(WebSocket.onDestroy());
        assertFalse(WebSocket.onDestroy());
    }
}
