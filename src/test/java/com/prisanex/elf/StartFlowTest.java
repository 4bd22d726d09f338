/*
 * Checks LauncherActivity's start-up against a stub server whose reply for each config key is a
 * JSON file written into a temp directory. reset() points the app at the server, clears the static
 * AdConfig and AdActivity values and, by reflection, TTAdSdk's private config and ready fields, so
 * each test begins from the same static state. A test writes replies with config(), runs launch(),
 * which waits until the launcher has started MainActivity and finished, and then reads the stored
 * slot ids, the ad switches and the SDK state. Request counts come from the server, which is
 * shared by the whole class.
 */
package com.prisanex.elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prisanex.elf.activity.LauncherActivity;
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.ad.AdConfig;
import com.prisanex.elf.ad.TTAdManagerHolder;
import com.prisanex.elf.fragment.CollectFrament;
import com.prisanex.elf.fragment.DrawFragment;
import com.prisanex.elf.fragment.ImageFrament;
import com.prisanex.elf.fragment.SettingFragment;
import com.prisanex.elf.util.RxHttpManager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ApiServer;

/** The start flow's rules: the server's ad config, stored slot ids, closeAd, retries, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * The config key queried on a launch that has no stored app id yet.
     */
    private static final String KEY = "shentu.wallpaper.elf";
    /**
     * Temp directory holding config/<key>.json, the reply files the server answers with.
     */
    private static Path data;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        data = Files.createTempDirectory("elf-start");
        Files.createDirectories(data.resolve("config"));
        // Port 0 lets the system pick a free port; the server answers from the files under data.
        server = ApiServer.start(0, data);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void reset() throws Exception {
        // Re-points the app on every test, because serverDownGivesThreeTriesThenMainActivity aims
        // it at another port.
        pointAt(server.port());
        AdConfig.adDisable = false;
        AdConfig.vacation = 0;
        AdConfig.isShowSplashAd = false;
        AdActivity.AdDelay = 0;
        for (String name : new String[] {"config", "ready"}) {
            java.lang.reflect.Field f = TTAdSdk.class.getDeclaredField(name);
            f.setAccessible(true);
            // ready becomes false and config becomes null, so getAdConfig() stays null until a
            // launch starts the SDK again.
            f.set(null, name.equals("ready") ? false : null);
        }
    }

    @Test
    public void firstLaunchStoresIdsAndLaterLaunchSendsStoredAppId() throws IOException {
        // The first reply's slot fields map in storedIds() order: huawei s1 to splash, vivo v1 to
        // video, xiaomi d1 to dialog, oppo b1 to banner and three f1 to feed.
        config(KEY, "{'code':200,'closeAd':0,'vacation':0,'obj':{'appName':'7001','huawei':'s1','vivo':'v1',"
                + "'xiaomi':'d1','oppo':'b1','three':'f1','adMode':'2','adDelay':'3','zol':''}}");
        config("7001", "{'code':200,'closeAd':0,'vacation':0,'obj':{'adMode':'1','adDelay':'5'}}");
        // Counts accumulate across tests on the shared server, so the increase is measured from
        // here.
        int firstKey = server.count("api/queryConfigByKey:" + KEY);
        launch();
        assertEquals(firstKey + 1, server.count("api/queryConfigByKey:" + KEY));
        assertEquals("7001 s1 v1 d1 b1 f1", storedIds());
        // Kept in AdConfig's preferences file, so a restarted app reads them back.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ad_config", Context.MODE_PRIVATE)
                .getAll().values().containsAll(Arrays.asList("7001", "s1", "v1", "d1", "b1", "f1")));
        // vacation follows the reply's adMode, not its vacation field: adMode '2' gives 2, and
        // adDelay '3' minutes gives 3 * 60 * 1000 = 180000 ms.
        assertEquals(2, AdConfig.vacation);
        assertEquals(3 * 60 * 1000, AdActivity.AdDelay);
        assertTrue(AdConfig.isShowSplashAd);
        assertEquals("7001", TTAdSdk.getAdConfig().getAppId());
        assertTrue(TTAdSdk.isSdkReady());

        // The second launch queries the stored app id 7001 instead of KEY, takes adMode 1 and a
        // 300000 ms delay, and keeps the stored ids because that reply carries none.
        launch();
        assertEquals(1, server.count("api/queryConfigByKey:7001"));
        assertEquals(firstKey + 1, server.count("api/queryConfigByKey:" + KEY));
        assertEquals("7001 s1 v1 d1 b1 f1", storedIds());
        assertEquals(1, AdConfig.vacation);
        assertEquals(5 * 60 * 1000, AdActivity.AdDelay);
    }

    @Test
    public void closeAdTurnsAdsOffAndANon200ReplyFollowsCloseAd() throws IOException {
        // closeAd 1 turns ads off, and the SDK is never started, so its config stays null.
        config(KEY, "{'code':200,'closeAd':1,'vacation':0,'obj':{'appName':'7002','huawei':'s2','adMode':'2'}}");
        launch();
        assertTrue(AdConfig.adDisable);
        assertNull(TTAdSdk.getAdConfig());

        // The splash slot is stored now, so only closeAd decides adDisable.
        config("7002", "{'code':500,'closeAd':0}");
        // With a non-200 reply but closeAd 0 and a stored splash slot, ads stay on and the SDK
        // starts.
        launch();
        assertFalse(AdConfig.adDisable);
        assertNotNull(TTAdSdk.getAdConfig());

        // The same non-200 reply with closeAd 1 turns ads off again.
        config("7002", "{'code':500,'closeAd':1}");
        launch();
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void serverDownGivesThreeTriesThenMainActivity() throws IOException {
        AtomicInteger tries = new AtomicInteger();
        // A loopback socket that accepts and at once closes every connection, so each request
        // fails.
        try (ServerSocket down = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Counts connections until closing the socket at the end of the try block makes accept
            // throw.
            new Thread(() -> {
                try {
                    while (true) {
                        Socket s = down.accept();
                        tries.incrementAndGet();
                        s.close();
                    }
                } catch (IOException closed) {
                    // the socket closed: the test is over
                }
            }).start();
            pointAt(down.getLocalPort());
            launch();
        }
        // Three connections means three attempts before the launcher gives up, turns ads off and
        // still opens MainActivity.
        assertEquals(3, tries.get());
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void mainActivityTabsShowTheirPagesWithAdsOn() {
        // Slot ids and vacation are set directly instead of through a launch, so MainActivity
        // starts with ads on.
        AdConfig.setBannerCodeId("b3");
        AdConfig.setDialogCodeId("d3");
        AdConfig.vacation = 2;
        TTAdManagerHolder.init(TestSupport.NO_OP);
        // The SDK start may complete asynchronously, so the looper is advanced until it reports
        // ready.
        TestSupport.waitFor(TTAdSdk::isSdkReady);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab segment's first child is the container holding one view per tab.
        ViewGroup tabViews = (ViewGroup) ((QMUITabSegment) main.findViewById(R.id.tabs)).getChildAt(0);
        ViewPager pager = main.findViewById(R.id.pager);
        Class<?>[] pages = {ImageFrament.class, CollectFrament.class, DrawFragment.class, SettingFragment.class};
        // The order 1, 2, 3, 0 makes every tap change the page and ends back on the first one.
        for (int i : new int[] {1, 2, 3, 0}) {
            tap(tabViews.getChildAt(i));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // The pager's adapter gives menu visibility to the primary page, which identifies the
            // page being shown.
            Fragment shown = main.getSupportFragmentManager().getFragments().stream()
                    .filter(Fragment::isMenuVisible).findFirst().get();
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }
        // After the tab tour the banner container holds no child view.
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.bannerView)).getChildCount());
    }

    /** Starts LauncherActivity and waits until it has started MainActivity and finished itself. */
    private static void launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The config reply is asynchronous; peeking does not consume the started intent.
        TestSupport.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // Consuming the intent here leaves nothing queued for the next launch.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    /** A finger tap: the tab views take clicks through a gesture detector. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down then up 10 ms later at (1, 1) in the view's own coordinates reads as a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void pointAt(int port) {
        // The trailing /m/ is part of the base URL; RxHttpManager.init re-reads it so the new port
        // takes effect.
        System.setProperty("elf.baseUrl", "http://127.0.0.1:" + port + "/m/");
        RxHttpManager.init(RuntimeEnvironment.getApplication());
    }

    /** Writes the server's reply for a key (single quotes stand for double quotes). */
    private static void config(String key, String json) throws IOException {
        // Each key gets its own file config/<key>.json; swapping the quotes means a reply cannot
        // contain a literal single quote.
        Files.write(data.resolve("config").resolve(key + ".json"), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    private static String storedIds() {
        // Order: app id, splash, video, dialog, banner, feed.
        return String.join(" ", AdConfig.getAdAppId(), AdConfig.getSplashCodeId(), AdConfig.getVideoCodeId(),
                AdConfig.getDialogCodeId(), AdConfig.getBannerCodeId(), AdConfig.getFeedCodeId());
    }
}
