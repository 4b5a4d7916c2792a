/*
 * Registers a LevelUpgradeInterface implementation through AutoService. Both calls go unchanged to
 * LudoLevelUpgrade: one passes the JSON data for the upgrade dialog, the other shows the upgrade
 * rewards.
 */
package com.ixdevex.uplive.custom

import com.ixdevex.uplive.sharkhome.dialog.upgrade.LudoLevelUpgrade
import com.google.auto.service.AutoService

/**
 * Ludo定制
 */
@AutoService(LevelUpgradeInterface::class)
class LevelUpgradeImpl: LevelUpgradeInterface {
    override fun processingDataDisplayDialog(json: String) {
        LudoLevelUpgrade.processingDataDisplayDialog(json)
    }

    override fun showUpgradeRewards() {
        LudoLevelUpgrade.showUpgradeRewards()
    }
}
