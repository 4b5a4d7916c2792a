/*
 * Lists blocked users in rows that slide open to reveal a menu. At most one open SlidingButtonView
 * is tracked, so touching or opening another row closes the previous one. Every holder shares one
 * SwipeState, and setSwipeEnabled changes it and then rebinds all rows.
 */
package com.ixdevex.uplive.profile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.holder.BlockHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.SlidingButtonView;

import java.util.List;

import unnamed.LiveManager;
import unnamed.SwipeState;

public class BlockAdapter extends RecyclerAdapter<FollowUserModel> implements SlidingButtonView.SlideListener {

    /**
     * The same instance goes to every holder, so changing its type affects all rows on the next
     * bind.
     */
    private SwipeState swipeState = new SwipeState();
    private SlidingButtonView slidingButton;

    public BlockAdapter(List<FollowUserModel> datas, LiveManager manager) {
        super(datas, manager);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        // Type 0 means swipe enabled and 1 means disabled; any open menu is closed before the rows
        // rebind.
        swipeState.type = swipeEnabled ? 0 : 1;
        if (slidingButton != null) {
            slidingButton.closeMenu();
            slidingButton = null;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = View.inflate(viewGroup.getContext(), R.layout.item_block_list, null);
        BlockHolder blockHolder = new BlockHolder(manager, view, this);
        blockHolder.setConfig(swipeState);
        return blockHolder;
    }


    /**
     * Querying has a side effect: an open menu is closed and forgotten, and true reports that one
     * was open.
     */
    @Override
    public boolean isOpenMenu() {
        if (slidingButton != null) {
            slidingButton.closeMenu();
            slidingButton = null;
            return true;
        }
        return false;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching the row that is already open leaves it open; touching any other row closes it.
        if (slidingButton != null && slidingButton != slidingButtonView) {
            slidingButton.closeMenu();
            slidingButton = null;
        }
    }

    @Override
    public void onMenuIsOpen(View view) {
        // The cast assumes the listener only receives SlidingButtonView instances.
        slidingButton = (SlidingButtonView) view;
    }
}
