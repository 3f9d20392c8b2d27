/*
 * Fills MyAboutActivity's seven view fields from the inflated layout when the activity binds, and
 * nulls them all on unbind. Each lookup goes through findRequiredView, so a missing id stops
 * binding with an exception instead of leaving a null field.
 */
package com.telsarix.android.tv.fans.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telsarix.android.tv.R;

public class MyAboutActivity$$ViewBinder<T extends MyAboutActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type: Toolbar here, ImageView for
    // imageview and TextView for the five text fields below.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.versioncode, "field 'versioncode'");
    target.versioncode = finder.castView(view, R.id.versioncode, "field 'versioncode'");
    view = finder.findRequiredView(source, R.id.biz, "field 'biz'");
    target.biz = finder.castView(view, R.id.biz, "field 'biz'");
    view = finder.findRequiredView(source, R.id.textone, "field 'textone'");
    target.textone = finder.castView(view, R.id.textone, "field 'textone'");
    view = finder.findRequiredView(source, R.id.texttwo, "field 'texttwo'");
    target.texttwo = finder.castView(view, R.id.texttwo, "field 'texttwo'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
  }

  /**
   * Clears the same seven fields that bind set, so the destroyed activity keeps no view
   * references; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imageview = null;
    target.versioncode = null;
    target.biz = null;
    target.textone = null;
    target.texttwo = null;
    target.textView2 = null;
  }
}
