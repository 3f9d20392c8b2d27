/*
 * Binds the profile screen's ten views to UserProfileActivity's fields and clears them again. Each
 * field is found with findRequiredView and then cast to the field's type with castView. A missing
 * id or a view of the wrong class fails binding at once, with the field named in the message. bind
 * must run after the layout is set, as the activity does right after setContentView.
 */
package com.telsarix.android.tv.fans.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telsarix.android.tv.R;

public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only the description used in the error when the view cannot be found
    // or cast.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.user_head_avatar, "field 'userHeadAvatar'");
    target.userHeadAvatar = finder.castView(view, R.id.user_head_avatar, "field 'userHeadAvatar'");
    view = finder.findRequiredView(source, R.id.user_username, "field 'userUsername'");
    target.userUsername = finder.castView(view, R.id.user_username, "field 'userUsername'");
    view = finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'");
    target.userNickname = finder.castView(view, R.id.user_nickname, "field 'userNickname'");
    view = finder.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname'");
    target.rlNickname = finder.castView(view, R.id.rl_nickname, "field 'rlNickname'");
    view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view = finder.findRequiredView(source, R.id.swirchLy, "field 'swirchLy'");
    target.swirchLy = finder.castView(view, R.id.swirchLy, "field 'swirchLy'");
    view = finder.findRequiredView(source, R.id.switchTo, "field 'switchTo'");
    target.switchTo = finder.castView(view, R.id.switchTo, "field 'switchTo'");
    view = finder.findRequiredView(source, R.id.aboutLy, "field 'aboutLy'");
    target.aboutLy = finder.castView(view, R.id.aboutLy, "field 'aboutLy'");
    view = finder.findRequiredView(source, R.id.shareLy, "field 'shareLy'");
    target.shareLy = finder.castView(view, R.id.shareLy, "field 'shareLy'");
  }

  @Override public void unbind(T target) {
    // unbind nulls every field that bind set, ten in all, so the activity no longer holds the
    // views.
    target.toolbar = null;
    target.userHeadAvatar = null;
    target.userUsername = null;
    target.userNickname = null;
    target.rlNickname = null;
    target.logout = null;
    target.swirchLy = null;
    target.switchTo = null;
    target.aboutLy = null;
    target.shareLy = null;
  }
}
