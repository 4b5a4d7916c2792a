/*
 * Turns a list of PermanentRoomModel rows into five kinds of row: title, history, live list, top
 * user and a default room row. The kind comes from the view type each model carries. Live-list
 * rows are bound here from the model's embedded LiveListModel and its real position, and send a
 * one-time exposure report; every other row is bound by the base RecyclerAdapter.
 */
package com.ixdevex.uplive.main.search.search2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.R;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.main.hot.LiveListHolder;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.PermanentRoomModel;
import com.ixdevex.uplive.statistics.ClientStatisticsModel;
import com.ixdevex.uplive.statistics.ClientStatisticsReporter;

import java.util.List;

import unnamed.LiveManager;

public class SearchUserRoomAdapter extends RecyclerAdapter<PermanentRoomModel> {

    //header type
    public static final int TYPE_TITLE = 6;
    //live list type
    public static final int TYPE_LIVE_LIST = 7;
    //top user
    public static final int TYPE_TOP_USER = 8;
    //user room type
    public static final int TYPE_USER_ROOM = 4;
    //history type
    public static int TYPE_HISTORY = 5;

    public boolean reportEnabled = false;

    public SearchUserRoomAdapter(List<PermanentRoomModel> datas, LiveManager manager) {
        super(datas, manager);
    }

    /**
     * Inflated with no parent, so the title's root view gets no layout params from the
     * RecyclerView. The history, top-user and room rows below are inflated the same way. The
     * live-list row is inflated against parent without attaching, so its root layout params are
     * kept.
     */
    public final RecyclerHolder createTitleHolder() {
        View view = LayoutInflater.from(manager.getContext()).inflate(R.layout.item_search_recommend_title, null, false);
        return new RecyclerHolder(view);
    }

    /**
     * The hadReport flag on the model makes this fire once per LiveListModel: binding the same
     * model again after scrolling back finds the flag set and saves nothing. A null model is
     * skipped.
     */
    public final void reportExposure(LiveListModel liveListModel, int pos) {
        if (reportEnabled && liveListModel != null && !liveListModel.isHadReport()) {
            ClientStatisticsReporter.INSTANCE.saveStatistics(new ClientStatisticsModel()
                    .buildEventId("anchor_exposure")
                    .buildEventType(2)
                    .buildKey1(11)
                    .buildKey2(liveListModel.getUid())
                    .buildKey3(0));
            liveListModel.setHadReport(true);
        }
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        // Any view type not matched here, including TYPE_USER_ROOM (4), falls through to a
        // SearchUserRoomHolder on item_live_room_list.
        if (viewType == TYPE_TITLE) {
            //title
            return createTitleHolder();
        }
        if (viewType == TYPE_HISTORY) {
            View view = View.inflate(parent.getContext(), R.layout.item_search_history, null);
            return new SearchHistoryRoomHolder(manager, view);
        } else if (viewType == TYPE_LIVE_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_live_list, parent, false);
            return new LiveListHolder(manager, view, "e_explore_hot_click", null);
        } else if (viewType == TYPE_TOP_USER) {
            View view = View.inflate(parent.getContext(), R.layout.item_search_top_user_list, null);
            return new RoomTopUserViewHolder(manager, view);
        }
        View view = View.inflate(parent.getContext(), R.layout.item_live_room_list, null);
        return new SearchUserRoomHolder(manager, view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // The custom path needs a live-list type, a LiveListHolder and an embedded LiveListModel;
        // a live-list row bound to another holder goes to the base binding instead.
        if (getItemViewType(position) == TYPE_LIVE_LIST && holder instanceof LiveListHolder && datas.get(getPosition(position)).getLiveListModel() != null) {
            PermanentRoomModel model = datas.get(getPosition(position));
            LiveListModel liveListModel = model.getLiveListModel();
            int posIndex = model.getRealPosition();
            // A real position of -1 or below leaves the holder untouched and sends no report.
            if (posIndex > -1 && datas.get(getPosition(position)).getLiveListModel() != null) {
                holder.setDatas(liveListModel, posIndex);
                reportExposure(datas.get(getPosition(position)).getLiveListModel(), posIndex);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the model's own view type decides the layout, so the data list alone controls which
        // holder each row gets.
        return datas.get(position).getViewType();
    }
}
