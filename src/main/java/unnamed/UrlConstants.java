/*
 * Table of string constants for scheme command URLs and bare page or command names, plus a block
 * of integer codes. Most command URLs join SCHEME_UPLIVE, a command name and a trailing '?', so
 * parameters can be appended directly; for example, PAYMENT_URL is SCHEME_UPLIVE followed by
 * "payment?". A few entries are bare names with no scheme, and two spell the scheme out literally.
 * Every field is a compile-time constant, so Java inlines the values into each class that reads
 * them. Any class using a changed value must be recompiled, or it keeps the old string.
 */
package unnamed;

public class UrlConstants {
    /**
     * Every *_URL constant built by concatenation with this prefix changes with it. The two
     * literal entries further down do not.
     */
    public static final String SCHEME_UPLIVE = "uplive://";
    /**
     * Used only by LUDOUP_INVITE_FRIENDS_PLAY_GAME_URL in this class.
     */
    public static final String SCHEME_LUDOUP = "ludoup://";
    public static final String PAYMENT_URL = SCHEME_UPLIVE + "payment?";
    public static final String H5_PAYMENT_URL = SCHEME_UPLIVE + "h5payment?";
    public static final String H5_CASH_URL = SCHEME_UPLIVE + "h5cash?";
    public static final String GET_PHOTO_URL = SCHEME_UPLIVE + "getPhoto?";
    public static final String GET_LOCATION_URL = SCHEME_UPLIVE + "getLocation?";
    public static final String SHARE_PAGE_URL = SCHEME_UPLIVE + "sharePage?";
    public static final String RECHARGE_MIN_URL = SCHEME_UPLIVE + "rechargeMin?";
    public static final String OPEN_BROWSER_URL = SCHEME_UPLIVE + "openBrowser?";
    public static final String UPDATE_DIAMOND_URL = SCHEME_UPLIVE + "updateDiamond?";
    public static final String OPEN_WEB_VIEW_URL = SCHEME_UPLIVE + "openWebView?";
    public static final String OPEN_FRIEND_LIST_URL = SCHEME_UPLIVE + "openFriendList?";
    public static final String SET_NAV_BAR_URL = SCHEME_UPLIVE + "setNavBar?";
    public static final String PREVIEW_ANIMATION_URL = SCHEME_UPLIVE + "previewAnimation?";
    public static final String CLOSE_WINDOW_URL = SCHEME_UPLIVE + "closeWindow?";
    public static final String GET_HOST_INFO_URL = SCHEME_UPLIVE + "getHostInfo?";
    public static final String GET_CONFIGS_URL = SCHEME_UPLIVE + "getConfigs?";
    public static final String WEB_VIEW_CONFIGS_URL = SCHEME_UPLIVE + "webViewConfigs?";
    public static final String REFRESH_PACK_URL = SCHEME_UPLIVE + "refreshPack?";
    public static final String SINGLE_SHARE_URL = SCHEME_UPLIVE + "singleShare?";
    /**
     * The commands from here on carry short notes, but each still follows the prefix, name and '?'
     * pattern.
     */
    public static final String CHECK_REPAIR_ORDER_URL = SCHEME_UPLIVE + "checkRepairOrder?";//验证充值订单
    public static final String GO_REPAIR_ORDER_URL = SCHEME_UPLIVE + "goRepairOrder?";//去补充订单
    public static final String SEND_GIFT_URL = SCHEME_UPLIVE + "sendGift?";//发送礼物指令
    public static final String GO_CASH_RECORD_URL = SCHEME_UPLIVE + "goCashRecord?";//提现记录
    public static final String BIND_MOBILE_PHONE_URL = SCHEME_UPLIVE + "bindMobilePhone?";//绑定手机号
    public static final String BIND_WECHAT_URL = SCHEME_UPLIVE + "bindWechat?";//绑定微信
    public static final String REFRESH_BACKPACK_URL = SCHEME_UPLIVE + "refreshBackpack?";//刷新背包
    public static final String CHAT_MSG_URL = SCHEME_UPLIVE + "chatMsg?";



