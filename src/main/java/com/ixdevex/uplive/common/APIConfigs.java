/*
 * Builds every server endpoint and H5 page address the app requests, from static prefix strings
 * that depend on the current environment (PRODUCT, STAGE or DEV) and on the API base host. Each
 * getter joins a prefix such as serviceUrl, mallUrl or roomUrl with a fixed path at call time, so
 * its result changes as soon as setEnvironment or changeDomain rewrites the prefixes. Page
 * addresses go through h5PageUrl, which takes its H5 base from apiHostUrl and tags non-product
 * environments with an env query value; a few getters return fixed addresses that no switch
 * touches. setEnvironment also saves the choice in shared preferences, and showEnvironmentDialog
 * lets the user pick an environment and restarts from the splash screen. The block at the end
 * holds one-line aliases for the getters, plus endpoints that exist only there.
 */
package com.ixdevex.uplive.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.net.URLEncoder;

import unnamed.DeviceUtil;
import unnamed.Logger;
import unnamed.RegionUtil;
import unnamed.ShareLinks;
import unnamed.UserSession;

/**
 * Base hosts and endpoint URLs for each server environment.
 */
public class APIConfigs {
	/**
	 * Server environment that every getter follows. setEnvironment stores it in preferences as 1
	 * for PRODUCT, 0 for STAGE and 2 for DEV. That mapping differs from the ordinal order, so code
	 * reading the stored int must use those numbers rather than ordinal().
	 */
	public enum Environment {
		PRODUCT, STAGE, DEV
	}

	public static final String primaryHost="https://api.appmain.example";

    /**
     * Initial value of apiBaseUrl, so every prefix field starts out under this host at class load.
     */
    public static final String defaultHost="https://api.appmain.example";

	// 预发布环境
	private static final String stageHost="https://stage-api.apptest.example";

	// 测试环境
	private static final String devHost="https://dev-api.apptest.example";

	/**
	 * Fixed H5 host that no environment switch changes. localizedDocUrl, contactPageUrl, the
	 * regional branch of vipPageUrl and instagramRedirectUrl build on it directly, so those pages
	 * stay on this host even in STAGE or DEV.
	 */
	private static final String h5Host="https://h5.appmain.example";

    /**
     * Current API base host. Within this class, only changeDomain and applyIpccChannel reassign
     * it. setEnvironment(PRODUCT) copies it into rootUrl and every product prefix, while STAGE and
     * DEV build from stageHost or devHost and leave it untouched.
     */
    public static String apiBaseUrl=defaultHost;

	//region re-writable variables
	public static Environment environment= Environment.PRODUCT;
	/**
	 * Public, mutable upload host. setEnvironment(PRODUCT) and changeDomain copy it into
	 * uploadBaseUrl; STAGE and DEV set uploadBaseUrl to their own upload hosts without touching
	 * this field.
	 */
	public static String uploadHost="https://upload.appmedia.example";
	/**
	 * H5 base that apiHostUrl returns unless the Haya host is selected. setEnvironment rewrites
	 * both this field and hayaH5BaseUrl, and gives STAGE and DEV the same pair of stage bases.
	 */
	public static String h5BaseUrl = "https://h5.appmain.example";
	public static String hayaH5BaseUrl = "https://h5.partyapp.example";

	/**
	 * The prefixes below are built once, at class load, from apiBaseUrl's initial value, which is
	 * why apiBaseUrl must stay declared above them. rootUrl is the bare host, so getters on it
	 * carry the service segment in their own path, as in rootUrl + "/checkin/checkin/info".
	 * Assigning apiBaseUrl alone later does not touch these strings; only setEnvironment and
	 * changeDomain rebuild them.
	 */
	private static String rootUrl = apiBaseUrl;
	private static String activityUrl = apiBaseUrl +"/activity";
	private static String serviceUrl = apiBaseUrl +"/service";
	private static String smsUrl = apiBaseUrl +"/sms";
	private static String fansUrl = apiBaseUrl +"/fans";
	private static String familyUrl = apiBaseUrl +"/family";
	private static String eventsUrl = apiBaseUrl +"/events";
	private static String mallUrl = apiBaseUrl +"/mall";
	private static String roomUrl = apiBaseUrl +"/room";
	private static String safeUrl = apiBaseUrl +"/safe";
	private static String redpacketUrl = apiBaseUrl +"/redpacket";
	private static String packUrl = apiBaseUrl +"/pack";
	private static String imUrl = apiBaseUrl +"/im";
	private static String dynamicUrl = apiBaseUrl +"/dynamic";
	private static String pkUrl = apiBaseUrl +"/pk";
	private static String appNewsUrl = apiBaseUrl + "/app_web/news";
	private static String newsWebUrl = apiBaseUrl + "/news_web/news";
	/**
	 * Reads uploadHost by qualified name at class load. It holds the upload host for
	 * uploadImageUrl and uploadVideoUrl, which is separate from the API host.
	 */
	private static String uploadBaseUrl = APIConfigs.uploadHost;
	private static String objectUploadUrl = apiBaseUrl +"/object_upload";
	private static String accountUrl = apiBaseUrl +"/account";
	private static String matchUrl = apiBaseUrl +"/match";
	/** The current user's recent game matches (the chat home's recent tab). */
	public static String sharkGameRecent = matchUrl + "/shark/game/match/record";
	/**
	 * Prefix for the OAuth and game-open endpoints. setEnvironment rebuilds it but changeDomain
	 * does not, so after a domain change it still points at the host from the last setEnvironment
	 * call or from class load.
	 */
	private static String authopenUrl = apiBaseUrl +"/authopen";
	/**
	 * The gifto mall and gifto red-packet prefixes sit on their own host, not under apiBaseUrl.
	 * Only setEnvironment moves them, and STAGE and DEV share one stage host for both.
	 */
	private static String giftoMallUrl = "https://super.giftmall.example/gifto-mall";
	private static String giftoRedpacketUrl = "https://super.giftmall.example/redpacket";
	private static String customServiceUrl = "https://h5.appmain.example/upservice/custom.html";
	/**
	 * Public, and reassigned by setEnvironment for each environment. A reader gets the current
	 * environment's page only if it reads the field after the switch rather than keeping an
	 * earlier copy.
	 */
	public static String ludoActivityUrl = "https://cdn.boardgame.example/game/ludolink/activity/index.html";
	//endregion

	//region appIds.
	private static long stageAppId = 0L;

	/**
	 * getAppId returns this id only in PRODUCT; STAGE and DEV both get stageAppId.
	 */
	private static long productAppId = 0L;
	//endregion

	public static String recommendedListUrl() {
		// Like most getters here, this reads its prefix field at call time, so the result follows
		// the latest setEnvironment or changeDomain. With the defaults it is apiBaseUrl +
		// "/service/recommended/list".
		return serviceUrl + "/recommended/list";
	}

	public static String recommendedRandomListUrl() {
		return serviceUrl + "/recommended/random/list";
	}

	public static String uploadPresignedUrl() {
		// Both upload steps, the presigned-URL request and the finish report, sit under
		// objectUploadUrl, which both changeDomain and setEnvironment rebuild.
		return objectUploadUrl + "/upload/presige/url";
	}

	public static String uploadAddFinishUrl() {
		return objectUploadUrl + "/upload/add/finish";
	}

	public static String accountCancelUrl() {
		// Account cancellation sits under serviceUrl, not under accountUrl like the youth-mode
		// account endpoints.
		return serviceUrl + "/account/cancel";
	}

	public static String mallGiftListUrl() {
		// mallUrl already ends in /mall and the path starts with /mall again, so the full address
		// is apiBaseUrl + "/mall/mall/gift/list".
		return mallUrl + "/mall/gift/list";
	}

	public static String followUserListUrl() {
		return serviceUrl + "/follow/user/list";
	}

	public static String zmxyGetUrl() {
		return serviceUrl + "/zmxy/get";
	}

	public static String mallPayConfigSubUrl() {
		return mallUrl + "/mall/pay/config/sub";
	}

	public static String mallPayOrderSubUrl() {
		return mallUrl + "/mall/pay/order/sub";
	}

	public static String mallPayOrderUrl() {
		return mallUrl + "/mall/pay/order";
	}

	public static String mallPayValidateUrl() {
		return mallUrl + "/mall/pay/validate";
	}

	public static String logReceiveUrl() {
		// In PRODUCT, logs go to a dedicated host; otherwise they go to the logminer path under
		// stageHost or devHost. Unlike most getters, this ignores apiBaseUrl, so changeDomain has
		// no effect here.
		switch (APIConfigs.environment) {
			case PRODUCT:
				return "http://logminer.appmedia.example/receive" ;
			case STAGE:
				return stageHost + "/logminer/receive";
			case DEV:
				return devHost + "/logminer/receive";
		}
		// The compiler needs this line because it does not treat a switch over all enum constants
		// as exhaustive. A null environment would already have thrown at the switch.
		return null;
	}

	public static String multiliveMatchImageUrl() {
		// Fixed CDN image; the address is the same in every environment.
		return "http://g-cdn.appmain.example/background/android/multilive_match.webp";
	}

	public static String statusThirdFriendsUrl() {
		return serviceUrl + "/status/third/friends";
	}

	public static String syncThirdFriendsUrl() {
		return serviceUrl + "/sync/third/friends";
	}
	/**
	 * Instagram's OAuth token endpoint and its Graph API root are fixed and do not follow the
	 * environment.
	 */
	public static String instagramAccessTokenUrl(){
		return "https://api.instagram.com/oauth/access_token";
	}
	public static String instagramApiRootUrl(){
		return "https://graph.instagram.com/";
	}

	/**
	 * Builds a profile share link from positional params. Both branches use params[0], the share
	 * platform, and params[1], the profile or host id. The LINE, FACEBOOK, KAKAO and MESSENGER
	 * branch also reads the avatar from params[2], the user name from params[3], the title from
	 * params[4] and the gender from params[5]. That branch therefore needs at least six values and
	 * the other at least two, or the array access throws.
	 */
	public static String shareLinkUrl(PP_SHARE_CHANNEL shareChannel, String... params) {
		// A null channel and COPY_LINK are both replaced by WEIXIN, so they build the same link
		// WEIXIN does.
		if (shareChannel == null) shareChannel = PP_SHARE_CHANNEL.WEIXIN;
		if (shareChannel == PP_SHARE_CHANNEL.COPY_LINK) shareChannel = PP_SHARE_CHANNEL.WEIXIN;
		//环境，统计参数
		String basicLink = "";
		// Both links already end in an env query value, so every later piece is appended with &
		// rather than ?.
		String staticPageLink = "";
		// In PRODUCT the host comes from ShareLinks.shareHost() when
		// BuildVariant.isShareHostEnabled() is true, and from apiHostUrl() otherwise. E.g. without
		// the share host the link is apiHostUrl() + "/" + ShareLinks.sharePath() +
		// "/share.php?env=pro". STAGE and DEV always use apiHostUrl() and both are tagged
		// env=stage.
		if (APIConfigs.environment == Environment.PRODUCT) {
			basicLink = (BuildVariant.isShareHostEnabled() ? ShareLinks.shareHost() : apiHostUrl()) + "/"+ ShareLinks.sharePath()+"/share.php?env=pro";
			staticPageLink = (BuildVariant.isShareHostEnabled() ? ShareLinks.shareHost() : apiHostUrl()) + "/" + ShareLinks.sharePath() + "/index.html?env=pro";
		} else {
			basicLink = apiHostUrl() + "/"+ ShareLinks.sharePath() + "/share.php?env=stage";
			staticPageLink = apiHostUrl() + "/"+ ShareLinks.sharePath() + "/index.html?env=stage";
		}

		//特殊处理另外平台
		if ("LINE,FACEBOOK,KAKAO,MESSENGER".contains(shareChannel.toString())){
			// This branch is chosen when the channel's string form is a substring of the comma
			// list; it is a plain contains test, not an exact match. It targets share.php and
			// attaches the profile details as query fields. Text fields are URL-encoded, but
			// hostId, country, feature and lang are appended as they are.
			StringBuilder builder = new StringBuilder(basicLink);
			// 头像地址去掉 # 之后的部分
			String avatar = params[2].contains("#") ? params[2].substring(0, params[2].lastIndexOf("#")) : params[2];
			// The avatar is cut at the last #, so a value like a.jpg#200 becomes a.jpg before
			// encoding. A value without # is used whole.
			builder.append("&avatar=").append(URLEncoder.encode(avatar));
			builder.append("&userName=").append(URLEncoder.encode(params[3]));
			builder.append("&country=").append(UserSession.getCountryCode());
			builder.append("&title=").append(URLEncoder.encode(params[4]));
			builder.append("&sharePlatform=").append(URLEncoder.encode(params[0]));
			builder.append("&feature=").append(AppConfig.featureTag);
			builder.append("&gender=").append(URLEncoder.encode(params[5]));
			// scene is always profile here, whatever the caller shares.
			builder.append("&scene=").append("profile");
			builder.append("&hostId=").append(params[1]);
			builder.append("&lang=").append(AppConfig.languageCode);
			return builder.toString();
		}else {
			// Every other channel gets the static index page with feature, lang, the sharer's user
			// id and the platform, unencoded. With params {"p", "42"} the result ends in
			// &sharePlatform=p#/profile/42.
			StringBuilder builder = new StringBuilder(staticPageLink);
			builder.append("&feature=").append(AppConfig.featureTag);
			builder.append("&lang=").append(AppConfig.languageCode);
			builder.append("&shareUid=").append(UserSession.getUserId());
			builder.append("&sharePlatform=").append(params[0]);
			// Everything after # is a URL fragment, which browsers do not send to the server. The
			// profile route therefore lives only on the client side of the link.
			builder.append("#");

			builder.append("/profile/").append(params[1]);
			return builder.toString();
		}
	}

