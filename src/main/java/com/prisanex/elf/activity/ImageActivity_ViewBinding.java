/*
 * Binds ImageActivity's grid, title bar and first banner container; each lookup fails with its
 * quoted description if the id is absent. unbind nulls them and refuses a second call.
 */
package com.prisanex.elf.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.R;

public class ImageActivity_ViewBinding implements Unbinder {
    private ImageActivity target;

    public ImageActivity_ViewBinding(ImageActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public ImageActivity_ViewBinding(ImageActivity target, View view) {
        this.target = target;
        target.rv1 = Utils. findRequiredViewAsType(view, R.id.rv1, "field 'rv1'", RecyclerView.class);
        // The title bar id is taken from shentu.wallpaper.elf.R, the same class the @BindView on
        // ImageActivity.topBar uses, so both name the same id.
        target.topBar = Utils. findRequiredViewAsType(view, shentu.wallpaper.elf.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils. findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv1 = null;
        target.topBar = null;
        target.bannerView = null;
}
}
