/*
 * Shows a grid or list of string image sources in item_meme rows. Each image is loaded with Glide
 * and shows the ic_empty placeholder while loading.
 */
package com.prisanex.elf.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.elf.R;

public class MoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MoreAdapter() {
        super(R.layout.item_meme);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A context-bound load lets Glide stop or resume the request with the hosting screen.
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

    }
}
