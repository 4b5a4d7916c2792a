/*
 * Binds a mixed list of gift-panel entries into a RecyclerView grid. PanelGift entries go through
 * GiftHolder.bindGift, LiveUpdateInfo pack and prop entries go through bindPack, which runs
 * bindGift first for a GiftPack's inner gift, and first-recharge GiftPacks get their own layout
 * that receives only a click listener. Selection is the single adapter-wide selectedPosition;
 * changing it rebinds every row, and each holder starts or stops its own animation from
 * updateCheckedState. Holders share the adapter's mode, startTime, numberModel and
 * animationPlayers list, and release() stops everything in that list. Partial refreshes arrive as
 * string payloads that update only pack expiry, the free-gift countdown, download state or gold
 * purchase limits.
 */
package com.ixdevex.uplive.live.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.dc.holder.LiveGiftPublicHolder;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.widget.GiftVipBadge;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.widget.VerticalImageSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.GiftAnimationPlayer;
import unnamed.PanelGift;
import unnamed.GiftPack;
import unnamed.GiftPropItem;
import unnamed.GoldGiftModel;
import unnamed.LiveManager;
import unnamed.LiveUpdateInfo;
import unnamed.Logger;
import unnamed.SafeClickListener;
import unnamed.SafeStringFormatter;
import unnamed.TimeUtil;
import unnamed.UserPreferences;

/**
 * Grid adapter for the gift panel. Items are mixed: PanelGift rows, LiveUpdateInfo pack and prop
 * rows, and first-recharge GiftPack rows with their own layout. mode changes rendering: 0 pops the
 * cover layout on selection, 1 uses dark text and never shows the loading view, and 2 uses the
 * video selection background and shows lianText per model.
 */
