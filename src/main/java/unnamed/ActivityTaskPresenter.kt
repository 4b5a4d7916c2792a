package unnamed

import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse
import com.ixdevex.uplive.activereward.model.ActivityBeanConfigModel
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse
import com.ixdevex.uplive.net.ResponseCallbacks

/**
 * The bean-level requests of the activity-reward page (ActivityRewardDC). Each reply goes back to
 * the page manager as a message: 7001 the level config, 7003 the level-reward claim, 7005 the
 * privilege purchase; a failed request sends its what with a null obj.
 */
class ActivityTaskPresenter(private val manager: LiveManager) {

    private val repository: ActivityBeanApi = ActivityBeanRepository(manager.getContext())

    private fun send(what: Int, obj: Any?) {
        manager.sendMessage(manager.obtainMessage(what, obj))
    }

    /** Loads the level config (level, exp, levels, claimed ids): 7001. */
    fun loadTasks() {
        repository.loadBeanLevelConfig(ResponseCallbacks.DataCallback<ActivityBeanConfigModel> { data -> send(7001, data) })
    }

    /** Claims the reward of a level: 7003. */
    fun loadTaskInfo(level: Int) {
        repository.receiveLevel(level,
            ResponseCallbacks.DataCallback<ActivityBeanReceiveResponse> { data -> send(7003, data) },
            ResponseCallbacks.ErrorCallback { send(7003, null) })
    }

    /** Buys the privilege of a level: 7005. */
    fun receiveTask(level: Int) {
        repository.buyPrivilege(level,
            ResponseCallbacks.DataCallback<ActivityBeanBuyPrivilegeResponse> { data -> send(7005, data) },
            ResponseCallbacks.ErrorCallback { send(7005, null) })
    }
}
