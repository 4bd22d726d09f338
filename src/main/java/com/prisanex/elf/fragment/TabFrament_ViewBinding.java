package com.prisanex.elf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.prisanex.elf.R;
import com.youth.banner.Banner;

/**
 * Binds the TabFrament views and routes the four shortcut buttons to onClick; unbind releases them.
 */
public class TabFrament_ViewBinding implements Unbinder {
  private TabFrament target;

  private View[] qibViews;

  public TabFrament_ViewBinding(final TabFrament target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    int[] ids = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4};
    qibViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      qibViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      qibViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    TabFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.banner = null;
    target.btnList = null;
    target.flFeed = null;

    for (View view : qibViews) {
      view.setOnClickListener(null);
    }
    qibViews = null;
  }
}
