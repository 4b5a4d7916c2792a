/*
 * Shows a list of points products, one row each with the product name, a day count with a plural
 * "days" label, and a receive button. setDatas replaces the list and rebinds everything, and
 * onBindViewHolder hands each product to the holder. The holder shows a received product as a
 * grey, non-clickable button. Any other product gets an active tinted button that runs
 * GooglePointValidateUtils.startValidate behind a loading indicator. When the response code is
 * success or repeated transaction, the holder marks the product object received, which also
 * updates the adapter's list, and switches the button to the inactive state.
 */
package com.ixdevex.uplive.gppoints.mvp.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.gppoints.GooglePointValidateUtils
import com.ixdevex.uplive.model.mall.MallPointsProductInfo
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.ListUtils
import unnamed.PageManager
import unnamed.StringUtils

class GooglePointsMVPReceiveListAdapter(private val manager: PageManager) :
    RecyclerView.Adapter<GooglePointsMVPReceiveListAdapter.GooglePointsMVPReceiveHolder>() {

    /**
     * Holds the caller's list reference and is null until setDatas runs. Received flags set by
     * holders change these same objects.
     */
    private var products: List<MallPointsProductInfo>? = null

    override fun getItemCount(): Int {
        // Returns 0 unless ListUtils.isNotEmpty passes, which guards the !! dereference in
        // onBindViewHolder.
        return if (ListUtils.isNotEmpty(products)) products!!.size else 0
    }

    fun setDatas(products: List<MallPointsProductInfo>?) {
        this.products = products
        // Triggers a full rebind, since any item may have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GooglePointsMVPReceiveHolder, position: Int) {
        val info = products!![position]
        holder.setData(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GooglePointsMVPReceiveHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        var view = manager.context.layoutInflater.inflate(R.layout.adapter_google_points_mvp_receive_details, parent, false)
        return GooglePointsMVPReceiveHolder(manager, view)
    }

    companion object {
        private var index: Int = 0
    }

    class GooglePointsMVPReceiveHolder : RecyclerView.ViewHolder {
        private var tvTitle: TextView
        private var tvMVPDays: TextView
        private var tvDaysTag: TextView
        private var tvReceive: TextView

        private val manager: PageManager

        constructor(manager: PageManager, itemView: View) : super(itemView) {
            this.manager = manager
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvReceive = itemView.findViewById(R.id.tvReceive)
            tvDaysTag = itemView.findViewById(R.id.tvDaysTag)
            tvMVPDays = itemView.findViewById(R.id.tvMVPDays)
        }

        /**
         * This is the final state for a row: the listener is cleared so it cannot start a second
         * validation. A repeated transaction id keeps the get_reward_btn text but uses the grey
         * style. Any other code shows withdraw_status_2.
         */
        private fun setReceivedUIStatus(product: MallPointsProductInfo?) {
            tvReceive.setBackgroundColor(manager.getColor(R.color.white))
            tvReceive.setTextColor(Color.parseColor("#B1B5CA"))
            tvReceive.setOnClickListener(null)
            if (product?.code == ResultResponse.Code.SC_MALL_TRANSACTIONID_REPEAT) {
                tvReceive.setText(R.string.get_reward_btn)
            } else {
                tvReceive.setText(R.string.withdraw_status_2)
            }
        }

        fun setData(product: MallPointsProductInfo?) {
            if (product != null) {
                // A null products field leaves the title empty.
                tvTitle.text = product.products?.name
                // A null products field or amount shows as 0, for example "0" with the plural form
                // for 0.
                tvMVPDays.text = "${product.products?.amount ?: 0}"
                // The count given to getPluralText is the same amount as tvMVPDays, so the label
                // agrees with the number; for 1 it picks the singular form of R.plurals.days.
                tvDaysTag.text = StringUtils.getPluralText(R.plurals.days, product.products?.amount ?: 0)
            }


            // A null product skips the text fields above and gets the active button.
            if (product != null && product.received) {
                setReceivedUIStatus(product)
            } else {
                // Every active bind resets the text, background, colour and listener, because a
                // recycled holder may still carry the received styling.
                tvReceive.setText(R.string.get_reward_btn)
                val drawable = GradientDrawable()
                drawable.setColor(Color.parseColor("#1A7E43FF"))
                // Converts 15dp to pixels so the rounded corners look the same across screen
                // densities.
                drawable.cornerRadius = PixelUtils.dip2px(manager.context, 15f).toFloat()
                tvReceive.background = drawable
                tvReceive.setTextColor(Color.parseColor("#FF7E43FF"))
                // The listener captures this bind's product, and a rebind replaces it.
                tvReceive.setOnClickListener {
                    // Loading is shown before the request and dismissed first in the callback,
                    // whatever the outcome.
                    manager.showloading()

                    GooglePointValidateUtils.startValidate(null, manager, product, null) {
                        manager.dismissLoading()
                        // A repeated transaction id also counts as already received
                        if (it != null && (it.code == ResultResponse.Code.SC_SUCCESS || it.code == ResultResponse.Code.SC_MALL_TRANSACTIONID_REPEAT)) {
                            // Updating the shared object means later rebinds render this row as
                            // received. A null response or any other code leaves the button
                            // active, so the user can try again.
                            product?.received = true
                            product?.code = it.code
                            setReceivedUIStatus(product)
                        }
                    }
                }
            }
        }
    }
}
