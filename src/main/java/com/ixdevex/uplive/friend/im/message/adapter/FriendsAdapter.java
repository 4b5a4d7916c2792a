/*
 * Fills a RecyclerView with one of two lists of people using a single row layout: friends as
 * UserInfo, or recent contacts as RecentItem. The tabType string chooses which list is shown. The
 * refresh and clear methods set tabType and replace the matching list before a full redraw, and
 * getItemCount and onBindViewHolder then read only the list tabType selects. Each row binds
 * avatar, badges, frame, VIP label, name, grade and gender, and wires taps to open a chat or a
 * profile. Recent rows also get a follow button whose taps go to the host LiveManager as a
 * message, and updateAttention writes the resulting follow state back into the list.
 */
package com.ixdevex.uplive.friend.im.message.adapter;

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

import com.aig.image.core.view.PPImageView;
import com.ixdevex.uplive.R;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.dc.holder.LiveAttentionCommonHolder;
import com.ixdevex.uplive.model.user.BaseUserModel;
import com.ixdevex.uplive.widget.VipGradeTagView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DoubleClickUtils;
import unnamed.FrameHolder;
import unnamed.GradeView;
import unnamed.ImageUrlUtils;
import unnamed.LinkOpener;
import unnamed.Logger;
import unnamed.NetworkUtils2;
import unnamed.OfficialHolder;
import unnamed.LiveManager;
import unnamed.RecentItem;
import unnamed.UserInfoUtils;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {

    /**
     * Friends shown when tabType is game_friends; refreshUsers refills this same list object
     * rather than keeping the caller's list.
     */
    public List<UserInfo> users = new ArrayList<>();
    /**
     * Rows for any other tab value; updateAttention edits these items in place.
     */
    public List<RecentItem> recentModels = new ArrayList<>();
    /**
     * Chooses which list is read; any value other than game_friends selects the recent list.
     */
    public String tabType = "game_friends";
    public LiveManager host;
    public LayoutInflater inflater;

    public FriendsAdapter(LiveManager host) {
        this.host = host;
        // The inflater comes from the host's context, so the host must already have a context when
        // the adapter is built.
        inflater = (LayoutInflater) host.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    @NonNull
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both tabs; attach is false because RecyclerView adds the view to
        // parent itself.
        return new FriendViewHolder(inflater.inflate(R.layout.item_game_friends, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
        // The position indexes whichever list tabType picks, so tabType must match the list last
        // filled; the refresh methods keep them in step by setting both together.
        if (tabType.equals("game_friends")) {
            // Passes the list size so the row can tell whether it is the last one.
            FriendViewHolder.bindItem(holder, this.users.get(position), position, users.size());
        } else {
            FriendViewHolder.bindRecent(holder, this.recentModels.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        if (tabType.equals("game_friends")) {
            // Returns 0 for a null or empty list, so an empty friends list gives 0 rows.
            return users != null && users.size() > 0 ? users.size() : 0;
        } else {
            return recentModels != null && recentModels.size() > 0 ? recentModels.size() : 0;
        }
    }

    /**
     * An inner class, so it can reach the adapter's host and tabType through FriendsAdapter.this.
     */
    public class FriendViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public PPImageView avatarView;
        public TextView nameView;
        public GradeView gradeView;
        public LinearLayout messageLayout;
        public ImageView genderView;
        public View attentionView;
        public LiveAttentionCommonHolder attentionHolder;
        public VipGradeTagView vipTagView;
        public View fillView;
        public OfficialHolder officialHolder;
        public FrameHolder frameHolder;

        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.item_friend_name);
            gradeView = new GradeView(itemView);
            messageLayout = itemView.findViewById(R.id.item_friend_message_layout);
            attentionView = itemView.findViewById(R.id.attentionInclude);
            genderView = itemView.findViewById(R.id.ivGender);
            fillView = itemView.findViewById(R.id.game_friends_fill);
            vipTagView = itemView.findViewById(R.id.vgtv_profile_vip);
            // Builds the follow-button holder only when the tab is recent at creation time.
            // bindUserModel creates it on first use for holders made while another tab was
            // shown.
            if (getTabType(FriendsAdapter.this).equals("recent")) {
                attentionHolder = new LiveAttentionCommonHolder(itemView);
            }
            avatarView = itemView.findViewById(R.id.ivPhoto);
            officialHolder = new OfficialHolder(itemView);
            frameHolder = new FrameHolder(itemView);
        }

        public final void bindUserInfo(UserInfo user, int position, int size) {
            try {
                // Storing the avatar URL as the view tag lets a rebound row skip reloading the
                // same image. A null avatar makes equals throw; the catch logs it, and the name,
                // grade and gender below are still set.
                if (avatarView.getTag() == null || !user.getAvatar().equals(avatarView.getTag())) {
                    // Requests the image through the _80_80 sized URL built by ImageUrlUtils.
                    avatarView.setImageURI(Uri.parse(ImageUrlUtils.getSizedUrl(user.getAvatar(), "_80_80")));
                    avatarView.setTag(user.getAvatar());
                }
                officialHolder.showOfficial(user.getOfficialAuth(), R.dimen.official_width, R.dimen.official_width);
                frameHolder.setFrame(user.getVipLevel(), user.getMemberShip(), user.getAvatarFrame(), user.getGvpMember());
                showVipLabel(user.getVipLevel(), user.getMemberShip(), user.getGvpMember());
            } catch (Exception e) {
                Logger.exception(e);
            }
            nameView.setText(user.getUserName());
            gradeView.setGrade(user.getGrade());
            genderView.setImageResource(NetworkUtils2.getGenderIcon(user.getGender()));
            attentionView.setVisibility(View.GONE);
            // Only the last row shows the filler: with size 5, position 4 gets VISIBLE and
            // positions 0 to 3 get GONE. Both branches are needed because rows are recycled.
            if (position == size - 1)
                fillView.setVisibility(View.VISIBLE);
            else
                fillView.setVisibility(View.GONE);

            // 其他绑定
            messageLayout.setOnClickListener(v -> openChat(user, v));
            rootView.setOnClickListener(v -> {
                openProfile(user, v);
            });
            showVipLabel(user.getVipLevel(), user.getMemberShip(), user.getGvpMember());
        }

        /**
         * vipNum is annotated to lie between -1 and 10. Exceptions from the tag view are logged
         * instead of failing the bind.
         */
        public final void showVipLabel(@IntRange(from = -1, to = 10) int vipNum, int isMember, int gvpMember) {
            try {
                vipTagView.showLabel(vipNum, isMember, gvpMember);
            } catch (Exception e) {
                Logger.exception(e);
            }
        }

        /**
         * Binds a recent row. When the item has no user, the name, follow area and taps are
         * cleared.
         */
        public final void bindUserModel(RecentItem item, int position) {
            BaseUserModel user = item.getUser();
            if (user != null) {
                try {
                    if (avatarView.getTag() == null || !user.getAvatar().equals(avatarView.getTag())) {
                        avatarView.setImageURI(Uri.parse(ImageUrlUtils.getSizedUrl(user.getAvatar(), "_80_80")));
                        avatarView.setTag(user.getAvatar());
                    }
                    officialHolder.showOfficial(user.getOfficialAuth(), R.dimen.official_width, R.dimen.official_width);
                    frameHolder.setFrame(user.getVipLevel(), user.getMemberShip(), user.getAvatarFrame(), user.getGvpMember());
                    showVipLabel(user.getVipLevel(), user.getMemberShip(), user.getGvpMember());
                } catch (Exception e) {
                    Logger.exception(e);
                }
                nameView.setText(user.getUsername());
                gradeView.setGrade(user.getGrade());
                genderView.setImageResource(NetworkUtils2.getGenderIcon(user.getGender()));
                if (attentionHolder == null) {
                    attentionHolder = new LiveAttentionCommonHolder(itemView);
                }
                attentionView.setVisibility(View.VISIBLE);
                // Hides the follow button on the viewer's own row.
                if (user.getUid() == UserInfoUtils.getMyUid()) {
                    attentionHolder.setVisibility(View.GONE);
                } else {
                    // 关注状态为 1 或 3 时隐藏关注按钮
                    if (item.getAttention() != 1 && item.getAttention() != 3) {
                        // Any other state, such as 0, shows the button and passes that state to
                        // setHasAttention with an empty second argument.
                        attentionHolder.setVisibility(View.VISIBLE);
                        attentionHolder.setHasAttention(item.getAttention(), "");
                    } else {
                        attentionHolder.setVisibility(View.GONE);
                    }
                }
                // The listener captures this bind's position, which requestAttention forwards to
                // the host so a later updateAttention call can find the row.
                attentionHolder.setOnClickListener(v -> onAttentionClick(item, position, v));
                // 其他绑定
                messageLayout.setOnClickListener(v -> openChatFromModel(user, v));
                rootView.setOnClickListener(v -> openProfileFromModel(user, v));
            } else {
                nameView.setText("");
                attentionView.setVisibility(View.GONE);
                messageLayout.setOnClickListener(null);
                rootView.setOnClickListener(null);
            }
        }

        /**
         * A uid of 0 means there is no usable user, so no chat opens.
         */
        private void openChat(UserInfo info, View view) {
            if (info.getUid() == 0) return;
            LinkOpener.startActivity(getHost(FriendsAdapter.this).getContext(), ChatActivity.class, "KEY_USER_INFO", info);
        }

        private void openProfile(UserInfo user, View view) {
            LinkOpener.openUserProfile(getHost(FriendsAdapter.this).getContext(), user.getUid(), 0, 0);
        }

        private void openProfileFromModel(BaseUserModel user, View view) {
            LinkOpener.openUserProfile(getHost(FriendsAdapter.this).getContext(), user.getUid(), 0, 0);
        }

        /**
         * The chat screen takes a UserInfo, so one is built from only uid, avatar and name; its
         * other fields keep their defaults.
         */
        private void openChatFromModel(BaseUserModel userInfo, View view) {
            if (userInfo.getUid() == 0) return;
            UserInfo user = new UserInfo();
            user.setUid(userInfo.getUid());
            user.setAvatar(userInfo.getAvatar());
            user.setUserName(userInfo.getUsername());
            LinkOpener.startActivity(getHost(FriendsAdapter.this).getContext(), ChatActivity.class, "KEY_USER_INFO", user);
        }

        private void onAttentionClick(RecentItem userInfo, int position, View view) {
            requestAttention(userInfo, position);
        }

        /**
         * Ignores taps that DoubleClickUtils flags as repeated. It only asks to follow when the
         * state is not 1 or 3, which matches when the button is shown. The host gets message 10019
         * with the row position in arg1 and the target uid boxed as a Long in obj.
         */
        public void requestAttention(RecentItem userInfo, int position) {
            if (DoubleClickUtils.isDoubleClick(getHost(FriendsAdapter.this).getContext())) {
                return;
            }
            if (userInfo.getAttention() != 1 && userInfo.getAttention() != 3) {
                getHost(FriendsAdapter.this).sendMessage(getHost(FriendsAdapter.this).obtainMessage(10019, position, 0, Long.valueOf(userInfo.getUser().getUid())));
            }
        }

        /**
         * Static entry points that onBindViewHolder uses to reach the instance bind methods.
         */
        public static void bindItem(FriendViewHolder holder, UserInfo user, int position, int size) {
            holder.bindUserInfo(user, position, size);
        }

        public static void bindRecent(FriendViewHolder holder, RecentItem item, int position) {
            holder.bindUserModel(item, position);
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; a null list throws on addAll.
     */
    public void refreshUsers(List<UserInfo> users, String tab) {
        tabType = tab;
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void refreshRecent(List<RecentItem> users, String tab) {
        tabType = tab;
        this.recentModels.clear();
        this.recentModels.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Empties the recent list and switches the tab, leaving users untouched.
     */
    public void clearRecent(String tab) {
        tabType = tab;
        this.recentModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Ignores positions at or past the end. Following moves state 0 to 1 and any other state to 3.
     * Unfollowing only moves 1 back to 0 and leaves other states unchanged, so 3 stays 3.
     */
    public void updateAttention(int position, boolean isAttention) {
        if (recentModels.size() <= position) {
            return;
        }

        RecentItem user = recentModels.get(position);
        int oldState = user.getAttention();
        if (isAttention) {
            if (oldState == 0) {
                user.setAttention(1);
            } else {
                user.setAttention(3);
            }
        } else {
            if (oldState == 1) {
                user.setAttention(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Static accessors the inner holder uses to read tabType and host.
     */
    public static String getTabType(FriendsAdapter adapter) {
        return adapter.tabType;
    }

    public static LiveManager getHost(FriendsAdapter adapter) {
        return adapter.host;
    }
}
