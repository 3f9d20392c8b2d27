package com.easemob.redpacketui.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.presenter.impl.PacketDetailPresenter;
import com.easemob.redpacketui.R;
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
            if (fragment.layoutManager.findLastVisibleItemPosition() == fragment.adapter.getItemCount() - 1 && dy * dy > dx * dx) {
                if (fragment.pageIndex < fragment.totalPages) {
                    RedPacketInfo loadMoreItem = new RedPacketInfo();
                    loadMoreItem.itemType = 2;  // Loading item.
                    fragment.adapter.addItem(loadMoreItem);

                    // loading blocks further requests until showPacketDetail clears it. When
                    // offline, the placeholder is removed and loading cleared at once, and the
                    // page stays where it is, to be asked for on the next scroll.
                    fragment.loading = true;
                    if (NetworkUtil.isNetworkAvailable(fragment.mContext)) {
                        fragment.pageIndex++;

                        // The offset moves on by one page of 12 and the length stays; from 0/12,
                        // the second page asks for 12/12.
                        fragment.offset = fragment.offset + 12;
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
