/*
 * Builds the level-up dialog in code: a centered level title sits above a RecyclerView of rewards
 * fed by a LudoLevelUpgradeAdapter. showDialog refills that same adapter each time, so one
 * instance can be shown again for a later level; showRewards only forwards to it.
 */
package com.ixdevex.uplive.sharkhome.dialog.upgrade

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.model.json.RewardModel

/** The level-up dialog: the new level and the rewards that came with it; a tap outside closes it. */
class LudoLevelUpgradeDialog(context: Context) : Dialog(context) {
    private val levelView = TextView(context).apply { gravity = Gravity.CENTER; textSize = 24f }
    private val rewardAdapter = LudoLevelUpgradeAdapter(context)

    init {
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rewardAdapter
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(levelView)
            addView(list)
        })
        setCanceledOnTouchOutside(true)
    }

    fun showDialog(level: Int, datas: List<RewardModel>): Boolean {
        levelView.text = "Lv.$level"
        // Clearing first keeps the rewards of an earlier level out of the list when the dialog is
        // reused.
        rewardAdapter.clear()
        rewardAdapter.addItems(datas)
        show()
        // The result is always true, so callers cannot learn from it whether the dialog appeared.
        return true
    }

    fun showRewards(level: Int, datas: List<RewardModel>) = showDialog(level, datas)
}
