package com.prisanex.elf.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prisanex.elf.R;
import com.prisanex.elf.adapter.StagAdapter;
import com.prisanex.elf.base.BaseFragment;
import com.prisanex.elf.entity.DataModel;
import com.prisanex.elf.util.SQLdm;
import com.prisanex.elf.util.TabClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One category page of the tab screen: the images of its type2 in a two-column staggered grid.
 * A tap hands the image to the listener.
 */
public class TypeFragment extends BaseFragment {
    private int type;
    private TabClickListener listener;

    public static TypeFragment getInstance(int type, String title, TabClickListener listener) {
        TypeFragment fragment = new TypeFragment();
        fragment.type = type;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void init() {
        List<String> images = new ArrayList<>();
        for (DataModel model : SQLdm.queryImageType(String.valueOf(type))) {
            images.add(model.image);
        }
        StagAdapter adapter = new StagAdapter(images);
        adapter.setOnItemClickListener((a, view, position) -> listener.click(adapter.getItem(position)));
        RecyclerView rv = requireView().findViewById(R.id.rv);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.setAdapter(adapter);
    }
}
