/*
 * Registers a BattlePassBadgeInterface handler through AutoService that passes the show flag
 * straight to the host's badge visibility setter.
 */
package com.ixdevex.uplive.custom

import com.google.auto.service.AutoService
import unnamed.BattlePassBadgeHost

@AutoService(BattlePassBadgeInterface::class)
class BattlePassBadgeImpl : BattlePassBadgeInterface {
    override fun handleBattlePassBadgeEvent(dc: BattlePassBadgeHost, show: Boolean) {
        dc.setBattlePassBadgeVisible(show)
    }
}
