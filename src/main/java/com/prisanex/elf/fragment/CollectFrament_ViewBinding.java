/*
 * Fills CollectFrament's three view fields by id when it is built and sets them back to null in
 * unbind; findRequiredViewAsType fails if a view is missing or has a different type.
 */
package com.prisanex.elf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import shentu.wallpaper.elf.R;

public class CollectFrament_ViewBinding implements Unbinder {
  private CollectFrament target;

  public CollectFrament_ViewBinding(CollectFrament target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.flFeed = Utils.findRequiredViewAsType(source, com.prisanex.elf.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.list2 = Utils.findRequiredViewAsType(source, com.prisanex.elf.R.id.list2, "field 'list2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectFrament target = this.target;
    // target is cleared below, so a second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.flFeed = null;
    target.list2 = null;
  }
}
