/*
 * Shows a balloon-game prize dialog. It picks a prompt from the draw counts and lists the prizes
 * in a six-span grid whose column count depends on how many prizes there are. Each grid cell is
 * bound by the inner ViewHolder, which shows either a "thank you" placeholder for the sentinel
 * prize id or the prize's name, icon and value, plus its count in every case. A null drawModel
 * leaves the prompt and list unset, but tapping the prompt still dismisses the dialog.
 */
package com.ixdevex.uplive.live.balloon

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.BalloonBaseDialog
import com.ixdevex.uplive.live.balloon.model.BalloonDrawModel
import unnamed.LiveManager
import com.ixdevex.uplive.live.balloon.model.BalloonPrizeModel as PrizeModel

/**
 * 气球爆爆中奖Dialog
 */
class BalloonDrawDialog(private val drawModel: BalloonDrawModel?, manager: LiveManager) : BalloonBaseDialog(manager) {

    override fun initViews(view: View) {
        drawModel?.let {
            // When the current count reaches the total, the prompt offers to continue drawing;
            // otherwise it offers to accept the prize.
            val content = if (it.getCurrentCount() == it.getTotalCount()) {
                manager.getString(R.string.live_balloon_continue_draw)
            } else {
                manager.getString(R.string.live_balloon_accept_prize)
            }
            view.findViewById<TextView>(R.id.tv_dialog_content).text = content

            val adapter = PrizeListAdapter(it.getPrizes())
            // Six spans divide evenly into one, two or three columns.
            val layoutManager = GridLayoutManager(manager.context, 6)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The size depends on the list length, not the position, so all cells share one
                // width. One prize takes 6 spans (the full row), two take 3 each, and three or
                // more take 2 each. With 5 prizes, for example, the second row holds two cells and
                // leaves a third of the row empty.
                override fun getSpanSize(position: Int): Int {
                   return if (it.getPrizes().size == 1) {
                        6
                    } else {
                        if (it.getPrizes().size == 2) {
                            3
                        } else {
                            2
                        }
                    }
                }
            }
            view.findViewById<RecyclerView>(R.id.rv_prize_list).layoutManager = layoutManager
            view.findViewById<RecyclerView>(R.id.rv_prize_list).adapter = adapter

        }
        // Set outside the let block, so the dialog can be dismissed even when drawModel is null.
        view.findViewById<TextView>(R.id.tv_dialog_content).setOnClickListener {
            this@BalloonDrawDialog.dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.balloon_popping_draw_dialog
    }

    /**
     * Declared inner so it can use the dialog's manager for its context and strings.
     */
    inner class PrizeListAdapter(private val prizeModels: List<PrizeModel>): RecyclerView.Adapter<PrizeListAdapter.ViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(manager.context)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindPrize(prizeModels[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = inflater.inflate(R.layout.item_balloon_prize_list, parent, false)
            // The dialog's manager is passed into each holder, which uses it to resolve strings.
            return ViewHolder(manager, view)
        }

        override fun getItemCount(): Int {
            return prizeModels.size
        }

        inner class ViewHolder(val manager: LiveManager, itemView: View): RecyclerView.ViewHolder(itemView) {

            fun bindPrize(prizeModel: PrizeModel) {
                // -999 marks the "no prize" slot
                if (prizeModel.getPrizeId() == -999L) {
                    itemView.findViewById<TextView>(R.id.tv_prize_name).text = manager.getString(R.string.live_balloon_thank_you)
                    itemView.findViewById<SimpleDraweeView>(R.id.sdv_icon).setActualImageResource(R.mipmap.balloon_game_not_winning_icon)
                    // INVISIBLE rather than GONE, so the value row still takes up its space and
                    // the cell keeps the same height as a winning cell.
                    itemView.findViewById<LinearLayout>(R.id.ll_value).visibility = View.INVISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_prize_name).text = prizeModel.getName()
                    // A null icon becomes an empty string, and an empty icon leaves the image view
                    // untouched.
                    val icon: String = prizeModel.getIcon() ?: ""
                    if (!TextUtils.isEmpty(icon)) {
                        itemView.findViewById<SimpleDraweeView>(R.id.sdv_icon).setImageURI(icon)
                    }
                    itemView.findViewById<LinearLayout>(R.id.ll_value).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_value).text = prizeModel.getValue().toString()
                }
                // The count is set outside both branches, so the placeholder cell also shows a
                // count.
                itemView.findViewById<TextView>(R.id.tv_prize_count).text = prizeModel.getCount().toString()
            }

        }
    }
}
