package com.prisanex.elf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.prisanex.elf.R;
import com.prisanex.elf.base.BaseActivity;
import com.prisanex.elf.entity.ApiConfig;
import com.prisanex.elf.entity.ChannelIdConfig;
import com.prisanex.elf.entity.PolicyInfoModel;

import rxhttp.wrapper.param.RxHttp;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1): it asks the server for the
 * page of this channel and type and loads its pageUrl in a WebView.
 */
public class PrivacyActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "type";
    private WebView webView;

    /**
     * Opens the page: 0 privacy policy, 1 user agreement.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(type == 1 ? "用户协议" : "隐私政策");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        // Links on the page open here instead of in a browser.
        webView.setWebViewClient(new WebViewClient());

        RxHttp.postForm(ApiConfig.getPolicyInfo)
                .add("channelId", ChannelIdConfig.getValue())
                .add("type", type)
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    if (model.getCode() == 200 && model.getObj() != null
                            && !TextUtils.isEmpty(model.getObj().getPageUrl())) {
                        webView.loadUrl(model.getObj().getPageUrl());
                    } else {
                        Toast.makeText(activity, "页面加载失败", Toast.LENGTH_SHORT).show();
                    }
                }, e -> Toast.makeText(activity, "页面加载失败", Toast.LENGTH_SHORT).show());
    }
}
