/*
 * Category tab: a row of title buttons drives a non-swipeable pager of six TypeFragment pages,
 * with a banner, a feed ad and four shortcut buttons above it. Banner taps, page taps reported
 * through click(), and shortcuts all store a pending target in clickModel or clickPos and then
 * call showVideoAd. fragmentAdClose then opens the image preview or ImageActivity and clears both
 * fields. Only the banner path checks MANAGE_EXTERNAL_STORAGE first, offering a dialog when it is
 * missing.
 */
package com.prisanex.elf.fragment;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.prisanex.elf.R;
import com.prisanex.elf.activity.ImageActivity;
import com.prisanex.elf.ad.AdFragment;
import com.prisanex.elf.adapter.ChoiceAdapter;
import com.prisanex.elf.adapter.ImageTitleAdapter;
import com.prisanex.elf.base.BaseFragment;
import com.prisanex.elf.util.MyPermissionsUtils;
import com.prisanex.elf.util.SQLdm;
import com.prisanex.elf.util.TabClickListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabFrament extends AdFragment implements TabClickListener {
    @BindView(R.id.pager)
    QMUIViewPager pager;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private ChoiceAdapter choiceAdapter;
    /**
     * Image string waiting for the ad to close; null means none is pending, and it wins over
     * clickPos.
     */
    private String clickModel;
    /**
     * ImageActivity index chosen by a shortcut button, from 0 to 3, or -1 when none is pending.
     */
    private int clickPos = -1;
    private List<String> models = new ArrayList<>();
    /**
     * The order must match the pages added in initPages, because a title's list position is used
     * directly as the pager index.
     */
    private String[] titles = {"美女", "风景", "明星", "游戏", "动漫", "科幻",};
    private ArrayList<BaseFragment> mPages;
    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void init() {
        initPages();
        choiceAdapter = new ChoiceAdapter(Arrays.asList(titles));
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        btnList.setAdapter(choiceAdapter);
        choiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Highlights the tapped title and jumps straight to the same page index without a
            // scroll animation.
            choiceAdapter.updateCheckPosition(position);
            pager.setCurrentItem(position, false);
        });
        showFeedAd(flFeed);
        banner.setAdapter(new ImageTitleAdapter(SQLdm.queryImageStrType("风景")));
        banner.setLoopTime(3000);
        banner.setIndicator(new CircleIndicator(mContext), false);
        banner.setBannerGalleryEffect(0,0);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                clickModel = (String) data;
                if (XXPermissions.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    showVideoAd();
                } else {
                    new QMUIDialog.MessageDialogBuilder(mContext)
                            .setTitle("授权提醒：使用该功能需要以下权限：")
                            .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                            .addAction("否", (dialog, index) -> {
                                // Declining clears the pending image, so no later ad close opens
                                // it.
                                clickModel = null;
                                dialog.dismiss();
                            })
                            .addAction("是", (dialog, index) -> {
                                // showVideoAd is the callback handed to MyPermissionsUtils, so the
                                // ad follows the permission request rather than the dialog tap.
                                MyPermissionsUtils.requestPermissionsTurn(mActivity, () -> {
                                    showVideoAd();
                                }, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE});
                                dialog.dismiss();
                            })
                            .show();
                }
            }
        });
    }

    private void initPages() {
        mPages = new ArrayList<>();
        // Page order mirrors titles. Each page gets this fragment as its TabClickListener so its
        // taps reach click().
        mPages.add(TypeFragment.getInstance(3, "美女", this));
        mPages.add(TypeFragment.getInstance(2, "风景", this));
        mPages.add(TypeFragment.getInstance(5, "明星", this));
        mPages.add(TypeFragment.getInstance(7, "游戏", this));
        mPages.add(TypeFragment.getInstance(1, "动漫", this));
        mPages.add(TypeFragment.getInstance(6, "科幻", this));
        pager.setAdapter(new PagerAdapter(getChildFragmentManager(), mPages));
        // Swiping is off, so the page can only change through the title list, and the highlighted
        // title stays in step with the page.
        pager.setSwipeable(false);
    }

    @Override
    public void click(String path) {
        this.clickModel = path;
        showVideoAd();
    }

    /**
     * Serves the prebuilt pages by position. FragmentPagerAdapter calls getItem only for a page
     * that the child fragment manager does not already hold.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;//存放Fragment的集合
        public PagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {//该方法返回当前的Fragment
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4})
    public void onClick(View view) {
        // Example: tapping qib3 sets clickPos to 2, so after the ad closes ImageActivity opens
        // with index 2.
        switch (view.getId()) {
            case R.id.qib1:
                clickPos = 0;
                break;
            case R.id.qib2:
                clickPos = 1;
                break;
            case R.id.qib3:
                clickPos = 2;
                break;
            case R.id.qib4:
                clickPos = 3;
                break;
        }
        showVideoAd();
    }

    // 广告关闭后打开图片预览或分类页
    @Override
    protected void fragmentAdClose() {
        // Posted to btnList's queue, so the navigation runs on the UI thread after the ad callback
        // returns.
        btnList.post(new Runnable() {
            @Override
            public void run() {
                if (clickModel != null) {
                    ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setImage(clickModel)
                            // 设置是否显示关闭按钮
                            .setShowCloseButton(true)
                            // 设置是否显示下载按钮
                            .setShowDownButton(true)
                            .start();
                } else if (clickPos != -1){

                    ImageActivity.startJump(mContext, clickPos);
                }
                // Both fields are reset on every close, so one ad leads to at most one preview or
                // jump.
                clickModel = null;
                clickPos = -1;
            }
        });
    }
}
