package com.ixdevex.uplive.live.dc.holder;

import androidx.collection.LongSparseArray;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.model.db.LiveNumberModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftDownloadEvent;
import unnamed.GiftGoldResponse;
import unnamed.GiftInfo;
import unnamed.GiftLabel;
import unnamed.GiftListData;
import unnamed.PanelGift;
import unnamed.GuardianBuyResponse;
import unnamed.LiveManager;
import unnamed.PackResponse;
import unnamed.PackUseResponse;
import unnamed.UserPreferences;

/**
 * The bottom bar's gift panel (LiveBottomHolder.giftButton / getLiveView): it keeps what the panel
 * shows -- the room's gift list, the balances (coins, diamonds, GTO), the selected send count, the
 * multi-seat users a gift can go to, the red packet figures -- and opens/closes the panel through
 * the bar's gift holder, handing the panel its gift list, amounts, gold gifts, guardian level and
 * balances (bindPanel) once it exists.
 */
public class LiveView extends BaseLiveHolder {
    private final LiveBottomHolder bottomHolder;
    private final List<PanelGift> giftList = new ArrayList<>();
    private LongSparseArray<PanelGift> giftMap = new LongSparseArray<>();
    private final LongSparseArray<Constant.UserInfo> seatUsers = new LongSparseArray<>();
    private GiftListData shownGifts;
    private GiftInfo giftInfo;
    private GiftGoldResponse giftGold;
    private List<LiveNumberModel> liveNumbers;
    private long balance;
    private long diamond;
    private long gtoBalance;
    private long redpackCount;
    private Object redpackSender;
    private int giftCount = 1;
    private int sentCount;
    private int displayState;
    private boolean showing;
    private List<GiftLabel> giftTabs = new ArrayList<>();
    private List<Constant.UserInfo> roomUsers = new ArrayList<>();
    private int guardLevel;

    public LiveView(LiveManager manager, LiveBottomHolder bottomHolder) {
        super(manager);
        this.bottomHolder = bottomHolder;
    }

    public LiveBottomHolder getLiveBottomHolder() {
        return bottomHolder;
    }

    private LiveGiftHolder giftHolder() {
        return bottomHolder != null ? bottomHolder.giftHolder : null;
    }

    /** Opens the panel on the gifts given. */
    public void showGift(GiftListData gifts) {
        shownGifts = gifts;
        showing = true;
        LiveGiftHolder holder = giftHolder();
        if (holder != null) {
            holder.showGiftPanel();
            bindPanel();
        }
    }

    /** What the panel shows, handed to it (nothing before the panel was first shown). */
    private void bindPanel() {
        LiveGiftPublicHolder panel = giftHolder() != null ? giftHolder().getPanelHolder() : null;
        if (panel != null) {
            if (!giftList.isEmpty()) {
                panel.setGiftList(giftList);
            }
            panel.setGiftMap(giftMap);
            panel.setNumberModels(liveNumbers);
            panel.setGiftGoldResponse(giftGold);
            panel.setGuardLevel(guardLevel);
            panel.setDiamondBalance(diamond);
            if (gtoBalance > 0) {
                panel.setBalanceText(String.valueOf(gtoBalance));
            }
        }
    }

    public void updateGift(GiftListData gifts) {
        shownGifts = gifts;
        LiveGiftHolder holder = giftHolder();
        if (holder != null) {
            holder.forwardRoomMessage(gifts);
        }
    }

    public void hideGiftPanel() {
        showing = false;
        LiveGiftHolder holder = giftHolder();
        if (holder != null) {
            holder.hidePanel();
        }
    }

    public boolean isPanelShowing() {
        LiveGiftHolder holder = giftHolder();
        return showing || (holder != null && holder.isPanelShowing());
    }

    public boolean isShowing() {
        return isPanelShowing();
    }

    public void setGiftList(List<PanelGift> gifts) {
        giftList.clear();
        if (gifts != null) {
            giftList.addAll(gifts);
        }
        bindPanel();
    }

    /** The tabs (labels) the gift list is grouped under. */
    public void setGiftTabs(List<GiftLabel> tabs) {
        giftTabs = tabs != null ? tabs : new ArrayList<>();
    }

    /** The room's users a gift can be sent to. */
    public void updateUsers(List<Constant.UserInfo> users) {
        roomUsers = users != null ? users : new ArrayList<>();
    }

