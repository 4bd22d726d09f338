/*
 * Drives the 我的 settings page inside a Robolectric-built MainActivity against a stub API server,
 * checking the personalised-recommendation switch, the feedback screen and the two rule pages.
 * Every test reaches the page through settings(), which selects tab 3 and looks up the
 * SettingFragment in the fragment manager. tap() clicks and then idles the main looper, so posted
 * work such as toasts and started activities is in place before the assertions read it. The server
 * is started once for the class and shared by its tests, and clicksOn re-enables clicks before
 * each test.
 */
package com.prisanex.elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.prisanex.elf.activity.FeedbackActivity;
import com.prisanex.elf.activity.PrivacyActivity;
import com.prisanex.elf.ad.TTAdManagerHolder;
import com.prisanex.elf.fragment.SettingFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;
import stubserver.ApiServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的: the personalised-recommendation switch, feedback and the two rule pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Shared by every test in the class; its port builds the expected page URL and its request
     * counter checks how many policy calls arrived.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Besides starting on a free port, this sets the elf.baseUrl system property that the app
        // and the interceptor in rulePagesLoadTheServersPage read.
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clicksOn() throws Exception {
        // Resets ButterKnife's static click switch, which a previous test's last click can leave
        // off.
        TestSupport.enableClicks();
    }

    @Test
    public void switchFlipsIconStoresAndReachesSdk() {
        TTAdManagerHolder.init(TestSupport.NO_OP);
        // Runs the posted SDK start so the config read below exists; personalised recommendation
        // starts on.
        idle();
        assertTrue(TTAdSdk.getAdConfig().isPersonalRecommend());
        View page = settings();
        QMUITopBarLayout bar = page.findViewById(R.id.topBar);
        assertEquals("个人中心", bar.getTopBar().getTitle().toString());
        assertEquals("粤ICP备2023084307号-3A", ((TextView) page.findViewById(R.id.tv_provider)).getText().toString());
        // Compares the mipmap resource the icon drawable was created from, so open and closed are
        // told apart by id rather than by pixels.
        assertEquals(R.mipmap.icon_set_notice_open, icon(page));
        tap(page.findViewById(R.id.qib_user_notice));
        assertEquals(R.mipmap.icon_set_notice_close, icon(page));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(TTAdSdk.getAdConfig().isPersonalRecommend());

        // A restart shows and hands on the stored state.
        TTAdManagerHolder.init(TestSupport.NO_OP);
        // No idle is needed after this second init: the off state stored by the tap is already in
        // the SDK config.
        assertFalse(TTAdSdk.getAdConfig().isPersonalRecommend());
        page = settings();
        assertEquals(R.mipmap.icon_set_notice_close, icon(page));
        tap(page.findViewById(R.id.qib_user_notice));
        assertEquals(R.mipmap.icon_set_notice_open, icon(page));
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(TTAdSdk.getAdConfig().isPersonalRecommend());
    }

    @Test
    public void feedbackNeedsTextThenCloses() {
        View page = settings();
        tap(page.findViewById(R.id.qib_advice));
        // Pops the intent the settings row started, so the same intent can build FeedbackActivity
        // by hand.
        Intent intent = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) feedback.findViewById(R.id.etContent)).setText("   ");
        // Content made only of spaces counts as empty: the toast appears and the activity stays
        // open.
        tap(feedback.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etContent2)).setText("好用");
        // Text in the second field is enough to submit, even though the first still holds only
        // spaces.
        tap(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        // A fresh activity from the same intent checks that the top bar's back image alone also
        // finishes it.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        again.findViewById(R.id.top_bar_left_image).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void rulePagesLoadTheServersPage() {
        Map<String, String> form = new ConcurrentHashMap<>();
        // The interceptor copies every form field of each request into form, which may be filled
        // off the test thread, hence the concurrent map; later requests overwrite earlier keys.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            FormBody body = (FormBody) chain.request().body();
            for (int i = 0; i < body.size(); i++) form.put(body.name(i), body.value(i));
            return chain.proceed(chain.request());
        }).build(), System.getProperty("elf.baseUrl"));
        View page = settings();
        int[] rows = {R.id.qib_private, R.id.qib_user};
        // Type 0 is the privacy row and type 1 the user row; the index doubles as the expected
        // type in the URL and the form.
        for (int type = 0; type < 2; type++) {
            tap(page.findViewById(rows[type]));
            Intent intent = shadowOf((Activity) page.getContext()).getNextStartedActivity();
            PrivacyActivity rule = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            WebView web = rule.findViewById(R.id.webView);
            // The policy reply arrives asynchronously, so the looper is advanced until the WebView
            // has been given a URL.
            TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals("http://127.0.0.1:" + server.port() + "/m/page/" + type + ".html",
                    shadowOf(web).getLastLoadedUrl());
            // Exactly one getPolicyInfo call per type, so opening a rule page never queries twice.
            assertEquals(1, server.count("api/getPolicyInfo:" + type));
            assertEquals("9", form.get("channelId"));
            assertEquals(String.valueOf(type), form.get("type"));
        }

        // A type the server has no page for gives a toast and loads nothing.
        PrivacyActivity rule = Robolectric.buildActivity(PrivacyActivity.class, new Intent().putExtra("type", 5)).setup().get();
        // Type 5 has no page on the server, so the failure toast is awaited and the WebView must
        // stay without a URL.
        TestSupport.waitFor(() -> "页面加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf((WebView) rule.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Starts MainActivity, selects 我的 and returns its page. */
    private static View settings() {
        // setup() runs create, start and resume, so the tab segment exists before it is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        // Lets the tab switch finish so the SettingFragment has been created and has a view.
        idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return f.getView();
        }
        // Reached only when no SettingFragment is attached after selecting tab 3.
        throw new AssertionError("no 我的 page");
    }

    private static int icon(View page) {
        return shadowOf(((ImageView) page.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(View view) {
        // performClick returns true only when a click listener handled the click, so a row with no
        // listener fails here.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
