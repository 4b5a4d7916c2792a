/*
 * Queues incoming gift models and hands each one to a free on-screen controller that animates it.
 * There are two layouts: two sliding rows stacked in giftsLayout, or, in multi-live rooms, nine
 * seat items in multiLiveContainer that fly from the sender's seat to the receiver's, plus one
 * bottom row. A self-reposting tick every ANIM_TICK_MS drives each controller's countdown.
 * Controllers report back through the RoomEventListener methods: onGameHidden lets the holder
 * merge a newer combo of the same gift into the running item, and onGameShown, sent once a
 * controller has reset, pulls the next queued gift for it. The pendingGifts queue is read and
 * changed by showGift, pollPendingGift and onGameHidden.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.animation.Animator;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.model.LiveDataModel;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.widget.ComboNumberTextView;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.AvatarFrameHelper;
import unnamed.ChatMessageEvent;
import unnamed.CommonUtils;
import unnamed.GameMode;
import unnamed.GiftModel;
import unnamed.GiftRecordCallback;
import unnamed.ImageUrlUtil;
import unnamed.LabelConfigStore;
import com.ixdevex.uplive.utils.ListUtils;
import unnamed.LiveEvent;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.MultiSeatViewHolder;
import unnamed.NetworkUtils;
import unnamed.SafeClickListener;
import unnamed.SafeStringFormatter;

/**
 * Shows combo gift animations, either as sliding items or, in multi-live rooms, flying between seats.
 */
public class MultiLiveHolder extends BaseLiveHolder implements RoomEventListener {

    public static final String LOG_TAG = "LiveGiftLianHolder";
    
    /**
     * Period of tickRunnable and also the amount each tick takes off a controller's remainTime. A
     * full ANIM_HOLD_MS hold therefore runs out on the second tick after the combo number
     * finishes: 2500 → 500 → -1500, at which point the exit animation starts.
     */
    public static final int ANIM_TICK_MS = 2000;
    public static final int ANIM_HOLD_MS = 2500;

    /**
     * Holds the GiftController rows made by createLianItem; in multi-live mode only the single
     * bottom row lives here.
     */
    public LinearLayout giftsLayout;
    /**
     * Holds the nine seat items made by initMultiLiveControllers; emptied when the room leaves
     * multi-live mode.
     */
    public FrameLayout multiLiveContainer;
    /**
     * In multi-live mode entries 0–8 are seat controllers whose position equals their index, and
     * entry 9 is the bottom row; otherwise it holds the normal rows. Outside video, initControls
     * rebuilds it when the room mode changes.
     */
    public List<GiftController> controllers;
    
    /**
     * Gifts waiting for a controller, or newer combos waiting to be merged into a running one; a
     * LinkedList so iterators can remove entries from the middle cheaply.
     */
    private List<GiftModel> pendingGifts = new LinkedList<>();
    private GiftRecordCallback callback;
    private RoomEventListener listener;
    /**
     * When true, initControls skips the multi-live switch and only makes sure the normal rows
     * exist.
     */
    private boolean forVideo = false;
    
    /**
     * Seat occupants in seat order. Controllers search it by uid and use the index i to derive a
     * grid cell (column i % 3, row i / 3) when a seat has no stored location.
     */
    public List<LiveMultiModel> multiLiveModels;
    private View placeholderView;

    /**
     * Runs every ANIM_TICK_MS from the constructor onward and stops reposting itself only once the
     * hosting activity is finishing.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!getManager().getContext().isFinishing()) {
                refreshAllControllers();
                getManager().postDelayed(this, ANIM_TICK_MS);
            }
        }
    };

    public MultiLiveHolder(LiveManager manager) {
        super(manager);
        // Starts the countdown tick at once, so controllers created later are refreshed without
        // further setup.
        manager.post(tickRunnable);
    }

    /**
     * Start and end translation and scale for one seat flight, filled by buildAnimParams; any
     * field it does not assign keeps Java's default 0f.
     */
    public static class GiftAnimPosition {
        public float startX;
        public float startY;
        public float startScaleX;
        public float startScaleY;
        public float endScaleX;
        public float endScaleY;
        public float endX;
        public float endY;

        private GiftAnimPosition() {}
    }

    public void setForVideo(boolean forVideo) {
        this.forVideo = forVideo;
    }

    /**
     * Refills the existing list rather than swapping the reference; a null or empty argument
     * leaves it empty.
     */
    public void setMultiLiveModels(List<LiveMultiModel> models) {
        if (multiLiveModels == null) {
            multiLiveModels = new ArrayList<>();
        }
        multiLiveModels.clear();
        if (CommonUtils.isNotEmpty(models)) {
            multiLiveModels.addAll(models);
        }
    }

    public void setEventListener(RoomEventListener listener) {
        this.listener = listener;
    }

    public void setCallback(GiftRecordCallback callback) {
        this.callback = callback;
    }

