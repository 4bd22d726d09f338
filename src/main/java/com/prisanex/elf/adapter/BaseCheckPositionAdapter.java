/*
 * Base list adapter that keeps one checked row by index, starting at 0. Subclasses read
 * baseCheckPosition while binding to draw the checked look, and callers move it with
 * updateCheckPosition or replace its item with updateCheckData.
 */
package com.prisanex.elf.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int baseCheckPosition = 0;

    public BaseCheckPositionAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws both the old and the new row so the old one loses its checked look. Returns false
     * and redraws nothing when the position is unchanged.
     */
    public boolean updateCheckPosition(int position) {
        if (baseCheckPosition != position) {
            int before = baseCheckPosition;
            baseCheckPosition = position;
            notifyItemChanged(before);
            notifyItemChanged(baseCheckPosition);
            return true;
        } else {
            return false;
        }
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }

    /**
     * Replaces the item at the checked row. A negative position writes nothing.
     */
    public void updateCheckData(T data) {
        if (baseCheckPosition >= 0) {
            setData(baseCheckPosition, data);
        }
    }
}
