package com.ixdevex.uplive.main.oneclickfollow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.model.user.RecommendUserModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.RecommendedUsersResponse;

/**
 * The one-click follow page: the recommended hosts and users under a title, all selected at first;
 * a tap on a row selects or unselects it (10094), the button follows the selected ones in one
 * request (10095 with their uids). It asks for the list (10090) as soon as it is built.
 */
public class OneClickFollowDC extends PageDisplayController {

    private final List<RecommendUserModel> rows = new ArrayList<>();
    private RecommendListAdapter adapter;
    private TextView followButton;

    public OneClickFollowDC(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecommendListAdapter(rows, manager);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        followButton = new TextView(context);
        followButton.setText(R.string.live_attention);
        followButton.setOnClickListener(v -> followSelected());
        root.addView(followButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setRootView(root);
        manager.sendEmptyMessage(10090);
    }

    @Override
    public void bindData() {
    }

    /** The recommended users under the host-recommend title, every one selected. */
    public void showRecommendedUsers(RecommendedUsersResponse response) {
        rows.clear();
        List<RecommendUserModel> users = response == null ? null : response.getUsers();
        if (users != null && !users.isEmpty()) {
            RecommendUserModel title = new RecommendUserModel();
            title.setViewType(3);
            rows.add(title);
            for (RecommendUserModel user : users) {
                user.setSelected(true);
                rows.add(user);
            }
        }
        refreshSelection();
    }

    /** error: the request failed on the way; otherwise the server refused it. */
    public void showLoadFailed(boolean error) {
        manager.showToastSys(error ? R.string.net_error : R.string.net_error_refresh);
    }

    /** Redraws the rows and lets the button follow only while someone is selected. */
    public void refreshSelection() {
        adapter.notifyDataSetChanged();
        followButton.setEnabled(!selectedUids().isEmpty());
    }

    public void onFollowSuccess() {
        close();
    }

    public void showToast(int resId) {
        manager.showToastSys(resId);
    }

    /** Selects exactly the users whose uids are listed. */
    public void updateSelectedUsers(List<?> uids) {
        for (RecommendUserModel row : rows) {
            if (row.getInfo() != null) {
                row.setSelected(uids != null && uids.contains(row.getInfo().getUid()));
            }
        }
        refreshSelection();
    }

    /** Leaves the page: the dialog form is dismissed, the screen form finishes. */
    public void close() {
        Fragment fragment = manager.getFragment();
        Fragment parent = fragment == null ? null : fragment.getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        } else if (context != null) {
            manager.getContext().finish();
        }
    }

    private List<Long> selectedUids() {
        List<Long> uids = new ArrayList<>();
        for (RecommendUserModel row : rows) {
            if (row.isSelected() && row.getInfo() != null) {
                uids.add(row.getInfo().getUid());
            }
        }
        return uids;
    }

    private void followSelected() {
        List<Long> uids = selectedUids();
        if (!uids.isEmpty()) {
            manager.sendMessage(manager.obtainMessage(10095, uids));
        }
    }
}
