/*
 * Binds a UserItem into a user row: avatar, grade tag, labels, name, avatar frame, official-auth
 * badge and brand tag. The shared UserHolder from the adapter draws the labels and the badge,
 * while AvatarFrameHelper and GradeTagHelper wrap the same item view. Tapping the row container
 * logs an analytics event, then sends message 2065 followed by message 4080 with a
 * ChatMessageEvent for the user's id. Entries that are not UserItem leave the row unchanged.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.adapter.holder.UserHolder;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AudienceItem;
import unnamed.AvatarFrameHelper;
import unnamed.ChatMessageEvent;
import unnamed.CollectionUtils2;
import unnamed.GradeTagHelper;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.LogUtil;
import unnamed.SafeClickListener;
import unnamed.UserItem;

public class LiveAudienceUserBaseHolder extends LiveAudienceBaseHolder {
    /**
     * Shared UserHolder from the adapter. Here it is used only to draw labels and the
     * official-auth badge.
     */
    private UserHolder labelsAdapter;
    private SimpleDraweeView avatar;
    private AvatarFrameHelper frameView;
    private GradeTagHelper gradeView;

    private View container;

    private LinearLayout labelsLayout;
    private TextView userName;
    private VipGradeTagView brandTag;
    private SimpleDraweeView adminBadge;

    public LiveAudienceUserBaseHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }
    /**
     * Every view lookup and helper setup is done here, once per holder, and setDatas then reads
     * these fields.
     */
    public LiveAudienceUserBaseHolder(LiveManager manager, View itemView,UserHolder userHolder) {
        super(manager, itemView);
        this.labelsAdapter=userHolder;
        avatar = itemView.findViewById(R.id.sdAvatar);
        adminBadge = itemView.findViewById(R.id.sdAdamin);
        container = itemView.findViewById(R.id.rlContainer);
        userName = itemView.findViewById(R.id.tvUserName);
        labelsLayout = itemView.findViewById(R.id.llLabels);
        brandTag = itemView.findViewById(R.id.sdBrand);
        frameView = new AvatarFrameHelper(itemView);

        gradeView = new GradeTagHelper(itemView);
    }

    @Override
    public void setDatas(@NonNull AudienceItem datas, int position) {
        super.setDatas(datas, position);
        if (datas instanceof UserItem) {
            final UserItem data = (UserItem) datas;
            if (!TextUtils.isEmpty(data.getUserInfo().getUserIcon())) {
                // The icon URL is requested with "_100_100" appended. If the icon is empty, the
                // avatar is cleared.
                avatar.setImageURI(Uri.parse(ImageUrlUtil.appendSuffix(data.getUserInfo().getUserIcon(), "_100_100")));
            } else {
                avatar.setImageURI((Uri) null);
            }
            // The listener is replaced on every bind so that it captures the current item's user
            // id.
            container.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    // The analytics event is recorded before either manager message is sent.
                    AnalyticsTracker.onEvent("chatroom_avatar_click");
                    LiveAudienceUserBaseHolder.this.manager.sendEmptyMessage(2065);
                    LiveAudienceUserBaseHolder.this.manager.sendMessage(LiveAudienceUserBaseHolder.this.manager.obtainMessage(4080, new ChatMessageEvent(data.getUserInfo().getUId(),
                            true, true, true)));
                }
            });

            gradeView.setGrade(data.getUserInfo().getUserGrade());
            // Labels are drawn into labelsLayout by the shared UserHolder, with the final argument
            // false.
            labelsAdapter.setLabels(labelsLayout, data.getUserInfo().getUserLabelsList(), false);
            // The name is shortened by CollectionUtils2.ellipsizeText with a limit of 24 and the
            // flag true.
            userName.setText(CollectionUtils2.ellipsizeText(data.getUserInfo().getUserName(), 24, true));
            try {
                Constant.UserInfo userInfo = data.getUserInfo();
                List<String> labels = data.getUserInfo().getUserLabelsList();
                boolean isPremium = false;
                boolean isGvp = false;
                // Matching is a case-insensitive substring test. A label "Premium1" sets
                // isPremium, one containing "GVP" sets isGvp, and a single label can set both.
                for (String mylabel : labels) {
                    if (mylabel.toLowerCase().contains("premium")) {
                        isPremium = true;
                    }
                    if (mylabel.toLowerCase().contains("gvp")) {
                        isGvp = true;
                    }
                }
                // Both flags are passed as 1 or 0, together with the labels converted by
                // LiveBaseUtil.toLabelList and the user's fixed frame info.
                frameView.setData(LiveBaseUtil.toLabelList(labels), isPremium ? 1 : 0, userInfo.getFixedAvartarFramInfo(), isGvp ? 1 : 0);
            } catch (Exception e) {
                LogUtil.logError(e);
            }

            // The badge view and the user's official-auth value go to the shared UserHolder, which
            // decides how to show them.
            labelsAdapter.setOfficialAuth(adminBadge, data.getUserInfo().getOfficialAuth());

            // findViewById returns null when the layout has no view with this id, and the brand
            // tag is then skipped.
            if (brandTag != null){
                brandTag.setData(data.getBrand());
            }
        }
    }
}
