package com.ixdevex.uplive.live.dc.holder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.chat.model.AuthorRank;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.json.OfficialAuthorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AttentionResult;
import unnamed.ChatMessage;
import unnamed.LiveManager;
import unnamed.RoomUserListModel;

/**
 * The room's top bar: the anchor's follow state, income and host bill, fans group, rank and
 * official badge, the online users and their total, the top contributors strip (and the
 * contribution panel), the last chat state of each user, and the room's title and share link.
 * The room (LiveRoomBase) feeds it from chat-room messages and replies; setVisible and
 * setPanelVisible show or hide the bar. The bar (llAvatarContanier in the room's view) shows the
 * anchor's avatar (a tap opens the card) and name, the online count, the income and a follow
 * button while the viewer does not follow the anchor.
 */
public class LiveTopHolder extends BaseLiveHolder implements LiveFrameLayout.OnLongPressListener {
    private final LiveRoomBase room;
    private final ContributionHolder contributionHolder = new ContributionHolder();
    private final CarEntryHolder carEntryHolder = new CarEntryHolder();
    /** The co-hosts' avatars on the bar (LiveMultiHolder hands it the seats when they change). */
    public final MultiAvatarHolder multiAvatarHolder = new MultiAvatarHolder();
    private int weekStarUpdates;
    private final List<Constant.UserInfo> onlineUsers = new ArrayList<>();
    private final List<Constant.UserInfo> topUsers = new ArrayList<>();
    private final Map<Long, String> msgStates = new HashMap<>();
    private int onlineTotal;
    private long totalCount;
    private boolean followed;
    private long income;
    private long hostBill;
    private Integer fansNumber;
    private String fansGroupName;
    private AuthorRank rank;
    private OfficialAuthorInfo officialInfo;
    private String liveExt;
    private ChatMessage lastBroadcast;
    private boolean visible = true;
    /** Whether a co-host (another user than the anchor) is on the conference now. */
    private boolean userOnline;
    private boolean panelVisible = true;
    private int guardRefreshes;
    private String language;
    private final List<Object> vipQueue = new ArrayList<>();
    private View bar;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView onlineView;
    private TextView incomeView;
    private View followButton;

    public LiveTopHolder(LiveManager manager, LiveRoomBase room) {
        super(manager);
        this.room = room;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        bar = rootView.findViewById(com.aig.ludoup.R.id.llAvatarContanier);
        if (bar != null) {
            avatarView = bar.findViewById(com.aig.ludoup.R.id.anchorAvatarSd);
            nameView = bar.findViewById(com.aig.ludoup.R.id.anchorNameTv);
            onlineView = bar.findViewById(com.aig.ludoup.R.id.onLineNumTv);
            incomeView = bar.findViewById(com.aig.ludoup.R.id.tvTopIncome);
            followButton = bar.findViewById(com.aig.ludoup.R.id.anchorAttentionBtn);
            avatarView.setOnClickListener(v -> showProfilePop(getAuthorUid()));
            followButton.setOnClickListener(v -> followAuthor(0));
            refreshView();
        }
    }

