/*
 * Shows one of two balloon rankings, picked once by rankType, and loads its data when handler
 * messages arrive. The constructor builds only the matching holder and makes it mainDC, which
 * getDC returns. The ball request shows loading and clears it in its callback; the sky request
 * shows no loading indicator.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.live.balloon.dao.BalloonDaoImpl
import com.ixdevex.uplive.live.balloon.model.BalloonBallRankModel
import com.ixdevex.uplive.live.balloon.model.BalloonRoomModel
import com.ixdevex.uplive.live.balloon.rank.BalloonBallRankDC
import com.ixdevex.uplive.live.balloon.rank.BalloonSkyRankDC

class BalloonRankFragment(rankType: Int, f: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) :
    LiveManager(f, inflater, container) {
    companion object {
        /**
         * These values are used both as rankType choices and as Message.what codes in
         * handleMessage.
         */
        const val REQUEST_BALL_RANK_LIST = 0
        const val REQUEST_SKY_RANK_LIST = 1
    }

    /**
     * Only the holder matching rankType is created, so a result for the other ranking is dropped
     * by the safe calls below.
     */
    private var ballRankDC: BalloonBallRankDC? = null
    private var skyRankDC: BalloonSkyRankDC? = null
    private val rankRequester: BalloonDaoImpl = BalloonDaoImpl(context)

    init {
        // A rankType matching neither constant builds no holder and leaves mainDC unset by this
        // block.
        when (rankType){
            REQUEST_BALL_RANK_LIST -> {
                ballRankDC = BalloonBallRankDC(this@BalloonRankFragment,inflater,container)
                mainDC = ballRankDC
            }
            REQUEST_SKY_RANK_LIST -> {
                skyRankDC = BalloonSkyRankDC(this@BalloonRankFragment,inflater,container)
                mainDC = skyRankDC
            }
        }
    }

    override fun handleMessage(msg: Message) {
        when(msg.what){
            REQUEST_BALL_RANK_LIST -> {
                showloading()
                rankRequester.getGameBallList { data ->
                    onBallRankLoaded(data)
                }
            }
            REQUEST_SKY_RANK_LIST -> {
                rankRequester.getGameSkyList { list ->
                    onSkyRankLoaded(list)
                }
            }
        }
    }

    private fun onBallRankLoaded(data: BalloonBallRankModel?) {
        // Clears the indicator shown by the ball request before passing data, which may be null,
        // to the holder.
        dismissLoading()
        ballRankDC?.setRankData(data)
    }

    private fun onSkyRankLoaded(list: MutableList<BalloonRoomModel>?) {
        skyRankDC?.setRoomModels(list)
    }

    override fun getDC(): BaseItemHolder {
       return mainDC
    }
}
