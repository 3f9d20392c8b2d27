/*
 * Copies the tabs and viewpager views from the inflated layout into the activity's fields, and
 * unbind clears both fields. findRequiredView throws if either id is missing, so the layout has to
 * contain both.
 */
package com.telsarix.android.tv.fans.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telsarix.android.tv.R;

public class LiveingRoomActivity$$ViewBinder<T extends LiveingRoomActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
