/*
 * Loads each string item as an image into the img view of an item_types row. It shows the ic_empty
 * placeholder until the image arrives.
 */
package com.prisanex.elf.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.elf.R;

public class TypesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TypesAdapter() {
        super(R.layout.item_types);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The context comes from the adapter, so requests follow the lifecycle of the screen that
        // hosts the list.
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

    }
}
