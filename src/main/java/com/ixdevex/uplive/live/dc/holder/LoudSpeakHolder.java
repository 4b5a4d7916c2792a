/*
 * Runs the scrolling broadcast banner of a live room. Messages come in through playLoudSpeak,
 * which drops repeats, queues them and hands them to the inner LoudSpeakPlayer. The player slides
 * the text across the screen. When a slide ends, the player calls back into onAdShow, which either
 * replays the current message or takes the next one from the queue. The banner is inflated from a
 * ViewStub on the first message, and a five-minute timer hides it. Taps open a room, a profile or
 * a web page, and closing the banner stores the last message key through liveCallback so that
 * message is suppressed later.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.live.manager.LiveWatchManager;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.LiveLoudSpeak;
import com.ixdevex.uplive.webview.WebViewGameActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdListener;
import unnamed.BaseAnimator;
import unnamed.CollectionUtils2;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.SafeClickListener;
import unnamed.UserPreferences;
import unnamed.AvatarFrameHelper;

public class LoudSpeakHolder extends BaseLiveHolder implements AdListener {
    private ViewStub loudSpeakStub;
    private LoudSpeakPlayer player;
    /**
     * Message currently being animated; set in playAnimation and cleared by clearAnimation and
     * hideRunnable, and handleSpeakClick reads it to decide where a tap goes.
     */
    private LiveLoudSpeak currentSpeak;
    /**
     * Holds only messages still waiting, because playLoudSpeak removes a message as soon as the
     * player is idle; stays null until ensureInitialized runs.
     */
    private List<LiveLoudSpeak> speakQueue;
    private SimpleDraweeView animationView2;
    private TextPaint textPaint;
    private View loudSpeakerLayout;
    private View closeView;
    /**
     * Once UserPreferences.isFirstLoudSpeakClick returns false this stays false, because it is
     * only queried again while still true.
     */
    private boolean shouldShowHint = true;
    /**
     * toString of the last accepted message, compared case-insensitively; restored from and saved
     * to liveCallback under lastSpeakPrefKey.
     */
    private String lastSpeakKey;
    private String lastSpeakPrefKey = "last_loud_speak";
    private String logTag = "loudspeak";
    private View loudCloseView;
    /**
     * Number of replays of the current message; play() resets it to 0 for each new message.
     */
    private int playCount = 0;
    /**
     * With an empty queue a message replays while playCount is below 16, so it runs 17 passes in
     * all (the first plus 16 replays) before the banner hides.
     */
    private final int maxPlayCount = 16;

    public LoudSpeakHolder(LiveManager mgr) {
        super(mgr);
    }


    /**
     * Width is the shorter screen side minus 2 * sixdp, and height keeps a 726:64 ratio; e.g. a
     * 1080 side with sixdp = 18px gives width 1044 and height 1044*64/726 = 92 after integer
     * division.
     */
    private void resizeAnimationView() {
        if (animationView2 != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animationView2.getLayoutParams();
            int width = Math.min(CollectionUtils2.getScreenWidth(getManager().getContext()), CollectionUtils2.getScreenHeight(getManager().getContext())) - 2 * getManager().getDimenForPixSize(R.dimen.sixdp);
            int height = width * 64 / 726;
            layoutParams.width = width;
            layoutParams.height = height;
            animationView2.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLiveStateChanged(int state) {
        super.onLiveStateChanged(state);
        // hideLayout only acts while the live is connected, so a state change does not always hide
        // the banner.
        hideLayout();
    }

    @Override
    public void showOrHide(boolean show) {
        super.showOrHide(show);
        Logger.d(logTag, "showOrHide isPlaying " + isPlaying());
        if (loudSpeakerLayout != null) {
            // Shown only when asked to show and a message is either queued or still running, so an
            // idle banner stays gone.
            if (show && isPlaying()) {
                loudSpeakerLayout.setVisibility(View.VISIBLE);
            } else {
                loudSpeakerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViews(@NonNull View v) {
        super.initViews(v);
        loudSpeakStub = (ViewStub) v.findViewById(R.id.loudSpeakInclude);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetControllerAndClearData();
    }

    @Override
    public void onAdShow(BaseAnimator loudSpeak) {
        // Called by the player when a slide animation ends, and decides what plays next.
        LoudSpeakPlayer player = (LoudSpeakPlayer) loudSpeak;
        if (CollectionUtils2.isEmpty(speakQueue)) {
            // resetPosition clears running; replay sets it back through playAnimation, and if
            // nothing is replayed isPlaying reports false.
            player.resetPosition();
            if (playCount < maxPlayCount) {
                playCount++;
                player.replay();
                Logger.d(logTag, "onFinish continue play  play times " + playCount + " currentLoudSpeak " + currentSpeak);
            } else {
                // Cap reached with nothing queued: the banner is hidden and the slide view reset,
                // leaving the player idle so the next playLoudSpeak starts at once.
                loudSpeakerLayout.setVisibility(View.GONE);
                player.reset2();
                Logger.d(logTag, "onFinish set rlLoudSpeaker GONE isPlaying false");
            }

        } else {
            // With messages waiting, the current one still gets one extra pass (playCount 0 to 1)
            // before the queue advances.
            if (playCount < 1) {
                playCount++;
                player.replay();
            } else {
                LiveLoudSpeak speak = speakQueue.remove(0);
                player.play(speak);
                Logger.d(logTag, "onFinish play next " + speak);
            }
        }
    }

    @Override
    public void onAdClose(BaseAnimator LoudSpeak) {

    }


    /** The room's message-avoid switch changed: while messages are avoided the banner stops and its queue is dropped. */
    public void onMessageAvoidChanged() {
        if (liveSession != null && liveSession.isMessageAvoid()) {
            resetControllerAndClearData();
            // Hides with isClose false, so lastSpeakKey is not written to liveCallback here.
            setLayoutVisible(false, false);
        }
    }

    public void hideSpeaker() {
        hideLayout();

    }

    /**
     * Keyed on player being non-null, so the stub is inflated only once; playLoudSpeak calls this
     * before touching player or speakQueue.
     */
    private void ensureInitialized() {
        if (player != null) {
            return;
        }
        View loudSpeakerView = loudSpeakStub.inflate();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loudSpeakerView.getLayoutParams();
        // Uses the shorter screen side so the banner has the same width in portrait and landscape.
        layoutParams.width = Math.min(CollectionUtils2.getScreenWidth(getManager().getContext()), CollectionUtils2.getScreenHeight(getManager().getContext()));
        loudSpeakerView.setLayoutParams(layoutParams);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        loudSpeakerLayout = loudSpeakerView;
        loudCloseView = loudSpeakerView.findViewById(R.id.llLoudClose);
        closeView = loudSpeakerView.findViewById(R.id.close);
        animationView2 = (SimpleDraweeView) loudSpeakerView.findViewById(R.id.sdAni);
        // Measures with unspecified specs so measured sizes, such as loudCloseView's width used by
        // getInitialX, exist before the first layout pass.
        loudSpeakerLayout.measure(0, 0);
        resizeAnimationView();
        animationView2.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///2131625277"))
                .setAutoPlayAnimations(true).build());
        player = new LoudSpeakPlayer(loudSpeakerView, this, getManager());
        player.setInterpolator2(new LinearInterpolator());
        speakQueue = new ArrayList<>();

        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View view) {
                super.onClicked(view);
                // Closing hides with isClose true, which stores lastSpeakKey so the same message
                // is not shown again, then empties the queue and stops the animation.
                setLayoutVisible(false, true);
                resetControllerAndClearData();
            }
        });
        loudSpeakerLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View v) {
                super.onClicked(v);
                handleSpeakClick();

            }
        });
        if (liveCallback != null) {
            // Restores the key of the last closed or hidden message so the repeat checks in
            // playLoudSpeak hold across holder instances.
            lastSpeakKey = liveCallback.getString(lastSpeakPrefKey, "");
        }

        textPaint.density = getManager().getContext().getResources().getDisplayMetrics().density;

    }

    /**
     * Non-empty queue counts as playing even before the player reports running; false before
     * ensureInitialized.
     */
    private boolean isPlaying() {
        if (CollectionUtils2.isNotEmpty(speakQueue)) {
            return true;
        }
        if (player != null) {
            return player.running;
        }
        return false;
    }

    private void handleSpeakClick() {
        // Taps are ignored when no message is current or the banner is gone.
        if (null != currentSpeak && View.GONE != loudSpeakerLayout.getVisibility()) {
            //跳转到对应大喇叭人的直播间
            if (2 == currentSpeak.getSbType()) {
                if (getRoomId() == currentSpeak.getRoomId()) {
                    return;
                }
                if (shouldShowHint) {
                    shouldShowHint = UserPreferences.isFirstLoudSpeakClick();
                }
                LiveListModel liveListModel = new LiveListModel();
                liveListModel.setUid(currentSpeak.getUid());
                liveListModel.setRoomId(currentSpeak.getRoomId());
                liveListModel.setShouldShowHint(shouldShowHint);
                liveListModel.setKey("isFirstLoudSpeakClick");
                // The room switch is done by the manager's handler under message code 2024, with
                // the target room in msg.obj.
                Message msg = getManager().obtainMessage(2024);
                msg.obj = liveListModel;
                msg.sendToTarget();
            } else {
                // Other message types ignore taps in the user's own live; jump type 2 opens a
                // profile, type 3 a URL, and any other type does nothing.
                if (isSelfLive) {
                    return;
                }

                LiveLoudSpeak.LoudSpeakJump jump = currentSpeak.getSpeakJump();
                if (null != jump) {
                    if (jump.getType() == 2) {
                        Navigator.toUserProfile(getManager().getContext(), jump.getUid(), 0, null);
                    } else if (jump.getType() == 3) {


                        // Viewers get the URL in WebViewGameActivity with the current room info,
                        // and the current activity is finished; other managers open the URL
                        // through Navigator.
                        if (getManager() instanceof LiveWatchManager) {

                            WebViewModel webViewModel = new WebViewModel();
                            webViewModel.setUrl(jump.getUrl());
                            webViewModel.setRoomId(getRoomId());
                            webViewModel.setAuthorUid(getAuthorUid());
                            Intent intent = new Intent(getManager().context, WebViewGameActivity.class);
                            intent.putExtra("roominfo", ((LiveWatchManager) getManager()).liveListModel);
                            intent.putExtra("webView", webViewModel);
                            getManager().context.startActivity(intent);
                            getManager().context.finish();
                        } else {

                            Navigator.openUrl(getManager().getContext(), jump.getUrl());
                        }
                    }
                }
            }

        }
    }

    /**
     * Clears the queue, cancels the slide and the five-minute timer, but leaves the banner's
     * visibility unchanged.
     */
    private void resetControllerAndClearData() {
        if (speakQueue != null) {
            speakQueue.clear();

        }
        if (null != player) {
            player.clearAnimation();
        }

        Logger.d(logTag, "resetControllerAndClearData");
    }

    /**
     * @param visible 显隐
     * @param isClose 是否是关闭大喇叭，影响是否记录最近一条的判断
     */
    public void setLayoutVisible(boolean visible, boolean isClose) {
        // Only hiding caused by a close persists lastSpeakKey; showing, or hiding with isClose
        // false, never writes it.
        if (visible == false && isClose && liveCallback != null) {
            liveCallback.putString(lastSpeakPrefKey, lastSpeakKey);
        }
        if (loudSpeakerLayout != null) {
            loudSpeakerLayout.setVisibility(visible
                    ? View.VISIBLE : View.GONE);
            Logger.d(logTag, "setVisibility rlLoudSpeaker is " + (loudSpeakerLayout.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
        }

        Logger.d(logTag, "setVisibility isPlaying " + isPlaying());
    }

    private void hideLayout() {
        // Hides only a visible banner and only while connected; the animation and queue keep
        // going.
        if (loudSpeakerLayout != null && loudSpeakerLayout.getVisibility() == View.VISIBLE) {
            if (isLiveConnected()) {
                loudSpeakerLayout.setVisibility(View.GONE);
            }

        }

    }


    public void playLoudSpeak(@NonNull LiveLoudSpeak mLiveLoudSpeak) {
        Logger.d(logTag, "play loudSpeak " + mLiveLoudSpeak.print());
        // Messages with empty content are dropped before any view is inflated.
        if (TextUtils.isEmpty(mLiveLoudSpeak.getContent())) {
            return;
        }
        ensureInitialized();
        //过滤配置接口的重复消息
        if (mLiveLoudSpeak.isConfigResponse()) {
            if (!TextUtils.isEmpty(lastSpeakKey) && lastSpeakKey.equalsIgnoreCase(mLiveLoudSpeak.toString())) {
                Logger.d(logTag, "repeat loud speak from config last speak");
                return;
            }
            if (CollectionUtils2.isNotEmpty(speakQueue)) {
                for (LiveLoudSpeak speak : speakQueue) {
                    if (speak.toString().equalsIgnoreCase(mLiveLoudSpeak.toString())) {
                        Logger.d(logTag, "repeat loud speak from config in list");
                        return;
                    }
                }
            }

        }
        //展示过可能是手动关闭了，展示过还在展示状态
        if (loudSpeakerLayout != null && View.GONE == loudSpeakerLayout.getVisibility() && !TextUtils.isEmpty(lastSpeakKey) && lastSpeakKey.equalsIgnoreCase(mLiveLoudSpeak.toString())) {
            Logger.d(logTag, "play loudSpeak same with last loud speak " + mLiveLoudSpeak.toString());
            return;
        }
        lastSpeakKey = mLiveLoudSpeak.toString();
        setLayoutVisible(true, true);
        speakQueue.add(mLiveLoudSpeak);
        // When idle, the message just added is taken straight back out and played; otherwise it
        // waits for onAdShow.
        if (!player.running) {
            LiveLoudSpeak speak = speakQueue.remove(0);
            player.play(speak);
        }
    }


    /**
     * Inner animator that shares currentSpeak, playCount and the owning holder's views; slide ends
     * are reported to owner.onAdShow.
     */
    public class LoudSpeakPlayer extends BaseAnimator {
        public Runnable hideRunnable = new Runnable() {
            // Runs five minutes after the latest play(): hides with isClose true, so the key is
            // stored, then stops the animation; queued messages stay in the list.
            public void run() {
                setLayoutVisible(false, true);
                currentSpeak = null;
                clearAnimation();
            }
        };
        private View speakLayout;
        private AvatarFrameHelper vipBadge;
        private TextView contentText;
        //屏幕真实宽度
        private int screenWidth;

        public LoudSpeakPlayer(View view, AdListener owner, LiveManager mgr) {
            super(view, owner, mgr);
            screenWidth = CollectionUtils2.getScreenWidth(mgr.getContext());
        }

        public void play(LiveLoudSpeak speak) {
            if (speak == null) {
                return;
            }
            Logger.d(logTag, "play content " + speak.getContent());
            // Each new message starts its own replay count; replay() does not reset it or restart
            // the hide timer.
            playCount = 0;
            playAnimation(speak);

            //5分钟后自动隐藏
            scheduleHide();
        }

        private void scheduleHide() {
            // Removing first keeps a single pending hide, timed from the most recent message.
            context.removeCallbacks(hideRunnable);
            context.postDelayed(hideRunnable, DateUtils.MINUTE_IN_MILLIS * 5);
        }

        public void replay() {
            // Skips when there is no current message or the activity is finishing, leaving running
            // false.
            if (currentSpeak == null || getManager().getContext().isFinishing()) {
                return;
            }
            playAnimation(currentSpeak);
            Logger.d(logTag, "rePlay currentLoudSpeak " + currentSpeak.print());
        }

        private void playAnimation(LiveLoudSpeak speak) {
            currentSpeak = speak;
            reset2();
            running = true;
            // Strips <name> tags but keeps their text, e.g. "<name>x</name> joined" becomes "x
            // joined".
            String content = speak.getContent().replaceAll("<name>(.*?)</name>", "$1");

            contentText.setText(content);
            contentText.measure(0, 0);

            Logger.d(logTag, " playSpeakLoudAni x " + speakLayout.getX() + " y " + speakLayout.getY() + " content " + content);
            vipBadge.setVipLevel(speak.vipLevel);
            LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
            // Adds twenty_five_dp of room to the measured text width so the text view is not
            // clipped.
            contentLayoutParams.width = contentText.getMeasuredWidth() + context.getDimenForPixSize(R.dimen.twenty_five_dp);
            contentText.setLayoutParams(contentLayoutParams);


            int txtIconMesureWidth = contentText.getMeasuredWidth() + context.getDimenForPixSize(R.dimen.one_hun_dp);
            speakLayout.measure(0, 0);

            // Duration is 7 seconds per screen width of text plus icon, truncated and clamped to
            // 5..14; on a 1080px screen, 2160px gives 14 s, 1080px gives 7 s, and 500px gives 3
            // which clamps to 5.
            float mLevel = (float) txtIconMesureWidth / (float) screenWidth;
            int mTime = (int) (7.0F * mLevel);
            mTime = Math.max(5, Math.min(14, mTime));
            Logger.d(logTag, "playSpeakLoudAni loud speak "
                    + " width " + speakLayout.getMeasuredWidth()
                    + " txtIconMesureWidth width " + txtIconMesureWidth
                    + " screenwidth " + screenWidth + " time = " + mTime + " rate = " + mLevel);

            // Width is the larger of the measured row and text plus one_hun_dp, so the slide
            // distance covers the whole content.
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                    speakLayout.getMeasuredWidth() > txtIconMesureWidth ? speakLayout.getMeasuredWidth() : txtIconMesureWidth,
                    speakLayout.getMeasuredHeight());
            mLayoutParams.gravity = Gravity.CENTER_VERTICAL;

            speakLayout.setLayoutParams(mLayoutParams);
            // Jumps off-screen on the entering side before becoming visible, so the text never
            // appears mid-screen.
            moveToStart();
            Logger.d(logTag, " playSpeakLoudAni getStartLocation " + getStartLocation() + " getEndLocation() " + getEndLocation2());

            speakLayout.setVisibility(View.VISIBLE);
            // Slides until fully off the far side; the end listener drives onAdShow, which replays
            // or advances.
            speakLayout.animate().setInterpolator(interpolator).translationX(getEndLocation2())
                    .setDuration(mTime * 1000).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger.d(logTag, "onAnimationEnd ");
                    if (owner != null) {
                        owner.onAdShow(LoudSpeakPlayer.this);
                    }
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
        public void setup() {
            speakLayout = view.findViewById(R.id.llLoudSpeak);
            speakLayout.setTag("llLoudSpeak");
            contentText = (TextView) view.findViewById(R.id.tvLoudSpeakerContent);
            vipBadge = new AvatarFrameHelper(view);
            // Vertical two-colour gradient spanning one text height, applied to the text's paint.
            Shader mShader = new LinearGradient(0, 0, 0, contentText.getPaint().getTextSize(),
                    Color.parseColor("#f5c147"), Color.parseColor("#fee0aa"), Shader.TileMode.CLAMP);
            contentText.getPaint().setShader(mShader);
            contentText.invalidate();

        }

        /**
         * Also clears currentSpeak, so later replays return early and taps are ignored.
         */
        public void clearAnimation() {
            try {
                context.removeCallbacks(hideRunnable);
                currentSpeak = null;
                speakLayout.animate().cancel();
                contentText.setText("");
                reset2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void reset2() {
            super.reset2();
            // INVISIBLE rather than GONE keeps the view's space, so measurements stay valid
            // between passes.
            speakLayout.setVisibility(View.INVISIBLE);
        }

        /**
         * 展开动画时X的位置
         */
        public int getInitialX() {
            // In right-to-left mode the row sits against the right edge, leaving room for the
            // close view and twelve_dp; otherwise it starts at 0. Text direction is set to match
            // on API 17 and above.
            if (isRtl()) {
                if (Build.VERSION.SDK_INT >= 17) {
                    contentText.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                return screenWidth - speakLayout.getMeasuredWidth() - loudCloseView.getMeasuredWidth() - context.getDimenForPixSize(R.dimen.twelve_dp);
            } else {
                if (Build.VERSION.SDK_INT >= 17) {
                    contentText.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
                return 0;
            }
        }

        /**
         * x的结束位置
         */
        public int getEndLocation2() {
            // Left-to-right slides leave past the left edge by the row's full width; right-to-left
            // ones leave past the right edge.
            if (isRtl()) {
                return screenWidth;
            } else {

                return -speakLayout.getMeasuredWidth();
            }


        }

        public int getStartLocation() {
            // Mirror of getEndLocation2: the row enters from the side opposite its exit.
            if (isRtl()) {

                return -speakLayout.getMeasuredWidth();
            } else {
                return screenWidth;
            }

        }

        public boolean isRtl() {
            // Right-to-left only for the exact language code "ar-EG".
            return "ar-EG".equals(AppConfig.languageCode);
        }

        public void resetPosition() {
            //重置展开动画的起始位置
            speakLayout.setX(getInitialX());
            // Clearing running makes isPlaying false unless the queue holds messages or a replay
            // starts.
            running = false;
        }


        public void moveToStart() {
            speakLayout.setX(getStartLocation());
        }
    }
}
