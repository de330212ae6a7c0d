package com.drarivia.android.railfi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarivia.android.library.backwork.network.NetWorkHosts;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.RailfiServer;

/**
 * Test support: the stand-in server on 127.0.0.1:80 for a test class, the app's host pointed at it
 * as SettingActivity does, and a wait for answers that the main looper delivers.
 */
public class StubServer extends ExternalResource {

    private final String catalogue;
    private RailfiServer server;

    public StubServer() {
        this("stubs/server/catalogue.json");
    }

    public StubServer(String catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    protected void before() throws Exception {
        server = new RailfiServer(80, new File(catalogue)).start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Points the app at the stand-in, the way SettingActivity applies a host. */
    public static void useLocalHost() {
        NetWorkHosts.refreshIp("127.0.0.1", ":80", "127.0.0.1:80", ":80");
    }

    /** Runs the main looper, a step at a time, until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
