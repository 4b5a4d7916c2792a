/*
 * Builds the whole page in code and leaves all loading to its manager: the constructor lays out an
 * optional title, a hidden state line and a pull-to-refresh list, and sends message 102 at once
 * only when hasTab is set. The manager then answers through setRefreshing, setRoomList and the two
 * state methods. The state line is shared by the empty and failed messages and stays visible until
 * a non-empty room list arrives.
 */
package com.ixdevex.uplive.main.banner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;

/**
 * The page of LiveListFragment: the selected banner tab's title over the live room list, with
 * pull to refresh (message 102 to the manager) and the empty and failed states. With a tab given
 * by the caller, the page starts its own load (the manager loads only without one).
 */
public class HomeBannerController extends PageDisplayController {

    /**
     * An empty or null value leaves the page without a title row.
     */
    private final String selectedTab;
    private final boolean hasTab;
    /**
     * The list handed to the adapter in the constructor; setRoomList clears and refills this same
     * list rather than assigning a new one.
     */
    private final List<LiveListModel> rooms = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    /**
     * Placed above the list; showing it does not hide the rooms already listed.
     */
    private TextView stateView;
    private BaseLiveListAdapter adapter;

    public HomeBannerController(LiveManager manager, LayoutInflater inflater, ViewGroup container, String selectedTab, boolean hasTab) {
        super(manager, inflater, container);
        this.selectedTab = selectedTab;
        this.hasTab = hasTab;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(selectedTab)) {
            TextView title = new TextView(context);
            title.setText(selectedTab);
            root.addView(title);
        }
        stateView = new TextView(context);
        stateView.setVisibility(View.GONE);
        root.addView(stateView);
        refreshLayout = new SwipeRefreshLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseLiveListAdapter(rooms, manager);
        adapter.setFooterEnabled(false);
        list.setAdapter(adapter);
        refreshLayout.addView(list);
        // A pull only asks the manager to reload; the spinner keeps turning until the manager
        // calls setRefreshing(false).
        refreshLayout.setOnRefreshListener(() -> manager.sendEmptyMessage(102));
        root.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRootView(root);
        if (hasTab) {
            manager.sendEmptyMessage(102);
        }
    }

    /**
     * Nothing in this class stops the spinner on its own, so the manager must call this with false
     * after each load.
     */
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void showLoadFailed() {
        showState(R.string.net_error);
    }

    public void showLoadEmpty() {
        showState(R.string.empty);
    }

    private void showState(int textRes) {
        stateView.setText(textRes);
        stateView.setVisibility(View.VISIBLE);
    }

    /** The rooms loaded; an empty list shows the empty state. */
    public void setRoomList(List<LiveListModel> list) {
        // A null list counts as empty: after 5 shown rooms, null clears all 5 and shows
        // R.string.empty.
        rooms.clear();
        if (list != null) {
            rooms.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (rooms.isEmpty()) {
            showLoadEmpty();
        } else {
            stateView.setVisibility(View.GONE);
        }
    }
}
