/*
 * Profile tab with a feed ad, links to the feedback, privacy and user-agreement pages, a provider
 * label, and a switch icon for personalised recommendations. The switch state is kept in
 * TTAdManagerHolder. init reads it to pick the icon, and viewClick flips it, changing the icon,
 * the stored value and a toast together.
 */
package com.prisanex.elf.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;
import com.prisanex.elf.activity.FeedbackActivity;
import com.prisanex.elf.activity.PrivacyActivity;
import com.prisanex.elf.ad.AdFragment;
import com.prisanex.elf.ad.TTAdManagerHolder;

public class SettingFragment extends AdFragment {
    @BindView(shentu.wallpaper.elf.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;
    /**
     * Text for tvProvider; init hides the label when this string is empty.
     */
    private String provider = "粤ICP备2023084307号-3A";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("个人中心").setTextColor(Color.BLACK);
        // The icon is set from the stored state each time init runs, so it matches the value saved
        // earlier.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        if (TextUtils.isEmpty(provider)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(provider);
        }
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib_private, R.id.qib_user, R.id.qib_user_notice, R.id.qib_advice})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_private:
                // Argument 0 opens the privacy rule and 1 the user rule, matching the two ids that
                // reach these cases.
                PrivacyActivity.showRule(getContext(), 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.showRule(getContext(), 1);
                break;
            case R.id.qib_user_notice:
                // Example: when the state is on, a tap shows the closed icon, stores false and
                // toasts that recommendations are off; the next tap reverses all three.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
