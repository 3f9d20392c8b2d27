/*
 * Supplies race names to a spinner's dropdown. The list passed to setData is held as is, not
 * copied, and each row is the framework's simple_spinner_dropdown_item showing getRaceName of the
 * race at that position.
 */
package com.telsarix.android.tv.player.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsarix.android.tv.player.bean.Race;

import java.util.ArrayList;

/**
 * 赛事下拉列表，显示赛事名称
 */
public class RaceAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<Race> data = new ArrayList<>();

    public RaceAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Race> data) {
        // Must not be null, because getCount calls size() on it without a check.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Race getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in. The root of this
            // framework layout is itself a TextView, which is why the cast below works.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getRaceName());
        return convertView;
    }
}
