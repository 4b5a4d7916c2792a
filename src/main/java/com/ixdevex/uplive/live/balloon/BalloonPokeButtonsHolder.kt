/*
 * Shows at most three poke purchase options as buttons in a three-column grid and opens the buy
 * dialog for the one tapped. initViews must run first: it creates the adapter, and
 * setPrizePoolModel passes the model's poke configs to it through a safe call, so configs given
 * before that are dropped. The holder keeps the prize pool model, and every button's click handler
 * reads it. A tap writes the chosen config into that same model as curPokeConfig, then hands the
 * model to BalloonBuyDialog and records a statistic with the poke times.
 */
package com.ixdevex.uplive.live.balloon

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.balloon.model.BalloonPrizePoolModel
import com.ixdevex.uplive.live.utils.PPLiveMobConstant
import com.ixdevex.uplive.proto.game.GameConfig
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import unnamed.LintSuppress
import unnamed.PageManager
import unnamed.SafeClickListener

class BalloonPokeButtonsHolder(manager: PageManager) : BaseHolder(manager) {
    private var buttonsAdapter: PokeButtonsAdapter? = null
    private var prizePoolModel: BalloonPrizePoolModel? = null

    override fun initViews(view: View) {
        val pokeButtonsRv = view.findViewById<RecyclerView>(R.id.pokeButtonsRv)
        // Three columns match the three-option cap in setPokeConfigs, so all options fit in one
        // row.
        pokeButtonsRv.layoutManager = GridLayoutManager(this.manager.context, 3)
        buttonsAdapter = PokeButtonsAdapter()
        pokeButtonsRv.adapter = buttonsAdapter
    }

    /**
     * The model is stored before the adapter gets its configs, so any row built from these configs
     * finds a non-null model when tapped.
     */
    fun setPrizePoolModel(prizePoolModel: BalloonPrizePoolModel) {
        this.prizePoolModel = prizePoolModel
        buttonsAdapter?.setPokeConfigs(prizePoolModel.pokeConfigs)
    }

    internal inner class PokeButtonsAdapter : RecyclerView.Adapter<PokeButtonsAdapter.ViewHolder>() {
        private var pokeConfigs: List<GameConfig.PokeTimesConfig>? = null

        @LintSuppress("NotifyDataSetChanged")
        fun setPokeConfigs(pokeConfigs: List<GameConfig.PokeTimesConfig>?) {
            // A null or empty list is stored as it is, and getItemCount then reports zero rows.
            if (pokeConfigs != null && pokeConfigs.isNotEmpty()) {
                // Show at most three poke options.
                if (pokeConfigs.size > 3) {
                    // For example, five configs keep only indices 0 to 2. subList is a view backed
                    // by the caller's list, not a copy.
                    this.pokeConfigs = pokeConfigs.subList(0, 3)
                } else {
                    this.pokeConfigs = pokeConfigs
                }
            } else {
                this.pokeConfigs = pokeConfigs
            }

            // The whole grid rebinds because the list can change size and content at once.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            pokeConfigs?.let {
                // This guards against a position beyond the stored list, which then leaves the row
                // unbound.
                if (position < it.size)
                    holder.updateView(position, it[position])
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val view = View.inflate(manager.context, R.layout.item_balloon_poke_config, null)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return pokeConfigs?.size ?: 0
        }

        internal inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            fun updateView(position: Int, pokeConfig: GameConfig.PokeTimesConfig) {
                // The position picks the artwork: 0 uses btn_1, 1 uses btn_2, 2 uses btn_3. Any
                // higher position would also use btn_1, but the three-item cap keeps it from
                // happening.
                itemView.findViewById<ImageView>(R.id.pokeBtnBg).setBackgroundResource(
                    when (position) {
                        1 -> R.mipmap.live_balloon_dialog_poke_btn_2
                        2 -> R.mipmap.live_balloon_dialog_poke_btn_3
                        else -> R.mipmap.live_balloon_dialog_poke_btn_1
                    }
                )
                // times fills the placeholder of the live_balloon_buy_tip format string, and count
                // is shown as the diamond price.
                itemView.findViewById<TextView>(R.id.pokeTimesTv).text = String.format(
                    manager.getString(R.string.live_balloon_buy_tip),
                    pokeConfig.times.toString()
                )
                itemView.findViewById<TextView>(R.id.pokeDiamondsTv).text =
                    pokeConfig.count.toString()

                // The listener is replaced on every bind, so a recycled row always acts on the
                // config it currently shows.
                itemView.findViewById<ImageView>(R.id.pokeBtnBg)
                    .setOnClickListener(object : SafeClickListener() {
                        override fun onClicked(v: View?) {
                            super.onClicked(v)
                            // If no model has been set, the tap does nothing.
                            prizePoolModel?.let {
                                // This mutates the shared model, so the dialog and any later
                                // reader see the most recently tapped option.
                                it.curPokeConfig = pokeConfig
                                BalloonBuyDialog(it, manager).show()
                                ClientStatisticsReporter.saveStatistics(
                                    PPLiveMobConstant.balloon_poke_times,
                                    pokeConfig.times.toString()
                                )
                            }
                        }
                    })
            }
        }
    }
}
