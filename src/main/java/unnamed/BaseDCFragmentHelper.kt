package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.profile.engine.PackPropEngine

/**
 * Page manager of a backpack page: builds its DCFragment on first use (getDC), loads the pack
 * through the engine and hands each reply to the page; subclasses handle the item messages.
 */
abstract class BaseDCFragmentHelper(fragment: BaseFragment?, inflater: LayoutInflater?, container: ViewGroup?) :
    LiveManager(fragment, inflater, container) {
    @JvmField
    val engine: PackPropEngine = PackPropEngine(this, false)
    private var page: DCFragment? = null

    abstract fun createDC(fragment: BaseFragment?, inflater: LayoutInflater?, container: ViewGroup?): DCFragment

    override fun getDC(): BaseItemHolder {
        if (page == null) {
            val dc = createDC(fragment, inflater, container)
            page = dc
            setMainDC(dc)
            dc.bindData()
            engine.requestPackInfo()
        }
        return page!!
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            MSG_LOAD_PACK -> engine.requestPackInfo()
            PackPropEngine.propEventB -> page?.onPackLoaded(message.obj as PackResponse?)
            PackPropEngine.propEventC -> {
                page?.onPackFailed()
                showNetErrorToast()
            }
            else -> super.handleMessage(message)
        }
    }

    override fun onPause() {
        super.onPause()
        page?.onHidden()
    }

    companion object {
        /** Reload the pack (pull to refresh). */
        const val MSG_LOAD_PACK = 19000
    }
}
