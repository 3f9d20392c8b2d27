/*
 * Binds RegistryActivity's layout views to its fields for ButterKnife. bind finds each required
 * view by id in the source and casts it to the field type. unbind sets every field back to null.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.telsarix.android.tv.R;

public class RegistryActivity$$ViewBinder<T extends RegistryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent. The
    // registration layout must therefore contain all seven ids below.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field's class. A mismatch between the layout and
    // the field type makes binding fail here.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phoneNumber, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.phoneSmsCode, "field 'phoneSmsCode'");
    target.phoneSmsCode = finder.castView(view, R.id.phoneSmsCode, "field 'phoneSmsCode'");
    view = finder.findRequiredView(source, R.id.phoneSendBt, "field 'phoneSendBt'");
    target.phoneSendBt = finder.castView(view, R.id.phoneSendBt, "field 'phoneSendBt'");
    view = finder.findRequiredView(source, R.id.fristPasswordText, "field 'fristPasswordText'");
    target.fristPasswordText = finder.castView(view, R.id.fristPasswordText, "field 'fristPasswordText'");
    view = finder.findRequiredView(source, R.id.del, "field 'del'");
    target.del = finder.castView(view, R.id.del, "field 'del'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Once unbound, the target's view fields are null, so the activity must not touch them after
   * this call.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.phoneNumber = null;
    target.phoneSmsCode = null;
    target.phoneSendBt = null;
    target.fristPasswordText = null;
    target.del = null;
    target.submit = null;
  }
}
