/*
 * Declares the fixed event-name strings that the rest of the program uses as tracking keys,
 * grouped under headings by screen or feature, with no logic of its own. Most members are `const
 * val`, so each value is inlined wherever it is used, and editing the quoted text changes the key
 * seen at every call site. Three members near the end are not constants: `stopCar` and
 * `LiveRoomState` are mutable properties shared process-wide through this singleton, and `ON_LINE`
 * is a plain `val`.
 */
package unnamed

object AnalyticsEvents {
    /**
     * 首页Tab
     */
    const val mainTabSocialFamily = "main_tab_social_family" //首页部落Tab
    const val enterRoom = "enter_room" //进入房间
    const val clickChangeRoom = "click_change_room" //点击切换房间
    const val mainTabFocus = "main_tab_focus" //首页关注Tab
    /**
     * The `focus_focus` and `focus_square` keys here differ from the `haya_`-prefixed pair further
     * down, so the two sets are counted as separate events.
     */
    const val mainTabFocusFocus = "main_tab_focus_focus"
    const val mainTabFocusSquare = "main_tab_focus_square"
    const val mainTabProfile = "main_tab_profile"
    const val mainTabMessage = "main_tab_message"
    const val mainLive = "main_live"
    const val enterWalletPage = "enter_wallet_page" //进入钱包页
    const val enterStreamingRoom = "enter_streaming_room" //进入直播间
    /**
     * `actionFollow` further down carries the same trailing comment but a different value,
     * `action_follow`, so the two are distinct keys.
     */
    const val clickFollow = "click_follow"  //点击关注
    const val clickRecent = "click_recent"  //最近浏览
    const val clickWatched = "click_watched"
    const val clickGameFriends = "click_game_friends"

    const val clickSearch = "click_search" //搜索
    const val clickSearchSuccess = "click_search_success"  //搜索成功

    /**
     * 首页关注栏
     */
    const val hayaMainTabFocusFocus = "haya_main_tab_focus_focus" //关注点击
    const val hayaMainTabFocusSquare = "haya_main_tab_focus_square" //广场点击

    /**
     * 游戏
     */
    const val gameFollow = "game_follow" //游戏内点击关注
    const val gameSendGift = "game_send_gift" //游戏内送礼
    const val gameClickGift = "game_click_gift" //游戏内点击礼物
    /**
     * The value keeps the capital P of `Perfile`, and keys compare as exact, case-sensitive text,
     * so any matching key must use this exact spelling.
     */
    const val gameClickPerfile = "game_click_Perfile" //游戏内点击个人主页

    const val gameEndFollow = "game_end_follow" //游戏结束关注
    /**
     * The value joins `sendgift` without an underscore, so values cannot be derived mechanically
     * from the Kotlin names.
     */
    const val gameEndSendGift = "game_end_sendgift" //游戏结束页送礼

    const val gameEndGift = "game_end_gift" //游戏结束礼物入口

    const val actionIconAnimation = "action_icon_animation"

    /**
     * 礼物墙
     */
    const val actionGiftwallClickDetail = "action_giftwall_click_detail" //查看详情
    const val actionGiftwallClickSend = "action_giftwall_click_send" //赠送
    const val actionGiftwallSendBalanceNotEnough = "action_giftwall_send_balance_notenough" //赠送--余额不足
    const val actionGiftwallSendSuccess = "action_giftwall_send_success" //赠送--赠送成功
    const val actionGiftwallRechargeSuccess = "action_giftwall_recharge_success" //赠送--充值成功
    /**
     * These page-two keys follow the pattern of the four send events above with a `page2` segment
     * added. The recharge case instead ends in `recharge_success_send`.
     */
    const val actionGiftwallPage2ClickSend = "action_giftwall_page2_click_send" //第二页--赠送
    const val actionGiftwallPage2SendBalanceNotEnough = "action_giftwall_page2_send_balance_notenough" //第二页--赠送--余额不足
    const val actionGiftwallPage2SendSuccess = "action_giftwall_page2_send_success" //第二页--赠送成功
    const val actionGiftwallPage2RechargeSuccessSend = "action_giftwall_page2_recharge_success_send" //第二页--充值成功后赠送

    /**
     * 聊天
     */
    const val clickChatTab = "click_chat_tab" //点击聊天tab