public class GiftAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Payload keys for notifyItem*Changed calls. The three-argument onBindViewHolder matches each
     * one by equals and runs a single holder update instead of a full bind. addItems sends
     * PAYLOAD_GIFT_PACK when it does not notify the whole data set.
     */
    public final static String PAYLOAD_GIFT_PACK = "giftPack";
    public final static String PAYLOAD_FREE_GIFT_TIME = "freeGiftTime";
    public final static String PAYLOAD_GIFT_DOWNLOAD_ICON = "giftDownloadIcon";
    public final static String PAYLOAD_GOLD_GIFT_LIMIT = "goldGiftLimit";
    /**
     * View type returned only for a GiftPack whose isFirstRecharge() is true. Every other row uses
     * the default type from super and is inflated as a GiftHolder.
     */
    public final static int VIEW_TYPE_RECHARGE = 1001;

    @Nullable
    private List<Object> items;
    /**
     * 0 pops the cover layout on selection, 1 uses dark text and hides the loading view, and 2
     * uses the video selection background and shows lianText from the model's showLian flag. Any
     * other value falls into the non-zero branches of startAnimation and updateCheckedState, like
     * mode 1.
     */
    private int mode = 0;
    private OnGiftClickListener listener;
    private LiveGiftPublicHolder.GiftPageKey giftListener;
    /**
     * -1 matches no row, so nothing is selected. Holders compare their bound position against this
     * value in updateCheckedState and updateIntro.
     */
    public int selectedPosition = -1;
    public LiveManager host;
    /**
     * Reference instant for pack expiry. updatePackData formats durations from it and greys packs
     * whose expire time is before it, so expiry only changes when setStartTime or refreshStartTime
     * moves it.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Shared by every GiftHolder. A player is added when startAnimation first builds it and
     * removed in stopAnimation, so release() can stop any animation that is still running.
     */
    private List<GiftAnimationPlayer> animationPlayers = new ArrayList<>();
    private String logTag = "GiftAdapter";
    private LiveNumberModel numberModel;
    private boolean showDetailName;
    private boolean showLimitPrice = false;


    public GiftAdapterNew(
            @Nullable LiveManager host, LiveGiftPublicHolder.GiftPageKey giftPageKey, @Nullable List<?> items, int mode, boolean showDetailName,
            LiveNumberModel numberModel, boolean showLimitPrice, OnGiftClickListener listener) {
        this.mode = mode;
        this.host = host;
        this.listener = listener;
        this.giftListener = giftPageKey;
        // The caller's list is copied into a fresh ArrayList. Adding or removing entries in the
        // original list later does not change the adapter's contents.
        this.items = new ArrayList<>();
        this.numberModel = numberModel;
        this.showLimitPrice = showLimitPrice;
        if (CollectionUtils2.isNotEmpty(items)) {
            this.items.addAll(items);
        }
        this.showDetailName = showDetailName;
    }

    /**
     * A position past the end falls back to the first item when the list holds more than one
     * entry. With zero or one entry the result is null, and onBindViewHolder then binds nothing.
     */
    public Object getItem(int position) {
        if (getItemList().size() > position) {
            return getItemList().get(position);
        } else if (getItemCount() > 1) {
            return getItemList().get(0);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return getItemList() == null ? 0 : getItemList().size();
    }

    /**
     * Only a first-recharge GiftPack gets VIEW_TYPE_RECHARGE. Other GiftPacks, prop items and
     * PanelGifts all share the grid item layout.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof GiftPack) {
            if (((GiftPack) item).isFirstRecharge()) {
                return VIEW_TYPE_RECHARGE;
            }
        }

        return super.getItemViewType(position);
    }

    /**
     * Inserts at the given index. With notifyAll the whole list rebinds; otherwise the inserted
     * range is reported as changed with PAYLOAD_GIFT_PACK. The holder then only refreshes pack
     * data for LiveUpdateInfo rows and ignores the payload for gifts.
     */
    public void addItems(int position, @Nullable List<?> itemList, boolean notifyAll) {
        if (itemList != null) {
            items.addAll(position, itemList);
            if (notifyAll) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeChanged(position, itemList.size(), PAYLOAD_GIFT_PACK);
            }
        }
    }

    /**
     * Removal is announced only when the old count is greater than shouldIncrement, the threshold
     * that replaceItems passes as the new list's size. For example, 10 old items and a threshold
     * of 8 report a removal of 10, while 8 old items and a threshold of 8 report nothing.
     */
    public void clearItems(boolean notify, int shouldIncrement) {
        int startPosition = getItemCount();
        items.clear();
        if (startPosition > shouldIncrement) {
            notifyItemRangeRemoved(0, startPosition);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public List<?> getDataList() {
        return items;
    }

    /**
     * Returns the live backing list, not a copy, so any change a caller makes bypasses the notify
     * calls.
     */
    public List<?> getItemList() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Items are bound by type here. GiftHolder rows get a full bind, and the recharge holder
        // gets only the click listener below. showLimitPrice is passed into the holder's hideSend
        // parameter.
        final Object item = getItem(position);

        if (item != null) {
            if (holder instanceof GiftHolder) {
                ((GiftHolder) holder).bind(item, position, numberModel, showLimitPrice);
            }

            // position is captured when the row is bound, so a click reports the bind-time index
            // until the row is bound again.
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View view) {
                    super.onClicked(view);

                    if (listener != null) {
                        // A gold gift with limits on and nothing left to buy stops here with a
                        // toast that shows the remaining count, 0, and onGiftClick is never
                        // called.
                        if (item instanceof GoldGiftModel) {
                            int remainCount = ((GoldGiftModel) item).getRemainCount();
                            if (remainCount == 0 && ((GoldGiftModel) item).isLimitEnabled()) {
                                String message = SafeStringFormatter.format(host.getString(R.string.ludo_gift_limit_tips_170), remainCount);
                                host.showToastShort(message);
                                return;
                            }
                        }
                        listener.onGiftClick(GiftAdapterNew.this, item, position);
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The recharge layout gets a bare holder with no view lookups. All of its content comes
        // from the inflated XML.
        if (viewType == VIEW_TYPE_RECHARGE) {
            View rechargeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_gift_first_recharge_item, parent, false);
            return new GiftPackRechargeHolder(rechargeView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_gift_grid_item, parent, false);
        return new GiftHolder(view);
    }

    /**
     * The id is the position itself, so an id follows the slot rather than the item in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives the adapter together with the clicked item and its bind-time position, so one
     * listener can serve several gift pages.
     */
    public interface OnGiftClickListener {
        void onGiftClick(GiftAdapterNew adapter, Object item, int position);
    }

    public LiveGiftPublicHolder.GiftPageKey getGiftListener() {
        return this.giftListener;
    }


    public class GiftPackRechargeHolder extends RecyclerView.ViewHolder {


        public GiftPackRechargeHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Binds one grid cell. It owns the cover-layout scale pop for mode 0, the pulsing
     * GiftAnimationPlayer for the other modes, and the marquee for intro text. Its fields carry
     * state across rebinds of recycled views, so each bind path resets the views it touches.
     */
    public class GiftHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private FrameLayout giftFrame;
        private RelativeLayout coverLayout;
        private SimpleDraweeView cornerIcon;
        private TextView priceText;
        private TextView priceLimitCoverText;
        private TextView priceLimitText;
        private TextView limitBuyText;
        private ImageView limitBuyIcon;
        private View marqueeCoverView;
        private TextView lianText;
        private SimpleDraweeView giftImage;
        private SimpleDraweeView coverGiftImage;
        private TextView priceCoverText;
        private View priceCoverLayout;
        private TextView sendCoverText;
        private TextView introText;
        private View introLayout;
        private View topLimitBuyView;
        private SimpleDraweeView guardBadge;
        private SimpleDraweeView coinIcon;
        private GiftVipBadge vipBadge;
        private View badgeView;
        private ImageView luckyBadge;
        private View packTimeView;
        private TextView stackCountText;
        private SimpleDraweeView diamondIcon;
        private View loadingView;
        private View cornerStoreView;
        private View cornerPackView;
        /**
         * Infinite marquee on introText. It exists only while this row is selected and its gift
         * shows an intro, and it is cancelled and nulled otherwise.
         */
        public ObjectAnimator marqueeAnimator;
        private Animator scaleAnimator;
        public GiftAnimationPlayer animationPlayer;
        /**
         * Guards startAnimation against building or starting a second animation for a row that is
         * already animating. stopAnimation and the player's end callback clear it.
         */
        private boolean isPlaying;
        private int position;
        /**
         * Set once the marquee starts so that rebinds of the same selected row do not restart it.
         * It is reset whenever the intro is hidden or the row is deselected.
         */
        private boolean introAnimated = false;
        /**
         * Read by startAnimation in mode 0. When false, the send label is hidden and the price
         * cover sits 6dp from the bottom; when true, the label stays and the margin is 26dp.
         */
        private boolean hideSend = false;

        public GiftHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        // Formats the remaining time as HH:mm:ss
        private String formatCountdown(long current, long target) {
            // The caller passes only target > current, so rest is positive. For example, rest =
            // 3,723,000 ms gives hour 1, min 2, sec 3, which formats as "01:02:03". Hours are not
            // capped, so a value above 99 prints with all of its digits.
            long rest = target - current;
            long hour = rest / DateUtils.HOUR_IN_MILLIS;
            long min = rest % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS;
            long sec = rest % DateUtils.HOUR_IN_MILLIS % DateUtils.MINUTE_IN_MILLIS / DateUtils.SECOND_IN_MILLIS;
            String hh = hour < 10 ? "0" + hour : "" + hour;
            String mm = min < 10 ? "0" + min : "" + min;
            String ss = sec < 10 ? "0" + sec : "" + sec;
            return hh + ":" + mm + ":" + ss;
        }

        private void updatePriceView(PanelGift model) {

            SpannableStringBuilder builder = null;

            try {
                // The method starts by restoring the normal price look and hiding the limit views.
                // A recycled holder may still show a previous gold gift's limit price, and every
                // early return below leaves the normal look in place.
                priceLimitCoverText.setVisibility(View.GONE);
                priceLimitText.setVisibility(View.GONE);
                topLimitBuyView.setVisibility(View.GONE);
                limitBuyText.setVisibility(View.GONE);
                limitBuyIcon.setVisibility(View.GONE);

                priceCoverText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
                // The diamond icon is left as it is for types 17 and 28, whose bind branches hide
                // it and use their own price text.
                if (!Integer.valueOf(17).equals(model.getType()) && !Integer.valueOf(28).equals(model.getType())) {
                    diamondIcon.setVisibility(View.VISIBLE);
                }
                coinIcon.setVisibility(View.VISIBLE);


                // Only a GoldGiftModel with limits enabled gets the struck-through limit price.
                // Every other gift returns here with the plain price views visible.
                if (!(model instanceof GoldGiftModel) || !((GoldGiftModel) model).isLimitEnabled()) {
                    return;
                }

                String oldPrice;
                // The old price is the model's display string or its numeric price. An empty
                // string returns early, keeping the plain price.
                if(model.isStringPrice()){
                    oldPrice = model.getPriceString();
                }else{
                    oldPrice = String.valueOf(model.getPrice());
                }

                if (oldPrice.isEmpty()) {
                    return;
                }

                GoldGiftModel goldGiftModel = (GoldGiftModel) model;
                Logger.debug("GoldGift", "goldGiftLimitPrice = " + goldGiftModel.getDebugString() + " , oldPrice = " + oldPrice);

                limitBuyText.setText(String.valueOf(goldGiftModel.getTotalLimit()));

                // updateGoldGiftLimit runs here before the price text is built. It sets the
                // remaining count, the badge colours, the row alpha and possibly a countdown in
                // nameText.
                String newPrice = String.valueOf(goldGiftModel.getCurrentPrice());
                updateGoldGiftLimit(goldGiftModel);
                // Two leading spaces reserve index 0 for the coin ImageSpan. For example, newPrice
                // "80" and oldPrice "100" give "  80 100" with length 8, so start = 8 - 3 = 5 and
                // the grey, smaller, struck-through spans cover exactly "100".
                String priceString = "  " + newPrice + " " + oldPrice;
                builder = new SpannableStringBuilder(priceString);
                ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#80FFFFFF"));
                int start = priceString.length() - oldPrice.length();
                int index = priceString.length();
                builder.setSpan(greySpan, start, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int txtBody4Dimen = (int) host.getContext().getResources().getDimension(R.dimen.txt_body4);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(txtBody4Dimen);
                builder.setSpan(sizeSpan, start, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                builder.setSpan(strikethroughSpan, start, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                Resources resources = host.getContext().getResources();
                Drawable drawable = ResourcesCompat.getDrawable(resources, R.mipmap.recharge_gold_icon, null);
                if (drawable != null) {
                    // The coin is sized to 70% of the cover text's line height. That keeps it in
                    // proportion with the text it replaces at index 0.
                    int drawableSize = (int) (priceLimitCoverText.getLineHeight() * 0.7);
                    drawable.setBounds(0, 0, drawableSize, drawableSize);
                    VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                    // The ImageSpan covers only the first space, so the coin draws in front of the
                    // new price. The second space stays as a gap.
                    builder.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
                }

                // The same spannable goes to both the cover text and the grid text. The limit
                // views are then shown and the normal price and currency icons are hidden, the
                // reverse of the reset at the top.
                priceLimitCoverText.setText(builder);
                priceLimitText.setText(builder);
                priceLimitCoverText.setVisibility(View.VISIBLE);
                priceLimitText.setVisibility(View.VISIBLE);
                topLimitBuyView.setVisibility(View.VISIBLE);
                limitBuyText.setVisibility(View.VISIBLE);
                limitBuyIcon.setVisibility(View.VISIBLE);

                priceCoverText.setVisibility(View.GONE);
                priceText.setVisibility(View.GONE);
                diamondIcon.setVisibility(View.GONE);
                coinIcon.setVisibility(View.GONE);

            } catch (Exception e) {
                Logger.error(e);
            }
        }

        /**
         * Resolves every child once per holder. Views missing from a layout come back null, so
         * every cell this holder binds must come from the grid item layout.
         */
        private void bindViews(View itemView) {
            giftImage = itemView.findViewById(R.id.sdvGift);
            guardBadge = itemView.findViewById(R.id.guardBadge);
            priceText = itemView.findViewById(R.id.tvPrice);
            priceLimitCoverText = itemView.findViewById(R.id.tvPriceLimitCover);
            priceLimitText = itemView.findViewById(R.id.tvPriceLimit);
            limitBuyText = itemView.findViewById(R.id.tvLimitBuy);
            limitBuyIcon = itemView.findViewById(R.id.sdLimitBuy);
            nameText = itemView.findViewById(R.id.tvName);
            packTimeView = itemView.findViewById(R.id.ivPackTime);
            giftFrame = itemView.findViewById(R.id.flGift);
            cornerIcon = itemView.findViewById(R.id.sdCornerIcon);
            lianText = itemView.findViewById(R.id.tvLian);
            loadingView = itemView.findViewById(R.id.llLoading);
            cornerStoreView = itemView.findViewById(R.id.topCornerStore);
            topLimitBuyView = itemView.findViewById(R.id.topLimitBuy);
            cornerPackView = itemView.findViewById(R.id.topCornerPack);
            stackCountText = itemView.findViewById(R.id.tvStackCount);
            vipBadge = itemView.findViewById(R.id.vipBadge);
            diamondIcon = itemView.findViewById(R.id.sdvDiamond);
            luckyBadge = itemView.findViewById(R.id.luckyBadge);
            badgeView = itemView.findViewById(R.id.ivBadge);
            coverLayout = itemView.findViewById(R.id.rlCover);
            coverGiftImage = itemView.findViewById(R.id.sdvGiftCover);
            priceCoverLayout = itemView.findViewById(R.id.llPriceCover);
            sendCoverText = itemView.findViewById(R.id.tvSendCover);
            introText = itemView.findViewById(R.id.tvIntroCover);
            priceCoverText = itemView.findViewById(R.id.tvPriceCover);
            coinIcon = itemView.findViewById(R.id.ivCoinCover);
            marqueeCoverView = itemView.findViewById(R.id.tvMarqueCover);
            introLayout = itemView.findViewById(R.id.llIntro);
        }

        /**
         * Shows and scrolls the intro text only for the selected row whose gift asks for an intro.
         * Every other case cancels the marquee. It finishes by setting the name via updateName, so
         * a free gift whose countdown has ended also gets its name this way.
         */
        private void updateIntro(PanelGift giftModel2) {
            int parentWidth = 0;
            try {
                // The text is cleared and hidden first so a recycled row never shows a previous
                // gift's intro.
                introText.setText("");
                introText.setVisibility(View.GONE);
                if (giftModel2.shouldShowIntro()) {
                    if (position == selectedPosition) {
                        marqueeCoverView.setVisibility(View.VISIBLE);
                        introText.setVisibility(View.VISIBLE);
                        introText.setText(giftModel2.getIntroText());
                        // The visible slot is taken as a quarter of the screen width, and it sets
                        // both the marquee's starting offset and its duration.
                        parentWidth = CollectionUtils2.getScreenWidth(host.getContext()) / 4;
                        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth returns the
                        // text's full single-pass width. The layout width is then fixed to that
                        // value so the text is not clipped while it slides.
                        introText.measure(0, 0);
                        int introWidth = introText.getMeasuredWidth();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) introText.getLayoutParams();
                        params.width = introWidth;
                        // The arithmetic is integer until the end, so the quotient truncates. For
                        // example, introWidth 300 and parentWidth 270 give 1500 / 270 = 5, times
                        // 1000 = 5000 ms. A parentWidth of 0 divides by introWidth instead, which
                        // gives 5000 ms.
                        long time = 5 * introWidth / (parentWidth == 0 ? introWidth : parentWidth) * 1000;
                        introText.setLayoutParams(params);
                        Logger.debug(logTag, "setGiftName introWidth " + introWidth + " parentWidth " + parentWidth + " time " + time);
                        // The text enters from the right at min(introWidth, parentWidth) and
                        // reaches 0 by 30% of the cycle. It holds still until 50%, then slides out
                        // to -1.1 times its width, and it restarts forever.
                        if (!introAnimated) {
                            PropertyValuesHolder pvhTranslateX =
                                    PropertyValuesHolder.ofKeyframe(
                                            View.TRANSLATION_X.getName(),
                                            Keyframe.ofFloat(0f, Math.min(introWidth, (parentWidth == 0 ? introWidth : parentWidth))),
                                            Keyframe.ofFloat(0.3f, 0f),
                                            Keyframe.ofFloat(0.5f, 0f),
                                            Keyframe.ofFloat(1f, -1.1f * introWidth)
                                    );
                            marqueeAnimator = ObjectAnimator.ofPropertyValuesHolder(introText, pvhTranslateX);

                            marqueeAnimator.setRepeatMode(ValueAnimator.RESTART);
                            marqueeAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            marqueeAnimator.setDuration(time);
                            Logger.debug(logTag, "setGiftName model " + giftModel2 + " shouldShowIntro " + giftModel2.shouldShowIntro());
                            introAnimated = true;
                            marqueeAnimator.start();
                        }

                    } else {
                        // Deselected row: the running marquee is cancelled and dropped, and the
                        // flag is reset so the next selection builds a new animator with fresh
                        // widths.
                        if (null != marqueeAnimator) {
                            marqueeAnimator.cancel();
                            marqueeAnimator = null;
                        }
                        marqueeCoverView.setVisibility(View.GONE);
                        introAnimated = false;
                    }
                } else {
                    if (null != marqueeAnimator) {
                        marqueeAnimator.cancel();
                        marqueeAnimator = null;
                    }
                    marqueeCoverView.setVisibility(View.GONE);
                    introAnimated = false;
                }
                // The name is set after the intro logic and inside the try, so an exception above
                // skips the name update.
                updateName(giftModel2);
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        private void updateName(PanelGift giftModel2) {
            // With showDetailName, a string resource id wins over the plain name text. Without it,
            // or when neither is set, the row shows the experience-level string formatted with
            // getExpLevel().
            if (showDetailName && (!TextUtils.isEmpty(giftModel2.getNameText()) || giftModel2.getNameResId() != 0)) {
                if (giftModel2.getNameResId() != 0) {
                    nameText.setText(giftModel2.getNameResId());
                } else {
                    nameText.setText(giftModel2.getNameText());
                }
            } else {
                nameText.setText(SafeStringFormatter.format(host.getString(R.string.live_add_jingyan), giftModel2.getExpLevel()));
            }
        }

        /**
         * Starts the selection effect for this row. Mode 0 shows the cover layout and plays a
         * one-shot 300 ms scale pop, and the other modes run an endless pulse on the gift image.
         * The isPlaying guard means repeated rebinds of the selected row do not stack animations.
         */
        public void startAnimation() {
            if (isPlaying) {
                return;
            }
            Logger.info("gift_list start animation position " + position);

            if (mode == 0) {
                coverLayout.setVisibility(View.VISIBLE);
                sendCoverText.setVisibility(View.VISIBLE);

                // The send label and a 26dp bottom margin are the default. When hideSend is false
                // they switch to a hidden label and a 6dp margin, and the params are applied in
                // both cases.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceCoverLayout.getLayoutParams();
                params.bottomMargin = host.getDimenForPixSize(R.dimen.twenty_six_dp);

                if (!hideSend) {
                    sendCoverText.setVisibility(View.GONE);
                    params.bottomMargin = host.getDimenForPixSize(R.dimen.six_dp);
                }
                priceCoverLayout.setLayoutParams(params);

                // The pop animator is built once per holder and reused. Both axes go from 0.9 to
                // 1.2 at 70% and settle at 1.0.
                if (scaleAnimator == null) {
                    PropertyValuesHolder pvhTranslateY =
                            PropertyValuesHolder.ofKeyframe(
                                    View.SCALE_Y.getName(),
                                    Keyframe.ofFloat(0.0f, 0.9f),
                                    Keyframe.ofFloat(0.7f, 1.2f),
                                    Keyframe.ofFloat(1.0f, 1.0f)
                            );

                    PropertyValuesHolder pvhTranslateY2 =
                            PropertyValuesHolder.ofKeyframe(
                                    View.SCALE_X.getName(),
                                    Keyframe.ofFloat(0.0f, 0.9f),
                                    Keyframe.ofFloat(0.7f, 1.2f),
                                    Keyframe.ofFloat(1.0f, 1.0f)
                            );

                    scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(coverLayout, pvhTranslateY2, pvhTranslateY);
                    scaleAnimator.setDuration(300);
                }
                scaleAnimator.start();
            } else {
                // In the non-zero modes the cover layout is hidden and the selection effect is the
                // image pulse instead.
                coverLayout.setVisibility(View.GONE);
                if (animationPlayer == null) {
                    animationPlayer = new GiftAnimationPlayer();

                    // Scales the gift image from 1 to 0.7 and back, reversing forever, with 1000
                    // ms per half cycle. Because the repeat is infinite, onAnimationEnd is reached
                    // only if the player ends the set itself.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(1000);

                    ObjectAnimator giftImageAnimatorX = ObjectAnimator.ofFloat(giftImage, "scaleX", 1f, 0.7f);
                    ObjectAnimator giftImageAnimatorY = ObjectAnimator.ofFloat(giftImage, "scaleY", 1f, 0.7f);
                    giftImageAnimatorX.setRepeatMode(ValueAnimator.REVERSE);
                    giftImageAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
                    giftImageAnimatorY.setRepeatMode(ValueAnimator.REVERSE);
                    giftImageAnimatorY.setRepeatCount(ValueAnimator.INFINITE);

                    animatorSet.playTogether(giftImageAnimatorX, giftImageAnimatorY);
                    animationPlayer.setAnimator(animatorSet);
                    animationPlayer.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isPlaying = false;
                            Logger.info("gift_list stop animation");
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    // Registered in the adapter-wide list so release() can stop it even if this
                    // holder is never rebound. stopAnimation removes it again.
                    animationPlayers.add(animationPlayer);
                }
                animationPlayer.start();
            }
            // Set in both branches. In mode 0 nothing resets it when the pop finishes, so only
            // stopAnimation allows a new pop.
            isPlaying = true;
        }

        /**
         * Binds a PanelGift into the grid cell. The order matters: currency icons, loading state,
         * selection, text colours, corner icon, images, the type-specific price/name branch, then
         * the limit-price overlay, which may hide the price views set just before it.
         */
        public void bindGift(PanelGift giftModel2, int position, LiveNumberModel numberModel, boolean hideSend) {
            this.hideSend = hideSend;
            this.position = position;

            // The currency icons are set before the null check. A null model still gets the
            // non-gold icons and a hidden pack timer, and then returns with the rest of the cell
            // unchanged.
            if (giftModel2 instanceof GoldGiftModel) {
                diamondIcon.setImageResource(R.mipmap.recharge_gold_icon);
                coinIcon.setImageResource(R.mipmap.recharge_gold_icon);
            } else {
                diamondIcon.setImageResource(R.mipmap.money_icon_big);
                coinIcon.setImageResource(R.mipmap.money_icon_big);
            }
            packTimeView.setVisibility(View.GONE);
            if (giftModel2 == null) {
                return;
            }
            updateLoading(giftModel2);
            cornerStoreView.setVisibility(View.VISIBLE);
            cornerPackView.setVisibility(View.GONE);

            if(giftModel2.isStringPrice()){
                cornerPackView.setVisibility(View.GONE);
            }

            // Selection is applied early so startAnimation and the background are in place before
            // the text and images change.
            updateCheckedState(position);
            priceText.setTextColor(host.getColor(R.color.white));
            nameText.setTextColor(host.getColor(R.color.white_50));
            // Mode 1 overrides the white defaults with dark text, and type 28 then overrides the
            // name colour in any mode.
            if (mode == 1) {
                priceText.setTextColor(host.getColor(R.color.black_profile_3));
                nameText.setTextColor(host.getColor(R.color.black_profile_9));
            }
            if (28 == giftModel2.getType()) {
                nameText.setTextColor(host.getColor(R.color.redpack_gift));
            }

            vipBadge.setGrade(giftModel2.getGrade());
            if (mode == 2) {
                if (giftModel2.showLian) {
                    lianText.setVisibility(View.VISIBLE);
                } else {
                    lianText.setVisibility(View.GONE);
                }
                cornerIcon.setVisibility(View.GONE);
            } else {
                // Corner icon: the first matching gift kind wins
                int iconId = -1;
                // The checks run in order and the first match wins. Currency type 2 takes priority
                // over types 7 and 24, which take priority over delayed gifts. A match hides
                // lianText; with no match, lianText follows showLian.
                if (Integer.valueOf(2).equals(giftModel2.getCurrencyType())) {
                    iconId = R.mipmap.gift_diamond;
                } else if (Integer.valueOf(7).equals(giftModel2.getType())) {
                    iconId = R.mipmap.live_gift_zhua_icon;
                } else if (Integer.valueOf(24).equals(giftModel2.getType())) {
                    iconId = R.mipmap.live_gift_decor_icon;
                } else if (giftModel2.isDelayType() || giftModel2.isDelayPlay()) {
                    iconId = R.mipmap.delay_icon;
                }

                if (iconId > 0) {
                    cornerIcon.setVisibility(View.VISIBLE);
                    lianText.setVisibility(View.GONE);
                    // The tag stores the loaded resource id so rebinding with the same icon does
                    // not reload the drawee. The cast assumes only this code sets an Integer tag
                    // on cornerIcon.
                    if (cornerIcon.getTag() == null || iconId != ((Integer) cornerIcon.getTag()).intValue()) {
                        cornerIcon.setTag(iconId);
                        cornerIcon.setImageURI(Uri.parse("res:///" + iconId));
                    }
                } else {
                    if (giftModel2.showLian) {
                        lianText.setVisibility(View.VISIBLE);
                    } else {
                        lianText.setVisibility(View.GONE);
                    }
                    cornerIcon.setVisibility(View.GONE);
                }
            }

            if (Integer.valueOf(30).equals(giftModel2.getType())) {
                luckyBadge.setVisibility(View.VISIBLE);
            } else {
                luckyBadge.setVisibility(View.GONE);
            }


            // A local resource id takes priority over the image URL. Each image's tag remembers
            // what it last loaded so an unchanged gift is not reloaded on every rebind. When the
            // model has neither, both images keep their previous picture.
            if (giftModel2.getIconResId() != 0) {
                if (giftImage.getTag() == null || !giftImage.getTag().equals(giftModel2.getIconResId())) {
                    giftImage.setImageURI(Uri.parse("res:///" + giftModel2.getIconResId()));
                    giftImage.setTag(giftModel2.getIconResId());
                }
                if (coverGiftImage.getTag() == null || !coverGiftImage.getTag().equals(giftModel2.getIconResId())) {
                    coverGiftImage.setImageURI(Uri.parse("res:///" + giftModel2.getIconResId()));
                    coverGiftImage.setTag(giftModel2.getIconResId());
                }
            } else if (!TextUtils.isEmpty(giftModel2.getImageUrl())) {
                if (giftImage.getTag() == null || !giftImage.getTag().equals(giftModel2.getImageUrl())) {
                    giftImage.setImageURI(Uri.parse(giftModel2.getImageUrl()));
                    giftImage.setTag(giftModel2.getImageUrl());
                }
                if (coverGiftImage.getTag() == null || !coverGiftImage.getTag().equals(giftModel2.getImageUrl())) {
                    coverGiftImage.setImageURI(Uri.parse(giftModel2.getImageUrl()));
                    coverGiftImage.setTag(giftModel2.getImageUrl());
                }
            }
            // Type 17 shows a countdown or intro with "free" as its price. Type 28 has fixed price
            // and name strings. All other types get the intro or name and their real price.
            if (Integer.valueOf(17).equals(giftModel2.getType())) {
                updateFreeTime(giftModel2);
            } else if (Integer.valueOf(28).equals(giftModel2.getType())) {
                //红包
                diamondIcon.setVisibility(View.GONE);
                priceText.setText(R.string.share_pack_gift);
                nameText.setText(R.string.share_packet_title);
            } else {
                // A string-priced gift swaps the diamond icon for a fixed mipmap resource instead
                // of the currency icon chosen above.
                if(giftModel2.isStringPrice()){
                    diamondIcon.setImageURI("res:///" + R.mipmap.res_2131624314);
                }
                diamondIcon.setVisibility(View.VISIBLE);
                updateIntro(giftModel2);

                priceText.setText(giftModel2.isStringPrice() ? giftModel2.getPriceString() : String.valueOf(giftModel2.getPrice()));
            }

            // The cover price is recomputed for every type, so types 17 and 28 also show their
            // model price on the cover rather than the texts set above.
            String priceStr = giftModel2.isStringPrice() ? giftModel2.getPriceString() : String.valueOf(giftModel2.getPrice());
            priceCoverText.setText(String.valueOf(priceStr));

            // Runs last among the price updates. For a gold gift with limits enabled it replaces
            // the price views with the struck-through limit price.
            updatePriceView(giftModel2);

            // An empty price or the literal "0" hides the whole price cover. For example, a free
            // gift whose price is 0 shows no price on the cover.
            if (TextUtils.isEmpty(priceStr) || priceStr.equalsIgnoreCase("0")) {
                priceCoverLayout.setVisibility(View.GONE);
            } else {
                priceCoverLayout.setVisibility(View.VISIBLE);
            }

            // The send label uses the chosen amount, or 1 when no LiveNumberModel was given.
            sendCoverText.setText(SafeStringFormatter.format(host.getString(R.string.gift_cover_send_format), numberModel != null ? numberModel.amount : 1));

            // A guard id above 0 loads that guard's small border medal from preferences, using an
            // empty URI when no config is found. Non-guard gifts also get an empty URI, which
            // replaces any medal left by a recycled row.
            int guardId = giftModel2.getGuardId();
            if (guardId > 0) {
                GuardianResourceConfigs guardianConfig = UserPreferences.getGuardianConfig(giftModel2.getGuardId());
                String borderMedal = guardianConfig != null ? guardianConfig.getGuardBorderMedalSmall() : "";
                guardBadge.setImageURI(borderMedal);
            } else {
                guardBadge.setImageURI("");
            }
        }

        /**
         * Binds a backpack entry. A GiftPack first goes through bindGift with its inner gift, then
         * pack-specific views override it: pack corner, stack count, timer, resource image and
         * expiry. A GiftPropItem skips bindGift and is built only from the steps below.
         */
        public void bindPack(LiveUpdateInfo item, int position, LiveNumberModel numberModel, boolean hideSend) {
            this.hideSend = hideSend;

            // The lucky and generic badges are hidden before bindGift, which sets the lucky badge
            // again for a type-30 inner gift.
            luckyBadge.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
            if (item instanceof GiftPack) {
                PanelGift giftModel2 = ((GiftPack) item).getGiftModel();
                bindGift(giftModel2, position, numberModel, hideSend);
            }


            // This is the only selection update for prop items. For a GiftPack it repeats the one
            // already done inside bindGift, which is harmless because startAnimation is guarded by
            // isPlaying.
            updateCheckedState(position);
            // Prop items have no currency, so the price slot shows the item's name instead.
            if (item instanceof GiftPropItem) {
                diamondIcon.setVisibility(View.GONE);
                priceText.setText(item.getName());
            } else {
                diamondIcon.setVisibility(View.VISIBLE);
            }
            cornerPackView.setVisibility(View.VISIBLE);
            // Grade 0 on the VIP badge replaces any grade that bindGift set from the inner gift.
            vipBadge.setGrade(0);

            // The count prints with an "X" prefix, so a count of 3 shows as "X3".
            stackCountText.setVisibility(View.VISIBLE);
            stackCountText.setText("X" + item.getCount());
            packTimeView.setVisibility(View.VISIBLE);

            try {
                if (!TextUtils.isEmpty(item.getResourceUrl())) {
                    // The grid image always reloads from the pack's resource URL, overriding the
                    // image bindGift loaded for the inner gift. The cover image skips the load
                    // when its tag already matches. An empty URL keeps whatever image is already
                    // there.
                    giftImage.setImageURI(Uri.parse(item.getResourceUrl()));
                    giftImage.setTag(item.getResourceUrl());
                    if (coverGiftImage.getTag() == null || !coverGiftImage.getTag().equals(item.getResourceUrl())) {
                        coverGiftImage.setImageURI(Uri.parse(item.getResourceUrl()));
                        coverGiftImage.setTag(item.getResourceUrl());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            coinIcon.setVisibility(View.VISIBLE);

            // Expiry text, greying and cover price come from updatePackData. The store corner is
            // then hidden last, after bindGift turned it on.
            updatePackData(item, position);
            cornerStoreView.setVisibility(View.GONE);
        }

        /**
         * Entry point from onBindViewHolder. It resets the gold-limit views and full alpha first,
         * because a recycled row may still be dimmed or badged by updateGoldGiftLimit. Then it
         * dispatches by item type.
         */
        public void bind(Object item, int position, LiveNumberModel numberModel, boolean hideSend) {
            try {
                priceLimitCoverText.setVisibility(View.GONE);
                priceLimitText.setVisibility(View.GONE);
                topLimitBuyView.setVisibility(View.GONE);
                limitBuyText.setVisibility(View.GONE);
                limitBuyIcon.setVisibility(View.GONE);
                itemView.setAlpha(1f);
            } catch (Exception e) {
                Logger.error(e);
            }

            // The item is looked up in the list again at position and not taken from the argument.
            // A type other than PanelGift or LiveUpdateInfo binds nothing beyond the reset above.
            if (item instanceof PanelGift) {
                bindGift((PanelGift) getItemList().get(position), position, numberModel, hideSend);
            } else if (item instanceof LiveUpdateInfo) {
                bindPack((LiveUpdateInfo) getItemList().get(position), position, numberModel, hideSend);
            }
        }

        /**
         * Called from every bind. The selected row starts its effect and, in modes 1 and 2, gets a
         * checked background. In mode 0 the background is left unchanged and the cover layout from
         * startAnimation marks the row. Every other row is stopped and gets the plain background.
         */
        public void updateCheckedState(int position) {
            if (position == selectedPosition) {
                startAnimation();
                if (mode == 2) {
                    giftFrame.setBackgroundResource(R.drawable.live_gift_checked_bg_video);
                } else if (mode != 0) {
                    giftFrame.setBackgroundResource(R.drawable.live_gift_checked_bg);
                }
            } else {
                stopAnimation();
                giftFrame.setBackgroundResource(R.drawable.live_gift_item_bg);
            }
        }

        /**
         * Stops both kinds of selection animation and resets the scales by hand, because
         * cancelling leaves the views at whatever scale they had reached. The player is dropped
         * and unregistered, so the next selection builds a fresh one; the pop animator is kept for
         * reuse.
         */
        public void stopAnimation() {
            if (animationPlayer != null) {
                animationPlayer.stop();
                Logger.info("gift_list holder animationPlayer stop position " + position);
            }

            if (scaleAnimator != null) {
                scaleAnimator.cancel();
                Logger.info("gift_list holder animationPlayer stop position " + position);
            }
            giftImage.setScaleX(1);
            giftImage.setScaleY(1);

            coverLayout.setScaleX(1);
            coverLayout.setScaleY(1);

            coverLayout.setVisibility(View.GONE);
            animationPlayers.remove(animationPlayer);
            animationPlayer = null;
            isPlaying = false;
        }

        /**
         * Only a GiftAnimationResource can be shown as not ready. Until couldAnimShow() is true,
         * the frame is at half alpha and the loading view is visible, except in mode 1, which
         * never shows it. Every other gift is fully opaque with no loader.
         */
        public void updateLoading(PanelGift giftModel2) {
            if (!(giftModel2 instanceof GiftAnimationResource)) {
                loadingView.setVisibility(View.GONE);
                giftFrame.setAlpha(1f);
            } else {
                GiftAnimationResource resource = (GiftAnimationResource) giftModel2;
                if (resource.couldAnimShow()) {
                    giftFrame.setAlpha(1f);
                } else {
                    giftFrame.setAlpha(0.5f);
                }
                if (mode == 1) {
                    loadingView.setVisibility(View.GONE);
                } else {
                    loadingView.setVisibility(resource.couldAnimShow() ? View.GONE : View.VISIBLE);
                }
            }
        }

        /**
         * Computes the expiry label from the adapter's startTime and uses it as the name text. It
         * greys expired packs, then fills the cover price or expiry for packs and props. It also
         * runs alone for the giftPack payload, so it must not rely on bindPack having run just
         * before it.
         */
        public void updatePackData(LiveUpdateInfo model, int position) {
            if (model == null) {
                return;
            }
            String expireTime = "";
            // Any negative expire time shows the "forever" string. Otherwise the duration from
            // startTime to the expire time is formatted.
            if (model.getExpireTime() < 0) {
                expireTime = host.getString(R.string.forever);
            } else {
                expireTime = TimeUtil.formatDuration(host.getContext(), startTime, model.getExpireTime());
            }
            nameText.setText(expireTime);

            //过期,显示灰色
            if (startTime > model.getExpireTime() && model.getExpireTime() != -1) {
                // Expired means startTime is past the expire time. -1 is excluded, so a -1 pack
                // shows "forever" and is never greyed. The filter and disabled count are cleared
                // in the other branch so a recycled row does not stay grey.
                giftImage.setColorFilter(ContextCompat.getColor(host.getContext(), R.color.black_40));
                stackCountText.setEnabled(false);
            } else {
                giftImage.setColorFilter(null);
                stackCountText.setEnabled(true);
            }

            String newPriceStr = null;

            // A GiftPack shows its inner gift's price on the cover. If that price is missing,
            // empty or "0", the expiry label takes its place and the coin icon is hidden.
            if (model instanceof GiftPack) {
                PanelGift giftModel2 = ((GiftPack) model).getGiftModel();

                newPriceStr = giftModel2 != null ? (giftModel2.isStringPrice() ? giftModel2.getPriceString() : String.valueOf(giftModel2.getPrice())) : null;
                Logger.debug(logTag, "set data pack priceStr " + newPriceStr + " expireStr " + expireTime);

                if (TextUtils.isEmpty(newPriceStr) || newPriceStr.equalsIgnoreCase("0")) {
                    newPriceStr = expireTime;
                    coinIcon.setVisibility(View.GONE);
                }
                priceCoverText.setText(String.valueOf(newPriceStr));


                // This runs after the substitution, so the check now applies to the expiry label.
                // The cover hides only when that label is also empty or "0".
                if (TextUtils.isEmpty(newPriceStr) || newPriceStr.equalsIgnoreCase("0")) {
                    priceCoverLayout.setVisibility(View.GONE);
                } else {
                    priceCoverLayout.setVisibility(View.VISIBLE);
                }
            } else if (model instanceof GiftPropItem) {
                // Prop items show expiry instead of a price, a "use" label instead of send, and
                // their resource image on the cover.
                coinIcon.setVisibility(View.GONE);
                priceCoverText.setText(String.valueOf(expireTime));
                sendCoverText.setText(R.string.use);
                coverGiftImage.setImageURI(((GiftPropItem) model).getResourceUrl());
            }
        }

        /**
         * Type 17 gifts hide the diamond icon and are priced as free. A positive countdown goes
         * into the name text; at 0 or below, updateIntro runs and restores the intro and the name.
         * The freeGiftTime payload runs this alone.
         */
        public void updateFreeTime(PanelGift model) {
            diamondIcon.setVisibility(View.GONE);
            int time = model.getCountdown();
            if (time > 0) {
                try {
                    nameText.setText(SafeStringFormatter.format(host.getString(R.string.gift_countdown), time));
                } catch (Exception e) {
                    Logger.error(e);
                }
            } else {
                updateIntro(model);
            }
            priceText.setText(host.getString(R.string.free));
        }

        /**
         * Shows the remaining purchase count and the badge colours. A count of 0 dims the whole
         * row to half alpha. Once some have been bought, a countdown runs to the end of the window
         * of getExpireHours() hours from getStartMillis().
         */
        public void updateGoldGiftLimit(GoldGiftModel model) {
            Logger.debug("GoldGift", "updateGoldGiftLimit giftId = " + model.giftId + " ， GiftName = " + model.getNameText());
            try {
                if (model.isLimitEnabled()) {
                    limitBuyText.setText(String.valueOf(model.getRemainCount()));

                    Logger.debug("GoldGift", "ShowCanBuy " + model.getRemainCount() + "GiftId" + model.giftId);
                    if (model.getRemainCount() == 0) {
                        itemView.setAlpha(0.5f);
                        topLimitBuyView.setBackgroundResource(R.drawable.gift_top_limit_unbuy_grey);
                        limitBuyIcon.setImageResource(R.mipmap.icon_sale_limit_unbuy);
                    } else {
                        itemView.setAlpha(1f);
                        topLimitBuyView.setBackgroundResource(R.drawable.gift_top_limit_buy_red);
                        limitBuyIcon.setImageResource(R.mipmap.icon_sale_limit_buy);
                    }

                    long startMillis = model.getStartMillis();
                    if (model.getRemainCount() < model.getTotalLimit()) {
                        int expireHours = model.getExpireHours();
                        long now = System.currentTimeMillis();
                        // The int hours multiply a long constant, so the product is long. For
                        // example, a 24-hour window started 23 hours ago leaves 1 hour, which
                        // formatCountdown shows as "01:00:00".
                        long endMillis = startMillis + expireHours * DateUtils.HOUR_IN_MILLIS;
                        if (now < endMillis) {
                            String format = formatCountdown(now, endMillis);
                            if (!"".equals(format)) {
                                nameText.setText(format);
                            } else {
                                nameText.setText(model.getNameText());
                            }
                        } else {
                            // After the window has passed, the model is reset to its full limit
                            // and a zero start, then the method runs again. The recursion stops
                            // after one level because the remaining count now equals the total and
                            // the countdown branch is skipped.
                            model.setRemainCount(model.getTotalLimit());
                            model.setStartMillis(0);
                            updateGoldGiftLimit(model);

                            nameText.setText(model.getNameText());
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

    }

    /**
     * Stops every player still registered by a holder and empties the list. Holders keep their own
     * references, so a later stopAnimation removes a player that is no longer in the list.
     */
    public void release() {
        for (GiftAnimationPlayer player : animationPlayers) {
            player.stop();
        }
        animationPlayers.clear();
        Logger.info("gift_list adapter onDestory players size " + animationPlayers.size());
    }

    /**
     * Changes the expiry reference without rebinding. Visible rows keep their old labels until
     * they are bound again; refreshStartTime rebinds all rows at once.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setGiftListener(LiveGiftPublicHolder.GiftPageKey giftListener) {
        this.giftListener = giftListener;
    }


    public void refreshStartTime(long startTime) {
        this.startTime = startTime;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place. When shouldIncrement is set or the size changes, the list is
     * rebound in full. When the size is unchanged, the new entries are reported as changed with
     * the giftPack payload, so gift rows keep their old views and only pack rows refresh their
     * data. A null list clears everything and rebinds.
     */
    public void replaceItems(List<?> items, boolean shouldIncrement) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // The old count is taken before clearing, because the notify choice below compares it with
        // the new size.
        int itemCount = getItemCount();
        // The new size is passed as the removal threshold. For example, 10 old and 8 new items
        // report a removal of 10 and then a full rebind, while 8 and 8 with shouldIncrement false
        // report only changed rows.
        clearItems(false, CollectionUtils2.isEmpty(items) ? 0 : items.size());
        if (items != null) {
            boolean needNotify = false;
            if (shouldIncrement || itemCount != items.size()) {
                needNotify = true;
            }
            // After the clear, getItemCount() is 0, so the new items are inserted from the start.
            addItems(getItemCount(), items, needNotify);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Only a real change notifies. The whole data set is rebound, so the old row stops its
     * animation and the new row starts its own through updateCheckedState.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * With no payloads this does a full bind. Otherwise each String payload runs one targeted
     * holder update on the current item at that position, and payloads of other types and rows
     * that are not GiftHolders are ignored. Click listeners are not refreshed on this path.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    String payloadStr = (String) payload;
                    if (holder instanceof GiftHolder) {
                        GiftHolder itemHolder = (GiftHolder) holder;
                        if (payloadStr.equals(PAYLOAD_GIFT_PACK)) {
                            if (getItem(position) instanceof LiveUpdateInfo) {
                                itemHolder.updatePackData((LiveUpdateInfo) getItem(position), position);
                            }
                        } else if (payloadStr.equals(PAYLOAD_FREE_GIFT_TIME)) {
                            // The free-time and download payloads both accept any PanelGift. The
                            // gold-limit payload accepts only a GoldGiftModel.
                            if (getItem(position) instanceof PanelGift) {
                                itemHolder.updateFreeTime((PanelGift) getItem(position));
                            }
                        } else if (payloadStr.equals(PAYLOAD_GIFT_DOWNLOAD_ICON)) {
                            if (getItem(position) instanceof PanelGift) {
                                itemHolder.updateLoading((PanelGift) getItem(position));
                            }
                        } else if (payloadStr.equals(PAYLOAD_GOLD_GIFT_LIMIT)) {
                            if (getItem(position) instanceof GoldGiftModel) {
                                GoldGiftModel goldGiftModel = (GoldGiftModel) getItem(position);
                                Logger.debug("GoldGift", "update goldGift = " + goldGiftModel.getDebugString());
                                // Limit refreshes apply only while limits are enabled and a
                                // purchase window has a start time. A model reset by
                                // updateGoldGiftLimit has startMillis 0 and is skipped until a new
                                // window starts.
                                if (goldGiftModel.isLimitEnabled() && goldGiftModel.getStartMillis() != 0) {
                                    itemHolder.updateGoldGiftLimit(goldGiftModel);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
