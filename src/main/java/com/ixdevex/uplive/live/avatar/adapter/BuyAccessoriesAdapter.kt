/*
 * Binds a list of purchasable accessory items into RecyclerView rows, each showing a name, a
 * price, an animated background, a currency badge and a horizontal strip of validity-period
 * buttons. Each row's period buttons are rebuilt on every bind from the item's buyValidPeriodList.
 * Tapping a period marks it selected, copies its payCount and validPersiodId onto the item,
 * scrolls it toward the strip's middle, rebinds the row and asks the totals callback to recount.
 * Tapping the row toggles its isSelect flag the same way. Long-pressing it offers a delete dialog
 * only when isBuy is true. Both callbacks are optional and set after construction; until then,
 * taps update the models silently.
 */
package com.ixdevex.uplive.live.avatar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.callback.OnDeleteShoppingCarPropsCallBack
import com.ixdevex.uplive.live.avatar.callback.ReflushTotalUcoisCountCallBack
import com.ixdevex.uplive.live.avatar.holder.BuyAccessoriesHolder
import com.ixdevex.uplive.live.avatar.model.BuyAccessoriesListModel
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.LintSuppress
import unnamed.Logger

/**
 * dataList is held by reference and its models are changed in place by the click handlers, so the
 * owner sees selection, payCount and period changes directly; isBuy only gates the long-press
 * delete dialog.
 */
