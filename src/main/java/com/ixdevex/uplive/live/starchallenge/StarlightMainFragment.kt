/*
 * Shows the challenge page as a bottom-style dialog. newInstance stores the param model in the
 * arguments, and onBindViewHolder reads it back, builds a StarlightChallengeFragment and hands it
 * to the dialog stack for contentFrameLayout. The back key, configuration changes and a bus event
 * can each close or intercept the dialog. Event-bus registration is paired between onCreate and
 * onDestroy.
 */
package com.ixdevex.uplive.live.starchallenge

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.data.model.StarlightParamModel
import com.ixdevex.uplive.live.starchallenge.event.StarLightDialogDismissEvent
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackPressHelper
import unnamed.DialogStackManager
import unnamed.EventBusUtils
import unnamed.SubscribeEvent
import unnamed.DialogViewHolder

class StarlightMainFragment : BaseDialogFragment(), DialogInterface.OnKeyListener {

    companion object {
        const val KEY_PARAM_MODEL = "KEY_PARAM_MODEL"

        fun newInstance(paramModel: StarlightParamModel): StarlightMainFragment {
            val fragment = StarlightMainFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_PARAM_MODEL, paramModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_main_layout
    }

    override fun onBindViewHolder(holder: DialogViewHolder, dialog: BaseDialogFragment) {
        // Missing arguments fall back to a default StarlightParamModel, so the page still opens.
        val paramModel = arguments?.getParcelable<StarlightParamModel>(KEY_PARAM_MODEL)?:StarlightParamModel()

        getDialog()?.setOnKeyListener(this)

        val fragment = StarlightChallengeDialogFragment.newInstance(paramModel.taskType, paramModel.anchorUid, paramModel)
        val w = DialogStackManager.getInstance().bind(childFragmentManager, R.id.contentFrameLayout)
        // When the stacked page reports a dismissal, the whole dialog closes.
        w.setOnDismissPageListener { this.dismiss() }
        w.push(fragment)
    }

    override fun setDialogStyle(): Boolean {
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return true
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        val action = event.action
        // Only the first ACTION_DOWN of the back key is handled. Key repeats, ACTION_UP and other
        // keys return false.
        return if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            if (event.repeatCount == 0) {
                val dialogStack = DialogStackManager.getInstance()
                // When getPageCount() is at most 1, false leaves the back key to the dialog's default
                // handling. Otherwise the result of BackPressHelper.handleBackPress decides whether the key is
                // consumed.
                return if (dialogStack != null && dialogStack.getPageCount() <= 1) {
                    false
                } else {
                    BackPressHelper.handleBackPress(this)
                }

            } else {
                false
            }
        } else {
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change, such as a rotation, closes the dialog instead of rebuilding
        // it.
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBusUtils.registerIfAbsent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs before unregistering from the event bus.
        DialogStackManager.getInstance().clear()

        EventBusUtils.unregisterIfRegistered(this)
    }

    /**
     * Delivered on the main thread. A null event is ignored, and any non-null event closes the
     * dialog.
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StarLightDialogDismissEvent?) {
        event?.let {
            dismiss()
        }
    }
}
