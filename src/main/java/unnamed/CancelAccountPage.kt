/*
 * Drives the account-cancellation screen. It builds a CancelAccountDC as its main view holder and
 * sends SMS-code and cancel requests through a UserAccountService. Each result or failure callback
 * is handed to post, and the posted block does the UI work. Every request first shows a loading
 * indicator, and each posted handler dismisses it. A successful SMS send starts a 60-second
 * countdown on the holder, and onDestroy stops it.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.AppInitializer
import com.ixdevex.uplive.init.dao.user.UserAccountService
import com.ixdevex.uplive.init.login.ui.LoginActivity
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.SmsSendCode
import com.ixdevex.uplive.proto.account.AccountCancel
import com.ixdevex.uplive.settings.about.CancelAccountDC

class CancelAccountPage ( fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) :
    LiveManager(fragment, inflater, container) {

    open var userDao: UserService? = null

    init {
        // The holder gets this page as its owner and is registered through setMainDC. getDC,
        // onDestroy and the result handlers all read this same mainDC field.
        mainDC = CancelAccountDC(this, inflater, container)
        setMainDC(mainDC)
        userDao = UserAccountService(context)
    }


    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    /**
     * No messages are handled here. Request results arrive through the lambdas given to userDao
     * instead.
     */
    override fun handleMessage(msg: Message) {

    }


    /**
     * The success lambda forwards to onSendSmsResult and the error lambda to onSendSmsFailure. One
     * of them has to run for the loading indicator shown here to be dismissed.
     */
    open fun sendSmsCode(r: SmsSendCode.Request) {
        showloading()
        userDao?.requestSmsCode(
            r,
            { m -> onSendSmsResult(this, m) },
            { e -> onSendSmsFailure(this, e) }
        )
    }
    
    open fun cancelAccount(r: AccountCancel.Request) {
        showloading()

        // The client report is sent before the cancel request, whatever the request's outcome
        // turns out to be.
        ClientReporter.instance.report(ClientReporter.instance.getReportData())
        userDao?.requestCancelAccount(
            r,
            { m -> onCancelAccountResult(this, m) },
            { e -> onCancelAccountFailure(this, e) }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The as? cast yields null when mainDC is another type, and then no countdown stop is
        // attempted.
        val fragment = mainDC as? CancelAccountDC
        fragment?.stopCountdown()
    }
    
    private fun onSendSmsResult(manager: CancelAccountPage, model: ResponseBaseModel) {
        // The model is handled in a posted block instead of inside the callback, so dismissLoading
        // and the toasts run where post schedules them.
        manager.post { handleSendSmsResult(manager, model) }
    }
    
    private fun handleSendSmsResult(manager: CancelAccountPage, model: ResponseBaseModel) {
        manager.dismissLoading()
        
        // There are three outcomes. Success shows a toast and starts the countdown,
        // SC_SMS_VERIFY_CODE_NOMOBILE shows cancel_account_14, and any other code shows
        // cancel_account_13.
        when (model.code) {
            ResultResponse.Code.SC_SUCCESS -> {
                manager.showToastShort(R.string.smscode_send_success)
                // 开始倒计时
                val dc = manager.mainDC as? CancelAccountDC
                // 60 * 1000L gives 60000 milliseconds. The L suffix makes the product a Long.
                dc?.startCountdown(60 * 1000L)
            }
            ResultResponse.Code.SC_SMS_VERIFY_CODE_NOMOBILE -> {
                manager.showToastShort(R.string.cancel_account_14)
            }
            else -> {
                manager.showToastShort(R.string.cancel_account_13)
            }
        }
    }
    
    private fun onSendSmsFailure(manager: CancelAccountPage, e: Any?) {
        manager.post { showSendSmsNetError(manager) }
    }
    
    /**
     * The error object is ignored. The same net_error toast is shown as for a failed cancel
     * request.
     */
    private fun showSendSmsNetError(manager: CancelAccountPage) {
        manager.dismissLoading()
        manager.showToastShort(R.string.net_error)
    }
    
    private fun onCancelAccountResult(manager: CancelAccountPage, model: ResponseBaseModel) {
        manager.post { handleCancelAccountResult(manager, model) }
    }
    
    private fun handleCancelAccountResult(manager: CancelAccountPage, model: ResponseBaseModel) {
        manager.dismissLoading()
        
        // Only SC_SUCCESS signs the user out. Every other code shows cancel_account_12 and leaves
        // the user on this page.
        when (model.code) {
            ResultResponse.Code.SC_SUCCESS -> {
                manager.showToastShort(R.string.cancel_account_11) // 账号注销成功
                // 退出登录并返回登录页
                UserSession.getUserPhone()
                // The login screen is started first, then logout runs, the cancelled flag is set
                // and the pre-info is cleared. finish() comes last, after every call that uses
                // manager.context.
                Navigator.startActivity(manager.context, LoginActivity::class.java, null)
                AppInitializer.getInstance().logout(manager.context)
                AppConfig.accountCancelled = true
                UserSession.getUserAccount()
                UserSession.clearPreInfo()
                manager.getContext().finish()
            }
            else -> {
                manager.showToastShort(R.string.cancel_account_12) // 账号注销失败
            }
        }
    }
    
    private fun onCancelAccountFailure(manager: CancelAccountPage, e: Any?) {
        manager.post { showCancelAccountNetError(manager) }
    }
    
    private fun showCancelAccountNetError(manager: CancelAccountPage) {
        manager.dismissLoading()
        manager.showToastShort(R.string.net_error)
    }
}