class BuyAccessoriesAdapter(private val context: Context,
                            private val dataList: ArrayList<BuyAccessoriesListModel.BuyAccessoriesModel>,
                            private val isBuy: Boolean) : RecyclerView.Adapter<BuyAccessoriesHolder>() {

    /**
     * Called with the row position after any period or row selection change; when null, no recount
     * happens.
     */
    private var callBack: ReflushTotalUcoisCountCallBack? = null
    /**
     * Receives the row position when the user picks delete in the long-press dialog.
     */
    private var deleteShoppingCarPropsCallBack: OnDeleteShoppingCarPropsCallBack? = null

    /**
     * Every listener below captures this bind-time position, so the owner must trigger a rebind
     * after inserting or removing items for the captured positions to stay correct.
     */
    override fun onBindViewHolder(holder: BuyAccessoriesHolder, @LintSuppress("RecyclerView") position: Int) {
        try {
            // Period buttons are added fresh on each bind, so buttons left in a recycled holder
            // must be cleared first or they would pile up.
            holder.llBuyDayCountLayout?.removeAllViews()

            val periodList = dataList[position].buyValidPeriodList
            if (periodList != null) {
                try {
                    periodList.forEachIndexed { i, model ->
                        val view = View.inflate(context, R.layout.item_buy_accessories_count_layout, null)
                        // The tag holds the button's index in periodList so the click handler can
                        // find which period was tapped.
                        view.tag = i
                        val tvDayCount = view.findViewById<TextView>(R.id.tvDayCount)
                        tvDayCount.text = model.validPeriodTime
                        // isSelect is nullable, and null is drawn as unselected.
                        if (model.isSelect == true) {
                            tvDayCount.setBackgroundResource(R.drawable.shape_select_buy_accessories_day)
                            tvDayCount.setTextColor(ContextCompat.getColor(context, R.color.white))
                        } else {
                            tvDayCount.setBackgroundResource(R.drawable.shape_un_select_buy_accessories_day)
                            tvDayCount.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                        }

                        holder.llBuyDayCountLayout.addView(view)

                        view.setOnClickListener { view ->
                            try {
                                val childViewWidth = view.width
                                // Example: if width is 600 px and the button is 100 px wide with
                                // left at 700, the strip scrolls to 700 - (300 - 50) = 450, so the
                                // button sits in the middle of a 600 px span.
                                val width = ListUtils.getScreenWidth(context) - PixelUtils.dip2px(context, 146f)//获取屏幕宽度
                                holder.scrollView.smoothScrollTo(view.left - (width / 2 - childViewWidth / 2), 0)

                                val curPosition = view.tag as Int
                                //点击的item就是当前选中的，就不需要做任何处理
                                if (ListUtils.isNotEmpty(dataList[position].buyValidPeriodList)) {
                                    if (dataList[position].buyValidPeriodList?.get(curPosition)?.isSelect == true) {
                                        return@setOnClickListener
                                    }
                                }

                                // After this loop exactly one period is selected, and the item's
                                // payCount and buyPropsPersiodId match it.
                                dataList[position].buyValidPeriodList?.forEachIndexed { j, periodModel ->
                                    if (j == curPosition) {
                                        periodModel.isSelect = true
                                        dataList[position].payCount = periodModel.payCount
                                        dataList[position].buyPropsPersiodId = periodModel.validPersiodId

                                        Logger.d("BuyAccessoriesAdapter 条目" + position + "中第" + curPosition + "个有效购买时间被选中")
                                    } else {
                                        periodModel.isSelect = false
                                    }
                                }
                                // The rebind redraws the button colors and the price text from the
                                // updated models.
                                notifyItemChanged(position)
                                callBack?.calculationTotalUcoisAndUbeansCount(position)

                            } catch (e: Exception) {
                                Logger.e(e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }

            // Comparing the url with the tag keeps the animation from restarting when a row is
            // rebound with the same background, for example after a period tap.
            if (holder.accessoriesBg.tag == null
                    || holder.accessoriesBg.tag != dataList[position].accessoriesBgUrl) {
                holder.accessoriesBg?.setAutoPlayUrl(dataList[position].accessoriesBgUrl)
                holder.accessoriesBg.tag = dataList[position].accessoriesBgUrl
            }

            if (dataList[position].isSelect == true) {
                holder.ivSelectAccessories.setImageResource(R.mipmap.select_accessories)
            } else {
                holder.ivSelectAccessories.setImageResource(R.mipmap.profile_icon_check)
            }

            holder.tvAccessoriesName.text = dataList[position].accessoriesName
            holder.tvUCoinsCount.text = dataList[position].payCount.toString()

            if (dataList[position].isUcoinsPay == true) {
                // Same tag check for the badge: the coin animation when isUcoinsPay is true,
                // otherwise the bean animation, including when it is null.
                if (holder.ucoinsBg.tag == null || holder.ucoinsBg.tag != "res:///" + R.mipmap.coin_bling) {
                    holder.ucoinsBg?.setAutoPlayUrl("res:///" + R.mipmap.coin_bling)
                    holder.ucoinsBg.tag = "res:///" + R.mipmap.coin_bling
                }
            } else {
                if (holder.ucoinsBg.tag == null || holder.ucoinsBg.tag != "res:///" + R.mipmap.ubean_bling) {
                    holder.ucoinsBg?.setAutoPlayUrl("res:///" + R.mipmap.ubean_bling)
                    holder.ucoinsBg.tag = "res:///" + R.mipmap.ubean_bling
                }
            }


            holder.llItemLayout?.setOnClickListener { view ->
                try {
                    // Null counts as false, so the first tap sets the item to selected.
                    dataList[position].isSelect = dataList[position].isSelect != true
                    Logger.d("BuyAccessoriesAdapter 条目" + position + "是否被选中= " + dataList[position].isSelect)
                    notifyItemChanged(position)
                    callBack?.calculationTotalUcoisAndUbeansCount(position)

                } catch (e: Exception) {
                    Logger.e(e)
                }
            }

            holder.llItemLayout?.setOnLongClickListener {
                // When isBuy is false, the long press is still consumed by returning true, so no
                // dialog opens.
                if(isBuy){
                    val dialog = AlertDialog.Builder(context, R.style.dialog)
                            .setItems(arrayOf(context.getString(R.string.chat_action_delete), context.getString(R.string.cancel))) { dialog, which ->
                                when (which) {
                                    // Index 0 is delete and 1 is cancel, in the order of the items
                                    // array; the adapter does not remove the item from dataList
                                    // itself.
                                    0 -> {
                                        deleteShoppingCarPropsCallBack?.onDeleteShoppingCarProps(position)
                                        dialog.dismiss()
                                    }
                                    1 -> {
                                        dialog.dismiss()
                                    }
                                }
                            }.create()
                    dialog.show()
                }
                true
            }

        } catch (e: Exception) {
            // Any failure during bind is logged instead of thrown, so the row may be left partly
            // bound.
            Logger.e(e)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyAccessoriesHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_buy_accessories_layout, parent, false)
        return BuyAccessoriesHolder(itemView)
    }


    override fun getItemCount(): Int {
        // The row count comes straight from dataList, so the owner must send matching notify calls
        // whenever it changes that list.
        return dataList.size
    }

    fun setOnDeleteShoppingCarPropsCallBack(callBack: OnDeleteShoppingCarPropsCallBack) {
        // Replaces any earlier callback, because only one delete listener is kept.
        this.deleteShoppingCarPropsCallBack = callBack

    }

    fun setReflushTotalUcoisCountCallBack(callBack: ReflushTotalUcoisCountCallBack) {
        // Replaces any earlier totals listener.
        this.callBack = callBack

    }

}
