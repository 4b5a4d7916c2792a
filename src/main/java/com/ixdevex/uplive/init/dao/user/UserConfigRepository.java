/*
 * Fetches per-user configuration from several server endpoints, and for the main config it spreads
 * the result across local preferences, static flags, the event bus, the gift cache, database
 * tables and downloaded guardian resource files. Every request goes through
 * HttpClientHelper.sendMessage with the Context held by ContextHolder and a result parser. Each
 * parser checks for a ResultResponse.Result whose code is SC_SUCCESS and whose Any payload holds
 * the expected protobuf type, then unpacks it. Most parsers return null when a check fails, while
 * the two game parsers return a default value instead. The user config and IM whitelist parsers do
 * their storage work inside the parser, before the value is handed back, so it is done by the time
 * the callback is reached.
 */
package com.ixdevex.uplive.init.dao.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixdevex.garuda.im.proto.IMCountrySwitch;
import com.ixdevex.uplive.chat.im.DaoManager;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.utils.SenseLicenseManager;
import com.ixdevex.uplive.main.home.MainManager;
import com.ixdevex.uplive.model.db.ChatWordWhiteList;
import com.ixdevex.uplive.model.db.GiftCacheModel;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.LanguageLabelModels;
import com.ixdevex.uplive.model.db.PkResourceModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.DynamicSquareStatus;
import com.ixdevex.uplive.proto.IMSensitiveWhiteList;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;
import com.ixdevex.uplive.proto.MallAvatarFrameList;
import com.ixdevex.uplive.proto.MallGuardResourceOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserConfigInfo;
import com.ixdevex.uplive.proto.shark.SharkGameIdOuterClass;
import com.ixdevex.uplive.proto.shark.SharkGameOpenConfig;
import com.ixdevex.uplive.proto.shark.SharkGameUserRight;
import com.ixdevex.uplive.utils.FileSizeUtil;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.ixdevex.uplive.utils.manager.LiveBalloonManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;

import org.greenrobot.greendao.AbstractDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils2;
import unnamed.DbHelper;
import unnamed.EventBusUtils;
import unnamed.FileConstants;
import unnamed.GiftCacheManager;
import unnamed.ContextHolder;
import unnamed.Logger;
import unnamed.LudoUserConfigModel;
import unnamed.ObsSwitchEvent;
import unnamed.UserConfigInfoDao;
import unnamed.UserPreferences;
import unnamed.WishActivityConfigHolder;

/**
 * Implements UserConfigInfoDao with no fields of its own; all shared state it touches lives in
 * UserPreferences, static fields on other classes, greenDAO sessions and the guardian resource
 * directories.
 */
public class UserConfigRepository extends ContextHolder implements UserConfigInfoDao {

