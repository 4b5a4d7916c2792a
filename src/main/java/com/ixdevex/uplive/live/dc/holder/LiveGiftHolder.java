package com.ixdevex.uplive.live.dc.holder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.aig.ludoup.R;

import com.ixdevex.uplive.live.base.LiveContext;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.widget.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.GiftDownloadEvent;
import unnamed.GiftInfo;
import unnamed.GiftItemClickListener;
import unnamed.GiftListData;
import unnamed.PanelGift;
import unnamed.GoldGiftModel;
import unnamed.LiveGiftTopHolder;
import unnamed.LiveManager;
import unnamed.MallGiftListModel;
import unnamed.PackResponse;
import unnamed.RoomFunctions;
import unnamed.ToggleListener;
import unnamed.UserInfoUtils;

/**
 * Gift part of the bottom bar: opens and closes the gift panel (a popup with the room's gift and
 * backpack pages, telling the bottom bar through the toggle listener), feeds it the gift list, the
 * backpack, the balance and the sends that went through, and keeps the gifts received and the gift
 * icon's download progress.
 */
public class LiveGiftHolder extends BaseLiveHolder {
    private LiveContext liveContext;
    private LiveRoomBase room;
    private ToggleListener toggleListener;
    private GiftPanelHolder giftPanel;
    private CircleProgressView progressView;
    private GiftListData roomGifts;
    private MallGiftListModel userGifts;
    private RoomFunctions roomFunctions;
    private LiveMultiModel multiTarget;
    private long balance;
    private boolean panelShowing;
    private int firstTab;
    private int secondTab;
    private final List<PanelGift> receivedGifts = new ArrayList<>();
    private final List<GiftInfo> giftInfos = new ArrayList<>();
    /** Gifts this user sent in the room (newest last), and the limited gold gifts bought. */
    private final List<GiftInfo> sentGifts = new ArrayList<>();
    private final List<GoldGiftModel> goldGifts = new ArrayList<>();
    private long gtoBalance;
    private boolean registered;
    private boolean liveStarted;
    private PackResponse packs;
    /** The count choices of the room's gift list, kept for the panel until it is made. */
    private List<LiveNumberModel> numbers;
    private LiveGiftPublicHolder panelHolder;
    private PopupWindow panelWindow;
    /** The user a profile card asked to send to (showGiftTo); 0 sends to the host or the seats. */
    private long receiver;

    public LiveGiftHolder(LiveManager manager, LiveContext liveContext) {
        super(manager);
        this.liveContext = liveContext;
    }

    public LiveGiftHolder(LiveManager manager, LiveRoomBase room) {
        super(manager);
        this.room = room;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setOnPanelToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    public void setGiftPanel(GiftPanelHolder giftPanel) {
        this.giftPanel = giftPanel;
    }

    public void bindProgressView(CircleProgressView view) {
        this.progressView = view;
    }

    public void setNumberModels(List<LiveNumberModel> numbers) {
        this.numbers = numbers;
        if (panelHolder != null) {
            panelHolder.setNumberModels(numbers);
        }
    }

    /** Gift list of the room. */
    public void forwardRoomMessage(GiftListData data) {
        roomGifts = data;
        if (panelHolder != null && data != null) {
            panelHolder.setGiftList(data);
        }
    }

    /** The backpack's valid items (manager message 2035): the panel's backpack page. */
    public void onPackResponse(PackResponse response) {
        packs = response;
        if (panelHolder != null) {
            panelHolder.onPackListResponse(response);
        }
    }

    /**
     * The panel itself, made on first show: the room's gift and backpack pages (the normal-room
     * LiveGiftPublicHolder) with a send button, in a popup at the bottom of the room.
     */
    private LiveGiftPublicHolder panel() {
        if (panelHolder == null && rootView != null) {
            View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.live_gift_panel, null);
            LiveGiftPublicHolder holder = new LiveGiftPublicHolder(getManager(), LiveGiftPublicHolder.TYPE_NORMAL);
            holder.setOnGiftItemClickListener(new GiftItemClickListener() {
                /** A red pack (the panel's red-pack entry, a delayed red pack) goes only where the room allows it. */
                @Override
                public boolean canSendRedPack(PanelGift model) {
                    LiveRoomBase live = room != null ? room : liveSession != null ? liveSession.getLiveController() : null;
                    return live == null || live.canSendRedPack();
                }
            });
            holder.initViews(view);
            holder.setUserData(UserInfoUtils.getUserData(), "LiveGiftHolder");
            holder.setDiamondBalance(balance);
            if (roomGifts != null) {
                holder.setGiftList(roomGifts);
            }
            if (packs != null) {
                holder.onPackListResponse(packs);
            }
            holder.setNumberModels(numbers);
            view.findViewById(R.id.btnSend).setOnClickListener(v -> {
                if (holder.isPackTab()) {
                    holder.sendPackGift();
                } else {
                    holder.sendGift();
                }
            });
            panelWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            panelWindow.setOnDismissListener(this::hidePanel);
            panelHolder = holder;
        }
        return panelHolder;
    }

