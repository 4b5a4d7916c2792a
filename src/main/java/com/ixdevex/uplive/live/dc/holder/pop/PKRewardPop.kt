/*
 * Shows a centered dialog that lists PK rewards in a horizontal row, built once in init from the
 * pk_reward_pop layout. Callers chain setDatas(...) and then show(); the tvOK button and dismiss()
 * close it. Both show and dismiss first check that the host context is not finishing.
 */
package com.ixdevex.uplive.live.dc.holder.pop

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.adapter.PKRewardAdapter
import com.ixdevex.uplive.live.model.json.PkRewardModel
import unnamed.DialogFactory
import unnamed.PageManager

class PKRewardPop(var manager: PageManager) {

    var rewardDialog: Dialog

    var rvReward: RecyclerView

    init {

        val view: View = LayoutInflater.from(manager.context).inflate(R.layout.pk_reward_pop, null)

        rewardDialog = DialogFactory.getADialogWithContentView(view, manager.context, Gravity.CENTER)
        view.findViewById<View>(R.id.tvOK).setOnClickListener {
            dismiss()
        }
        rvReward = view.findViewById(R.id.rvReward)

        // This local val shadows the manager property, so the PageManager has to be reached as
        // this.manager inside this block.
        val manager: LinearLayoutManager = LinearLayoutManager(this.manager.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL

        rvReward.layoutManager = manager

    }

    fun dismiss() {
        // A dismiss is only attempted while the dialog is actually showing, so calling dismiss()
        // twice does nothing the second time.
        if (manager.context.isFinishing == false && rewardDialog.isShowing) {
            rewardDialog.dismiss()
        }
    }

    fun show() {
        if (manager.context.isFinishing == false && !rewardDialog.isShowing)
            rewardDialog.show()
    }

    fun setDatas(datas: List<PkRewardModel>?) : PKRewardPop {

        // Every call builds a new adapter that replaces the previous one, and a null list is
        // passed straight to it.
        rvReward.adapter = PKRewardAdapter(datas, manager)

        return this

    }

}