    /**
     * `mainSocial` further down has a similar comment but the value `main_social`, which is a
     * separate key.
     */
    const val clickSocialTab = "click_social_tab" // 点击社交tab
    /**
     * The digits in the name map to `2_4` in the value, with an underscore between them.
     */
    const val click24Player = "click_2_4_player"


    /**
     *  商店
     */
    const val clickEvent = "click_event" //点击Event按钮
    const val clickShop = "click_shop" //点击Shop按钮
    const val clickUpPass = "click_up_pass" //点击升级通行证

    /**
     * 全麦
     */
    const val actionChatroomClickAllMic = "action_chatroom_click_allmic" //点击全麦
    const val actionChatroomClickAllMicBag = "action_chatroom_click_allmic_bag" //点击全麦背包
    const val actionChatroomClickAllMicSend = "action_chatroom_click_allmic_send" //点击全麦赠送
    const val actionChatroomClickAllMicSendBag = "action_chatroom_click_allmic_send_bag" //点击全麦赠送背包
    const val actionChatroomAllMicRidCount = "action_chatroom_allmic_rid_count"


    /**
     * 直播事件
     */
    const val actionStartBroadcastObs = "action_start_broadcast_obs"
    const val actionStartBroadcastObsLive = "action_start_broadcast_obs_live"
    const val actionStartBroadcastObsLiveConfirm = "action_start_broadcast_obs_live_confirm"
    const val actionObsLiveOff = "action_obs_live_off"


    const val actionLevelRewardDialog = "action_level_reward_dialog"
    const val actionLevelRewardDialogReceive = "action_level_reward_dialog_receive" //领取
    const val actionLevelGiftDialog = "action_level_gift_dialog" //送礼页
    const val actionLevelGiftDialogBuy = "action_level_gift_dialog_buy" //购买


    /**
     * 首充打点
     */
    const val clickFirstCharge = "click_Firstcharge"
    const val firstChargePopup = "firstcharge_popup" //首充礼包弹窗

    const val firstChargeClickRecharge = "firstcharge_click_recharge" //礼包页点击立即充值
    const val firstChargeToRecharge = "firstcharge_to_recharge" //进充值页
    const val firstChargeRechargeSuccess = "firstcharge_recharge_success" //首充礼包弹窗后充值成功

    /**
     * These `_count` keys and the one under the message-list heading differ only in their
     * `translation` or `message` segment, so each one is tracked on its own.
     */
    const val liveShowTranslationDialogCount = "live_show_translation_dialog_count" //弹窗计数

    const val liveShowTranslationClickTransCount = "live_show_translation_click_trans_count" //点击翻译计数
    const val liveShowTranslationClickReplyCount = "live_show_translation_click_reply_count" //点击自动回复计数

    /**
     * 消息列表
     */
    const val liveShowMessageClickReplyCount = "live_show_message_click_reply_count" //点击自动回复计数

    /**
     * daily push
     */
    const val dailyPushSend = "daily_push_send" //发送

    const val dailyPushClick = "daily_push_click" //点击

    /**
     * silent push
     */

    const val silentPushSend = "silent_push_send" //发送

    const val silentPushClick = "silent_push_click" //点击

    const val bootComplete = "boot_complete" //开机推送

    /**
     * This value and the next are camelCase with no separators, unlike the snake_case keys around
     * them.
     */
    const val myUDiamonds = "myUDiamonds"

    const val myMoneyPacket = "myMoneyPacket"

    const val activityBeanRewardUzBuyShow = "activity_bean_reward_uz_buy_show"

    const val activityBeanRewardUzBuyRechargeSuccess = "activity_bean_reward_uz_buy_recharge_success"

    const val activityBeanRewardRechargeTask = "activity_bean_reward_recharge_task"

    const val activityBeanRewardRechargeSuccess = "activity_bean_reward_recharge_success"
    /**
     * The value is one lowercase word with no underscore between its parts.
     */
    const val customerService = "customerservice"

    // 限时礼包
    const val clickLimitedTime = "click_Limitedtime"
    /**
     * The limited-time keys follow the first-charge set above, but they have no separate step for
     * going to the recharge page.
     */
    const val limitedTimePopup = "limitedtime_popup" // 弹窗
    const val limitedTimeClickRecharge = "limitedtime_click_recharge" // 去充值点击
    const val limitedTimeRechargeSuccess = "limitedtime_recharge_success" // 充值成功

