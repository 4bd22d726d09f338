/*
 * Binds BtnModel items to item_btn rows. It puts each model's img into the image view and its
 * title into the text view.
 */
package com.prisanex.elf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.elf.R;
import com.prisanex.elf.entity.BtnModel;

import java.util.List;

public class BtnAdapter extends BaseQuickAdapter<BtnModel, BaseViewHolder> {
    public BtnAdapter(List<BtnModel> datas) {
        super(R.layout.item_btn,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnModel item) {
        // img is passed as a drawable resource id.
        helper.setImageResource(R.id.img,item.img);
        helper.setText(R.id.title,item.title);
    }
}
