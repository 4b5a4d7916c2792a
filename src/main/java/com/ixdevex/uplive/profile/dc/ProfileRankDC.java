package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseDC;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.proto.RankingTop;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.RankResult;

/**
 * The profile ranking page (ProfileRankManager): the user's own place on top, the rank types as
 * filters (a tap asks the manager for that type: message 13006 with its RankTypeModel) and the
 * rows of the chosen rank.
 */
public class ProfileRankDC extends BaseDC {
    private final List<RankingTop.RankInfo> rows = new ArrayList<>();
    private RankDC.RankRowAdapter adapter;
    private TextView myRankView;
    private LinearLayout filtersLayout;
    private RankTypeModel selectedType;
    private boolean restricted;

    public ProfileRankDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        setView(R.layout.profile_rank_page, inflater, container);
    }

    @Override
    public void initViews() {
        myRankView = rootView.findViewById(R.id.txtMyRank);
        filtersLayout = rootView.findViewById(R.id.layoutRankFilters);
        RecyclerView list = rootView.findViewById(R.id.recyclerCommon);
        adapter = new RankDC.RankRowAdapter(rows, manager, R.layout.item_rank_popular);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    /** The user's own place in the rank page just loaded (hidden for a restricted user or when unranked). */
    public void showHeaderUser(RankResult result, int page) {
        RankingTop.RankInfo mine = result.getMyRank();
        if (restricted || mine == null || mine.getRank() <= 0) {
            myRankView.setVisibility(View.GONE);
            return;
        }
        myRankView.setVisibility(View.VISIBLE);
        myRankView.setText(mine.getRank() + "  " + mine.getNickName() + "  " + mine.getScore());
    }

    /** A ranked user was followed: the page says so. */
    public void updateFollow(RankResult result) {
        showToastShort(R.string.live_attention_success);
    }

    /** The rank types to choose from; the first is marked chosen until another is tapped. */
    public void setRankFilters(List<RankTypeModel> types) {
        filtersLayout.removeAllViews();
        if (types == null) {
            return;
        }
        for (RankTypeModel type : types) {
            TextView filter = new TextView(context);
            filter.setText(type.getName());
            filter.setPadding(24, 12, 24, 12);
            filter.setOnClickListener(v -> {
                selectedType = type;
                markSelected();
                manager.sendMessage(manager.obtainMessage(13006, type));
            });
            filter.setTag(type);
            filtersLayout.addView(filter);
        }
        if (selectedType == null && !types.isEmpty()) {
            selectedType = types.get(0);
        }
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < filtersLayout.getChildCount(); i++) {
            View child = filtersLayout.getChildAt(i);
            child.setSelected(child.getTag() == selectedType);
        }
    }

    /** The user's restriction (data: Boolean): a restricted user's own place is not shown. */
    public void updateManaged(RankResult result) {
        restricted = Boolean.TRUE.equals(result.getData());
        if (restricted) {
            myRankView.setVisibility(View.GONE);
        }
    }

    public void setRankList(List<RankingTop.RankInfo> list) {
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
