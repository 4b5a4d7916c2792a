package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseDC;
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.adapter.RankBaseAdapter;
import com.ixdevex.uplive.profile.adapter.holder.RankDefaultBaseHolder;
import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.RankingTop;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.Navigator;
import unnamed.RankListData;

/**
 * One rank list page of RankListHandler: the rows of the rank its RankTypeModel names for the
 * rankKey period. The handler loads page 1 (message 102); scrolling to the end asks for the next
 * page (message 103, the page in obj) until a page comes back without rows.
 */
public class RankDC extends BaseDC {
    protected final RankTypeModel rankType;
    protected final String rankKey;
    /** Every row loaded so far, and the rows shown (those matching searchKey). */
    private final List<RankingTop.RankInfo> allRows = new ArrayList<>();
    private final List<RankingTop.RankInfo> rows = new ArrayList<>();
    private String searchKey;
    private RankRowAdapter adapter;
    private RecyclerView list;
    private boolean refreshing;
    private boolean firstLoad;
    private boolean hasMore = true;
    private int page;

    public RankDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, RankTypeModel rankType, String rankKey) {
        super(manager, inflater, container);
        this.rankType = rankType;
        this.rankKey = rankKey;
        setView(R.layout.fragment_rank_main_list, inflater, container);
    }

    /** The row layout of this list: a plain rank row; top lists use the top-three row. */
    protected int getRowLayout() {
        return R.layout.item_rank_popular;
    }

    @Override
    public void initViews() {
        list = rootView.findViewById(R.id.recyclerCommon);
        adapter = new RankRowAdapter(rows, manager, getRowLayout());
        adapter.setModel(rankType);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1) && hasMore && !refreshing && !allRows.isEmpty()) {
                    manager.sendMessage(manager.obtainMessage(103, page + 1));
                }
            }
        });
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Marks the next page shown as the first one: it replaces the rows instead of adding to them. */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /** A page of the rank (RankEngine.loadRank's answer): the first load replaces the rows, later pages add theirs. */
    public void showRankList(RankListData result, int page) {
        this.page = page;
        List<RankingTop.RankInfo> infos = result != null && result.getData() instanceof RankingList.Response
                ? ((RankingList.Response) result.getData()).getRankInfosList() : new ArrayList<>();
        if (firstLoad || page <= 1) {
            allRows.clear();
            firstLoad = false;
        }
        allRows.addAll(infos);
        hasMore = result != null && result.getData() instanceof RankingList.Response
                && ((RankingList.Response) result.getData()).getHasMore();
        showRows();
    }

    /** Shows only the rows whose user name holds the key or whose user id is it; null or empty shows all. */
    public void search(String key) {
        searchKey = key;
        showRows();
    }

    private void showRows() {
        rows.clear();
        for (RankingTop.RankInfo info : allRows) {
            if (searchKey == null || searchKey.isEmpty() || info.getNickName().contains(searchKey)
                    || String.valueOf(info.getUid()).equals(searchKey)) {
                rows.add(info);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The row of that user shows the given entry (e.g. its follow state changed). */
    public void updateRow(long uid, RankingTop.RankInfo info) {
        if (info == null) {
            return;
        }
        for (int i = 0; i < allRows.size(); i++) {
            if (allRows.get(i).getUid() == uid) {
                allRows.set(i, info);
            }
        }
        showRows();
    }

    /** The user's rows leave the list. */
    public void removeRow(long uid) {
        for (int i = allRows.size() - 1; i >= 0; i--) {
            if (allRows.get(i).getUid() == uid) {
                allRows.remove(i);
            }
        }
        showRows();
    }

    /** The request failed: an empty list says so, a shown list stays. */
    public void showLoadError() {
        if (allRows.isEmpty()) {
            showToastShort(R.string.net_error);
        }
    }

    /** The last page has been shown: scrolling asks for no more. */
    public void onLoadComplete() {
        hasMore = false;
    }

    /** The page came back into view: a list that never loaded asks again. */
    public void onPageResume() {
        if (allRows.isEmpty() && !refreshing) {
            manager.sendEmptyMessage(102);
        }
    }

    public void clearData() {
        allRows.clear();
        rows.clear();
        page = 0;
        hasMore = true;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void release() {
        if (list != null) {
            list.setAdapter(null);
        }
    }

    /** The rows of a rank list: number, avatar, name and score of each ranked user. */
    static class RankRowAdapter extends RankBaseAdapter<RankingTop.RankInfo> {
        private final int rowLayout;

        RankRowAdapter(List<RankingTop.RankInfo> datas, LiveManager manager, int rowLayout) {
            super(datas, manager);
            this.rowLayout = rowLayout;
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
            return new RankRowHolder(manager, row, model, timeZoneTip);
        }
    }

    static class RankRowHolder extends RankDefaultBaseHolder<RankingTop.RankInfo> {
        RankRowHolder(LiveManager manager, View itemView, RankTypeModel model, String timeZoneTip) {
            super(manager, itemView, model, timeZoneTip);
        }

        @Override
        public void initViews(View view) {
            super.initViews(view);
            initTxtNo();
        }

        @Override
        public void setDatas(RankingTop.RankInfo data, int position, int itemCount) {
            itemView.setTag(data);
            txtNo.setText(String.valueOf(data.getRank() > 0 ? data.getRank() : position + 1));
            txtName.setText(data.getNickName());
            txtDes.setText(String.valueOf(data.getScore()));
            if (ivPhoto != null) {
                ivPhoto.setImageURI(data.getAvatar());
            }
        }

        /** A tap opens the ranked user's profile. */
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof RankingTop.RankInfo) {
                Navigator.openUserProfile(v.getContext(), ((RankingTop.RankInfo) v.getTag()).getUid());
            }
        }
    }
}
