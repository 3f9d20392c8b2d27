/*
 * ButterKnife view binder for SetRaceActivity: bind looks up the toolbar, the spinner and three
 * EditText views by id and casts them into the activity's fields, and unbind sets those fields
 * back to null.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.telsarix.android.tv.R;

public class SetRaceActivity$$ViewBinder<T extends SetRaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the view tree, so bind must run after
    // setContentView; the quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.bib, "field 'bib'");
    target.bib = finder.castView(view, R.id.bib, "field 'bib'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.spinner = null;
    target.name = null;
    target.bib = null;
    target.code = null;
  }
}
