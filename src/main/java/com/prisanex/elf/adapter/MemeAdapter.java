/*
 * Loads each string item as an image into the img view of an item_meme row. It shows the ic_empty
 * placeholder until the load finishes.
 */
package com.prisanex.elf.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.elf.R;

public class MemeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MemeAdapter() {
        super(R.layout.item_meme);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide is bound to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

    }
}
