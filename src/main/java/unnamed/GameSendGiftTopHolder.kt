/*
 * Shows a bound profile's name and avatar with a follow button, and turns a click on that button
 * into a message posted through the LiveManager. initViews must run before bindProfile or
 * updateFollowType, because both touch the lateinit binding. The stored profile's followType
 * decides which message code a click sends and whether updateFollowType hides the button.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.ixdevex.uplive.databinding.ViewGameSendGameTopBinding
import com.ixdevex.uplive.init.login.ui.LoginChecker
import com.ixdevex.uplive.model.db.ProfileModel
import com.growingio.android.sdk.autoburry.VdsAgent

class GameSendGiftTopHolder(manager: LiveManager) : BaseHolder(manager) {

    private lateinit var viewGameSendGameTopBinding: ViewGameSendGameTopBinding

    /**
     * Stays null until bindProfile runs, so clicks before then do nothing.
     */
    private var profileModel: ProfileModel? = null

    override fun initViews(view: View) {
        viewGameSendGameTopBinding = ViewGameSendGameTopBinding.bind(view)
        viewGameSendGameTopBinding.giftAttention.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            requestFollow()
        }
    }

    private fun requestFollow() {
        if (profileModel == null) {
            return
        }
        // When a login is needed, nothing is posted from here.
        if (!LoginChecker.needLogin(manager.context)) {
            // follow types 1 and 3 mean the user is already followed
            if (profileModel?.followType == 1 ||
                profileModel?.followType == 3) {
                // Sends code 1020 for followType 1 or 3 and 1018 otherwise; both carry the uid, 0
                // and the username.
                manager.sendMessage(manager.obtainMessage(1020, FollowRequestParams(profileModel!!.uidLong, 0, profileModel!!.username)))
            } else {
                manager.sendMessage(manager.obtainMessage(1018, FollowRequestParams(profileModel!!.uidLong, 0, profileModel!!.username)))
            }
        }
    }

    fun updateFollowType(uid: Long, followType: Int) {
        if (profileModel != null) {
            if (uid == profileModel!!.uidLong) {
                profileModel!!.followType = followType
            }
            // This check runs even when the uid did not match, and it only hides the button, never
            // shows it again.
            if (profileModel?.followType == 1 ||
                profileModel?.followType == 3) {
                viewGameSendGameTopBinding.giftAttention.visibility = View.GONE
            }
        }
    }

    fun bindProfile(data: ProfileModel) {
        this.profileModel = data
        Logger.d(TAG, "show user info : $data")
        viewGameSendGameTopBinding.userName.text = data.username
        if (!TextUtils.isEmpty(data.avatar)) {
            viewGameSendGameTopBinding.avatar.setImageURI(ImageUrlUtil.withSizeSuffix(data.avatar, "_300_300"))
        }
        // Here visibility comes from hadFollowed(), while updateFollowType checks the followType
        // values directly.
        if (data.hadFollowed()) {
            viewGameSendGameTopBinding.giftAttention.visibility = View.GONE
        } else {
            viewGameSendGameTopBinding.giftAttention.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "GameSendGift"
    }
}
