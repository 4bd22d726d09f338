/*
 * Wires AddImageActivity's three view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view.
 */
package com.prisanex.elf.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;

public class AddImageActivity_ViewBinding implements Unbinder {
    private AddImageActivity target;

    public AddImageActivity_ViewBinding(AddImageActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public AddImageActivity_ViewBinding(AddImageActivity target, View view) {
        this.target = target;
        // Each lookup fails with the quoted field description if the id is absent or the view has
        // another type, so the layout must contain all three ids.
        target.topbar = Utils. findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.bannerView = Utils. findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.list = Utils. findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddImageActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topbar = null;
        target.bannerView = null;
        target.list = null;

}
}
