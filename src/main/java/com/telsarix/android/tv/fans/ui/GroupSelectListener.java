package com.telsarix.android.tv.fans.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsarix.android.tv.fans.bean.Group;

class GroupSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final LiveingRoomActivity activity;

  GroupSelectListener(LiveingRoomActivity paramLiveingRoomActivity)
  {
    this.activity = paramLiveingRoomActivity;
  }

  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.selectedGroup = ((Group)this.activity.groupAdapter.getItem(paramInt));
    this.activity.loadGroup(this.activity.selectedGroup.getGroupId(), null);
    if (this.activity.isGroupOpen(this.activity.selectedGroup.getGroupStartTime(), this.activity.selectedGroup.getGroupCloseTime()))
    {
      if (!this.activity.groupTimer.isRuning())
        this.activity.groupTimer.start();
    }
    else
    {
      this.activity.groupTimer.stop();
    }
  }

  public void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
