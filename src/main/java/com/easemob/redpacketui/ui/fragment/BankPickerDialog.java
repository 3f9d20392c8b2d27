/*
 * Shows a list of bank places or branches and returns the tapped one. The list and request code
 * travel in the arguments, a BankCityAdapter built with the code shows the rows, and a
 * RecyclerItemClickListener reports taps. The target fragment must implement BankPickerCallback,
 * because the click handler casts to it.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.adapter.BankCityAdapter;
import com.easemob.redpacketui.listener.RecyclerItemClickListener;
import com.easemob.redpacketui.ui.base.RPBaseDialogFragment;

import java.util.ArrayList;

/**
 * 选择省份、城市或支行：点中的一项交给目标 Fragment(BankPickerCallback)，连同请求码
 */
public class BankPickerDialog extends RPBaseDialogFragment implements RecyclerItemClickListener.OnItemClickListener {

    private BankCityAdapter adapter;
    private int requestCode;

    /**
     * requestCode (0x114 province, 0x11e city, 0x128 branch) also picks the field each row shows.
     */
    public static BankPickerDialog newInstance(ArrayList<BankInfo> bankInfos, int requestCode) {
        BankPickerDialog dialog = new BankPickerDialog();
        Bundle args = new Bundle();
        args.putSerializable("bank_list", bankInfos);
        args.putInt("request_code", requestCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rp_bank_picker_dialog, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the adapter is made, because the adapter takes it in its constructor.
        requestCode = getArguments().getInt("request_code");
        adapter = new BankCityAdapter(requestCode);
        adapter.replaceItems((ArrayList<BankInfo>) getArguments().getSerializable("bank_list"));
        RecyclerView list = (RecyclerView) view.findViewById(R.id.bank_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        // Taps go through the gesture-based listener because RecyclerView has no item-click
        // callback of its own.
        list.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Dismissed before the callback; the chosen item and code still come from the adapter and
        // field, which stay usable after dismiss.
        dismiss();
        ((BankPickerCallback) getTargetFragment()).onBankSelected(adapter.getItems().get(position), requestCode);
    }
}
