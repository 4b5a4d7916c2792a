/*
 * Plays the entrance banner shown when a user joins a live room, with an optional vehicle sound.
 * showEnter lazily builds the container and a single EnterRoomItem that owns both the normal and
 * the VIP banner, then either starts that item or appends the model to pendingEnters. When a run
 * ends without being cancelled, the item calls back onAdShow, which takes the oldest queued model,
 * so entrances play one after another. onPause and onStop cancel the running animation and stop
 * the sound but keep the queue for onResume to restart. The holder owns one MediaPlayer, which the
 * item creates on first use and onDestroy releases.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.animation.Animator;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.live.widget.ShimmerLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AbstractLiveHolder;
import unnamed.AdListener;
import unnamed.AnalyticsTracker;
import unnamed.AvatarTagHelper;
import unnamed.BaseAnimator;
import unnamed.CollectionUtils2;
import unnamed.EnterRoomInterpolator;
import unnamed.EnterRoomModel;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.SafeStringFormatter;

/**
 * 入场效果
 */

public class EnterRoomAnimHolder extends AbstractLiveHolder {
    /**
     * Shared by the item for its sounds; initMediaPlayer creates it when null and
     * releaseMediaPlayer sets it back to null, so users check for null or create it first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * FIFO of entrances waiting for an idle item: showEnter appends at the tail and onAdShow
     * removes from the head. It is created in bindContent, so it is null until the views exist.
     */
    private List<EnterRoomModel> pendingEnters;
    private FrameLayout enterContainer;
    /**
     * Animators that can play an entrance; bindContent adds exactly one, so only one entrance
     * animates at a time.
     */
    private List<BaseAnimator> enterItems;
    public EnterRoomAnimHolder(LiveManager liveManager) {
        super(liveManager);
    }

