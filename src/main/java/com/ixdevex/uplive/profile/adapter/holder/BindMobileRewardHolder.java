/*
 * Shows one mobile-binding reward row: a description naming the required grade, the reward count,
 * and a button whose text, background and tags show whether the user may claim it. setDatas stores
 * that state on the button as keyed tags and the model as its plain tag, and onClick reads them
 * back to choose between an upgrade prompt, a toast and a claim message. setRewardIds and
 * setPermittedIds should be called before setDatas, since it reads both lists.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import unnamed.SafeStringFormatter;
import unnamed.NetworkUtils;
import unnamed.ProfileUpdate;
import unnamed.UserPreferences;
import unnamed.LiveManager;
import unnamed.CollectionUtils2;

public class BindMobileRewardHolder extends RecyclerHolder<ProfileUpdate> implements View.OnClickListener {
    private TextView countView;
    private TextView priceView;
    private TextView descView;

    //已经领取的礼品IDs
    private List<Integer> rewardIds;

    //需要升级后才能领取的礼品ID
    private List<Integer> permittedIds;

    public BindMobileRewardHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    public void setRewardIds(List<Integer> rewardIds) {
        this.rewardIds = rewardIds;
    }

    public void setPermittedIds(List<Integer> permittedIds) {
        this.permittedIds = permittedIds;
    }

    /**
     * The button is first reset to the claimable state so a recycled row does not keep a previous
     * reward's tags or style; the checks below then override it.
     */
    @Override
    public void setDatas(@NonNull ProfileUpdate model) {
        descView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(descView, View.VISIBLE);
        descView.setText(Html.fromHtml(SafeStringFormatter.format(manager.getString(R.string.bound_mobile_desc), String.valueOf(model.getRequiredGrade()))));
        countView.setText(String.valueOf(model.getRewardCount()));

        priceView.setText(R.string.can_get_reward);
        priceView.setTag(R.id.reward_had_got, false);
        priceView.setTag(R.id.reward_permission, true);
        priceView.setBackgroundResource(R.drawable.set_button_rounded);

        // Grade is checked first. With a required grade of 10 and a user grade of 8, the button
        // asks for an upgrade whatever the id lists hold.
        if (model.getRequiredGrade() > UserPreferences.getProfileModel().getGrade()) {
            priceView.setTag(R.id.reward_permission, false);
            priceView.setBackgroundResource(R.drawable.set_button_rounded_red_225);
            priceView.setText(R.string.to_upgrade);
        } else if (CollectionUtils2.isNotEmpty(rewardIds)) {
            // An id already in rewardIds marks the reward as received: the background turns gray
            // and reward_had_got becomes true.
            if (rewardIds.contains(model.getRewardId())) {
                priceView.setBackgroundResource(R.drawable.set_button_rounded_gray_225);
                priceView.setTag(R.id.reward_had_got, true);
                priceView.setText(R.string.withdraw_status_2);
            }
        } else if (CollectionUtils2.isNotEmpty(permittedIds)) {
            if (permittedIds.contains(model.getRewardId())) {
                priceView.setTag(R.id.reward_permission, false);
                priceView.setBackgroundResource(R.drawable.set_button_rounded_red_225);
                priceView.setText(R.string.to_upgrade);
            }
        }
        priceView.setTag(model);
    }

    @Override
    public void initView(View itemView) {
        countView = itemView.findViewById(R.id.txtCount);
        priceView = itemView.findViewById(R.id.txtPrice);
        descView = itemView.findViewById(R.id.txtDes);
        View view = itemView;
        // The row is forced to the full screen width.
        view.setLayoutParams(new RelativeLayout.LayoutParams(NetworkUtils.getScreenWidth(manager.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(this);
        priceView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the button acts on taps, even though the row also registers this listener. The
        // checks run in order: no permission sends message 30033, an already received reward shows
        // a toast, and otherwise the ProfileUpdate tag is sent as message 30030.
        if (v == priceView) {
            // setDatas must have run before a tap, since these boolean tags are only set there.
            if (!(boolean) v.getTag(R.id.reward_permission)) {
                this.manager.sendEmptyMessage(30033);
                return;
            }
            boolean hadReceive = (boolean) v.getTag(R.id.reward_had_got);
            if (hadReceive) {
                this.manager.showToastShort(R.string.get_reward_already);
                return;
            }
            if (v.getTag() != null && v.getTag() instanceof ProfileUpdate) {
                ProfileUpdate model = (ProfileUpdate) v.getTag();
                this.manager.sendMessage(this.manager.obtainMessage(30030, model));
            }
        }
    }

}