    /**
     * The cast needs giftsLayout's parent to supply MarginLayoutParams, and setLayoutParams is
     * called again so the new margin is applied.
     */
    private void setLianBottomMargin(int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) giftsLayout.getLayoutParams();
        params.bottomMargin = margin;
        giftsLayout.setLayoutParams(params);
    }

    /**
     * Seat controllers never count as busy. A normal row counts as busy while its current model
     * reports isContinuous, which makes onGameHidden replay that same model's combo instead of
     * looking at the queue. The caller must already have checked that the model is not null.
     */
    private boolean isNormalControllerBusy(GiftController controller) {
        if (controller instanceof MultiLiveGiftController) {
            return false;
        }
        return controller.getGiftModel().isContinuous();
    }

    private boolean isMultiLiveMode() {
        return this.isMultiLive();
    }

    /**
     * Returns the first controller whose current gift is the same kind as model, or null when
     * there is none or no controllers exist.
     */
    private GiftController findControllerForGift(GiftModel model) {
        if (ListUtils.isNotEmpty(controllers)) {
            for (GiftController controller : controllers) {
                if (controller.isSameGift(model)) {
                    return controller;
                }
            }
        }
        return null;
    }

    /**
     * The gift is always queued first, and initControls then makes sure the controller set matches
     * the room mode. If a controller already shows this kind of gift, nothing more happens here
     * and onGameHidden merges it later. Otherwise the first controller whose canPlayGift accepts
     * this model is asked to play, and playNextGift takes the first queue entry that fits that
     * controller, which need not be this model.
     */
    public synchronized void showGift(GiftModel model) {
        if (model == null) return;
        pendingGifts.add(model);
        Logger.d(LOG_TAG, "showAnimation 添加新的礼物 count = " + pendingGifts.size() + " ,model = " + model);
        initControls();
        if (!isGiftShowing(model)) {
            if (ListUtils.isNotEmpty(this.controllers)) {
                try {
                    Logger.d(LOG_TAG, "showAnimation controllers count = " + this.controllers.size());
                    for (int i = 0; i < this.controllers.size(); i++) {
                        GiftController controller = this.controllers.get(i);
                        boolean canPlay = controller.canPlayGift(model);
                        Logger.d(LOG_TAG, "showAnimation i = " + i + " ,isPlayingAni = " + controller.isPlaying() + " ,getId = " + controller.getControllerId() + " ,canPlay = " + canPlay);
                        if (canPlay) {
                            playNextGift(controller);
                            // Only one controller is tried per call, even when playNextGift found
                            // nothing for it.
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    @Override
    public void onClear() {
        // Cancelling each controller also resets it, which reports its current model to the
        // callback; the queue and seat list are then emptied.
        super.onClear();
        if (CommonUtils.isNotEmpty(this.controllers)) {
            for (GiftController controller : this.controllers) {
                controller.cancelAnimations();
            }
        }
        this.pendingGifts.clear();
        if (CommonUtils.isNotEmpty(this.multiLiveModels)) {
            this.multiLiveModels.clear();
        }
    }

    @Override
    public void setViewsVisible(boolean visible) {
        super.setViewsVisible(visible);
    }

    @Override
    public void initViews(View view) {
        // Must run before initControls, which inflates items into both containers.
        this.giftsLayout = (LinearLayout) view.findViewById(R.id.llGifts);
        this.multiLiveContainer = (FrameLayout) view.findViewById(R.id.llGiftsMuli);
    }

    @Override
    public void onLiveEvent(LiveEvent event) {
        super.onLiveEvent(event);
        if (controllers != null) {
            // Posted 120 ms later rather than run at once. Seat controllers use it to re-aim items
            // at the current seat positions, while normal rows ignore it.
            getManager().postDelayed(() -> updateControllerLayouts(), 120L);
        }
    }

    @Override
    public void onLiveModelSet(LiveDataModel model) {
        super.onLiveModelSet(model);
    }

    @Override
    public void onLiveModelUpdate(LiveDataModel model) {
        super.onLiveModelUpdate(model);
    }

    /**
     * Idempotent: a complete multi-live set is ten controllers with a seat controller at index 8
     * (nine seat items plus the bottom row at index 9), and in that case nothing is rebuilt.
     * Otherwise the list is cleared, nine seat items are inflated into multiLiveContainer, and one
     * bottom row follows in giftsLayout.
     */
    private void initMultiLiveControllers() {
        if (controllers == null) {
            controllers = new ArrayList<>();
        }
        if (controllers.size() == 10 && controllers.get(8) instanceof MultiLiveGiftController) {
            return;
        }
        controllers.clear();
        for (int i = 0; i < 9; i++) {
            View itemView = android.view.View.inflate(getManager().getContext(), R.layout.live_gift_lian_multilive_item, null);
            MultiLiveGiftController controller = new MultiLiveGiftController(getManager());
            int screenWidth = NetworkUtils.getScreenWidth(getManager().getContext());
            // Square items sized to a fraction of the screen width: on a 1080 px screen, 270 px in
            // a voice room (four per row) and 360 px otherwise (three per row).
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth / (isVoiceRoom() ? 4 : 3), screenWidth / (isVoiceRoom() ? 4 : 3));
            itemView.setLayoutParams(params);
            itemView.setTag("gift_lianfa" + i);
            controller.bindViews(itemView);
            controller.setListener(this);
            controller.setCallback(callback);
            // Items stay invisible until playEnterAnimation shows them.
            itemView.setVisibility(View.INVISIBLE);
            controller.setControllerId(i);
            controller.setFirstItem(i != 0);
            // canPlayGift compares the receiver's seat position with this value, so controller i
            // only plays gifts sent to seat i.
            controller.setPosition(i);
            Logger.d(LOG_TAG, "initLiveLianForMultiLiveController controller = " + controller);
            controllers.add(controller);
            multiLiveContainer.addView(itemView);
        }
        giftsLayout.removeAllViews();
        // The bottom row gets id 1 and is appended after the seat controllers, at index 9.
        this.createLianItem(1, true);
    }

    /**
     * True when any controller currently holds a gift of the same kind; null entries are skipped.
     */
    private boolean isGiftShowing(GiftModel model) {
        if (ListUtils.isNotEmpty(this.controllers)) {
            for (GiftController controller : this.controllers) {
                if (controller != null && controller.isSameGift(model)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A gift counts as a seat gift when its receiver's uid matches a seat with a positive uid, so
     * seats with uid 0 never match. The receiver must not be null.
     */
    private boolean isMultiLiveGift(GiftModel model) {
        if (CommonUtils.isNotEmpty(multiLiveModels)) {
            for (LiveMultiModel m : multiLiveModels) {
                if (m.getUid() > 0 && m.getUid() == model.getReceiver().getUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks the queue in arrival order and removes and returns the first gift that meets three
     * tests: no controller is showing it, its kind matches the controller's type (a seat gift for
     * a seat controller, any other gift for a row), and the controller accepts it. Example: with
     * [X to a viewer, Y to seat 2] queued, seat controller 2 skips X for the kind mismatch and
     * takes Y, while X stays for a row. Returns null when nothing fits.
     */
    private GiftModel pollPendingGift(GiftController controller) {
        if (ListUtils.isNotEmpty(pendingGifts)) {
            for (Iterator<GiftModel> it = pendingGifts.iterator(); it.hasNext(); ) {
                GiftModel model = it.next();
                boolean isGiftShowing = false;
                if (CommonUtils.isNotEmpty(controllers)) {
                    // The asking controller is included, but after reset its model is null, so it
                    // never blocks its own next gift.
                    for (int i = 0; i < controllers.size(); i++) {
                        if (controllers.get(i).getGiftModel() != null && controllers.get(i).isSameGift(model)) {
                            isGiftShowing = true;
                        }
                    }
                }
                if (!isGiftShowing && isMultiLiveGift(model) == (controller instanceof MultiLiveGiftController) && controller.canPlayGift(model)) {
                    it.remove();
                    return model;
                }
            }
        }
        return null;
    }

    private void updateControllerLayouts() {
        // Relies on the caller having checked controllers for null.
        for (GiftController controller : this.controllers) {
            controller.updateLayout();
        }
    }

    /**
     * Returns true only when a queued gift was found and started on this controller.
     */
    private boolean playNextGift(GiftController controller) {
        if (ListUtils.isNotEmpty(pendingGifts)) {
            GiftModel gift = pollPendingGift(controller);
            Logger.d(LOG_TAG, "playAnimation left count = " + pendingGifts.size() + " ,controller = " + controller + " model = " + gift);
            if (gift != null) {
                Logger.d(LOG_TAG, "playAnimation 继续播放下一个动画 controller = " + controller + " model =" + gift);
                controller.startAnimation(gift);
                return true;
            } else {
                Logger.d(LOG_TAG, "playAnimation not found gift for controller = " + controller);
                return false;
            }
        }
        return false;
    }

    /**
     * Controllers call this through notifyFinished after resetting, so the holder refills the
     * freed controller from the queue before the outer listener hears of it.
     */
    @Override
    public void onGameShown(GiftController controller) {
        playNextGift(controller);
        if (getListener() != null) {
            getListener().onGameShown(controller);
        }
    }

    /**
     * Reached when a combo number finishes (after getComboDelay) and on each countdown tick while
     * hold time remains. A busy normal row replays its own combo. Otherwise only the first queued
     * gift of the same kind is examined. It replaces the running one if it has a higher lianfa
     * number (seat controllers) or a higher combo count, which restarts the hold; a lower or equal
     * count is dropped unless it is 1. Example: showing ×3, a queued ×5 is shown and removed,
     * while a queued ×2 is removed unseen.
     */
    @Override
    public void onGameHidden(GiftController controller) {
        if (getListener() != null) {
            getListener().onGameHidden(controller);
        }
        if (controller.getGiftModel() != null && isNormalControllerBusy(controller)) {
            controller.showComboGift(controller.getGiftModel());
            return;
        }
        if (ListUtils.isNotEmpty(pendingGifts)) {
            for (Iterator<GiftModel> it = pendingGifts.iterator(); it.hasNext(); ) {
                GiftModel model = it.next();
                if (controller.getGiftModel() != null && controller.getGiftModel().isSameGift(model)) {
                    Logger.d(LOG_TAG, "发现同一类礼物 " + pendingGifts.size() + " model " + model);
                    // Combo-end entries are passed over here and stay queued, so pollPendingGift
                    // can later start them as a new item.
                    if (!model.isComboEnd()) {
                        if (controller instanceof MultiLiveGiftController && model.getLianfaNum() > controller.getGiftModel().getLianfaNum()) {
                            controller.showComboGift(model);
                            Logger.d(LOG_TAG, "发现同一类礼物,继续连发 commbo size " + pendingGifts.size() + " model " + model);
                            it.remove();
                            return;
                        } else if (model.getComboCount() > controller.getGiftModel().getComboCount()) {
                            controller.showComboGift(model);
                            Logger.d(LOG_TAG, "发现同一类礼物,继续连发 size " + pendingGifts.size() + " model " + model);
                            it.remove();
                            return;
                        } else if (model.getComboCount() != 1) {
                            it.remove();
                        }
                    }
                    // only the first gift of the same kind is handled
                    return;
                }
            }
        }
    }

    /**
     * Called once per tick; each controller runs its timeout check and then its countdown.
     */
    private void refreshAllControllers() {
        if (CommonUtils.isNotEmpty(controllers)) {
            for (GiftController controller : controllers) {
                controller.refreshCountdown();
            }
        }
    }

    public RoomEventListener getListener() {
        return this.listener;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Clearing after the base release cancels running animations and reports their models
        // finished.
        onClear();
    }

    /**
     * Outside video, multi-live rooms get the seat set. Any other mode removes the seat items and
     * clears the list when it still starts with a seat controller, so the rows below are rebuilt.
     * In every mode, an empty list gets two top rows with ids 0 and 1.
     */
    public void initControls() {
        Logger.d(LOG_TAG, "initControlsIfNeed isForVideo " + this.forVideo + " isMultiLiveRoom " + isMultiLive() + " is pking " + isPking());
        if (!this.forVideo) {
            if (isMultiLiveMode()) {
                initMultiLiveControllers();
                return;
            }
            try {
                if (this.multiLiveContainer != null && this.multiLiveContainer.getChildCount() > 0) {
                    this.multiLiveContainer.removeAllViews();
                    giftsLayout.removeAllViews();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            if (this.controllers != null && this.controllers.size() > 0 && (this.controllers.get(0) instanceof MultiLiveGiftController)) {
                this.controllers.clear();
            }
        }
        if (controllers == null) {
            controllers = new ArrayList<>();
        }
        if (controllers.size() == 0) {
            for (int i = 0; i < 2; i++) {
                createLianItem(i, false);
            }
        }
    }

    /**
     * Builds one normal row in giftsLayout. measure(0, 0) uses UNSPECIFIED specs to get the row's
     * natural height before layout. Top rows get a top margin of 20% of that height and a fixed
     * startY: with a height of 100 px, row 0 sits at 20 and row 1 at 120. A bottom row gets
     * neither, so resetView only clears its vertical translation.
     */
    private GiftController createLianItem(int controllerId, boolean isBottom) {
        android.view.View itemView = android.view.View.inflate(getManager().getContext(), R.layout.live_gift_lian_item, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        itemView.measure(0, 0);
        int height = itemView.getMeasuredHeight();
        params.setMargins(0, isBottom ? 0 : (int) (height * 0.2f), 0, 0);
        params.gravity = isBottom ? android.view.Gravity.BOTTOM : android.view.Gravity.TOP;
        GiftController controller = new GiftController(getManager());
        controller.bindViews(itemView);
        controller.setListener(this);
        controller.setCallback(callback);
        itemView.setVisibility(android.view.View.INVISIBLE);
        controller.setControllerId(controllerId);
        controllers.add(controller);
        // The gravity of the whole container is set on every call, so the last row created decides
        // it.
        giftsLayout.setGravity(isBottom ? (android.view.Gravity.BOTTOM | android.view.Gravity.START) : (android.view.Gravity.TOP | android.view.Gravity.START));
        if (!isBottom) {
            controller.setStartY(controllerId * height + (int) (height * 0.2f));
        }
        giftsLayout.addView(itemView, params);
        return controller;
    }

    /**
     * One sliding gift row. startAnimation fills the views, then playEnterAnimation slides the row
     * in for 800 ms and the gift icon for 500 ms, and showCombo plays the number. The combo
     * listener clears playingFrontAni after getComboDelay, and ticks then spend remainTime. Once
     * it is gone the row fades upward for 1000 ms, after which reset and notifyFinished free it
     * for the holder. checkTimeout resets a busy controller stuck for over 10 s.
     */
    public class GiftController {
        private int count = 0;
        /**
         * Time of the last markStartTime, read by checkTimeout.
         */
        private long lastTime;
        public int remainTime = ANIM_HOLD_MS; // 2500
        /**
         * True while the entry or combo number animation runs; refreshCountdown skips the
         * countdown while it is set.
         */
        public boolean playingFrontAni = false;
        /**
         * Marks the controller as busy; canPlayGift rejects gifts while it is true.
         */
        public boolean isPlayingAni = false;
        /**
         * Set once the exit animation has begun so later ticks do not start it again; cleared by
         * resetView.
         */
        public boolean finished = false;
        public GiftModel giftModel;
        public ComboNumberTextView comboNumberView;
        public TextView nameText;
        public View rootView;
        public SimpleDraweeView giftImage;
        public View giftFrame;
        private AvatarFrameHelper avatarFrameHelper;
        private VipGradeTagView vipGradeTag;
        private View backgroundView;
        private TextView sendToNameText;
        private View sendToView;
        private SimpleDraweeView avatarImage;
        private LiveManager manager;
        public RoomEventListener listener;
        private int controllerId;
        /**
         * -1 means unset; resetView then clears the vertical translation instead of placing the
         * row.
         */
        private int startY = -1;
        public GiftRecordCallback callback;

        public GiftController(LiveManager manager) {
            this.manager = manager;
        }

        /**
         * Both colours are white whatever the count.
         */
        private void updateComboColor(int count) {
            comboNumberView.setmInnerColor(manager.getColor(R.color.white));
            comboNumberView.setmOuterColor(manager.getColor(R.color.white));
        }

        /**
         * Off-screen start. In Arabic the row starts at the right screen edge; otherwise it starts
         * one row width left of the screen. With a 1080 px screen and a 600 px row this gives 1080
         * or -600.
         */
        public float getStartX() {
            return isArabic() ? CommonUtils.getScreenWidth(getManager().getContext()) : (float) (-rootView.getWidth());
        }

        /**
         * Rest position: flush right in Arabic (1080 - 600 = 480 in the example above), otherwise
         * 0. Uses the same "ar-EG" test as isArabic.
         */
        public float getEndX() {
            return "ar-EG".equals(AppConfig.languageCode) ? (float) (CommonUtils.getScreenWidth(getManager().getContext()) - rootView.getWidth()) : 0f;
        }

        /**
         * The inflated layout must contain every id looked up here. Tapping the avatar posts a
         * manager message carrying a ChatMessageEvent for the sender, except in guest live.
         */
        public void bindViews(View view) {
            rootView = view;
            comboNumberView = (ComboNumberTextView) view.findViewById(R.id.ivLianfaNum);
            giftImage = (SimpleDraweeView) view.findViewById(R.id.sdvGift);
            giftFrame = view.findViewById(R.id.flGift);
            sendToView = view.findViewById(R.id.sdGifto);
            nameText = (TextView) view.findViewById(R.id.tvName);
            sendToNameText = (TextView) view.findViewById(R.id.tvSendToName);
            backgroundView = view.findViewById(R.id.background);
            avatarImage = (SimpleDraweeView) view.findViewById(R.id.sdvAvatarLian);
            giftFrame.setTag("flGift");
            avatarImage.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    if (giftModel != null && !isGuestLive()) {
                        getManager().sendMessage(getManager().obtainMessage(4080, new ChatMessageEvent(giftModel.getSenderUid(), true, true)));
                    }
                }
            });
            this.bindComboListener();
            avatarFrameHelper = new AvatarFrameHelper(view);
            vipGradeTag = (VipGradeTagView) view.findViewById(R.id.vipGradeTagView);
        }

        /**
         * When the combo number finishes, waits getComboDelay, clears playingFrontAni so the
         * countdown may run, and tells the holder, which may chain a newer combo. The listener
         * must be set before any combo completes.
         */
        public void bindComboListener() {
            comboNumberView.setListener(new ComboNumberTextView.ComboCompleteListener() {
                @Override
                public void onComplete() {
                    getManager().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playingFrontAni = false;
                            listener.onGameHidden(GiftController.this);
                        }
                    }, getComboDelay());
                }
            });
        }

        /**
         * Both X and translationX are set to the start value. Rows with a fixed startY get it back
         * as absolute Y; others lose the upward translation left by the exit animation. The row,
         * icon frame and number end invisible, and the busy flags are cleared.
         */
        public void resetView(String tag) {
            isPlayingAni = false;
            finished = false;
            rootView.setAlpha(1.0f);
            rootView.setX(getStartX());
            rootView.setTranslationX(getStartX());
            if (startY > 0) {
                rootView.setY(startY);
            } else {
                rootView.setTranslationY(0f);
            }
            rootView.setVisibility(android.view.View.INVISIBLE);
            giftFrame.setVisibility(android.view.View.INVISIBLE);
            comboNumberView.setVisibility(android.view.View.INVISIBLE);
            giftImage.setImageURI("res:///2131624299");
            Logger.d(LOG_TAG, "resetView tag " + tag + getControllerId());
        }

        public int getControllerId() {
            return this.controllerId;
        }

        public void setControllerId(int id) {
            this.controllerId = id;
        }

        /**
         * The callback hears of the finished model only when there was one, so resetting an idle
         * controller reports nothing. The model is dropped last, which makes isSameGift false
         * afterwards.
         */
        public void reset() {
            try {
                resetView("reset");
                if (giftModel != null && callback != null) {
                    callback.onGiftFinished(giftModel);
                }
                giftModel = null;
                Logger.d(LOG_TAG, "reset LiveGiftMultiLiveController getId = " + getControllerId());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        public void setStartY(int y) {
            startY = y;
        }

        /**
         * The model is bound before the view reset, and the view work is posted. isPlayingAni
         * is set before posting, so canPlayGift rejects this controller at once, and the
         * countdown waits for the front animation. A null model or any failure resets the controller and frees it
         * through notifyFinished, so the queue keeps moving.
         */
        public void startAnimation(GiftModel model) {
            giftModel = model;
            resetView("startAnimation");
            isPlayingAni = true;
            playingFrontAni = true;
            markStartTime();
            getManager().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        isPlayingAni = true;
                        if (giftModel != null) {
                            Logger.d(LOG_TAG, "startAnimation 正常播放 model = " + giftModel);
                            sendToView.setVisibility(model.getReceiver().isShowSendTo() ? android.view.View.VISIBLE : android.view.View.GONE);
                            if (model.getBackgroundEffect() != null) {
                                backgroundView.setBackgroundResource(R.drawable.live_gift_lian_item_bg_webp);
                            } else {
                                backgroundView.setBackgroundResource(R.drawable.live_gift_lian_item_bg);
                            }
                            // Shows the combo count; the seat subclass uses the lianfa number
                            // instead.
                            showComboNum(giftModel.getComboCount());
                            nameText.setText(CommonUtils.ellipsize(LiveBaseUtil.getDisplayName(giftModel.getSender()), 16));
                            // The receiver must not be null here; an exception lands in the catch
                            // below, which frees the controller.
                            if (!TextUtils.isEmpty(model.getReceiver().getName())) {
                                sendToNameText.setAlpha(0.6f);
                                String sendToText = getManager().getString(R.string.gift_send_lian_send_format);
                                // The formatted resource string goes through Html.fromHtml, so
                                // markup in it is rendered; the name is cut to 16 characters.
                                sendToNameText.setText(Html.fromHtml(SafeStringFormatter.format(sendToText, getManager().getString(R.string.live_gift_send), CommonUtils.ellipsize(model.getReceiver().getName(), 16))));
                            } else {
                                sendToNameText.setText("");
                            }
                            if (!TextUtils.isEmpty(giftModel.getSender().getUserIcon())) {
                                // The icon URL is passed through ImageUrlUtil with a "_50_50" size
                                // suffix.
                                avatarImage.setImageURI(Uri.parse(ImageUrlUtil.getSizedUrl(giftModel.getSender().getUserIcon(), "_50_50")));
                            }
                            int userLevel = LiveBaseUtil.getVipGrade(model.getSender().getUserLabelsList());
                            avatarFrameHelper.bind(userLevel, LabelConfigStore.getPremiumLevel(model.getSender().getPremiumInfo()), model.getSender().getFixedAvartarFramInfo());
                            vipGradeTag.setGrade(userLevel);
                            playEnterAnimation();
                        } else {
                            Logger.d(LOG_TAG, " startAnimation 数据 为空 " + describe());
                            reset();
                            notifyFinished();
                        }
                    } catch (Exception e) {
                        Logger.d(LOG_TAG, "startAnimation 播放异常 " + e.getMessage() + " model " + giftModel + describe());
                        Logger.logException(e);
                        reset();
                        notifyFinished();
                    }
                }
            });
        }

        /**
         * The row starts at getStartX and its translation animates to getEndX over 800 ms. Only
         * when that ends does the icon frame animate for 500 ms, and the end of that calls
         * showCombo. Cancelled animations do nothing in these listeners.
         */
        public void playEnterAnimation() {
            rootView.setX(getStartX());
            rootView.setVisibility(android.view.View.VISIBLE);
            giftFrame.setX(getStartX());
            giftFrame.setVisibility(android.view.View.VISIBLE);
            if (giftModel != null && !TextUtils.isEmpty(giftModel.getGiftInfo().getGift().getIconUrl())) {
                giftImage.setImageURI(Uri.parse(giftModel.getGiftInfo().getGift().getIconUrl()));
            }
            playingFrontAni = true;
            markStartTime();
            rootView.animate()
                    .translationX(getEndX())
                    .setDuration(800L)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            giftFrame.animate().translationX(getEndX()).setDuration(500L).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    showCombo();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            }).start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
        }

        /**
         * Resets the hold to ANIM_HOLD_MS and refreshes the timeout mark, so each merged combo
         * extends the row's life. Failures are only logged.
         */
        private void showCombo() {
            try {
                playingFrontAni = true;
                remainTime = ANIM_HOLD_MS;
                if (comboNumberView != null) {
                    comboNumberView.setVisibility(android.view.View.VISIBLE);
                    comboNumberView.play();
                }
                markStartTime();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        /**
         * Order matters: the timeout check runs first, then a running front animation blocks the
         * countdown. Each later tick spends ANIM_TICK_MS and lets the holder merge a pending combo
         * through onGameHidden; if that restarts the combo, remainTime is back at ANIM_HOLD_MS.
         * Once the time is spent on a busy, unfinished row, it floats up by its own height while
         * fading out over 1000 ms, then resets and frees itself.
         */
        public void refreshCountdown() {
            if (checkTimeout()) {
                return;
            }
            if (playingFrontAni) {
                Logger.d(LOG_TAG, "refresh isPlayFrontAni " + playingFrontAni);
                return;
            }
            if (remainTime > 0) {
                remainTime -= ANIM_TICK_MS;
                listener.onGameHidden(this);
            }
            if (remainTime <= 0 && isPlayingAni && !finished) {
                remainTime = 0;
                finished = true;
                rootView.animate()
                        .translationY(rootView.getHeight() * -1)
                        .alpha(0.0f)
                        .setDuration(1000L)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                reset();
                                notifyFinished();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).start();
            }
        }

        public void markStartTime() {
            lastTime = System.currentTimeMillis();
        }

        /**
         * Only a busy controller can time out, after more than 10000 ms since the last
         * markStartTime; abs also catches a clock set backwards. Start, entry and showCombo each
         * refresh the mark, so the normal countdown of about two ticks fits well inside the limit.
         */
        public boolean checkTimeout() {
            if (Math.abs(System.currentTimeMillis() - lastTime) <= 10000L || !isPlayingAni) {
                return false;
            }
            reset();
            notifyFinished();
            return true;
        }

        /**
         * Frees the controller: the holder's onGameShown pulls the next fitting gift into it.
         */
        public void notifyFinished() {
            Logger.d(LOG_TAG, "finish getId = " + getControllerId());
            listener.onGameShown(this);
        }

        public String describe() {
            return " getId = " + getControllerId();
        }

        /**
         * A row accepts any gift while idle.
         */
        public boolean canPlayGift(GiftModel model) {
            return !isPlaying();
        }

        /**
         * Nothing to redo for a sliding row; the seat subclass re-aims its flight.
         */
        public void updateLayout() {
        }

        /**
         * Stops the running view animation and resets, which also reports the model to the
         * callback; errors are only printed.
         */
        public void cancelAnimations() {
            try {
                if (rootView != null) {
                    rootView.animate().cancel();
                    reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * False whenever either side is null; the comparison itself is GiftModel.isSameGift.
         */
        public boolean isSameGift(GiftModel model) {
            return giftModel != null && model != null && giftModel.isSameGift(model);
        }

        public boolean isPlaying() {
            return isPlayingAni;
        }

        public void setListener(RoomEventListener listener) {
            this.listener = listener;
        }

        public void setCallback(GiftRecordCallback callback) {
            this.callback = callback;
        }

        public void setGiftModel(GiftModel model) {
            this.giftModel = model;
        }

        /**
         * Swaps in the newer model of the same kind and replays only the number, not the entry
         * slide, which restarts the hold.
         */
        public void showComboGift(GiftModel model) {
            giftModel = model;
            showComboNum(model.getComboCount());
            showCombo();
        }

        /**
         * Gap between the end of the combo number and the holder callback, shorter for bigger
         * sends: no model or up to 50 gives 350 ms, 51–150 gives 300, 151–250 gives 250, 251–350
         * gives 225, and above 350 keeps 200. Example: sendNum 200 gives 250 ms.
         */
        public long getComboDelay() {
            long delay = 200L;
            if (giftModel == null || giftModel.getSendNum() <= 50) {
                delay = 350L;
            } else if (giftModel.getSendNum() > 50 && giftModel.getSendNum() <= 150) {
                delay = 300L;
            } else if (giftModel.getSendNum() > 150 && giftModel.getSendNum() <= 250) {
                delay = 250L;
            } else if (giftModel.getSendNum() > 250 && giftModel.getSendNum() <= 350) {
                delay = 225L;
            } else if (giftModel.getSendNum() > 350) {
                giftModel.getSendNum();
            }
            return delay;
        }

        public GiftModel getGiftModel() {
            return this.giftModel;
        }

        /**
         * Only the exact code "ar-EG" counts.
         */
        public boolean isArabic() {
            return "ar-EG".equals(AppConfig.languageCode);
        }

        /**
         * The multiplication sign trails in Arabic and leads otherwise, so 5 shows as "5×" or
         * "×5".
         */
        public void showComboNum(int num) {
            if (isArabic()) {
                comboNumberView.setText(num + "×");
            } else {
                comboNumberView.setText("×" + num);
            }
            updateComboColor(num);
        }

        /**
         * Empty for rows; the seat subclass returns its own tag with its position.
         */
        public String getLogTag() {
            return "";
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * A seat item that flies from the sender's seat to the receiver's, scaling from 0.1 to the
     * receiver view's size, and shows the lianfa number rather than the combo count. canPlayGift
     * ties each instance to one seat position, and pollPendingGift gives it only seat gifts.
     */
    public class MultiLiveGiftController extends GiftController {
        private boolean firstItem;
        private int position;
        /**
         * Added to seat y values; 0 in voice rooms, a dimension resource otherwise.
         */
        private float offsetY;
        /**
         * Shared by the entry flight and the updateLayout re-aim. At the end it shows the lianfa
         * number and starts the combo, or resets when the model is gone.
         */
        public Animator.AnimatorListener animationEndListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (giftModel != null) {
                        showComboNum(giftModel.getLianfaNum());
                        MultiLiveGiftController.this.showCombo();
                    } else {
                        reset();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };

        public MultiLiveGiftController(LiveManager manager) {
            super(manager);
            this.offsetY = isVoiceRoom() ? 0.0f : manager.getDimenForPixSize(R.dimen.flmulti_margin_top);
        }

        /**
         * Binds only the number, icon and name, so base methods that touch the other views must
         * stay overridden here. The combo listener matches the base one.
         */
        @Override
        public void bindViews(View view) {
            rootView = view;
            comboNumberView = (ComboNumberTextView) view.findViewById(R.id.ivLianfaNum);
            giftImage = (SimpleDraweeView) view.findViewById(R.id.sdvGift);
            nameText = (TextView) view.findViewById(R.id.tvName);
            comboNumberView.setListener(new ComboNumberTextView.ComboCompleteListener() {
                @Override
                public void onComplete() {
                    getManager().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playingFrontAni = false;
                            listener.onGameHidden(MultiLiveGiftController.this);
                        }
                    }, getComboDelay());
                }
            });
        }

        /**
         * Position and scale are not reset, since playEnterAnimation sets them each time. In room
         * mode the number and name are hidden outright (GONE); otherwise the name shows and the
         * number waits invisible.
         */
        @Override
        public void resetView(String reason) {
            isPlayingAni = false;
            finished = false;
            rootView.setAlpha(1.0f);
            rootView.setVisibility(android.view.View.INVISIBLE);
            comboNumberView.setText("");
            comboNumberView.setVisibility(android.view.View.INVISIBLE);
            giftImage.setImageURI("res:///2131624299");
            Logger.d(getLogTag(), "resetView set isPlayingAni " + getPosition());
            if (GameMode.GameModeRegistry.isRoomMode(MultiLiveHolder.this.roomMode)) {
                comboNumberView.setVisibility(android.view.View.GONE);
                nameText.setVisibility(android.view.View.GONE);
            } else {
                comboNumberView.setVisibility(android.view.View.INVISIBLE);
                nameText.setVisibility(android.view.View.VISIBLE);
            }
        }

        /**
         * Unlike the base version, it does not set playingFrontAni or mark the time before
         * posting; playEnterAnimation does both. A null model or any failure resets and frees the
         * controller.
         */
        @Override
        public void startAnimation(GiftModel model) {
            giftModel = model;
            Logger.d(getLogTag(), "startAnimation set isPlayingAni position = " + getPosition());
            resetView("startAnimation");
            isPlayingAni = true;
            getManager().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.d(getLogTag(), "startAnimation LiveGiftMultiLiveController multi startAnimation model " + giftModel + describe());
                        if (giftModel != null) {
                            nameText.setText(CommonUtils.ellipsize(LiveBaseUtil.getDisplayName(giftModel.getSender()), 16));
                            playEnterAnimation();
                        } else {
                            reset();
                            notifyFinished();
                        }
                    } catch (Exception e) {
                        Logger.d(getLogTag(), "startAnimation LiveGiftMultiLiveController 播放异常 " + e.getMessage() + " model " + giftModel + describe());
                        Logger.logException(e);
                        reset();
                        notifyFinished();
                    }
                }
            });
        }

        /**
         * Stores the model on the view tag so updateLayout can re-aim later, places the view at
         * the start point and scale, then flies it linearly to the end over 1000 ms. A
         * ViewPropertyAnimator starts on its own on the next frame, so no start() call is needed.
         */
        @Override
        public void playEnterAnimation() {
            GiftAnimPosition params = buildAnimParams();
            float startX = params.startX;
            float startY = params.startY;
            float endX = params.endX;
            float endY = params.endY;
            float startScaleX = params.startScaleX;
            float startScaleY = params.startScaleY;
            float endScaleX = params.endScaleX;
            float endScaleY = params.endScaleY;

            rootView.setTag(R.id.live_gift_lianfa_model, giftModel);
            rootView.setX(startX);
            rootView.setY(startY);
            rootView.setScaleX(startScaleX);
            rootView.setScaleY(startScaleY);
            rootView.setVisibility(android.view.View.VISIBLE);
            if (giftModel != null) {
                if (!TextUtils.isEmpty(giftModel.getGiftInfo().getGift().getIconUrl())) {
                    giftImage.setImageURI(Uri.parse(giftModel.getGiftInfo().getGift().getIconUrl()));
                }
                Logger.d(getLogTag(), "viewAnimation LiveGiftMultiLiveController multi " + giftModel + " getStartX  " + startX + " getStartY " + startY + " get endX " + endX + " get endY " + endY + describe());
            }
            playingFrontAni = true;
            markStartTime();
            rootView.animate()
                    .setListener(animationEndListener)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(1000L)
                    .scaleY(endScaleY)
                    .scaleX(endScaleX)
                    .translationX(endX)
                    .translationY(endY);
        }

        /**
         * Same countdown as the base row, but the exit is an in-place fade with no upward move.
         */
        @Override
        public void refreshCountdown() {
            if (checkTimeout()) {
                return;
            }
            if (playingFrontAni) {
                return;
            }
            if (remainTime > 0) {
                remainTime -= ANIM_TICK_MS;
                listener.onGameHidden(this);
            }
            if (remainTime <= 0 && isPlayingAni && !finished) {
                remainTime = 0;
                finished = true;
                rootView.animate()
                        .setDuration(1000L)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                reset();
                                notifyFinished();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .alpha(0.0f);
            }
        }

        /**
         * The number becomes visible only for a lianfa number above 1. play still runs, so its
         * completion listener fires and the countdown can begin even for a single send. giftModel
         * must not be null; a failure is only logged.
         */
        private void showCombo() {
            try {
                playingFrontAni = true;
                remainTime = ANIM_HOLD_MS;
                if (comboNumberView != null) {
                    if (giftModel.getLianfaNum() > 1) {
                        comboNumberView.setVisibility(android.view.View.VISIBLE);
                    }
                    comboNumberView.play();
                }
                markStartTime();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        /**
         * In room mode the flight is aligned to seat views. The start centres the item on the
         * sender's view: a sender at x 100 and width 200 with a 360 px item gives 100 - 180 + 100
         * = 20. The end scales the item to the receiver's size, and because scaling shrinks around
         * the centre, endX subtracts half the lost width. A receiver 180 px wide at x 500 gives
         * scale 0.5 and endX 500 - 90 = 410, so the visible box spans 500–680. Y values are window
         * coordinates minus the status bar height.
         */
        private GiftAnimPosition buildAnimParams() {
            GiftAnimPosition params = new GiftAnimPosition();
            params.startScaleX = 0.1f;
            params.startScaleY = 0.1f;
            if (GameMode.GameModeRegistry.isRoomMode(MultiLiveHolder.this.roomMode)) {
                try {
                    Logger.d(LOG_TAG, "游戏直播间送礼Uid = " + giftModel.getSenderUid() + ",  接受礼物Uid = " + giftModel.getReceiver().getUid());
                    int startViewRootWidth = this.rootView.getWidth();
                    int startViewRootHeight = this.rootView.getHeight();
                    View sendView = findItemView(giftModel.getSenderUid());
                    if (sendView != null) {
                        int[] sendLocation = new int[2];
                        sendView.getLocationInWindow(sendLocation);
                        sendLocation[1] = sendLocation[1] - NetworkUtils.getStatusBarHeight(getManager().getContext());
                        params.startX = ((float) sendLocation[0]) - ((((float) startViewRootWidth) * 1.0f) / 2.0f) + ((((float) sendView.getWidth()) * 1.0f) / 2.0f);
                        params.startY = ((float) sendLocation[1]) - ((((float) startViewRootHeight) * 1.0f) / 2.0f) + ((((float) sendView.getHeight()) * 1.0f) / 2.0f);
                    } else {
                        params.startX = getStartX();
                        params.startY = defaultStartX();
                    }
                    View receiveView = findItemView(giftModel.getReceiver().getUid());
                    // Without a receiver view, the end fields keep 0.
                    if (receiveView != null) {
                        params.endScaleX = ((float) receiveView.getWidth()) / ((float) startViewRootWidth);
                        params.endScaleY = ((float) receiveView.getHeight()) / ((float) startViewRootHeight);
                        float f = params.endScaleX;
                        float transWidth = ((float) startViewRootWidth) * f;
                        float f2 = params.endScaleY;
                        float transHeight = ((float) startViewRootHeight) * f2;
                        int[] receiveLocation = new int[2];
                        receiveView.getLocationInWindow(receiveLocation);
                        receiveLocation[1] = receiveLocation[1] - NetworkUtils.getStatusBarHeight(getManager().getContext());
                        params.endX = ((float) receiveLocation[0]) - ((((float) startViewRootWidth) - transWidth) / 2.0f);
                        params.endY = ((float) receiveLocation[1]) - ((((float) startViewRootHeight) - transHeight) / 2.0f);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    params.startX = getStartX();
                    params.startY = defaultStartX();
                    params.endX = getEndX();
                    params.endY = computeEndY();
                    params.endScaleY = 1.0f;
                    params.endScaleX = 1.0f;
                }
            } else {
                params.startX = getStartX();
                params.startY = defaultStartX();
                params.endX = getEndX();
                params.endY = computeEndY();
                params.endScaleY = 1.0f;
                params.endScaleX = 1.0f;
            }
            return params;
        }

        /**
         * Re-aims an item after a live event. buildAnimParams reads giftModel, so the model stored
         * on the view tag is swapped in for the calculation and the current one is restored
         * afterwards. An item that never flew (no tag) is left alone. The 300 ms re-aim ends in
         * animationEndListener, which shows the combo again; number and name visibility are then
         * reapplied for the room mode and combo count.
         */
        @Override
        public void updateLayout() {
            super.updateLayout();
            try {
                GiftModel tempModel = this.giftModel;
                GiftModel targetModel = (GiftModel) this.rootView.getTag(R.id.live_gift_lianfa_model);
                if (targetModel == null) {
                    return;
                }
                this.giftModel = targetModel;
                if (MultiLiveHolder.this.isMultiLive()) {
                    ViewPropertyAnimator animator = this.rootView.animate();
                    GiftAnimPosition params = buildAnimParams();
                    if (animator != null) {
                        animator.cancel();
                        this.rootView.animate()
                                .setListener(animationEndListener)
                                .setInterpolator(new LinearInterpolator())
                                .setDuration(300L)
                                .scaleY(params.endScaleY)
                                .scaleX(params.endScaleX)
                                .translationX(params.endX)
                                .translationY(params.endY)
                                .start();
                    }
                }
                this.giftModel = tempModel;
                if (GameMode.GameModeRegistry.isRoomMode(MultiLiveHolder.this.roomMode)) {
                    comboNumberView.setVisibility(android.view.View.GONE);
                    nameText.setVisibility(android.view.View.GONE);
                    return;
                }
                if (this.giftModel.getComboCount() > 1) {
                    comboNumberView.setVisibility(android.view.View.VISIBLE);
                } else {
                    comboNumberView.setVisibility(android.view.View.INVISIBLE);
                }
                nameText.setVisibility(android.view.View.VISIBLE);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        /**
         * The sender's seat x: its stored location when present, otherwise a grid fallback of
         * content width × column (i % 3), so seat 4 with a 240 px width gives 240. A sender with
         * no seat starts horizontally centred at (screen width − item width) / 2.
         */
        @Override
        public float getStartX() {
            for (int i = 0; i < multiLiveModels.size(); i++) {
                if (multiLiveModels.get(i).getUid() == giftModel.getSenderUid()) {
                    MultiSeatViewHolder seatHolder = multiLiveModels.get(i).getSeatHolder();
                    if (seatHolder.getModel() == null || seatHolder.getModel().location == null) {
                        return (float) (multiLiveModels.get(i).getSeatHolder().getContentView().getWidth() * (i % 3));
                    }
                    return (float) seatHolder.getModel().location.x;
                }
            }
            return (float) ((CommonUtils.getScreenWidth(getManager().getContext()) - rootView.getWidth()) / 2);
        }

        @Override
        public String getLogTag() {
            return "LiveGiftMultiLiveController position  " + getPosition();
        }

        /**
         * Accepts only while idle, and only gifts whose receiver sits at this controller's seat
         * position; -1 (not seated) rejects. A gift with no receiver keeps targetPosition at this
         * controller's own position and so is accepted.
         */
        @Override
        public boolean canPlayGift(GiftModel model) {
            int targetPosition = getPosition();
            if (model != null && !isPlaying()) {
                if (model.getReceiver() != null) {
                    targetPosition = MultiLiveHolder.this.liveSession.getRoomHolder().getSeatController().getSeatPosition(model.getReceiver().getUid());
                }
                if (targetPosition == -1) {
                    return false;
                }
                return targetPosition == getPosition();
            }
            return false;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return this.position;
        }

        @Override
        public String describe() {
            return super.describe() + " ,getPosition = " + getPosition() + " ,isPlayingAni = " + isPlaying();
        }

        /**
         * The receiver's seat x. During a PK, the first seat uses the PK anchor's x when it is
         * positive; otherwise the stored location or the column fallback is used as in getStartX.
         * A receiver with no seat ends at the start x.
         */
        @Override
        public float getEndX() {
            for (int i = 0; i < multiLiveModels.size(); i++) {
                if (multiLiveModels.get(i).getUid() == giftModel.getReceiver().getUid()) {
                    if (i == 0 && isPking()) {
                        int[] position = MultiLiveHolder.this.liveSession.getPkAnchorLocation();
                        if (position.length > 0 && position[0] > 0) {
                            return (float) position[0];
                        }
                    }
                    MultiSeatViewHolder seatHolder = multiLiveModels.get(i).getSeatHolder();
                    if (seatHolder.getModel() == null || seatHolder.getModel().location == null) {
                        return (float) (multiLiveModels.get(i).getSeatHolder().getContentView().getWidth() * (i % 3));
                    }
                    return (float) seatHolder.getModel().location.x;
                }
            }
            return getStartX();
        }

        /**
         * The receiver's seat y plus offsetY, less ten_dp in a voice room for seats with index
         * above 0. During a PK the first seat uses the anchor's y minus the status bar height when
         * positive. Without a stored location the row fallback is content width × (i / 3) +
         * offsetY, so seat 4 with 240 px gives 240. A receiver with no seat gets defaultStartX.
         */
        public float computeEndY() {
            for (int i = 0; i < multiLiveModels.size(); i++) {
                LiveMultiModel item = multiLiveModels.get(i);
                if (item.getUid() == giftModel.getReceiver().getUid()) {
                    if (i == 0 && isPking()) {
                        int[] position = MultiLiveHolder.this.liveSession.getPkAnchorLocation();
                        if (position.length > 1 && position[1] > 0) {
                            return (float) (position[1] - NetworkUtils.getStatusBarHeight(getManager().getContext()));
                        }
                    }
                    MultiSeatViewHolder seatHolder = multiLiveModels.get(i).getSeatHolder();
                    if (seatHolder.getModel() == null || seatHolder.getModel().location == null) {
                        return ((float) (multiLiveModels.get(i).getSeatHolder().getContentView().getWidth() * (i / 3))) + offsetY;
                    }
                    return seatHolder.getModel().location.y + offsetY - (isVoiceRoom() && item.getSeatIndex() > 0 ? getManager().getDimenForPixSize(R.dimen.ten_dp) : 0);
                }
            }
            return defaultStartX();
        }

        /**
         * Returns a vertical value: the sender's seat y plus offsetY, with the same row fallback
         * as computeEndY, or minus the item width when the sender has no seat.
         */
        private float defaultStartX() {
            for (int i = 0; i < multiLiveModels.size(); i++) {
                if (multiLiveModels.get(i).getUid() == giftModel.getSenderUid()) {
                    MultiSeatViewHolder seatHolder = multiLiveModels.get(i).getSeatHolder();
                    if (seatHolder.getModel() == null || seatHolder.getModel().location == null) {
                        return (float) (seatHolder.getContentView().getWidth() * (i / 3)) + offsetY;
                    }
                    return ((float) seatHolder.getModel().location.y) + offsetY;
                }
            }
            return (float) (-rootView.getWidth());
        }

        /**
         * The content view of the seat holding userId, or null when no seat matches.
         */
        public View findItemView(long userId) {
            for (int i = 0; i < multiLiveModels.size(); i++) {
                if (multiLiveModels.get(i).getUid() == userId) {
                    return multiLiveModels.get(i).getSeatHolder().getContentView();
                }
            }
            return null;
        }

        public boolean isFirstItem() {
            return firstItem;
        }

        public void setFirstItem(boolean first) {
            firstItem = first;
        }

        /**
         * Same as the base merge, but displays the lianfa number.
         */
        @Override
        public void showComboGift(GiftModel model) {
            giftModel = model;
            showComboNum(model.getLianfaNum());
            showCombo();
            Logger.d(getLogTag(), " lianfa commbo getLianfaNum " + model.getLianfaNum());
        }

        @Override
        public String toString() {
            return super.toString() + "LiveGiftMultiLiveController{isPlayingAni = " + isPlayingAni + "}" + " " + describe();
        }
    }
}