    /**
     * Builds the player only when the field is null, at 30% volume on both channels; later calls
     * keep the existing instance.
     */
    private void initMediaPlayer() {
        try {
            if(mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setVolume(0.3f, 0.3f);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stops and frees the player and nulls the field so a later initMediaPlayer can build a new
     * one; exceptions are printed and swallowed.
     */
    private void releaseMediaPlayer() {
        try {
            if(mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling resets each item: its sound descriptor is closed and both banners are parked
        // off screen and hidden.
        if(CollectionUtils2.isNotEmpty(enterItems)) {
            for(BaseAnimator item : enterItems) {
                ((EnterRoomItem)item).cancelAnimation();
            }
        }

        // isPlaying and stop can throw IllegalStateException in some player states; it is printed
        // and ignored.
        try {
            if(mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the queued entries that onPause held back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only idle items go to onAdShow, and with an empty queue this does nothing.
        if(CollectionUtils2.isNotEmpty(enterItems)) {
            for(BaseAnimator item : enterItems) {
                if(!item.isRunning()) {
                    onAdShow(item);
                }
            }
        }
    }

    @Override
    public void onStageChange(int stage) {
        super.onStageChange(stage);
        // enterContainer is null until the first showEnter, so a stage change before that has no
        // effect; the stage value reaches setVisibility unchanged.
        if(enterContainer != null) {
            enterContainer.setVisibility(stage);
        }
    }

    /**
     * Looks up the container under rootView and builds the banners the first time an entrance is
     * shown; later calls return at once.
     */
    private void ensureViewsReady() {
        if(enterContainer == null) {
            enterContainer = (FrameLayout) rootView.findViewById(R.id.llEnterRoom);
            bindContent();
        }
    }

    @Override
    public void setViewsVisible(boolean visible) {
        super.setViewsVisible(visible);
        // INVISIBLE rather than GONE keeps the container's layout space while hidden.
        if(enterContainer != null) {
            enterContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMediaPlayer();
    }

    @Override
    public void bindContent() {
        // Runs once, guarded by enterItems, and needs enterContainer already set, as
        // ensureViewsReady does. Both layouts are added to the container and wrapped by one
        // EnterRoomItem, which gets its interpolator and then parks both views off screen through
        // reset2.
        if(enterItems == null) {
            pendingEnters = new LinkedList<>();
            enterItems = new ArrayList<>();
            View view1 = View.inflate(getManager().getContext(), R.layout.live_enter_ani_item, null);
            View view2 = View.inflate(getManager().getContext(), R.layout.live_enter_ani_item_vip, null);
            enterContainer.addView(view1);
            enterContainer.addView(view2);
            view1.setTag("enter_room_normal");
            view2.setTag("enter_room_vip");
            EnterRoomItem enterRoom1 = new EnterRoomItem(view1,view2,this,getManager());
            enterRoom1.setInterpolator2(new EnterRoomInterpolator());
            enterRoom1.reset2();
            enterItems.add(enterRoom1);

        }
    }

    @Override
    public void onAdShow(BaseAnimator item) {
        super.onAdShow(item);
        // Called when an item finishes, and by onResume. While the activity is finishing, the queue
        // is kept but nothing new starts.
        if(CollectionUtils2.isNotEmpty(pendingEnters)) {
            if(getManager().getContext().isFinishing()) {
                return;
            }
            ((EnterRoomItem)item).startAnimation(pendingEnters.remove(0));
        }
    }

    @Override
    public void onAdClose(BaseAnimator item) {
        super.onAdClose(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        onPause();
    }

    public void showEnter(@NonNull EnterRoomModel enterModel) {
        ensureViewsReady();
        // Models without an entrance are dropped before any analytics or queueing.
        if(!enterModel.hasEntrance()) {
            return;
        }
        // The animation value picks the analytics bucket and the sound: 1 to 9 is "1" and only 9
        // gets the car sound, 10 to 14 is "2" with the ship sound, 15 to 19 is "3" with the
        // airplane sound. Anything else, such as 0 or 20, stays "others" and the model's sound is
        // left as it was. For example 12 logs "2" and sets the ship sound.
        String enterType = "others";
        if (enterModel.getAnimation() >= 1 && enterModel.getAnimation() <= 9) {
            enterType = "1";
            if(enterModel.getAnimation() == 9) {
                enterModel.setSoundRes(R.raw.car);
            }
        } else if (enterModel.getAnimation() >= 10 && enterModel.getAnimation() <= 14) {
            enterType = "2";
            enterModel.setSoundRes(R.raw.ship);
        } else if (enterModel.getAnimation() >= 15 && enterModel.getAnimation() <= 19) {
            enterType = "3";
            enterModel.setSoundRes(R.raw.airplane);
        }
        AnalyticsTracker.trackEventWithKey1("chatroom_in_gif_shown", enterType);

        boolean found = false;
        // Starts the first idle item; an exception while starting one is logged and the loop tries
        // the next, leaving found false.
        if(CollectionUtils2.isNotEmpty(enterItems)) {
            for(BaseAnimator item : enterItems) {
                try {
                    if(item != null && !item.isRunning()) {
                        ((EnterRoomItem)item).startAnimation(enterModel);
                        found = true;
                        break;
                    }
                } catch (Exception e) {
                    Logger.debug(e);
                }
            }
        }
        // The item is busy, so the model waits at the tail of pendingEnters until onAdShow runs
        // after the current animation ends.
        if(!found) {
            pendingEnters.add(enterModel);
        }
    }


    /**
     * Drives one entrance: it owns the normal banner (the base class view) and the VIP banner,
     * binds a model to whichever applies, plays its sound and slides that view from past the right
     * edge to past the left edge. On a normal end it reports through owner.onAdShow so the holder
     * can start the next queued entrance.
     */
    public class EnterRoomItem extends BaseAnimator {
        public View vipView;
        public View currentView;
        public EnterRoomItem(View view1, View view2, AdListener owner, LiveManager livemanager) {
            super(view1, owner, livemanager);
            this.vipView = view2;
            // Default length only; startAnimation replaces it with the model's duration for each
            // run.
            duration = 4000;
            setup();
            findVipViews();
        }
        public TextView normalText;
        public SimpleDraweeView normalIcon;
        public TextView vipText;
        public SimpleDraweeView vipIcon;
        public TextView vipNameText;
        public ShimmerLayout shimmerLayout;
        /**
         * Wall-clock start of the current run, used only to log how long it took.
         */
        public long startTime;

        public AvatarTagHelper avatarHelper;
        /**
         * Descriptor of the raw sound being prepared; reset2 closes and clears it, which makes a
         * pending prepareSoundAsync step return early.
         */
        public AssetFileDescriptor soundFd;

        /**
         * Preparation finishes later through the player's callback; the sound starts only if this
         * item is still running, so a sound whose run was already reset stays silent.
         */
        public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if(running) {
                    getMediaPlayer(EnterRoomAnimHolder.this).start();
                }
            }
        };

        @Override
        public void setup() {
            normalText = (TextView) view.findViewById(R.id.tvEnterItemNormal);
            normalIcon = (SimpleDraweeView) view.findViewById(R.id.sdEnterIcon);
            avatarHelper = new AvatarTagHelper(view);
        }

        private void findVipViews() {
            vipText = (TextView) vipView.findViewById(R.id.tvEnterItem);
            vipIcon = (SimpleDraweeView) vipView.findViewById(R.id.sdEnterIcon);
            vipNameText = (TextView) vipView.findViewById(R.id.sdEnterAvatar);
            shimmerLayout = (ShimmerLayout) vipView.findViewById(R.id.blink_layout);

        }
        @Override
        public void reset2() {
            // Each run opens a new descriptor in playRawSound; closing it here frees the previous
            // one, and resetPosition then parks both banners.
            super.reset2();
            if(soundFd != null) {
                try {
                    soundFd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            soundFd = null;
            resetPosition();
        }

        public void cancelAnimation() {
            // currentView is null before the first run, and then only the reset happens.
            if(currentView != null) {
                currentView.animate().cancel();
            }

            reset2();
        }

        public int getStartTranslation() {
            // Start position just past the right screen edge; on a 1080px-wide screen this is
            // 1130.
            return CollectionUtils2.getScreenWidth(context.getContext()) + 50;
        }

        private void selectView(EnterRoomModel enterModel) {
            if(enterModel.isVip()) {
                currentView = vipView;
            } else {
                currentView = view;
            }
        }

        private void bindData(EnterRoomModel enterModel) {
            selectView(enterModel);
            if(enterModel.isVip()) {
                // The name is wrapped in a coloured font tag, put into the enterroom string and
                // rendered through Html.fromHtml; the space inside the tag becomes part of the
                // shown name.
                String name = "<font color=\"#ffe53c\">" + enterModel.getUserName() + " </font>";
                String text = SafeStringFormatter.format(context.getString(R.string.enterroom), name);
                vipText.setText(Html.fromHtml(text));
                // For level 5 the text is "VIP. 5"; the span over indexes 0 to 3 draws "VIP" at
                // 80% size and leaves the rest at full size.
                String vip = "VIP. " + enterModel.getVipLevel();
                SpannableString spannableString = new SpannableString(vip);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                spannableString.setSpan(sizeSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                vipNameText.setText(spannableString);
                loadBadgeIcon(vipIcon, enterModel.getAnimation());
                vipView.setVisibility(View.VISIBLE);
            } else {
                // A positive animation value shows the badge next to the plain name; otherwise the
                // badge is hidden and the name goes into the formatted enterroom sentence.
                if(enterModel.getAnimation() > 0) {
                    normalIcon.setVisibility(View.VISIBLE);
                    normalText.setText(enterModel.getUserName());
                    loadBadgeIcon(normalIcon, enterModel.getAnimation());
                } else {
                    normalIcon.setVisibility(View.GONE);
                    String name = "<font color=\"#ffe53c\">" + enterModel.getUserName() + " </font>";
                    String text = SafeStringFormatter.format(context.getString(R.string.enterroom), name);
                    normalText.setText(Html.fromHtml(text));
                }

                // Only the normal banner shows the avatar.
                avatarHelper.setAvatar(enterModel.getAvatar());
                view.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Picks the badge drawable and its layout from the level, then loads it by resource URI.
         * The params are cast to LinearLayout.LayoutParams, so the icon must sit inside a
         * LinearLayout.
         */
        public void loadBadgeIcon(SimpleDraweeView iconView, int badgeLevel) {

            LinearLayout.LayoutParams paramsWithNameChange = (LinearLayout.LayoutParams) iconView.getLayoutParams();

            String iconName = "";

            // With deviceLevel above deviceLevelThreshold, the icon name gets the "_la" suffix and the size is set here. Level
            // 12 gives "live_enterroom_ani_12_la".
            if(AppConfig.deviceLevel <= AppConfig.deviceLevelThreshold) {
                iconName = "live_enterroom_ani_" + badgeLevel;
            } else {
                iconName = "live_enterroom_ani_" + badgeLevel + "_la";

                // Levels 10 and up get one and a half times the base size; the division is integer
                // math done first, so a base of 101px gives 150px, not 151. On low-end devices the
                // size from the layout is kept.
                if(badgeLevel >= 10) {

                    paramsWithNameChange.width = context.getContext().getResources().getDimensionPixelSize(R.dimen.live_enteroom_width)
                            / 2 * 3;
                    paramsWithNameChange.height = context.getContext().getResources().getDimensionPixelSize(R.dimen.live_enteroom_height)
                            / 2 * 3;
                } else {
                    paramsWithNameChange.width = context.getContext().getResources().getDimensionPixelSize(R.dimen.live_enteroom_width);
                    paramsWithNameChange.height = context.getContext().getResources().getDimensionPixelSize(R.dimen.live_enteroom_height);
                }
            }

            // The top margin is set for levels above 14 on every device class and cleared
            // otherwise, so a reused view does not keep an earlier margin.
            if (badgeLevel > 14) {
                paramsWithNameChange.topMargin = context.getContext().getResources().getDimensionPixelSize(R.dimen.live_enroom_martop);
            } else {
                paramsWithNameChange.topMargin = 0;
            }
            iconView.setLayoutParams(paramsWithNameChange);

            String avatarUri = "res:///"
                    + context.getContext().getResources().getIdentifier(iconName,
                    "mipmap", context.getContext().getPackageName());
            iconView.setImageURI(Uri.parse(avatarUri));
        }

        /**
         * The player work is posted to the main thread. A reset2 or cancel in the meantime clears running
         * or soundFd, and the posted work stops right after reset.
         */
        public void prepareSoundAsync() {
            context.post(new Runnable() {
                @Override
                public void run() {
                    // The player is reset before the checks, so its old data source is cleared
                    // even when this run was already cancelled. Offset and length are needed
                    // because a raw resource is a region inside the package file, not a whole
                    // file.
                    try {
                        if(getMediaPlayer(EnterRoomAnimHolder.this) != null) {
                            getMediaPlayer(EnterRoomAnimHolder.this).reset();
                            if(!running || soundFd == null) {
                                return;
                            }
                            getMediaPlayer(EnterRoomAnimHolder.this).setDataSource(soundFd.getFileDescriptor(), soundFd.getStartOffset(), soundFd.getLength());
                            getMediaPlayer(EnterRoomAnimHolder.this).setOnPreparedListener(preparedListener);
                            getMediaPlayer(EnterRoomAnimHolder.this).prepareAsync();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        private void playRawSound(int resid) {

            // Zero or negative ids mean this entrance has no sound.
            if(resid <= 0) {
                return;
            }

            // Creates the shared player on first use.
            initPlayerFor(EnterRoomAnimHolder.this);

            try {
                // A sound still playing from the previous entrance is stopped and the player reset
                // before the new one is prepared.
                if(getMediaPlayer(EnterRoomAnimHolder.this).isPlaying()) {
                    getMediaPlayer(EnterRoomAnimHolder.this).stop();
                    getMediaPlayer(EnterRoomAnimHolder.this).reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Kept in soundFd so reset2 can close it and prepareSoundAsync can check it.
                soundFd = context.getContext().getResources().openRawResourceFd(resid);
                prepareSoundAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void resetPosition() {
            // Both banners go to the same off-screen start and become invisible; the VIP banner
            // takes the normal banner's Y.
            view.setX(getStartTranslation());
            view.setY(view.getY());
            view.setVisibility(View.INVISIBLE);

            vipView.setX(getStartTranslation());
            vipView.setY(view.getY());
            vipView.setVisibility(View.INVISIBLE);
        }
        public void measureView() {
            // Measures with an upper bound of 1000px each way so getHiddenTranslation has a
            // measured width before the view is laid out.
            currentView.measure(View.MeasureSpec.makeMeasureSpec(
                    1000, View.MeasureSpec.AT_MOST), View.MeasureSpec
                    .makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        }

        public void startAnimation(EnterRoomModel enterModel) {
            // With no model the item reports as done at once, so the owner moves on to the next
            // queued entrance.
            if(enterModel == null) {
                if(owner != null) {
                    owner.onAdShow(this);
                }

                return;
            }

            // reset2 clears the previous run's sound file and position before running is set for
            // the new run.
            reset2();
            running =  true;
            Logger.d("enterRoom","startAnimation");
            playRawSound(enterModel.getSoundRes());
            // Binding and the slide are posted to run later, while the sound is already being
            // prepared so it can start alongside the slide.
            context.post(new Runnable() {
                @Override
                public void run() {
                    bindData(enterModel);
                    measureView();
                    duration = enterModel.getDuration();
                    startTime = System.currentTimeMillis();
                    currentView.animate().setInterpolator(interpolator).setDuration(duration).translationX(getHiddenTranslation()).setListener(new Animator.AnimatorListener() {
                        // One flag per run, since each startAnimation makes a new listener.
                        private boolean cancelled;

                        @Override
                        public void onAnimationStart(Animator animator) {
                            shimmerLayout.startShimmerAnimation();
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The item is reset before owner.onAdShow, so the next queued model
                            // starts from the off-screen position with no open sound file.
                            shimmerLayout.stopShimmerAnimation();
                            reset2();
                            Logger.d("enterrommTime",String.valueOf((System.currentTimeMillis() - startTime)));
                            if(owner != null && !cancelled) {
                                Logger.d("enterRoom", "onAnimationEnd");
                                owner.onAdShow(EnterRoomItem.this);
                            }
                        }

                        // A cancel (onPause) is followed by onAnimationEnd; the flag keeps that from
                        // reaching onAdShow, so queued entries wait for onResume.
                        @Override
                        public void onAnimationCancel(Animator animator) {
                            cancelled = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
                }
            });
        }

        public int getHiddenTranslation() {
            // Slide-out distance is twice the measured width plus 100. A 300px banner gives 400
            // and a target of -800; an unmeasured banner (width 0) uses 400 directly, also -800; a
            // 500px banner gives -1200.
            int width = currentView.getMeasuredWidth() == 0 ? 400 : currentView.getMeasuredWidth() + 100;
            Logger.d("enterRoom", " width " + width);
            return -2 * width ;
        }
    }

    /**
     * Static accessors that let the inner item reach the holder's player; getMediaPlayer returns
     * null before initPlayerFor first runs and after releaseMediaPlayer.
     */
    public static MediaPlayer getMediaPlayer(EnterRoomAnimHolder instance) {
        return instance.mediaPlayer;
    }

    public static void initPlayerFor(EnterRoomAnimHolder instance) {
        instance.initMediaPlayer();
    }
}