    /**
     * Game-related commands, still under SCHEME_UPLIVE.
     */
    public static final String OPEN_GAME_URL = SCHEME_UPLIVE + "openGame?";//Web打开游戏中心
    public static final String RELOAD_GAME_URL = SCHEME_UPLIVE + "reloadGame?";
    public static final String GET_GAME_VISIBILITY_URL = SCHEME_UPLIVE + "getGameVisibility?";//获取是否可见游戏中心
    public static final String LOAD_COMPLETE_URL = SCHEME_UPLIVE + "loadComplete?";//游戏加载完成
    public static final String START_GAME_URL = SCHEME_UPLIVE + "startGame?";//开始游戏
    public static final String END_GAME_URL = SCHEME_UPLIVE + "endGame?";//结束游戏
    public static final String HIDE_GAME_URL = SCHEME_UPLIVE + "hideGame?";
    public static final String HIDE_GAME_CENTER_URL = SCHEME_UPLIVE + "hideGameCenter?";
    public static final String GAME_HALL_USERS_SHARE_URL = SCHEME_UPLIVE + "gameHallUsersShare?";//批量一起玩转分享
    public static final String INVITE_FRIENDS_PLAY_GAME_URL = SCHEME_UPLIVE + "inviteFriendsPlayGame?";//分享游戏
    /**
     * Same command name as INVITE_FRIENDS_PLAY_GAME_URL but under SCHEME_LUDOUP, so a full-string
     * comparison treats the two as different.
     */
    public static final String LUDOUP_INVITE_FRIENDS_PLAY_GAME_URL = SCHEME_LUDOUP + "inviteFriendsPlayGame?";//分享游戏
    /**
     * Differs from SEND_GIFT_URL only in its command name; both share one prefix.
     */
    public static final String SEND_GTO_GIFT_URL = SCHEME_UPLIVE + "sendGTOGift?";//发送礼物指令
    /**
     * Has neither a scheme nor a '?', unlike its neighbours, so it holds only a bare command name.
     */
    public static final String REFRESH_BEANS = "refreshBeans";//刷新豆额度
    public static final String SEND_INSTAGRAM_CODE_URL = SCHEME_UPLIVE + "sendInstagramCode?";//发送instagram分享码
    public static final String SET_TELEGRAM_CONFIGS_URL = SCHEME_UPLIVE + "setTelegramConfigs?";//设置telegram
    public static final String APP_GAME_JUMP_URL = SCHEME_UPLIVE + "appGameJump?";//游戏内跳转

    public static final String SEND_IM_MESSAGE_URL = SCHEME_UPLIVE + "sendIMMessage?";//发送IM消息指令
    public static final String SEND_IM_GIFT_URL = SCHEME_UPLIVE + "sendIMGift?";//发送IM礼物指令
    public static final String DRAG_START_URL = SCHEME_UPLIVE + "dragStart?";//拖出窗口
    public static final String ACCEPT_AGREEMENT_URL = SCHEME_UPLIVE + "acceptAgreement?";//同意协议
    public static final String ACTIVITY_REWARD_CONFIG_URL = SCHEME_UPLIVE + "activityRewardConfig?";
    public static final String ACTIVITY_REWARD_GET_URL = SCHEME_UPLIVE + "activityRewardGet?";
    public static final String ACTIVITY_GOODS_GET_URL = SCHEME_UPLIVE + "activityGoodsGet?";
    public static final String GO_LOGIN_URL = SCHEME_UPLIVE + "goLogin?";
    public static final String REFRESH_PROFILE_URL = SCHEME_UPLIVE + "refreshProfile?";//刷新用户资料
    public static final String GO_WINDOW_URL = SCHEME_UPLIVE + "goWindow?";//跳转指定窗口

