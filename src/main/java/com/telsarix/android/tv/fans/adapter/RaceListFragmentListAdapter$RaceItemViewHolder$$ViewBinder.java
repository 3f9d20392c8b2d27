/*
 * Fills RaceListFragmentListAdapter.RaceItemViewHolder's picture, name and time fields from a row
 * by resource ID when ButterKnife.bind runs in the holder's constructor, and nulls them on unbind.
 * Each lookup is required, so a row layout lacking one of the three IDs, or holding a view of
 * another type, makes binding fail with that field's name.
 */
package com.telsarix.android.tv.fans.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telsarix.android.tv.R;

public class RaceListFragmentListAdapter$RaceItemViewHolder$$ViewBinder<T extends com.telsarix.android.tv.fans.adapter.RaceListFragmentListAdapter.RaceItemViewHolder>
		implements ViewBinder<T> {

	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.racePic, "field 'racePic'");
		target.racePic = finder.castView(view, R.id.racePic, "field 'racePic'");

		view = finder.findRequiredView(source, R.id.raceName, "field 'raceName'");
		target.raceName = finder.castView(view, R.id.raceName, "field 'raceName'");

		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = finder.castView(view, R.id.time, "field 'time'");

	}

	@Override
	public void unbind(T target) {
		target.racePic = null;
		target.raceName = null;
		target.time = null;

	}
}
