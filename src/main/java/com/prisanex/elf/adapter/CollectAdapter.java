/*
 * Shows saved DataModel images, each with a check icon that reflects its collect flag. Tapping the
 * icon writes the flipped flag to the database through SQLdm and posts a RefreshEvent so listeners
 * can reload the list; the click handler itself does not redraw the row.
 */
package com.prisanex.elf.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.elf.R;
import com.prisanex.elf.entity.DataModel;
import com.prisanex.elf.entity.RefreshEvent;
import com.prisanex.elf.util.SQLdm;

import org.greenrobot.eventbus.EventBus;

public class CollectAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public CollectAdapter() {
        super(R.layout.item_collect);
    }
    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.image)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

        ImageView imageView = helper.getView(R.id.check);
        // collect 0 shows the unchecked icon, and any other value shows the checked one.
        if (item.collect == 0){
            helper.setImageResource(R.id.check,R.mipmap.a_icon_uncheck);
        }else {
            helper.setImageResource(R.id.check,R.mipmap.a_icon_check);
        }

        imageView.setOnClickListener(v -> {
            // The flag comes from the item captured at bind time. This handler leaves that object
            // unchanged, so a second tap before a reload writes the same value again.
            if (item.collect == 0){
                SQLdm.updateCollectById(item.id , 1);
            }else {
                SQLdm.updateCollectById(item.id , 0);
            }
            EventBus.getDefault().post(new RefreshEvent());
        });
    }
}