	/**
	 * 直播PK
	 */
	public static String pkInfoGetUrl() {
		// PK endpoints share pkUrl, which both changeDomain and setEnvironment rebuild.
		return pkUrl + "/pk/info/get";
	}

	public static String thirdCheckRegisterUrl() {
		// Third-party registration checks go under safeUrl, the same prefix the login, password
		// and visitor endpoints use.
		return safeUrl + "/third/check/register";
	}

	public static String guardListRuleDocUrl() {
		// Page getters like this one go through h5PageUrl. In STAGE the path gains ?env=stage and
		// in DEV ?env=dev, while PRODUCT returns the base plus the path unchanged.
		return h5PageUrl("/guard-list/rule.html");
	}

	public static String searchUserUrl() {
		return serviceUrl + "/search/user";
	}

	/**
	 * Picks the doc folder by region: China-region builds use up-waistcoat-doc with a _show
	 * suffix, others use up-doc. With docName privacy, a build outside China gets h5Host +
	 * "/up-doc/privacy.html?". The trailing ? has no query after it, and h5Host is fixed, so the
	 * result ignores the environment.
	 */
	public static String localizedDocUrl(String docName) {
		if (BuildVariant.isChinaRegion()) {
			return  h5Host + "/up-waistcoat-doc/" + docName + "_show.html?";
		} else {
			return  h5Host + "/up-doc/"+docName+".html?";
		}
	}

	/**
	 * The company flag is joined with & or ?, depending on whether h5PageUrl already put a query
	 * on the URL. In PRODUCT the result ends in terms.html?company=china; in STAGE it ends in
	 * terms.html?env=stage&company=china.
	 */
	public static String termsDocUrl() {
		String url = h5PageUrl("/up-doc/terms.html");
		if (RegionUtil.isChinaCompany()) {
			if (url.contains("?")) {
				url += "&company=china";
			} else {
				url += "?company=china";
			}
		}
		return url;
	}

	public static String youthLoginUrl() {
		// The youth-mode login, reset, check and logout endpoints all sit under accountUrl, which
		// changeDomain does not rebuild.
		return accountUrl + "/user/youth/login";
	}

	public static String youthResetPasswordUrl() {
		return accountUrl + "/user/youth/reset/password";
	}

	public static String youthPasswordCheckUrl() {
		return accountUrl + "/user/youth/password/check";
	}

	public static String youthLogoutUrl() {
		return accountUrl + "/user/youth/logout";
	}

	public static String pkQaDocUrl() {
		return h5PageUrl("/pk-QA/index.html");
	}

	public static String beanLevelBuyPrivilegeUrl() {
		// Bean-level endpoints use activityUrl, whose value already ends in /activity, so the path
		// repeats that segment.
		return activityUrl + "/activity/bean/level/buy/privilege";
	}

	public static String liveRewardDocUrl() {
		return h5PageUrl("/mylive/reward.html");
	}

	public static String contributionTopDocUrl() {
		return h5PageUrl("/static-doc/contribution-top.html");
	}

	public static String dynamicTopicNewsUrl() {
		return dynamicUrl + "/dynamic/topic/news";
	}

	public static String faceCertifyGetUrl() {
		return serviceUrl + "/up/face/certify/get";
	}

	public static String faceCertifyQueryUrl() {
		return serviceUrl + "/up/face/certify/query";
	}

	public static String dynamicMessageDeleteUrl() {
		return dynamicUrl + "/dynamic/message/delete";
	}

	public static String beanLevelKgUrl() {
		return activityUrl + "/activity/bean/level/kg";
	}

	public static String mutualConcernListUrl() {
		return serviceUrl + "/follow/mutual/concern/list";
	}

	public static String gameEntryListUrl() {
		return serviceUrl + "/game/entry/list";
	}

	public static String gameSourceZipUrl() {
		return serviceUrl + "/game/source/zip";
	}

	public static String gameMoreSourceZipUrl() {
		return serviceUrl + "/game/more/source/zip";
	}

	public static String myliveIndexDocUrl() {
		return h5PageUrl("/mylive/index.html");
	}

	public static String userFirstRechargeShowUrl() {
		return mallUrl + "/mall/user/first/recharge/show";
	}

	public static String pkHostInfoUrl() {
		return pkUrl + "/pk/hostBasicInfo/get";
	}

	public static String rechargeGiftPageUrl() {
		return h5PageUrl("/recharge-gift/index.html");
	}

	public static String vipPrivilegesDocUrl() { return h5PageUrl("/vip-privileges/index.html");}

	public static String taskDocUrl() {
		return h5PageUrl("/task/index.html");
	}

	public static String fansRuleDocUrl() {
		return h5PageUrl("/up-doc/fans-rule.html");
	}

	public static String agencyRechargePageUrl() {
		// emptyWebView=1 is part of the path, so h5PageUrl finds the ? and adds env with &. In
		// STAGE the address ends in index.html?emptyWebView=1&env=stage.
		return h5PageUrl("/agency-recharge/index.html?emptyWebView=1");
	}

	public static String commonAddrListUrl() {
		return roomUrl + "/room/common/addrlist";
	}

	public static String rechargeRuleDocUrl() {
		return h5PageUrl("/static-doc/recharge-rule.html");
	}

	public static String normalStickerReportUrl() {
		return roomUrl + "/room/normal/sticker/report";
	}


	public static String gwalletPageUrl() {
		return h5PageUrl("/gwallet/index.html");
	}

	public static String gwalletExchangeUrl() {
		// Reuses the wallet page with tab=exchange; getBeansExchangeUrl is its alias.
		return h5PageUrl("/gwallet/index.html?tab=exchange");
	}

	public static String pkStopUrl() {
		return pkUrl + "/pk/stop";
	}

	public static String pkHistoryListUrl() {
		return pkUrl + "/pk/history/list";
	}

	public static String followReplayInfoUrl() {
		return serviceUrl + "/follow/replay/info";
	}

	public static String rankingTopUrl() {
		return eventsUrl + "/ranking/top";
	}

	public static String mallIndexDocUrl() {
		return h5PageUrl("/mall/index.html");
	}

	public static String mallExpirePageUrl() {
		// The mall page variants differ only in their begType value. Because each path already
		// holds a query, STAGE and DEV add &env after it.
		return h5PageUrl("/mall/index.html?begType=expire");
	}

	public static String mallGiftPageUrl() {
		return h5PageUrl("/mall/index.html?begType=gift");
	}

	public static String mallLivingBgPageUrl() {
		return h5PageUrl("/mall/index.html?begType=livingbg");
	}

	public static String mallRechargePageUrl() {
		return mallUrl + "/mall/recharge/page";
	}

	public static String mallRechargeCoinPageUrl() {
		return mallUrl + "/mall/recharge/coin/page";
	}

	public static String mallHeadImgPageUrl() {
		return h5PageUrl("/mall/index.html?begType=headimg");
	}

	public static String gameHotListUrl() {
		return serviceUrl + "/feed/game/hot/list";
	}

	public static String mallCarPageUrl() {
		return h5PageUrl("/mall/index.html?begType=car");
	}

	public static String gameLuckDrawListUrl() {
		// The game lottery endpoints live under serviceUrl, not under a separate game prefix.
		return serviceUrl + "/game/upGame/getMyLuckDrawList";
	}

	public static String feedNearListUrl() {
		return serviceUrl + "/feed/near/list";
	}

	/** Flash chat: match a nearby user (UserMatchingGet). */
	public static String userMatchingGetUrl() {
		return serviceUrl + "/user/matching/get";
	}

	/** Flash chat: stop matching (UserMatchingCancel). */
	public static String userMatchingCancelUrl() {
		return serviceUrl + "/user/matching/cancel";
	}

	/** Flash chat: drop the last match (UserFastMatchDelete). */
	public static String userFastMatchDeleteUrl() {
		return serviceUrl + "/user/fastmatch/delete";
	}

	/** Flash chat: the feature's config (FlashChatConfigGet). */
	public static String flashChatConfigUrl() {
		return serviceUrl + "/flashchat/config/get";
	}

	/** The new hosts list (FeedRookieList). */
	public static String feedRookieListUrl() {
		return serviceUrl + "/feed/rookie/list";
	}

	/** The potential hosts list (FeedPlainList). */
	public static String feedPlainListUrl() {
		return serviceUrl + "/feed/plain/list";
	}

	public static String mallPropertyPageUrl() {
		return h5PageUrl("/mall/index.html?begType=property");
	}

	public static String explainPageUrl() {
		return h5PageUrl("/up-explain/index.html");
	}

	public static String feedVoiceListUrl() {
		return serviceUrl + "/feed/voice/list";
	}

	public static String dynamicClickLikeUrl() {
		return dynamicUrl + "/dynamic/click/like";
	}

	public static String dynamicListUrl() {
		return dynamicUrl + "/dynamic/list";
	}

	public static String dynamicShareUrl() {
		return dynamicUrl + "/dynamic/share";
	}

	public static String dynamicReportUrl() {
		return dynamicUrl + "/dynamic/report";
	}

	public static String dynamicLikeListUrl() {
		return dynamicUrl + "/dynamic/like/list";
	}

	public static String dynamicCountriesUrl() {
		return dynamicUrl + "/dynamic/countrys";
	}

	public static String dynamicAddUrl() {
		return dynamicUrl + "/dynamic/add";
	}

	public static String dynamicTopicHotsUrl() {
		return dynamicUrl + "/dynamic/topic/hots";
	}

	public static String dynamicVideoListUrl() {
		return dynamicUrl + "/dynamic/video/list";
	}

	public static String dynamicDeleteUrl() {
		return dynamicUrl + "/dynamic/delete";
	}

	public static String dynamicVideoRemoveHotUrl() {
		return dynamicUrl + "/dynamic/video/removehot";
	}

	public static String followRecommendListUrl() {
		return serviceUrl + "/follow/recommend/list";
	}

	public static String followFansListUrl() {
		return serviceUrl + "/follow/fans/list";
	}

	public static String followUserUnfollowUrl() {
		return serviceUrl + "/follow/user/unfollow";
	}

	public static String followUserAddUrl() {
		return serviceUrl + "/follow/user/add";
	}

	public static String followUserMultiAddUrl() {
		return serviceUrl + "/follow/user/multi/add";
	}

	public static String followInfoCheckUrl() {
		return serviceUrl + "/follow/info/check";
	}

	public static String dynamicTopicsUrl() {
		return dynamicUrl + "/dynamic/topics";
	}

	public static String fansImGroupMemberListUrl() {
		return fansUrl + "/fans/im/group/member/list";
	}

	public static String fansGroupIndexUrl() {
		return fansUrl + "/fans/group/index";
	}

	public static String fansGroupMemberPageUrl() {
		return fansUrl + "/fans/group/member/page";
	}

	public static String fansGroupMemberListUrl() {
		return fansUrl + "/fans/group/member/list";
	}

	public static String fansGroupFollowListUrl() {
		return fansUrl + "/fans/group/follow/list";
	}

	public static String fansGroupFollowCancelUrl() {
		return fansUrl + "/fans/group/follow/cancel";
	}

	public static String fansGroupCheckNameUrl() {
		return fansUrl + "/fans/group/check/name";
	}

	public static String fansGroupChangeInfoUrl() {
		return fansUrl + "/fans/group/change/info";
	}

	public static String fansGroupTaskPageUrl() {
		return fansUrl + "/fans/group/task/page";
	}

	/** The tasks of the user's own fan group as its host. */
	public static String fansRcGroupTaskPageUrl() {
		return fansUrl + "/fans/rc/group/task/page";
	}

	public static String fansGroupTaskReportUrl() {
		return fansUrl + "/fans/group/task/report";
	}

	public static String giftoPageUrl() {
		return h5PageUrl("/ugift2/gifto.html");
	}

	public static String crowdfundingDocUrl() {
		// Several query values ride in the path; h5PageUrl keeps them unchanged and adds env after
		// them.
		return h5PageUrl("/crowdfunding/index.html?aspectRatio=1&screenHeight=46&emptyWebView=1");
	}

