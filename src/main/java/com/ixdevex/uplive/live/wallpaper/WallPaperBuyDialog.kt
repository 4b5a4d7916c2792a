/*
 * Shows a purchase dialog for one wallpaper: it displays the wallpaper's name and the user's
 * diamond balance, lists the model's price configs in a three-column grid, and passes the chosen
 * price, a permanent flag and the config id to a listener when buy is pressed. The grid adapter
 * and the buy handler share curSelectIndex. Tapping a cell moves the selection and repaints only
 * the old and new cells through a payload bind. showWithListener sets the listener before showing.
 * While the dialog is attached, it listens on EventBus for recharge results and refreshes the
 * displayed balance.
 */
package com.ixdevex.uplive.live.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aig.ludoup.R
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.proto.MallBackgroundInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BalanceRefreshEvent
import unnamed.EventBusUtils
import unnamed.LiveBaseDialog
import unnamed.LiveManager
import unnamed.Logger
import unnamed.ResIds
import unnamed.SafeClickListener
import unnamed.SafeStringFormatter
import unnamed.UserPreferences
import unnamed.WallPaperModel

class WallPaperBuyDialog(
    private val paperModel: WallPaperModel,
    manager: LiveManager
) : LiveBaseDialog(manager) {

    private var configsAdapter: PriceConfigListAdapter? = null

    /**
     * Index into paperModel.priceConfigs of the highlighted config. It starts at the first entry
     * and is read by the buy click and by each cell's background refresh.
     */
    private var curSelectIndex = 0
    private var buyClickListener: BuyClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_wall_paper_buy
    }

    override fun bindView(rootView: View) {
        rootView.findViewById<TextView>(ResIds.tvName).text = paperModel.name
        rootView.findViewById<TextView>(ResIds.tvDiamond).text = "${UserPreferences.getDiamond()}"

        val recyclerView = rootView.findViewById<RecyclerView>(ResIds.rvPriceConfigs)
        recyclerView.layoutManager = GridLayoutManager(manager.context, 3)
        configsAdapter = PriceConfigListAdapter()
        recyclerView.adapter = configsAdapter
        rootView.findViewById<TextView>(ResIds.tvBuy).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {

                // The bounds check means an empty config list makes the click do nothing instead
                // of indexing out of range.
                if (curSelectIndex < paperModel.priceConfigs.size) {
                    val config= paperModel.priceConfigs[curSelectIndex]
                    val isForever = rootView.findViewById<CheckBox>(ResIds.cbForever).isChecked
                    // The checkbox state becomes 1 or 0, the integer form the listener's status
                    // parameter expects.
                    val forever = if(isForever) { 1 } else { 0 }
                    ClientReporter.reportEvent(ClientReporter.wallPaperBuyClickEvent())
                    // With no listener set, the click event is still reported but no purchase
                    // callback runs.
                    buyClickListener?.onBuyClick(config.price, forever, config.id)
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering only if absent avoids a double registration when the window attaches again.
        // The unregister on detach pairs with it, so a detached dialog receives no events.
        EventBusUtils.registerIfAbsent(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtils.unregister(this)
    }

    fun showWithListener(buyClickListener: BuyClickListener) {
        // Showing is skipped when the dialog is already visible or the host activity is finishing;
        // in either case the listener is left unchanged.
        if (!isShowing && !manager.context.isFinishing) {
            this.buyClickListener = buyClickListener
            show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BalanceRefreshEvent) {
        // Only the recharge-success type updates the balance, and other BalanceRefreshEvent types
        // are ignored. The null-aware calls skip the update when no root view exists.
        if (event.type == "RECHARGE_SUCCESS") {
            val text = "${UserPreferences.getDiamond()}"
            rootView?.findViewById<TextView>(ResIds.tvDiamond)?.text = text
            Logger.d("LiveWallPaper", "Recharge Success---->$text")
        }
    }

    interface BuyClickListener {
        fun onBuyClick(price: Int, status: Int /*0-false, 1-true*/, configId : Int)
    }

    /**
     * Reads paperModel.priceConfigs directly, so the item count and the bound data follow the
     * model's current list.
     */
    inner class PriceConfigListAdapter : RecyclerView.Adapter<PriceConfigListAdapter.ViewHolder>() {

        private val refreshSelectStatus = "selectStatus"
        private val inflater = LayoutInflater.from(context)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val config = paperModel.priceConfigs[position]
            holder.bindData(position, config)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // A non-empty payload means only the selection changed, so just the background is
            // redrawn rather than rebinding text and click listeners. The first payload is cast to
            // String.
            if (payloads.size > 0) {
                val payload = payloads[0] as String
                if (payload == refreshSelectStatus) {
                    holder.refreshBackground(position)
                }
            } else {
                // With no payload, the base implementation falls through to the two-argument
                // onBindViewHolder for a full bind.
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ViewHolder {
            val itemView = inflater.inflate(R.layout.item_wall_paper_price, parent, false)
            return ViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return paperModel.priceConfigs.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun refreshBackground(position: Int) {
                val backgroundLayout = itemView.findViewById<LinearLayout>(ResIds.llPriceItem)
                val selected = position == curSelectIndex
                val background = if (selected) {
                    R.drawable.wall_paper_price_bg_s
                } else {
                    R.drawable.wall_paper_price_bg_n
                }
                backgroundLayout.setBackgroundResource(background)
            }

            fun bindData(position: Int, priceConfig: MallBackgroundInfo.BackgroundPriceConfig) {
                itemView.findViewById<TextView>(ResIds.tvTimeUnit).text = priceConfig.timeUnit
                itemView.findViewById<TextView>(ResIds.tvPrice).text = "${priceConfig.price}"
                // Discount type 0 hides the badge. Types 1 and 2 produce formatted text, and any
                // other type yields blank text, which also hides it.
                if (priceConfig.discountType == 0) {
                    itemView.findViewById<TextView>(ResIds.tvDiscount).visibility = View.GONE
                } else {
                    val discountText = getDiscountText(priceConfig)
                    if (discountText.isNotBlank()) {
                        itemView.findViewById<TextView>(ResIds.tvDiscount).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(ResIds.tvDiscount).text = discountText
                    } else {
                        itemView.findViewById<TextView>(ResIds.tvDiscount).visibility = View.GONE
                    }
                }
                // The bind-time position is captured for the click. The item count is unchanged
                // for the dialog's lifetime, so positions stay stable.
                itemView.findViewById<LinearLayout>(ResIds.llPriceItem).setOnClickListener {
                    onItemClick(position)
                }
                refreshBackground(position)
            }

            private fun getDiscountText(config: MallBackgroundInfo.BackgroundPriceConfig): String {
                return when (config.discountType) {
                    // Type 1 multiplies discountValue by ten before formatting, so a value of 0.8
                    // is formatted as 8.
                    1 -> SafeStringFormatter.format(
                        manager.getString(R.string.ferrari_discount),
                        config.discountValue * 10
                    )
                    // Type 2 truncates the value to a whole number, so 5.9 is formatted as 5.
                    2 -> SafeStringFormatter.format(
                        manager.getString(R.string.ferrari_reduce),
                        config.discountValue.toInt()
                    )
                    else -> ""
                }
            }

            private fun onItemClick(position: Int) {
                // Tapping the already selected cell does nothing. Otherwise both the new and
                // previous cells are notified with the payload, and each redraws against the
                // updated curSelectIndex; for example, moving from 0 to 2 repaints only cells 2
                // and 0.
                if (position != curSelectIndex) {
                    val lastSelected = curSelectIndex
                    curSelectIndex = position
                    notifyItemChanged(position, refreshSelectStatus)
                    notifyItemChanged(lastSelected, refreshSelectStatus)
                }
            }
        }
    }

}
