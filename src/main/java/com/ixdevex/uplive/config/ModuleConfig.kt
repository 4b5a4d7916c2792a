/*
 * Holds compile-time route strings grouped by feature. Each one is built by appending a path to
 * HOST, so every route shares one scheme and authority. Because they are const val, the
 * concatenations are folded at compile time, which lets them be used in annotations and when
 * branches. Callers reach a route through the nesting, such as
 * ModuleConfig.Module.USER.PROFILE_ACTIVITY.
 */
package com.ixdevex.uplive.config

class ModuleConfig {
    object Module {
        const val SCHEME = "router"
        /**
         * Prefixes every route below, so changing it changes them all. Its scheme part matches
         * SCHEME, and the trailing slash means the appended paths start without one.
         */
        const val HOST = "router://scheme.ixdevex.module/"
        const val PACKAGE = "com.ixdevex.module"

        object INIT {
            const val SPLASH_ACTIVITY = HOST + "init/splasht"
        }

        object USER {
            const val PROFILE_ACTIVITY = HOST + "user"
            const val PROFILE_EDIT_ACTIVITY = HOST + "user/edit"
            const val USER_SETTING_ACTIVITY = HOST + "user/setting"
            const val BIND_MOBILE_ACTIVITY = HOST + "user/bind/mobile"
            const val GUEST_LOGIN_ACTIVITY = HOST + "user/guest/login"
            const val VIP_GRADE_ACTIVITY = HOST + "user/vip/grade"
            const val PACK_ACTIVITY = HOST + "user/pack"
            const val MEDAL_MAIN_ACTIVITY = HOST + "user/medal/page/main"
            const val MEDAL_OTHER_MAIN_ACTIVITY = HOST + "user/medal/page/other_main"
        }

        object IM {
            /**
             * The chat fragment and page routes differ only in the fragment or page segment, for
             * example chat/nc/fragment/chatlist versus chat/nc/page/chatlist.
             */
            const val IM_CHAT_FRAGMENT = HOST + "chat/nc/fragment/chat"
            const val IM_CHAT_LIST_FRAGMENT = HOST + "chat/nc/fragment/chatlist"
            const val IM_CHAT_ACTIVITY = HOST + "chat/nc/page/chatactivity"
            const val IM_CHAT_LIST_ACTIVITY = HOST + "chat/nc/page/chatlist"
            const val IM_MULTI_CREATE_GROUP_ACTIVITY = HOST + "chat/nc/page/multilivecreategroupactivity"
        }

        object SETTING {
            /**
             * The routes in this group share no common path prefix. Each one names its own feature
             * path.
             */
            const val AUTHENTICATION_ACTIVITY = HOST + "authentication/setting"
            const val LIVE_ROOM_SETTING_DIALOG_ACTIVITY = HOST + "live/room/setting/dialog"
            const val GIFT_SETTING_ACTIVITY = HOST + "gift/setting"
        }

        object FEED {
            const val FEED_PUBLISH_ACTIVITY = HOST + "feed/publish"
        }

        object FANS_GROUP {
            const val FANS_GROUP_FRAGMENT_MINE = HOST + "fans/group/mine"
            const val FANS_GROUP_NEW_FRAGMENT  = HOST + "fans/group/new"
            const val FANS_GROUP_LIST_ACTIVITY = HOST + "fans/group/list"
            const val FANS_GROUP_MEMBER_LIST_ACTIVITY = HOST + "fans/group/member"
            const val FANS_GROUP_MODIFY_NAME_FRAGMENT = HOST + "fans/group/name/modify"
            const val FANS_GROUP_RANK_POPULAR = HOST + "fans/group/rank"
            const val FANS_GROUP_DIALOG_FRAGMENT = HOST + "fans/group/dialog"
        }

        object RANK {
            /**
             * Differs from OTHER.RANK_LIST_ACTIVITY, which resolves to other/rank/list, so the two
             * strings never clash.
             */
            const val RANK_LIST_FRAGMENT = HOST + "rank/list"
            const val RANK_CONTRIBUTION_FRAGMENT = HOST +"rank/contribution/list"
            const val RANK_PK_FRAGMENT = HOST + "rank/pk/list"
        }

        object WEBVIEW {
            /**
             * Keeps the mixed-case segment webView exactly as written.
             */
            const val WEBVIEW_COM_FRAGMENT = HOST + "webView/fragment/com_webview_fragment"
            const val WEBVIEW_GAME_ACTIVITY = HOST + "webView/activity/game_activity"
            const val COMMON_WEB_VIEW_ACTIVITY = HOST + "webView/activity/common_web"
        }

        object REPORT {
            /**
             * The dialog and full-screen report routes share the report prefix and differ in the
             * last segment.
             */
            const val REPORT_DIALOG_ACTIVITY = HOST + "report/dialog_report"
            const val REPORT_ACTIVITY = HOST + "report/report_activity"
        }

        object FAMILY {
            /**
             * Differs from OTHER.FAMILY_MINE_ACTIVITY, which sits under other/ui/family.
             */
            const val FAMILY_MAIN_ACTIVITY = HOST + "family/main/activity"
            const val FAMILY_RANK_AND_MINE_ACTIVITY = HOST + "family/rank_and_mine/activity"
        }

        object GUARDIAN {
            const val GUARDIAN_OPENING_DIALOG_FRAGMENT = HOST + "guardian/guardian_open_dialog_fragment"
        }

        object RECHARGE {
            /**
             * This group holds a single route built from HOST in the same way as the others.
             */
            const val RECHARGE_ACCUMULATE_ACTIVITY = HOST + "recharge/recharge_accumulate_activity"
        }

        object OTHER {
            const val DIAMOND_LIST_ACTIVITY = HOST + "other/ui/diamond"
            const val DIAMOND_DIALOG_FRAGMENT = HOST + "other/diamond/dialog"
            const val MEMBER_ACTIVITY = HOST + "other/member"
            const val NEWS_LIST_ACTIVITY = HOST + "other/news_list"
            const val FAMILY_MINE_ACTIVITY = HOST + "other/ui/family"
            const val OTHER_FERRARI_ACTIVITY = HOST + "other/ferrari/list"
            const val OTHER_MY_GRADE_ACTIVITY = HOST + "other/my/grade"
            const val TAKE_PICTURE_ACTIVITY = HOST + "other/take/picture"
            const val REQUEST_PERMISSION_ACTIVITY = HOST + "other/request/permission"
            const val RANK_LIST_ACTIVITY = HOST + "other/rank/list"
            const val OTHER_EXCHANGE_COIN_FRAGMENT = HOST + "other/exchange/coin/fragment"
            /**
             * Ends with its own fragment segment, so it stays distinct from the coin exchange
             * route above.
             */
            const val OTHER_EXCHANGE_SLIVER_FRAGMENT = HOST + "other/exchange/sliver/fragment"
        }
    }
}
