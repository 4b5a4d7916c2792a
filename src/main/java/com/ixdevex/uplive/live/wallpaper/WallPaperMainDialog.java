/*
 * Shows the given backgrounds as one tappable text row each and reports the host's choice through
 * OnWallPaperListener. setData copies the list, rebuilds the rows and shows the dialog. bindView
 * wires the reset button and builds the rows again, because a fillList run before the root view
 * exists returns without rows. A row tap runs select and then dismiss; reset reports onReset and
 * then dismisses.
 */
package com.ixdevex.uplive.live.wallpaper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevex.uplive.live.R;
import com.ixdevex.uplive.live.base.LiveRoomBase;

import java.util.ArrayList;
import java.util.List;

import com.ixdevex.uplive.live.wallpaper.model.LiveWallPaperModel;

import unnamed.LiveBaseDialog;
import unnamed.LiveManager;

/**
 * Host's room background picker: the room's backgrounds in a list (name and price, or free), shown as
 * soon as the list is given (LiveBottomHolder.showWallPaper); a pick loads the background url, reset
 * restores the default.
 */
public class WallPaperMainDialog extends LiveBaseDialog {
    private final LiveRoomBase room;
    private final LiveManager manager;
    private final List<LiveWallPaperModel> items = new ArrayList<>();
    private OnWallPaperListener listener;

    public WallPaperMainDialog(LiveRoomBase room, LiveManager manager) {
        super(manager);
        this.room = room;
        this.manager = manager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_wall_paper_main;
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.tvWallPaperReset).setOnClickListener(v -> {
            reset();
            dismiss();
        });
        fillList();
    }

    private void fillList() {
        // A null root means the dialog's view is not built yet; bindView calls this again once it
        // is.
        LinearLayout list = getRootView() != null ? getRootView().findViewById(R.id.llWallPaperList) : null;
        if (list == null) {
            return;
        }
        // Rows are rebuilt from scratch, so a second setData does not add to the old rows.
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            LiveWallPaperModel item = items.get(i);
            TextView row = new TextView(getContext());
            // For a paid item named Star priced 100 the row reads "Star  100"; a free item shows
            // the free string in place of the price.
            row.setText(item.getName() + "  " + (item.isFree() ? getContext().getString(R.string.free) : item.getCurrentPrice()));
            row.setEnabled(item.isCanUse());
            final int index = i;
            row.setOnClickListener(v -> {
                select(index);
                dismiss();
            });
            list.addView(row);
        }
    }

    public void setData(List<LiveWallPaperModel> list) {
        // Items are copied into this dialog's own list, and a null list leaves the dialog empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        fillList();
        show();
    }

    public void setListener(OnWallPaperListener listener) {
        this.listener = listener;
    }

    /** Picks background i of the list; only a free one or one bought and not expired is applied. */
    public void select(int i) {
        if (listener != null && i >= 0 && i < items.size() && items.get(i).isCanUse()) {
            listener.onSelected(items.get(i).getPaperImgUrl());
        }
    }

    public void reset() {
        if (listener != null) {
            listener.onReset();
        }
    }

    public interface OnWallPaperListener {
        void onSelected(String url);

        void onReset();
    }
}
