package unnamed

import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.UserBindChannelConfig

/** Asks which sign-in channels the user must bind (the phone-bind switch). */
interface PhoneBindPresenter {
    fun requestUserBindChannel(listener: ResponseCallbacks.DataCallback<UserBindChannelConfig.Response>, errorListener: ResponseCallbacks.ErrorCallback)
}
