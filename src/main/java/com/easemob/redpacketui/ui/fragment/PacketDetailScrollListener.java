package com.easemob.redpacketui.ui.fragment;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.presenter.impl.PacketDetailPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.android.support.v7.widget.RecyclerView;
import com.easemob.redpacketui.netstatus.NetworkUtil;

/**
 * Asks for the next page when the list is scrolled, mostly vertically, onto its last item while no
 * page is loading.
 */
class PacketDetailScrollListener extends RecyclerView.OnScrollListener {
    final PacketDetailFragment fragment;
    final PacketDetailPresenter presenter;

    PacketDetailScrollListener(PacketDetailFragment fragment, PacketDetailPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.loading) {
            // dy*dy > dx*dx means vertical motion dominates; for example, dx=3 and dy=10 gives 100
            // > 9.
            if (fragment.layoutManager.i() == fragment.adapter.getItemCount() - 1 && dy * dy > dx * dx) {
                if (fragment.pageIndex < fragment.totalPages) {
                    fragment.pageIndex++;

                    // Offset and length both grow by 12 per page; from 0/12, the second page asks
                    // for 12/24.
                    fragment.offset = fragment.offset + 12;
                    fragment.pageLength = fragment.pageLength + 12;

                    RedPacketInfo loadMoreItem = new RedPacketInfo();
                    loadMoreItem.itemType = 2;  // Loading item.
                    fragment.adapter.addItem(loadMoreItem);

                    // loading blocks further requests until showPacketDetail clears it. When
                    // offline, the placeholder is removed and loading cleared at once.
                    fragment.loading = true;
                    if (NetworkUtil.isNetworkAvailable(fragment.mContext)) {
                        presenter.getMoneyDetail(fragment.redPacketInfo.moneyID, fragment.offset, fragment.pageLength);
                    } else {
                        fragment.showToastMsg(fragment.getString(R.string.no_network_conected));
                        fragment.adapter.removeItem(fragment.adapter.getItemCount() - 1);
                        fragment.loading = false;
                    }
                }
            }
        }
    }
}
