/*
 * Shows images for one category in a four-column grid. The category name is chosen by the
 * "clickPos" extra and queried from SQLdm. Tapping an image shows a video ad first. The preview
 * opens in adCloseCallBack once the ad closes. The clickPos field first holds the category index
 * and then the tapped position, and it carries that position from the tap to the callback.
 */
package com.prisanex.elf.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.adapter.MoreAdapter;
import com.prisanex.elf.decoration.GridSpaceItemDecoration;
import com.prisanex.elf.util.SQLdm;

import java.util.List;

public class MoreActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MoreAdapter mAdapter;
    private List<String> data;
    /**
     * -1 means no tap is pending. adCloseCallBack opens the preview only when this holds a
     * position.
     */
    private int clickPos = -1;

    @Override
    protected void init() {
        clickPos = getIntent().getIntExtra("clickPos", -1);

        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // Four columns. The decoration's span count matches, with 10 dp spacing.
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv.addItemDecoration(new GridSpaceItemDecoration(4,
                QMUIDisplayHelper.dp2px(mContext, 10),
                QMUIDisplayHelper.dp2px(mContext, 10))
        );
        mAdapter = new MoreAdapter();
        rv.setAdapter(mAdapter);

        // Values 0 to 3 pick both the title and the category name for the query. Any other value
        // leaves data null.
        switch (clickPos) {
            case 0:
                topbar.setTitle("哆啦A梦");
                data = SQLdm.queryMemeType("哆啦A梦");
                break;
            case 1:
                topbar.setTitle("百合花");
                data = SQLdm.queryMemeType("百合花");
                break;
            case 2:
                topbar.setTitle("布丁兔");
                data = SQLdm.queryMemeType("布丁兔");
                break;
            case 3:
                topbar.setTitle("土豆仔");
                data = SQLdm.queryMemeType("土豆仔");
                break;
        }
        mAdapter.setNewInstance(data);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped position is stored before the ad is requested, so the close callback
                // knows which image to open.
                clickPos = position;
                showVideoAd();
            }
        });
    }

    @Override
    protected void adCloseCallBack() {
        // Posted to the topbar so the preview starts on the UI thread once the current work has
        // finished.
        topbar.post(() -> {
            if (clickPos != -1)
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(clickPos)
                        .setImageList(data)
                        .setShowCloseButton(true)
                        .setShowDownButton(true)
                        .start();
            // Reset after each callback, so a later ad close with no new tap opens nothing.
            clickPos = -1;
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more;
    }

}
