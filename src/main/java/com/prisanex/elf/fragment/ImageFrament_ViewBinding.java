/*
 * Connects ImageFrament to its inflated layout: the constructor fills the fragment's five view
 * fields and routes qtv_more clicks to onClick, and unbind clears them again. Calling unbind a
 * second time throws IllegalStateException, because target is nulled on the first call.
 */
package com.prisanex.elf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;

import shentu.wallpaper.elf.R;

public class ImageFrament_ViewBinding implements Unbinder {
  private ImageFrament target;

  private View qtvMoreView;

  public ImageFrament_ViewBinding(final ImageFrament target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or if the view has a
    // different type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, com.prisanex.elf.R.id.banner, "field 'banner'", Banner.class);
    target.flFeed = Utils.findRequiredViewAsType(source, com.prisanex.elf.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, com.prisanex.elf.R.id.list1, "field 'list1'", RecyclerView.class);
    target.list2 = Utils.findRequiredViewAsType(source, com.prisanex.elf.R.id.list2, "field 'list2'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.prisanex.elf.R.id.qtv_more, "method 'onClick'");
    qtvMoreView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.banner = null;
    target.flFeed = null;
    target.list1 = null;
    target.list2 = null;

    // The listener captures the fragment, so it is removed too; otherwise the view would keep the
    // fragment reachable.
    qtvMoreView.setOnClickListener(null);
    qtvMoreView = null;
  }
}
