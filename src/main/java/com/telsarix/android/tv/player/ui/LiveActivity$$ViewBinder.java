/*
 * Connects the views of a LiveActivity to its fields and releases them again, for ButterKnife.
 * bind looks up each id in the source with findRequiredView, then casts the result into the
 * matching field of the target. unbind sets the same twelve fields back to null. bind has to run
 * after the layout is set, because every lookup is required.
 */
package com.telsarix.android.tv.player.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telsarix.android.tv.R;

//GENERATED CODE

public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for all twelve lookups. The description string names the field, so
        // ButterKnife can say which field failed when an id is missing or has the wrong view type.
        View view;
        // Each pair works the same way: find the view by id, then cast it to the field's declared
        // type, here Toolbar. A view of another type fails at the cast rather than later.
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
        // The id and the field name must match the layout and the @Bind in LiveActivity exactly,
        // spelling included.
        view = finder.findRequiredView(source, R.id.recoringView, "field 'recoringView'");
        target.recoringView = finder.castView(view, R.id.recoringView, "field 'recoringView'");
    }

    @Override
    public void unbind(T target) {
        // Only the activity's references are cleared. The views themselves are not touched, so
        // this is safe to call once the activity is going away.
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
        target.recoringView = null;
    }
}
