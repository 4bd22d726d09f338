/*
 * Shows a two-column grid of avatar images for one category chosen by the "type" extra. init reads
 * the extra, sets the title and loads that category's JSON asset through DataUtil. It then maps
 * each entry to its source URL, shuffles the URLs and gives them to HeadAdapter. Tapping an image
 * opens a full-screen preview of the whole shuffled list at that index, asking for storage
 * permission first if it is not yet granted.
 */
package com.prisanex.elf.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.prisanex.elf.R;
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.adapter.HeadAdapter;
import com.prisanex.elf.decoration.GridSpaceItemDecoration;
import com.prisanex.elf.entity.ArticleModel1;
import com.prisanex.elf.util.DataUtil;
import com.prisanex.elf.util.MyPermissionsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeadActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private HeadAdapter mAdapter;
    private List<ArticleModel1> datas;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more;
    }

    /**
     * Callers pick the category with type 0 to 7; each value selects one title and one asset file
     * in init.
     */
    public static void startJump(Context context, int type) {
        Intent intent = new Intent(context, HeadActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 18), QMUIDisplayHelper.dp2px(mContext, 18)));
        mAdapter = new HeadAdapter();
        rv.setAdapter(mAdapter);
        // The value is -1 when the extra is missing. Only cases 0 to 7 assign datas, which the
        // loop below iterates.
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0:
                //男生头像
                topbar.setTitle("潮男头像");
                datas = DataUtil.getTiktokDataFromAssets(mContext, "json/男生.json");
                break;
            case 1:
                //女生头像
                topbar.setTitle("女孩头像");
                datas = DataUtil.getTiktokDataFromAssets(mContext, "json/女生.json");
                break;
            case 2:
                topbar.setTitle("文字头像");
                datas = DataUtil.getTiktokDataFromAssets(mContext, "json/文字.json");
                break;
            case 3:
                topbar.setTitle("可爱头像");
                datas = DataUtil.getTiktokDataFromAssets(mContext, "json/可爱.json");
                break;
            case 4:
                topbar.setTitle("情侣头像");
                datas = DataUtil.getTiktokDataFromAssets(mContext, "json/情侣.json");
                break;
            case 5:
                topbar.setTitle("个性头像");
                datas = DataUtil.getTiktokDataFromAssets(mContext, "json/个性.json");
                break;
            case 6:
                topbar.setTitle("精选头像");
                datas = DataUtil.getTiktokDataFromAssets(mContext, "json/精选.json");
                break;
            case 7:
                topbar.setTitle("动漫头像");
                datas = DataUtil.getTiktokDataFromAssets(mContext, "json/动漫.json");
                break;
        }

        // Only the source URL of each ArticleModel1 is kept. This one list is both the adapter's
        // data and the preview's image list.
        List<String> images = new ArrayList<>();
        for (ArticleModel1 articleModel : datas) {
            images.add(articleModel.getSourceUrl());
        }
        // Shuffling gives a new order each time the screen opens. The adapter and the preview
        // share this same list, so a tapped position still points at the image in that cell:
        // position 4 opens the fifth shuffled URL.
        Collections.shuffle(images);
        mAdapter.setNewInstance(images);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // If MANAGE_EXTERNAL_STORAGE is already granted, the preview opens directly with
                // its close and download buttons enabled.
                if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ImagePreview
                            .getInstance()
                            .setContext(mContext)
                            .setIndex(position)
                            .setImageList(images)
                            .setShowCloseButton(true)
                            .setShowDownButton(true)
                            .start();
                } else {
                    // Otherwise a two-action dialog explains the permission. The first action only
                    // dismisses it. The second requests the permission through MyPermissionsUtils
                    // and passes the same preview launch as a callback.
                    new QMUIDialog.MessageDialogBuilder(mContext)
                            .setTitle("授权提醒：使用该功能需要以下权限：")
                            .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                            .addAction("否", (dialog, which) -> dialog.dismiss())
                            .addAction("是", (dialog, which) -> {
                                MyPermissionsUtils.requestPermissionsTurn(activity, () -> {
                                    ImagePreview
                                            .getInstance()
                                            .setContext(mContext)
                                            .setIndex(position)
                                            .setImageList(images)
                                            .setShowCloseButton(true)
                                            .setShowDownButton(true)
                                            .start();
                                }, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE});

                                // The dialog closes right after the request is issued, without
                                // waiting for the user's answer.
                                dialog.dismiss();
                            })
                            .show();
                }
            }

        });

    }
}
