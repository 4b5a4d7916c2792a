package com.ixdevex.uplive.main.focus;

import android.view.View;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.LiveManager;

/**
 * The title row on top of the followed lives (include_focus_live_list_title): it shows the
 * layout's own title and keeps the row's model like the other rows of the list.
 */
public class FocusLiveListHolder extends RecyclerHolder<LiveListModel> {

    public FocusLiveListHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }
}
