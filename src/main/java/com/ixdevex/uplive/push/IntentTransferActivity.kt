/*
 * Receives a push tap, routes it, and finishes at once. onCreate takes the payload from the
 * getuiData extra, else from hmsData. A payload that passes isPushValid goes to
 * PushMessageHandler, and any other non-empty payload just opens SplashActivity. With no payload
 * the activity only finishes.
 */
package com.ixdevex.uplive.push

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.ixdevex.pppush.PP_PUSH_TYPE
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.init.splash.SplashActivity
import unnamed.Logger
import unnamed.UploadResponse
import unnamed.UserPreferences

/**
 * 透传执行的Activity. 根据push数据进行跳转然后finish
 */
class IntentTransferActivity : BaseUpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var data: String? = intent.getStringExtra("getuiData")
        if (TextUtils.isEmpty(data)) {
            data = intent.getStringExtra("hmsData") //华为推等等
        }
        if (!TextUtils.isEmpty(data)) {
            Logger.d("push", "在" + IntentTransferActivity::class.java.simpleName + " onCreate 发现push消息 data = " + data)
            if (data != null && isPushValid(data)) run {
                PushMessageHandler.getInstance().receivePush(this,
                    PP_PUSH_TYPE.GETUI, data, true)
            }
            else {
                // Launches the splash screen the way the launcher would, as a MAIN/LAUNCHER intent
                // aimed at SplashActivity.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                val cn = ComponentName(packageName, SplashActivity::class.java.name)
                intent.component = cn
                startActivity(intent)
            }
        }
        finish()
    }

    fun isPushValid(pushData: String): Boolean {
        // Checks run in order: the user is logged in, the payload has aps, alert's r (if present)
        // equals the user id, and then the type t is checked.
        if (!UserPreferences.isLoggedIn()) return false
        var push =UploadResponse(pushData)
        if(!push.has("aps")) return false
        push = push.getJson("aps")
        push = push.getJson("alert")
        if (push.has("r")) {
            if (push.getString("r") != UserPreferences.getUserIdString()) {
                Logger.warn("push", "r = " + push.getString("r") + "与UID" + UserPreferences.getUserIdString() + "不一致! 丢弃")
                return false
            }
        }
        val type = push.getInt("t")
        when (type) {
            // Listed types pass. For example, t=540 returns true, while t=999 is kept only when
            // youth mode is active.
            0, 540, 541, 550, 551, 500, 501, 502, 503, 505, 506, 507, 508, 509, 510, 513, 514, 515, 530, 531, 532, 600, 601, 602, 603 -> return true
            else -> return UserPreferences.isYouthModeActive()
        }
    }
}