	public static String luckyGiftIntroDocUrl() {
		return h5PageUrl("/luckygift-intro/index.html");
	}

	public static String mallGiftAllUrl() {
		return mallUrl + "/mall/gift/all";
	}

	public static String imServiceWhitelistUrl() {
		// imUrl already ends in /im, so IM endpoints like this one do not repeat that segment,
		// unlike the mall and room endpoints.
		return imUrl + "/service/whitelist";
	}

	public static String sensitiveWhiteListUrl() {
		// Despite the im in its path, this whitelist sits under serviceUrl rather than imUrl.
		return serviceUrl + "/im/sensitive/white/list";
	}

	/**
	 * Appends uid, country and language to the fixed customer-service page, plus the user's gender
	 * under the name level; none of these values is URL-encoded. If building the string throws,
	 * the error is logged and the bare page is returned instead.
	 */
	public static String userInfoPageUrl(){
		try {
			String url = customServiceUrl + "?uid="+UserSession.getUserId()+"&country="+UserSession.getCountryCode()+"&language="+AppConfig.languageCode+"&level="+UserSession.getUserGender();
			return url;
		}catch (Exception e){
			Logger.error(e);
		}
		// Reached only through the catch block above.
		return APIConfigs.customServiceUrl;
	}

	public static String presenceAuthUrl() {
		return imUrl + "/presence/auth";
	}

	public static String mutualConcernListRefUrl() {
		// Same path as mutualConcernListUrl, but the two are separate strings, so changing one
		// leaves the other as it is.
		return serviceUrl + "/follow/mutual/concern/list";
	}

	public static String autoRechargeDocUrl() {
		// PRODUCT gets the live doc, and STAGE and DEV share the stage copy. This getter does not
		// go through h5PageUrl, so no env value is added.
		return environment == Environment.PRODUCT ? "https://h5.appmain.example/static-doc/autoRecharge.html" : "https://h5-stage.apptest.example/up/static-doc/autoRecharge.html";
	}

	public static String anchorInviteNewUserUrl(){
		return roomUrl + "/room/anchor/invite/new/user";
	}

	public static String giftoImSendUrl() {
		// Gifto endpoints read giftoMallUrl, which changeDomain never touches; only setEnvironment
		// moves them between the product and stage hosts.
		return giftoMallUrl + "/gifto/mall/gift/im/send";
	}

	public static String giftoRoomSendUrl() {
		return giftoMallUrl + "/gifto/mall/gift/room/send";
	}

	public static String giftoBalanceInfoUrl() {
		return giftoMallUrl + "/gifto/mall/balance/info";
	}

	public static String giftoGiftListUrl() {
		return giftoMallUrl + "/gifto/mall/gift/list";
	}

	public static String giftoRedpacketTakeUrl() {
		return giftoRedpacketUrl + "/redpacket/normal/take";
	}

	public static String messageTipUrl() {
		return serviceUrl + "/message/tip/get";
	}

	public static String messageTranslateUrl() {
		return serviceUrl + "/message/translate";
	}

	public static String chatRoomProfileUrl() {
		return serviceUrl + "/chat/room/profile/get";
	}

	public static String newsAnchorDetailUrl() {
		// News endpoints are split across two prefixes: appNewsUrl for lists and details, and
		// newsWebUrl for the action reports.
		return appNewsUrl + "/anchor/detail";
	}

	public static String newsInfoDetailUrl() {
		return appNewsUrl + "/info/detail";
	}

	public static String newsActionReportUrl() {
		return newsWebUrl + "/action/report";
	}

	public static String newsStoryReportUrl() {
		return newsWebUrl + "/action/story/report";
	}

	public static String newsInfoListUrl() {
		return appNewsUrl + "/info/list";
	}

	public static String newsStoryListUrl() {
		return  appNewsUrl + "/story/list";
	}

	public static String newsShareUrl() {
		return appNewsUrl + "/share/url";
	}

	public static String newsScrollsListUrl() {
		return appNewsUrl + "/scrolls/list";
	}

	public static String problemFeedbackDocUrl() {
		return h5PageUrl("/problem-feedback/index.html");
	}

	public static String protocolPageUrl() {
		// Always returns the waistcoat-style protocol page, with no region check, unlike
		// localizedDocUrl.
		return h5PageUrl("/up-waistcoat-doc/protocol_show.html");
	}

	public static String contactPageUrl() {
		// Chooses by region the way localizedDocUrl does, builds on the fixed h5Host and ends in a
		// ? with no query after it.
		if (BuildVariant.isChinaRegion()) {
			return h5Host + "/up-waistcoat-doc/contact_show.html?";
		} else {
			return h5Host + "/up-contact/index.html?";
		}
	}

	public static String vipPageUrl() {
		// China-region builds that are not Yn-region get a fixed page on h5Host, with _lang set to
		// the current language code or left empty when that code is null. Every other build gets
		// the environment-aware /vip/index.html through h5PageUrl.
		if (BuildVariant.isChinaRegion() && !BuildVariant.isYnRegion()) {
			return  h5Host + "/vip/index_yn.html?_lang=" + (AppConfig.languageCode == null ? "": AppConfig.languageCode);
		}
		return h5PageUrl("/vip/index.html");
	}

	public static String userFeedListUrl() {
		return serviceUrl + "/user/feed/list";
	}

	public static String deferredWordsGetUrl() {
		return serviceUrl + "/deferred/words/get";
	}

	public static String sensitiveWordsGetUrl() {
		return serviceUrl + "/sensitive/words/get";
	}

	public static String sensitiveViolationReportUrl() {
		return serviceUrl + "/sensitive/violation/report";
	}

	public static String guardListIndexDocUrl() {
		return h5PageUrl("/guard-list/index.html");
	}

	public static String bindMobileUrl() {
		return serviceUrl + "/bind/mobilephone";
	}

	public static String pkPunishOperateUrl() {
		return pkUrl + "/pk/punish/operate";
	}

	public static String userBindChannelConfigUrl() {
		return serviceUrl + "/user/bind/channel/config";
	}

	public static String activityShareDiamondUrl() {
		return serviceUrl + "/activity/share/diamond";
	}

	public static String rechargeQuestSubmitUrl() {
		return activityUrl + "/activity/rechargeQuest/submit";
	}

	public static String rechargeQuestInfoUrl() {
		return activityUrl + "/activity/rechargeQuest/info";
	}

	public static String followReplayUpdateUrl() {
		return serviceUrl + "/follow/replay/update";
	}

	public static String sharkOpenidToUidUrl() {
		// Shark endpoints are spread over three prefixes: the openid mapping under accountUrl, the
		// register reward under activityUrl, and the game and VIP room calls under matchUrl.
		return accountUrl + "/shark/openid2uid";
	}

	public static String sharkRegisterRewardUrl() {
		return activityUrl + "/activity/shark/register/reward";
	}

	public static String sharkGameOpenConfigUrl() {
		return matchUrl + "/shark/game/open/config";
	}

	public static String sharkGameStartUrl() {
		return matchUrl + "/shark/game/start";
	}

	public static String sharkGameCancelUrl() {
		return matchUrl + "/shark/game/cancel";
	}

	public static String sharkVipRoomInfoUrl() {
		return matchUrl + "/shark/vip/room/info";
	}

	public static String sharkGameMatchUrl() {
		return matchUrl + "/shark/game/match";
	}

	public static String battlepassRuleUrl() {
		return h5PageUrl("/static-doc/BattlepassRule.html");
	}

	public static String mallFansConfigSubUrl() {
		return mallUrl + "/mall/fans/config/sub";
	}

	public static String mallFansListDiamondUrl() {
		return mallUrl + "/mall/fans/list/diamond";
	}

	public static String mallFansBuyDiamondUrl() {
		return mallUrl + "/mall/fans/buy/diamond";
	}

	public static String mallFansCancelDiamondUrl() {
		return mallUrl + "/mall/fans/cancel/diamond";
	}

	public static String mallFansOrderSubUrl() {
		return mallUrl + "/mall/fans/order/sub";
	}

	public static String followRecommendsFilteredUrl() {
		return serviceUrl + "/follow/user/recommends/filtered";
	}

	public static String mallExchangeDiamondConfigUrl() {
		return mallUrl + "/mall/bill/exchange/diamond/config";
	}

	public static String mallExchangeDiamondExchangeUrl() {
		return mallUrl + "/mall/bill/exchange/diamond/exchange";
	}

	public static String mallExchangeDiamondResultUrl() {
		return mallUrl + "/mall/bill/exchange/diamond/result";
	}

	public static String userTaskSwitchUrl() {
		return activityUrl + "/activity/user/task/switch";
	}

	public static String followBlockListUrl() {
		return serviceUrl + "/follow/block/list";
	}

	public static String followHideLevelUrl() {
		return serviceUrl + "/follow/hide/level";
	}

	public static String followUserHideUrl() {
		return serviceUrl + "/follow/user/hide";
	}

	public static String userVisitorListGetUrl() {
		return serviceUrl + "/user/visitor/list/get";
	}

	public static String userVisitorListClearUrl() {
		return serviceUrl + "/user/visitor/list/clear";
	}

	public static String gameRoomListUrl() {
		return serviceUrl + "/game/upGame/rank/roomlist";
	}

	public static String gameSkyRankListUrl() {
		return serviceUrl + "/game/upGame/rank/skylist";
	}

	public static String tieImageUrl() {
		// Fixed result images for the OAuth game; they are the same in every environment.
		return  "http://g.cdn.appmain.example/oauthgame/tie.png";
	}

	public static String loseImageUrl() {
		return  "http://g.cdn.appmain.example/oauthgame/lose.png";
	}

	public static String victoryImageUrl() {
		return  "http://g.cdn.appmain.example/oauthgame/victory.png";
	}

	public static String revengeDocUrl() {
		return h5PageUrl("/static-doc/revenge.html");
	}

	public static String companionUrlC() {
		// Both companion getters return whatever ShareLinks supplies; no prefix from this class is
		// involved.
		return ShareLinks.companionUrl();
	}

	public static String companionUrlD() {
		return ShareLinks.alternateCompanionUrl();
	}

	public static String gvpReceiveUrl() {
		// The gvp receive endpoint sits under authopenUrl, which only setEnvironment rebuilds.
		return authopenUrl + "/game/v1/receive/gvp";
	}

	public static String imGroupApplyUrl() {
		return imUrl + "/group/apply";
	}

	public static String imGroupConfirmUrl() {
		return imUrl + "/group/confirm";
	}

	public static String imGroupCreateUrl() {
		return imUrl + "/group/create";
	}

	public static String imGroupDismissUrl() {
		return imUrl + "/group/dismiss";
	}

	public static String imGroupInfoUrl() {
		return imUrl + "/group/info";
	}

	public static String imGroupListUrl() {
		return imUrl + "/group/list";
	}

	public static String imGroupModifyUrl() {
		return imUrl + "/group/modify";
	}

	public static String imGroupOnOffUrl() {
		return imUrl + "/group/onoff";
	}

	public static String imGroupOwnerChangeUrl() {
		return imUrl + "/group/ownerchange";
	}

	public static String imGroupPermissionUrl() {
		return imUrl + "/group/permission";
	}

	public static String imGroupQuitUrl() {
		return imUrl + "/group/quit";
	}

	public static String imGroupUsersUrl() {
		return imUrl + "/group/users";
	}

	public static String dynamicRecommendUsersUrl() {
		return dynamicUrl + "/dynamic/recommend/users";
	}

	public static String dynamicRecommendContentUrl() {
		return dynamicUrl + "/dynamic/recommend/content";
	}

	public static String pkMatchAddUrl() {
		return pkUrl + "/pk/match/add";
	}

	public static String pkMatchCancelUrl() {
		return pkUrl + "/pk/match/cancel";
	}

	public static String pkRewardReceiveUrl() {
		return pkUrl + "/pk/reward/receive";
	}

	public static String pkThemeOperateUrl() {
		return pkUrl + "/pk/theme/operate";
	}

	public static String pkRankGetUrl() {
		return pkUrl + "/pk/rank/get";
	}

	public static String pkFriendsListUrl() {
		return pkUrl + "/pk/friends/list";
	}

	public static String pkFriendsDisagreeUrl() {
		return pkUrl + "/pk/friends/disagree";
	}

	public static String pkFriendsAgreeUrl() {
		return pkUrl + "/pk/friends/agree";
	}

	public static String pkFriendsInviteUrl() {
		return pkUrl + "/pk/friends/invite";
	}

	public static String pkPtOptionGetUrl() {
		return pkUrl + "/pk/pt/option/get";
	}

	public static String pkRevengeOperateUrl() {
		return pkUrl + "/pk/revenge/operate";
	}

	public static String charmDocUrl() {
		return h5PageUrl("/up-doc/charm.html");
	}

