package com.ixdevex.uplive.custom

/** The flavour's level-up display: the upgrade dialog from its JSON data, and the rewards. */
interface LevelUpgradeInterface {
    fun processingDataDisplayDialog(json: String)

    fun showUpgradeRewards()
}
