/*
 * Walks the start as a user sees it: LauncherActivity queries the stub server, starts MainActivity
 * and finishes, then the intent it started builds MainActivity, whose tab titles are read back and
 * checked.
 */
package com.prisanex.elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.prisanex.elf.activity.LauncherActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** The start as users see it: the launcher asks the server, then MainActivity shows its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Also sets elf.baseUrl, which the launcher's request uses.
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherEndsInMainActivityWithFourTabs() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // The server reply arrives asynchronously, so the looper is advanced until an activity
        // start is queued.
        TestSupport.waitFor(() -> shadowOf(launcher.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());

        // Built from the launcher's own intent, so MainActivity sees the same extras a real start
        // would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(tabs.getTab(i).getText());
        }
        // Prints the screen and tab names so a run's log shows what was reached.
        System.out.println("Screen shown: " + main.getClass().getSimpleName() + " (tabs: " + names + ")");
        // Tab titles joined with ", " in segment order.
        assertEquals("首页, 收藏, 画板, 我的", names.toString());
    }
}
