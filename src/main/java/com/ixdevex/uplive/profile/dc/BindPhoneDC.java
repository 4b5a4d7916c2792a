package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.profile.adapter.BindMobileRewardAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataController;
import unnamed.LiveManager;
import unnamed.ProfileMessage;
import unnamed.ProfileUpdate;

/**
 * The bind-phone reward page (ProfileFragment): the bound account's name over the list of rewards
 * for binding, each claimable once the user's grade allows it. Taken rewards show as received,
 * rewards the server refused show the upgrade hint.
 */
public class BindPhoneDC extends DataController {
    private final TextView nameView;
    private final BindMobileRewardAdapter adapter;
    private final List<ProfileUpdate> rewards = new ArrayList<>();

    public BindPhoneDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BindMobileRewardAdapter(rewards, manager);
        listView.setAdapter(adapter);
        root.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setRootView(root);
    }

    public void setProfileName(String profileName) {
        nameView.setText(profileName);
    }

    /** The rewards on offer; those already taken show as received. */
    public void showProfileMessage(ProfileMessage message) {
        rewards.clear();
        if (message != null) {
            rewards.addAll(message.getRewardConfigs());
            List<Integer> taken = new ArrayList<>();
            for (Long id : message.getAlreadyConfigIds()) {
                taken.add(id.intValue());
            }
            adapter.addAcceptedRewards(taken);
        }
        adapter.notifyDataSetChanged();
    }

    /** The reward was claimed (or had been): its row shows as received. */
    public void onRewardReceived(ProfileUpdate update) {
        if (update != null) {
            adapter.onRewardAccepted((int) update.getRewardId());
        }
        refreshView();
    }

    /** The server refused the reward (grade not reached): its row shows the upgrade hint. */
    public void updateItem(ProfileUpdate update) {
        if (update != null) {
            adapter.addReceivedReward((int) update.getRewardId());
        }
    }

    public void refreshView() {
        adapter.notifyDataSetChanged();
    }
}