	public static String bindphoneRewardUrl() {
		// Built on rootUrl, the bare host, so the path names its own service: rootUrl +
		// "/activity/activity/bindphone/reward". rootUrl moves with setEnvironment but, unlike
		// activityUrl, not with changeDomain.
		return rootUrl + "/activity/activity/bindphone/reward";
	}

	public static String normalPurlGetUrl() {
		return roomUrl + "/room/normal/purl/get";
	}

	public static String multiliveAuthGetUrl() {
		return roomUrl + "/room/multilive/auth/get";
	}

	public static String luckyRankDocUrl() {
		return h5PageUrl("/static-doc/lucky-rank.html");
	}

	public static String rankingGameIncomeListUrl() {
		return eventsUrl + "/ranking/game/income/list";
	}

	public static String rankingLuckyRankUrl() {
		return eventsUrl + "/ranking/lucky/rank";
	}

	public static String rankingHostReceiveUrl() {
		// Ranking endpoints use eventsUrl, whose value ends in /events, while their paths start
		// with /ranking.
		return eventsUrl + "/ranking/host/receive";
	}

	public static String rankingGuardHostListUrl() {
		return eventsUrl + "/ranking/guard/withGrade/hostList";
	}

	public static String rankingFansGroupRankUrl() {
		return eventsUrl + "/ranking/fans/group/rank";
	}

	/** A fan group's contributors ranked by the popularity they gave it (the group's contribution page). */
	public static String rankingFansGroupContributionUrl() {
		return eventsUrl + "/ranking/fans/group/contribution";
	}

	public static String rankingHostReceiveRankUrl() {
		return eventsUrl + "/ranking/host/receive/rank";
	}

	public static String rankingContributionRankUrl() {
		return eventsUrl + "/ranking/contribution/rank";
	}

	public static String rankingHostReceiveMonthUrl() {
		return eventsUrl + "/ranking/host/receive/month";
	}

	public static String rankingAreaListUrl() {
		return eventsUrl + "/ranking/area/list";
	}

	public static String rankingUserSendUrl() {
		return eventsUrl + "/ranking/user/send";
	}

	public static String rankingHostGiftstarUrl() {
		return eventsUrl + "/ranking/host/giftstar";
	}

	public static String rankingHostGiftstarListUrl() {
		return eventsUrl + "/ranking/host/giftstar/list";
	}

	public static String rankingPkHostRankUrl() {
		return eventsUrl + "/ranking/pk/hostRank";
	}

	public static String rankingFamilyRankUrl() {
		return eventsUrl + "/ranking/family/rank";
	}

	public static String vipInvisibleListUrl() {
		return eventsUrl + "/ranking/vip/invisible/list";
	}

	public static String vipInvisibleStatusUrl() {
		return eventsUrl + "/ranking/vip/invisible/status";
	}

	public static String feedHayaPartyListUrl() {
		// All feed lists sit under serviceUrl with a /feed path.
		return serviceUrl + "/feed/haya/party/list";
	}

	public static String feedHotListUrl() {
		return serviceUrl + "/feed/hot/list";
	}

	public static String feedFamilyListUrl() {
		return serviceUrl + "/feed/family/list";
	}

	public static String feedMultipleLiveListUrl() {
		return serviceUrl + "/feed/multiple/live/list";
	}

	public static String feedMergeListUrl() {
		return serviceUrl + "/feed/merge/list";
	}

	public static String feedGameMergeListUrl() {
		return serviceUrl + "/feed/game/merge/list";
	}

	public static String feedPartyListUrl() {
		return serviceUrl + "/feed/party/list";
	}

	public static String feedDelayRedpacketLivesUrl() {
		return serviceUrl + "/feed/delay/redpacket/lives";
	}

	public static String feedPublicRechargeListUrl() {
		return serviceUrl + "/feed/public/recharge/list";
	}

	public static String feedLabelListUrl() {
		return serviceUrl + "/feed/lable/list";
	}

	public static String feedActivityBannerListUrl() {
		return serviceUrl + "/feed/activity/banner/list";
	}

    public static String feedFollowListUrl() {
        return serviceUrl + "/feed/follow/list";
    }

    /** The pinned posts over the feed list. */
    public static String feedTopListUrl() {
        return serviceUrl + "/feed/top/list";
    }

    public static String feedFollowRecommendUrl() {
        // Built on rootUrl, so after changeDomain it keeps the old host, while feedFollowListUrl,
        // on serviceUrl, moves to the new one.
        return rootUrl + "/feed/follow/recommend/list";
    }

	public static String feedLoginRecommendUrl() {
		return serviceUrl + "/feed/login/recommend";
	}

	public static String feedLatestNewListUrl() {
		return serviceUrl + "/feed/latest/new/list";
	}

	public static String feedLatestCountryListUrl() {
		return serviceUrl + "/feed/latest/country/list";
	}

	public static String gameLuckDrawUrl() {
		return serviceUrl + "/game/upGame/luckDraw";
	}

	public static String gameRuleConfigUrl() {
		return serviceUrl + "/game/upGame/config/rule";
	}

	public static String gameConfigOpenUrl() {
		return serviceUrl + "/game/upGame/config/open";
	}

	public static String familyInfoPageUrl() {
		// Family endpoints use familyUrl and repeat the family segment; familyDocUrl and
		// familyEntryUrl are H5 pages instead.
		return familyUrl + "/family/info/page";
	}

	public static String familyContributeRankUrl() { return  familyUrl + "/family/contribute/rank"; }

	public static String familyKickOutUrl() {
		return familyUrl + "/family/kick/out";
	}

	public static String familyFollowAddUrl() {
		return familyUrl + "/family/follow/add";
	}

	public static String familyFollowListUrl() {
		return familyUrl + "/family/follow/list";
	}

	public static String familyFollowCancelUrl() {
		return familyUrl + "/family/follow/cancel";
	}

	public static String familyFollowShiftUrl() {
		return familyUrl + "/family/follow/shift";
	}

	public static String familyApplyAcceptUrl() {
		return familyUrl + "/family/apply/accept";
	}

	public static String familyApplyListUrl() {
		return familyUrl + "/family/apply/list";
	}

	public static String familyFollowRemoveUrl() {
		return familyUrl + "/family/follow/remove";
	}

	public static String familyDocUrl() {
		return h5PageUrl("/static-doc/family.html");
	}

	public static String familyInfoSaveUrl() {
		return familyUrl + "/family/info/save";
	}

	public static String familyMemberListUrl() {
		return familyUrl + "/family/member/list";
	}

	public static String familyTaskReportUrl() {
		return familyUrl + "/family/task/report";
	}

	public static String familyEntryUrl() {
		return h5PageUrl("/family-reward/index.html");
	}

	public static String zencmsPageUrl() {
		return  "https://h5.appmain.example/zencms/5fd9ad4e1743587dbd76b1f5.html";
	}

	public static String mallRechargeGamePageUrl() {
		return mallUrl + "/mall/recharge/game/page";
	}

	public static String multiliveGameJumpUrl() {
		// The multilive game invite, wait, join, jump and reward endpoints share roomUrl.
		// multiliveGameInfoUrl orders its path as game/multilive instead.
		return roomUrl + "/room/multilive/game/jump";
	}

	public static String multiliveGameInviteUrl() {
		return roomUrl + "/room/multilive/game/invite";
	}

	public static String multiliveGameWaitUrl() {
		return roomUrl + "/room/multilive/game/wait";
	}

	public static String multiliveGameJoinUrl() {
		return roomUrl + "/room/multilive/game/join";
	}

	public static String multiliveChatMsgGetUrl() {
		// Chat messages come from the chatroom_rest path on the bare host rather than from
		// roomUrl.
		return rootUrl + "/chatroom_rest/multilive/chatmsg/get";
	}

	public static String multiliveGameInfoUrl() {
		return roomUrl + "/room/game/multilive/info";
	}

	public static String multiliveGameRewardUrl() {
		return roomUrl + "/room/multilive/game/reward";
	}

    public static String checkinInfoUrl() {
		// All check-in endpoints are on rootUrl and have a doubled checkin segment.
		return rootUrl + "/checkin/checkin/info";
	}

    public static String checkinMultiDiamondsSwitchUrl() {
        return rootUrl + "/checkin/checkin/multi/diamonds/switch";
    }

    public static String checkinDiamondsReceiveUrl() {
        return rootUrl + "/checkin/checkin/diamondsReceive";
    }

	public static String checkinDiamondsQueryUrl() {
		return rootUrl + "/checkin/checkin/diamondsQuery";
	}

	public static String multiliveTurntableInviteUrl() {
		return roomUrl + "/room/multilive/turntable/invite";
	}

	public static String multiliveTurntableJoinUrl() {
		return roomUrl + "/room/multilive/turntable/join";
	}

	public static String checkinSubmitUrl() {
		return rootUrl + "/checkin/checkin/submit";
	}

	public static String predictionIndexUrl() {
		// predictionIndexUrl and predictionPageUrl build the same address. They are independent,
		// so changing one path does not change the other.
		return   h5PageUrl("/prediction/index.html");
	}

	public static String predictionPageUrl() {
		return   h5PageUrl("/prediction/index.html");
	}

	public static String helpCenterImageUrl() {
		// Fixed page that does not go through h5PageUrl, so it carries no env value in any
		// environment.
		return "https://h5act.appmain.example/act-help-center/index.html";
	}

	public static String qrCodeScanUrl() {
		return serviceUrl + "/two/dimensional/code/scan";
	}

	public static String adminDisabledAnchorUrl() {
		return roomUrl + "/room/admin/disabled/anchor";
	}

	public static String bindphoneInfoUrl() {
		return rootUrl + "/activity/activity/bindphone/info";
	}

	/**
	 * Returns an H5 base, not the API base: hayaH5BaseUrl when BuildVariant.isHayaHost() is true,
	 * h5BaseUrl otherwise. Both values change with setEnvironment.
	 */
	public static String apiHostUrl() {
		if(BuildVariant.isHayaHost()){
			return hayaH5BaseUrl;
		}else {
			return h5BaseUrl;
		}
	}

	public static String roomTypeQueryUrl() {
		return roomUrl + "/room/type/query";
	}

	/** A room's chat-room m1 (RoomNormalM1Get). */
	public static String roomNormalM1GetUrl() {
		return roomUrl + "/room/normal/m1/get";
	}

	public static String roomGameGetUrl() {
		return serviceUrl + "/room/game/get";
	}

	public static String roomTypeModUrl() {
		return roomUrl + "/room/type/mod";
	}

	public static String farmPageUrl() {
		// PRODUCT uses the games CDN, and STAGE and DEV share the test host. No env value is
		// added, because this getter bypasses h5PageUrl.
		if(environment == Environment.PRODUCT)return "https://games-cdn.appmain.example/ppc_farm/index.html";
		return "https://games.apptest.example/ppc_farm/index.html";
	}

	public static String farmPageEmbedUrl() {
		// farmPageUrl has no query, so the embed values start with ?: the result is the farm page
		// plus ?screenHeight=70&emptyWebView=1.
		return farmPageUrl() + "?screenHeight=70&emptyWebView=1";
	}

	public static String oauthAuthorizeUrl() {
		return authopenUrl + "/oauth/v1/authorize";
	}

	public static String oauthGameBannerUrl() {
		return authopenUrl + "/game/v1/index/banner";
	}

	public static String casinoLobbyUrl() {
		// The country code is upper-cased and looked up by substring in fixed lists. A code that
		// is only part of a listed entry therefore also matches, and an empty code matches the
		// first list, because every string contains the empty string. The region value in the
		// returned address is 2 or 3 depending on which list matched, and 5 when neither does.
		String code = UserSession.getCountryCode();
		if("TW，HK，SG,MY,MO,MYC,MYNC".contains(code.toUpperCase())) {
			return "http://games-cdn.appmain.example/up_casino_lobby_asia/index.html?env=prod&action=openShop&td_channelid=bp&region=2";
		}else if("EG,SA,MA,AE,AF,BH,DJ,DZ,IQ,JO,KM,KW,LB,LY,MR,OM,PK,PS,QA,SD,SO,SS,SSD,SY,TN,UG,YE".contains(code.toUpperCase())) {
			return "http://games-cdn.appmain.example/up_casino_lobby_asia/index.html?env=prod&action=openShop&td_channelid=bp&region=3";
		}else {
			return "http://games-cdn.appmain.example/up_casino_lobby_asia/index.html?env=prod&action=openShop&td_channelid=bp&region=5";
		}
	}

	public static String telegramLoginUrl() {
		// STAGE and DEV add an env value to the login page. PRODUCT, or any other value, returns
		// the page with no query.
		if(environment == Environment.STAGE) {
			return "https://m.appmedia.example/uplive-login/telegram.html" + "?env=stage";
		}else if(environment == Environment.DEV) {
			return "https://m.appmedia.example/uplive-login/telegram.html" + "?env=dev";
		}else {
			return "https://m.appmedia.example/uplive-login/telegram.html";
		}
	}

	public static String conventionDocUrl() {
		return h5PageUrl("/up-doc/convention.html");
	}

