/*
 * Shows a list of points products, one row each with the diamond amount and a receive button.
 * setDatas stores the list and triggers a full rebind, and onBindViewHolder passes each product to
 * the holder. The holder styles the button in one of two states. In the inactive received state it
 * is white with grey text and has no click listener. In the active state it has a rounded tinted
 * background and starts validation with GooglePointValidateUtils when tapped. A successful or
 * repeated-transaction response marks the product object as received, which changes the item in
 * the adapter's list as well.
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

class GooglePointsDiamondReceiveListAdapter(private val manager: PageManager) :
    RecyclerView.Adapter<GooglePointsDiamondReceiveListAdapter.GooglePointsMVPReceiveHolder>() {

    /**
     * Stays null until setDatas is called. It holds the caller's list reference, so the received
     * flags set by holders are written into the caller's own objects.
     */
    private var products: List<MallPointsProductInfo>? = null

    override fun getItemCount(): Int {
        // The count is non-zero only when ListUtils.isNotEmpty passes, and onBindViewHolder relies
        // on this when it dereferences products with !!.
        return if (ListUtils.isNotEmpty(products)) products!!.size else 0
    }

    fun setDatas(products: List<MallPointsProductInfo>?) {
        this.products = products
        // Triggers a full refresh, since the whole list may have been replaced.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GooglePointsMVPReceiveHolder, position: Int) {
        val info = products!![position]
        holder.setData(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GooglePointsMVPReceiveHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        var view = manager.context.layoutInflater.inflate(R.layout.adapter_google_points_diamond_receive_details, parent, false)
        return GooglePointsMVPReceiveHolder(manager, view)
    }

    companion object {
        private val index: Int = 0
    }

    class GooglePointsMVPReceiveHolder : RecyclerView.ViewHolder {
        private var tvReceive: TextView?
        private var tvDiamond: TextView?

        private val manager: PageManager

        constructor(manager: PageManager, itemView: View) : super(itemView) {
            this.manager = manager
            tvReceive = itemView.findViewById(R.id.tvReceive)
            tvDiamond = itemView.findViewById(R.id.tvDiamond)
        }

        /**
         * Removing the listener stops a received row from starting another validation. A repeated
         * transaction id still shows the get_reward_btn text, but in the grey inactive style.
         */
        private fun setReceivedUIStatus(product: MallPointsProductInfo?) {
            tvReceive?.setBackgroundColor(manager.getColor(R.color.white))
            tvReceive?.setTextColor(Color.parseColor("#B1B5CA"))
            tvReceive?.setOnClickListener(null)
            if (product?.code == ResultResponse.Code.SC_MALL_TRANSACTIONID_REPEAT) {
                tvReceive?.setText(R.string.get_reward_btn)
            } else {
                tvReceive?.setText(R.string.withdraw_status_2)
            }
        }

        fun setData(product: MallPointsProductInfo?) {
            product?.let {
                tvDiamond?.text = "${product.products?.amount}"
            }


            // A null product falls into the active branch, and its click passes null on to
            // startValidate.
            if (product != null && product.received) {
                setReceivedUIStatus(product)
            } else {
                // Each active bind fully restyles the button because holders are recycled. Without
                // this, a row last bound as received would keep its white background and null
                // listener.
                tvReceive?.setText(R.string.get_reward_btn)
                val drawable = GradientDrawable()
                drawable.setColor(Color.parseColor("#1A7E43FF"))
                // The corner radius is 15dp converted to pixels for this device.
                drawable.cornerRadius = PixelUtils.dip2px(manager.context, 15f).toFloat()
                tvReceive?.background = drawable
                tvReceive?.setTextColor(Color.parseColor("#FF7E43FF"))
                // The listener captures this bind's product, and rebinding replaces it, so a
                // recycled row always acts on its current item.
                tvReceive?.setOnClickListener {
                    manager.showloading()

                    GooglePointValidateUtils.startValidate(null, manager, product, null) {
                        // Loading is dismissed first in the callback, whatever the result.
                        manager.dismissLoading()
                        // A repeated transaction id also counts as already received
                        if (it != null && (it.code == ResultResponse.Code.SC_SUCCESS || it.code == ResultResponse.Code.SC_MALL_TRANSACTIONID_REPEAT)) {
                            // Changing the shared object means a later rebind of this position
                            // goes straight to setReceivedUIStatus. A null response or any other
                            // code leaves the button active, so the user can tap again.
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
