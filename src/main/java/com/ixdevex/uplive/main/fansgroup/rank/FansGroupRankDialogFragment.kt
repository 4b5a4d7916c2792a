/*
 * A full-screen bottom dialog that hosts a RankDetailFragment with the FAN_POPULAR ranking for one
 * fan group. Arguments from newInstance or router injection all pass through setArguments, which
 * copies groupId, roomId and hostName into fields. onCreateView then builds the RankTypeModel and
 * reattaches the child fragment. show(transaction) and showNow record TRUE_LOVE as entered in
 * FunctionDuration, while dismiss, dismissAllowingStateLoss and onDestroy record it as exited.
 * Outside taps and back presses close the dialog unless the child's canBack says it handles them.
 * Live-end, room-change and close events, and configuration changes, also dismiss it.
 */
package com.ixdevex.uplive.main.fansgroup.rank

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.ixdevex.router.annotation.Route
import com.ixdevex.router.callback.ICreatorInjector
import com.ixdevex.uplive.R
import com.ixdevex.uplive.live.fansgroup.FansGroupDialogCloseEvent
import com.ixdevex.uplive.live.model.LiveEndEvent
import com.ixdevex.uplive.live.model.event.LiveHouseRoomChange
import com.ixdevex.uplive.model.mall.RankTypeModel
import com.ixdevex.uplive.profile.manager.RankListManager
import com.ixdevex.uplive.profile.ui.fragment.RankDetailFragment
import com.ixdevex.uplive.utils.durationheart.FunctionDuration
import com.ixdevex.uplive.utils.durationheart.FunctionType

import org.greenrobot.eventbus.ThreadMode

import unnamed.EventBusUtils
import unnamed.Logger
import unnamed.NetworkUtils2
import org.greenrobot.eventbus.Subscribe

@Route("router://scheme.ixdevex.module/fans/group/rank")
class FansGroupRankDialogFragment : DialogFragment(), ICreatorInjector {
    /**
     * The child fragment is created once and kept across view recreations; later recreations only
     * update its group id.
     */
    private var fansGroupRankFragment: RankDetailFragment? = null
    private var rankTypeModel: RankTypeModel? = null
    private var groupId : Long = 0L

    private var roomId : Long = 0L

    private var hostName : String = ""


    /**
     * true records TRUE_LOVE as entered and false records it as exited.
     */
    private fun functionCommon(add : Boolean) {
        if (add) {
            FunctionDuration.enterFunction(FunctionType.TRUE_LOVE, true)
        } else {
            FunctionDuration.exitFunction(FunctionType.TRUE_LOVE)
        }
    }

    companion object {
        /**
         * hostName may be null here; setArguments turns a missing string into an empty one.
         */
        fun newInstance(groupId: Long, hostName: String?, roomId: Long): FansGroupRankDialogFragment {
            val fragment = FansGroupRankDialogFragment()
            val bundle = Bundle()
            bundle.putLong("groupId", groupId)
            bundle.putString("hostName", hostName)
            bundle.putLong("roomId", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns true when the child rank fragment will consume the back press or tap itself, and
     * false when there is no child yet.
     */
    private fun isInterruptCallback(): Boolean {
        return fansGroupRankFragment?.canBack() ?: false
    }

    override fun dismiss() {
        super.dismiss()
        functionCommon(false)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        functionCommon(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These run once the dialog exists. The window gets no dim, fills the screen, sits at the
        // bottom and pans for the soft keyboard instead of resizing.
        dialog?.window?.setDimAmount(0.0f)
        dialog?.window?.setWindowAnimations(R.style.popup_window_animation)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change closes the dialog instead of rebuilding its layout.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        // Registered here and unregistered in onDestroy, so bus events arrive only while the
        // fragment is alive.
        EventBusUtils.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fansgroup_my_layout, container, false)
        // The root width is fixed to the screen width in pixels.
        view.layoutParams = FrameLayout.LayoutParams(NetworkUtils2.getScreenWidth(activity), FrameLayout.LayoutParams.MATCH_PARENT)
        //控制上面吧预留框的高度
        val topLayout = view.findViewById<View>(R.id.topLayout)

        topLayout?.let {
            // Posted so the new params apply after the first layout. The top area becomes one
            // third of the screen height, so a 1920 px screen gives (1920 * 0.33).toInt() = 633
            // px.
            topLayout.post {
                topLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (NetworkUtils2.getScreenHeight(activity) * 0.33f).toInt())
            }
        }

        // A tap on the root closes the dialog unless the child fragment intercepts it.
        view.setOnClickListener {
            if (isInterruptCallback()) {
            } else {
                dismissAllowingStateLoss()
            }
        }


        // The model is built only once, with FAN_POPULAR, the top section hidden and the user's
        // own row shown. Group, room and host are written from the current fields on every view
        // creation.
        if(rankTypeModel == null ) {
            rankTypeModel = RankTypeModel()
            rankTypeModel?.rankType = RankListManager.RankType.FAN_POPULAR.toString()
            rankTypeModel?.setShowTop(false)
            rankTypeModel?.setShowSelf(true)
        }

        rankTypeModel?.groupId = groupId
        rankTypeModel?.roomId = roomId
        rankTypeModel?.hostName = hostName
        // The first creation passes the model in. Later creations only call setGroupId with the
        // current groupId.
        if (fansGroupRankFragment == null) {
            fansGroupRankFragment = RankDetailFragment.newInstance(rankTypeModel, "")
        } else {
            fansGroupRankFragment?.setGroupId(groupId)
        }
        try {
            // The child is removed and then added back so the same instance is attached afresh to
            // layoutContainerFansGroup. Both commits allow state loss, and any exception is only
            // logged.
            fansGroupRankFragment?.let {
                childFragmentManager
                        .beginTransaction()
                        .remove(it)
                        .commitAllowingStateLoss()
                childFragmentManager
                        .beginTransaction()
                        .add(R.id.layoutContainerFansGroup, it)
                        .commitAllowingStateLoss()
            }

        } catch (e: Exception) {
            Logger.e(e)
        }


        return view
    }



    override fun onDestroy() {
        super.onDestroy()
        // The exit is recorded here as well, so it still happens when the dialog is destroyed
        // without a dismiss call.
        functionCommon(false)
        EventBusUtils.unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveEndEvent) {
        dismissAllowingStateLoss()
    }


    /**
     * Called both by newInstance and by inject. Missing keys fall back to 0 and an empty string.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        groupId = arguments?.getLong("groupId") ?: 0L
        roomId = arguments?.getLong("roomId") ?: 0L
        hostName = arguments?.getString("hostName") ?: ""
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Nothing happens when the host activity is finishing or the dialog is already
            // showing. Otherwise the fragment removes itself and adds itself again under tag in
            // two separate transactions.
            if (activity?.isFinishing == true) {
                return
            }

            if (dialog?.isShowing == true) {
                return
            }
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.e(e)
        }

    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show = super.show(transaction, tag)

        // Entry is recorded after super.show has set up the transaction, and the transaction id is
        // returned unchanged.
        functionCommon(true)

        return show
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
        functionCommon(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveHouseRoomChange) {
        Logger.d("onEvent LiveHouseRoomChange ")
        dismissAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FansGroupDialogCloseEvent) {
        dismissAllowingStateLoss()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A custom Dialog makes the back press follow the same intercept rule as a tap on the
        // root.
        return object : Dialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")

            override fun onBackPressed() {
                if (isInterruptCallback()) {
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun inject(bundle: Bundle?) {
        // Router injection goes through the arguments setter, so the fields fill the same way as
        // with newInstance.
        this.arguments = bundle
    }


}
