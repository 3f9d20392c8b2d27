/*
 * Lets the user finish a bank card's details by choosing a province, then a city, then a branch,
 * and then submits them. Each tap on a field either reuses that level's cached list or asks
 * BankCardInfoPresenter to load it; the loaded list arrives in showProvinceList, showCityList or
 * showBankBranchList, which opens a BankPickerDialog. pickerRequestCode records which field opened
 * the picker, and onBankSelected switches on that code to fill in the right field and code.
 * Submitting copies the choices into withdrawInfo and sends it through CompleteCardPresenter.
 * finishAndRefresh then closes the page and tells the target fragment, which must implement
 * RefreshCallback, to refresh.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.callback.BankInfoCallback;
import com.easemob.redpacketsdk.callback.CompleteCardCallBack;
import com.easemob.redpacketsdk.presenter.impl.BankCardInfoPresenter;
import com.easemob.redpacketsdk.presenter.impl.CompleteCardPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.ui.base.RPBaseFragment;
import com.easemob.redpacketui.utils.ClickUtil;

import java.util.ArrayList;

public class CompleteCardFragment extends RPBaseFragment implements View.OnClickListener, BankInfoCallback, CompleteCardCallBack, BankPickerCallback {
    private Button submitButton;

    private TextView provinceText;
    private TextView cityText;
    private TextView branchText;
    /**
     * Cached picker lists; a size of 0 means the level must be loaded again before it can be shown
     * or submitted.
     */
    private ArrayList<BankInfo> provinceList = new ArrayList<>();
    private ArrayList<BankInfo> cityList = new ArrayList<>();
    private ArrayList<BankInfo> branchList = new ArrayList<>();

    private BankCardInfoPresenter bankCardPresenter;

    // 银行绑定信息
    private WithdrawInfo withdrawInfo;
    private RefreshCallback refreshCallback;

    /**
     * Set with the branch list; on submit it is put in front of the picked branch name.
     */
    private String branchNamePrefix;
    /**
     * Codes of the picked province, city and branch; the city and branch lookups send these to the
     * presenter.
     */
    private String provinceNo, cityNo, branchCode;

    //当前的SequenceNo
    private int pickerRequestCode = 0x00;


    /**
     * The WithdrawInfo must be non-null, because initViewsAndEvents reads its bankName and cardNo
     * without a check.
     */
    public static CompleteCardFragment newInstance(WithdrawInfo withdrawInfo) {
        CompleteCardFragment fragment = new CompleteCardFragment();
        Bundle args = new Bundle();
        args.putParcelable("args_withdraw_info", withdrawInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.rp_fragment_complete_card_info;
    }

    @Override
    protected View getLoadingTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        try {
            // A target fragment of the wrong type becomes a ClassCastException with a clearer
            // message; a null target leaves refreshCallback null.
            refreshCallback = (RefreshCallback) getTargetFragment();
        } catch (ClassCastException cce) {
            throw new ClassCastException("Calling Fragment must implement RefreshWithdrawCallback");
        }
        if (getArguments() != null) {
            withdrawInfo = getArguments().getParcelable("args_withdraw_info");
        }
        TextView bankNameText = (TextView) rootView.findViewById(R.id.tv_add_bankcard_name);
        TextView cardNoText = (TextView) rootView.findViewById(R.id.tv_add_bankcard_no);
        submitButton = (Button) rootView.findViewById(R.id.btn_complete_ok);
        provinceText = (TextView) rootView.findViewById(R.id.tv_province_name);
        cityText = (TextView) rootView.findViewById(R.id.tv_city_name);
        branchText = (TextView) rootView.findViewById(R.id.tv_open_bank_name);

        //赋值
        bankNameText.setText(withdrawInfo.bankName);
        cardNoText.setText(withdrawInfo.cardNo);

        // Submit starts disabled; updateSubmitState enables it once all three fields show text.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        branchText.setOnClickListener(this);

        bankCardPresenter = new BankCardInfoPresenter(mContext, this);
    }

    /**
     * Apply the picked province, city or branch.
     */
    @Override
    public void onBankSelected(BankInfo bankInfo, int requestCode) {
        if (bankInfo != null) {
            // 0x114 is the code the province field sets in onClick; picking a province empties the
            // cached cities so the next city tap loads them for the new province.
            if (requestCode == 0x114) {
                provinceText.setText(bankInfo.province);
                if (!TextUtils.isEmpty(bankInfo.provinceNo))
                    provinceNo = bankInfo.provinceNo;

                if (cityList != null && cityList.size() > 0)
                    cityList.clear();

            } else if (requestCode == 0x11e) {
                cityText.setText(bankInfo.city);
                if (!TextUtils.isEmpty(bankInfo.cityNo))
                    cityNo = bankInfo.cityNo;

                if (branchList != null && branchList.size() > 0)
                    branchList.clear();

            } else if (requestCode == 0x128) {
                branchText.setText(bankInfo.branchName);
                branchCode = bankInfo.branchCode;
            }
            updateSubmitState();
        }
    }

    /**
     * Close the page and refresh the caller after the card info was saved.
     */
    @Override
    public void finishAndRefresh() {
        hideLoading();
        // Leaves the page first, then hides the host's right-hand text, so the host activity must
        // be an RPChangeActivity, and only then asks the target to refresh.
        getActivity().onBackPressed();
        ((RPChangeActivity) getActivity()).setRightTextVisible(false);
        refreshCallback.onRefresh();
    }

    /**
     * Update "next" button view state.
     */
    public void updateSubmitState() {
        // This only ever enables the button; clearing a field later does not disable it again.
        if (!submitButton.isEnabled() &&
                !TextUtils.isEmpty(provinceText.getText().toString()) &&
                !TextUtils.isEmpty(cityText.getText().toString()) &&
                !TextUtils.isEmpty(branchText.getText().toString())) {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onBankInfoError(String code, String errorMsg) {
        hideLoading();
        showToastMsg(errorMsg);
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps are dropped, so one tap cannot start two loads or submits.
        if (ClickUtil.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.btn_complete_ok) {
            // Each level needs both a loaded list and a code, so submit is accepted only after
            // every picker has been loaded and used.
            if (provinceList.size() == 0 || TextUtils.isEmpty(provinceNo)) {
                showToastMsg(mContext.getString(R.string.choose_province_plz));
                return;
            }
            if (cityList.size() == 0 || TextUtils.isEmpty(cityNo)) {
                showToastMsg(mContext.getString(R.string.choose_city_plz));
                return;
            }
            if (branchList.size() == 0 || TextUtils.isEmpty(branchCode)) {
                // A missing branch is reported in a tip dialog rather than a toast.
                showTipDialog(mContext.getString(R.string.choose_bank_branch_name_plz));
                return;
            }

            withdrawInfo.province = provinceText.getText().toString();
            withdrawInfo.city = cityText.getText().toString();
            // Put the branch prefix in front of the picked branch name, if there is one
            if (!TextUtils.isEmpty(branchNamePrefix))
                withdrawInfo.branchName = branchNamePrefix + branchText.getText().toString();
            else
                withdrawInfo.branchName = branchText.getText().toString();
            Log.e("dxf", "--" + withdrawInfo.branchName);
            withdrawInfo.branchCode = branchCode;

            CompleteCardPresenter cardPresenter = new CompleteCardPresenter(getActivity(), this);
            cardPresenter.completeCardInfo(withdrawInfo);

            // The loading view stays up until finishAndRefresh or onError hides it.
            showLoading();

        } else if (id == R.id.tv_province_name) {
            // The code is set before the load, so showBankList can tag the picker when the result
            // arrives.
            pickerRequestCode = 0x114;
            if (provinceList.size() > 0) {
                showProvinceList(provinceList);
            } else {
                bankCardPresenter.loadBankProvince(pickerRequestCode);
                showLoading();
            }

        } else if (id == R.id.tv_city_name) {
            pickerRequestCode = 0x11e;
            // Cities need a province code, and branches below need both codes, so the levels have
            // to be picked in order.
            if (provinceList.size() == 0 || TextUtils.isEmpty(provinceNo)) {
                showToastMsg(mContext.getString(R.string.choose_province_plz));
                return;
            }
            if (cityList.size() > 0) {
                showCityList(cityList);
            } else {
                bankCardPresenter.loadBankCity(provinceNo, pickerRequestCode);
                showLoading();
            }

        } else if (id == R.id.tv_open_bank_name) {
            pickerRequestCode = 0x128;
            if (provinceList.size() == 0 || TextUtils.isEmpty(provinceNo)) {
                showToastMsg(mContext.getString(R.string.choose_province_plz));
                return;
            }
            if (cityList.size() == 0 || TextUtils.isEmpty(cityNo)) {
                showToastMsg(mContext.getString(R.string.choose_city_plz));
                return;
            }

            if (branchList.size() > 0) {
                showBankBranchList(branchList, branchNamePrefix);
            } else {
                // Branches are looked up by the card's bank name in the picked province and city.
                bankCardPresenter.loadBankBranch(withdrawInfo.bankName, provinceNo, cityNo, pickerRequestCode);
                showLoading();
            }
        }
    }

    @Override
    public void onError(String code, String errorMsg) {
        hideLoading();
        showTipDialog(errorMsg);
    }


    @Override
    public void showBankBranchList(ArrayList<BankInfo> bankInfos, String branchPrefix) {
        hideLoading();
        branchList = bankInfos;
        branchNamePrefix = branchPrefix;
        // The prefix is stored even when the list is empty, so a later submit still uses it.
        showBankList(bankInfos);
    }

    @Override
    public void showCityList(ArrayList<BankInfo> cityList) {
        hideLoading();
        this.cityList = cityList;
        showBankList(cityList);
    }

    @Override
    public void showProvinceList(ArrayList<BankInfo> provinceList) {
        hideLoading();
        this.provinceList = provinceList;
        showBankList(provinceList);
    }

    private void showBankList(ArrayList<BankInfo> bankInfos) {
        // An empty result opens no picker but is still cached, so the next tap loads that level
        // again because its size is 0.
        if (pickerRequestCode != 0x00 && bankInfos.size() > 0) {
            // The dialog gets the same request code that onBankSelected switches on, and this
            // fragment is set as its target.
            DialogFragment dialog = BankPickerDialog.newInstance(bankInfos, pickerRequestCode);
            dialog.setTargetFragment(this, 0x00);
            dialog.show(getHostFragmentManager(), "dialog");
        }
    }
}
