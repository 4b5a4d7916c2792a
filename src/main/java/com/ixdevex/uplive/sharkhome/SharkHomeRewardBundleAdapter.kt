/*
 * Shows home-page reward packs in a RecyclerView, binding each pack's icon, its text and a click
 * action chosen by packType. Limited-time packs (type 1) with an end date get a
 * TextCountdownTimer, stored in timers under the pack's packConfigId. When that timer finishes it
 * calls removeExpiredPacks, which drops type-1 packs that have no end date or have passed it.
 * Lists change on the caller's thread, while notifyDataSetChanged is posted to the Activity's UI
 * thread, and each method logs any exception instead of throwing.
 */
package com.ixdevex.uplive.sharkhome

import android.app.Activity
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.databinding.ItemRewardBundleBinding
import com.ixdevex.uplive.model.json.HomePageRecharge.DataDTO
import com.ixdevex.uplive.sharkhome.dialog.SharkHomeDialogUtils
import com.growingio.android.sdk.autoburry.VdsAgent

import unnamed.Analytics
import unnamed.Logger
import unnamed.Navigator

class SharkHomeRewardBundleAdapter(var context: Activity) : RecyclerView.Adapter<SharkHomeRewardBundleAdapter.RewardBundleHolder>() {

    /**
     * Backing list; the position passed to onBindViewHolder indexes it directly.
     */
    private val packs = ArrayList<DataDTO.PacksDTO>()

    /**
     * Running countdowns keyed by packConfigId, so each tag holds at most one timer at a time.
     */
    private val timers: MutableMap<String, CountDownTimer> = LinkedHashMap()

    inner class RewardBundleHolder(var binding: ItemRewardBundleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return packs.size
    }

    fun clearPacks() {
        try {
            packs.clear()

            context.runOnUiThread {
                notifyDataSetChanged()

                // Stops every countdown after the refresh; the entries stay in the map, and
                // startCountdown cancels a stale entry again when it reuses the tag.
                timers.forEach { (k, v) ->
                    v.cancel()
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    // 不需要添加节点，只能移除目前列表中已经不存在的节点
    fun removeExpiredPacks() {
        try {
            // Builds a filtered copy rather than removing from packs while iterating it. Example:
            // [type 0, type 1 already ended, type 1 ending in an hour] leaves the first and third.
            val temp = ArrayList<DataDTO.PacksDTO>()
            packs.forEach pos@{ pack ->

                if (pack.packType == 1) {
                    // 没有结束时间或已经过期
                    if (pack.endDate == null || pack.endDate!! <= System.currentTimeMillis()) {
                        // Skips the add, so this pack is dropped.
                        return@pos
                    }
                }

                temp.add(pack)
            }

            packs.clear()
            packs.addAll(temp)

            context.runOnUiThread {
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    // packType	number	服务包分类	0：新用户礼包（首冲、轮播）1：限时礼包 2：WhatsApp 3：Farm
    override fun onBindViewHolder(holder: RewardBundleHolder, position: Int) {
        try {
            val pack = packs[position]

            // Stop the countdown still writing into this view from its previous binding.
            timers.entries.filter { (it.value as? TextCountdownTimer)?.textView === holder.binding.tvRewardBundle }
                .forEach { timers.remove(it.key)?.cancel() }

            holder.binding.ivRewardBundle.setImageURI(pack.icon)

            when (pack.packType) {
                0 -> {
                    holder.binding.tvRewardBundle.text = pack.iconText

                    holder.binding.root.setOnClickListener { view ->
                        VdsAgent.lambdaOnClick(view)

                        SharkHomeDialogUtils.showFirstRechargeDialog(pack)

                        Analytics.track("click_Firstcharge")
                    }
                }

                1 -> {
                    if (pack.endDate != null) {
                        // Remaining milliseconds. For example, an endDate 90,500 ms ahead gives t
                        // = 90500, and the first tick shows 90 seconds.
                        val t = pack.endDate!! - System.currentTimeMillis()

                        // Anything at or below 1000 ms counts as expired, and the removal is
                        // posted to run after this bind instead of changing packs while binding.
                        if (t > 1000) {
                            // packConfigId must be non-null here; a null throws, and the catch
                            // below logs it without setting any text.
                            startCountdown(pack.packConfigId!!, t, holder.binding.tvRewardBundle)
                        } else {
                            // 小于一秒的直接认为已经过期，不在展示
                            holder.binding.root.post { removeExpiredPacks() }
                        }
                    } else {
                        holder.binding.tvRewardBundle.text = pack.iconText
                    }

                    holder.binding.root.setOnClickListener { view ->
                        VdsAgent.lambdaOnClick(view)

                        SharkHomeDialogUtils.showLimitedTimeBundleDialog(pack)

                        Analytics.track("click_Limitedtime")
                    }
                }

                2 -> {
                    holder.binding.tvRewardBundle.text = pack.iconText

                    holder.binding.root.setOnClickListener { view ->
                        VdsAgent.lambdaOnClick(view)

                        // Types 2 and 3 both open jumpURL and differ only in the tracked event
                        // name.
                        Navigator.openJumpUrl(context, pack.jumpURL)

                        Analytics.track("click_WhatsApp")
                    }
                }

                3 -> {
                    holder.binding.tvRewardBundle.text = pack.iconText

                    holder.binding.root.setOnClickListener { view ->
                        VdsAgent.lambdaOnClick(view)

                        Navigator.openJumpUrl(context, pack.jumpURL)

                        Analytics.track("click_Farm")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardBundleHolder {
        val binding = ItemRewardBundleBinding.inflate(LayoutInflater.from(context), parent, false)

        return RewardBundleHolder(binding)
    }

    fun addPacks(datas: MutableList<DataDTO.PacksDTO>) {
        try {
            // Appends without checking for duplicates, so adding the same list twice shows each
            // pack twice.
            packs.addAll(datas)

            context.runOnUiThread {
                notifyDataSetChanged()

                timers.forEach { (k, v) ->
                    v.cancel()
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    // 启动计时器
    fun startCountdown(tag: String, millis: Long, textView: TextView) {
        try {
            // Replacing the timer by tag keeps one live countdown per pack.
            val old = timers[tag]

            // 如果旧的数据还在，直接停掉
            if (old != null) {
                old.cancel()
            }

            // The timer holds the adapter so that onFinish can prune expired packs.
            val countDownTimer = TextCountdownTimer(textView, this, millis)
            countDownTimer.start()

            timers[tag] = countDownTimer
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
