package com.ixdevex.uplive.settings.about

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.proto.SmsSendCode
import com.ixdevex.uplive.proto.account.AccountCancel
import unnamed.CancelAccountPage
import unnamed.DeviceUtils
import unnamed.LiveManager
import unnamed.UserSession

/**
 * The account-cancel page of CancelAccountPage: the bound mobile number, a code sent to it by
 * SMS (the button counts down until another may be sent) and the cancel button, which cancels the
 * account of that number once a code was entered.
 */
class CancelAccountDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) :
    PageDisplayController(manager, inflater, container) {

    private var phoneView: TextView? = null
    private var codeView: EditText? = null
    private var sendCodeView: TextView? = null
    private var countdown: CountDownTimer? = null

    init {
        setContentView(R.layout.settings_cancel_account, inflater, container)
    }

    override fun initViews() {
        UpToolBar(rootView, context).setTitleRes(R.string.cancel_account)
        phoneView = rootView.findViewById(R.id.txtCancelPhone)
        codeView = rootView.findViewById(R.id.editCancelCode)
        sendCodeView = rootView.findViewById(R.id.txtCancelSendCode)
        phoneView?.text = UserSession.getUserPhone()
        sendCodeView?.setOnClickListener(this)
        rootView.findViewById<View>(R.id.txtCancelConfirm).setOnClickListener(this)
    }

    override fun onClicked(v: View?) {
        val page = manager as? CancelAccountPage ?: return
        val phone = UserSession.getUserPhone()
        when (v?.id) {
            R.id.txtCancelSendCode -> {
                if (TextUtils.isEmpty(phone)) {
                    manager.showToastShort(R.string.cancel_account_14)
                    return
                }
                page.sendSmsCode(SmsSendCode.Request.newBuilder()
                    .setMobilePhone(phone)
                    .setCountryCode(UserSession.getCountryCode() ?: "")
                    .setModule("cancelAccount")
                    .setDeviceId(DeviceUtils.getDeviceId(context) ?: "")
                    .setSignature(DeviceUtils.getSignature(context) ?: "")
                    .build())
            }
            R.id.txtCancelConfirm -> {
                // The code must have been asked for and typed in before the account can go.
                if (TextUtils.isEmpty(codeView?.text?.toString()?.trim())) {
                    manager.showToastShort(R.string.bind_mobile_sms_code_error)
                    return
                }
                page.cancelAccount(AccountCancel.Request.newBuilder()
                    .setType(1)
                    .setMobilePhone(phone ?: "")
                    .setUid(UserSession.getUserId())
                    .build())
            }
        }
    }

    /** The send button waits this long (ms) before another code may be sent, showing the seconds left. */
    fun startCountdown(millis: Long) {
        stopCountdown()
        sendCodeView?.isEnabled = false
        countdown = object : CountDownTimer(millis, 1000L) {
            override fun onTick(left: Long) {
                sendCodeView?.text = "${(left + 999) / 1000}s"
            }

            override fun onFinish() {
                resetSendCode()
            }
        }.start()
    }

    fun stopCountdown() {
        countdown?.cancel()
        countdown = null
        resetSendCode()
    }

    private fun resetSendCode() {
        sendCodeView?.isEnabled = true
        sendCodeView?.setText(R.string.cancel_account_send_code)
    }
}
