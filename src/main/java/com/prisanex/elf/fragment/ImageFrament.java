/*
 * Home-tab screen that shows a feed ad, a banner, a horizontal list of image strings and a
 * three-column grid of image records, all read through SQLdm. Each image tap, and the more button,
 * stores the choice in clickModel or clickPos and then calls showVideoAd. The preview or category
 * page opens only later, in fragmentAdClose, which the ad base class calls when the ad is closed.
 * List taps first need MANAGE_EXTERNAL_STORAGE, which a dialog asks for, while banner taps skip
 * that check. loadData fills both lists after init and again on each RefreshEvent.
 */
package com.prisanex.elf.fragment;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.prisanex.elf.R;
import com.prisanex.elf.activity.ImageActivity;
import com.prisanex.elf.ad.AdFragment;
import com.prisanex.elf.adapter.CollectAdapter;
import com.prisanex.elf.adapter.TypesAdapter;
import com.prisanex.elf.adapter.ImageTitleAdapter;
import com.prisanex.elf.decoration.GridSpaceItemDecoration;
import com.prisanex.elf.entity.DataModel;
import com.prisanex.elf.entity.RefreshEvent;
import com.prisanex.elf.util.MyPermissionsUtils;
import com.prisanex.elf.util.SQLdm;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageFrament extends AdFragment {
    @BindView(shentu.wallpaper.elf.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    private TypesAdapter adapter1;
    private CollectAdapter collectAdapter;
    /**
     * Image string chosen by the last tap and waiting for the ad to close; null means no image is
     * pending, and it takes priority over clickPos.
     */
    private String clickModel;
    private int clickPos = -1;
    private int imgPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void init() {
        topBar.setTitle("首页");
        showFeedAd(flFeed);
        // Banner items are the strings SQLdm returns for the "风景" type, and OnBannerClick receives
        // one of them as data, hence the String cast.
        banner.setAdapter(new ImageTitleAdapter(SQLdm.queryImageStrType("风景")));
        banner.setLoopTime(3000);
        banner.setIndicator(new CircleIndicator(mContext), false);
        banner.setBannerGalleryEffect(0,0);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Records the banner item; the preview opens once the video ad closes.
                clickModel = (String) data;
                showVideoAd();
            }
        });
        list1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter1 = new TypesAdapter();
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            clickModel = adapter1.getItem(position);
            // If the permission is already held the ad plays at once; otherwise the dialog
            // explains the need for storage access before asking for it.
            if (XXPermissions.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                showVideoAd();
            } else {
                new QMUIDialog.MessageDialogBuilder(mContext)
                        .setTitle("授权提醒：使用该功能需要以下权限：")
                        .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                        .addAction("否", (dialog, index) -> {
                            // Declining clears the pending image, so a later ad close for some
                            // other tap does not open it.
                            clickModel = null;
                            dialog.dismiss();
                        })
                        .addAction("是", (dialog, index) -> {
                            // showVideoAd is handed to MyPermissionsUtils as the callback, so the
                            // ad, and with it the preview, follows the permission request rather
                            // than the dialog tap.
                            MyPermissionsUtils.requestPermissionsTurn(mActivity, () -> {
                                showVideoAd();
                            }, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE});
                            dialog.dismiss();
                        })
                        .show();
            }
        });
        list2.setLayoutManager(new GridLayoutManager(mContext,3));
        // Three columns with 4 dp spacing both ways, converted to pixels for the current screen
        // density.
        list2.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext,4),QMUIDisplayHelper.dp2px(mContext, 4)));
        collectAdapter = new CollectAdapter();
        list2.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickModel = collectAdapter.getItem(position).image;
            if (XXPermissions.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                showVideoAd();
            } else {
                new QMUIDialog.MessageDialogBuilder(mContext)
                        .setTitle("授权提醒：使用该功能需要以下权限：")
                        .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                        .addAction("否", (dialog, index) -> {
                            clickModel = null;
                            dialog.dismiss();
                        })
                        .addAction("是", (dialog, index) -> {
                            MyPermissionsUtils.requestPermissionsTurn(mActivity, () -> {
                                showVideoAd();
                            }, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE});
                            dialog.dismiss();
                        })
                        .show();
            }
        });
        loadData();
    }

    @OnClick({R.id.qtv_more})
    public void onClick(View view) {
        // Only qtv_more is bound to this method; any other view would leave clickPos at -1, and
        // the ad close would then open nothing.
        if (view.getId() == R.id.qtv_more) {
            clickPos = 1;
        }
        showVideoAd();
    }

    // 广告关闭后打开图片预览或分类页
    @Override
    protected void fragmentAdClose() {
        // Posted to the top bar's queue, so the preview or activity starts on the UI thread after
        // the ad callback has returned.
        topBar.post(() -> {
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

                // Example: after the more button, clickModel is null and clickPos is 1, so
                // ImageActivity opens with index 1.
                ImageActivity.startJump(mContext, clickPos);
            }
            // Both fields are reset on every close, so each tap leads to at most one preview or
            // jump.
            clickModel = null;
            clickPos = -1;
        });
    }

    private void loadData() {
        list1.post(() -> {
            // subList needs at least 150 records here and 150 strings on the next line, or it
            // throws IndexOutOfBoundsException. The grid gets records 54 to 149 (96 items) and the
            // list gets strings 50 to 149 (100 items).
            List<DataModel> imgs = SQLdm.queryImage().subList(54, 150);
            List<String> strings = SQLdm.queryImageStrType("动漫").subList(50, 150);
            // A second post hands both lists to their adapters in one later UI-thread message;
            // setNewInstance replaces their data rather than appending to it.
            list1.post(() -> {
                adapter1.setNewInstance(strings);
                collectAdapter.setNewInstance(imgs);
            });
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload can touch the views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        loadData();
    }
}
