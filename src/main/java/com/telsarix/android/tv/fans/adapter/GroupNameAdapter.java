/*
 * Spinner adapter that labels each entry with its group name; every item is cast to Group, so a
 * non-Group item makes binding throw ClassCastException.
 */
package com.telsarix.android.tv.fans.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telsarix.android.tv.fans.bean.Group;

public class GroupNameAdapter extends SpinnerItemAdapter {

    public GroupNameAdapter(Context c) {
        super(c);
    }

    @Override
    public void bindView(TextView view, Object item) {
        Group group = (Group) item;
        view.setText(group.getGroupName());
    }


}
