package com.drarivia.android.railfi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarivia.android.library.backwork.network.NetWorkHosts;

import org.junit.rules.ExternalResource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import stubserver.RailfiServer;

/**
 * Test support: the stand-in server on 127.0.0.1:80 for a test class, the app's host pointed at it
 * as SettingActivity does, and a wait for answers that the main looper delivers.
 */
public class StubServer extends ExternalResource {

    private static final File CATALOGUE = new File("stubs/server/catalogue.json");
    private Consumer<JsonObject> edit;
    private RailfiServer server;

    public StubServer() {
        this(null);
    }

    /** A server whose catalogue is the stand-in's, changed by edit. */
    public StubServer(Consumer<JsonObject> edit) {
        this.edit = edit;
    }

    @Override
    protected void before() throws Exception {
        File catalogue = CATALOGUE;
        if (edit != null) {
            JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(CATALOGUE.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            edit.accept(json);
            catalogue = File.createTempFile("catalogue", ".json");
            catalogue.deleteOnExit();
            Files.write(catalogue.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        }
        server = new RailfiServer(80, catalogue).start();
    }

    /** Stops the server before the class ends. */
    public void stop() {
        server.stop();
    }

    /** Starts again with the stand-in's catalogue changed by edit. */
    public void restart(Consumer<JsonObject> edit) throws Exception {
        server.stop();
        this.edit = edit;
        before();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Points the app at the stand-in, the way SettingActivity applies a host. */
    public static void useLocalHost() {
        NetWorkHosts.refreshIp("127.0.0.1", ":80", "127.0.0.1:80", ":80");
    }

    /** Runs the main looper for the given time of the wall clock, as answers come in. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper, a step at a time, until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
