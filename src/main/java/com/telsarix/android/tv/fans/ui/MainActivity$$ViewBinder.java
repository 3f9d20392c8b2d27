/*
 * Assigns the layout's toolbar view to MainActivity's toolbar field when the activity binds,
 * throws if the id is missing, and clears that field on unbind.
 */
package com.telsarix.android.tv.fans.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telsarix.android.tv.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
