/*
 * Runs the one-to-one chat page. followType and the friend lists decide which hint is shown.
 * updateFollowType and updateLiveState hop to the main thread before they touch views. The more
 * menu turns each choice into a message to the manager, and remark and other-feedback choices
 * first ask for a line of text. giftsById collects gifts from the gift list, the backpack, the
 * pack list and sent gifts. tagGiftMessages and onBeforeMessageReceived use that map to attach
 * each gift's animation resource to its gift messages, which the gift rows then read.
 */
package com.ixdevex.uplive.chat.chat;

import android.text.TextUtils;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aig.ludoup.R;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.chat.chat.holder.GiftHolder;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.engine.NickEditEngine;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GiftInfo;
import unnamed.GiftListData;
import unnamed.PanelGift;
import unnamed.LiveManager;
import unnamed.Navigator;
import unnamed.PackResponse;
import unnamed.SystemUserFactory;
import unnamed.UserSession;

/**
 * The one-to-one chat page: the partner's name and badges in the bar, the follow and add-friend
 * hints, the "is live" flag that enters the partner's room, the more menu (remark, feedback) and
 * the gift panel whose sent gifts become gift messages.
 */
public class SingleChatDC extends ChatBaseDC {

    private UserInfo userInfo;
    /**
     * -1 means no profile reply yet. updateHints shows the follow hint only at 0 and the
     * not-friend hint only at 0 or above, so until updateFollowType runs neither hint is shown.
     */
    private int followType = -1;
    private long liveRoomId;
    /**
     * Keyed by gift id. A later entry with the same id replaces the earlier one, whatever its
     * source.
     */
    private final Map<Long, PanelGift> giftsById = new HashMap<>();
    private final TextView titleView;
    private final View liveFlagLayout;