    /**
     * Returns true at the first entry whose type is 21 or 22, so it stops early. An empty list
     * returns false, which sends the caller to the webp branches for types 4 and 5. For example,
     * types [1, 4, 22] give true and [1, 4, 5] give false.
     */
    private boolean containsMp4Type(List<MallGuardResourceOuterClass.MallGuardResourceUrl> guardList) {
        for (MallGuardResourceOuterClass.MallGuardResourceUrl url : guardList) {
            if ((url.getType() == 22) || (url.getType() == 21)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the file that DownloadManager caches for this url under guardResourcePath and
     * deletes it. Callers pass values read from a SparseArray, which is null for a level that
     * recorded no entry; what happens then is left to DownloadManager and FileSizeUtil.
     */
    private void deleteResourceFile(String url) {
        File resourceFile = DownloadManager.INSTANCE.getCacheFile(url, FileConstants.Paths.guardResourcePath);
        FileSizeUtil.deleteFile(resourceFile);
    }

    /**
     * Sends the youth-mode flag and the stored sense license line, then lets the parser apply the
     * whole response before returning it. Everything up to the return runs inside one try, so an
     * exception partway through, such as a malformed JSON setting, leaves earlier preferences
     * updated and later ones untouched, and the parser returns null.
     */
    @Override
    public void getUserConfigInfo(ResponseCallbacks.DataCallback<UserConfigInfo.Response> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Read when the request is built, so the server sees the restriction state at call time.
        boolean isYouth = UserPreferences.isYouthModeRestricted();
        HttpClientHelper.sendMessage(context, UserConfigInfo.Request.newBuilder().setIsYouthMode(isYouth).setSenseTimeAuthTime(SenseLicenseManager.INSTANCE.readValidSenseLine(context)).build(), APIConfigs.userConfigInfoUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                try {
                    // A null or non-Result object, or a non-success code, skips straight to the
                    // null return at the end.
                    if (result != null && result instanceof ResultResponse.Result) {
                        ResultResponse.Result resultResponse = (ResultResponse.Result) result;
                        if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any response = resultResponse.getData();
                            // Any.is checks the packed type before unpack, so a payload of another
                            // type returns null rather than throwing.
                            if (response.is(UserConfigInfo.Response.class)) {
                                UserConfigInfo.Response unpack = response.unpack(UserConfigInfo.Response.class);
                                UserPreferences.setYouthHasSetPwd(unpack.getHasYouth());
                                Logger.d("config", "getUserConfigInfo response getLiveRoomTimerSwitch=" + unpack.getLiveRoomTimerSwitch() + " ,getAndroidAppStoreGameFlag = " + unpack.getAndroidAppStoreGameFlag() + " getRechargeABOn " + unpack.getRechargeABOn() + " getGameEntryMask " + unpack.getGameEntryMask() + " ,getObsCansShowON = " + unpack.getObsCansShowON() + " RealNameAuthCNHGON " + unpack.getRealNameAuthCNHGON() + " ,getWishActivityConfig = " + unpack.getWishActivityConfig() + " ,anchorTranslateAuth = " + unpack.getAnchorTranslateAuth() + " ,getFeedRookieFlag = " + unpack.getFeedRookieFlag() + " ,feedRoomRecommendFlag = " + unpack.getFeedRoomRecommendFlag() + " ,getMinCNHGGrade = " + unpack.getMinCNHGGrade());
                                Logger.d("config.mobileSwitch", "PopNoticeSwitch = " + unpack.getOtherSwitch() + " SendGiftSwitch = " + unpack.getSendGiftSwitch() + " OnLineSignSwitch = " + unpack.getOnLineSignSwitch() + " LiveMsgSwitch = " + unpack.getLiveMsgSwitch() + " cancelCalmDay = " + unpack.getCancelCalmDay());

                                // Only the exact value 1 stores true; 0 or any other number stores
                                // false.
                                UserPreferences.setAnchorTranslateAuth(unpack.getAnchorTranslateAuth() == 1);//主播翻译权限  1:有权限

                                // The OBS flag goes into the preference and the static
                                // LiveBaseUtil field before the event is posted, so subscribers
                                // see the new value whichever one they read.
                                UserPreferences.setObsSwitch(unpack.getObsCansShowON());
                                LiveBaseUtil.obsCansShowOn = unpack.getObsCansShowON();
                                EventBusUtils.post(new ObsSwitchEvent());

                                UserPreferences.setFamilyOpen(unpack.getFamilySwitch() == 1);

                                // The stored flag is inverted: a server value of 0 stores true,
                                // and any nonzero value stores false.
                                UserPreferences.setGameAuditStatus(unpack.getAndroidAppStoreGameFlag() == 0);
                                UserPreferences.setGameEntryMask(unpack.getGameEntryMask());
                                UserPreferences.setNeedAuth(unpack.getRealNameAuthCNHGON());   //是否需要认证
                                // Everything through the label table rebuild runs only inside this
                                // check, including the JSON settings, multipleLiveOpened,
                                // MainManager.sConfigRefreshed and the wish-gift cache and event.
                                final UserConfigInfo.LabelSetting labelSetting = unpack.getLabelSetting();
                                if (labelSetting != null) {
                                    Logger.d("config", "getPhpOpenSetting " + unpack.getPhpOpenSetting());
                                    Logger.d("config", "getRicherPhpOpenSetting " + unpack.getRicherPhpOpenSetting());
                                    // Defaults to 1 so that, when the setting is empty or has no
                                    // appHome key, loginStatus below is just gameLabelSwitch.
                                    int appHomeSwitch = 1;
                                    if (!TextUtils.isEmpty(unpack.getPhpOpenSetting())) {
                                        // Text that is not a JSON object throws here and is caught
                                        // by the outer catch, which aborts the rest of the parser.
                                        JsonObject jsonObject = JsonParser.parseString(unpack.getPhpOpenSetting()).getAsJsonObject();
                                        if (jsonObject.has("switch")) {
                                            //1 多人在线显示 0 隐藏
                                            UserPreferences.setMultiLiveSwitch(jsonObject.get("switch").getAsInt() == 1);
                                        }
//                                        appHome:1显示，0隐藏
                                        if (jsonObject.has("appHome")) {
                                            // Kept in a local as well as the preference because
                                            // the product at loginStatus needs it.
                                            appHomeSwitch = jsonObject.get("appHome").getAsInt();
                                            UserPreferences.setSocialShowSwitch(jsonObject.get("appHome").getAsInt());
                                        }
//                                      fundingSwitch: 0：关，1：开
                                        if (jsonObject.has("fundingSwitch")) {
                                            LiveBaseUtil.fundingSwitch = jsonObject.get("fundingSwitch").getAsInt();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(unpack.getRicherPhpOpenSetting())) {
//                                        gameLabelSwitch: 1:全部显示，2：只显示排位赛，0：全部隐藏
                                        JsonObject jsonObject = new JsonParser().parse(unpack.getRicherPhpOpenSetting()).getAsJsonObject();
                                        if (jsonObject.has("gameLabelSwitch")) {

                                            // Worked values: appHome 1 with gameLabelSwitch 2
                                            // gives 2, appHome 0 with gameLabelSwitch 2 gives 0,
                                            // so a hidden home forces 0. If gameLabelSwitch is
                                            // missing, loginStatus keeps its old value.
                                            UserPreferences.loginStatus = appHomeSwitch * jsonObject.get("gameLabelSwitch").getAsInt();
                                        }
                                    }

                                    LiveBaseUtil.multipleLiveOpened = unpack.getMultipleLiveOpened();
                                    MainManager.sConfigRefreshed = true;
                                    // The wish config is cached under the wish-gift scene first
                                    // and then posted, so a subscriber can also find it in the
                                    // cache.
                                    GiftCacheManager.INSTANCE.saveResponse(unpack.getWishActivityConfig(),
                                            GiftCacheModel.CACHE_SENCE_CONFIG_WISH_GIFT, context, "");

                                    EventBusUtils.post(new WishActivityConfigHolder(unpack.getWishActivityConfig()));

                                    try {
                                        // Has its own try, so a database error here is only logged
                                        // and parsing goes on. The table is cleared first, so any
                                        // label type missing from this response is gone
                                        // afterwards. Each row pairs a label type string with the
                                        // Gson JSON of its list.
                                        AbstractDao languageLabelModelsDao = DbHelper.getSession().getLanguageLabelModelsDao();
                                        languageLabelModelsDao.deleteAll();
                                        if (CollectionUtils2.isNotEmpty(labelSetting.getHotLabelListList())) {
                                            languageLabelModelsDao.insertOrReplaceInTx(new LanguageLabelModels(String.valueOf(LanguageLabelModel.LabelType.HOT), new Gson().toJson(labelSetting.getHotLabelListList())));
                                        }
                                        if (CollectionUtils2.isNotEmpty(labelSetting.getDiscoverLabelListList())) {
                                            languageLabelModelsDao.insertOrReplaceInTx(new LanguageLabelModels(String.valueOf(LanguageLabelModel.LabelType.DISCOVER), new Gson().toJson(labelSetting.getDiscoverLabelListList())));
                                        }
                                        // Rows for pages built from the other labels are written
                                        // only when both the other labels and the opened-page list
                                        // are non-empty. Otherwise those page rows stay deleted.
                                        if (CollectionUtils2.isNotEmpty(labelSetting.getOtherLabelListList()) && CollectionUtils2.isNotEmpty(labelSetting.getOpenedPageList())) {
                                            List<Integer> openedPageList = labelSetting.getOpenedPageList();
                                            List otherLabelList = new ArrayList();
                                            otherLabelList.addAll(labelSetting.getOtherLabelListList());
                                            // An entry with type value 0 and an empty label is put
                                            // at index 0, so it comes first in every page list.
                                            // For example, other labels [A, B] become [blank, A,
                                            // B].
                                            otherLabelList.add(0, LabelDetailInfoOuterClass.LabelDetailInfo.newBuilder().setTypeValue(0).setLabel("").build());
                                            //1发现（换成热门了），2热门（换成发现了），4附近，8国家，16推荐，32才艺
                                            if (openedPageList.contains(4)) {
                                                languageLabelModelsDao.insertOrReplaceInTx(new LanguageLabelModels(String.valueOf(LanguageLabelModel.LabelType.NEARBY), new Gson().toJson(otherLabelList)));
                                            }
                                            if (openedPageList.contains(8)) {
                                                languageLabelModelsDao.insertOrReplaceInTx(new LanguageLabelModels(String.valueOf(LanguageLabelModel.LabelType.COUNTRY), new Gson().toJson(otherLabelList)));
                                            }
                                            if (openedPageList.contains(16)) {
                                                languageLabelModelsDao.insertOrReplaceInTx(new LanguageLabelModels(String.valueOf(LanguageLabelModel.LabelType.LABEL), new Gson().toJson(otherLabelList)));
                                            }
                                            if (openedPageList.contains(32)) {
                                                languageLabelModelsDao.insertOrReplaceInTx(new LanguageLabelModels(String.valueOf(LanguageLabelModel.LabelType.TALENT), new Gson().toJson(otherLabelList)));
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }
                                }

                                // These switches, the guardian and PK resources, and the balloon
                                // and limit settings are applied whether or not labelSetting
                                // passed the check above.
                                UserPreferences.setDiamondNewLayout(unpack.getRechargeABOn());
                                //1  世界杯开关开启  0 开关关闭
                                UserPreferences.setFootballLotteryShow(unpack.getFifaOpened() == 1);
                                // 0:OFF（关闭）  1:ON（开启）
                                UserPreferences.setGiftoWalletShow(unpack.getGiftoWalletOpened() == 1);

                                UserPreferences.setLiveCountDown(unpack.getLiveRoomTimerSwitch());
                                //农场游戏开关
                                UserPreferences.setManorSwitch(unpack.getFarmGameSwitch() + "");
                                // Builds one GuardianResourceConfigs per server level. It also
                                // collects in showList the cache file names to keep, and the
                                // directory sweep below deletes any other file.
                                List<MallGuardResourceOuterClass.MallGuardResource> list = unpack.getMallGuardResourceList();
                                if (CollectionUtils2.isNotEmpty(list)) {
                                    List<GuardianResourceConfigs> guardConfigList = new ArrayList<>();
                                    List<String> showList = new ArrayList<>();
                                    for (MallGuardResourceOuterClass.MallGuardResource resource : list) {
                                        GuardianResourceConfigs guard = new GuardianResourceConfigs();
                                        guard.setGuardName(resource.getName());
                                        guard.setGuardLevel(resource.getLevel());
                                        if (CollectionUtils2.isNotEmpty(resource.getGuardResourceUrlList())) {
                                            //1普通设备  0好设备

                                            //安卓端在生成门票时，两个类型的动效进行二次判断：有无mp4类型的门票，有的情况下使用mp4（type = 21或22）,反之使用webp兜底（type=4或5）
                                            int type = AppConfig.deviceLevel > AppConfig.deviceLevelThreshold ? 1 : 0;
                                            boolean containsMp4Guard = containsMp4Type(resource.getGuardResourceUrlList());
                                            SparseArray<String> guardIdMap = new SparseArray<>();
                                            SparseArray<String> voiceIdMap = new SparseArray<>();
                                            for (MallGuardResourceOuterClass.MallGuardResourceUrl url : resource.getGuardResourceUrlList()) {
                                                // Worked example: with type 0 and an mp4 entry
                                                // present, only a type-22 url sets the animation and
                                                // its MD5, while a type-5 url is recorded below as a
                                                // fallback. With type 1 and no mp4 entry, a type-4
                                                // url sets it. When several urls match the same
                                                // setter, the last one in the list wins.
                                                if (url.getType() == 1) {
                                                    guard.setGuardBorderUrlBig(url.getUrl());
                                                } else if (url.getType() == 3) {
                                                    guard.setGuardBorderSmall(url.getUrl());
                                                } else if (url.getType() == 4 && type != 0 && containsMp4Guard == false) {
                                                    guard.setGuardAnimationUrl(url.getUrl());
                                                    guard.setAnimationMD5(url.getMd5());
                                                } else if (url.getType() == 5 && type == 0 && containsMp4Guard == false) {
                                                    guard.setGuardAnimationUrl(url.getUrl());
                                                    guard.setAnimationMD5(url.getMd5());
                                                } else if (url.getType() == 7) {
                                                    guard.setGuardAnimationVoiceUrl(url.getUrl());
                                                } else if (url.getType() == 9) {
                                                    guard.setGuardBorderMiddle(url.getUrl());
                                                } else if (url.getType() == 10) {
                                                    guard.setGuardBorderUrlStar(url.getUrl());
                                                } else if (url.getType() == 11) {
                                                    guard.setGuardBorderMedalSmall(url.getUrl());
                                                } else if (url.getType() == 12) {
                                                    guard.setGuardBorderMedalSmall(url.getUrl());
                                                } else if (url.getType() == 21 && type != 0 && containsMp4Guard == true) {
                                                    guard.setGuardAnimationUrl(url.getUrl());
                                                    guard.setAnimationMD5(url.getMd5());
                                                } else if (url.getType() == 22 && type == 0 && containsMp4Guard == true) {
                                                    guard.setGuardAnimationUrl(url.getUrl());
                                                    guard.setAnimationMD5(url.getMd5());
                                                }

                                                //按照level 记录4或5类型的webp动效
                                                if (url.getType() == 4 && type != 0 && containsMp4Guard == true) {
                                                    guardIdMap.put(resource.getLevel(), url.getUrl());
                                                    showList.add(DownloadManager.INSTANCE.getCacheFileName(url.getUrl()));
                                                } else if (url.getType() == 5 && type == 0 && containsMp4Guard == true) {
                                                    guardIdMap.put(resource.getLevel(), url.getUrl());
                                                    showList.add(DownloadManager.INSTANCE.getCacheFileName(url.getUrl()));
                                                }
//                                                按照id=7 的语音
                                                if (url.getType() == 7) {
                                                    voiceIdMap.put(resource.getLevel(), url.getUrl());
                                                    showList.add(DownloadManager.INSTANCE.getCacheFileName(url.getUrl()));
                                                }
                                            }
                                            //当前展示的
                                            DownloadManager downloadManager = DownloadManager.INSTANCE;
                                            // Adds the selected animation's cache name to the keep
                                            // list, whichever type was chosen.
                                            showList.add(downloadManager.getCacheFileName(guard.getGuardAnimationUrl()));
                                            // Only once the chosen mp4 is already cached in the
                                            // guard directory are this level's webp fallback and
                                            // voice file deleted directly. The sweep alone would
                                            // keep them, because both are in showList.
                                            if (containsMp4Guard && downloadManager.isCachedAtPath(guard.getGuardAnimationUrl(), FileConstants.Paths.guardResourcePath)) {
                                                Logger.d("UserConfigInfoDaoImpl", "已有MP4，删除webp=" + guardIdMap.get(resource.getLevel()));
                                                Logger.d("UserConfigInfoDaoImpl", "已有MP4，删除音频=" + voiceIdMap.get(resource.getLevel()));
                                                deleteResourceFile(guardIdMap.get(resource.getLevel()));
                                                deleteResourceFile(voiceIdMap.get(resource.getLevel()));
                                            }
                                        }
                                        // Stored even when the resource had no urls, in which case
                                        // only the name and level are set.
                                        UserPreferences.putGuardianConfig(guard);
                                        guardConfigList.add(guard);
                                    }
                                    //层级 座驾层级表
                                    try {
                                        // insertOrReplaceInTx replaces rows with the same key but
                                        // does not delete stored rows for levels absent from this
                                        // response. If it throws, both directory sweeps are
                                        // skipped, because they share this try.
                                        DbHelper.getSession().getGuardianResourceConfigsDao().insertOrReplaceInTx(guardConfigList);
                                        //移除不存在的
                                        if (!FileConstants.INSTANCE.skipOldPathCleanup()) {
                                            File file = new File(FileConstants.Paths.guardResourcePath);
                                            File[] files = file.listFiles();
                                            if (files != null && files.length > 0) {
                                                for (File resourceFile : files) {
                                                    if (!showList.contains(resourceFile.getName())) {
                                                        Logger.d("UserConfigInfoDaoImpl", "座驾资源" + resourceFile.getName() + "不在礼物列表中 删除");
                                                        FileSizeUtil.deleteFile(resourceFile);
                                                    }
                                                }
                                            }
                                        }
                                        String path = FileConstants.Paths.guardResourcePath;
                                        // Unless toNewPath hands back the same path, the same
                                        // sweep runs over the new location too, with the same keep
                                        // list.
                                        String newPath = FileConstants.INSTANCE.toNewPath(path);
                                        if (path != newPath) {
                                            File file = new File(newPath);
                                            File[] files = file.listFiles();
                                            if (files != null && files.length > 0) {
                                                for (File resourceFile : files) {
                                                    if (!showList.contains(resourceFile.getName())) {
                                                        Logger.d("UserConfigInfoDaoImpl", "新路径座驾资源" + resourceFile.getName() + "不在礼物列表中 删除");
                                                        FileSizeUtil.deleteFile(resourceFile);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }

                                }

                                // Both PK switches store true only for the exact value 1.
                                UserPreferences.setPkShow(unpack.getPkOpenStatus() == 1);
                                UserPreferences.setVoicePkShow(unpack.getVoicePkSwitchOpen() == 1);
                                Logger.d("PKSwitch", "PkOpenStatus " + unpack.getPkOpenStatus() + " VoicePk " + unpack.getVoicePkSwitchOpen());
                                // Each PK level is written to preferences as it is built, then all
                                // of them in one database call. The key is widened from int to
                                // long. A database error is only logged, and the preference
                                // entries stay written.
                                List<UserConfigInfo.PKLevelInfo> pkLevelInfoList = unpack.getPkLevelInfoList();
                                if (CollectionUtils2.isNotEmpty(pkLevelInfoList)) {
                                    List<PkResourceModel> pkList = new ArrayList<>();
                                    for (UserConfigInfo.PKLevelInfo resource : pkLevelInfoList) {
                                        PkResourceModel model = new PkResourceModel();
                                        model.setKey((long) resource.getKey());
                                        model.setIcon(resource.getIcon());
                                        model.setName(resource.getName());
                                        pkList.add(model);
                                        UserPreferences.putPkResource(model);
                                    }
                                    try {
                                        DbHelper.getSession().getPkResourceModelDao().insertOrReplaceInTx(pkList);
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }
                                }

                                // An empty url leaves the previously stored upgrade url and skips
                                // the preload.
                                String upGradeUrl = unpack.getUpGradeUrl();
                                if (!TextUtils.isEmpty(upGradeUrl)) {
                                    UserPreferences.setUpGradeUrl(upGradeUrl);
                                    LiveBalloonManager.preloadResource(context, upGradeUrl);
                                }

                                // Runs for every successful response, whatever the key holds.
                                SenseLicenseManager.INSTANCE.saveSense(unpack.getSenseTimeAuthKey(), context);
                                // The home and win-self balloon urls are each stored and preloaded
                                // on their own, and an empty one is skipped.
                                UserConfigInfo.GameLuckDrawConfig gameLuckDrawConfig = unpack.getGameLuckDrawConfig();
                                if (gameLuckDrawConfig != null) {
                                    String urlHomePage = gameLuckDrawConfig.getUrlHomePage();
                                    if (!TextUtils.isEmpty(urlHomePage)) {
                                        UserPreferences.setBalloonHomeAnimUrl(urlHomePage);

                                        LiveBalloonManager.preloadResource(context, urlHomePage);
                                    }

                                    String urlWinSelf = gameLuckDrawConfig.getUrlWinSelf();
                                    if (!TextUtils.isEmpty(urlWinSelf)) {
                                        UserPreferences.setBalloonDrawAnimUrl(urlWinSelf);
                                        LiveBalloonManager.preloadResource(context, urlWinSelf);
                                    }
                                }
                                // These three settings are written last, so an exception earlier
                                // in the parser leaves them at their previous values.
                                UserPreferences.setLimitGrade(unpack.getMinCNHGGrade());
                                UserPreferences.setPayLimitSwitch(unpack.getQuotaSwitch());
                                UserPreferences.setWithdraw(unpack.getWithdrawSwitch());
                                // The fully applied response is what sendMessage passes on to the
                                // data callback.
                                return unpack;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                // Reached on a non-success result, a wrong payload type or any caught exception.
                return null;
            }
        }, callback, errorCallback);
    }

    /**
     * Sends no request body and has no side effects. It returns the unpacked avatar frame list, or
     * null when the checks fail or unpack throws.
     */
    @Override
    public void getMallAvatarFrameList(ResponseCallbacks.DataCallback<MallAvatarFrameList.Response> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.mallAvatarFrameListUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                if (result instanceof ResultResponse.Result) {
                    ResultResponse.Result resultResponse = (ResultResponse.Result) result;
                    if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        Any response = resultResponse.getData();
                        if (response.is(MallAvatarFrameList.Response.class)) {
                            try {
                                MallAvatarFrameList.Response unpack = response.unpack(MallAvatarFrameList.Response.class);
                                return unpack;
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                    }
                }
                return null;
            }
        }, callback, errorCallback);
    }

    /**
     * Always returns a LudoUserConfigModel and never null, so the callback gets an empty model on
     * failure. The game switch JSON is keyed by SharkGameId constant names and mapped to their
     * numbers. For example, a key equal to a constant's name with value true becomes an entry of
     * that constant's number to true. Keys that match no constant are ignored, and absent
     * constants get no entry. The map is attached before it is filled, so a bad value midway
     * leaves a partial map. A JSON parse failure leaves the map unset.
     */
    private static Object unpackSharkOpenConfig(Object result) throws InvalidProtocolBufferException {
        LudoUserConfigModel userConfig = new LudoUserConfigModel();
        try {
            if (result != null) {
                if (result instanceof ResultResponse.Result) {
                    ResultResponse.Result resultResponse = (ResultResponse.Result) result;
                    Logger.d("SharkGameUserConfig", "resultResponse code " + resultResponse.getCode());
                    if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        Any response = resultResponse.getData();
                        if (response.is(SharkGameOpenConfig.Response.class)) {
                            SharkGameOpenConfig.Response unpack = response.unpack(SharkGameOpenConfig.Response.class);
                            userConfig = new LudoUserConfigModel();
                            userConfig.setMslUserRight(unpack.getMslUserRight());
                            userConfig.setOpenConfig(unpack.getOpenConfig());
                            try {
                                JsonObject jsonObject = JsonParser.parseString(unpack.getGameSwitch()).getAsJsonObject();
                                Map<Integer, Boolean> openState = new HashMap<>();
                                userConfig.setGameSwitchMap(openState);
                                for (SharkGameIdOuterClass.SharkGameId id : SharkGameIdOuterClass.SharkGameId.values()) {
                                    if (jsonObject.has(id.name())) {
                                        Boolean openFlag = jsonObject.get(id.name()).getAsBoolean();
                                        openState.put(id.getNumber(), openFlag);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                            Logger.d("SharkGameUserConfig", "LudoUserConfigModel  = " + userConfig.toString());

                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Only the message is logged here, and the model built so far is still returned.
            Logger.d("SharkGameUserConfig", "error  = " + ex.getMessage());
        }

        return userConfig;
    }

    /**
     * Returns the unpacked user right, or 0 on any failure, so a caller cannot tell a failed call
     * from a real right of 0.
     */
    private static Object unpackSharkUserRight(Object result) throws InvalidProtocolBufferException {
        try {
            if (result != null) {
                if (result instanceof ResultResponse.Result) {
                    ResultResponse.Result resultResponse = (ResultResponse.Result) result;
                    if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        Any response = resultResponse.getData();
                        if (response.is(SharkGameUserRight.Response.class)) {
                            SharkGameUserRight.Response unpack = response.unpack(SharkGameUserRight.Response.class);
                            Logger.d("SharkGameUserRight", "userRight  = " + unpack.getUserRight());
                            return unpack.getUserRight();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.d("SharkGameUserRight", "error  = " + e.getMessage());
        }
        return 0;
    }

    /**
     * Returns the unpacked DynamicSquareStatus response, or null on a non-success code, a wrong
     * type or a caught exception, and stores nothing.
     */
    static private Object unpackDynamicSquareStatus(Object result) throws InvalidProtocolBufferException {
        try {
            if (result != null) {
                if (result instanceof ResultResponse.Result) {
                    ResultResponse.Result resultResponse = (ResultResponse.Result) result;
                    if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        Any response = resultResponse.getData();
                        if (response.is(DynamicSquareStatus.Response.class)) {
                            DynamicSquareStatus.Response unpack = response.unpack(DynamicSquareStatus.Response.class);
                            return unpack;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }


    /**
     * Passes the Context to ContextHolder, whose context field each request here hands to
     * HttpClientHelper and the storage helpers.
     */
    public UserConfigRepository(Context context) {
        super(context);
    }


    /**
     * Sends an empty request with a null error callback, so a failed call shows up only through
     * the default model returned by unpackSharkOpenConfig.
     */
    @Override
    public void getSharkGameOpenConfig(ResponseCallbacks.DataCallback<LudoUserConfigModel> callback) {
        SharkGameOpenConfig.Request request = SharkGameOpenConfig.Request.newBuilder()
                .build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.sharkGameOpenConfigUrl(), result -> unpackSharkOpenConfig(result), callback, null);
    }

    /**
     * busType is the only field sent. With no error callback, failures reach the callback as 0.
     */
    @Override
    public void getSharkGameUserRight(int busType, ResponseCallbacks.DataCallback<Integer> callback) {
        Logger.d("SharkGameUserRight", "Request  busType = " + busType);
        SharkGameUserRight.Request request = SharkGameUserRight.Request.newBuilder()
                .setBusType(busType).build();
        HttpClientHelper.sendMessage(context, request, APIConfigs.sharkGameUserRightUrl(), result -> unpackSharkUserRight(result), callback, null);
    }


    /**
     * No request body is sent. The static parser returns the response or null without storing
     * anything.
     */
    @Override
    public void getDynamicSquareStatus(ResponseCallbacks.DataCallback<DynamicSquareStatus.Response> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.dynamicSquareStatusUrl(), result -> unpackDynamicSquareStatus(result), callback, errorCallback);
    }

    /**
     * The request argument is not read; a new request is built from the stored country code. The
     * parser always returns null, so the outcome is seen only through the two values it sets in
     * UserPreferences.
     */
    @Override
    public void getImCountrySwitch(IMCountrySwitch.Request request, ResponseCallbacks.DataCallback<IMCountrySwitch.Response> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, IMCountrySwitch.Request.newBuilder().setCountryCode(UserPreferences.getCountryCode()).build(), APIConfigs.countrySwitchUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                if (result instanceof ResultResponse.Result) {
                    ResultResponse.Result resultResponse = (ResultResponse.Result) result;
                    if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        Any scData = resultResponse.getData();
                        if (scData.is(IMCountrySwitch.Response.class)) {
                            try {
                                IMCountrySwitch.Response unpack = scData.unpack(IMCountrySwitch.Response.class);
                                // A country switch of exactly 1 sets both the static liveRoomFlag
                                // and the stored preference to true; any other value sets both to
                                // false.
                                UserPreferences.liveRoomFlag = unpack.getCountrySwitch() == 1;
                                UserPreferences.setIMCountrySwitch(unpack.getCountrySwitch() == 1);
                                Logger.d("ImCountryConfig", "isAllowGreet unpack.getCountrySwitch() = " + unpack.getCountrySwitch());
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                    }
                }
                return null;
            }
        }, callback, errorCallback);
    }

    /**
     * Replaces the stored chat word whitelist with the uids from the response. Each uid becomes a
     * ChatWordWhiteList row with an empty second field.
     */
    @Override
    public void getIMWhiteList(ResponseCallbacks.DataCallback<IMSensitiveWhiteList.Response> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.sensitiveWhiteListUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object result) {
                if (result instanceof ResultResponse.Result) {
                    ResultResponse.Result resultResponse = (ResultResponse.Result) result;
                    if (resultResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
                        Any scData = resultResponse.getData();
                        if (scData.is(IMSensitiveWhiteList.Response.class)) {
                            try {
                                IMSensitiveWhiteList.Response unpack = scData.unpack(IMSensitiveWhiteList.Response.class);
                                AbstractDao chatWordWhiteListDao = null;
                                // When the second DAO session is absent, the DAO stays null, so
                                // neither the clear nor the insert happens, but the response is
                                // still returned.
                                if (DaoManager.getInstance(context).getSession2() != null) {
                                    chatWordWhiteListDao = DaoManager.getInstance(context).getSession2().getChatWordWhiteListDao();
                                    if (chatWordWhiteListDao != null) {
                                        chatWordWhiteListDao.deleteAll();
                                        Logger.info("getIMWhiteList dao deleteAll");
                                    }
                                }
                                // An empty uid list leaves the table just cleared, which means an
                                // empty whitelist.
                                if (CollectionUtils2.isNotEmpty(unpack.getUidList())) {
                                    List<ChatWordWhiteList> chatWordWhiteLists = new ArrayList<>();
                                    for (Long uid : unpack.getUidList()) {
                                        ChatWordWhiteList whiteList = new ChatWordWhiteList(uid, "");
                                        chatWordWhiteLists.add(whiteList);
                                    }
                                    if (chatWordWhiteListDao != null) {
                                        chatWordWhiteListDao.insertOrReplaceInTx(chatWordWhiteLists);
                                        Logger.info("getIMWhiteList response size " + chatWordWhiteLists.size());
                                    }
                                }
                                // Returned even when the database write was skipped, so callers
                                // cannot rely on it to confirm the table was updated.
                                return unpack;
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                    }
                }
                // Reached on a non-success code, a wrong payload type or a caught exception.
                return null;
            }
        }, callback, errorCallback);
    }

}
