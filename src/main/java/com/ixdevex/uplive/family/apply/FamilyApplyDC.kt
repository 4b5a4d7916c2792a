/*
 * Delegate for the family page laid out by family_apply. It wires holders for the family card,
 * contributions, members and strength, and sets click handlers that open the family, task list,
 * group chat or family live room. initViews registers with the event bus and builds the card and
 * contribution holders. setData stores the FamilyDetailModel and pushes it into whichever holders
 * already exist, so data may arrive before or after initViews. Every entry point catches
 * exceptions, logging and reporting them instead of throwing.
 */
package com.ixdevex.uplive.family.apply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.family.event.CloseRedundantFamilyPageEvent
import com.ixdevex.uplive.family.holder.FamilyMemberHolder
import com.ixdevex.uplive.family.holder.FamilyStrengthHolder
import com.ixdevex.uplive.family.live.FamilyLiveActivity
import com.ixdevex.uplive.family.mine.FamilyCardBigHolder
import com.ixdevex.uplive.family.mine.FamilyContributeHolder
import com.ixdevex.uplive.family.model.FamilyDetailModel
import com.ixdevex.uplive.family.task.FamilyTaskListActivity
import com.ixdevex.uplive.utils.CrashReport
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusHelper
import unnamed.EventSubscriber
import unnamed.LinkOpener
import unnamed.Logger
import unnamed.PageManager

class FamilyApplyDC(manager: PageManager,
                    inflater: LayoutInflater,
                    container: ViewGroup?) : BaseDC(manager, inflater, container) {

    /**
     * Created lazily by showMember and reused on later calls.
     */
    private var memberHolder: FamilyMemberHolder? = null
    var cardHolder: FamilyCardBigHolder? = null
    var contributeHolder: FamilyContributeHolder? = null
    /**
     * Latest family detail. While it is null, the holder updates and every click handler below do
     * nothing.
     */
    var model: FamilyDetailModel? = null
    private var llFamilyPlayContainer: LinearLayout? = null
    private var llFamilyTask: LinearLayout? = null
    private var llFamilyRoom: LinearLayout? = null
    private var llFamilyGroupChat: LinearLayout? = null
    private var familyStrengthHolder: FamilyStrengthHolder? = null

    init {
        setView(R.layout.family_apply, inflater, container)
    }

    /**
     * Creates the member holder once from the root view, then re-initialises and fills it on each
     * call that has a model. Without a model it only creates the holder.
     */
    private fun showMember() {
        try {
            if (memberHolder == null) {
                memberHolder = FamilyMemberHolder(view, manager)
            }

            this.model?.let {
                memberHolder?.initView()
                memberHolder?.showMember(it)
            }
        } catch (e: Exception) {
            Logger.e(e)
            CrashReport.report(e)
        }
    }

    /**
     * Called only from setData, so strength details appear only once data arrives. initViews on
     * the holder runs again before every showDetails.
     */
    private fun showStrength() {
        try {
            if (familyStrengthHolder == null) {
                familyStrengthHolder = FamilyStrengthHolder(manager)
            }

            this.model?.let { model ->
                familyStrengthHolder?.also {
                    it.initViews(view, false)
                    it.showDetails(model)
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
            CrashReport.report(e)
        }
    }

    override fun initViews() {
        try {
            // Registration comes first so onEvent can close the page; onDestroy undoes it.
            EventBusHelper.register(this)

            cardHolder = FamilyCardBigHolder(manager, view.findViewById(R.id.familyCardBig)).also {
                it.hideMenu()
            }

            // Creates the member holder early; its contents are filled here only if model was
            // already set.
            showMember()

            val contributeView = view.findViewById<View>(R.id.familyContribute)
            contributeHolder = FamilyContributeHolder(manager, contributeView)

            // Covers data set before the views existed; setData covers the later case.
            model?.let {
                cardHolder?.setData(it)
                contributeHolder?.setContributionRank(it.contributes)
            }

            contributeView.setOnClickListener {
                model?.familyInfo?.let { familyInfo ->
                    LinkOpener.openFamily(manager.context, familyInfo.familyId, familyInfo.name)
                }
            }

            llFamilyPlayContainer = view.findViewById(R.id.llFamilyPlayContainer)
            llFamilyTask = view.findViewById(R.id.llFamilyTask)
            llFamilyRoom = view.findViewById(R.id.llFamilyRoom)
            llFamilyGroupChat = view.findViewById(R.id.llFamilyGroupChat)
            // Task and group chat entries start hidden, and nothing in this class makes them
            // visible again.
            llFamilyTask?.visibility = View.GONE
            llFamilyGroupChat?.visibility = View.GONE


            llFamilyTask?.setOnClickListener {
                // Opens the task list only when the model carries a non-null task list.
                model?.takeIf { it.taskList != null }?.also {
                    FamilyTaskListActivity.jump(manager.context, model)
                }
            }

            llFamilyGroupChat?.setOnClickListener {
                model?.imGroupInfo?.let {
                    // Copies the family's IM group fields into a GroupInfo tagged as a family
                    // group before opening the chat.
                    val info = GroupInfo()
                    info.gid = it.gid
                    info.name = it.name
                    info.avatars = it.avatars
                    info.guid = it.guid
                    info.groupType = GroupInfo.GROUP_TYPE_FAMILY.toString()
                    LinkOpener.openGroupChat(manager.context, info)
                }
            }


            llFamilyRoom?.setOnClickListener {
                model?.familyInfo?.familyId?.let {
                    // The family id travels in the bundle under the key "key".
                    LinkOpener.openActivity(manager.context, FamilyLiveActivity::class.java, Bundle().apply { putLong("key", it) })
                }
            }

        } catch (e: Exception) {
            Logger.e(e)
            CrashReport.report(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBusHelper.unregister(this)
        } catch (e: Exception) {
            Logger.e(e)
            CrashReport.report(e)
        }
    }

    /**
     * Delivered on the main thread. It finishes the hosting context when the event's family id
     * equals this page's. With no model the comparison uses 0L, so an event carrying 0 also closes
     * the page.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseRedundantFamilyPageEvent) {
        try {
            if (event.familyId == model?.familyInfo?.familyId ?: 0L) {
                try {
                    // This inner catch only logs a warning, so a failure to finish is never sent
                    // to CrashReport.
                    manager.context.finish()
                } catch (e: Exception) {
                    Logger.w("CloseRedundantFamilyPageEventError: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
            CrashReport.report(e)
        }
    }

    /**
     * Can run before or after initViews. Card and contribution holders that are still null are
     * skipped, while showMember and showStrength create their holders on demand.
     */
    fun setData(model: FamilyDetailModel) {
        try {
            this.model = model
            model.also {
                cardHolder?.setData(it)
                contributeHolder?.setContributionRank(it.contributes)
                showMember()
                showStrength()
            }

            // Hides llFamilyMember looked up through the manager's main delegate, which for
            // FamilyApplyManager is this same delegate.
            manager.mainDC.view.findViewById<View>(R.id.llFamilyMember)?.visibility = View.GONE
        } catch (e: Exception) {
            Logger.e(e)
            CrashReport.report(e)
        }
    }
}
