/*
 * Lists friends for the invite dialog and tracks the selection by uid in selected, apart from row
 * positions. That way, refiltering or reloading the rows keeps the picks. toggle and selectAll
 * change the set, redraw every row and report the new size to the listener, and each bound row
 * reads the set to show ✓ or +.
 */
package com.ixdevex.uplive.chat.contracts.friendslists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.LiveManager;

/**
 * The friends of a friend-list dialog: one row each with the name; when selectable, a tap on the
 * row's button selects or deselects the friend, and the listener hears the new count.
 */
public class FriendListAdapter extends RecyclerAdapter<UserInfo> {

    public interface OnSelectListener {
        void onSelectChanged(int selectedCount);
    }

    private final boolean selectable;
    private final OnSelectListener listener;
    /**
     * Insertion-ordered set: no uid appears twice, and getSelectedUids returns the uids in the
     * order they were picked.
     */
    private final Set<Long> selected = new LinkedHashSet<>();

    public FriendListAdapter(List<UserInfo> datas, LiveManager manager, boolean selectable, OnSelectListener listener) {
        super(datas, manager);
        this.selectable = selectable;
        this.listener = listener;
    }

    public List<Long> getSelectedUids() {
        // Returns a copy, so callers cannot change the selection through it.
        return new ArrayList<>(selected);
    }

    public void selectAll(boolean all) {
        // Clears first, so selectAll(false) empties the selection; true selects every row in
        // datas, each uid once.
        selected.clear();
        if (all) {
            for (UserInfo user : datas) {
                selected.add(user.getUid());
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectChanged(selected.size());
        }
    }

    public void toggle(UserInfo user) {
        // remove returns false when the uid was absent, so one call flips it: an absent uid is
        // added, a present one removed.
        if (!selected.remove(user.getUid())) {
            selected.add(user.getUid());
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectChanged(selected.size());
        }
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_invite_friend_layout, parent, false);
        return new Holder(manager, view);
    }

    class Holder extends RecyclerHolder<UserInfo> {
        private final TextView name;
        private final TextView button;

        Holder(LiveManager manager, View itemView) {
            super(manager, itemView);
            name = itemView.findViewById(R.id.item_invite_friend_name_tv);
            button = itemView.findViewById(R.id.item_invite_friend_btn);
        }

        @Override
        public void setDatas(UserInfo data, int position, int itemCount) {
            name.setText(data.getUserName());
            button.setVisibility(selectable ? View.VISIBLE : View.GONE);
            button.setSelected(selected.contains(data.getUid()));
            button.setText(selected.contains(data.getUid()) ? "✓" : "+");
            // Set again on each bind so a recycled row toggles the friend it now shows.
            button.setOnClickListener(v -> toggle(data));
        }
    }
}
