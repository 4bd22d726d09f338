package com.prisanex.elf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Starts the stub server for a test class and runs the main looper while replies arrive. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Call from @BeforeClass: App.onCreate reads elf.baseUrl before each test. */
    public static ApiServer startServer() throws IOException {
        ApiServer server = ApiServer.start(0);
        System.setProperty("elf.baseUrl", "http://127.0.0.1:" + server.port() + "/m/");
        return server;
    }

    /** Idles the main looper (advancing its clock) until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