    /** The user's guardian level, which unlocks guardian gifts. */
    public void updateGuardLevel(int level) {
        guardLevel = level;
        bindPanel();
    }

    public void setGiftMap(LongSparseArray<PanelGift> map) {
        giftMap = map != null ? map : new LongSparseArray<>();
        bindPanel();
    }

    public void updateGiftInfo(GiftInfo info) {
        giftInfo = info;
        LiveGiftHolder holder = giftHolder();
        if (holder != null && info != null) {
            holder.updateGiftInfo(info);
        }
    }

    public void updateGiftGold(GiftGoldResponse response) {
        giftGold = response;
        bindPanel();
    }

    public void updateLiveNumbers(List<LiveNumberModel> numbers) {
        liveNumbers = numbers;
        LiveGiftHolder holder = giftHolder();
        if (holder != null) {
            holder.setNumberModels(numbers);
        }
    }

    /** The coin balance after a send, a purchase or a refresh. */
    public void updateBalance(long balance) {
        this.balance = balance;
        LiveGiftHolder holder = giftHolder();
        if (holder != null) {
            holder.updateBalance(balance);
        }
    }

    public void updateDiamond(long diamond) {
        this.diamond = diamond;
        bindPanel();
    }

    public void setGtoBalance(long gtoBalance) {
        this.gtoBalance = gtoBalance;
        bindPanel();
    }

    public void updateGtoBalance(long gtoBalance) {
        setGtoBalance(gtoBalance);
    }

    /** Diamonds received (the user was a gift's receiver). */
    public void setDiamond(long diamond) {
        updateDiamond(diamond);
    }

    /** A guardian was bought from the panel: the panel closes. */
    public void onGuardianPurchased(GuardianBuyResponse response) {
        hideGiftPanel();
    }

    public void setDisplayState(int state) {
        displayState = state;
    }

    /** The send count picked in the panel (1 when none is picked). */
    public void updateGiftCount(int count) {
        giftCount = count > 0 ? count : 1;
    }

    /** A send of count gifts was refused for the balance: the panel offers a recharge. */
    public void showBalanceTip(int count) {
        updateGiftCount(count);
        showRecharge(balance);
    }

    public void onMoneyNotEnough(long price) {
        if (price > balance) {
            showRecharge(price - balance);
        }
    }

    /** Short of coins: the toast, then the panel stays open for the recharge entry. */
    public void showRecharge(long missing) {
        getManager().showToastShort(com.aig.ludoup.R.string.live_no_money);
    }

    /** Opens the panel with the gift going to the given user (the room's sendGiftMessage). */
    public void sendGift(long receiver, String desc) {
        showGift(shownGifts);
        LiveGiftHolder holder = giftHolder();
        if (holder != null) {
            holder.showGiftTo(receiver);
        }
    }

    public void updateSentGift(int count) {
        sentCount += count;
    }

    /** A pack item was used: the panel's lists are loaded again. */
    public void onPackUse(PackUseResponse response) {
        LiveGiftHolder holder = giftHolder();
        if (response != null && holder != null) {
            holder.refresh();
        }
    }

    /** The backpack's valid items (2035) go to the bar's gift holder. */
    public void onSocketChatMsg(PackResponse chatMsg) {
        LiveGiftHolder holder = giftHolder();
        if (holder != null) {
            holder.onPackResponse(chatMsg);
        }
    }

    public void onGiftDownloadEvent(GiftDownloadEvent event) {
        LiveGiftHolder holder = giftHolder();
        if (holder != null) {
            holder.onGiftDownloadEvent(event);
        }
    }

    public void updateRedpackCount(long count) {
        redpackCount = count;
        // count is the user's diamond balance after the grab; 0 means unchanged.
        if (count > 0) {
            UserPreferences.setDiamond(count);
            diamond = count;
        }
        bindPanel();
    }

    public void updateRedpackSender(Object sender) {
        redpackSender = sender;
    }

    /** A multi-live seat got a user: gifts may go to them. */
    public void setSeatUser(int seatIndex, Constant.UserInfo user) {
        seatUsers.put(seatIndex, user);
    }

    public void clearSeat(int seatIndex) {
        seatUsers.remove(seatIndex);
    }

    public void release() {
        hideGiftPanel();
        giftList.clear();
        giftMap.clear();
        seatUsers.clear();
    }

    @Override
    public void reset() {
        super.reset();
        showing = false;
        giftCount = 1;
        sentCount = 0;
    }
}
