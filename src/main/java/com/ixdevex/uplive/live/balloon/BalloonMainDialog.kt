/*
 * Shows the balloon game's main dialog: a title image picked by app language, a marquee of
 * broadcast messages, a jackpot animation, and a three-column grid of at most three paid poke
 * options. showWithConfig stores the ActionCallback before calling show, and bindView reads that
 * stored config, so without one the marquee queue is never created and the grid stays empty. A
 * "more" popup menu opens the rules web page, the prize pool dialog or the record dialog. Tapping
 * a poke option writes the room, author and chosen option into the shared config and opens a
 * LuckDrawPopupDialog.
 */
package com.ixdevex.uplive.live.balloon

import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aig.ludoup.R
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.base.LiveRoomBase
import com.ixdevex.uplive.live.balloon.view.SimpleMarqueeView
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.proto.game.GameConfig
import com.ixdevex.uplive.widget.PopupWindowUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

import java.util.LinkedList

import unnamed.ActionCallback
import unnamed.BalloonBaseDialog
import unnamed.CollectionUtils2
import unnamed.CrashReporter
import unnamed.LiveManager
import unnamed.Logger
import unnamed.LuckDrawPopupDialog
import unnamed.SafeClickListener
import unnamed.UserPreferences

class BalloonMainDialog(
    private val liveDC: LiveRoomBase,
    manager: LiveManager
) : BalloonBaseDialog(manager), View.OnClickListener {

    private var pokeConfigsAdapter: PokeConfigsAdapter? = null
    /**
     * Set only by showWithConfig; the poke option click handler also writes into this same object.
     */
    private var config: ActionCallback? = null
    private var payDialog: LuckDrawPopupDialog? = null
    private var rankDialog: BalloonRankDialog? = null //排行榜
    private var recordDialog: BalloonRecordDialog? = null //中奖记录
    private var poolDialog: BalloonPrizePoolDialog? = null//奖池
    /**
     * Created in bindView only when config is set, and nulled on detach, so enqueueMessage does
     * nothing before binding or after detach.
     */
    private var messageQueue: LinkedList<String>? = null

    private fun updateTitleImage() {
        // Unmatched language codes fall back to the English title, and zh-TW and zh-HK share one
        // image.
        val resId = when (AppConfig.nowLanguage) {
            "vi-VN" -> R.mipmap.live_balloon_dialog_title_vn
            "pt-PT" -> R.mipmap.live_balloon_dialog_title_pt
            "zh-CN" -> R.mipmap.live_balloon_dialog_title_cn
            "zh-TW",
            "zh-HK" -> R.mipmap.live_balloon_dialog_title_tw_hk
            "ar-EG" -> R.mipmap.live_balloon_dialog_title_arab
            "es-ES" -> R.mipmap.live_balloon_dialog_title_sp
            "ja-JP" -> R.mipmap.live_balloon_dialog_title_jp
            "id-ID" -> R.mipmap.live_balloon_dialog_title_idn
            else -> R.mipmap.live_balloon_dialog_title_en
        }
        contentView.findViewById<ImageView>(R.id.dialogTitle).setImageResource(resId)
    }

    override fun getLayoutId() = R.layout.balloon_popping_dialog

    override fun bindView(view: View) {
        updateTitleImage()

        view.findViewById<ImageView>(R.id.rankIcon).setOnClickListener(this)
        view.findViewById<TextView>(R.id.rankTv).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.moreIcon).setOnClickListener(this)

        view.findViewById<RecyclerView>(R.id.pokeConfigsList).let {
            it.layoutManager = GridLayoutManager(manager.context, 3)

            pokeConfigsAdapter = PokeConfigsAdapter()
            it.adapter = pokeConfigsAdapter
        }

        config?.let {
            messageQueue = LinkedList()
            // A null or empty broadcastMessages list falls through to the run block, so the
            // marquee always gets at least one entry, the default text formatted with the author's
            // name.
            it.broadcastMessages?.takeIf { it.size > 0 }?.let {
                messageQueue?.addAll(it)
            } ?: kotlin.run {
                messageQueue?.add(manager.getString(R.string.broad_defalut).format(liveDC.getAuthorUserName()))

            }
            // The marquee receives the same LinkedList object that enqueueMessage later adds to.
            view.findViewById<SimpleMarqueeView>(R.id.simpleMarqueeView).setMsgList(messageQueue!!)

            pokeConfigsAdapter?.setPokeConfigs(it.pokeConfigs)
        }

        // The animation is loaded only when a URL is stored; an empty or null value leaves the
        // view as it is, but the value is logged either way.
        val que = UserPreferences.getBalloonHomeAnimUrl()
        if (!TextUtils.isEmpty(que)) {
            view.findViewById<SimpleDraweeView>(R.id.jackPotAnimView).let {
                val draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(que))
                        .setAutoPlayAnimations(true)
                        .build()
                it.controller = draweeController

            }
        }
        Logger.d("BalloonGame", "homeAnimUrl---->${que}")
    }

    /**
     * Adds the message to the front of the list rather than the end.
     */
    fun enqueueMessage(message: String) {
        messageQueue?.addFirst(message)
    }

    /**
     * Each field holds only the most recently created dialog of its kind, so earlier instances
     * opened by repeated clicks are not dismissed here.
     */
    fun dismissAll() {
        payDialog?.dismiss()
        rankDialog?.dismiss()
        poolDialog?.dismiss()
        recordDialog?.dismiss()
        dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        messageQueue?.clear()
        messageQueue = null
    }

    fun showWithConfig(configModel: ActionCallback) {
        this.config = configModel
        show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rankIcon, R.id.rankTv -> {
                // A new rank dialog is built on every click, replacing the previous reference.
                rankDialog = BalloonRankDialog(manager).also {
                    it.showDialog()
                }
            }
            R.id.moreIcon -> {
                showMenuPopup()
            }
            // Each menu entry closes the popup before opening its target.
            R.id.menuRuleTv -> {
                dismissMenuPopup()
                liveDC.openUrlInWebView(APIConfigs.burstBalloonDocUrl())
            }
            R.id.menuPoolTv -> {
                dismissMenuPopup()
                poolDialog = BalloonPrizePoolDialog(manager)
                // Passes the prize pool from the stored config, or null when no config was set.
                poolDialog!!.showPrizePool(config?.prizePool)
            }
            R.id.menuRecordTv -> {
                dismissMenuPopup()
                recordDialog = BalloonRecordDialog(manager).also {
                    it.show()
                }
            }

        }
    }

    private var menuPopup: PopupWindow? = null
    /**
     * Inflates and builds a new popup on each call, wiring its three entries back to this dialog's
     * onClick. Any exception during layout or showing is reported rather than thrown.
     */
    private fun showMenuPopup() {
        try {
            val menuView = View.inflate(manager.context, R.layout.balloon_popping_menu_pop, null).apply {
                findViewById<TextView>(R.id.menuRuleTv).setOnClickListener(this@BalloonMainDialog)
                findViewById<TextView>(R.id.menuPoolTv).setOnClickListener(this@BalloonMainDialog)
                findViewById<TextView>(R.id.menuRecordTv).setOnClickListener(this@BalloonMainDialog)


            }

            menuPopup = PopupWindowUtils.buildPop(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val rect = Rect()
            contentView.findViewById<ImageView>(R.id.moreIcon).getGlobalVisibleRect(rect)
            val width = CollectionUtils2.getScreenWidth(manager.context)
            val menuWidth = manager.getDimenForPixSize(R.dimen.one_hun_dp)
            val horiPadding = manager.getDimenForPixSize(R.dimen.twelve_dp)
            menuPopup?.apply {
                // In left-to-right layouts the menu's left edge is placed so its right side sits
                // horiPadding from the screen edge: with width 1080, menuWidth 300 and horiPadding
                // 36, offsetX is 1080 - 300 - 36 = 744. In right-to-left layouts it is simply 36.
                var offsetX = when (CollectionUtils2.isRtl(manager.context)) {
                    true -> horiPadding
                    false -> width - menuWidth - horiPadding
                }
                // The y offset is the vertical centre of the moreIcon's on-screen rectangle, so
                // the menu's top edge lines up with the icon's middle.
                showAtLocation(this@BalloonMainDialog.contentView.findViewById<ImageView>(R.id.moreIcon), Gravity.NO_GRAVITY, offsetX, rect.centerY())
            }
        } catch (ex: java.lang.Exception) {
            CrashReporter.recordException2(ex)
        }

    }

    private fun dismissMenuPopup() {
        menuPopup?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    internal inner class PokeConfigsAdapter : RecyclerView.Adapter<PokeConfigsAdapter.ViewHolder>() {
        private val inflater = LayoutInflater.from(manager.context)
        private var pokeConfigs: List<GameConfig.PokeTimesConfig>? = null

        fun setPokeConfigs(pokeConfigs: List<GameConfig.PokeTimesConfig>?) {
            // A null or empty list is ignored, which keeps the previous options and skips the
            // refresh.
            pokeConfigs?.takeIf { it.isNotEmpty() }?.let {
                val maxConfigNum = 3
                var dataList = it
                // Longer lists are cut to the first three entries, so five configs show only
                // indexes 0 to 2. subList returns a view backed by the caller's list, not a copy.
                dataList = when (it.size > maxConfigNum) {
                    false -> it
                    true -> it.subList(0, maxConfigNum)
                }
                this.pokeConfigs = dataList

                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PokeConfigsAdapter.ViewHolder {
            val view = inflater.inflate(R.layout.item_balloon_poke_config, parent, false)
            return ViewHolder(manager, view)
        }

        internal inner class ViewHolder(val manager: LiveManager, itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! checks make a missing view in item_balloon_poke_config fail when the holder
             * is created rather than later, at bind time.
             */
            val pokeBtnBg = itemView.findViewById<ImageView?>(R.id.pokeBtnBg)!!
            val pokeTimesTv = itemView.findViewById<TextView?>(R.id.pokeTimesTv)!!
            val pokeDiamondsTv = itemView.findViewById<TextView?>(R.id.pokeDiamondsTv)!!

        }

        override fun onBindViewHolder(holder: PokeConfigsAdapter.ViewHolder, position: Int) {
            // Only index 2 gets the yellow background. Since at most three items exist, only the
            // third option appears yellow, and all other positions are purple.
            when (position) {
                0, 1, 3 -> {
                    holder.pokeBtnBg.setBackgroundResource(R.mipmap.live_balloon_dialog_pay_btn_purple)
                }
                2 -> {
                    holder.pokeBtnBg.setBackgroundResource(R.mipmap.live_balloon_dialog_pay_btn_yellow)
                }
                else -> {
                    holder.pokeBtnBg.setBackgroundResource(R.mipmap.live_balloon_dialog_pay_btn_purple)
                }
            }
            pokeConfigs?.let {
                // Guards against a position beyond the current list, leaving that holder with only
                // its background set.
                if (position >= it.size) {
                    return
                }
                val config = it[position]
                holder.pokeTimesTv.text = String.format(manager.getString(R.string.live_balloon_buy_tip), config.times.toString())
                holder.pokeDiamondsTv.text = config.count.toString()

                holder.pokeBtnBg.setOnClickListener(object :SafeClickListener(){
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        // The click reads the dialog's current config at tap time, not at bind
                        // time, and does nothing if it is null.
                        this@BalloonMainDialog.config?.let { configModel ->
                            configModel.roomId = liveDC.getRoomId2()
                            configModel.authorUid = liveDC.getAuthorUid()
                            configModel.pokeConfig = config
                            payDialog = LuckDrawPopupDialog(config.times, configModel, manager)
                            payDialog?.show()
                            // Reports the poke event with the chosen times value as the "count"
                            // parameter.
                            ClientReporter.instance.reportEvent(ClientReporter.instance.balloonPokeEvent(), "count", config.times.toString())
                        }
                    }

                })
            }
        }

        /**
         * Reports zero items until setPokeConfigs receives a non-empty list.
         */
        override fun getItemCount() = pokeConfigs?.size ?: 0

    }
}
