/*
 * Single-choice text list: the row at the inherited checked position is selected, shows its check
 * mark and uses 18 sp text. Every other row uses 15 sp without the mark.
 */
package com.prisanex.elf.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.elf.R;

import java.util.List;

public class ChoiceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public ChoiceAdapter(List<String> datas) {
        super(R.layout.item_choice,datas);
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title,item);

        TextView textView = helper.getView(R.id.title);
        // The index is looked up from the item value rather than the holder, so equal strings
        // resolve to the same index.
        if (baseCheckPosition == getItemPosition(item)){
            helper.getView(R.id.title).setSelected(true);
            helper.setVisible(R.id.check,true);
            textView.setTextSize(18);
        }else {
            helper.getView(R.id.title).setSelected(false);
            helper.setVisible(R.id.check,false);
            textView.setTextSize(15);
        }
    }
}
