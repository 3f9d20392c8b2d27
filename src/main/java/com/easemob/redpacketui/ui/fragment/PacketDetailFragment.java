/*
 * Shows a red packet's detail: a header item, the first page of entries passed in through the
 * arguments, and more pages loaded while the user scrolls. PacketDetailScrollListener reads and
 * updates the package-visible fields adapter, layoutManager, pageIndex, totalPages, loading,
 * offset and pageLength. It calls PacketDetailPresenter, whose result comes back in
 * showPacketDetail. Once the last page is shown, a footer item of itemType 3 may be appended, and
 * PacketDetailItemClickListener opens the record screen when it is tapped.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.easemob.redpacketsdk.bean.PageInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.PacketDetailCallback;
import com.easemob.redpacketsdk.presenter.impl.PacketDetailPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.adapter.RedPacketDetailsAdapter;
import com.easemob.redpacketui.listener.RecyclerItemClickListener;
import com.easemob.redpacketui.ui.base.RPBaseFragment;
import com.easemob.redpacketui.utils.PageUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PacketDetailFragment extends RPBaseFragment implements PacketDetailCallback {
    RedPacketDetailsAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * 1-based index of the last page shown; the first page comes from the arguments.
     */
    int pageIndex = 1;

    RedPacketInfo redPacketInfo;
    private ArrayList<RedPacketInfo> detailList;

    private String msgDirect;
    String toNickname, toAvatar;

    int offset = 0;
    int pageLength = 12;
    //总页数
    int totalPages = 0;
    /**
     * True while a loading placeholder sits at the end of the adapter and a page request is
     * pending.
     */
    boolean loading;

    public static PacketDetailFragment newInstance(HashMap<String, Object> params, String msgDirect, String toNickname, String toAvatar) {
        PacketDetailFragment fragment = new PacketDetailFragment();
        Bundle args = new Bundle();

        // The map must hold a RedPacketInfo under "head", a PageInfo under "page" and a list under
        // "list"; other types throw ClassCastException here.
        RedPacketInfo itemInfo = (RedPacketInfo) params.get("head");
        PageInfo pageInfo = (PageInfo) params.get("page");
        ArrayList<RedPacketInfo> detailList = (ArrayList<RedPacketInfo>) params.get("list");

        args.putParcelable("money_detail", itemInfo);
        args.putParcelable("page_info", pageInfo);
        args.putParcelableArrayList("detail_list", detailList);

        args.putString("msg_direct", msgDirect);
        args.putString("to_nickname", toNickname);
        args.putString("to_avatar", toAvatar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.rp_fragment_group_packet_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            redPacketInfo = getArguments().getParcelable("money_detail");
            detailList = getArguments().getParcelableArrayList("detail_list");
            msgDirect = getArguments().getString("msg_direct");
            toNickname = getArguments().getString("to_nickname");
            toAvatar = getArguments().getString("to_avatar");

            PageInfo pageInfo = getArguments().getParcelable("page_info");
            // Without page info the paging falls back to offset 0 and length 12.
            offset = (pageInfo != null) ? pageInfo.offset : 0;
            pageLength = (pageInfo != null) ? pageInfo.length : 12;
        }

        // redPacketInfo must be non-null here; its totalCount fixes how many pages the scroll
        // listener will request.
        totalPages = PageUtil.getInstance().getTotalPages(redPacketInfo.totalCount);

        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.money_detail_list);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new RedPacketDetailsAdapter(mContext, msgDirect);
        // The header goes first, so the detail entries follow it.
        adapter.prependItem(redPacketInfo);
        adapter.addItems(detailList);
        // The footer is added only for a packet where myAmount is set, groupMoneyType is "rand",
        // and the last page is shown; with totalPages 1 it is added at once. groupMoneyType must
        // be non-null.
        if (!TextUtils.isEmpty(redPacketInfo.myAmount) && pageIndex == totalPages && redPacketInfo.groupMoneyType.equals("rand")) {
            RedPacketInfo info = new RedPacketInfo();
            info.itemType = 3;
            adapter.addItem(info);
        }
        mRecyclerView.setAdapter(adapter);

        final PacketDetailPresenter presenter = new PacketDetailPresenter(mContext, this);
        mRecyclerView.addOnScrollListener(new PacketDetailScrollListener(this, presenter));
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new PacketDetailItemClickListener(this)));
    }

    @Override
    public void showPacketDetail(HashMap<String, Object> results) {
        // Both values are cast from the result map, and pageInfo must be present, since its fields
        // are read without a check.
        ArrayList<RedPacketInfo> itemInfos = (ArrayList<RedPacketInfo>) results.get("list");
        PageInfo pageInfo = (PageInfo) results.get("page");

        offset = pageInfo.offset;
        pageLength = pageInfo.length;

        if (!loading) {
            adapter.addItems(itemInfos);
        } else {
            // While loading, the last item is the placeholder the scroll listener added, so it is
            // removed before the new page is appended.
            adapter.removeItem(adapter.getItemCount() - 1); //remove loading item
            adapter.addItems(itemInfos);
        }

        // Clearing the flag lets the next scroll to the bottom request the next page.
        loading = false;
        // The footer check is repeated because the scroll listener advanced pageIndex; it passes
        // once the last page has arrived.
        if (!TextUtils.isEmpty(redPacketInfo.myAmount) && pageIndex == totalPages && redPacketInfo.groupMoneyType.equals("rand")) {
            RedPacketInfo info = new RedPacketInfo();
            info.itemType = 3;
            adapter.addItem(info);
        }
    }
}