    /** The bar shows what the room handed over so far. */
    @Override
    public void refreshView() {
        super.refreshView();
        if (nameView != null) {
            String avatar = getAuthorAvatar();
            if (avatar == null && getUserInfo() != null) {
                avatar = getUserInfo().getAvatar();
            }
            String name = getAuthorUserName();
            if (liveListModel != null) {
                avatar = avatar != null ? avatar : liveListModel.getAvatar();
                name = name != null && !name.isEmpty() ? name : liveListModel.getUsername();
            }
            avatarView.setImageURI(avatar);
            nameView.setText(name);
            onlineView.setText(String.valueOf(onlineTotal));
            incomeView.setText(String.valueOf(income));
            followButton.setVisibility(followed || isSelfLive ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setRoomInfo(com.ixdevex.uplive.live.model.RoomInfoModel roomInfo) {
        super.setRoomInfo(roomInfo);
        refreshView();
    }

    /** A watched room: the anchor from the room list shows until the room's info arrives. */
    @Override
    public void setLiveListModel(com.ixdevex.uplive.model.db.LiveListModel liveListModel) {
        super.setLiveListModel(liveListModel);
        refreshView();
    }

    @Override
    public void setAnchorInfo(unnamed.ChatController anchorInfo) {
        super.setAnchorInfo(anchorInfo);
        refreshView();
    }

    public void updateRank(AuthorRank rank) {
        this.rank = rank;
    }

    public void updateAuthorRank(AuthorRank rank) {
        updateRank(rank);
    }

    /** The live translation language shown in the bar. */
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    /** The VIP entry queue (users waiting to be announced). */
    public void updateVipQueue(List<?> queue) {
        vipQueue.clear();
        if (queue != null) {
            vipQueue.addAll(queue);
        }
    }

    public List<Object> getVipQueue() {
        return vipQueue;
    }

    public AuthorRank getRank() {
        return rank;
    }

    public void showOfficialInfo(OfficialAuthorInfo info) {
        this.officialInfo = info;
    }

    public OfficialAuthorInfo getOfficialInfo() {
        return officialInfo;
    }

    /** A realtime user-enter broadcast: the user joins the online list if not there yet. */
    public void onUserBroadcast(ChatMessage userMessage) {
        lastBroadcast = userMessage;
        Constant.UserInfo user = userMessage == null ? null : userMessage.getUserInfo();
        if (user != null && indexOf(onlineUsers, user.getUId()) < 0) {
            onlineUsers.add(user);
        }
    }

    /** Either value may be null: only the given one changes. */
    public void updateFansGroup(Integer fansNumber, String groupName) {
        if (fansNumber != null) {
            this.fansNumber = fansNumber;
        }
        if (groupName != null) {
            this.fansGroupName = groupName;
        }
    }

    public Integer getFansNumber() {
        return fansNumber;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public void setOnlineUsers(List<Constant.UserInfo> users) {
        onlineUsers.clear();
        if (users != null) {
            onlineUsers.addAll(users);
        }
    }

    public List<Constant.UserInfo> getOnlineUsers() {
        return onlineUsers;
    }

    public void setOnlineTotal(int total) {
        this.onlineTotal = total;
        refreshView();
    }

    public int getOnlineTotal() {
        return onlineTotal;
    }

    public void updateLiveExt(String extJson) {
        this.liveExt = extJson;
    }

    public String getLiveExt() {
        return liveExt;
    }

    public void setMsgState(long userId, String state) {
        msgStates.put(userId, state);
    }

    public String getMsgState(long userId) {
        return msgStates.get(userId);
    }

    /** The live id of the room shown in the bar (0 before the room info arrives). */
    public long getTopValue() {
        if (roomInfo == null) {
            return 0L;
        }
        try {
            return Long.parseLong(roomInfo.getLiveIdStr());
        } catch (NumberFormatException e) {
            return roomInfo.getRoomId();
        }
    }

    public void onFollowResult(AttentionResult result) {
        if (result != null && result.getUid() == getAuthorUid()) {
            followed = true;
            refreshView();
        }
    }

    public void onAttentionRemoved(AttentionResult result) {
        if (result != null && result.getUid() == getAuthorUid()) {
            followed = false;
            refreshView();
        }
    }

    public void setFollowState(boolean followed, long uid) {
        if (uid == getAuthorUid()) {
            this.followed = followed;
            refreshView();
        }
    }

    /** The owner of the room shown in the bar: its anchor. */
    public long getOwnerUid() {
        return getAuthorUid();
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (bar != null) {
            bar.setVisibility(visible && panelVisible ? View.VISIBLE : View.GONE);
        }
    }

    /** The room's views were hidden (clear screen while recording): the bar hides too. */
    public void onViewsHidden() {
        setVisible(false);
    }

    public void setPanelVisible(boolean show) {
        this.panelVisible = show;
        setVisible(visible);
    }

    public boolean isPanelShown() {
        return visible && panelVisible;
    }

    /** A long press on the room (LiveFrameLayout) shows or hides the top panel. */
    @Override
    public void onLongPress(MotionEvent e) {
        setPanelVisible(!panelVisible);
    }

    /** LiveShowDc marks whether a co-host is in the conference (a user joined or the last one left). */
    public void setUserOnline(boolean online) {
        this.userOnline = online;
    }

    public boolean isUserOnline() {
        return userOnline;
    }

    /** The host's live-time text (live_include_host_speed) in the room's view, null before it exists. */
    public TextView getLiveTimeText() {
        View view = room != null ? room.rootView : null;
        return view != null ? (TextView) view.findViewById(com.aig.ludoup.R.id.tvLiveTime) : null;
    }

    /** The anchor's bill after a guardian purchase; source names the caller for the log. */
    public void updateHostBill(long hostBill, String source) {
        this.hostBill = hostBill;
    }

    public long getHostBill() {
        return hostBill;
    }

    /** The anchor's income after a gift; source names the caller for the log. */
    public void updateIncome(long income, String source) {
        this.income = income;
        refreshView();
    }

    public long getIncome() {
        return income;
    }

    public void setTopUsers(List<Constant.UserInfo> users) {
        topUsers.clear();
        if (users != null) {
            topUsers.addAll(users);
        }
    }

    /** Users who left the room drop out of the top strip. */
    public void refreshTopUsers() {
        if (onlineUsers.isEmpty()) {
            return;
        }
        List<Constant.UserInfo> shown = new ArrayList<>();
        for (Constant.UserInfo user : topUsers) {
            if (indexOf(onlineUsers, user.getUId()) >= 0) {
                shown.add(user);
            }
        }
        topUsers.clear();
        topUsers.addAll(shown);
    }

    public List<Constant.UserInfo> getTopUsers() {
        return topUsers;
    }

    public void setTotalCount(long total) {
        this.totalCount = total;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public ContributionHolder getContributionHolder() {
        return contributionHolder;
    }

    public String getRoomTitle() {
        return roomInfo == null ? "" : roomInfo.getRoomTitle();
    }

    public String getRoomUrl() {
        return roomInfo == null ? "" : roomInfo.getLiveCoverUrl();
    }

    /** The guardian seats changed: the bar counts the change so it redraws them. */
    public void refreshGuardInfo() {
        guardRefreshes++;
    }

    public int getGuardRefreshes() {
        return guardRefreshes;
    }

    /** The car (mount) entry of the bar: shown once the user is found riding one (manager msg 2065). */
    public CarEntryHolder getCarEntryHolder() {
        return carEntryHolder;
    }

    /** The room's week-star ranking arrived (manager msg 2067): the bar counts it so it redraws the badge. */
    public void updateWeekStar() {
        weekStarUpdates++;
    }

    public int getWeekStarUpdates() {
        return weekStarUpdates;
    }

    public LiveRoomBase getRoom() {
        return room;
    }

    private static int indexOf(List<Constant.UserInfo> users, long uid) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUId() == uid) {
                return i;
            }
        }
        return -1;
    }

    /** The contribution panel: the room's contribution list (list type 1) as last received. */
    public static class ContributionHolder {
        private RoomUserListModel response;

        public void onContributionResponse(RoomUserListModel response) {
            this.response = response;
        }

        public RoomUserListModel getResponse() {
            return response;
        }
    }

    /** The bar's car entry: hidden until showCarEntry. */
    public static class CarEntryHolder {
        private boolean shown;

        public void showCarEntry() {
            shown = true;
        }

        public boolean isShown() {
            return shown;
        }
    }

    /** The bar's co-host avatars: the seats' models as last handed over. */
    public static class MultiAvatarHolder {
        private final List<LiveMultiModel> models = new ArrayList<>();

        public void updateMultiModels(List<LiveMultiModel> multiModels) {
            models.clear();
            if (multiModels != null) {
                models.addAll(multiModels);
            }
        }

        public List<LiveMultiModel> getModels() {
            return models;
        }
    }
}
