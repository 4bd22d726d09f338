/*
 * Fragment that shows stored images in a three-column grid under a feed ad. Clicking an item does
 * not open it at once: the image address is kept in clickModel and a video ad is shown. When the
 * ad-close hook runs, the image opens in a full-screen preview, or a dialog first asks for storage
 * permission. An incoming RefreshEvent reloads the grid from SQLdm.
 */
package com.prisanex.elf.fragment;

import android.Manifest;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.prisanex.elf.R;
import com.prisanex.elf.ad.AdFragment;
import com.prisanex.elf.adapter.CollectAdapter;
import com.prisanex.elf.decoration.GridSpaceItemDecoration;
import com.prisanex.elf.entity.DataModel;
import com.prisanex.elf.entity.RefreshEvent;
import com.prisanex.elf.util.MyPermissionsUtils;
import com.prisanex.elf.util.SQLdm;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFrament  extends AdFragment {
    @BindView(shentu.wallpaper.elf.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list2)
    RecyclerView list2;

    /**
     * Image address of the last clicked item, held from the click until fragmentAdClose; null
     * means no preview is waiting.
     */
    private String clickModel;
    private CollectAdapter collectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void init() {
        topBar.setTitle("收藏");
        showFeedAd(flFeed);
        list2.setLayoutManager(new GridLayoutManager(mContext,3));
        // The 4dp gaps are converted to pixels for the device density, so the spacing looks the
        // same on every screen.
        list2.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext,4), QMUIDisplayHelper.dp2px(mContext,4)));
        collectAdapter = new CollectAdapter();
        list2.setAdapter(collectAdapter);
        // Opening the image waits for the ad: fragmentAdClose reads clickModel later, so
        // clickModel must be set before showVideoAd is called.
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickModel = collectAdapter.getItem(position).image;
            showVideoAd();
        });
        // Shown when the adapter has no items, for example when nothing is stored.
        collectAdapter.setEmptyView(R.layout.empty_view);

        loadData();
    }




    @Override
    protected void fragmentAdClose() {
        // Posted to topBar's message queue, so the preview or dialog starts on the main thread
        // after the ad callback returns.
        topBar.post(() -> {
            if (clickModel != null){
                // With MANAGE_EXTERNAL_STORAGE granted, the preview opens at once, with close and
                // download buttons.
                if (XXPermissions.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setImage(clickModel)
                            .setShowCloseButton(true)
                            .setShowDownButton(true)
                            .start();
                } else {
                    // Kept for the grant: clickModel is cleared below before the user answers.
                    String image = clickModel;
                    // "否" only closes the dialog; "是" asks for permission through
                    // MyPermissionsUtils and passes a callback that previews the saved image.
                    new QMUIDialog.MessageDialogBuilder(mContext)
                            .setTitle("授权提醒：使用该功能需要以下权限：")
                            .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                            .addAction("否", (dialog, index) -> {
                                dialog.dismiss();
                            })
                            .addAction("是", (dialog, index) -> {
                                MyPermissionsUtils.requestPermissionsTurn(mActivity, () -> ImagePreview.getInstance()
                                        .setContext(requireContext())
                                        .setImage(image)
                                        .setShowCloseButton(true)
                                        .setShowDownButton(true)
                                        .start(), new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE});
                                dialog.dismiss();
                            })
                            .show();
                }
            }

            // Cleared on every path, so a later ad close with no new click opens nothing.
            clickModel = null;
        });
    }

    private void loadData() {
        // The query runs in one posted task and the adapter is set in a second post, so both run
        // on the main thread, one after the other.
        flFeed.post(() -> {
            List<DataModel> list = SQLdm.queryCollect(1);
            flFeed.post(() -> collectAdapter.setNewInstance(list));
        });
    }

    /**
     * Delivered on the main thread, so loadData can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        loadData();
    }
}