    /**
     * Bare names with no scheme or '?', so they can only equal a name taken from a URL, never a
     * whole URL.
     */
    public static final String READY_TO_LIVE = "readyToLive";//URL scheme 调起直播
    public static final String READY_TO_SHORT_VIDEO = "readyToShortVideo";//URL scheme 调起短视频
    /**
     * Written as a literal rather than built from SCHEME_UPLIVE, yet equal to SCHEME_UPLIVE +
     * "selectGift?". Changing the prefix leaves this value as it is.
     */
    public static final String SELECT_GIFT_URL = "uplive://selectGift?";

    /**
     * Page names with no scheme. Their casing is inconsistent (hostrank against hotList), so a
     * case-sensitive comparison must match each one exactly as written.
     */
    public static final String PROFILE = "profile";//个人主页
    public static final String WEALTH_RANK = "wealthrank";//土豪榜
    public static final String STAR_RANK = "starank";//明星榜
    public static final String HOST_RANK = "hostrank";//工会
    public static final String DYNAMIC = "dynamic";//动态
    public static final String MY_CAR = "mycar";//我的豪车
    public static final String ROOM = "room";//直播间
    public static final String BIND_ACCOUNT = "bindAccount";//绑定账号
    public static final String PACK = "pack";//我的背包
    public static final String CAR_MALL = "carmall";//豪车商城
    public static final String PAY = "pay";//充值
    public static final String CAR_MALL_USE_BILL = "carmallUseBill";//购车记录
    public static final String LEAGUE_DETAIL = "leagueDetail";//联盟详情
    public static final String SUBSCRIBE_MEMBERSHIP = "subscribeMembership";//订阅会员
    public static final String OPEN_CHECKIN = "openCheckin";//签到
    public static final String GO_FEED_PLAZA = "goFeedPlaza";//发动态
    public static final String HOT_BY_AREA = "hotbyarea";//同城
    public static final String HOT_LIST = "hotList";//热门
    public static final String FOLLOW_LIST = "followList";//关注
    public static final String FIND_LIST = "findList";//动态
    /**
     * A full literal URL placed among the page names. Unlike them, it carries the scheme prefix
     * and a trailing '?'.
     */
    public static final String SELECT_GIFT_LIVE_ROOM_URL = "uplive://selectGiftLiveRoom?";
    public static final String GO_FAMILY = "goFamily";
    public static final String GO_GAME_LIVING_LIST = "goGameLivingList";
    public static final String GO_GAME_LIVING_LABEL = "goGameLivingLabel";
    public static final String GO_HOT_LIVE_ROOM = "goHotLiveRoom";
    public static final String GO_PK_PROFILE = "goPKProfile";//拉取用户信息
    public static final String GO_PK_RANK = "goPKRank";//拉取榜单
    public static final String AUTHENTICATION = "authentication";//跳转实名认证
    public static final String OPEN_CHAT = "openChat";//跳转文字聊天
    public static final String OPEN_GUARD = "openGuard";//守护
    public static final String VIP_PRIVILEGES = "vipPrivileges";//VIP特权
    public static final String VIP_PRIVILEGES_SETTING = "vipPrivilegesSetting";//VIP登记查看特权

    /**
     * Integer codes whose names repeat their values, grouped as 101-102, 678-680, 6001-6004,
     * 80004-80013 and 5006-5007.
     */
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_678 = 678;
    public static final int CODE_679 = 679;
    public static final int CODE_680 = 680;
    public static final int CODE_6001 = 6001;
    public static final int CODE_6002 = 6002;
    public static final int CODE_6003 = 6003;
    public static final int CODE_6004 = 6004;
    /**
     * 80004 through 80013 form one unbroken run of ten codes.
     */
    public static final int CODE_80004 = 80004;
    public static final int CODE_80005 = 80005;
    public static final int CODE_80006 = 80006;
    public static final int CODE_80007 = 80007;
    public static final int CODE_80008 = 80008;
    public static final int CODE_80009 = 80009;
    public static final int CODE_80010 = 80010;
    public static final int CODE_80011 = 80011;
    public static final int CODE_80012 = 80012;
    public static final int CODE_80013 = 80013;
    public static final int CODE_5006 = 5006;
    public static final int CODE_5007 = 5007;



}
