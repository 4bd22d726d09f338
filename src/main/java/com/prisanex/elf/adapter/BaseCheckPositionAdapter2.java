/*
 * Variant of the checked-row adapter whose position field is public, so callers can also set it
 * directly. Its update method rejects indexes past the last item.
 */
package com.prisanex.elf.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter2<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public int baseCheckPosition;

    public BaseCheckPositionAdapter2(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public boolean updateCheckPosition(int baseCheckPosition) {
        if (this.baseCheckPosition == baseCheckPosition)
            return false;
        // Example: with 5 items, 5 > 4 is rejected, while 4 passes. Negative values are not caught
        // here.
        if (baseCheckPosition > getItemCount() - 1)
            return false;
        int before = this.baseCheckPosition;
        this.baseCheckPosition = baseCheckPosition;
        // The old row is redrawn to clear its checked look, then the new row to show it.
        notifyItemChanged(before);
        notifyItemChanged(this.baseCheckPosition);
        return true;
    }

    public void updateCheckData(T data) {
        // A negative position never writes data.
        if (baseCheckPosition >= 0) {
            setData(baseCheckPosition, data);
        }
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }
}
