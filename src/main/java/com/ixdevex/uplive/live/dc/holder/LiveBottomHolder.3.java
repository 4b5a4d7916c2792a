package com.ixdevex.uplive.live.dc.holder;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aig.ludoup.R;
import com.ixdevex.uplive.common.AppConfig2;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.base.BubbleHintFactory;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.conference.ConferenceRequestHolder;
import com.ixdevex.uplive.live.dc.holder.chatdanmu.ChatDanmakuHolder;
import com.ixdevex.uplive.live.dc.holder.pop.PopMenuHolder;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.ImageSwitch;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import unnamed.AnalyticsTracker;
import unnamed.BottomIconItem;
import unnamed.CollectionUtils2;
import unnamed.IconView;
import unnamed.LiveIMListHolder;
import unnamed.LiveRoomEvent2;
import unnamed.Logger;
import unnamed.PlayerController;
import unnamed.TimeUtil;
import unnamed.TranslateState;
import unnamed.UserPreferences;

/**
 * live bottom menu
 */
public class LiveBottomHolder extends BaseLiveHolder implements View.OnClickListener {
    private static final int MAX_ICON_COUNT = 20;
    private static final int MORE_MENU_ITEM_3 = 3;
    private static final int DEFAULT_ROWS = 6;
    public static boolean soundEnabled = true;
    private static final int CONFIRM_TYPE = 2;
    private static final int BUTTON_TYPE_EIGHT = 8;
    private List<Integer> avoidedIds;
    public TranslateHolder translateHolder;
    private LiveMorePopup liveMorePopup;
    private List<Integer> displayOrderIds;
    public LiveEmojiHolder emojiHolder;
    private LiveIMListHolder dataSubscriber;
    public View giftAnchorView;
    public GiftHolder giftHolder;
    private PopupWindow giftGuidePop;
    private List<LiveGameModel> gameList;
    private LiveGamesHolder gamesHolder;
    public ConferenceRequestHolder confRequestHolder;
    private List<BottomIconItem> menuItems;
    private PopItemAdapter popAdapter;
    private BottomIconItem moreItem;
    private BottomIconItem cameraItem;
    private BottomIconItem voiceItem;
    private PopMenuHolder bottomSheet;
    private BottomIconItem currentVideoItem;
    private GamePopupHolder chatEntryHolder;
    private BottomIconItem activeItem;
    private BottomIconItem mirrorItem;
    private ChatTextHolder chatTextHolder;
    private BottomIconItem filterItem;
    public IconView crowdFundingIconView;
    private BottomIconItem cachedItem;
    private ImageView popIconView;
    private BottomIconItem popAnchorItem;
    private BottomIconItem manorItem;
    public BottomIconItem gameCountIcon;
    private BottomIconItem anchorLinkIcon;
    private BottomIconItem emojiItem;
    public int[] screenLocation;
    private View shareAnchorView;
    private BottomIconItem pkItem;
    private RecyclerView cardRecycler;
    private List<BottomIconItem> cardItems;
    private View bottomBarView;
    private BottomIconItem decorationItem;
    private LiveMorePopup.MorePopAdapter cardAdapter;
    private PopupWindow bottomPopup;
    private View giftIconView;
    private RecyclerView conferenceRecycler;
    public LiveRoomEvent2 gamePromo;
    private View popupContent;
    private View shareContentView;
    private TextView shareTitleView;
    private TranslateState shareState;
    private TextView googleTipText;
    private List<BottomIconItem> cachedItems;
    private View transContentView;
    public List<BottomIconItem> allItems;
    private SwitchCompat liveSwitch;
    private List<BottomIconItem> bottomButtons;
    private SwitchCompat mirrorSwitch;
    private ChatDanmakuHolder dmDanmuHolder;
    private View noMoreView;
    private View attentionIcon;
    private ImageSwitch imageSwitch;
    private boolean authorCheckPending;
    private String chatTarget;
    private boolean micOpen;
    private boolean cameraOpen;
    private boolean anchorModeEnabled;
    private String logTag;
    public PopItemAdapter.OnItemClickListener itemClickListener;

