/*
 * Drives a page's start-live flow. requestLivePermissions checks the audio and storage
 * permissions, and on API 23 and up checks the camera one only for some build variants. It then
 * either opens a permission screen or feeds a type-0 EventMessage into
 * onReceiveLivePermissionEvent. That handler applies the activity and guest checks, then
 * handleLivePermissionEvent stores a config stamp in UserSession and sends social requests
 * straight to a live screen. Users who haven't accepted the country's agreement URL go to a web
 * view, and all others run startLiveFlow. The agreement URL is loaded once, at construction, and
 * firstStart decides whether a one-time dialog comes before the live room opens.
 */
package unnamed

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.aig.ludoup.R
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.gd.LiveAgreementDao
import com.ixdevex.uplive.init.login.ui.LoginChecker
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.main.home.RequestPermissionActivity
import com.ixdevex.uplive.model.db.LiveAgreement
import com.ixdevex.uplive.webview.WebViewModel
import com.growingio.android.sdk.autoburry.VdsAgent
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class LiveStartController(
    var manager: LiveManager,
    var autoPlay: Boolean = false
) {
    /**
     * Live mode passed to Navigator both when opening the live room and when opening the agreement
     * web view.
     */
    var liveModel: Int = 0
    private var context: BaseActivity = manager.context
    /**
     * Read once, at construction; startLiveFlow clears it so this controller shows the first-start
     * dialog at most once.
     */
    private var firstStart: Boolean = UserSession.isFirstLaunch()
    /**
     * Stays empty when no agreement row matches the country or the lookup throws, and
     * isAgreementAccepted then returns true.
     */
    private var agreementUrl: String = ""

    companion object {
        /**
         * Takes the first LiveAgreement row whose country equals the session country code; a null
         * row or a null content leaves the URL empty.
         */
        private fun loadAgreementUrl(controller: LiveStartController) {
            try {
                val agreement = DbHelper.getWritableSession().queryBuilder(LiveAgreement::class.java)
                    .where(LiveAgreementDao.Properties.Country.eq(UserSession.getCountryCode()))
                    .limit(1)
                    .unique()
                controller.agreementUrl = agreement?.content ?: ""
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        /**
         * Runs from the dialog's OK button, the only way to close it because it isn't cancelable:
         * it reports the click to VdsAgent, dismisses the dialog, then opens the live room.
         */
        private fun onDialogOkClicked(dialog: Dialog, controller: LiveStartController, view: View) {
            VdsAgent.lambdaOnClick(view)
            dialog.dismiss()
            controller.startLive()
        }
    }

    init {
        // The page builds this controller on its first start request and checks the agreement right
        // after (with the permissions granted, at once): the lookup is done before that check.
        loadAgreementUrl(this)
    }

    private fun obtainDialogHelper(): DialogFactory? {
        // When the controller's context is still the manager's context, the manager's shared
        // dialog helper is reused; otherwise a new DialogFactory is bound to this controller's
        // context.
        if (context === getContext2()) {
            return manager.dialogHelper
        } else {
            return DialogFactory(context)
        }
    }

    private fun startLive() {
        Navigator.openLiveRoom(manager.getContext(), liveModel, autoPlay)
    }

    private fun handleLivePermissionEvent(event: EventMessage) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            manager.showToastSys(R.string.net_error)
            return
        }

        // yyyyMMdd followed by the last digit of the previous value plus one
        val dateStr = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // The previous last digit wraps at 9, so a stored value ending in 3 gives a new one ending
        // in 4, and one ending in 9 gives one ending in 0.
        val timestamp = dateStr.toLong() * 10L + ((UserSession.getStartLiveConfigTime() % 10L) + 1L) % 10L
        UserSession.setGetStartLiveConfig(timestamp)

        ThirdPartyLogin.prefetchAvatarImage(UserSession.getUserAvatar(), "", getContext2().applicationContext)

        // Social requests return here, so they skip both the agreement check and the first-start
        // dialog.
        if (!TextUtils.isEmpty(event.fromTag) && event.fromTag.contains("social")) {
            // With socialFlag set, the live room opens in mode 1 with autoplay on; otherwise the
            // live-mode screen opens with 0.
            if (LiveBaseUtil.socialFlag) {
                Navigator.openLiveRoom(getContext2(), 1, true)
            } else {
                Navigator.openLiveMode(getContext2(), 0)
            }
            return
        }

        if (!isAgreementAccepted()) {
            val webViewModel = WebViewModel()
            webViewModel.setUrl(agreementUrl)
            Navigator.openWebView(context, webViewModel, liveModel)
        } else {
            startLiveFlow()
        }
    }

    private fun startLiveFlow() {
        try {
            // Goes on only if the context is the manager's own, or if it is a different activity
            // that isn't finishing.
            if (context === getContext2() || !context.isFinishing) {
                if (firstStart) {
                    Logger.info("mainManager first start Live")
                    firstStart = false
                    showFirstSendLiveDialog(context)
                } else {
                    startLive()
                    Logger.info("mainManager not first start Live")
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Accepted means the profile's acceptAgreement string contains the agreement URL as a
     * substring; an empty URL or an exception both count as accepted.
     */
    fun isAgreementAccepted(): Boolean {
        try {
            if (!TextUtils.isEmpty(agreementUrl)) {
                if (TextUtils.isEmpty(UserSession.getProfileModel().acceptAgreement) ||
                    !UserSession.getProfileModel().acceptAgreement.contains(agreementUrl)) {
                    return false
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return true
    }

    /**
     * The first launch is marked before the dialog is built, so it counts as seen even if showing
     * the dialog fails.
     */
    fun showFirstSendLiveDialog(activity: BaseActivity?) {
        try {
            if (activity != null && !activity.isFinishing) {
                UserSession.markFirstLaunch()
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_first_send_live, null)
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(1)
                val screenWidth = CollectionUtils2.getScreenWidth(activity)
                // The width is 80% of the screen, truncated: for example, a 1080 px screen gives
                // 864.
                val width = (screenWidth * 0.8).toInt()
                dialog.setContentView(dialogView, ViewGroup.LayoutParams(width, -2))
                dialog.setCancelable(false)
                dialogView.findViewById<View>(R.id.txtOk).setOnClickListener { onDialogOkClicked(dialog, this, it) }
                if (!activity.isFinishing && !dialog.isShowing) {
                    dialog.show()
                    VdsAgent.showDialog(dialog)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun getContext2() = manager.getContext()

    /**
     * Only events of type 0 are handled. A social fromTag first rebinds the context to the
     * manager's, so the finishing check below passes for it.
     */
    fun onReceiveLivePermissionEvent(event: EventMessage) {
        try {
            if (event.type == 0) {
                if (!TextUtils.isEmpty(event.fromTag) && event.fromTag.contains("social")) {
                    context = getContext2()
                }
                if (context === getContext2() || !context.isFinishing) {
                    // Skips the event only when it asks for guest filtering and
                    // LoginChecker.isBlocked returns true for this context.
                    if (!event.needFilterGuest() || !LoginChecker.isBlocked(context)) {
                        handleLivePermissionEvent(event)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun requestLivePermissions(needShowGuest: Boolean) {
        try {
            if (context != null) {
                if (context === getContext2() || !context.isFinishing) {
                    // On API 23 and up, every missing permission is collected in one list; the
                    // camera is added only when none of the three camera flags in BuildVariant is
                    // set.
                    if (Build.VERSION.SDK_INT >= 23) {
                        val permissions = ArrayList<String>()

                        if (ContextCompat.checkSelfPermission(getContext2(), Manifest.permission.RECORD_AUDIO) != 0) {
                            permissions.add(Manifest.permission.RECORD_AUDIO)
                        }
                        if (!BuildVariant.isCameraExempt() && !BuildVariant.isCameraDisabled() && !BuildVariant.isCameraOptional() &&
                            ContextCompat.checkSelfPermission(getContext2(), Manifest.permission.CAMERA) != 0) {
                            permissions.add(Manifest.permission.CAMERA)
                        }
                        if (ContextCompat.checkSelfPermission(getContext2(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                        if (ContextCompat.checkSelfPermission(getContext2(), Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                        // If anything is missing, RequestPermissionActivity gets the names under
                        // "permissionCode"; otherwise the event that a granted request would
                        // produce is dispatched here directly.
                        if (permissions.size > 0) {
                            val permArray = permissions.toTypedArray()
                            val bundle = Bundle()
                            bundle.putStringArray("permissionCode", permArray)
                            Navigator.navigateTo(getContext2(), RequestPermissionActivity::class.java, bundle)
                        } else {
                            onReceiveLivePermissionEvent(EventMessage(0).setNeedFilterGuest(needShowGuest))
                        }
                    } else {
                        // Below API 23 the checks run one at a time, in order: the first missing
                        // permission shows its message and stops the flow, and here the camera is
                        // always checked.
                        val pm = getContext2().packageManager
                        if (pm.checkPermission(Manifest.permission.RECORD_AUDIO, getContext2().packageName) != 0) {
                            obtainDialogHelper()?.showMessage(
                                SafeStringFormatter.format(manager.getString(R.string.permission_audio), manager.getString(R.string.app_name)))
                            return
                        }
                        if (pm.checkPermission(Manifest.permission.CAMERA, manager.context.packageName) != 0) {
                            obtainDialogHelper()?.showMessage(
                                SafeStringFormatter.format(manager.getString(R.string.permission_camera), manager.getString(R.string.app_name)))
                            return
                        }
                        if (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, manager.context.packageName) != 0) {
                            obtainDialogHelper()?.showMessage(
                                SafeStringFormatter.format(manager.getString(R.string.permission_write_storage), manager.getString(R.string.app_name)))
                            return
                        }
                        if (pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, manager.context.packageName) != 0) {
                            obtainDialogHelper()?.showMessage(
                                SafeStringFormatter.format(manager.getString(R.string.permission_read_storage), manager.getString(R.string.app_name)))
                            return
                        }
                        // Reached only when all four permissions are granted, and it takes the
                        // same path as the API 23 branch.
                        onReceiveLivePermissionEvent(EventMessage(0).setNeedFilterGuest(needShowGuest))
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
