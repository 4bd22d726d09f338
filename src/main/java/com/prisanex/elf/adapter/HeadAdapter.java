/*
 * Loads each string item with Glide, as an image source such as a URL or path, into the img view
 * of an item_head row; no placeholder is set.
 */
package com.prisanex.elf.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.elf.R;

public class HeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HeadAdapter() {
        super(R.layout.item_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext())
                .load(item)
                .into((ImageView) helper.findView(R.id.img));
    }
}
