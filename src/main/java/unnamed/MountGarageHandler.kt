/*
 * Drives a garage list screen from messages. Message 102 turns on the refresh indicator and asks
 * the engine to load the garage for the uid from the launching intent. Messages 10053 and 10054
 * both stop the indicator and pass the response in obj to the view.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.profile.engine.NickEditEngine
import com.ixdevex.uplive.proto.MallUserMountGarageList

class MountGarageHandler(fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) :
    LiveManager(fragment, inflater, container) {

    private val dataCenter: GarageView? = GarageView(this, inflater, container)
    private val engine: NickEditEngine? = NickEditEngine(this)
    /**
     * If the intent lacks the extra, uid is 0 and that value is still sent to loadMountGarage.
     */
    private val uid: Long = context.intent.getLongExtra("uid", 0)

    override fun getDC(): BaseItemHolder? {
        return dataCenter
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            102 -> {
                dataCenter?.run {
                    setRefreshing(true)
                }
                engine?.loadMountGarage(uid)
            }

            10053 -> {
                dataCenter?.run {
                    setRefreshing(false)
                }
                dataCenter?.run {
                    // The cast is to a nullable type, so a null obj reaches updateGarageList as
                    // null rather than throwing.
                    updateGarageList(message.obj as MallUserMountGarageList.Response?)
                }
            }

            10054 -> {
                dataCenter?.run {
                    setRefreshing(false)
                    updateGarageList(message.obj as MallUserMountGarageList.Response?)
                }
            }
        }
    }
}
