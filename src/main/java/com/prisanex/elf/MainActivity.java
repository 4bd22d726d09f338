/*
 * Shows the main screen: four bottom tabs bound to a ViewPager holding four fragments, plus an ad
 * step. init runs three steps in order: initTabs builds the tabs, initPages creates the pages and
 * links them to the tabs, and showDialogAd loads ads. Tabs and pages are matched by index, so tab
 * i shows fragment i in mPages. The views come from MainActivity_ViewBinding.
 */
package com.prisanex.elf;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.ad.AdConfig;
import com.prisanex.elf.ad.AdManager;
import com.prisanex.elf.base.BaseFragment;
import com.prisanex.elf.fragment.CollectFrament;
import com.prisanex.elf.fragment.DrawFragment;
import com.prisanex.elf.fragment.ImageFrament;
import com.prisanex.elf.fragment.SettingFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {


    /**
     * These fields are package-private so the generated MainActivity_ViewBinding can assign them.
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * This is the same list handed to PageAdapter. Its order must match the order of the tabs
     * added in initTabs.
     */
    private ArrayList<BaseFragment> mPages;
    private Map<String,Boolean> dialogMap=new HashMap<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

        // The tabs must exist before initPages calls setupWithViewPager, because that call keeps
        // the existing tabs and does not create new ones.
        initTabs();
        initPages();

        showDialogAd();
    }


    private void showDialogAd(){
        // When ads are disabled, neither the full-screen video nor the banner is loaded.
        if(AdConfig.adDisable){
            return;
        }
        // The full-screen video is loaded only when vacation equals 2. Otherwise, the banner below
        // is still shown.
        if(AdConfig.vacation==2){
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        showSecondPage_OneBanner(bannerView);


    }

    private void initTabs() {
        // One builder is reused for all four tabs. The font and size settings below carry over to
        // each tab, and each tab then sets its own drawables and text before build.
        QMUITabBuilder builder = tabSegment.tabBuilder();


        builder.setTypeface(null,Typeface.DEFAULT_BOLD);
        // Both text sizes are 13sp and the selected icon scale is 1.0, so selecting a tab changes
        // neither its text size nor its icon size.
        builder.setSelectedIconScale(1.0f).setTextSize(QMUIDisplayHelper.sp2px(this, 13),QMUIDisplayHelper.sp2px(this, 13)).setDynamicChangeIconColor(false);// 字号
        QMUITab tab1 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页").setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab2 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("收藏").setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab3 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("画板").setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        // The fourth tab uses the tab5 drawables.
        QMUITab tab4 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
                .setText("我的").setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);

        tabSegment.addTab(tab4);

        // Called after all four addTab calls so the segment renders the added tabs.
        tabSegment.notifyDataChanged();
    }

    private void initPages() {
        // Pages are added in tab order: the first tab's page first, then the second, third and
        // fourth.
        mPages = new ArrayList<>();
        mPages.add(new ImageFrament());
        mPages.add(new CollectFrament());
        mPages.add(new DrawFragment());
        mPages.add(new SettingFragment());

        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // With swiping off, the page changes only when a tab is selected.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of rebuilding them from adapter
        // titles. PageAdapter does not supply any titles.
        tabSegment.setupWithViewPager(viewPager, false);

    }


    /**
     * Serves the ready-made fragments in mPages rather than creating new ones. getItem returns the
     * same instance for a given index every time.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
