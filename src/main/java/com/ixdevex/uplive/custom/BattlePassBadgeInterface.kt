/*
 * Contract for turning a battle pass badge on or off on a given host.
 */
package com.ixdevex.uplive.custom

import unnamed.BattlePassBadgeHost

interface BattlePassBadgeInterface {
    fun handleBattlePassBadgeEvent(dc: BattlePassBadgeHost, show: Boolean)
}
