/*
 * Binds HeadActivity's title bar and grid to their layout views, failing with the quoted
 * description if either id is missing. unbind nulls both fields.
 */
package com.prisanex.elf.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;

public class HeadActivity_ViewBinding implements Unbinder {
    private HeadActivity target;

    public HeadActivity_ViewBinding(HeadActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public HeadActivity_ViewBinding(HeadActivity target, View view) {
        this.target = target;


        target.topbar = Utils. findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils. findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HeadActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topbar = null;
        target.rv = null;
}
}
