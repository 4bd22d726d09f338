/*
 * ButterKnife binding for MemeActivity. It fills topbar and rv from the view tree when constructed
 * and sets both to null on unbind.
 */
package com.prisanex.elf.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;

public class MemeActivity_ViewBinding implements Unbinder {
    private MemeActivity target;

    @UiThread
    public MemeActivity_ViewBinding(MemeActivity target) {
        // The one-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemeActivity_ViewBinding(MemeActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has the wrong type.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemeActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.rv = null;
    }
}
