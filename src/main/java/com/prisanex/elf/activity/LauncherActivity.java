/*
 * Full-screen launch screen that fetches ad configuration from a server, writes it into static
 * fields of AdConfig and AdActivity, then shows a splash ad or goes straight to MainActivity. init
 * picks the request. queryAdMethod sends the application ID as its key, and initAdConfig sends the
 * stored ad app id. Both parse the reply the same way, share the loadCount retry counter and end
 * in showMain. After 500 ms, showMain starts analytics and the ad SDK when ads are enabled. Each
 * navigation to the main screen goes through goToMainActivity, which also finishes this activity.
 */
package com.prisanex.elf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.prisanex.elf.BuildConfig;
import com.prisanex.elf.MainActivity;
import com.prisanex.elf.R;
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.ad.AdConfig;
import com.prisanex.elf.ad.TTAdManagerHolder;
import com.prisanex.elf.ad.UIUtils;
import com.prisanex.elf.base.BaseActivity;
import com.prisanex.elf.entity.AdConfigModel;
import com.prisanex.elf.entity.ApiConfig;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    /**
     * Timeout in milliseconds (5 seconds), passed as the last argument of the SDK's loadSplashAd
     * call.
     */
    private static final int AD_TIME_OUT = 5000;
    /**
     * Set by LauncherActivity_ViewBinding. The rendered splash view is added here and removed
     * again in goToMainActivity.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Shared by both config requests and raised on each failed request. When a request fails while
     * the count is above 2, the flow moves on: fail at 1 → 2 and retry, fail at 2 → 3 and retry,
     * fail at 3 → showMain. That allows three attempts in all.
     */
    private int loadCount=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置该Activity全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature only takes effect before any content view is added, so both window
        // changes come before super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        // Layout the base class inflates for this screen. It holds the splash_container that the
        // splash ad is drawn into.
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // 从后台被带回前台时不再重复走启动流程
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Resets AdActivity's static ad state, so each launch that gets this far starts with
        // zeroed video and dialog values and onlyOneVideo set.
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;

        // An ad app id of "1" or an empty splash code id means the ids are not set up yet, so they
        // are fetched with the application ID as key. Otherwise the stored ad app id is used as
        // the key.
        if ("1".equals(AdConfig.getAdAppId())||TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            initAdConfig();
        }
    }

    /**
     * Initialises analytics with the channel string from resources and turns on automatic page
     * collection. Called only from showMain when ads are not disabled.
     */
    private void initUmeng() {
        //友盟初始化
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(this, "start_app");
    }

    @Override
    public void finish() {
        // Overridden so every finish call, including the one in init and the one in
        // goToMainActivity, applies a zero transition right after finishing.
        super.finish();
        //去除默认的入场和出场动画
        overridePendingTransition(0, 0);
    }

    /**
     * Reached after a config reply has been parsed, or after the retries run out. It decides
     * between starting the ad SDK and opening the main screen.
     */
    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.adDisable);
        // With no splash code id, the SDK is never started and the main screen opens directly.
        if ( TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adDisable = true;
        }
        // new Handler() binds to the looper of the calling thread. That is the main thread here,
        // because the replies are delivered through RxLife.toMain.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // The SDK callbacks may arrive off the main thread, so navigation from them is
                // wrapped in runOnUiThread.
                TTAdManagerHolder.init(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        if (AdConfig.isShowSplashAd){
                            loadSplashAd();
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity(); }});
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // Init failure also turns ads off through the shared flag, so later code
                        // that reads adDisable sees them as disabled.
                        AdConfig.adDisable = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity(); }});
                    }
                });
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    private void queryAdMethod() {
        // The form post sends the application ID as "key". The reply is delivered on the main
        // thread and tied to this activity's lifecycle by RxLife.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", BuildConfig.APPLICATION_ID)
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(@NonNull AdConfigModel model) {
                        // Only a 200 code with a non-null obj map updates the ad ids. Other
                        // replies just set adDisable from closeAd.
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                // appName becomes the ad app id. A later initAdConfig call would
                                // send it as its key.
                                AdConfig.setAdAppId(obj.get("appName"));

                                // Five values from obj become the splash, video, dialog, banner
                                // and feed code ids. A missing key stores null.
                                AdConfig.setSplashCodeId(obj.get("huawei"));
                                AdConfig.setVideoCodeId(obj.get("vivo"));
                                AdConfig.setDialogCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setFeedCodeId(obj.get("three"));

                                // closeAd of 1 forces ads off. Any other value leaves adDisable as
                                // it was in this branch.
                                if  (model.getCloseAd() == 1)
                                    AdConfig.adDisable = true;

                                // vacation starts from the model, and an adMode of "1" to "5"
                                // overrides it. For example, adMode "4" gives 4 whatever the model
                                // says, while a missing or other adMode keeps the model value.
                                AdConfig.vacation = model.getVacation();
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                }

                                // adDelay is read as minutes and stored in milliseconds. For
                                // example, "3" gives 3 * 60 * 1000 = 180000. A non-numeric value
                                // is logged and leaves AdDelay unchanged.
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The splash ad is shown when "zol" is empty and vacation is not
                                // 3. Otherwise the AdConfig device check decides: a true result
                                // hides it. For example, zol "x" with the check true gives false.
                                if (TextUtils.isEmpty(obj.get("zol")) && AdConfig.vacation != 3) {
                                    AdConfig.isShowSplashAd = true;
                                } else {
                                    if (AdConfig.isHuawei()) {
                                        AdConfig.isShowSplashAd = false;
                                    }else {
                                        AdConfig.isShowSplashAd = true;
                                    }

                                }
                            } else {
                                // Here adDisable is overwritten outright by closeAd, not only set
                                // to true.
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }
                        // Any reply that arrives, successful or not, moves on to showMain. Only
                        // transport errors retry.
                        showMain();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The counter is shared with initAdConfig, so retries from both requests
                        // add up.
                        if (loadCount>2){
                            showMain();
                        }else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initAdConfig() {
        // Logs an analytics event carrying the ad app id before the request is sent.
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdConfig.getAdAppId());
        // Same request as queryAdMethod, keyed by the stored ad app id. Unlike queryAdMethod, it
        // does not change any code ids, and it adds the status and channel check.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(@NonNull AdConfigModel model) {
                        Log.i("广告TAG", "http--" + model.toString());
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {

                                // The channel string is used as a map key. Ads are disabled only
                                // when status is "0" and that entry equals the version name,
                                // ignoring case.
                                if ("0".equals(obj.get("status")) && BuildConfig.VERSION_NAME.equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                }

                                // closeAd of 1 forces ads off on top of the status and channel
                                // check above.
                                if  (model.getCloseAd() == 1)
                                    AdConfig.adDisable = true;

                                // Same adMode override as in queryAdMethod: "1" to "5" replace the
                                // model's vacation value.
                                AdConfig.vacation = model.getVacation();
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                }

                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // Minutes to milliseconds, as in queryAdMethod. A value
                                        // that fails to parse keeps the previous AdDelay.
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Same splash rule as queryAdMethod: empty zol and vacation other
                                // than 3 shows it. Otherwise the device check decides.
                                if (TextUtils.isEmpty(obj.get("zol")) && AdConfig.vacation != 3) {
                                    AdConfig.isShowSplashAd = true;
                                } else {
                                    if (AdConfig.isHuawei()) {
                                        AdConfig.isShowSplashAd = false;
                                    }else {
                                        AdConfig.isShowSplashAd = true;
                                    }

                                }
                            } else {
                                AdConfig.adDisable = model.getCloseAd() == 1;
                            }
                        } else {
                            // Non-200 replies only update adDisable, from closeAd.
                            AdConfig.adDisable = model.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure this calls initAdConfig again, not queryAdMethod, while
                        // counting against the same loadCount.
                        if (loadCount>2){
                            showMain();
                        }else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        // If the SDK holder reports it is not ready, this method does nothing more and loads no
        // ad.
        if (!TTAdManagerHolder.isInitAndReady()){
            return;
        }
        Log.i("广告TAG", "开始加载广告"+AdConfig.getSplashCodeId());
        // Pixel sizes feed the image size, and the same screen converted to dp feeds the express
        // view size. Both ask for a full-screen ad.
        int width = UIUtils.getScreenWidthInPx(this);
        int height = UIUtils.getScreenHeight(this);
        float screenWidthDp = UIUtils.getScreenWidthDp(this);//单位dp
        float screenHeight = UIUtils.px2dip(this, height);//单位dp
        Log.d("广告TAG", "loadSplashAd--" + screenWidthDp + "--" + screenHeight + "--" + width + "--" + height);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(screenWidthDp, screenHeight)
                .setImageAcceptedSize(width, height)//开屏类型广告尺寸为屏幕尺寸
                //设置广告请求类型
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // Records the slot id and both requested sizes before loading, to match against the
        // success or fail events.
        MobclickAgent.onEvent(
                this, "start_load_splash", "广告位:" + AdConfig.getSplashCodeId() +
                        "_" + "模块渲染尺寸：" + screenWidthDp + "*" + screenHeight +
                        "-Image尺寸" + width + "*" + height);
        //请求广告，对请求回调的广告作渲染处理
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

                // A successful load only records an event. The ad is shown later, in
                // onSplashRenderSuccess.
                MobclickAgent.onEvent(LauncherActivity.this, "splash_load_success",
                        "交互类型：" + csjSplashAd.getInteractionType());
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                MobclickAgent.onEvent(LauncherActivity.this, "splash_load_fail",
                        AdConfig.getSplashCodeId() + "-" + csjAdError.getMsg());

                Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                // A failed load goes straight to the main screen.
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                //获取SplashView
                if (csjSplashAd == null) {
                    // A null ad returns without showing anything or navigating.
                    return;
                }

                // The container is made visible before showSplashView adds the ad into it.
                mSplashContainer.setVisibility(View.VISIBLE);
                //将SplashView 添加到ViewGroup中,并进行其他属性的设置
                csjSplashAd.showSplashView(mSplashContainer);
                //设置开屏广告交互
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(LauncherActivity.this, "render_success");
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(LauncherActivity.this, "render_click");
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {

                        MobclickAgent.onEvent(LauncherActivity.this, "render_close", "关闭类型:" + closeType);
                        // Closing the ad leads to the main screen whatever the closeType value is.
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                MobclickAgent.onEvent(LauncherActivity.this, "render_fail", csjAdError.getCode() + ":" + csjAdError.getMsg());
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                // A failed render also goes to the main screen, after logging the code and
                // message.
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }

    /**
     * Starts MainActivity, removes the splash views and finishes this screen.
     */
    final void goToMainActivity() {
        Log.d("广告TAG", "goToMainActivity-:");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // The field is filled by view binding, so it is checked before the views are removed.
        if (mSplashContainer != null)
            mSplashContainer.removeAllViews();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }
}