    public SingleChatDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(manager, inflater, container, param);
        titleView = rootView.findViewById(R.id.toolbar_title);
        liveFlagLayout = rootView.findViewById(R.id.liveFlagLayout);
        liveFlagLayout.setVisibility(View.GONE);
        liveFlagLayout.setOnClickListener(v -> enterPartnerRoom());
        followHint.setVisibility(View.GONE);
        notFriendHint.setVisibility(View.GONE);
        // The follow hint button follows without adding a friend; the not-friend hint's add button
        // passes true.
        rootView.findViewById(R.id.btnFollow).setOnClickListener(v -> follow(false));
        rootView.findViewById(R.id.notFriendAdd).setOnClickListener(v -> follow(true));
        TextView more = rootView.findViewById(R.id.tv_right);
        more.setText("...");
        more.setOnClickListener(v -> showMoreMenu());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        // The field is stored even when null, so getChatWithUid falls back to 0 for a null
        // profile.
        this.userInfo = userInfo;
        if (userInfo == null) {
            return;
        }
        titleView.setText(userInfo.getUserName());
        rootView.findViewById(R.id.ivOfficialAuth).setVisibility(userInfo.getOfficialAuth() > 0 ? View.VISIBLE : View.GONE);
        // Only messages whose sender id is the partner's uid get the profile, so their rows show
        // the current name and avatar.
        for (BaseChatModel model : messages) {
            if (model.getSid() == getChatWithUid()) {
                model.setUserInfo(userInfo);
            }
        }
        notifyDataChanged();
        updateHints();
    }

    public List<BaseChatModel> getModels() {
        return messages;
    }

    @Override
    public long getChatWithUid() {
        // A missing profile or uid gives 0 instead of unboxing a null Long.
        return userInfo != null && userInfo.getUid() != null ? userInfo.getUid() : 0L;
    }

    @Override
    public int getChatType() {
        return 0;
    }

    @Override
    public int getModelType() {
        return ImMessageSender.TYPE_USER;
    }

    /** Blocked chats send nothing. */
    @Override
    public boolean interceptSend() {
        if (ChatManager.getInstance(context).isChatBlocked(getChatWithUid())) {
            manager.showToastSys(R.string.follow_response_in_blacklist);
            return true;
        }
        return false;
    }

    public boolean isSystemUser() {
        return SystemUserFactory.isSystemUid(getChatWithUid());
    }

    public boolean isFriend() {
        return isSystemUser() || UserSession.isFriendOrVip(getChatWithUid());
    }

    /** A stranger may get pictures once one of the two wrote first or the user follows them. */
    public boolean isSendAllowed() {
        // For example, followType 1 or 3 allows sending at once. Otherwise the list must hold a
        // message from the partner whose msg-from-type is 0.
        if (followType == 1 || followType == 3) {
            return true;
        }
        for (BaseChatModel model : messages) {
            if (model.getMsgFromType() == 0 && model.getSid() == getChatWithUid()) {
                return true;
            }
        }
        return false;
    }

    /** Clears the shown messages and loads the newest page again. */
    public void reload() {
        messages.clear();
        // messageKeys is cleared along with messages so the two stay in step for the reload.
        messageKeys.clear();
        notifyDataChanged();
        manager.sendMessage(manager.obtainMessage(0, 0L));
    }

    public void onFriendUidsLoaded() {
        updateHints();
    }

    public void onFriendListChanged() {
        updateHints();
    }

    /** followType: 0 not followed, 1 followed, 3 mutual (the profile's value). */
    public void updateFollowType(int followType) {
        // The profile's reply comes on a worker thread: the hints change on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted call re-enters this method on the main thread, where the check passes.
            manager.post(() -> updateFollowType(followType));
            return;
        }
        this.followType = followType;
        updateHints();
    }

    private void updateHints() {
        // For example, a non-system partner with followType 0 who is no friend and has not written
        // gets both hints. With followType 1 the follow hint goes, and the not-friend hint goes as
        // well because isSendAllowed is true.
        boolean showFollow = !isSystemUser() && followType == 0;
        followHint.setVisibility(showFollow ? View.VISIBLE : View.GONE);
        if (!isSystemUser() && followType >= 0 && !isFriend() && !isSendAllowed()) {
            showNotFriendHint(getString(R.string.chat_item_not_friend));
        } else {
            hideNotFriendHint();
        }
    }

    public void updateLiveState(long chatroomid, int followType, LiveDetailInfoOuterClass.LiveDetailInfo liveInfo) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Same main-thread hop as updateFollowType. By the time updateFollowType runs below,
            // it is already on the main thread, so it does not post again.
            manager.post(() -> updateLiveState(chatroomid, followType, liveInfo));
            return;
        }
        liveRoomId = chatroomid;
        // A room id of 0 or less hides the flag, and enterPartnerRoom ignores taps for the same
        // range.
        liveFlagLayout.setVisibility(chatroomid > 0 ? View.VISIBLE : View.GONE);
        updateFollowType(followType);
    }

    private void enterPartnerRoom() {
        if (liveRoomId <= 0) {
            return;
        }
        LiveListModel model = new LiveListModel();
        model.setUid(getChatWithUid());
        model.setRoomId(liveRoomId);
        // The page's context and the partner's uid and room open the live room.
        Navigator.openLiveRoom(manager.getContext(), model, 1);
    }

    private void follow(boolean addFriend) {
        manager.showloading();
        new NickEditEngine(manager).follow(getChatWithUid(), addFriend);
    }

    private void showMoreMenu() {
        // Resource ids, not positions, drive the switch below, so reordering this array keeps each
        // label tied to its action.
        final Integer[] items = {R.string.chat_remark, R.string.chat_feedback_not_interested,
                R.string.chat_feedback_harass, R.string.chat_feedback_other};
        manager.showListDialog(items, (dialog, which) -> {
            switch (items[which]) {
                case R.string.chat_remark:
                    // The remark text goes to the manager as message 2, and other feedback as 0x8,
                    // through askText.
                    askText(R.string.chat_remark, 2);
                    break;
                case R.string.chat_feedback_not_interested:
                    manager.sendEmptyMessage(0x6);
                    break;
                case R.string.chat_feedback_harass:
                    manager.sendEmptyMessage(0x7);
                    break;
                default:
                    askText(R.string.chat_feedback_other, 0x8);
                    break;
            }
        });
    }

    /** Asks for a line of text and hands it to the manager as message what. */
    private void askText(int titleId, final int what) {
        final EditText input = new EditText(manager.getContext());
        new AlertDialog.Builder(manager.getContext())
                .setTitle(titleId)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The text is trimmed, so an entry of only spaces sends nothing.
                    String text = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        manager.sendMessage(manager.obtainMessage(what, text));
                    }
                })
                .show();
    }

    public GiftHolder getGiftHolder() {
        return inputHolder.getGiftHolder();
    }

    public void onGiftUrlsLoaded(GiftListData data) {
        getGiftHolder().onGiftListLoaded(data);
        if (data != null) {
            // The gift panel is told first. The map is filled only for a non-null list, but
            // messages are re-tagged in any case.
            giftsById.putAll(data.buildGiftMap());
        }
        tagGiftMessages();
    }

    /** Gifts of the backpack: their pictures serve the gift messages too. */
    public void onPackGiftUrlsLoaded(GiftListData data) {
        if (data != null) {
            giftsById.putAll(data.buildGiftMap());
        }
        tagGiftMessages();
    }

    public void onPackListLoaded(PackResponse response) {
        if (response != null && response.getGiftModels() != null) {
            // Pack gifts go in one by one by getGiftId and replace gift-list entries with the same
            // id.
            for (PanelGift gift : response.getGiftModels()) {
                giftsById.put(gift.getGiftId(), gift);
            }
        }
        tagGiftMessages();
    }

    public void onGiftDownloadComplete() {
        tagGiftMessages();
    }

    /** The gift as the message tag the chat list reads (ImMessageJumper, ChatGiftInHolder). */
    private static GiftAnimationResource toAnimationResource(PanelGift gift) {
        // A gift that already is a GiftAnimationResource is used as it is. Any other gift is
        // copied with only its id, icon and image URLs.
        if (gift instanceof GiftAnimationResource) {
            return (GiftAnimationResource) gift;
        }
        GiftAnimationResource resource = new GiftAnimationResource();
        resource.giftId = gift.giftId;
        resource.iconUrl = gift.iconUrl;
        resource.imageUrl = gift.imageUrl;
        return resource;
    }

    /** Gives each gift message its gift's picture and animation, as far as they are known. */
    private void tagGiftMessages() {
        boolean changed = false;
        for (BaseChatModel model : messages) {
            if (model.getMessage() instanceof IMMsgContent.MsgGift) {
                // The id is cast to long so the boxed key is a Long like the map's keys; a boxed
                // Integer would never equal them. Unknown ids leave the message untagged.
                PanelGift gift = giftsById.get((long) ((IMMsgContent.MsgGift) model.getMessage()).getGiftId());
                if (gift != null) {
                    model.setTag(toAnimationResource(gift));
                    changed = true;
                }
            }
        }
        // The list is redrawn only when at least one message was tagged.
        if (changed) {
            notifyDataChanged();
        }
    }

    @Override
    public void onBeforeMessageReceived(BaseChatModel chatModel) {
        if (chatModel != null && chatModel.getMessage() instanceof IMMsgContent.MsgGift) {
            // An incoming gift message is tagged the same way, from whatever giftsById holds at
            // that moment. A later load re-tags it through tagGiftMessages.
            PanelGift gift = giftsById.get((long) ((IMMsgContent.MsgGift) chatModel.getMessage()).getGiftId());
            if (gift != null) {
                chatModel.setTag(toAnimationResource(gift));
            }
        }
    }

    /** The bought gift goes to the partner as a gift message (LiveEngine reports failed buys too). */
    public void onGiftSent(GiftInfo giftInfo) {
        PanelGift gift = giftInfo != null ? giftInfo.getGiftModel() : null;
        // A missing gift or a buy that was not purchased sends no message and leaves the panel
        // open.
        if (gift == null || !giftInfo.isPurchased()) {
            return;
        }
        // The gift goes into the map before the message is sent, so its gift message can be tagged
        // from the map.
        giftsById.put(gift.getGiftId(), gift);
        ImMessageSender.sendGiftMessage(context, gift.name, getChatWithUid(), gift.getGiftId(), true);
        getGiftHolder().hide();
    }
}
