/*
 * Runs the lucky bag game calls: loading the config, starting a bag, ending one and fetching a
 * bag's info. Each method builds a protobuf request and passes it to LuckyPagDao with two lambdas.
 * The success lambda posts the returned bean to the manager under a fixed message code. The error
 * lambda is empty, so a failure posts no message. The DAO is built once, from the manager's
 * context, when the engine is created.
 */
package com.ixdevex.uplive.live.engine.luckypag

import com.ixdevex.uplive.live.dao.luckypag.LuckyPagDao
import com.ixdevex.uplive.live.dao.luckypag.LuckyPagDaoImpl
import com.ixdevex.uplive.live.model.json.GameLuckyBagConfigBean
import com.ixdevex.uplive.live.model.json.GameLuckyBagInfoBean
import com.ixdevex.uplive.live.model.json.GameLuckyBagStartBean
import com.ixdevex.uplive.proto.game.GameLuckyBagConfig
import com.ixdevex.uplive.proto.game.GameLuckyBagEnd
import com.ixdevex.uplive.proto.game.GameLuckyBagInfo
import com.ixdevex.uplive.proto.game.GameLuckyBagStart
import unnamed.BaseEngine
import unnamed.PageManager

class LuckyPagEngine(manager: PageManager?) : BaseEngine(manager) {
    /**
     * A null manager gives the DAO a null context. Every call goes through ?.apply, so it is
     * skipped when dao is null.
     */
    private var dao: LuckyPagDao? = LuckyPagDaoImpl(manager?.context)

    //幸运袋 配置
    fun gameLuckyBagConfig() {
        dao?.apply {
            gameLuckyBagConfig(GameLuckyBagConfig.Request.newBuilder().build(), { bean: GameLuckyBagConfigBean? ->
                manager.sendMessage(manager.obtainMessage(4198, bean))
            }, {
            })
        }
    }

    //幸运袋 开始
    fun gameLuckyBagConfig(bean: GameLuckyBagStartBean) {
        dao?.apply {
            gameLuckyBagStart(bean.diamonds, GameLuckyBagStart.Request.newBuilder().apply {
                rid = bean.rid
                joinCondition = bean.joinCondition
                openTime = bean.openTime
                joinGiftId = bean.joinGiftId
                roomId = bean.roomId
                // Copies every entry of the bean's jackpot map into the new request.
                putAllJackpotMap(bean.jackpotMap)
            }.build(), { infoBean: GameLuckyBagInfoBean? ->
                manager.sendMessage(manager.obtainMessage(4201, infoBean))
            }, {
            })
        }
    }

    //幸运袋 结束
    fun gameLuckyBagEnd(id: Long) {
        dao?.apply {
            gameLuckyBagEnd(GameLuckyBagEnd.Request.newBuilder().setId(id).build(), {
                manager.sendMessage(manager.obtainMessage(4203, it))
            }, {
            })
        }
    }

    //幸运袋信息
    fun gameLuckyBagInfo(rid: Long) {
        dao?.apply {
            // Posts under 4203, the same code gameLuckyBagEnd uses, so both results reach the
            // manager on one message code.
            gameLuckyBagInfo(GameLuckyBagInfo.Request.newBuilder().setRid(rid).build(), { bean: GameLuckyBagInfoBean? ->
                manager.sendMessage(manager.obtainMessage(4203, bean))
            }, {
            })
        }
    }
}
