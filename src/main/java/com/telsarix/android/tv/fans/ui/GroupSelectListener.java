/*
 * Reacts when a group is picked in the activity's spinner. It stores the chosen item in
 * selectedGroup and requests that group's data. It then starts or stops the activity's mLocLoop
 * depending on whether the current time falls inside the group's start and close times.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsarix.android.tv.fans.bean.Group;

class GroupSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final LiveingRoomActivity activity;

  GroupSelectListener(LiveingRoomActivity activity)
  {
    this.activity = activity;
  }

  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.selectedGroup = ((Group)this.activity.adapter.getItem(position));
    this.activity.requestGroupData(this.activity.selectedGroup.getGroupId());
    if (this.activity.isWithinTimeRange(this.activity.selectedGroup.getGroupStartTime(), this.activity.selectedGroup.getGroupCloseTime()))
    {
      // The running check keeps start from being called on a loop that is already going.
      if (!this.activity.mLocLoop.isRuning())
        this.activity.mLocLoop.start();
    }
    else
    {
      this.activity.mLocLoop.stop();
    }
  }

  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
