/*
 * Image list for a staggered grid. convert is empty, and all binding happens in onBindViewHolder,
 * which alternates image heights and loads each string item with Glide at that size.
 */
package com.prisanex.elf.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.prisanex.elf.R;

import java.util.List;

public class StagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StagAdapter(List<String> datas) {
        super(R.layout.item_stag,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // super runs the base binding, which calls the empty convert; the real work follows.
        super.onBindViewHolder(holder, position);

        // Alternate item heights for the staggered grid
        ImageView imageView = holder.findView(R.id.img);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Even positions get 253 dp and odd ones 225 dp. For example, position 0 is tall, 1 short
        // and 2 tall. Both are converted to pixels for the screen density.
        if (position % 2 ==0){
            params.height = QMUIDisplayHelper.dp2px(getContext(),253);
        }else {
            params.height = QMUIDisplayHelper.dp2px(getContext(),225);
        }

        imageView.setLayoutParams(params);

        // override asks Glide for the width and height just set in the layout params.
        Glide.with(getContext())
            .load(getItem(position))
            .placeholder(R.mipmap.ic_empty)
            .override(params.width ,params.height)
            .into(imageView);
    }
}
