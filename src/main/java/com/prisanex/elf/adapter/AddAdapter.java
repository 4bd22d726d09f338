/*
 * Shows a list of drawable resource ids, one per item_add row, as the image in that row's img
 * view.
 */
package com.prisanex.elf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.elf.R;

import java.util.List;

public class AddAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public AddAdapter(List<Integer> datas) {
        super(R.layout.item_add,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The item itself is used as the resource id, so the list must hold drawable ids.
        helper.setImageResource(R.id.img,item);
    }
}
