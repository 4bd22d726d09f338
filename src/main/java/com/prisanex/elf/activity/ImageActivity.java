/*
 * Shows a two-column wallpaper grid for one of four categories chosen by the "type" extra. init
 * sets up the grid, queries image strings for the category through SQLdm, keeps a fixed slice of
 * them and hands that slice to MemeAdapter. It then fills two banner containers through the base
 * class. Tapping an image opens a full-screen preview of the slice at that index, asking for
 * storage permission first when it is not granted.
 */
package com.prisanex.elf.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.adapter.MemeAdapter;
import com.prisanex.elf.decoration.GridSpaceItemDecoration;
import com.prisanex.elf.util.MyPermissionsUtils;
import com.prisanex.elf.util.SQLdm;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends AdActivity {
    @BindView(shentu.wallpaper.elf.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    private MemeAdapter adapter1;
    /**
     * Starts empty so the adapter still gets a list when type matches none of the four cases.
     * Otherwise it is replaced by the query slice.
     */
    private List<String> imgs = new ArrayList<>();
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image;
    }

    public static void startJump(Context context, int clickPos, int type) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("clickPos", clickPos);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startJump(Context context, int type) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // Defaults to -1 when the extra is absent, which matches no case and leaves imgs empty.
        int type = getIntent().getIntExtra("type", -1);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        rv1.setLayoutManager(new GridLayoutManager(activity, 2));
        rv1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 8), QMUIDisplayHelper.dp2px(activity, 10)));
        adapter1 = new MemeAdapter();
        rv1.setAdapter(adapter1);

        switch (type) {
            case 0:
                //"微信壁纸"
                topBar.setTitle("微信壁纸");
                imgs = SQLdm.queryImageStrType("风景");
                // subList keeps indices 100 to 149, that is 50 images, so the query must return at
                // least 150 rows or subList throws IndexOutOfBoundsException. The slice is a view
                // over the queried list.
                imgs = imgs.subList(100, 150);
                break;
            case 1:
                //更多
                topBar.setTitle("更多");
                imgs = SQLdm.queryImageStrType("动漫");
                // Here indices 150 to 249 give 100 images, so at least 250 rows are needed.
                imgs = imgs.subList(150, 250);
                break;
            case 2:
                //来电壁纸
                topBar.setTitle("来电壁纸");
                imgs = SQLdm.queryImageStrType("科幻");
                imgs = imgs.subList(100, 150);
                break;
            case 3:
                //手机壁纸
                topBar.setTitle("手机壁纸");
                imgs = SQLdm.queryImageStrType("小清新");
                imgs = imgs.subList(100, 150);
                break;
        }

        adapter1.setNewInstance(imgs);

        // The lambda reads the imgs field at tap time. That is the same list the adapter shows, so
        // position maps to the tapped image.
        adapter1.setOnItemClickListener((adapter, view, position) -> {
                    if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        ImagePreview
                                .getInstance()
                                .setContext(activity)
                                .setIndex(position)
                                .setImageList(imgs)
                                .setShowCloseButton(true)
                                .setShowDownButton(true)
                                .start();
                    } else {
                        // Without the permission, the second dialog action requests it through
                        // MyPermissionsUtils, with the preview launch as a callback, and then
                        // dismisses the dialog at once. The first action only dismisses.
                        new QMUIDialog.MessageDialogBuilder(mContext)
                                .setTitle("授权提醒：使用该功能需要以下权限：")
                                .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                                .addAction("否", (dialog, which) -> dialog.dismiss())
                                .addAction("是",(dialog, which)->{
                                    MyPermissionsUtils.requestPermissionsTurn(activity, () -> ImagePreview
                                            .getInstance()
                                            .setContext(activity)
                                            .setIndex(position)
                                            .setImageList(imgs)
                                            .setShowCloseButton(true)
                                            .setShowDownButton(true)
                                            .start(), new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE});
                                    dialog.dismiss();
                                    }
                                )
                                .show();
                    }
                }
        );
        // The second banner container has no bound field, so it is looked up by id here.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }
}