    const val hayaMainTab = "haya_main_tab"

    const val mainBattle = "main_battle"

    const val clickWhatsApp = "click_WhatsApp"
    const val clickFarm = "click_Farm"

    const val actionSendGift = "action_send_gift" //送礼物

    const val enterMedalPage = "enter_medal_page" //进入勋章页

    /**
     * These four values are Chinese display text rather than snake_case keys. Any code that
     * compares against them must use exactly the same characters.
     */
    const val startGroupChat = "发起群聊"
    const val inviteNewMember = "邀请新成员"
    const val myCar = "我的座驾"
    const val carStore = "座驾商城"

    /**
     * Because this is a `var`, any code can reassign it at runtime, and readers see the current
     * value instead of an inlined constant.
     */
    var stopCar = "停泊的座驾"

    /**
     * This is nullable mutable state held in the singleton. It starts at 0, and every reader has
     * to handle a possible null.
     */
    var LiveRoomState: Int? = 0
    /**
     * Without `const`, Java callers reach this value through a getter on the object instance
     * rather than through an inlined constant.
     */
    val ON_LINE = "online_new"
    const val liveRoomNew = "LiveRoom_new"
    /**
     * These four values are the bare names of the Android lifecycle callbacks, with no prefix or
     * suffix.
     */
    const val onCreateEvent = "onCreate"
    const val onResumeEvent = "onResume"
    const val onStopEvent = "onStop"
    const val onDestroyEvent = "onDestroy"

    const val actionReward = "action_reward"
    const val actionRewardTab = "action_reward_tab"


    const val mainTabSocialShortVideo = "main_tab_social_short_video"
    const val exceptionGiftMp4 = "exception_gift_mp4"


    const val createRoom= "create_room" //创建房间
    const val clickOpenMyRoom = "click_openmyroom" //打开我的房间
    const val clickExplore = "click_explore" //点击探索
    const val clickHot = "click_hot" //点击热门
    const val actionFollow= "action_follow" //点击关注

    const val clickMessage = "click_message" //点击消息列表
    const val mainSocial = "main_social" //点击社交tab
    /**
     * The `main_tab_social_` keys nest by appending segments. For example, `main_tab_social_pk` is
     * extended with `_all`, `_voice` and `_video`.
     */
    const val mainTabSocialParty = "main_tab_social_party" //社交tab点击Party
    const val mainTabSocialFind = "main_tab_social_find"
    const val mainTabSocialPk = "main_tab_social_pk"
    const val mainTabSocialPkAll = "main_tab_social_pk_all"
    const val mainTabSocialPkVoice= "main_tab_social_pk_voice"
    const val mainTabSocialPkVideo= "main_tab_social_pk_video"
    const val mainTabSocialNearby= "main_tab_social_nearby"
    const val mainTabSocialNearbyLive= "main_tab_social_nearby_live"
    const val mainTabSocialNearbyDynamic= "main_tab_social_nearby_dynamic"
    const val mainTabSocialNearbyPeople= "main_tab_social_nearby_people"
    const val mainTabSocialGame= "main_tab_social_game"
    const val clickMyRoom = "click_myroom"
    /**
     * This value is `click_switch_room`, which is a different key from `click_change_room` near
     * the top.
     */
    const val clickSwitchRoom = "click_switch_room"
    const val clickFriendRoom = "click_friend_room"
    const val clickGvpRoom = "click_gvp_room"
    const val clickMatchSomeone = "click_matchsomeone"
    const val clickNearby = "click_nearby"

    /**
     * The match and tournament keys are independent values, and none of them is built from
     * another.
     */
    const val clickMatch = "click_match"
    const val clickBattleMatch = "click_battle_match"
    const val clickTournament = "click_tournament"
    const val clickPartyLudoMatch = "click_party_ludo_match"
    const val clickStreamH5 = "click_stream_h5"

    /**
     * This is the success counterpart of `clickStreamH5`, with `_success` inserted before the
     * `_h5` suffix.
     */
    const val clickStreamSuccessH5 = "click_stream_success_h5"
}
