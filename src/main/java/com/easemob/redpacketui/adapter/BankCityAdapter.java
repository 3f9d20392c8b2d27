/*
 * Shows a list of BankInfo rows in a RecyclerView, one text line per row inflated from
 * rp_bank_city_list_item. The tag given to the constructor fixes which BankInfo field is shown,
 * using the same numbers 276, 286 and 296 that BankCardInfoPresenter routes by. Callers fill the
 * list with addItems or replaceItems, and both redraw the whole list.
 */
package com.easemob.redpacketui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketui.R;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class BankCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<BankInfo> bankInfos;
    /**
     * Tag 276 shows the province, 286 the city and 296 the branch name; any other tag leaves every
     * row blank.
     */
    private int eventTag;

    public BankCityAdapter(int tag){
      this.eventTag = tag;
      bankInfos = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return bankInfos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.rp_bank_city_list_item , parent, false);
        return new BankCityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BankCityViewHolder)holder,position);
    }


    private void bindItem(BankCityViewHolder holder, int position) {
        BankInfo bankInfo = bankInfos.get(position);
        String itemName = "";
        if(eventTag == 276){
            itemName = bankInfo.province;
        }else if(eventTag == 286){
            itemName = bankInfo.city;
        }else if(eventTag == 296){
            itemName = bankInfo.branchName;
        }
        holder.itemName.setText(itemName);
    }

    /**
     * This appends after the existing rows, so calling it twice with the same list shows each row
     * twice. Use replaceItems to swap the contents instead.
     */
    public void addItems(ArrayList<BankInfo> items) {
        bankInfos.addAll(items);
        notifyDataSetChanged();
    }

    public int getSize() {
        return bankInfos.size();
    }

    public void replaceItems(ArrayList<BankInfo> bankInfos) {
        this.bankInfos.clear();
        this.bankInfos.addAll(bankInfos);
        notifyDataSetChanged();
    }

    /**
     * This returns the adapter's own list, not a copy. Changing it changes what the adapter holds
     * without notifying the view.
     */
    public ArrayList<BankInfo> getItems() {
        return this.bankInfos;
    }
}