    /** Gift list of the mall for this user. */
    public void forwardUserEvent(MallGiftListModel data) {
        userGifts = data;
    }

    public RoomFunctions getRoomFunctions() {
        return roomFunctions;
    }

    public void setRoomFunctions(RoomFunctions roomFunctions) {
        this.roomFunctions = roomFunctions;
    }

    /** A gift resource finished (or failed): the icon's progress ring is cleared. */
    public void onGiftDownloadEvent(GiftDownloadEvent event) {
        if (event != null && progressView != null && !event.isPreload()) {
            progressView.setProgressNoAni(0f);
            progressView.setVisibility(View.GONE);
        }
    }

    /** The gift guide was tapped: the panel opens on its first tab. */
    public void onGuideGiftClicked() {
        showGift(0, 0);
    }

    public void onReceiveGift(ChatMessage message, PanelGift gift) {
        if (gift != null) {
            receivedGifts.add(gift);
        }
    }

    public void refresh() {
        if (panelHolder != null) {
            panelHolder.refreshPages();
        }
        if (panelShowing) {
            showGift(firstTab, secondTab);
        }
    }

    public void release() {
        hidePanel();
        receivedGifts.clear();
        giftInfos.clear();
        progressView = null;
    }

    public void showGiftPanel() {
        showGift(firstTab, secondTab);
    }

    /** The panel, null until it was first shown. */
    public LiveGiftPublicHolder getPanelHolder() {
        return panelHolder;
    }

    /** Opens the panel to send to one user (not the host) with the gifts that may go to others. */
    public void showGiftTo(long uid) {
        receiver = uid;
        showGift(firstTab, secondTab);
        if (panelHolder != null && receiver > 0) {
            panelHolder.setRidOverride(receiver);
            panelHolder.setSendToOther(roomInfo == null || receiver != roomInfo.getUid(), true);
        }
    }

    /** Opens the panel to send to one seat of a multi-seat room. */
    public void showMulti(LiveMultiModel model) {
        multiTarget = model;
        showGift(firstTab, secondTab);
    }

    public void updateBalance(long balance) {
        this.balance = balance;
        if (panelHolder != null) {
            panelHolder.setDiamondBalance(balance);
        }
    }

    public long getBalance() {
        return balance;
    }

    public void updateGiftInfo(GiftInfo info) {
        if (info != null) {
            giftInfos.add(info);
        }
    }

