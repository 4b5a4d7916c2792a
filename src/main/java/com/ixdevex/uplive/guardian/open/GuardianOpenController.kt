package com.ixdevex.uplive.guardian.open

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import com.aig.ludoup.R
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.FansGroupResponse
import unnamed.GuardActionModel
import unnamed.GuardianBuyResponse
import unnamed.GuardianOpenResponse
import unnamed.GuardianStarEvent
import unnamed.LiveManager
import unnamed.RoomResult

/**
 * The guardian purchase ("open guardian") panel of a live room or a profile. It opens the
 * guardian page (guardian_open) in a dialog, which asks its manager for the guardian config
 * (19001); it keeps what the room reports (guard level, fans group count, the last purchase) and
 * shows the room's guardian popup. source says where it was opened.
 */
class GuardianOpenController(manager: LiveManager, tag: String?) : BaseLiveHolder(manager) {
    private val source: String? = tag
    private var pageView: View? = null
    private var guardianDialog: Dialog? = null

    private var openResponse: GuardianOpenResponse? = null
    private var purchaseResult: GuardianBuyResponse? = null
    private var fansGroup: FansGroupResponse? = null
    private var fansGroupCount = 0
    private var guardLevel = 0
    private var guardAction: GuardActionModel? = null

    /** The guardian page's view (GuardianOpeningFragment). */
    fun init(view: View) {
        pageView = view
    }

    /** The guardian config for the page arrived. */
    fun handleResponse(response: GuardianOpenResponse) {
        openResponse = response
    }

    fun showGuardianDialog() {
        val context = manager.context ?: return
        if (guardianDialog == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.guardian_open, null)
            init(view)
            guardianDialog = Dialog(context).apply { setContentView(view) }
        }
        guardianDialog?.show()
        manager.sendEmptyMessage(19001)
    }

    fun isGuardianDialogShowing(): Boolean = guardianDialog?.isShowing == true

    fun hideGuardianDialog() {
        guardianDialog?.dismiss()
    }

    /** A purchase answered: success thanks the user; a diamond shortage says so. */
    fun setGuardianResult(result: RoomResult?) {
        when (result?.code) {
            ResultResponse.Code.SC_SUCCESS -> manager.showToastSys(R.string.guardian_buy_success)
            ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH -> manager.showToastSys(R.string.guardian_buy_price_low)
            else -> {}
        }
    }

    /** The guardian star changed: the config shown is stale, so it is asked for again while open. */
    fun onGuardianStarEvent(event: GuardianStarEvent?) {
        if (isGuardianDialogShowing()) manager.sendEmptyMessage(19001)
    }

    fun setPurchaseResult(response: GuardianBuyResponse?) {
        purchaseResult = response
    }

    /** After a purchase in the room: the guardian page opens on the new guardianship. */
    fun show() {
        showGuardianDialog()
    }

    fun updateGuardLevel(level: Int) {
        guardLevel = level
    }

    fun updateFansGroup(response: FansGroupResponse?) {
        fansGroup = response
    }

    fun updateFansGroup(count: Int) {
        fansGroupCount = count
    }

    fun clearFansGroup() {
        fansGroup = null
        fansGroupCount = 0
    }

    /** The room's guardian popup (2074, with what the room asks for) until it is closed (2075). */
    fun showGuardDialog(model: GuardActionModel?) {
        guardAction = model
        showGuardianDialog()
    }

    fun dismissGuardDialog() {
        hideGuardianDialog()
    }

    override fun destroy() {
        super.destroy()
        hideGuardianDialog()
        guardianDialog = null
        pageView = null
    }
}
