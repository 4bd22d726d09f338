/*
 * Shows one image category in a three-column grid. The category comes from the "clickPos" intent
 * extra, which selects both the title and the image list from ImageModel. Tapping an item opens
 * ImagePreview at that position over the same list, with close and download buttons. Unlike
 * MoreActivity, the preview opens straight away, with no ad first.
 */
package com.prisanex.elf.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.adapter.MemeAdapter;
import com.prisanex.elf.decoration.GridSpaceItemDecoration;
import com.prisanex.elf.entity.ImageModel;

import java.util.ArrayList;
import java.util.List;

public class MemeActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MemeAdapter mAdapter;
    /**
     * Starts as an empty list, so a clickPos outside 0 to 5 shows an empty grid with no title set.
     * The preview listener reads this field when an item is tapped.
     */
    private List<String> data = new ArrayList<>();

    @Override
    protected void init() {

        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // Three columns. The decoration gets the same span count and 10 dp spacing both ways, so
        // the gaps line up with the grid.
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(mContext, 10),
                QMUIDisplayHelper.dp2px(mContext, 10)
        ));
        mAdapter=new MemeAdapter();
        rv.setAdapter(mAdapter);

        // A missing extra gives -1, which matches no case.
        int clickPos=getIntent().getIntExtra("clickPos", -1);
        switch (clickPos){
            case 0:
                topbar.setTitle("风趣幽默");
                data=ImageModel.getHumorData();
                break;
            case 1:
                topbar.setTitle("女孩偏爱");
                data=ImageModel.getGirlData();
                break;
            case 2:
                topbar.setTitle("可爱萌娃");
                data=ImageModel.getCuteKidData();
                break;
            case 3:
                topbar.setTitle("恶搞沙雕");
                data=ImageModel.getSpoofData();
                break;
            case 4:
                topbar.setTitle("人气积累");
                data=ImageModel.getPopularData();
                break;
            case 5:
                topbar.setTitle("似曾相识");
                data=ImageModel.getFamiliarData();
                break;
        }
        // The chosen list goes to the adapter here. The click listener below opens the preview on
        // the same data field.
        mAdapter.setNewInstance(data);
        // The tapped position is used as the preview index into data, which is the list given to
        // the adapter.
        mAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            ImagePreview.getInstance()
                    .setContext(mContext)
                    .setIndex(position)
                    .setImageList(data)
                    .setShowCloseButton(true)
                    .setShowDownButton(true)
                    .start();
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more;
    }

}
