/*
 * Binds FindPasswordActivity's layout views to its fields for ButterKnife. bind looks up each view
 * by id in the source and casts it to the field's declared type. unbind clears every field again.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.telsarix.android.tv.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when an id is missing. Every id
    // below must therefore exist in the inflated layout, or binding stops at the first missing
    // one.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field type. A layout view of a different class
    // makes binding fail here rather than later.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.logName, "field 'logName'");
    target.logName = finder.castView(view, R.id.logName, "field 'logName'");
    view = finder.findRequiredView(source, R.id.phoneSmsCode, "field 'phoneSmsCode'");
    target.phoneSmsCode = finder.castView(view, R.id.phoneSmsCode, "field 'phoneSmsCode'");
    view = finder.findRequiredView(source, R.id.phoneSendBt, "field 'phoneSendBt'");
    target.phoneSendBt = finder.castView(view, R.id.phoneSendBt, "field 'phoneSendBt'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.sureButton, "field 'sureButton'");
    target.sureButton = finder.castView(view, R.id.sureButton, "field 'sureButton'");
    view = finder.findRequiredView(source, R.id.findPwdLayout, "field 'findPwdLayout'");
    target.findPwdLayout = finder.castView(view, R.id.findPwdLayout, "field 'findPwdLayout'");
  }

  /**
   * After unbind the fields are null. Any code on the target that touches them afterwards would
   * hit a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.logName = null;
    target.phoneSmsCode = null;
    target.phoneSendBt = null;
    target.password = null;
    target.sureButton = null;
    target.findPwdLayout = null;
  }
}
