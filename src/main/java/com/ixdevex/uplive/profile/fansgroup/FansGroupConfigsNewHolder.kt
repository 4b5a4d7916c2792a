package com.ixdevex.uplive.profile.fansgroup

import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.model.mall.CON_TYPE
import com.ixdevex.uplive.proto.MallFansSubConfig
import unnamed.FansConfigResponse
import unnamed.LiveManager
import unnamed.SubscribeModel

/**
 * The join/renew sheet of a fan group (FansGroupJoinFragment's dialog, layout fans_group_enter):
 * the anchor's name as its title and one button, "join" or, for a group the user is in, "renew".
 * The button subscribes to the anchor's fan group (10023 with a SubscribeModel for the page's pay
 * channel and the anchor uid).
 */
class FansGroupConfigsNewHolder(private val manager: LiveManager, layout: View) {
    private val title: TextView? = layout.findViewById(R.id.title_template)
    private val button: TextView? = layout.findViewById(R.id.btnJoinFansGroup)
    private var config: FansConfigResponse? = null
    private var subConfig: MallFansSubConfig.Response? = null
    private var uid = 0L

    init {
        setRenewMode(false)
        button?.setOnClickListener { subscribe() }
    }

    /** The anchor's config as the page loaded it: the sheet is for that anchor (title, whom the button subscribes to). */
    fun setConfigData(response: FansConfigResponse?) {
        config = response
        if (response != null) {
            setSubConfigData(response.config, response.uid)
            setUserName(response.userName)
        }
    }

    fun setSubConfigData(data: MallFansSubConfig.Response?, uid: Long) {
        subConfig = data
        this.uid = uid
    }

    fun setUserName(userName: String?) {
        title?.text = userName
    }

    fun setRenewMode(renew: Boolean) {
        button?.setText(if (renew) R.string.renew else R.string.join_group_msg)
    }

    /** A renewal went through: the group is the user's, so the button renews from now on. */
    fun onRenewSuccess() {
        setRenewMode(true)
    }

    private fun subscribe() {
        if (uid <= 0) return
        val channel = if (BuildVariant.isGooglePlayChannel()) CON_TYPE.GP.toString() else CON_TYPE.WG.toString()
        manager.sendMessage(manager.obtainMessage(10023, SubscribeModel(channel, null, uid)))
    }
}
