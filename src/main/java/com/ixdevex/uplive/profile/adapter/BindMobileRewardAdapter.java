/*
 * Lists phone-binding reward rows and keeps two id lists, accepted and received. Both lists are
 * handed to every BindMobileRewardHolder when it is created. onRewardAccepted also reports an
 * analytics event for each of the first five accepted ids.
 */
package com.ixdevex.uplive.profile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.profile.adapter.holder.BindMobileRewardHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.Analytics;
import com.ixdevex.uplive.utils.ListUtils;
import unnamed.ProfileUpdate;

public class BindMobileRewardAdapter extends RecyclerAdapter<ProfileUpdate> {
    private List<Integer> acceptedRewards = new ArrayList<>();

    private List<Integer> receivedRewards = new ArrayList<>();

    public BindMobileRewardAdapter(List<ProfileUpdate> datas, LiveManager manager) {
        super(datas, manager);
    }

    /**
     * The event name follows the list size after the add: the third distinct id sends
     * bind_phone_reward_accept_3. Ids preloaded through addAcceptedRewards count too, so with two
     * preloaded, the first accept sends accept_3. From the sixth id on, nothing is sent.
     */
    public void onRewardAccepted(int id) {
        if (!acceptedRewards.contains(id)) {
            acceptedRewards.add(id);
            String event = "";
            if (acceptedRewards.size() == 1) {
                event = "bind_phone_reward_accept_1";
            } else if (acceptedRewards.size() == 2) {
                event = "bind_phone_reward_accept_2";
            } else if (acceptedRewards.size() == 3) {
                event = "bind_phone_reward_accept_3";
            } else if (acceptedRewards.size() == 4) {
                event = "bind_phone_reward_accept_4";
            } else if (acceptedRewards.size() == 5) {
                event = "bind_phone_reward_accept_5";
            }
            if (!TextUtils.isEmpty(event)) {
                Analytics.trackCountryEvent(manager.getContext(), event);
            }
        }
    }

    /**
     * Null or empty input is ignored, and ids are added without a duplicate check.
     */
    public void addAcceptedRewards(List<Integer> ids) {
        if (ListUtils.isNotEmpty(ids)) {
            acceptedRewards.addAll(ids);
        }
    }

    /**
     * Adds each id only once.
     */
    public void addReceivedReward(int id) {
        if (!receivedRewards.contains(id)) {
            receivedRewards.add(id);
        }
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(parent.getContext(), R.layout.item_bind_account_reward, null);
        BindMobileRewardHolder holder = new BindMobileRewardHolder(manager, view);
        // The holder gets the accepted list through setRewardIds and the received list through
        // setPermittedIds.
        holder.setRewardIds(acceptedRewards);
        holder.setPermittedIds(receivedRewards);
        return holder;
    }
}
