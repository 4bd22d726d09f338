/*
 * Shows a three-column grid of template images and hands the tapped one back to the screen that
 * started it. init adds the back button and title, then initList fills the grid from
 * ThisUtils.getModel(). A tap puts that item into the result Intent and closes the screen.
 */
package com.prisanex.elf.activity;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.adapter.AddAdapter;
import com.prisanex.elf.decoration.GridSpaceItemDecoration;
import com.prisanex.elf.util.ThisUtils;

public class AddImageActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.list)
    RecyclerView list;
    private AddAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.setTitle("素材模板");
        initList();
    }

    private void initList() {
        mAdapter = new AddAdapter(ThisUtils.getModel());
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // Span count 3 matches the GridLayoutManager above. Both spacings are converted from dp to
        // pixels, so 16dp becomes 48px on a density-3 screen.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 16),
                QMUIDisplayHelper.dp2px(activity, 10)));
        list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("imagePath", mAdapter.getItem(position));
            // The caller receives RESULT_OK with the item under "imagePath". Leaving through the
            // back button sets no result, so the caller then sees RESULT_CANCELED.
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