    /**
     * Shows the crowd-funding bubble above the given icon at most once per calendar day, and only
     * when hints are enabled and the icon's data is crowd-funding.
     */
    private void showCrowdFundingHint(final IconView iconView) {
        if (!UserPreferences.isHintEnabled()) {
            return;
        }
        if (iconView != null && iconView.getData().isCrowdFunding()) {
            // the hint is shown once a day
            final String key = "crowd_founding_hint" + TimeUtil.formatDay(System.currentTimeMillis() / 1000L);
            Logger.d(logTag, "showCrowedFoundingHint key" + key);
            if (!UserPreferences.getBoolean(key, Boolean.FALSE)) {
                Logger.d(logTag, "showCrowedFoundingHint show key" + key + " is same icon "
                    + (crowdFundingIconView == iconView));
                // The 500 ms delay means the state may change before this runs, so everything is
                // checked again inside the runnable.
                getManager().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Returns only when a controller exists and is finishing. With no
                        // controller the hint still goes ahead.
                        if (getLiveController(LiveBottomHolder.this) != null
                            && getLiveController(LiveBottomHolder.this).isFinishing()) {
                            return;
                        }
                        IconView current = crowdFundingIconView;
                        // The icon may have been rebound, or the hint shown by an earlier call,
                        // during the delay. It only proceeds if the same icon is still current and
                        // today's key is still unset.
                        if (current != null && current == iconView && !UserPreferences.getBoolean(key, Boolean.FALSE)) {
                            // Queued on the icon's own view, so the bubble is built from that view
                            // on the UI thread.
                            crowdFundingIconView.getItemView().post(new Runnable() {
                                @Override
                                public void run() {
                                    setGiftGuidePop(LiveBottomHolder.this,
                                        BubbleHintFactory.createBubble(crowdFundingIconView.getIconImage(),
                                            R.string.crow_game_hint, BubbleStyle.ArrowDirection.Down,
                                            getManager().getColor(R.color.colorPrimaryDark),
                                            getManager().getColor(R.color.white)));
                                    showPopup(getGiftGuidePop(LiveBottomHolder.this));
                                    // The key is saved only after the popup is shown. If the room
                                    // was finishing, nothing is recorded and the hint can still
                                    // appear later that day.
                                    UserPreferences.putBoolean(key, Boolean.TRUE);
                                    Logger.d(getLogTag(LiveBottomHolder.this), "showCrowedFoundingHint show save key" + key);
                                }
                            });
                        }
                    }
                }, 500L);
            }
        }
    }

    public static LiveIMListHolder getDataSubscriber(LiveBottomHolder holder) {
        return holder.dataSubscriber;
    }

    private void hideEmojiHolder() {
        if (emojiHolder != null) {
            emojiHolder.hide();
        }
    }

    public static BottomIconItem getCachedItem(LiveBottomHolder holder) {
        return holder.cachedItem;
    }

    public static void callSwitchTranslate(LiveBottomHolder holder, boolean open) {
        holder.switchTranslate(open);
    }

    private void dismissPanel() {
        if (chatEntryHolder != null) {
            chatEntryHolder.dismiss();
        }
    }

    public static PopupWindow getTranslatePop(final LiveBottomHolder holder) {
        return holder.bottomPopup;
    }

    private void initHiddenIconIds() {
        displayOrderIds = new ArrayList<>();
        displayOrderIds.add(15);
        displayOrderIds.add(16);
        displayOrderIds.add(18);
        displayOrderIds.add(19);
        displayOrderIds.add(21);
    }

    public static ChatTextHolder getChatTextHolder(LiveBottomHolder holder) {
        return holder.chatTextHolder;
    }

    /**
     * Handles both translate switches. Turning the voice switch on may first ask the user to
     * confirm, unless "voice_has_hint" is already stored.
     */
    private void switchTranslate(boolean open) {
        if (isChinaUser()) {
            // setChecked fires the listener only when the state really changes. The nested
            // switchTranslate(false) this can trigger meets this branch again, finds nothing to
            // change, and stops.
            mirrorSwitch.setChecked(false);
            liveSwitch.setChecked(false);
            onTranslateUnavailable();
            return;
        }
        if (open) {
            // Without a callback there is nowhere to read or store the hint flag, so turning on
            // does nothing.
            if (liveCallback == null) {
                return;
            }
            //判断是否已经弹出过啦
            if (liveCallback.getBoolean("voice_has_hint", false)) {
                dismissMenu();
                getManager().showToastLong(R.string.live_has_open_translate);
                getManager().postDelayed(() -> getManager().sendMessage(getManager().obtainMessage(2017, getTranslateParams(1))), 500L);
            } else {
                getManager().showAlert(
                    R.string.live_traslae_hint_title,
                    R.string.live_traslae_hint_msg,
                    R.string.cancel,
                    R.string.live_trans_hint_try,
                    new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dismissMenu();
                            // Unchecking the switch calls its listener, and so
                            // switchTranslate(false). That sends message 2017 with params 4.
                            getMirrorSwitch(LiveBottomHolder.this).setChecked(false);
                            PlayerController controller = liveCallback;
                            if (controller != null) {
                                // Stored for both answers, so the dialog appears only once per
                                // stored flag.
                                controller.putBoolean("voice_has_hint", true);
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dismissMenu();
                            // The switch is usually already checked here, so this normally fires
                            // no listener. Message 2017 with params 1 is sent directly.
                            getMirrorSwitch(LiveBottomHolder.this).setChecked(true);
                            getManager().sendMessage(getManager().obtainMessage(2017, getTranslateParams(1)));
                            PlayerController controller = liveCallback;
                            if (controller != null) {
                                controller.putBoolean("voice_has_hint", true);
                            }
                        }
                    });
            }
        } else {
            dismissMenu();
            getManager().sendMessage(getManager().obtainMessage(2017, getTranslateParams(4)));
        }
    }

    public static ImageSwitch getTranslateSwitch(LiveBottomHolder holder) {
        return holder.imageSwitch;
    }

    /**
     * Inflates the translate/share popup, wires its switches, and builds the popup window. Every
     * view field read later in this class is set here, so this must run before switchTranslate or
     * the accessors are used.
     */
    private void initTranslatePop() {
        translateHolder = new TranslateHolder(getManager());
        translateHolder.bindSession(liveSession);
        popupContent = View.inflate(getManager().getContext(), R.layout.live_translate_share_pop, null);
        translateHolder.initViews(popupContent);
        transContentView = popupContent.findViewById(R.id.llTransContent);
        shareContentView = popupContent.findViewById(R.id.llShareContent);
        shareTitleView = (TextView) popupContent.findViewById(R.id.tvShareTitle);
        googleTipText = (TextView) popupContent.findViewById(R.id.tvShareHint);
        noMoreView = popupContent.findViewById(R.id.llNoMore);
        attentionIcon = popupContent.findViewById(R.id.rlTransOpenHint);
        imageSwitch = (ImageSwitch) popupContent.findViewById(R.id.ivTransSwitch);
        googleTipText.setText(Html.fromHtml(getManager().getString(R.string.share_redpack_pop_hint)));
        liveSwitch = (SwitchCompat) popupContent.findViewById(R.id.scTxt);
        mirrorSwitch = (SwitchCompat) popupContent.findViewById(R.id.scVoice);
        mirrorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                switchTranslate(b);
                AnalyticsTracker.onEvent(getManager().getContext(), "chatroom_google_voice_click");
            }
        });
        liveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
                AnalyticsTracker.onEvent(getManager().getContext(), "chatroom_google_text_click");
                // The popup closes before the chat input gets the new translate state.
                getTranslatePop(LiveBottomHolder.this).dismiss();
                if (isChecked) {
                    getManager().showToastLong(R.string.live_translate_open_success_hint);
                }
                getChatTextHolder(LiveBottomHolder.this).setTranslateEnabled(isChecked);
            }
        });
        imageSwitch.setClickedResId(R.mipmap.ic_checked_purple_24dp);
        imageSwitch.setNormalResId(R.mipmap.ic_circle_purple_24dp);
        imageSwitch.setNormal(true);
        imageSwitch.setOnSwitchListener(new ImageSwitch.onSwitchListener() {

            @Override
            public void onSwitchListener(boolean isOn, ImageSwitch view) {
                PlayerController controller = liveCallback;
                if (controller != null) {
                    // The checked state is saved on every toggle, not only when the popup closes.
                    controller.putBoolean("translate_pop_hint_tip_s", isOn);
                }
            }
        });
        noMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the "no more" row toggles the image switch, which then runs the listener
                // above.
                imageSwitch.setNormal(!imageSwitch.isNormal());
            }
        });
        bottomPopup = PopupWindowUtils.buildPopWithAni(popupContent, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        translateHolder.setPopupWindow(bottomPopup);
        translateHolder.setAutoDismiss(false);
        bottomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every dismissal hides the open-translate hint view, whatever caused it.
                View view = getAuthorItem(LiveBottomHolder.this);
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
            }
        });
    }

    public static View getAuthorItem(LiveBottomHolder holder) {
        return holder.attentionIcon;
    }

    private void addMicIcons() {
        addBottomIcon(18);
        addBottomIcon(19);
    }

    /**
     * Rebuilds the visible bottom icons from scratch. The order of the calls below is the display
     * order, except that icon 21 is always put first.
     */
    private void addBottomIconForShow() {
        allItems.clear();
        // Settings are refreshed before any of the checks below read them.
        UserPreferences.refreshSettings();
        // PK is offered only in single-host rooms that allow it and are not in the isRoomFlagI
        // state. A null roomInfo hides it.
        if (!isMultiLive() && roomInfo != null && roomInfo.allowPk() && !isRoomFlagI()) {
            addBottomIcon(8);
        }
        Logger.d(logTag, "addBottomIconForShow allowTurntableFlag " + LiveBaseUtil.allowTurntableFlag
            + ",isAllowTruthAndDareFlag =  " + isAllowTruthAndDareFlag());
        if ((LiveToolsHolder.Config.isEnabled() && LiveBaseUtil.allowTurntableFlag) || isAllowTruthAndDareFlag()) {
            getLiveToolsHolder().addIcons(allItems);
        }
        if (AppConfig2.isMainApp() || isMultiLive()) {
            addBottomIcon(0);
        }
        if (isMultiLive()) {
            addBottomIcon(14);
        }
        addBottomIcon(20);

        if (!isRoomFlagI()) {
            addBottomIcon(7);
        }
        if (roomInfo != null && !roomInfo.isPrivate() && LiveBaseUtil.isFacialEnabled() && !isRoomFlagI()) {
            addBottomIcon(2);
        }
        if (!AppConfig2.isMainApp() && !isRoomFlagI()) {
            addBottomIcon(6);
        }
        addBottomIcon(4);
        if (isMultiLive()) {
            addBottomIcon(23);
        }
        cachedItems.clear();
        // Snapshot of the rebuilt list, taken before loadBottomButtons reads it.
        cachedItems.addAll(allItems);
        loadBottomButtons();
        resetChatInput();
        Logger.d("pkmsg", "addBottomIconForShow");
    }

    private boolean hasNewHints() {
        return UserPreferences.hasHint("turn_table_hint")
            || UserPreferences.hasHint("wall_paper_hint")
            || UserPreferences.hasHint("crowedfounding_hint");
    }

    private boolean isMicLinkShown() {
        return isMultiLive() && !isRoomOwnerOrManager() && gamePromo != null && gamePromo.isActive();
    }

    public static boolean isRightsEnabled(LiveBottomHolder holder) {
        return holder.authorCheckPending;
    }

    /**
     * Adds the icon for the given type to allItems. Unknown types add nothing. Types 0, 4, 6, 8,
     * 18, 19, 21 and 23 are created once and reused, so their badge and dot state survives
     * rebuilds. The others are recreated on every call, and decorationItem and cachedItem point to
     * the newest one.
     */
    private void addBottomIcon(int iconId) {
        BottomIconItem icon;
        switch (iconId) {
            case 0:
                if (gameCountIcon == null) {
                    gameCountIcon = new BottomIconItem(0, 0, R.mipmap.live_bottom_icon_gift);
                }
                icon = gameCountIcon;
                break;
            case 1:
                mirrorItem = new BottomIconItem(1, 0, R.mipmap.live_icon_share);
                if (shareState != null) {
                    // translateHolder must already exist whenever shareState is set. With no
                    // shareState the dot is left at its default.
                    mirrorItem.setShowDot(!shareState.isDone() && translateHolder.isShareEnabled());
                }
                icon = mirrorItem;
                break;
            case 2:
                icon = new BottomIconItem(2, 0, R.mipmap.live_bottom_icon_facial);
                break;
            case 4:
                if (filterItem == null) {
                    filterItem = new BottomIconItem(4, 0, R.mipmap.live_icon_pop);
                    filterItem.setShowBadge(false);
                }
                icon = filterItem;
                break;
            case 6:
                if (anchorLinkIcon == null) {
                    anchorLinkIcon = new BottomIconItem(6, 0, R.mipmap.live_icon_anchor_link);
                }
                icon = anchorLinkIcon;
                break;
            case 7:
                icon = new BottomIconItem(7, 0, R.mipmap.live_icon_music);
                break;
            case 8:
                if (pkItem == null) {
                    pkItem = new BottomIconItem(8, 0, R.mipmap.live_bottom_icon_pk);
                }
                icon = pkItem;
                break;
            case 14:
                icon = new BottomIconItem(14, 0, R.mipmap.video_icon_decoration);
                decorationItem = icon;
                break;
            case 15:
                icon = new BottomIconItem(15,
                    getLiveToolsHolder().hasCustomIcon() ? LiveToolsHolder.Config.getIconRes() : R.mipmap.live_icon_crowdfunding,
                    "crowedfounding_hint");
                break;
            case 18:
                if (currentVideoItem == null) {
                    // The image is chosen from micOpen only when the item is first created. Later
                    // rebuilds reuse it unchanged.
                    currentVideoItem =
                        new BottomIconItem(18, 0, micOpen ?
                            R.mipmap.live_icon_ownmike : R.mipmap.live_icon_ownmike_s);
                }
                icon = currentVideoItem;
                break;
            case 19:
                if (activeItem == null) {
                    // Like type 18, the image reflects soundEnabled only at first creation.
                    activeItem = new BottomIconItem(19, 0, soundEnabled ? R.mipmap.live_icon_sound_bottom :
                        R.mipmap.live_icon_sound_bottom_s);
                }
                icon = activeItem;
                break;
            case 20:
                icon = new BottomIconItem(20, 0, R.mipmap.live_bottom_icon_im);
                cachedItem = icon;
                break;
            case 21:
                if (manorItem == null) {
                    manorItem = new BottomIconItem(21, 0, R.mipmap.live_icon_game_manor);
                }
                icon = manorItem;
                break;
            case 22:
                icon = new BottomIconItem(22, 0, R.mipmap.live_chat_small_icon);
                break;
            case 23:
                if (emojiItem == null) {
                    emojiItem = new BottomIconItem(23, 0, R.mipmap.live_icon_anchor_link);
                }
                icon = emojiItem;
                break;
            default:
                icon = null;
                break;
        }
        if (icon != null) {
            // the manor icon always goes first
            if (icon.getType() == 21) {
                allItems.add(0, icon);
            } else {
                allItems.add(icon);
            }
        }
    }

    private boolean isLiveFlagR() {
        return anchorModeEnabled && isRoomOwnerOrManager();
    }

    public static boolean setRightsEnabled(LiveBottomHolder holder, boolean z) {
        holder.authorCheckPending = z;
        return z;
    }

    /**
     * Builds the card grid with 4 columns. Seven items fill 4 + 3 cells. With the manor item there
     * are 8, which makes two full rows. itemClickListener is captured here, so it must be set
     * beforehand.
     */
    private void initCardItems() {
        cardItems = new ArrayList<>();
        cardItems.add(new BottomIconItem(23, R.string.task_center, R.mipmap.live_card_pop_task));
        cardItems.add(new BottomIconItem(24, R.string.membership, R.mipmap.live_card_pop_mvp));
        cardItems.add(new BottomIconItem(25, R.string.prop_mall, R.mipmap.live_card_pop_shop));
        cardItems.add(new BottomIconItem(26, R.string.fansgroup, R.mipmap.live_card_pop_fans));
        cardItems.add(new BottomIconItem(27, R.string.family, R.mipmap.live_card_pop_family));
        cardItems.add(new BottomIconItem(28, R.string.live_more_vip, R.mipmap.live_card_pop_vip));
        cardItems.add(new BottomIconItem(30, R.string.gift_type_backpack, R.mipmap.live_icon_open_backpack));

        if (UserPreferences.isManorEnabled()) {
            cardItems.add(new BottomIconItem(32, R.string.manor,
                R.mipmap.icon_live_farm));
        }
        cardAdapter = new LiveMorePopup.MorePopAdapter(cardItems, getManager(), itemClickListener);
        GridLayoutManager layoutManager2 = new GridLayoutManager(getManager().getContext(), 4);
        cardRecycler.setLayoutManager(layoutManager2);
        cardRecycler.setAdapter(cardAdapter);
    }

    private boolean isLiveFlagA() {
        return anchorModeEnabled && isRoomOwnerOrManager() && AppConfig2.isMainApp();
    }

    /**
     * The menu is built once. The anchor location and avoidedIds are applied only at that first
     * build, and later calls just show the existing menu.
     */
    private void showPopMenu(View anchorView) {
        if (bottomSheet == null) {
            //取出弹窗位置
            if (popAnchorItem != null) {
                // getLocationOnScreen needs screenLocation to be a non-null array of at least two
                // ints.
                popAnchorItem.getView().getItemView().getLocationOnScreen(screenLocation);
            }
            bottomSheet = new PopMenuHolder(getManager(), giftAnchorView, anchorView,
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                });
            if (CollectionUtils2.isNotEmpty(avoidedIds)) {
                bottomSheet.getHiddenIds().addAll(avoidedIds);
            }
            bottomSheet.setLocation(screenLocation);
        }
        bottomSheet.show();
    }

    public static List getGameModels(LiveBottomHolder holder) {
        return holder.gameList;
    }

    /**
     * Removes item 7 from the bottom icons. The camera is marked open only for a user who is not
     * paused. The mic is marked open whenever its item exists.
     */
    private void resetConferenceIcons() {
        removeItemById(7);
        if (cameraItem != null && userInfo != null && !userInfo.isPaused()) {
            cameraOpen = true;
            refreshVideoIcons();
        }
        if (voiceItem != null) {
            micOpen = true;
            refreshVoiceIcons();
        }
    }

    public static SwitchCompat getMirrorSwitch(LiveBottomHolder holder) {
        return holder.mirrorSwitch;
    }

    /**
     * The keyboard is closed first, whether or not the icon ends up being added.
     */
    private void addConferenceIcon() {
        onSoftKeyboardClosed();
        // add conference icon
        if (popAdapter != null && conferenceRecycler != null && CollectionUtils2.isNotEmpty(menuItems)) {
            // only add it once
            boolean isNeedAdd = true;

            for (BottomIconItem item : menuItems) {
                if (item.getType() == 7) {
                    // already added
                    isNeedAdd = false;
                    break;
                }
            }

            if (isNeedAdd) {
                // The reset runs only on the first add, not on repeated calls.
                resetConferenceIcons();
                menuItems.add(new BottomIconItem(7, R.string.stopconference, R.mipmap.live_stopconference));

                popAdapter.notifyDataSetChanged();
            }

        }
    }

    public static List setGameModels(LiveBottomHolder holder, List list) {
        holder.gameList = list;
        return list;
    }

    /**
     * Records the views that other parts of this holder anchor to. It runs for each bound icon, so
     * the fields always point to the latest bound view.
     */
    private void bindIconView(IconView iconView, BottomIconItem item) {
        switch (item.getType()) {
            case 0:
                // For type 0, giftHolder must be non-null.
                giftHolder.bindProgressView((CircleProgressView) iconView.getItemView().findViewById(R.id.cpGift));
                giftIconView = iconView.getItemView();
                break;
            case 1:
                shareAnchorView = iconView.getIconImage();
                break;
            case 4:
                if (liveMorePopup != null) {
                    liveMorePopup.setAnchor(iconView);
                }
                // popIconView is set only for an anchor in a multi-host room. Otherwise it keeps
                // its old value.
                if (isAnchor && isMultiLive()) {
                    popIconView = iconView.getIconImage();
                }
                break;
            case 6:
                if (confRequestHolder != null) {
                    confRequestHolder.setAnchorView(iconView.getItemView());
                }
                break;
            case 8:
                // The bound icon view goes out as the payload of message 4045.
                getManager().sendMessage(getManager().obtainMessage(4045, iconView));
                break;
            case 15:
                crowdFundingIconView = iconView;
                break;
            default:
                break;
        }
    }
}
