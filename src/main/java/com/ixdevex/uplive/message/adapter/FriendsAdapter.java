/*
 * Feeds one RecyclerView from one of two lists, chosen by the category string. "game_friends"
 * shows UserInfo entries from setUsers, and any other category shows FriendModel entries from
 * setModels. getItemCount and onBindViewHolder both check the category, so both read the same
 * list. Each FriendViewHolder fills in the avatar, badges, name, grade and gender. Friend-model
 * rows also get a follow control whose tap goes through sendMessageToUser to a host message, and
 * updateFollowState later writes the new state back into the model. Taps on the message area open
 * a chat, and taps elsewhere on the row open the profile.
 */
package com.ixdevex.uplive.message.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.model.user.BaseUserModel;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionViews;
import unnamed.AvatarFrameHelper;
import unnamed.FriendModel;
import unnamed.GradeTagHelper;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.OfficialAuthHelper;
import unnamed.UserPreferences;

/**
 * It is the friends adapter in the message home page. It binds either the game friends list
 * or a list of friend models such as the recent list.
 */

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {
    /**
     * Rows for the "game_friends" category. models below holds rows for every other category.
     */
    private List<UserInfo> users = new ArrayList<UserInfo>();
    private List<FriendModel> models = new ArrayList<FriendModel>();
    private LiveManager host;
    private LayoutInflater inflater;
    /**
     * Chooses the list to show. It is also read when a holder is created, to decide whether that
     * holder gets an AttentionViews at once.
     */
    private String category = "game_friends";

    public FriendsAdapter(@NonNull LiveManager host) {
        this.host = host;
        inflater = (LayoutInflater) host.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the entries into the adapter's own list and switches the category. If identifier is
     * not "game_friends", the users are stored but the models list is shown.
     */
    public void setUsers(@NonNull List<UserInfo> list, String identifier) {
        category = identifier;
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Same pattern as setUsers, but for the models list. With identifier "game_friends" the users
     * list is shown instead.
     */
    public void setModels(@NonNull List<FriendModel> list, String identifier) {
        category = identifier;
        models.clear();
        models.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties only models. The users list is kept, so switching back to "game_friends" shows the
     * earlier users.
     */
    public void setCategoryAndClear(String identifier) {
        category = identifier;
        models.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Must use the same category test as onBindViewHolder, or rows would index the wrong list.
        if (category.equals("game_friends")) {
            if (users == null || users.size() <= 0) {
                return 0;
            } else {
                return users.size();
            }
        } else {
            if (models == null || models.size() <= 0) {
                return 0;
            } else {
                return models.size();
            }
        }
    }

    /**
     * When followed, state 0 becomes 1 and any other state becomes 3, so 2 becomes 3. When
     * unfollowed, only 1 goes back to 0 and a 3 stays 3. A position at or past the end of models
     * is ignored.
     */
    public void updateFollowState(int currentPosition, boolean isFollowed) {
        if (models.size() <= currentPosition) {
            return;
        }
        FriendModel tempModel = models.get(currentPosition);
        int state = tempModel.getFollowState();
        if (isFollowed) {
            if (state == 0) {
                tempModel.setFollowState(1);
            } else {
                tempModel.setFollowState(3);
            }
        } else {
            if (state == 1) {
                tempModel.setFollowState(0);
            }
        }
        // Rebinds every row, which hides the follow control on the changed row once its state is 1
        // or 3.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
        if (category.equals("game_friends")) {
            // The list size is passed so the last game friends row can show the filler view.
            holder.bindUser(users.get(position), position, users.size());
        } else {
            holder.bindFriendModel(models.get(position), position);
        }
    }

    @NonNull
    @Override
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendViewHolder(
                inflater.inflate(R.layout.item_game_friends, parent, false)
        );
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private VipGradeTagView vipTag;
        private LinearLayout messageLayout;
        private GradeTagHelper tagHelper;
        private SimpleDraweeView avatarView;
        private ImageView genderIcon;
        private View rootView;
        private View attentionView;
        /**
         * Null until it is created in the constructor (category "recent") or on the first
         * bindFriendModel.
         */
        public AttentionViews recentTagHelper;
        /**
         * Visible only on the last row of the game friends list.
         */
        private View fillView;
        private OfficialAuthHelper authHelper;
        private AvatarFrameHelper avatarFrameHelper;

        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.item_friend_name);
            tagHelper = new GradeTagHelper(itemView);
            messageLayout = itemView.findViewById(R.id.item_friend_message_layout);
            attentionView = itemView.findViewById(R.id.attentionInclude);
            genderIcon = itemView.findViewById(R.id.ivGender);
            fillView = itemView.findViewById(R.id.game_friends_fill);
            vipTag = itemView.findViewById(R.id.vgtv_profile_vip);
            // Holders created while the category is "recent" get an AttentionViews here; others
            // get one when first bound to a friend model.
            if (category.equals("recent")) {
                recentTagHelper = new AttentionViews(itemView);
            }
            avatarView = itemView.findViewById(R.id.ivPhoto);
            authHelper = new OfficialAuthHelper(itemView);
            avatarFrameHelper = new AvatarFrameHelper(itemView);
        }

        /**
         * Uid 0 opens the system chat instead of a user chat.
         */
        private void onChatClick(UserInfo userInfo, View view) {
            if (userInfo.getUid().longValue() == 0) {
                Navigator.openSystemChat(host.getContext());
            } else {
                Navigator.startActivity(host.getContext(), ChatActivity.class, "KEY_USER_INFO", userInfo);
            }
        }

        private void onProfileClick(UserInfo userInfo, View view) {
            Navigator.openUserProfile(host.getContext(), userInfo.getUid());
        }

        private void onActionClick(FriendModel model, int position, View view) {
            sendMessageToUser(model, position);
        }

        /**
         * ChatActivity takes a UserInfo extra, so one is built from the model's uid, avatar and
         * name only.
         */
        private void onModelChatClick(BaseUserModel userModel, View view) {
            if (userModel.getUid() == 0) {
                Navigator.openSystemChat(host.getContext());
            } else {
                UserInfo tempUser = new UserInfo();
                tempUser.setUid(userModel.getUid());
                tempUser.setAvatar(userModel.getAvatar());
                tempUser.setUserName(userModel.getUsername());
                Navigator.startActivity(host.getContext(), ChatActivity.class, "KEY_USER_INFO", tempUser);
            }
        }

        private void onModelProfileClick(BaseUserModel userModel, View view) {
            Navigator.openUserProfile(host.getContext(), userModel.getUid());
        }

        /**
         * Image, badges and VIP label are set inside the try block. If any of them throws, for
         * example on a null avatar, the error is logged and the name, grade, gender and listeners
         * are still bound.
         */
        private void bindUser(UserInfo userInfo, int position, int size) {
            try {
                // The tag holds the raw avatar URL while the sized URL is loaded. A recycled
                // holder already showing the same avatar skips the reload.
                if (avatarView.getTag() == null || !userInfo.getAvatar().equals(avatarView.getTag())) {
                    String userUrl = ImageUrlUtil.getSizedUrl(userInfo.getAvatar(), "_80_80");
                    avatarView.setImageURI(Uri.parse(userUrl));
                    avatarView.setTag(userInfo.getAvatar());
                }
                authHelper.showAuth(userInfo.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
                avatarFrameHelper.showFrame(userInfo.getVipLevel(), userInfo.getMemberShip(), userInfo.getAvatarFrame(), userInfo.getGvpMember());
                bindVipLabel(userInfo.getVipLevel(), userInfo.getMemberShip(), userInfo.getGvpMember());
            } catch (Exception e) {
                Logger.printException(e);
            }

            nameText.setText(userInfo.getUserName());
            tagHelper.setGrade(userInfo.getGrade());
            genderIcon.setImageResource(NetworkUtils.getGenderIcon(userInfo.getGender()));
            // For example, with 5 users only position 4 shows the filler.
            if (position == size - 1) {
                fillView.setVisibility(View.VISIBLE);
            } else {
                fillView.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, so a recycled holder opens the user it now
            // shows.
            messageLayout.setOnClickListener(view -> onChatClick(userInfo, view));
            rootView.setOnClickListener(view -> onProfileClick(userInfo, view));
            bindVipLabel(userInfo.getVipLevel(), userInfo.getMemberShip(), userInfo.getGvpMember());
        }

        /**
         * Any exception from the tag view is logged, so a bad grade does not break the row bind.
         */
        private void bindVipLabel(@IntRange(from = -1, to = 10) int vipGrade, int memberShip, int gvpMember) {
            try {
                vipTag.showLabel(vipGrade, memberShip, gvpMember);
            } catch (Exception e) {
                Logger.printException(e);
            }
        }

        /**
         * Returns before touching any view or listener when the model has no user.
         */
        private void bindFriendModel(FriendModel model, int position) {
            BaseUserModel userModel = model.getUser();
            if (userModel == null) {
                return;
            }
            try {
                if (avatarView.getTag() == null || !userModel.getAvatar().equals(avatarView.getTag())) {
                    String userUrl = ImageUrlUtil.getSizedUrl(userModel.getAvatar(), "_80_80");
                    avatarView.setImageURI(Uri.parse(userUrl));
                    avatarView.setTag(userModel.getAvatar());
                }
                authHelper.showAuth(userModel.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
                avatarFrameHelper.showFrame(userModel.getVipLevel(), userModel.getMemberShip(), userModel.getAvatarFrame(), userModel.getGvpMember());
                bindVipLabel(userModel.getVipLevel(), userModel.getMemberShip(), userModel.getGvpMember());
            } catch (Exception e) {
                Logger.printException(e);
            }
            nameText.setText(userModel.getUsername());
            tagHelper.setGrade(userModel.getGrade());
            genderIcon.setImageResource(NetworkUtils.getGenderIcon(userModel.getGender()));
            // Model rows always show the attention area. Which control inside it is visible is
            // decided below.
            attentionView.setVisibility(View.VISIBLE);
            if (recentTagHelper == null) {
                recentTagHelper = new AttentionViews(itemView);
            }
            // The signed-in user's own row never shows a follow control.
            if (userModel.getUid() == UserPreferences.getUserId()) {
                recentTagHelper.setAttentionIncludeVisibility(View.GONE);
            } else if (model.getFollowState() == 1 || model.getFollowState() == 3) {
                recentTagHelper.setAttentionIncludeVisibility(View.GONE);
            } else {
                recentTagHelper.setAttentionIncludeVisibility(View.VISIBLE);
                // This branch is reached only for states other than 1 and 3, so the first argument
                // here is false.
                recentTagHelper.setFollowStateAndCountry((model.getFollowState() == 1)
                        || (model.getFollowState() == 3), "");
            }
            // The position is captured at bind time and becomes arg1 of the host message in
            // sendMessageToUser.
            recentTagHelper.setAttentionClickListener(view -> onActionClick(model, position, view));
            messageLayout.setOnClickListener(view -> onModelChatClick(userModel, view));
            rootView.setOnClickListener(view -> onModelProfileClick(userModel, view));
        }

        /**
         * Sends the attention action for the user at the given position to the host,
         * unless login is required or the follow state is already 1 or 3.
         */
        public void sendMessageToUser(FriendModel model, int pos) {
            // When requireLogin returns true, nothing is sent.
            if (LoginChecker.requireLogin(host.getContext())) {
                return;
            }
            if (model.getFollowState() == 1 || model.getFollowState() == 3) {
                return;
            } else {
                // Message 10019 carries the row position in arg1 and the user's uid as a Long in
                // obj.
                host.sendMessage(host.obtainMessage(10019, pos, 0, Long.valueOf(model.getUser().getUid())));
            }
        }

    }
}
