/*
 * Connects the views of a MainActivityPlayer to its fields and releases them again, for
 * ButterKnife. bind finds each required view by id in the source and casts it into the matching
 * target field. unbind sets those fourteen fields back to null. The first eleven ids match the
 * ones LiveActivity binds, and hintView, mainLayout and subLayout are added here. bind must run
 * after setContentView, because every view is required.
 */
package com.telsarix.android.tv.player.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telsarix.android.tv.R;

//GENERATED CODE

public class MainActivityPlayer$$ViewBinder<T extends MainActivityPlayer> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // The local is reused for each lookup. The quoted description identifies the field when
        // ButterKnife reports a missing id or a cast failure.
        View view;
        // The pattern is the same for every field: find by id, then cast to the field's type. A
        // layout view of another type fails right here.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.raceName, "field 'raceName'");
        target.raceName = finder.castView(view, R.id.raceName, "field 'raceName'");
        view = finder.findRequiredView(source, R.id.groupName, "field 'groupName'");
        target.groupName = finder.castView(view, R.id.groupName, "field 'groupName'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
        target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
        view = finder.findRequiredView(source, R.id.sk, "field 'sk'");
        target.sk = finder.castView(view, R.id.sk, "field 'sk'");
        view = finder.findRequiredView(source, R.id.ej, "field 'ej'");
        target.ej = finder.castView(view, R.id.ej, "field 'ej'");
        view = finder.findRequiredView(source, R.id.review, "field 'review'");
        target.review = finder.castView(view, R.id.review, "field 'review'");
        view = finder.findRequiredView(source, R.id.actionButton, "field 'actionButton'");
        target.actionButton = finder.castView(view, R.id.actionButton, "field 'actionButton'");
        // hintView, mainLayout and subLayout exist only in this screen's layout. showProfile
        // switches between them depending on whether a profile is set.
        view = finder.findRequiredView(source, R.id.hintView, "field 'hintView'");
        target.hintView = finder.castView(view, R.id.hintView, "field 'hintView'");
        // The cast target here is LinearLayout, so the layout must use that exact class, or a
        // subclass, for these two ids.
        view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.subLayout, "field 'subLayout'");
        target.subLayout = finder.castView(view, R.id.subLayout, "field 'subLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the references held by the activity are cleared, so the views can be released with
        // it. Nothing is removed from the layout.
        target.toolbar = null;
        target.imageView = null;
        target.name = null;
        target.raceName = null;
        target.groupName = null;
        target.time = null;
        target.timeText = null;
        target.sk = null;
        target.ej = null;
        target.review = null;
        target.actionButton = null;
        target.hintView = null;
        target.mainLayout = null;
        target.subLayout = null;
    }
}
