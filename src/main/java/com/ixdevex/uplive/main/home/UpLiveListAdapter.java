/*
 * Live-list adapter that changes only how rows are created. The focus-title view type gets a
 * FocusLiveListHolder over the include_focus_live_list_title layout, and every other view type is
 * left to BaseLiveListAdapter.
 */
package com.ixdevex.uplive.main.home;

import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.focus.FocusLiveListHolder;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.LabelFilter;
import unnamed.LiveManager;

public class UpLiveListAdapter extends BaseLiveListAdapter {
    public UpLiveListAdapter(List<LiveListModel> list, LiveManager manager, String cc, LabelFilter lf) {
        super(list, manager, cc, lf);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LiveListItemModel.FOCUS_TITLE.getViewType()) {
            // Inflated without attaching, so the RecyclerView adds the row itself. inflater and
            // manager come from the base adapter.
            View view = this.inflater.inflate(R.layout.include_focus_live_list_title, parent, false);
            return new FocusLiveListHolder(manager, view);
        } else {
            return super.getViewHolder(parent, viewType);
        }
    }
}
