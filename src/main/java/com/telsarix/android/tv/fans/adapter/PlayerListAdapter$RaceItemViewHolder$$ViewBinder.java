/*
 * Fills PlayerListAdapter.RaceItemViewHolder's six view fields from a row by resource ID when
 * ButterKnife.bind runs in the holder's constructor, and nulls them on unbind. Each lookup is
 * required, so a layout missing any of these IDs fails binding with the quoted field name, and
 * castView fails if a view's type does not match its field.
 */
package com.telsarix.android.tv.fans.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telsarix.android.tv.R;

public class PlayerListAdapter$RaceItemViewHolder$$ViewBinder<T extends com.telsarix.android.tv.fans.adapter.PlayerListAdapter.RaceItemViewHolder>
		implements ViewBinder<T> {

	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
		target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");

		view = finder.findRequiredView(source, R.id.state, "field 'state'");
		target.state = finder.castView(view, R.id.state, "field 'state'");

		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");

		view = finder.findRequiredView(source, R.id.bib, "field 'bib'");
		target.bib = finder.castView(view, R.id.bib, "field 'bib'");

		view = finder.findRequiredView(source, R.id.rack, "field 'rack'");
		target.rack = finder.castView(view, R.id.rack, "field 'rack'");

		view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
		target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");

	}

	/**
	 * Nulling every field drops the holder's references to the row views, so any later use of them
	 * hits null.
	 */
	@Override
	public void unbind(T target) {
		target.thumb = null;
		target.state = null;
		target.name = null;
		target.bib = null;
		target.rack = null;
		target.checkbox = null;

	}
}
