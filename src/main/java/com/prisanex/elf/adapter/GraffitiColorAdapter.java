/*
 * Color palette list built from ThisUtils.getGraffitiColor(). Each row is filled with one color
 * int, and the checked row shows an extra marker view.
 */
package com.prisanex.elf.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prisanex.elf.R;
import com.prisanex.elf.util.ThisUtils;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ThisUtils.getGraffitiColor());
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.v_item, item);
        // The index comes from the color value, so two equal colors both show the marker when the
        // first one is checked.
        helper.setVisible(R.id.qiv2_item, getItemPosition(item) == baseCheckPosition);
    }
}
