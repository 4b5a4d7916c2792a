/*
 * Binds one user row in a follow list and turns taps on its follow control into follow or unfollow
 * messages. initView creates the AttentionViews wrapper, which setDatas then fills: the row's
 * follow control is hidden on the signed-in user's own row, and otherwise shows the follow state
 * and country. Each bind installs a click listener that calls requestFollow. requestFollow stops
 * if login is needed, and otherwise posts a message to the holder's manager carrying the row
 * position and the user's uid.
 */
package com.ixdevex.uplive.profile.adapter.holder

import android.view.View
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.init.login.ui.LoginChecker
import com.ixdevex.uplive.model.user.FollowUserModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.AnalyticsTracker
import unnamed.AttentionViews
import unnamed.LiveManager
import unnamed.RequestConfig
import unnamed.UserPreferences

open class UserBaseHolder : RecyclerHolder<FollowUserModel> {

    var commonHolder: AttentionViews? = null

    constructor(itemView: View) : super(itemView) {}

    constructor(manager: LiveManager, itemView: View) : super(manager, itemView)

    constructor(dc: PageDisplayController, itemView: View) : super(dc, itemView)

    override fun initView(view: View) {
        super.initView(view)
        commonHolder = AttentionViews(view)
    }

    val boundCommonHolder: AttentionViews?
        get() = commonHolder

    open fun requestFollow(model: FollowUserModel, position: Int) {
        if (LoginChecker.needLogin(manager.context)) {
            return
        }

        // followType 1 or 3 counts as already following, matching the state shown in setDatas, so
        // a tap posts 10022; any other value is tracked as a subscribe event and posts 10019.
        if (model.followType == 1 || model.followType == 3) {
            // 取消关注
            manager.sendMessage(
                manager.obtainMessage(
                    10022,
                    position,
                    0,
                    java.lang.Long.valueOf(model.uid)
                )
            )

        } else {
            // 关注
            AnalyticsTracker.trackPPThirdEvent(
                RequestConfig(
                    manager.context,
                    "e_fb_subscribe"
                )
            )

            manager.sendMessage(
                manager.obtainMessage(
                    10019,
                    position,
                    0,
                    java.lang.Long.valueOf(model.uid)
                )
            )
        }


    }

    override fun setDatas(model: FollowUserModel, position: Int) {
        super.setDatas(model, position)
        // The row belongs to the signed-in user, so no follow control is offered.
        if (model.uid == UserPreferences.getUserId()) {
            commonHolder?.setAttentionIncludeVisibility(View.GONE)
        } else {
            commonHolder?.setAttentionIncludeVisibility(View.VISIBLE)
            commonHolder?.setFollowStateAndCountry(
                model.followType == 1 || model.followType == 3,
                model.countryCode
            )
        }

        // The listener is replaced on every bind so that a recycled view captures the current
        // model and position.
        commonHolder?.setAttentionClickListener(View.OnClickListener {
            requestFollow(model, position)
        })
    }
}
