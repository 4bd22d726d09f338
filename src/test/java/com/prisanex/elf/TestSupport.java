package com.prisanex.elf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.ad.AdConfig;
import com.prisanex.elf.ad.TTAdManagerHolder;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Starts the stub server for a test class and runs the main looper while replies arrive. */
public final class TestSupport {
    /** An ad SDK start callback for tests that only need the SDK started. */
    public static final TTAdSdk.Callback NO_OP = new TTAdSdk.Callback() {
        public void success() {
        }

        public void fail(int code, String msg) {
        }
    };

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

    /**
     * ButterKnife turns its clicks off after one and back on from a posted task; a test that ends
     * before that task runs leaves them off for the next test. Call from @Before.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Ads on with the ad SDK stand-in started: each video-ad gate loads (no ad fills) and goes on. */
    public static void adsOn() {
        AdConfig.adDisable = false;
        AdConfig.vacation = 0;
        AdActivity.lastWatchVideo = 0;
        AdActivity.AdDelay = 0;
        TTAdManagerHolder.init(NO_OP);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view under root whose text is text. */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null && view.performClick());
    }

    /** The first view under root whose text is text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
