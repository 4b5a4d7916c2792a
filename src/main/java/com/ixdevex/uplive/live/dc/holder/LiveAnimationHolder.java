/*
 * Runs a live room's animation layer: gift, entry, guardian, notice, mount, chest and effect
 * animations queue on one animation view, pet fights play on a second view, and likes become
 * floating hearts. Pet-fight messages go through showPokemon, which checks freshness and
 * duplicates and looks up or downloads the pet's animation file. When the file is missing, the
 * message is parked and checkPokemonInfo retries it after a download success, a permission grant
 * or the gift list loading. Played pets sit in pokemonQueue: only its head is on screen, and each
 * end listener removes the head and plays the next one. Touches on the gesture layout reach the
 * head pet as clicks and drags, or become likes. Views are null until initViews runs, which is why
 * showPokemon, playCountDown and stopAnimations check for null.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.live.animation.animation.guardian.GuardianBuyAnimation;
import com.ixdevex.uplive.live.animation.animation.pokemon.PokemonAnimation;
import com.ixdevex.uplive.live.animation.animation.pokemon.fire.FirePokemonAnimation;
import com.ixdevex.uplive.live.animation.animation.pokemon.pumpkin.PumpkinPokemonAnimation;
import com.ixdevex.uplive.live.animation.animation.pokemon.water.WaterPokemonAnimation;
import com.ixdevex.uplive.live.animation.animation.pokemon.webp.WebpFileAnimation;
import com.ixdevex.uplive.live.animation.animation.pokemon.webp.WebpPokemonAnimation;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.chatroom.ChatRoomManager;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.widget.LiveAnimationView;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.live.widget.LiveHeartView;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.io.File;
import java.util.ArrayDeque;
import java.util.NoSuchElementException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.AnimationListener;
import unnamed.AnimationVisibilityEvent;
import unnamed.ChatMessage;
import unnamed.ChestAnimation;
import unnamed.CountDownEvent;
import unnamed.DZHPAnimation;
import unnamed.DensityUtil;
import unnamed.DownloadCallback;
import unnamed.DownloadRequest;
import unnamed.EffectAnimation;
import unnamed.EventBusUtils;
import unnamed.FileConstants;
import unnamed.GiftLoadRequest;
import unnamed.PanelGift;
import unnamed.GiftSendAnimation;
import unnamed.GiftSendModel;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.MountAnimation;
import unnamed.MountResourceUtil;
import unnamed.Mp4GiftAnimation;
import unnamed.NoticeAnimation;
import unnamed.PermissionResultEvent;
import unnamed.PopupTaskBase;
import unnamed.RequestConfig;
import unnamed.ToggleState;
import unnamed.UserPreferences;
import unnamed.WebpGiftAnimation;
import unnamed.WebpVoiceAnimation;

/**
 * 直播间礼物动画的逻辑，标准化
 */
