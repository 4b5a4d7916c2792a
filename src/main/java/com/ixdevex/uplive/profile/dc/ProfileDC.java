package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseDC;
import com.ixdevex.uplive.model.mall.WithdrawRecordModel;

import com.ixdevex.uplive.proto.RankingTop;
import com.ixdevex.uplive.proto.pk.PkHistoryInfoOuterClass;

import java.util.List;

import unnamed.ListResponse;
import unnamed.LiveManager;
import unnamed.PkResultResponse;
import unnamed.PkRoomInfo;
import unnamed.ProfileResult;
import unnamed.VipInfo;

/**
 * The page of the own-account managers in unnamed: the VIP info (ProfileMainController), the
 * withdraw records, page by page (ProfileFragmentController), and the PK page (ProfileContainer:
 * the ranking, the PK history rows and the PK result, with a country filter). It shows its content as rows of
 * text, with a line for an empty list or a failed load. Scrolling to the end asks the manager for
 * the next page (103 with the page number) while more may follow.
 */
public class ProfileDC extends BaseDC {

    private final LinearLayout rows;
    private final TextView emptyView;
    private boolean loading;
    private boolean complete;
    private int page = 1;

    public ProfileDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(inflater.getContext());
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        ScrollView scroll = new ScrollView(inflater.getContext());
        rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (!scroll.canScrollVertically(1) && !loading && !complete && rows.getChildCount() > 0) {
                loading = true;
                manager.sendMessage(manager.obtainMessage(103, page + 1));
            }
        });
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRootView(root);
    }

    private void addRow(String text) {
        TextView row = new TextView(rows.getContext());
        row.setText(text);
        rows.addView(row);
    }

    // ---- VIP info ----

    /** Shows or hides the page's content (hidden while loading or after a failure). */
    public void setContentShown(boolean shown) {
        rows.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showVipInfo(VipInfo info) {
        rows.removeAllViews();
        if (info == null) {
            showLoadFailed();
            return;
        }
        addRow(getString(R.string.profile_vip_grade) + ": " + info.getVipGrade() + " / " + info.getMaxVipGrade());
        addRow(info.getRechargeCount() + " / " + info.getNextGradeCount());
        addRow(String.valueOf(info.getKeepGradeCount()));
        if (info.getExpireTime() > 0) {
            addRow(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date(info.getExpireTime())));
        }
    }

    public void showLoadFailed() {
        emptyView.setText(R.string.net_error);
        emptyView.setVisibility(View.VISIBLE);
    }

    // ---- withdraw records, paged ----

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** No more pages follow. */
    public void onLoadComplete() {
        complete = true;
    }

    /** A loaded page: added below the shown records (append) or in their place. */
    public void showProfile(ProfileResult result, boolean append) {
        if (!append) {
            rows.removeAllViews();
            page = 1;
            complete = false;
        } else if (rows.getChildCount() > 0) {
            page++;
        }
        if (result != null && result.getRecords() != null) {
            for (WithdrawRecordModel record : result.getRecords()) {
                String symbol = record.getCurrencySymbol() == null ? "" : record.getCurrencySymbol();
                addRow(symbol + record.getMoney() + "  " + record.getBill() + "  "
                        + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(record.getCreateTime())));
            }
        }
        emptyView.setVisibility(rows.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        if (rows.getChildCount() == 0) {
            emptyView.setText(R.string.empty);
        }
    }

    public void showEmptyView() {
        if (rows.getChildCount() == 0) {
            emptyView.setText(R.string.empty);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // ---- PK page ----

    private String countryFilter;

    /** The load ended: an empty page says so. */
    public void onLoadFinished() {
        loading = false;
        showEmptyView();
    }

    /** The ranking rows (RankingTop.RankInfo) above the PK history. */
    public void showItems(List items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof RankingTop.RankInfo) {
                RankingTop.RankInfo info = (RankingTop.RankInfo) item;
                addRow(info.getRank() + ". " + info.getNickName() + "  " + info.getScore());
            }
        }
        emptyView.setVisibility(rows.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** The PK history rows: opponent, result and level. */
    public void showListResponse(ListResponse response) {
        loading = false;
        if (response != null && response.getModelList() != null) {
            for (PkRoomInfo room : response.getModelList()) {
                PkHistoryInfoOuterClass.PkHistoryInfo info = room.getHistoryInfo();
                if (info != null) {
                    addRow(info.getUsername() + "  " + info.getPkResult() + "  " + info.getPkLevelName());
                }
            }
        }
        showEmptyView();
    }

    /** The PK result reply: its message, or the network error text when it failed. */
    public void showPkResult(PkResultResponse result) {
        if (result == null || !result.isSuccess()) {
            showLoadFailed();
        } else if (result.getMsg() != null && !result.getMsg().isEmpty()) {
            addRow(result.getMsg());
        }
    }

    /** Shows the rows of one country: the page is loaded again for it (102). */
    public void applyFilter(String countryName) {
        countryFilter = countryName;
        rows.removeAllViews();
        manager.sendEmptyMessage(102);
    }

    public String getCountryFilter() {
        return countryFilter;
    }
}