    /** Opens the panel; a panel not yet showing opens on the given tab (the page of its labels). */
    public void showGift(int first, int second) {
        firstTab = first;
        secondTab = second;
        if (giftPanel != null && giftPanel.rootView != null) {
            giftPanel.rootView.setVisibility(View.VISIBLE);
        }
        if (panel() != null && roomInfo != null) {
            // Gifts go to the user asked for, else to the chosen seat's user, else to the room's host.
            panelHolder.setRoomId(roomInfo.getRoomId());
            panelHolder.setRoomInfoModel(roomInfo);
            panelHolder.setRidOverride(receiver > 0 ? receiver : multiTarget != null ? multiTarget.getUid() : roomInfo.getUid());
            // In a multi-seat room the panel sends to the seats chosen (the one asked for, else
            // those selected on the seats); several at once go as one batch.
            List<LiveMultiModel> seats = isMultiLive() ? getMultiModels() : null;
            panelHolder.setMultiLiveSend(seats != null);
            if (seats != null) {
                for (LiveMultiModel seat : seats) {
                    if (multiTarget != null) {
                        seat.setSelected(seat.getUid() == multiTarget.getUid());
                    }
                }
                panelHolder.setLiveTopHolder(new LiveGiftTopHolder(seats, roomInfo.getUid(), false));
            }
        }
        if (panel() != null && !panelWindow.isShowing()) {
            panelHolder.setCurrentPage(first, false);
            panelWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
        panelShowing = true;
        if (toggleListener != null) {
            toggleListener.onToggle(true);
        }
    }

    public void hidePanel() {
        if (!panelShowing) {
            return;
        }
        panelShowing = false;
        multiTarget = null;
        if (receiver > 0 && panelHolder != null) {
            panelHolder.setSendToOther(false, false);
            panelHolder.onDismiss();
        }
        receiver = 0;
        if (giftPanel != null && giftPanel.rootView != null) {
            giftPanel.rootView.setVisibility(View.GONE);
        }
        if (panelWindow != null && panelWindow.isShowing()) {
            panelWindow.dismiss();
        }
        if (toggleListener != null) {
            toggleListener.onToggle(false);
        }
    }

    public boolean isPanelShowing() {
        return panelShowing;
    }

    /** The chat room registered this user: gifts can be sent from now on. */
    public void onRegisterSuccess() {
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setLiveStarted(boolean liveStarted) {
        this.liveStarted = liveStarted;
    }

    /** The room's gift list arrived: an open panel shows it. */
    public void onGiftListLoaded() {
        refresh();
    }

    /** The gift chest is closed with the panel (the chest itself is the bottom bar's treasure holder). */
    public void hideTreasureView() {
        hidePanel();
    }

    /** A gift this user sent went through. */
    public void addSentGift(GiftInfo info) {
        if (info != null) {
            sentGifts.add(info);
            if (panelHolder != null) {
                panelHolder.onGiftBuyResponse(info);
            }
        }
    }

    public List<GiftInfo> getSentGifts() {
        return sentGifts;
    }

    /** The diamonds left after a purchase: the panel's balance. */
    public void updateDiamond(long diamond) {
        updateBalance(diamond);
    }

    public void updateGtoBalance(long gtoBalance) {
        this.gtoBalance = gtoBalance;
        if (panelHolder != null) {
            panelHolder.setBalanceText(String.valueOf(gtoBalance));
        }
    }

    public long getGtoBalance() {
        return gtoBalance;
    }

    /** The backpack is asked again from the server (manager message 2034, reply 2035). */
    public void loadPackGifts() {
        getManager().sendEmptyMessage(2034);
    }

    /** The backpack's items the panel holds are no longer valid. */
    public void clearPackGifts() {
        giftInfos.clear();
    }

    /** A backpack gift ran out before it was sent: the backpack is loaded again without it. */
    public void onPackGiftExpired(GiftInfo info) {
        if (info != null) {
            giftInfos.remove(info);
        }
        loadPackGifts();
    }

    /** A limited gold gift was bought: its countdown and amount left show in an open panel. */
    public void onGoldGiftBought(GoldGiftModel gift, int sendCount) {
        if (gift != null && !goldGifts.contains(gift)) {
            goldGifts.add(gift);
        }
        refresh();
    }

    /** The gold gifts' amounts left changed. */
    public void refreshGoldGifts() {
        refresh();
    }
}
