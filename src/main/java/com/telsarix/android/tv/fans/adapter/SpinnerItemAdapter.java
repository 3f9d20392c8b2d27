/*
 * Backs a spinner with an untyped list: getCount and getItem read the list given to setItems, and
 * getView inflates a row from a fixed layout and passes its text view, with the item at that
 * position, to the subclass's bindView. The list starts null, so setItems must run before the
 * widget first asks for rows.
 */
package com.telsarix.android.tv.fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsarix.android.tv.R;

import java.util.ArrayList;

public abstract class SpinnerItemAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList items;

	public SpinnerItemAdapter(Context context) {
		this.context = context;
	}
	
	public void setItems(ArrayList items){
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.layout_spinner_item, null);
		if (convertView != null) {
			TextView item = convertView.findViewById(R.id.item);
			bindView(item, items.get(position));
		}
		return convertView;
	}

	public abstract void bindView(TextView spinnerItem, Object value);
}
