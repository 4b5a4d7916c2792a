/*
 * Routes pack item messages. Code 19003 shows a loading indicator and asks the engine to use the
 * GiftPropItem in the message. Code 19004 hides it and hands the PackUseResponse to the MyPackDC
 * made in createDC, or shows a network error when the response is null. Any other code goes to the
 * superclass.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.profile.dc.MyPackDC

class MyPackFragment(fragment: BaseFragment?, inflater: LayoutInflater?, container: ViewGroup?) : BaseDCFragmentHelper(fragment, inflater, container) {
    var myPackDC: MyPackDC? = null
    override fun createDC(fragment: BaseFragment?, inflater: LayoutInflater?, container: ViewGroup?): DCFragment {
        // The controller is kept so that 19004 results can reach it. The inflater must be non-null
        // here.
        myPackDC = MyPackDC(this, inflater!!, container, false)
        return myPackDC!!
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            // request to use a pack item
            19003 -> {
                showloading()
                // message.obj must be a GiftPropItem, or the cast throws.
                engine.usePackProp(message.obj as GiftPropItem)
            }

            // result of using a pack item
            19004 -> {
                dismissLoading()
                val response = message.obj as PackUseResponse?
                if (response == null) {
                    showToastSys(R.string.net_error)
                } else {
                    myPackDC?.handleProUse(response)
                }
            }

            else -> {
                super.handleMessage(message)
            }

        }
    }
}