public class LiveAnimationHolder extends BaseLiveHolder implements LiveFrameLayout.GestureCallback {
    /**
     * 直播间礼物动画
     */
    private LiveAnimationView giftAnimView;
    /**
     * 精灵动画
     */
    private LiveAnimationView fightAnimView;
    /**
     * 点亮爱心
     */
    private LiveHeartView heartView;
    /**
     * 普通礼物mp4播放容器
     */
    private ViewGroup mp4Container2;
    /**
     * 精灵mp4播放容器
     */
    private ViewGroup fightMp4Container;
    /**
     * The layer that receives room touches: touchListener feeds every event to gestureDetector,
     * and setViewsVisible sets its background and fades its alpha in the streamer's own room.
     */
    private LinearLayout gestureLayout;
    /**
     * Built in initViews around gestureListener, so it exists only after the views are bound.
     */
    private GestureDetector gestureDetector;
    /**
     * 点赞计数
     */
    private int clickCount;
    /**
     * 是否启动tick，用于停止点亮动画的循环
     */
    private boolean tickEnabled = true;
    /**
     * 是否是第一次点赞
     */
    private boolean firstLike = true;
    /**
     * 最后一次点赞时间
     */
    private long lastLikeTime = 0;
    /**点赞动画*/
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick schedules the next message, so one message keeps the heart loop going
            // every 47 ms. Returning false passes the message on to the plain Handler's own
            // handleMessage, which does nothing.
            tickLikeAnimation();
            return false;
        }
    });
    /**
     * 是否正在拖拽精灵
     */
    private boolean draggingPokemon = false;
    /**
     * 是否真的在拖拽精灵
     */
    private boolean realDragging = false;
    /**
     * Where ACTION_DOWN landed on the head pet, used as the origin for the 5 dp drag threshold.
     */
    private PointF touchDownPoint = new PointF();
    /**
     * Text view for the 3-2-1 countdown; playCountDown does nothing while it is still null.
     */
    private TextView countDownView;
    /**
     * 是否显示动画
     */
    private boolean showing = true;
    /**
     * 等待显示的精灵礼物
     */
    private ChatMessage waitingPokemonMsg;
    /**
     * 精灵等待开始的时间
     */
    private long waitStartTime;
    /**
     * 需要显示的精灵，礼物Id
     */
    private int pokemonId = 0;
    /**
     * 当前播放的精灵id
     */
    private String currentTransactionId;
    /**
     * 最后一次播放的精灵id
     */
    private String lastFightTransactionId = "";
    /**
     * 最后一次播放的精灵时间
     */
    private long lastFightTime = 0;

    /**
     * Set to true by onStart and onPlayStart and cleared by every gesture down in gestureListener.
     */
    private  boolean pendingShow = false;

    /**
     * Last value from AnimationVisibilityEvent; gift animations sent by others are visible only
     * while this is true, and the user's own gifts always are.
     */
    private boolean animationVisible = true;
    private String logTag = "LiveAnimationHolder";
    /**
     * Supplies gift models by id, which findPokemonWebp uses to find a pet's animation URL.
     */
    private LiveRoomBase liveBase;

    public LiveAnimationHolder(LiveManager manager, LiveRoomBase liveBase) {
        super(manager);
        this.liveBase = liveBase;
        // Starts the heart loop before initViews. clickCount is still 0, so heartView, which is
        // null at this point, is not touched on the first tick.
        tickLikeAnimation();
        // Guardian downloads are queued from a TaskScheduler task rather than on the constructing
        // thread.
        TaskScheduler.getInstance().execute(()->preloadGuardianResources());
    }



    /**
     * 点亮动画
     */
    private void tickLikeAnimation() {
        // Each tick uses up one pending click and adds one heart, so a burst of taps shows as a
        // stream of hearts, one every 47 ms.
        if (clickCount > 0) {
            // Caps the backlog. For example, 1500 pending clicks become 1000 and then 999 after
            // this tick's decrement, so the queue drains in at most about 47 s.
            if (clickCount > 1000) {
                clickCount = 1000;
            }
            clickCount--;
            heartView.addHeart();
        }
        // The loop continues only while tickEnabled is true; stopAnimations clears it and drops
        // the pending message, and onResume restarts the loop.
        if (tickEnabled) {
            handler.sendEmptyMessageDelayed(0, 47);
        }
    }

    /**
     * Adds one heart to the backlog that tickLikeAnimation drains. In a guest live the backlog is
     * cleared first, so it never holds more than one heart there.
     */
    public void increaseClickCount() {
        if (isGuestLive()) {
            clickCount = 0;
        }
        clickCount++;
    }

    /**
     * 找精灵的webp动画
     *
     * @param pokemonId 精灵礼物id
     */
    private File findPokemonWebp(int pokemonId) {
        // Returns the local file for the pet gift's animation URL, or null when the gift model has
        // no animation resource. The file may not exist yet; callers check exists() themselves.
        File webpFile = null;
        // Only models that are GiftAnimationResource carry an animation URL; any other model, or
        // null, is logged and gives a null result.
        PanelGift giftModel = liveBase.getGiftModelById(pokemonId);
        if (giftModel != null && giftModel instanceof GiftAnimationResource) {
            GiftAnimationResource fightingGiftModel = (GiftAnimationResource) giftModel;
            fightingGiftModel.downloadIfNeeded();
            webpFile = DownloadManager.INSTANCE.getFile(fightingGiftModel.getAnimUrl());

            if (webpFile != null && webpFile.exists()) {
                Logger.d(logTag, "findPokemonWebp." + pokemonId + ",文件找到,url=" + fightingGiftModel.getAnimUrl() + " length=" + webpFile.length());
            } else {
                Logger.d(logTag, "findPokemonWebp." + pokemonId + ",webp开始下载,url=" + fightingGiftModel.getAnimUrl());
                AnalyticsTracker.onEvent("webp_dowload");
                // The high-priority download goes to the sound-gift directory when the gift has
                // sound and to the plain gift directory otherwise, with the gift's MD5 attached.
                DownloadManager.INSTANCE.download(
                    new DownloadRequest()
                        .setUrl(fightingGiftModel.getAnimUrl())
                        .setTag("LiveAnimationHolder.findPokemonWebp")
                        .setMd5(fightingGiftModel.getAnimMd5())
                        .setDir(fightingGiftModel.hasSound() ? FileConstants.Dir.SOUND_GIFT_DIR: FileConstants.Dir.GIFT_DIR)
                        .setHighPriority(true)
                        .setCallback(new DownloadCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            AnalyticsTracker.onEventHappenCount(new RequestConfig(getManager().getContext(), "webp_dowload_failed"));
                        }

                        @Override
                        public void onSuccess() {
                            // Posts a ToggleState with the gift id and sound flag, then calls
                            // checkPokemonInfo so a message parked in waitingPokemonMsg for this
                            // file can now play.
                            ToggleState toggleState = new ToggleState();
                            toggleState.setGiftId(fightingGiftModel.getGiftId());
                            toggleState.setFlag(fightingGiftModel.hasSound());
                            EventBusUtils.post(toggleState);
                            AnalyticsTracker.onEventHappenCount(new RequestConfig(getManager().getContext(), "webp_dowload_success"));
                            //下载完成后，继续执行
                            checkPokemonInfo();
                        }

                        @Override
                        public void onProgress(float progress, long totalBytes, long currentBytes) {

                        }
                    }),
                    true);
            }
        } else {
            Logger.d(logTag, "findPokemonWebp." + pokemonId + ",not webp,model=" + giftModel);
        }
        return webpFile;
    }

    /**
     * 预加载守护动画资源
     */
    private static void preloadGuardianResources() {
        //预下载守护座驾动画图和语音
        SparseArray<GuardianResourceConfigs> guardianCfgs = UserPreferences.getGuardianConfigs();
        // Walks every configured guardian level by index through keyAt, skipping null entries.
        for (int i = 0; i < guardianCfgs.size(); i++) {
            GuardianResourceConfigs cfg = guardianCfgs.get(guardianCfgs.keyAt(i));
            if (cfg != null) {
                String animUrl = cfg.getGuardAnimationUrl();
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                String dirName = FileConstants.Dir.GUARDIAN_DIR;
                // The animation is fetched only when it is not already in the guardian directory.
                if (!downloadManager.isDownloaded(animUrl, dirName)) {
                    downloadManager.download(new DownloadRequest().setUrl(animUrl).setDir(dirName));
                }
                String voiceUrl = cfg.getGuardAnimationVoiceUrl();
                // A separate voice file is downloaded only for animations that are not mp4. A null
                // animation URL skips the voice download as well.
                if (animUrl != null && !animUrl.toLowerCase().endsWith(".mp4")) {
                    if (!downloadManager.hasFile(voiceUrl)) {
                        downloadManager.download(new DownloadRequest().setUrl(voiceUrl).setDir(dirName));
                    }
                }
            }
        }
    }


    /**
     * 创建精灵动画
     *
     * @param id          精灵id
     * @param hp          生命值
     * @param timeLeft    精灵战斗剩余时间,单位秒
     * @param action      发送者信息
     * @param transaction 精灵的唯一标识
     * @param webpFile    精灵 webp 或 mp4 文件
     */
    private PokemonAnimation createPokemonAnimation(int id, int hp, int timeLeft, GiftSendModel action, String transaction, File webpFile) {
        // Gift 124 always uses the pumpkin pet, and 2001, 2002 and 2003 use built-in pets. Any
        // other id needs the downloaded file: mp4 files play in fightMp4Container, other files as
        // webp.
        PokemonAnimation pokemon;
        if (id == 124) {
            pokemon = new PumpkinPokemonAnimation(getManager());
        } else {
            switch (id) {
                case 2001:// 内置火精灵
                    pokemon = new FirePokemonAnimation(getManager());
                    break;
                case 2002:// 内置水精灵
                    pokemon = new WaterPokemonAnimation(getManager());
                    break;
                case 2003:
                    pokemon = new DZHPAnimation(getManager());
                    break;
                default:
                    // File-based pets are attached to fightAnimView here; the built-in branches
                    // are not attached in this method.
                    if (webpFile != null && webpFile.exists()) {
                        // 动态精灵处理
                        if (webpFile.getAbsolutePath().toLowerCase().endsWith("mp4")) {
                            pokemon = new WebpPokemonAnimation(getManager(), fightMp4Container, webpFile);//通过mp4播放
                        } else {
                            pokemon = new WebpFileAnimation(getManager(), webpFile);//通过webp播放
                        }
                        pokemon.attachView(fightAnimView);
                        break;
                    }
                    // 文件不存在时直接返回南瓜精灵，不做其他设置
                    return new PumpkinPokemonAnimation(getManager());
            }
        }
        // All paths that reach this point get the same sender, listener and fight values.
        pokemon.setGiftSendModel(action);
        pokemon.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(PopupTaskBase task) {
                // The ended animation is always the queue head, so it is removed first and the
                // next one starts. When nothing follows, getFirst throws and the exception is only
                // logged. lastFightTransactionId is stored first, so it is updated for the final
                // animation as well.
                try {
                    lastFightTransactionId = ((PokemonAnimation) task).getTransactionId();
                    pokemonQueue.remove();
                    fightAnimView.play(pokemonQueue.getFirst());
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            @Override
            public void onAnimationStart(PopupTaskBase task) {
            }
        });
        // hp is the fight message's energy, and timeLeft is in seconds, already reduced by any
        // download wait in checkPokemonInfo.
        pokemon.setEnergy(hp);
        pokemon.setTimeLeft(timeLeft);
        pokemon.setTransactionId(transaction);
        return pokemon;
    }

    /**
     * 播放礼物动画
     *
     * @param animUrl 动画地址，mp4 或 webp
     * @param isMp4   是否通过mp4播放
     */
    private void playGiftAnimation(String animUrl, String soundUrl, boolean isSoundOpen, GiftSendModel giftSendModel, String giftName, int eventType, boolean isShowName, boolean isSelf, boolean isMp4) {
        // Both branches queue on giftAnimView; the mp4 variant draws in mp4Container2 and the webp
        // variant in the view's drawee holder. Visibility is isSelf || animationVisible, so hiding
        // others' gifts never hides the user's own.
        if (isMp4) {
            //mp4礼物
            giftAnimView.addAnimation(new Mp4GiftAnimation(mp4Container2, animUrl, isSoundOpen, giftName, eventType, isShowName).setGiftSendModel(giftSendModel).setVisible(isSelf || animationVisible));
        } else {
            //webp礼物
            giftAnimView.addAnimation(new WebpGiftAnimation(getManager().context, giftAnimView.getDraweeHolder(), animUrl, soundUrl, isSoundOpen, giftName, eventType, isShowName).setGiftSendModel(giftSendModel).setVisible(isSelf || animationVisible));
        }
    }


    /**
     * 进入直播间动画
     */
    public void playEnterAnimation(GiftSendModel giftSendModel, String giftName) {
        // Entry animations go in through addAnimationFirst instead of addAnimation, as
        // playWebpAnimation does.
        giftAnimView.addAnimationFirst(new GiftSendAnimation(getManager().context, giftName).setGiftSendModel(giftSendModel));
    }

    /**
     * 守护者购买动画
     */
    public void playGuardianAnimation(GiftSendModel giftSendModel) {
        // The config is looked up by the sender's guardian level; a level with no config plays
        // nothing.
        GuardianResourceConfigs guardianResourceConfigs = UserPreferences.getGuardianConfig(giftSendModel.getLevel());
        int borderColor;//边框颜色
        // Border colour by level: for example, level 50 gives blue, level 150 gives yellow, and
        // level 1, level 0 or anything above 200 gives purple.
        if (giftSendModel.getLevel() > 1 && giftSendModel.getLevel() <= 100) {
            //蓝色
            borderColor = Color.parseColor("#4FACFE");
        } else if (giftSendModel.getLevel() > 100 && giftSendModel.getLevel() <= 200) {
            //黄色
            borderColor = Color.parseColor("#FFB400");
        } else {
            //紫色
            borderColor = Color.parseColor("#7E27FF");
        }
        // The colour is computed before this check, but it is used only when a config exists.
        if (guardianResourceConfigs == null) {
            return;
        }
        String animUrl = guardianResourceConfigs.getGuardAnimationUrl();
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        String dirName = FileConstants.Dir.GUARDIAN_DIR;
        // Plays only when the animation file is already in the guardian directory. Otherwise the
        // download starts with no callback, so this purchase shows nothing and a later one finds
        // the file.
        if (downloadManager.isDownloaded(animUrl, dirName)) {
            giftAnimView.addAnimation(new GuardianBuyAnimation(
                    getManager().context,
                    giftAnimView.getDraweeHolder(),
                    animUrl, downloadManager.getFile(guardianResourceConfigs.getGuardAnimationVoiceUrl()),
                    borderColor, mp4Container2
            )
                    .setGiftSendModel(giftSendModel));
        } else {
            downloadManager.download(new DownloadRequest()
                    .setUrl(animUrl)
                    .setDir(dirName));
        }
    }

    /**
     * 播放礼物通知
     *
     * @param isMp4 是否通过mp4播放
     */
    public void playNoticeAnimation(String content, String avatar, GiftSendModel giftSendModel, String action, boolean isMp4) {
        // The mp4 notice is built from the container, content and action only; the avatar is used
        // only by the webp variant.
        if (isMp4) {
            //mp4播放
            giftAnimView.addAnimation(new NoticeAnimation(mp4Container2, content, action).setGiftSendModel(giftSendModel));
        } else {
            //webp播放
            giftAnimView.addAnimation(new NoticeAnimation(getManager().context, content, avatar, giftAnimView.getDraweeHolder(), action).setGiftSendModel(giftSendModel));
        }
    }

    /**
     * 播放最新坐骑动画
     */
    public void playMountAnimation(MallMountInfo.MountInfo mountInfo, GiftSendModel giftSendModel) {
        // Guest lives never show mount animations.
        if (isGuestLive()) {
            return;
        }
        // Acts as a flag: 1 passes mp4Container2 to MountAnimation so it plays as mp4, and 0
        // passes null.
        int mp4Container = 0;
        String webpResource = MountResourceUtil.getAnimationUrl(mountInfo);
        // An mp4 mount whose local file is missing falls back to the first element of the webp
        // resource pair.
        if (MountResourceUtil.isMp4(mountInfo)) {
            File mp4File = MountAnimation.getMp4File(webpResource);
            if (mp4File != null && mp4File.exists()) {
                mp4Container = 1;
            } else {
                webpResource = (String) MountResourceUtil.getWebpResource(mountInfo, true).first;
            }
        }
        giftAnimView.addAnimation(new MountAnimation(getManager().context, giftAnimView.getDraweeHolder(),
                webpResource, MountResourceUtil.getSoundUrl(mountInfo), mountInfo.getName(), 1, mp4Container != 0 ? mp4Container2 : null).setGiftSendModel(giftSendModel));
    }

    /**
     * 播放以 webp 动画
     */
    public void playWebpAnimation(File webpFile, File voiceFile, int loopCount) {
        // Uses addAnimationFirst; the voice file and loop count go to WebpVoiceAnimation, which is
        // attached to giftAnimView before it is queued.
        giftAnimView.addAnimationFirst(new WebpVoiceAnimation(getManager().context, webpFile, voiceFile, loopCount, mp4Container2).attachView(giftAnimView));
    }

    /**
     * 播放主题动画
     */
    public void playEffect(String mp4Url, String soundUrl) {
        // Effects go through addEffect rather than the gift queue; attachView's result is cast
        // back to EffectAnimation for that call.
        giftAnimView.addEffect((EffectAnimation) new EffectAnimation(getManager().context, mp4Url, soundUrl).attachView(giftAnimView));
    }

    /**
     * 播放宝箱动画
     */
    public void playChestAnimation(GiftSendModel giftSendModel, GiftAnimationResource giftModel) {
        Logger.d("Chest","playChestAnimation");
        PopupTaskBase chestAnimation = new ChestAnimation(getManager().context, giftAnimView.getDraweeHolder(), giftModel, mp4Container2);
        chestAnimation.setGiftSendModel(giftSendModel);
        // The chest is attached to giftAnimView before it is queued, with mp4Container2 available
        // for its playback.
        chestAnimation.attachView(giftAnimView);
        giftAnimView.addAnimation(chestAnimation);
    }

    /**
     * 播放礼物动画
     */
    public void playWebpGift(GiftAnimationResource giftModel, GiftSendModel giftSendModel, String avatar, long uid) {
        // Gift type 6 plays nothing here.
        if (giftModel.getGiftType() != 6) {
            //mp4礼物判断
            boolean isMp4 = false;
            // Plays as mp4 only when mp4 is configured and its local file exists. For example, a
            // configured mp4 whose file is missing plays the webp URL with isMp4 false.
            if (giftModel.isUseMp4()) {
                File mp4GiftFile = Mp4GiftAnimation.getMp4File(giftModel.getMp4Url(), giftModel.hasSound());
                if (mp4GiftFile != null && mp4GiftFile.exists()) {
                    isMp4 = true;
                } else {
                    Logger.d(logTag, "配置了MP4，但是MP4文件不存在.webpGiftModel=" + giftModel);

                }
            }
            // The name is hidden only for gift type 32, the play count comes from getPlayTimes,
            // and isSelf is true when the sender uid equals the logged-in user id.
            playGiftAnimation(isMp4 ? giftModel.getMp4Url() : giftModel.getWebpUrl()
                    , giftModel.getSoundUrl(), giftModel.hasSound(), giftSendModel, avatar, giftModel.getPlayTimes(), giftModel.getGiftType() != 32, uid == UserPreferences.getUserId(), isMp4);
        }
    }

    /**
     * A lucky-gift prize's downloaded animation (webp or mp4 file) with its sound, shown with the
     * prize text.
     */
    public void playWebpGift(String animPath, String soundPath, GiftSendModel giftSendModel, String text, int playMode) {
        // The mp4 check is by file extension. Sound is enabled exactly when a sound path is given,
        // and isSelf is false, so the animation follows animationVisible.
        boolean isMp4 = animPath != null && animPath.toLowerCase().endsWith(".mp4");
        playGiftAnimation(animPath, soundPath, soundPath != null, giftSendModel, text, playMode, true, false, isMp4);
    }

    /**
     * 切换声音
     */
    public void onSoundSwitch() {
        Logger.d(logTag, "soundSwitch animation holder getCurrentAnimation = " + giftAnimView.getCurrentAnimation());
        // switchSound is called only while an animation is playing.
        if (giftAnimView.getCurrentAnimation() != null) {
            giftAnimView.switchSound();
        }
    }

    /** The gift/mount sound setting changed (e.g. muted while the voice input records): the playing animation takes it. */
    public void refreshSoundState() {
        // Delegates to onSoundSwitch, so the playing animation picks up the new sound state.
        onSoundSwitch();
    }

    public void checkPokemonInfo() {
        // Reached after the pet file downloads, after the storage permission is granted and after
        // the gift list loads; it does nothing unless a message is parked.
        Logger.logToFile(logTag, "checkPokemonInfo。id=" + pokemonId + ",waitShowPokemonMsgModel=" + waitingPokemonMsg);
        if (waitingPokemonMsg != null) {
            //剩余时间需要减去开始等待到现在的时间
            int waitSeconds = (int) ((System.currentTimeMillis() - waitStartTime) / 1000);
            ConnectorUser.UserFight oldResMsg = (ConnectorUser.UserFight)waitingPokemonMsg.getContent();
            ConnectorUser.UserFight newRsp = ConnectorUser.UserFight.newBuilder(oldResMsg)
                .setTimeLeft(oldResMsg.getTimeLeft() - waitSeconds)
                .build();
            // The reduced time replaces the stored content, so a repeated call subtracts again
            // from the already reduced value.
            waitingPokemonMsg.setContent(newRsp);
            Logger.logToFile(logTag, "checkPokemonInfo。id=" + pokemonId + ",oldTimeLeft=" + oldResMsg.getTimeLeft() + ",newTimeLeft=" + newRsp.getTimeLeft());
            // If the file is still missing, showPokemon parks the message again with a fresh
            // waitStartTime. The next retry then subtracts only the new wait.
            if (newRsp.getTimeLeft() > 0) {
                showPokemon(waitingPokemonMsg);
            } else {
                //如果已经过期，就不处理了
                waitingPokemonMsg = null;
                waitStartTime = 0;
            }
        }
    }

    /**
     * 精灵动画队列
     */
    private ArrayDeque<PokemonAnimation> pokemonQueue = new ArrayDeque<>();

    /**
     * 显示精灵
     */
    public void showPokemon(@NonNull ChatMessage rspModel) {
        // Ignored before initViews binds fightAnimView, and always in a guest live.
        if (fightAnimView == null || isGuestLive()) {
            return;
        }
        ConnectorUser.UserFight fight = (ConnectorUser.UserFight)rspModel.getContent();
        if (fight.getTargetTransactionId() == null) {
            return;
        }
        // 时间过期忽略
        if (rspModel.getTime() < lastFightTime) {
            return;
        }
        // 重复忽略
        if (fight.getTargetTransactionId().equals(lastFightTransactionId)) {
            return;
        }
        // The time and gift id are recorded before the file check, so a message parked for
        // download still moves lastFightTime forward.
        lastFightTime = rspModel.getTime();
        pokemonId = (int) fight.getTargetGiftId();
        // Runs for every id, so a missing file starts a download even for built-in pets.
        File pokemonWebpFile = findPokemonWebp(pokemonId);
        //如果是内置精灵
        if (LiveBaseUtil.isBuiltInPokemon(pokemonId)) {
            Logger.d(logTag, "内置精灵，继续播放。id=" + pokemonId);
            waitingPokemonMsg = null;
        } else {
            if (pokemonWebpFile == null || !pokemonWebpFile.exists()) {
                //文件不存在的时候需要保存消息，下载完成之后继续
                if (fight.getAction() == 3 || fight.getAction() == 4) {
                    waitingPokemonMsg = null;
                    Logger.d(logTag, "配置精灵，已经结束。id=" + pokemonId);
                } else {
                    // Parks the message; the download callback, a permission grant or the gift
                    // list load replays it through checkPokemonInfo.
                    waitingPokemonMsg = rspModel;
                    waitStartTime = System.currentTimeMillis();
                    Logger.d(logTag, "配置精灵，文件不存在，等待下载。id=" + pokemonId);
                }
                return;
            } else {
                Logger.d(logTag, "配置精灵，文件存在，继续播放。id=" + pokemonId);

            }
        }
        //现在就可以开始显示了
        currentTransactionId = fight.getTargetTransactionId();
        GiftSendModel action = new GiftSendModel(LiveBaseUtil.getUid(fight.getSendUserInfo()),
            fight.getSendUserInfo().getUserIcon(), null, fight.getSendUserInfo().getVip(),
            fight.getSendUserInfo());
        Logger.d(logTag, "uid=" + fight.getSendUserInfo().getUId() + ",userName=" + fight.getSendUserInfo().getUserName() + ",id=" + pokemonId);
        // On an empty queue, getLast throws NoSuchElementException and the catch plays the new pet
        // at once. On a different transaction, the current last pet is ended and the new one
        // appended; it starts when the end listener removes the head. On the same transaction,
        // only energy and time are updated.
        try {
            if (!pokemonQueue.getLast().getTransactionId().equals(fight.getTargetTransactionId())) {
                //先结束队列中最后一个精灵
                pokemonQueue.getLast().end();
                //然后插入一个新元素
                pokemonQueue.add(createPokemonAnimation(pokemonId, fight.getEnergy(), fight.getTimeLeft(), action, fight.getTargetTransactionId(), pokemonWebpFile));
            } else { // 同一精灵，更新生命值和剩余时间
                pokemonQueue.getLast().setEnergy(fight.getEnergy());
                pokemonQueue.getLast().setTimeLeft(fight.getTimeLeft());
            }
        } catch (NoSuchElementException e) { // 队列为空时会跑到这里来
            PokemonAnimation pokemon = createPokemonAnimation(pokemonId, fight.getEnergy(), fight.getTimeLeft(), action, fight.getTargetTransactionId(), pokemonWebpFile);
            //之前没有精灵，所以直接播放它
            fightAnimView.play(pokemon);
            //然后将它插入队列
            pokemonQueue.add(pokemon);
        }
        // Applies to the last pet, which is the one just created or updated by this message.
        switch (fight.getAction()) {
            case 3:// 精灵战斗结束
                pokemonQueue.getLast().end();
                break;
            case 4:// 战斗失败
                pokemonQueue.getLast().fail();
                break;
        }
    }

    /**
     * 点赞或点亮
     */
    private void sendLike(int likeNum) {
        // Stays null when the tap is throttled, which sends the count message 1010 instead of the
        // local chat line.
        ConnectorUser.UserLikeRequest likeMsg = null;
        long curTime = System.currentTimeMillis();
        // Sends at most one like per 500 ms. For example, taps at 0, 300 and 600 ms send at 0 and
        // 600 ms. The first tap after a reset always passes because lastLikeTime is 0.
        if (curTime - lastLikeTime > 500) {
            lastLikeTime = curTime;
            likeMsg = ConnectorUser.UserLikeRequest.newBuilder()
                .setIsFirst(!isSelfLive && firstLike)
                .setUserInfo(UserPreferences.buildUserInfoFromRoom(getRoomInfo()))
                .build();
            ChatRoomManager.getInstance().send(9, likeMsg);
        }
        // The first sent like also shows the user's own like locally as a chat message of type 3
        // wrapping the request, posted as 1017. Later likes and throttled taps post 1010 with
        // likeNum.
        if (firstLike && likeMsg != null) {
            //本地自已显示一条点亮
            ChatMessage model = new ChatMessage(3);
            ConnectorUser.UserLikeResponse likeRsp = ConnectorUser.UserLikeResponse
                .newBuilder()
                .addULikeReq(likeMsg)
                .build();
            model.setContent(likeRsp);
            com.ixdevex.garuda.chatroom.proto.Message.GMessage gmsg = com.ixdevex.garuda.chatroom.proto.Message.GMessage
                .newBuilder()
                .setMType(9)
                .setUserInfo(UserPreferences.buildUserInfoFromRoom(getRoomInfo()))
                .build();
            model.setGMessage(gmsg);
            model.setFromServer(false);
            getManager().sendMessage(getManager().obtainMessage(1017, model));
            firstLike = false;
        } else {
            getManager().sendMessage(getManager().obtainMessage(1010, Integer.valueOf(likeNum)));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Clears the heart backlog so taps from before the show do not burst out at once.
        clickCount = 0;
        giftAnimView.setShow(true);
        fightAnimView.setShow(true);
        heartView.setShow(true);
        mp4Container2.setVisibility(View.VISIBLE);
        fightMp4Container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Hiding clears all animations, the pet queue and the like and fight state through reset.
        reset();
    }

    /**
     * 礼物动画的显示与隐藏
     */
    @Override
    public void setViewsVisible(boolean showing) {
        // In the streamer's own room, a hide request leaves showing true.
        if (!showing) {
            this.showing = isSelfLive;
        } else {
            this.showing = showing;
        }
        // Own room: the views always stay shown and the gesture layer gets a black background that
        // fades. Other rooms: transparent background and the base visibility handling.
        giftAnimView.setShow(isSelfLive || showing);
        fightAnimView.setShow(isSelfLive || showing);
        heartView.setShow(isSelfLive || showing);
        if (isSelfLive) {
            gestureLayout.setBackgroundColor(getManager().getColor(R.color.black));
            fadeGestureLayer(!showing);
        } else {
            gestureLayout.setBackgroundColor(getManager().getColor(R.color.transparent));
            super.setViewsVisible(showing);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reapplies showing to every animation view. INVISIBLE keeps the mp4 containers' layout
        // while hiding them.
        giftAnimView.setShow(showing);
        fightAnimView.setShow(showing);
        heartView.setShow(showing);
        mp4Container2.setVisibility(showing ? View.VISIBLE : View.INVISIBLE);
        fightMp4Container.setVisibility(showing ? View.VISIBLE : View.INVISIBLE);
        giftAnimView.invalidate();
        fightAnimView.invalidate();
        heartView.invalidate();
        mp4Container2.invalidate();
        fightMp4Container.invalidate();
    }

    @Override
    public void reset() {
        super.reset();
        // 重置礼物动画
        giftAnimView.clear();
        giftAnimView.invalidate();
        // 重置精灵动画
        fightAnimView.clear();
        fightAnimView.invalidate();
        // 重置爱心
        heartView.clear();
        heartView.invalidate();
        // With the queue empty, the next pet message plays at once through the empty-queue path.
        // lastFightTime 0 lets any message time through. lastFightTransactionId is kept, so the
        // last finished pet still counts as a duplicate.
        pokemonQueue.clear();
        pokemonId = 0;
        currentTransactionId = "";
        // The next like is sent immediately and marked as first.
        firstLike = true;
        lastLikeTime = 0l;
        lastFightTime = 0l;
    }

    public void stopAnimations() {
        // Removing all pending messages ends the heart loop at once; tickEnabled stops any tick
        // already running from rescheduling.
        tickEnabled = false;
        handler.removeCallbacksAndMessages(null);
        // The null checks let this run before initViews.
        if(giftAnimView != null){
            giftAnimView.clear();
        }
        if(fightAnimView != null){
            fightAnimView.clear();
        }
        if(heartView != null){
            heartView.clear();
        }
    }

    @Override
    public void initViews(View v) {
        // Binds every view the other methods use; most methods assume this has already run.
        gestureDetector = new GestureDetector(getManager().context, gestureListener);
        gestureLayout = v.findViewById(R.id.ll_live_gesture_detector);
        gestureLayout.setOnTouchListener(touchListener);
        gestureLayout.setTag("ll_live_gesture_detector");
        giftAnimView = v.findViewById(R.id.ivAnim);
        fightAnimView = v.findViewById(R.id.ivFightAnim);
        fightMp4Container = v.findViewById(R.id.ivFightAnimMp4Container);
        heartView = v.findViewById(R.id.ivLikeAnim);
        mp4Container2 = v.findViewById(R.id.ivAnimMp4Container);
        countDownView = v.findViewById(R.id.tvCountDown);
    }
    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        // True only when the touch lands on the head pet.
        return isPokemonTouched(e);
    }
    @Override
    public void onStart() {
        // Sends 1003 with arg 1 and the inverse of the RTL flag; onPlayStart sends the flag
        // itself.
        pendingShow = true;
        getManager()
            .sendMessage(getManager()
                .obtainMessage(1003,
                    1,
                    0,
                    Boolean.valueOf(!CommonFlags.isRtl())));
    }
    @Override
    public void onPlayStart() {
        // Same message as onStart, but carrying CommonFlags.isRtl() unchanged.
        pendingShow = true;
        getManager()
            .sendMessage(getManager()
                .obtainMessage(1003,
                    1,
                    0,
                    Boolean.valueOf(CommonFlags.isRtl())));
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the heart loop and clears the animations; onResume restarts only the loop.
        stopAnimations();
    }
    /**
     * Restarts the heart loop that onPause stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps a second loop from starting; two loops would drain the backlog twice as
        // fast.
        if (!tickEnabled) {
            tickEnabled = true;
            tickLikeAnimation();
        }
    }
    @Override
    public boolean isEnabled() {
        return true;
    }
    /**
     * 是否按下了精灵
     */
    public boolean isPokemonTouched(MotionEvent e) {
        // Only the queue head is checked, since it is the pet on screen.
        return !pokemonQueue.isEmpty() && pokemonQueue.getFirst().isTouched(e.getX(), e.getY());
    }
    /**
     * 点亮手势监听
     */
    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        /**
         * 用户手指按下时调用
         */
        @Override
        public boolean onDown(MotionEvent e) {
            Logger.d(logTag, "gestureListener onDown");
            // Any finger down cancels the pendingShow set by onStart and onPlayStart.
            pendingShow = false;
            //判断是否按下精灵
            if (showing) {
                // 判断当前是否有精灵被按下
                if (fightAnimView.isShow() && !pokemonQueue.isEmpty() && pokemonQueue.getFirst().isTouched(e.getX(), e.getY())) {
                    pokemonQueue.getFirst().onClick();
                    return true;
                }
            }
            //没有被按下，并且，没有PK的时候，就返回true.如果PK了，就返回false
            return !isPking();
        }
        @Override
        public void onShowPress(MotionEvent e) {
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //触发拿到的是e2
            return onMove(e2);
        }
        /**
         * 用户（手指或鼠标）长按屏幕时调用
         */
        @Override
        public void onLongPress(MotionEvent e) {
        }

        /**
         * 用户轻触（手指或鼠标）屏幕之后抬起调用
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Logger.d(logTag, "gestureListener onSingleTapUp");
            // 判断当前是否有精灵被按下
            if (showing) {
                // A tap on the pet clicks it and posts 2010 with the current transaction id. Taps
                // elsewhere return false and fall through to the like handling in onSingleTap.
                if (fightAnimView.isShow() && !pokemonQueue.isEmpty() && pokemonQueue.getFirst().isTouched(e.getX(), e.getY())) {
                    pokemonQueue.getFirst().onClick();
                    //通知点击了精灵
                    getManager().sendMessage(getManager().obtainMessage(2010, currentTransactionId));
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * 是否滑动了精灵
     */
    @Override
    public boolean onMove(MotionEvent event) {
        // Nothing can be dragged while the animations are hidden.
        if (showing == false) {
            return false;
        }
        // draggingPokemon is set only when ACTION_DOWN landed on the head pet.
        if (draggingPokemon && !pokemonQueue.isEmpty()) {
            Logger.logToFile(logTag, "onMove.event=" + event + ",real=" + realDragging + ",msgLayoutLocation=" + getLiveSession().getMessageLayoutLocation());
            // Before the 5 dp threshold is crossed, the move is consumed but the pet stays in
            // place.
            if (realDragging) {

                int bottomMaxY = getLiveSession().getMessageLayoutLocation().y;
                int newY = (int) event.getY();
                // Keeps the pet above the message area. For example, with the message layout at y
                // 1500 px and 100 dp equal to 300 px, y is capped at 1200. A location of 0 or less
                // means no cap.
                if (bottomMaxY > 0) {
                    int maxY = bottomMaxY - DensityUtil.dp2px(getManager().getContext(), 100f);
                    if (newY > maxY) {
                        newY = maxY;
                    }
                }
                pokemonQueue.getFirst().moveTo((int) event.getX(), newY);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 手势层透明度渐变
     */
    private void fadeGestureLayer(boolean in) {
        // in is true when the views are hidden: the layer fades to 0.3 alpha; otherwise it fades
        // to 0, both over 300 ms.
        if (in) {
            gestureLayout.animate().setDuration(300).alphaBy(0f).alpha(.3f).start();
        } else {
            gestureLayout.animate().setDuration(300).alphaBy(.3f).alpha(0f).start();
        }
    }

    /**
     * 用户轻触（手指或鼠标）屏幕之后抬起调用
     */
    @Override
    public boolean onSingleTap(float x, float y) {
        // Every tap outside a pet tries to send a like (throttled in sendLike) and posts 4055.
        sendLike(0);
        getManager().sendEmptyMessage(4055);
        return false;
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts with no drag; only a down on the head pet arms one.
                    draggingPokemon = false;
                    Logger.d(logTag, "ACTION_DOWN");
                    if (showing) {
                        // 判断当前是否有精灵被按下
                        if (!pokemonQueue.isEmpty() && pokemonQueue.getFirst().isTouched(event.getX(), event.getY())) {
                            draggingPokemon = true;
                            touchDownPoint.x = event.getX();
                            touchDownPoint.y = event.getY();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.d(logTag, "ACTION_MOVE isDraggingPokemon=" + draggingPokemon + ",isRealDraggingPokemon=" + realDragging);
                    if (draggingPokemon && !realDragging) {
                        float diffX = event.getX() - touchDownPoint.x;
                        float diffY = event.getY() - touchDownPoint.y;
                        // A drag starts once the move exceeds 5 dp. For example, at 3x density the
                        // limit is 15 px, and a move of (10, 12) gives 100 + 144 = 244, which is
                        // more than 225.
                        float slidingDistance = DensityUtil.dp2px(getManager().getContext(), 5f);
                        if (diffX * diffX + diffY * diffY > slidingDistance * slidingDistance) {
                            realDragging = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.d(logTag, "ACTION_UP");
                    // Lifting the finger ends both drag flags.
                    draggingPokemon = false;
                    realDragging = false;
                    break;
            }
            // While a pet drag is armed, events are consumed even when the detector does not
            // consume them.
            return gestureDetector.onTouchEvent(event) || draggingPokemon;
        }
    };

    @Override
    public void onTouch(MotionEvent ev) {

    }

    /**
     * 权限获取成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermission(PermissionResultEvent permission) {
        if (permission.isGranted()) {
            //最后的精灵是webp精灵就重新加载，否则检查等待中的精灵
            PokemonAnimation last = pokemonQueue.peekLast();
            Logger.d(logTag, "授予了存储权限，当前精灵=" + last);
            // A webp pet already playing reloads its file now that storage can be read; otherwise
            // a parked message is retried.
            if (last != null && last instanceof WebpFileAnimation) {
                ((WebpFileAnimation) last).reload();
            } else {
                checkPokemonInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGiftHighPriorityDownloadEvent(final GiftLoadRequest request) {
        // Requests without a URL are ignored.
        if (request.getUrl() == null) {
            return;
        }
        // POSTING mode runs this on the poster's thread. On success only ToggleState and analytics
        // fire; no parked pet is retried here.
        DownloadManager.INSTANCE.download(new DownloadRequest()
            .setUrl(request.getUrl())
            .setMd5(request.getMd5())
            .setDir(FileConstants.Dir.GIFT_DIR)
            .setHighPriority(true)
            .setCallback(new DownloadCallback() {
                @Override
                public void onFailure(Throwable e) {
                    AnalyticsTracker.onEventHappenCount(new RequestConfig(getManager().context, "webp_dowload_failed"));
                }

                @Override
                public void onSuccess() {
                    ToggleState toggleState = new ToggleState();
                    toggleState.setGiftId(request.getGiftId());
                    toggleState.setFlag(request.hasSound());
                    EventBusUtils.post(toggleState);
                    AnalyticsTracker.onEventHappenCount(new RequestConfig(getManager().context, "webp_dowload_success"));
                }

                @Override
                public void onProgress(float progress, long totalBytes, long currentBytes) {

                }
            }));
    }

    /**
     * 音乐倒计时动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playCountDown(CountDownEvent action) {
        if (countDownView == null) {
            return;
        }
        // Each event builds its own spring.
        final Spring scaleSpring = SpringSystem.create()
            .createSpring();
        scaleSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                countDownView.setScaleX((float) spring.getCurrentValue());
                countDownView.setScaleY((float) spring.getCurrentValue());
            }
        });
        // Tension 100 with friction 5 gives a bouncy spring.
        scaleSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 5));
        // Starts at scale 1 at rest, so the view appears at normal size.
        scaleSpring.setCurrentValue(1, true);
        // Shows "3" before the first tick arrives.
        countDownView.post(new Runnable() {
            @Override
            public void run() {
                countDownView.setText("3");
            }
        });
        CountDownTimer countDownTimer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A 4 s timer with 1 s ticks. Ticks at about 3999, 2998 and 1997 ms show 3, 2 and
                // 1; the last tick, under 1000 ms, shows nothing.
                if (millisUntilFinished > 1000) {
                    Logger.d("CountDownAnimation", millisUntilFinished + "");
                    countDownView.setText(String.valueOf(millisUntilFinished / 1000));
                    //从大到小的弹簧动画
                    scaleSpring.setCurrentValue(5, true);
                    scaleSpring.setEndValue(1);
                }
            }

            @Override
            public void onFinish() {
                countDownView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden only when the timer finishes; the view is made visible again when
                        // the next event starts.
                        countDownView.setVisibility(View.GONE);
                    }
                });
            }
        };
        countDownView.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    /**
     * 礼物动画的显示或隐藏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnimationShowOrHide(AnimationVisibilityEvent event) {
        // Later gifts read this through playGiftAnimation's visibility rule.
        animationVisible = event.isShow();

        for (PopupTaskBase popupTaskBase : giftAnimView.getAnimations()) {
            // Only exact WebpGiftAnimation instances are changed; mp4 gifts and subclasses keep
            // their visibility.
            if (popupTaskBase.getClass() == WebpGiftAnimation.class) {
                popupTaskBase.setVisible(animationVisible);
            }
        }
        // The animation that is playing is updated as well.
        if (giftAnimView.getCurrentAnimation() != null && giftAnimView.getCurrentAnimation().getClass() == WebpGiftAnimation.class) {
            giftAnimView.getCurrentAnimation().setVisible(animationVisible);
        }
    }

    // The room calls these under other names.
    public void playMountEnter(MallMountInfo.MountInfo mountInfo, GiftSendModel giftSendModel) {
        // Same as playMountAnimation, so guest lives show nothing.
        playMountAnimation(mountInfo, giftSendModel);
    }

    /** A pet-fight message (or the one stored before the views existed) shows its pet. */
    public void handleFightMsg(ChatMessage msg) {
        // Goes through the same freshness, duplicate and download checks as any other fight
        // message.
        showPokemon(msg);
    }

    public void bindMessage(ChatMessage msg) {
        // Same path as handleFightMsg.
        showPokemon(msg);
    }

    /** With the gift list loaded, a pet that waited for its gift shows now. */
    public void onGiftListLoaded() {
        // Retries a parked pet whose time left is still positive.
        checkPokemonInfo();
    }
}
