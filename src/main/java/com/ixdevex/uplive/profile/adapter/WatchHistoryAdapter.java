/*
 * Lists watch-history entries from RoomNormalIntoHistory in a RecyclerView, binding each entry's
 * avatar, badges, name, grade, gender, elapsed time and online marker into a HistoryHolder. The
 * adapter owns its items list: setItems copies the given entries into it and clearItems empties
 * it, and both then refresh every row. Tapping a row opens ProfileActivity for the entry's room
 * uid. Tapping the online marker enters the live room, but only while the entry is flagged online.
 * The LiveManager host supplies the context for time formatting and navigation.
 */
package com.ixdevex.uplive.profile.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.proto.RoomNormalIntoHistory;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.NetworkUtils;
import unnamed.LiveEntryConfig;
import unnamed.Logger;
import unnamed.ImageUrlUtil;
import unnamed.TimeUtil;
import unnamed.AvatarFrameHelper;
import unnamed.GradeTagHelper;
import unnamed.Navigator;
import unnamed.LiveManager;
import unnamed.OfficialAuthHelper;
import unnamed.CollectionUtils2;

public class WatchHistoryAdapter extends RecyclerView.Adapter<WatchHistoryAdapter.HistoryHolder> {

    /**
     * This list belongs to the adapter, and callers' lists are copied into it rather than kept, so
     * later changes to a caller's list do not appear until setItems is called again.
     */
    private List<RoomNormalIntoHistory.IntoHistoryInfo> items = new ArrayList<>();
    private LiveManager host;

    public WatchHistoryAdapter(LiveManager host) {
        this.host = host;
        items = new ArrayList<>();
    }


    /**
     * Holds the views of one row. The grade, official-auth and avatar-frame parts are wrapped in
     * helper objects built from the whole row view rather than looked up by id.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView timeView;
        private GradeTagHelper gradeView;
        private SimpleDraweeView flagView;
        private SimpleDraweeView avatarView;
        private ImageView genderView;
        private OfficialAuthHelper authView;
        private VipGradeTagView vipTagView;
        private AvatarFrameHelper frameView;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_history_name);
            gradeView = new GradeTagHelper(itemView);
            timeView = itemView.findViewById(R.id.item_history_time);
            flagView = itemView.findViewById(R.id.ivLiveFlag);
            genderView = itemView.findViewById(R.id.ivGender);
            vipTagView = itemView.findViewById(R.id.vgtv_profile_vip);
            avatarView = itemView.findViewById(R.id.ivPhoto);
            authView = new OfficialAuthHelper(itemView);
            frameView = new AvatarFrameHelper(itemView);
        }

        /**
         * Binding runs in two stages. The avatar and badge work sits in a try block whose
         * exceptions are only logged, so a failure there still lets the name, grade, gender, time
         * and online marker below be set.
         */
        public void bindData(RoomNormalIntoHistory.IntoHistoryInfo info) {
            try {
                // The avatar is reloaded only when the URL differs from the one saved in the tag.
                // This keeps recycled rows from refetching the same image. The official-auth badge
                // is refreshed on every bind.
                if (avatarView.getTag() == null || !info.getAvatar().equals(avatarView.getTag())) {
                    avatarView.setImageURI(Uri.parse(ImageUrlUtil.appendSize(info.getAvatar(), "_80_80")));
                    avatarView.setTag(info.getAvatar());
                }
                authView.setOfficialAuth(info.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);

                boolean hasPre = false;
                boolean hasGVP = false;
                // Labels are matched case-insensitively by substring: a label such as Premium_Plus
                // sets hasPre, and one containing GVP sets hasGVP. Both flags are passed as 1 or 0
                // to the frame and the VIP tag.
                Iterator<String> iterator = info.getUserLabelsList().iterator();
                while (iterator.hasNext()) {
                    String ss = iterator.next();
                    if (ss.toLowerCase().contains("premium")) {
                        hasPre = true;
                    }
                    if (ss.toLowerCase().contains("gvp")) {
                        hasGVP = true;
                    }
                }
                frameView.showFrame(info.getVipLevel(), hasPre ? 1 : 0, info.getFixedAvartarFramInfo(), hasGVP ? 1 : 0);
                vipTagView.showLabel(info.getVipLevel(), hasPre ? 1 : 0, hasGVP ? 1 : 0);
            } catch (Exception e) {
                Logger.logException(e);
            }

            nameView.setText(info.getUsername());
            gradeView.setGrade(info.getGrade());
            genderView.setImageResource(NetworkUtils.getGenderIcon(info.getGender()));
            timeView.setText(TimeUtil.formatTimeDifference(host.context, info.getTimeDifference()));
            // An online entry shows the animated marker from a local resource URI. An offline one
            // clears the image and hides the view with GONE, so a recycled row does not keep a
            // previous entry's marker.
            if (info.getOnlineFlag()) {
                flagView.setController(Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse("res:///" + R.mipmap.res_2131625514))
                        .setAutoPlayAnimations(true)
                        .build());
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setImageURI("");
                flagView.setVisibility(View.GONE);
            }
            // Both listeners are set on every bind so they capture the entry now shown; without
            // this, a recycled row would act on its old entry.
            flagView.setOnClickListener(view -> {
                enterLiveRoom(info, view);
            });
            itemView.setOnClickListener(view1 -> {
                openProfile(info, view1);
            });
        }

        private void enterLiveRoom(RoomNormalIntoHistory.IntoHistoryInfo info, View view) {
            VdsAgent.lambdaOnClick(view);
            // The online flag is checked again at tap time. Only the fields copied here reach the
            // live room, and the entry source is recorded in LiveEntryConfig before navigating.
            if (info.getOnlineFlag()) {
                LiveListModel liveListModel = new LiveListModel();
                liveListModel.setUid(info.getRoomUid());
                liveListModel.setUsername(info.getUsername());
                liveListModel.setAvatar(info.getAvatar());
                liveListModel.setGender(info.getGender());
                liveListModel.setSignature(info.getSignature());
                liveListModel.setGrade(info.getGrade());
                liveListModel.setRoomId(info.getRoomId());
                LiveEntryConfig.entrySource = LiveEntryConfig.ENTRY_WATCH_HISTORY;
                Navigator.enterLiveRoom(host.getContext(), liveListModel);
            }
        }

        private void openProfile(RoomNormalIntoHistory.IntoHistoryInfo info, View view) {
            VdsAgent.lambdaOnClick(view);
            // Starts the activity from host.context and passes the room uid under the key uid.
            Intent intent = new Intent(host.context, ProfileActivity.class);
            intent.putExtra("uid", info.getRoomUid());
            host.context.startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_history, parent, false);
        return new HistoryHolder(v);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * A null or empty argument leaves the list empty, so this can also clear it.
     * notifyDataSetChanged redraws all rows in either case.
     */
    public void setItems(List<RoomNormalIntoHistory.IntoHistoryInfo> items) {
        this.items.clear();
        if (CollectionUtils2.isNotEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

}
