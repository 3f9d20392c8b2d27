/*
 * Binds SetScopeActivity's toolbar and recycler list from the inflated layout and clears them
 * again. bind must run after setContentView, and a missing view or a view of the wrong class makes
 * the required lookup fail at once.
 */
package com.telsarix.android.tv.fans.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SetScopeActivity$$ViewBinder<T extends SetScopeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Dropping both references means the activity no longer holds the views once it is unbound.
    target.toolbar = null;
    target.recyclerView = null;
  }
}
