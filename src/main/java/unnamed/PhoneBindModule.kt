/*
 * Requests the user's bind-channel settings and sends the success code with the response only when
 * phoneBindSwitch is true. A null result, a false or null switch, or a failed request all send the
 * error code.
 */
package unnamed

class PhoneBindModule(manager: BaseManager) : MessageSender(manager) {
    private var bindPresenter: PhoneBindPresenter? = null

    init {
        bindPresenter = UserBindChannelRequest(manager.context)
    }

    fun checkPhoneBind(){
        bindPresenter?.requestUserBindChannel({
            if (it != null && true == it.phoneBindSwitch) {
                sendWhatObj(RESPONSE_PERMISSION_SUCCESS, it)
            } else {
                sendWhat(RESPONSE_PERMISSION_ERROR)
            }
        },{
            sendWhat(RESPONSE_PERMISSION_ERROR)
        })
    }
    companion object {
        const val RESPONSE_PERMISSION_ERROR = 30001
        const val RESPONSE_PERMISSION_SUCCESS = 30002
    }
}