	public static String activityClientReportUrl() {
		return activityUrl + "/activity/client/report";
	}

	/**
	 * Shows a single-choice dialog of the three environments with the current one checked. Picking
	 * one hands the switch to AppInitializer, relaunches SplashActivity as a new, cleared task and
	 * closes the dialog; Cancel only closes it.
	 */
	public static void showEnvironmentDialog(final Context context) {
		// -1 leaves no item checked. That happens only if environment matches none of the three
		// constants, for instance when it is null.
		int envindex = -1;
		if (environment == Environment.PRODUCT) {
			envindex = 0;
		}
		if (environment == Environment.STAGE) {
			envindex = 1;
		}
		if (environment == Environment.DEV) {
			envindex = 2;
		}
		// The labels are listed as PRODUCT, STAGE, DEV, so their indexes match envindex and the
		// which values handled in the click listener. Reordering one without the others selects
		// the wrong environment.
		String[] envArules = {"product", "stage", "dev"};
		new AlertDialog.Builder(context)
				.setTitle("切换环境")
				.setSingleChoiceItems(envArules, envindex, new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						// Hands the click to VdsAgent before the handler does its own work.
						VdsAgent.onClick(this, dialog, which);
						try {
							if (which == 0) {
								AppInitializer.getInstance().switchEnvironment(context, Environment.PRODUCT);
							} else if (which == 1) {
								AppInitializer.getInstance().switchEnvironment(context, Environment.STAGE);
							} else if (which == 2) {
								AppInitializer.getInstance().switchEnvironment(context, Environment.DEV);
							}
							Intent intent = new Intent();
							intent.setClass(context, SplashActivity.class);
							// NEW_TASK lets the launch work from a context that is not an
							// activity, and CLEAR_TASK drops the existing back stack, so the app
							// restarts from the splash screen alone.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(intent);
							// dismiss comes last inside the try block. If the switch or the launch
							// throws, the trace is printed and the dialog stays open.
							dialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						dialog.dismiss();
					}
				}).show();
	}

	public static String contributionRankUrl() {
		return mallUrl + "/mall/contribution/rank";
	}

	public static String userVipInfoUrl() {
		return serviceUrl + "/user/vip/info";
	}

	public static String beanLevelReceiveUrl() {
		return activityUrl + "/activity/bean/level/receive";
	}

	public static String beanLevelConfigUrl() {
		return activityUrl + "/activity/bean/level/config";
	}

	public static String userBlockListUrl() {
		return serviceUrl + "/user/block/list";
	}

	public static String userBlockAddUrl() {
		return serviceUrl + "/user/block/add";
	}

	public static String userBlockDeleteUrl() {
		return serviceUrl + "/user/block/delete";
	}



	public static String rechargeTurntableUrl() {
		return rootUrl + "/activity/activity/recharge/turntable";
	}

	public static String activityShareTurntableUrl() {
		return activityUrl + "/activity/share/turntable";
	}

	public static String liveShareUrl() {
		return serviceUrl + "/live/share";
	}

	public static void applyIpccChannel(String channel) {
		// A null or empty channel leaves apiBaseUrl and the user agent untouched.
		if (TextUtils.isEmpty(channel)) {
			return;
		}
		// Only apiBaseUrl is assigned here. The prefix fields keep their old host until
		// setEnvironment(PRODUCT) or changeDomain rebuilds them from it.
		if (DeviceUtil.IPCC_CHANNEL.equals(channel)) {
			apiBaseUrl = "https://api.appmain.example";
		} else {
			apiBaseUrl = "https://api.appmain.example";
		}
		// The channel tag is appended on every call, so calling twice adds ipcc/<channel> twice.
		AppConfig.userAgent = AppConfig.userAgent + " ipcc/" + channel;
	}

	/**
	 * 拼接 H5 页面地址，非正式环境附加 env 参数
	 */
	public static String h5PageUrl(String htmlFilePath) {
		// Joins apiHostUrl() and the path, then tags STAGE and DEV with an env value. It uses &
		// when the path already holds a ? and ? otherwise; the check looks only at the path, not
		// at the host. For /mall/index.html?begType=gift in STAGE, the result is the H5 base plus
		// /mall/index.html?begType=gift&env=stage.
		StringBuffer buffer = new StringBuffer(apiHostUrl());
		buffer.append(htmlFilePath);
		if (environment == Environment.PRODUCT) {
			return buffer.toString();
		} else if (environment == Environment.STAGE) {
			if (htmlFilePath.contains("?")) {
				buffer.append("&env=stage");
			} else {
				buffer.append("?env=stage");
			}
			return buffer.toString();
		} else if (environment == Environment.DEV) {
			if (htmlFilePath.contains("?")) {
				buffer.append("&env=dev");
			} else {
				buffer.append("?env=dev");
			}
			return buffer.toString();
		}
		// Reached only when environment is none of the three constants; the URL then carries no
		// env value, as in PRODUCT.
		return buffer.toString();
	}

	public static String popUpGetUrl() {
		return serviceUrl + "/pop/up/get";
	}

	public static String userLabelListUrl() {
		return serviceUrl + "/user/label/list";
	}

	public static String userLabelGetUrl() {
		return serviceUrl + "/user/label/get";
	}

	public static String userLabelSetUrl() {
		return serviceUrl + "/user/label/set";
	}

	public static String addedProfileGetUrl() {
		return serviceUrl + "/added/profile/get";
	}

	public static String normalOutUrl() {
		return roomUrl + "/room/normal/out";
	}

	public static String normalIntoUrl() {
		return roomUrl + "/room/normal/into";
	}

	public static String anchorPurlGetUrl() {
		return roomUrl + "/room/anchor/purl/get";
	}

	public static String anchorCreateUrl() {
		return roomUrl + "/room/anchor/create";
	}

	public static String systemPreloadUrl() {
		// Preload and batch user info use safeUrl, so they move with changeDomain.
		return safeUrl + "/system/preload/new";
	}

	public static String batchUserInfoGetUrl() {
		return safeUrl + "/batch/userinfo/get";
	}

	public static String userLogoutUrl() {
		return serviceUrl + "/user/logout";
	}

	public static String userLoginUrl() {
		return safeUrl + "/user/login";
	}

	public static String userShareRewardUrl() {
		return serviceUrl + "/user/share/reward";
	}

	public static String anchorDisabledGetUrl() {
		return roomUrl + "/room/anchor/disabled/get";
	}

	public static String profileGetUrl() {
		return serviceUrl + "/profile/get";
	}

	public static String profileSetUrl() {
		return serviceUrl + "/profile/set";
	}

	public static String anchorClientStatusReportUrl() {
		return roomUrl + "/room/anchor/client/status/report";
	}

	public static String anchorChangeNoticeUrl() {
		return roomUrl + "/room/anchor/change/notice";
	}

	public static String anchorChangeTitleUrl() {
		return roomUrl + "/room/anchor/change/title";
	}

	public static String anchorLivePrepareUrl() {
		return roomUrl + "/room/anchor/live/prepare";
	}

	public static String anchorLiveStartUrl() {
		return roomUrl + "/room/anchor/live/start";
	}

	public static String anchorQuitUrl() {
		return roomUrl + "/room/anchor/quit";
	}

	public static String redPacketTakeUrl() {
		// Red packets use redpacketUrl, which is separate from the gifto red-packet host that
		// giftoRedpacketTakeUrl uses.
		return redpacketUrl + "/redpacket/normal/take";
	}

	public static String luckyGiftSendResultUrl() {
		return packUrl + "/pack/gift/send/result";
	}

	public static String modParamUrl() {
		return roomUrl + "/room/anchor/mod/param";
	}

	public static String anchorModPrepareUrl() {
		return roomUrl + "/room/anchor/mod/prepare";
	}

	public static String userRegisterUrl() {
		return serviceUrl + "/user/register";
	}

    public static String emailRegisterVerifyCheckUrl() {
        return safeUrl + "/email/register/verify/check";
    }

    public static String userFindPasswordUrl() {
        return safeUrl + "/user/find/password";
    }


	public static String normalMultiliveeInviteUrl() {
		return roomUrl + "/room/normal/multiliveinvite";
	}

	public static String normalApplyMultiliveUrl() {
		return roomUrl + "/room/normal/apply/multilive";
	}

	public static String normalApplyMultiliveListUrl() {
		return roomUrl + "/room/normal/apply/multilive/list";
	}

	public static String normalMultiliveJoinUrl() {
		return roomUrl + "/room/normal/multilive/join";
	}

	public static String normalMultiliveUsersUrl() {
		return roomUrl + "/room/normal/multilive/users";
	}

	public static String normalMultiliveMessageUrl() {
		return roomUrl + "/room/normal/multilive/message";
	}

	public static String userConfigInfoUrl() {
		return serviceUrl + "/user/config/info";
	}

	public static String normalRoomInfoGetUrl() {
		return roomUrl + "/room/normal/info/get";
	}

	public static String configInfoGetUrl() {
		return serviceUrl + "/configinfo/get";
	}

	public static String normalMultiliveStopUrl() {
		return roomUrl + "/room/normal/multiliveout";
	}


	public static String normalMultiliveePayUrl() {
		return roomUrl + "/room/normal/multilivepay";
	}


	public static String changeMultiliveStatusUrl() {
		return roomUrl + "/room/change/multilive/status";
	}

	public static String applyMultiliveDelUrl() {
		return roomUrl + "/room/apply/multilive/del";
	}

	public static String uploadImageUrl() {
		// Image and video uploads go to uploadBaseUrl, the separate upload host. STAGE and DEV
		// give it their own upload hosts, and changeDomain resets it to uploadHost whatever the
		// environment.
		return uploadBaseUrl + "/upload/image";
	}

	public static String uploadVideoUrl() {
		return uploadBaseUrl + "/upload/vedio";
	}

	public static String sensitiveWordsUrl() {
		// Sensitive words come from imUrl here, while sensitiveWordsGetUrl uses serviceUrl.
		return imUrl + "/sensitive/words";
	}

	public static String userFeedBackUrl() {
		return imUrl + "/user/feedback";
	}

	public static String smsSendCodeUrl() {
		// The send-code request sits under serviceUrl, while smsVerifyCodeUrl uses smsUrl.
		// changeDomain rebuilds serviceUrl but not smsUrl, so after it the two calls use different
		// hosts.
		return serviceUrl + "/sms/send/code";
	}

	public static String smsVerifyCodeUrl() {
		return smsUrl + "/sms/verify/code";
	}

	public static String reportAddUrl() {
		return serviceUrl + "/report/add";
	}

	public static String userSetPasswordUrl() {
		return safeUrl + "/user/set/password";
	}

	public static String liveShareChannelUrl() {
		return  serviceUrl + "/live/share/channel";
	}

	public static String appManageUrl(){
		return serviceUrl + "/app/manage";
	}

	public static String batchUserBriefInfoUrl(){
		return serviceUrl + "/batch/userBriefInfo/get";
	}

	public static String userAppStartUrl() {
		return serviceUrl + "/user/app/start";
	}

	public static String followOpenidListUrl() {
		return serviceUrl + "/follow/openid/list";
	}

	public static String burstBalloonDocUrl() {
		// The path already has a query, so STAGE and DEV get &env after emptyWebView=1.
		return h5PageUrl("/static-doc/burstBalloon.html?screenHeight=52&emptyWebView=1");
	}

	public static String userLabelPermissionUseUrl() {
		return serviceUrl + "/user/label/permission/use";
	}

	public static String dynamicTeenagerListUrl() {
		return dynamicUrl + "/dynamic/teenager/list";
	}

	public static String mallBackgroundPageUrl() {
		return h5PageUrl("/mall/background.html?screenHeight=100");
	}

	public static String mallWxEntrustValidateUrl() {
		return mallUrl + "/mall/wx/entrust/validate";
	}

	public static String mallExchangePageUrl() {
		if (environment == Environment.PRODUCT) {
			// Bypasses h5PageUrl and uses a fixed env=stage, placed before gopage, for every
			// non-product environment, DEV included.
			return apiHostUrl() + "/mall/index.html?gopage=exchange";
		}
		return apiHostUrl() + "/mall/index.html?env=stage&gopage=exchange";
	}

	public static String consumeDocUrl(long roomId) {
		// The room id goes in the path's query, so in STAGE roomId 42 gives
		// consume.html?roomId=42&env=stage.
		return h5PageUrl("/static-doc/consume.html?roomId=" + roomId);
	}

	public static String mallWearGiftListUrl() {
		return mallUrl + "/mall/wear/gift/list";
	}

	public static String thirdGameWhiteListUrl() {
		return serviceUrl + "/third/game/white/list";
	}

	public static String sharkGameLiveRoomUrl() {
		return matchUrl + "/shark/game/live/room";
	}

	public static String thirdPartyCheckUrl() {
		return safeUrl + "/third/party/check";
	}

	public static String mallGuardSendUrl() {
		return mallUrl + "/mall/guard/send";
	}

	public static String appCacheConfigUrl() {
		// PRODUCT reads the prod cache config, and STAGE and DEV read the stage one; both are on
		// fixed hosts.
		if (environment == Environment.PRODUCT) {
			return "https://config.appmain.example/app_cache_config/prod_config";
		}
		return "https://games.apptest.example/app_cache_config/stage_config";
	}

	public static String mallTranslateActionUrl() {
		return mallUrl + "/mall/translate/action";
	}

	public static String anchorMultiliveReportUrl() {
		return roomUrl + "/room/anchor/multilive/report";
	}

	public static String normalMGetUrl() {
		return roomUrl + "/room/normal/m/get";
	}

	public static String mallGiftListHostUrl() {
		return mallUrl + "/mall/gift/list/host";
	}

	public static String sharkGameQuitUrl() {
		return matchUrl + "/shark/game/quit";
	}

	public static String sharkGameResumeUrl() {
		return matchUrl + "/shark/game/resume";
	}

	public static String mallMultiGiftBatchSendUrl() {
		return mallUrl + "/mall/multi/gift/batch/send";
	}

	public static String mallMultiGiftSendUrl() {
		return mallUrl + "/mall/multi/gift/send";
	}

	public static String normalIntoHistoryDelUrl() {
		return roomUrl + "/room/normal/into/history/del";
	}

	public static String localHotListUrl() {
		return serviceUrl + "/local/hot/list";
	}

	public static String anchorStartUrl() {
		return roomUrl + "/room/anchor/start";
	}

	public static String reportAppEventUrl() {
		return serviceUrl + "/report/app/event";
	}

	public static String clientStartupPushConfigUrl() {
		return serviceUrl + "/client/startup/push/config";
	}

	public static String mallGiftSendImUrl() {
		return mallUrl + "/mall/gift/sendIM";
	}

	public static String mallEmojiSendUrl() {
		return mallUrl + "/mall/emoji/send";
	}

	public static String mallPayCoinOrderUrl() {
		return mallUrl + "/mall/pay/coin/order";
	}

	public static String mallGiftSendResultUrl() {
		return mallUrl + "/mall/gift/send/result";
	}

	public static String urlShortenerUrl() {
		return serviceUrl + "/url/shortener";
	}

	public static String mallGiftSendUrl() {
		return mallUrl + "/mall/gift/send";
	}

	/**
	 * 切换环境：保存选择并重置所有接口地址
	 */
	public static void setEnvironment(Environment env) {
		// Preferences are fetched before the branches, so a null env still reads them but changes
		// nothing. No branch matches, and environment, the tag and the prefixes stay as they were.
		SharedPreferences preferences = UserSession.getPrefs(UserSession.prefsName);
		if (env == Environment.PRODUCT) {
			environment = Environment.PRODUCT;
			AppConfig.environmentTag = "p";
			// Saved as 1 for PRODUCT, against 0 for STAGE and 2 for DEV. The preference holds the
			// last choice, and apply() writes it to disk asynchronously.
			preferences.edit().putInt("environment", 1).apply();
			// PRODUCT rebuilds every prefix from the current apiBaseUrl rather than from
			// defaultHost, so a domain set earlier by changeDomain or applyIpccChannel is kept.
			rootUrl = apiBaseUrl;
			uploadBaseUrl = uploadHost;
			serviceUrl = apiBaseUrl + "/service";
			smsUrl = apiBaseUrl + "/sms";
			fansUrl = apiBaseUrl + "/fans";
			familyUrl = apiBaseUrl + "/family";
			activityUrl = apiBaseUrl + "/activity";
			eventsUrl = apiBaseUrl + "/events";
			mallUrl = apiBaseUrl + "/mall";
			roomUrl = apiBaseUrl + "/room";
			safeUrl = apiBaseUrl + "/safe";
			redpacketUrl = apiBaseUrl + "/redpacket";
			packUrl = apiBaseUrl + "/pack";
			imUrl = apiBaseUrl + "/im";
			dynamicUrl = apiBaseUrl + "/dynamic";
			pkUrl = apiBaseUrl + "/pk";
			appNewsUrl = apiBaseUrl + "/app_web/news";
			newsWebUrl = apiBaseUrl + "/news_web/news";
			objectUploadUrl = apiBaseUrl + "/object_upload";
			accountUrl = apiBaseUrl + "/account";
			matchUrl = apiBaseUrl + "/match";
			// Must follow the matchUrl assignment because it copies matchUrl. Moved above it, it
			// would keep the previous environment's match host.
			sharkGameRecent = matchUrl + "/shark/game/match/record";
			authopenUrl = apiBaseUrl + "/authopen";
			// The H5 bases, the gifto hosts and the ludo page are fixed for each environment and
			// do not derive from apiBaseUrl.
			h5BaseUrl = "https://h5.appmain.example";
			hayaH5BaseUrl = "https://h5.partyapp.example";
			giftoMallUrl = "https://super.giftmall.example/gifto-mall";
			giftoRedpacketUrl = "https://super.giftmall.example/redpacket";
			ludoActivityUrl = "https://cdn.boardgame.example/game/ludolink/activity/index.html";
		} else if (env == Environment.STAGE) {
			environment = Environment.STAGE;
			AppConfig.environmentTag = "s";
			preferences.edit().putInt("environment", 0).apply();
			// STAGE builds every API prefix from the fixed stageHost, and apiBaseUrl keeps its
			// value. A later changeDomain call therefore moves most prefixes off stageHost while
			// environment still reads STAGE.
			rootUrl = stageHost;
			serviceUrl = stageHost + "/service";
			smsUrl = stageHost + "/sms";
			fansUrl = stageHost + "/fans";
			familyUrl = stageHost + "/family";
			eventsUrl = stageHost + "/events";
			activityUrl = stageHost + "/activity";
			roomUrl = stageHost + "/room";
			// The upload host is set directly here, and uploadHost itself is left unchanged; a
			// later changeDomain would reset uploadBaseUrl to it.
			uploadBaseUrl = "https://upload-stage.apptest.example";
			mallUrl = stageHost + "/mall";
			safeUrl = stageHost + "/safe";
			redpacketUrl = stageHost + "/redpacket";
			packUrl = stageHost + "/pack";
			imUrl = stageHost + "/im";
			dynamicUrl = stageHost + "/dynamic";
			pkUrl = stageHost + "/pk";
			appNewsUrl = stageHost + "/app_web/news";
			newsWebUrl = stageHost + "/news_web/news";
			objectUploadUrl = stageHost + "/object_upload";
			accountUrl = stageHost + "/account";
			matchUrl = stageHost + "/match";
			sharkGameRecent = matchUrl + "/shark/game/match/record";
			authopenUrl = stageHost + "/authopen";
			// STAGE and DEV share the same H5 bases, gifto hosts and ludo page; only the API host
			// and the upload host differ between them.
			h5BaseUrl = "http://h5-stage.apptest.example/up";
			hayaH5BaseUrl = "http://party-stage.apptest.example/up";
			giftoMallUrl = "https://stage.giftmall.example/mall";
			giftoRedpacketUrl = "https://stage.giftmall.example/redpacket";
			ludoActivityUrl = "https://cdn.gamestage.example/game/ludolink/activity/index.html";
		} else if (env == Environment.DEV) {
			environment = Environment.DEV;
			AppConfig.environmentTag = "d";
			// Stored as 2. The DEV branch otherwise mirrors STAGE, using devHost and the dev
			// upload host.
			preferences.edit().putInt("environment", 2).apply();
			rootUrl = devHost;
			serviceUrl = devHost + "/service";
			smsUrl = devHost + "/sms";
			fansUrl = devHost + "/fans";
			familyUrl = devHost + "/family";
			eventsUrl = devHost + "/events";
			activityUrl = devHost + "/activity";
			roomUrl = devHost + "/room";
			uploadBaseUrl = "https://upload-dev.apptest.example";
			mallUrl = devHost + "/mall";
			safeUrl = devHost + "/safe";
			redpacketUrl = devHost + "/redpacket";
			packUrl = devHost + "/pack";
			imUrl = devHost + "/im";
			dynamicUrl = devHost + "/dynamic";
			pkUrl = devHost + "/pk";
			appNewsUrl = devHost + "/app_web/news";
			newsWebUrl = devHost + "/news_web/news";
			objectUploadUrl = devHost + "/object_upload";
			accountUrl = devHost + "/account";
			matchUrl = devHost + "/match";
			sharkGameRecent = matchUrl + "/shark/game/match/record";
			authopenUrl = devHost + "/authopen";
			h5BaseUrl = "http://h5-stage.apptest.example/up";
			hayaH5BaseUrl = "http://party-stage.apptest.example/up";
			giftoMallUrl = "https://stage.giftmall.example/mall";
			giftoRedpacketUrl = "https://stage.giftmall.example/redpacket";
			ludoActivityUrl = "https://cdn.gamestage.example/game/ludolink/activity/index.html";
		}
	}

	public static String mallGiftSendVerifyUrl() {
		return mallUrl + "/mall/gift/sendVerify";
	}

	public static String mallGiftCurrentListUrl() {
		// mall_list endpoints are built on rootUrl rather than mallUrl, so changeDomain leaves
		// them on the old host.
		return rootUrl + "/mall_list/mall/giftCurrent/list";
	}

	public static String dynamicLanguagesUrl() {
		return dynamicUrl + "/dynamic/languages";
	}

	public static long getAppId() {
		if (environment == Environment.PRODUCT) {
			return productAppId;
		}
		return stageAppId;
	}

	public static String mallGiftFixedContentListUrl() {
		return mallUrl + "/mall/gift/fixedContentList";
	}

	public static String userSearchNearbyUrl() {
		return safeUrl + "/user/search/nearby";
	}

	public static String liveStatusGetUrl() {
		return roomUrl + "/room/live/status/get";
	}

	public static String mallGiftLabelListUrl() {
		return mallUrl + "/mall/gift/labelList";
	}

	public static String dynamicNearbysUrl() {
		return dynamicUrl + "/dynamic/nearbys";
	}

	public static String dynamicVideoPlayUrl() {
		return dynamicUrl + "/dynamic/video/play";
	}

	public static String anchorPlayListUrl() {
		return serviceUrl + "/anchor/play/list";
	}

	public static String mallGiftLabelListSimpleUrl() {
		return mallUrl + "/mall/gift/labelList/simple";
	}

	/**
	 * 切换接口域名并重建依赖它的地址
	 */
	public static void changeDomain(String domain) {
		// Logs the switch under the DNSSwitcher tag, then rewrites apiBaseUrl before the prefixes,
		// which read it.
		Logger.d("DNSSwitcher", "changeDomain newDomin = " + domain);
		apiBaseUrl = domain;
		// Rebuilds these prefixes under the new domain, but not rootUrl, smsUrl, accountUrl,
		// matchUrl, sharkGameRecent or authopenUrl, nor the H5 and gifto hosts. Getters built on
		// those keep the host from the last setEnvironment call or from class load. environment is
		// left as it is.
		serviceUrl = apiBaseUrl + "/service";
		eventsUrl = apiBaseUrl + "/events";
		mallUrl = apiBaseUrl + "/mall";
		roomUrl = apiBaseUrl + "/room";
		safeUrl = apiBaseUrl + "/safe";
		redpacketUrl = apiBaseUrl + "/redpacket";
		packUrl = apiBaseUrl + "/pack";
		activityUrl = apiBaseUrl + "/activity";
		fansUrl = apiBaseUrl + "/fans";
		familyUrl = apiBaseUrl + "/family";
		imUrl = apiBaseUrl + "/im";
		dynamicUrl = apiBaseUrl + "/dynamic";
		pkUrl = apiBaseUrl + "/pk";
		appNewsUrl = apiBaseUrl + "/app_web/news";
		newsWebUrl = apiBaseUrl + "/news_web/news";
		// uploadBaseUrl is reset to uploadHost even in STAGE or DEV, where setEnvironment had
		// given it a separate upload host.
		uploadBaseUrl = uploadHost;
		objectUploadUrl = apiBaseUrl + "/object_upload";
	}

	public static String partyIntoHistoryUrl() {
		return roomUrl + "/room/party/into/history";
	}

	public static String mallGiftRecordListUrl() {
		return rootUrl + "/mall_list/mall/giftRecord/list";
	}

	public static String mallBackgroundBuyUrl() {
		return mallUrl + "/mall/background/buy";
	}

	public static String normalStickersUrl() {
		return roomUrl + "/room/normal/stickers";
	}

	public static String mallBackgroundChangeUrl() {
		return mallUrl + "/mall/background/change";
	}

	public static String userTaskAwardUrl() {
		return activityUrl + "/activity/user/task/award";
	}

	public static String applyMultiliveGetUrl() {
		return roomUrl + "/room/apply/multilive/get";
	}

	public static String mallBackgroundIndexUrl() {
		return mallUrl + "/mall/background/mall/index";
	}

	public static String commonUserListUrl() {
		return roomUrl + "/room/common/userlist";
	}

	public static String dynamicCommentListUrl() {
		return dynamicUrl + "/dynamic/comment/list";
	}

	/** Adds a comment (or a reply to one) on a post (DynamicCommentAdd). */
	public static String dynamicCommentAddUrl() {
		return dynamicUrl + "/dynamic/comment/add";
	}

	public static String fixedContentGiftListUrl() {
		// Same path as mallGiftFixedContentListUrl, kept as an independent string.
		return mallUrl + "/mall/gift/fixedContentList";
	}

	public static String dynamicDetailUrl() {
		return dynamicUrl + "/dynamic/detail";
	}

	public static String countryLiveListUrl() {
		return serviceUrl + "/country/live/list";
	}

	public static String mallGiftSmallVideoSendUrl() {
		return mallUrl + "/mall/gift/smallVideoSend";
	}

	public static String mallGoldGiftLabelListUrl() {
		return rootUrl + "/mall_list/mall/gold/gift/label/list";
	}

	public static String mallGiftSmallVideoRankUrl() {
		return mallUrl + "/mall/gift/smallVideoRank";
	}

	public static String imCountrySwitchUrl() {
		return imUrl + "/country/switch";
	}

	public static String mallMountGarageListUrl() {
		return mallUrl + "/mall/mount/garage/list";
	}

	public static String dynamicNewListUrl() {
		return dynamicUrl + "/dynamic/new/list";
	}

	public static String dynamicMessageListUrl() {
		return dynamicUrl + "/dynamic/message/list";
	}

	public static String mallMountGarageStatusUrl() {
		return mallUrl + "/mall/mount/garage/status";
	}

	public static String mallGuardGiftListUrl() {
		return mallUrl + "/mall/gift/guard/withGrade/list";
	}

	public static String dynamicShareUrlGetUrl() {
		return dynamicUrl + "/dynamic/get/shareUrl";
	}

	public static String mallGuardListInfoUrl() {
		return mallUrl + "/mall/guard/withGrade/listInfo";
	}

	public static String sharkGameRecordUrl() {
		return matchUrl + "/shark/game/record";
	}

	public static String mallMultiGoldGiftBatchSendUrl() {
		return mallUrl + "/mall/multi/gold/gift/batch/send";
	}

	public static String visitorRegisterUrl() {
		// Visitor registration and update use safeUrl, as login does.
		return safeUrl + "/visitor/register";
	}

	public static String dynamicSquareListUrl() {
		return dynamicUrl + "/dynamic/square/list";
	}

	public static String mallMountBuyUrl() {
		return mallUrl + "/mall/mount/buy";
	}

	public static String sharkGameUserRightUrl() {
		return matchUrl + "/shark/game/user/right";
	}

	public static String visitorUpdateUrl() {
		return safeUrl + "/visitor/update";
	}

	public static String adminShutupUrl() {
		return roomUrl + "/room/admin/shutup";
	}

	public static String dynamicSquareRegionCodeListUrl() {
		return dynamicUrl + "/dynamic/square/regioncode/list";
	}

	public static String mallMountGuardStatusUrl() {
		return mallUrl + "/mall/mount/guard/status";
	}

	public static String normalIntoHistoryUrl() {
		return roomUrl + "/room/normal/into/history";
	}

	public static String dynamicSquareStatusUrl() {
		return dynamicUrl + "/dynamic/square/status";
	}

	public static String packGiftSendUrl() {
		return packUrl + "/pack/gift/send";
	}

	public static String sharkGameInviteUrl() {
		return matchUrl + "/shark/game/invite";
	}

	public static String mallWithdrawBindUrl() {
		return mallUrl + "/mall/withdraw/bind";
	}

	public static String dynamicTopicShareUrl() {
		return dynamicUrl + "/dynamic/topic/shareUrl";
	}

	public static String mallMountIndexUrl() {
		return mallUrl + "/mall/mount/mall/index";
	}

	public static String mallWithdrawExecuteUrl() {
		return mallUrl + "/mall/withdraw/execute";
	}

	public static String anchorTextTranslationUrl() {
		return serviceUrl + "/anchor/text/translation";
	}

	public static String mallMountListUrl() {
		return mallUrl + "/mall/mount/list";
	}

	public static String packInfoExpireUrl() {
		return packUrl + "/pack/info/expire";
	}

	public static String rechargeSevenDaySubmitUrl() {
		return activityUrl + "/activity/rechargeSevenDay/submit";
	}

	public static String mallWithdrawSummaryUrl() {
		return mallUrl + "/mall/withdraw/summary";
	}

	public static String mallEmojiListUrl() {
		return mallUrl + "/mall/emoji/list";
	}

	public static String mallSetLimitPwdUrl() {
		// The consumption-limit password endpoints share the /mall/pwd path.
		return mallUrl + "/mall/pwd/setLimitPwd";
	}

	public static String packInfoValidUrl() {
		return packUrl + "/pack/info/valid";
	}

	public static String mallWithdrawResultUrl() {
		return mallUrl + "/mall/withdraw/result";
	}

	public static String gameRecommendedListUrl() {
		return serviceUrl + "/game/recommended/list";
	}

	public static String mallGiftGuardUrl() {
		return mallUrl + "/mall/gift/guard";
	}

	public static String mallQueryLimitUrl() {
		return mallUrl + "/mall/pwd/queryLimit";
	}

	public static String packMultiGiftBatchSendUrl() {
		return packUrl + "/pack/multi/gift/batch/send";
	}

	public static String mallWithdrawStatusUrl() {
		return mallUrl + "/mall/withdraw/status";
	}

	public static String mallValidatePwdUrl() {
		return mallUrl + "/mall/pwd/validatePwd";
	}

	public static String mallPropUseInfoUrl() {
		return mallUrl + "/mall/prop/useInfo";
	}

	public static String mallAvatarFrameListUrl() {
		return mallUrl + "/mall/avatar/frame/list";
	}

	public static String mutualConcernUidsUrl() {
		return serviceUrl + "/follow/mutual/concern/uids";
	}

	public static String mallGuardConfigUrl() {
		return mallUrl + "/mall/guard/config";
	}

	public static String userMountGarageListUrl() {
		// This user garage list sits under the rootUrl mall_list path, unlike
		// mallMountGarageListUrl, which is on mallUrl.
		return rootUrl + "/mall_list/mall/user/mount/garage/list";
	}

	public static String packPropUseUrl() {
		return packUrl + "/pack/prop/use";
	}

	public static String leaguerBackgroundUrl() {
		return "https://assets.appmain.example/background/common/leaguer/leaguer";
	}

	public static String disabledUrl() {
		return null;
	}

	//region Names the callers use for the getters above (one line each), and the endpoints and
	// pages that had no getter yet.
	/** Uid that ranking rows carry for an invisible (mystery) user. */
	public static final long MYSTERY_UID = 10000L;

	public static long getMysteryUid() { return MYSTERY_UID; }
	/**
	 * switchEnvironment only rewrites the prefixes and the saved choice through setEnvironment.
	 * changeEnvironment opens the dialog, which switches through AppInitializer and restarts from
	 * the splash screen.
	 */
	public static void switchEnvironment(Environment env) { setEnvironment(env); }
	public static void changeEnvironment(Context context) { showEnvironmentDialog(context); }
	/**
	 * Opens the mylive page for one room; roomId 7 in DEV gives the H5 base plus
	 * /mylive/index.html?roomId=7&env=dev.
	 */
	public static String getMyRoomUrl(long roomId) { return h5PageUrl("/mylive/index.html?roomId=" + roomId); }
	/** Adds the half-screen height (percent of the screen) to a page URL. */
	public static String addScreenHeightParam(String url, int height) {
		// Returns null for a null URL. Otherwise it joins with & when the URL already holds a ?
		// and with ? when not: a.html with 70 gives a.html?screenHeight=70, and a.html?x=1 gives
		// a.html?x=1&screenHeight=70.
		if (url == null) return null;
		return url + (url.contains("?") ? "&" : "?") + "screenHeight=" + height;
	}
	/**
	 * Each alias calls its target at call time, so it follows the current environment and domain
	 * just as the target does. Some targets have two aliases, such as giftoPageUrl behind both
	 * getGiftoRechargeUrl and getGtoRechargeUrl.
	 */
	public static String activityShareTurntable() { return activityShareTurntableUrl(); }
	public static String anchorPlayList() { return anchorPlayListUrl(); }
	public static String blockListUrl() { return userBlockListUrl(); }
	public static String chatRoomProfileGetUrl() { return chatRoomProfileUrl(); }
	public static String configInfoGet() { return configInfoGetUrl(); }
	public static String countrySwitchUrl() { return imCountrySwitchUrl(); }
	public static String defaultGiftApi() { return mallGiftSendUrl(); }
	public static String gameEntryList() { return gameEntryListUrl(); }
	public static String getAnchorTranslationUrl() { return anchorTextTranslationUrl(); }
	public static String getAsiaGameListUrl() { return gameRecommendedListUrl(); }
	public static String getBallGameConfigUrl() { return gameRuleConfigUrl(); }
	public static String getBallGameSwitchUrl() { return gameConfigOpenUrl(); }
	public static String getBatchUserBriefInfoUrl() { return batchUserBriefInfoUrl(); }
	public static String getBatchUserInfoUrl() { return batchUserInfoGetUrl(); }
	public static String getBeansExchangeUrl() { return gwalletExchangeUrl(); }
	public static String getCheckinMultiDiamondsSwitchUrl() { return checkinMultiDiamondsSwitchUrl(); }
	public static String getContactUrl() { return contactPageUrl(); }
	public static String getFamilyTaskReportUrl() { return familyTaskReportUrl(); }
	public static String getFansGroupGuideUrl() { return fansRuleDocUrl(); }
	public static String getFansGroupMember() { return fansGroupMemberPageUrl(); }
	public static String getFansGroupTask() { return fansGroupTaskPageUrl(); }
	/**
	 * getFeedDiscoverNewListUrl maps to the merge feed, and getFeedHotListByCountryUrl maps to the
	 * country live list, not to feedLatestCountryListUrl.
	 */
	public static String getFeedDiscoverNewListUrl() { return feedMergeListUrl(); }
	public static String getFeedHotListByCountryUrl() { return countryLiveListUrl(); }
	public static String getFeedHotListUrl() { return feedHotListUrl(); }
	public static String getFeedLabelUrl() { return feedLabelListUrl(); }
	public static String getFeedPartyListUrl() { return feedPartyListUrl(); }
	public static String getFirstRechargeEventShow() { return userFirstRechargeShowUrl(); }
	public static String getFirstRechargeUrl() { return rechargeGiftPageUrl(); }
	public static String getFollowOpenIdListUrl() { return followOpenidListUrl(); }
	public static String getGameLiveRoomMatch() { return sharkGameLiveRoomUrl(); }
	public static String getGameLuckDrawListUrl() { return gameLuckDrawListUrl(); }
	public static String getGameLuckDrawUrl() { return gameLuckDrawUrl(); }
	public static String getGameMatchCancelUrl() { return sharkGameCancelUrl(); }
	public static String getGameMatchUrl() { return sharkGameMatchUrl(); }
	public static String getGameQuitUrl() { return sharkGameQuitUrl(); }
	public static String getGameResume() { return sharkGameResumeUrl(); }
	public static String getGameSkyListUrl() { return gameSkyRankListUrl(); }
	public static String getGameStartUrl() { return sharkGameStartUrl(); }
	public static String getGiftoRechargeUrl() { return giftoPageUrl(); }
	public static String getGroupConfirmUrl() { return imGroupConfirmUrl(); }
	public static String getGroupCreateUrl() { return imGroupCreateUrl(); }
	public static String getGroupInfoUrl() { return imGroupInfoUrl(); }
	public static String getGroupListUrl() { return imGroupListUrl(); }
	public static String getGroupPermissionUrl() { return imGroupPermissionUrl(); }
	/**
	 * Second alias for giftoPageUrl, beside getGiftoRechargeUrl.
	 */
	public static String getGtoRechargeUrl() { return giftoPageUrl(); }
	public static String getH5PKQAUrl() { return pkQaDocUrl(); }
	public static String getH5RankTopThreeHintUrl() { return contributionTopDocUrl(); }
	public static String getHelpCenterUrl() { return helpCenterImageUrl(); }
	public static String getImWhitelistUrl() { return imServiceWhitelistUrl(); }
	/**
	 * getInviteFriendListUrl and getMutualConcernListUrl both return the mutual-follow list.
	 */
	public static String getInviteFriendListUrl() { return mutualConcernListUrl(); }
	public static String getLiveWallPaperBuyUrl() { return mallBackgroundBuyUrl(); }
	public static String getLiveWallPaperChangeUrl() { return mallBackgroundChangeUrl(); }
	public static String getLiveWallPaperListUrl() { return mallBackgroundIndexUrl(); }
	public static String getLuckyGiftUrl() { return luckyGiftIntroDocUrl(); }
	public static String getMallGiftCurrentListUrl() { return mallGiftCurrentListUrl(); }
	public static String getMallGiftRecordListUrl() { return mallGiftRecordListUrl(); }
	public static String getMallRechargeGamePageUrl() { return mallRechargeGamePageUrl(); }
	public static String getManorDecorUrl() { return farmPageEmbedUrl(); }
	public static String getManorUrl() { return farmPageUrl(); }
	public static String getMultiGameInviteUrl() { return multiliveGameInviteUrl(); }
	/**
	 * getMultiGameJoinOrQuitUrl returns the single join endpoint, and getMultiGameWaitOrGiveUpUrl
	 * the single wait endpoint.
	 */
	public static String getMultiGameJoinOrQuitUrl() { return multiliveGameJoinUrl(); }
	public static String getMultiGameJumpUrl() { return multiliveGameJumpUrl(); }
	public static String getMultiGameRewardUrl() { return multiliveGameRewardUrl(); }
	public static String getMultiGameWaitOrGiveUpUrl() { return multiliveGameWaitUrl(); }
	public static String getMutualConcernListUrl() { return mutualConcernListUrl(); }
	public static String getMutualFollowUidsUrl() { return mutualConcernUidsUrl(); }
	public static String getOauthCodeUrl() { return oauthAuthorizeUrl(); }
	public static String getPresenceAuthUrl() { return presenceAuthUrl(); }
	public static String getQuestionFeedbackUrl() { return problemFeedbackDocUrl(); }
	/**
	 * Same target as getMallRechargeGamePageUrl.
	 */
	public static String getRechargeGamePageUrl() { return mallRechargeGamePageUrl(); }
	public static String getReportAppEventUrl() { return reportAppEventUrl(); }
	public static String getRoomRecommendtListUrl() { return feedLoginRecommendUrl(); }
	public static String getSensitiveViolationReportUrl() { return sensitiveViolationReportUrl(); }
	public static String getSensitiveWordsUrl() { return sensitiveWordsUrl(); }
	public static String getSharkInviteFriendUrl() { return sharkGameInviteUrl(); }
	public static String getSharkRewardUrl() { return sharkRegisterRewardUrl(); }
	public static String getSharkVipRoomInfoUrl() { return sharkVipRoomInfoUrl(); }
	public static String getTeenagerListUrl() { return dynamicTeenagerListUrl(); }
	public static String getUserFeedbackUrl() { return userFeedBackUrl(); }
	public static String getUserLabelGetUrl() { return userLabelGetUrl(); }
	public static String getUserLabelSetUrl() { return userLabelSetUrl(); }
	public static String getUserTaskReportUrl() { return activityClientReportUrl(); }
	public static String getYouthModeChangePwdUrl() { return youthResetPasswordUrl(); }
	public static String getYouthModeCheckPwdUrl() { return youthPasswordCheckUrl(); }
	public static String getYouthModeExitUrl() { return youthLogoutUrl(); }
	public static String getYouthModeStartUrl() { return youthLoginUrl(); }
	/**
	 * The youth-mode video list reuses the teenager dynamic list, as getTeenagerListUrl does.
	 */
	public static String getYouthModeVideoListUrl() { return dynamicTeenagerListUrl(); }
	public static String mallBackgroundMallIndexUrl() { return mallBackgroundIndexUrl(); }
	public static String mallConsumptionLimitUrl() { return mallSetLimitPwdUrl(); }
	public static String mallGiftFixedContentList() { return mallGiftFixedContentListUrl(); }
	public static String mallPwdQueryLimitUrl() { return mallQueryLimitUrl(); }
	public static String mallPwdValidateUrl() { return mallValidatePwdUrl(); }
	public static String messageTranslate() { return messageTranslateUrl(); }
	public static String modifyGroupInfo() { return fansGroupChangeInfoUrl(); }
	public static String myLiveUrl() { return myliveIndexDocUrl(); }
	public static String rankingHostReceiveRank() { return rankingHostReceiveRankUrl(); }
	public static String reportFansGroupTask() { return fansGroupTaskReportUrl(); }
	public static String roomAnchorChangeNotice() { return anchorChangeNoticeUrl(); }
	public static String roomAnchorChangeTitle() { return anchorChangeTitleUrl(); }
	public static String roomAnchorClientStatusReport() { return anchorClientStatusReportUrl(); }
	public static String roomAnchorCreate() { return anchorCreateUrl(); }
	public static String roomAnchorDisabledGet() { return anchorDisabledGetUrl(); }
	public static String roomAnchorInviteNewUser() { return anchorInviteNewUserUrl(); }
	public static String roomAnchorLivePrepare() { return anchorLivePrepareUrl(); }
	public static String roomAnchorLiveStart() { return anchorLiveStartUrl(); }
	public static String roomAnchorModParam() { return modParamUrl(); }
	public static String roomAnchorModPrepare() { return anchorModPrepareUrl(); }
	public static String roomAnchorMultiliveReport() { return anchorMultiliveReportUrl(); }
	public static String roomAnchorPurlGet() { return anchorPurlGetUrl(); }
	public static String roomAnchorQuit() { return anchorQuitUrl(); }
	public static String roomGameGet() { return roomGameGetUrl(); }
	public static String roomLiveStatusGet() { return liveStatusGetUrl(); }
	public static String roomNormalInto() { return normalIntoUrl(); }
	public static String roomNormalMGet() { return normalMGetUrl(); }
	public static String roomNormalMultiliveUsers() { return normalMultiliveUsersUrl(); }
	public static String roomNormalOut() { return normalOutUrl(); }
	public static String roomNormalPurlGet() { return normalPurlGetUrl(); }
	public static String roomNormalStickerReport() { return normalStickerReportUrl(); }
	public static String roomNormalStickers() { return normalStickersUrl(); }
	public static String roomTypeMod() { return roomTypeModUrl(); }
	/**
	 * Same endpoint as getGameLiveRoomMatch.
	 */
	public static String sharkLiveRoomUrl() { return sharkGameLiveRoomUrl(); }
	public static String targetGiftApi() { return mallMultiGiftSendUrl(); }
	public static String userLabelList() { return userLabelListUrl(); }
	public static String userLabelPermissionUse() { return userLabelPermissionUseUrl(); }
	public static String wearGiftListUrl() { return mallWearGiftListUrl(); }
	/**
	 * From here on, the endpoints exist only in this block and are built straight on the prefixes.
	 * The two check-diamonds names return the same path.
	 */
	public static String mallCheckDiamondsQueryUrl() { return mallUrl + "/mall/check/diamonds"; }
	public static String mallCheckDiamondsUrl() { return mallUrl + "/mall/check/diamonds"; }
	public static String gameLuckyBagConfig() { return serviceUrl + "/game/luckyBag/config"; }
	public static String gameLuckyBagEnd() { return serviceUrl + "/game/luckyBag/end"; }
	public static String gameLuckyBagInfo() { return serviceUrl + "/game/luckyBag/info"; }
	public static String gameLuckyBagJoinUser() { return serviceUrl + "/game/luckyBag/join/user"; }
	public static String gameLuckyBagStart() { return serviceUrl + "/game/luckyBag/start"; }
	public static String gameLuckyBagWinner() { return serviceUrl + "/game/luckyBag/winner"; }
	/**
	 * Page entries in this block go through h5PageUrl and gain the env value outside PRODUCT.
	 */
	public static String getActivityUrl() { return h5PageUrl("/activity/index.html"); }
	public static String getAsyncPkDisAgreeUrl() { return pkUrl + "/pk/battle/disagree"; }
	public static String getAsyncPkGiveUpUrl() { return pkUrl + "/pk/battle/giveup"; }
	public static String getAsyncPkInfoUrl() { return pkUrl + "/pk/battle/info/get"; }
	/**
	 * Async PK uses pkUrl for its actions and eventsUrl for its winner ranking.
	 */
	public static String getAsyncPkRankListUrl() { return eventsUrl + "/ranking/pk/battle/winner"; }
	public static String getAsyncPkSwitchUrl() { return pkUrl + "/pk/battle/switch"; }
	public static String getAvatarActionListUrl() { return serviceUrl + "/avatar/profile/get"; }
	public static String getAvatarCoverListUrl() { return serviceUrl + "/avatar/background/list"; }
	public static String getAvatarInfoListUrl() { return serviceUrl + "/avatar/user/dress/get/batch"; }
	public static String getAvatarProfileInfoUrl() { return serviceUrl + "/avatar/user/dress/get"; }
	public static String getAvatarPropsLabelListUrl() { return serviceUrl + "/avatar/first/label/list"; }
	public static String getAvatarPropsListUrl() { return serviceUrl + "/avatar/item/label/list"; }
	public static String getAvatarSaveCoverUrl() { return serviceUrl + "/avatar/user/cover/save"; }
	public static String getAvatarSystemPreLoadUrl() { return serviceUrl + "/avatar/system/preload"; }
	/**
	 * Prop purchase uses mallUrl with an avatar path, so it resolves to mallUrl +
	 * "/avatar/order/buy/item".
	 */
	public static String getBuyPropsUrl() { return mallUrl + "/avatar/order/buy/item"; }
	/**
	 * The diamond-to-silver exchange config and the exchange action both sit on mallUrl.
	 */
	public static String getExchangeSliverConfigUrl() { return mallUrl + "/mall/diamond/exchange/silver/config"; }
	public static String getExchangeSliverUrl() { return mallUrl + "/mall/diamond/exchange/silver"; }
	/** Silver to U-coin exchange: its offers, and the exchange of one offer. */
	public static String getExchangeUCoinConfigUrl() { return mallUrl + "/mall/silver/exchange/ucoin/config"; }
	public static String getExchangeUCoinUrl() { return mallUrl + "/mall/silver/exchange/ucoin"; }
	public static String getGameBallListUrl() { return serviceUrl + "/game/upGame/rank/balllist"; }
	public static String getGameUrl() { return h5PageUrl("/game/index.html"); }
	public static String getGuideUrl() { return h5PageUrl("/static-doc/live-guide.html"); }
	public static String getH5AsyncPkDescUrl() { return h5PageUrl("/static-doc/async-pk.html"); }
	public static String getH5StarChallengeUrl() { return h5PageUrl("/static-doc/starlight-challenge.html"); }
	public static String getH5StarListUrl() { return h5PageUrl("/starlight/index.html"); }
	public static String getLinkPageUrl() { return h5PageUrl("/link/index.html"); }
	public static String getMallFirstRechargeTreasureOpen() { return mallUrl + "/mall/first/recharge/treasure/box/open"; }
	public static String getMallFirstRechargeTreasureShow() { return mallUrl + "/mall/first/recharge/treasure/box/show"; }
	public static String getMedalOfServiceUrl() { return h5PageUrl("/static-doc/medal.html"); }
	public static String getOtherLoginUrl() { return h5PageUrl("/login/other.html"); }
	/**
	 * Starlight endpoints sit under activityUrl without the repeated activity segment that the
	 * bean-level and recharge endpoints carry.
	 */
	public static String getQueryStarlightHistoryList() { return activityUrl + "/starlight/history/list"; }
	public static String getQueryStarlightList() { return activityUrl + "/starlight/list"; }
	public static String getSaveMyAvatarUrl() { return serviceUrl + "/avatar/user/dress/save"; }
	/**
	 * The battle-pass fetch sits on matchUrl, which changeDomain does not rebuild.
	 */
	public static String getSharkBattlePassUrl() { return matchUrl + "/shark/game/fetch"; }
	/**
	 * Built on the fixed h5Host, so the redirect does not change with the environment.
	 */
	public static String instagramRedirectUrl() { return h5Host + "/instagram/redirect"; }
	public static String rewardStarLight() { return activityUrl + "/starlight/reward"; }
	/**
	 * All medal endpoints use activityUrl directly.
	 */
	public static String getMedalApiWallUrl() { return activityUrl + "/medal/wall"; }
	public static String getMedalApiTypeTaskListUrl() { return activityUrl + "/medal/type/task/list"; }
	public static String getMedalApiShowUrl() { return activityUrl + "/medal/show"; }
	public static String getMedalApiSetShowUrl() { return activityUrl + "/medal/set/show"; }
	public static String getMedalApiUserFollowListUrl() { return activityUrl + "/medal/user/follow/list"; }
	/**
	 * User-back awards use rootUrl, so, like the check-in endpoints, they stay on their host when
	 * changeDomain runs.
	 */
	public static String userBackAwardListUrl() { return rootUrl + "/checkin/userBack/award/list"; }
	public static String userBackAwardReceiveUrl() { return rootUrl + "/checkin/userBack/award/receive"; }
	/**
	 * Group mute and group admin join the other imUrl group calls.
	 */
	public static String imGroupShutUpUrl() { return imUrl + "/group/shutup"; }
	public static String imGroupAdminUrl() { return imUrl + "/group/admin"; }
	//endregion
}
