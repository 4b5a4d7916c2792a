/*
 * Builds the youth-mode password entry view for one screen. The view holds a title, a hint line, a
 * link to set a new password, contact text in the theme's colour, and a password field whose
 * finished input is posted to the caller's handler. One shared instance is created lazily under
 * synchronization. The view type picks the title and hint strings, while the separate page type
 * decides whether the new-password link shows. The caller's ActivityToaster supplies the context,
 * the strings and the message channel.
 */
package com.ixdevex.uplive.youth

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.widget.PwdEditText

import unnamed.ActivityToaster
import unnamed.IntentUtil

class YouthPwdViewFactory private constructor() {

    companion object {
        /**
         * SYNCHRONIZED mode means that concurrent first accesses still construct only one factory.
         */
        private val lazyInstance: Lazy<YouthPwdViewFactory> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { YouthPwdViewFactory() }

        val instance: YouthPwdViewFactory
            get() = lazyInstance.value

        const val TAG = "youthTAG"

        /**
         * Values 0 through 7 are passed as viewType or pageType, and only the when blocks below
         * and createPasswordView interpret them.
         */
        const val SETTING_PASSWORD = 0

        const val INPUT_PASSWORD = 1

        const val INPUT_OLD_PASSWORD = 2

        const val INPUT_NEW_PASSWORD = 3

        const val CONFIRM_PASSWORD = 4

        const val EXIT_YOUTH_MODE = 5

        const val ANTI_ADDICTION = 6

        const val WATCH_LIMIT = 7
    }

    /**
     * Swaps the default hex colour literal in the HTML resource string for the teal or green
     * theme's colour, ignoring case. Other builds keep the resource unchanged. For a teal build, a
     * colour written as #6b23ff becomes #00DBDD.
     */
    private fun buildForgetPasswordText(manager: ActivityToaster): String {
        val content = manager.getString(R.string.forget_password_contact)
        return when {
            BuildVariant.isTealTheme() -> {
                content.replace("#6B23FF", "#00DBDD", true)
            }
            BuildVariant.isGreenTheme() -> {
                content.replace("#6B23FF", "#28E08B", true)
            }
            else -> {
                content
            }
        }
    }

    /**
     * ANTI_ADDICTION, WATCH_LIMIT and any unknown type yield an empty string; for the first two,
     * createPasswordView hides the view that shows this text anyway.
     */
    private fun getInputHint(manager: ActivityToaster, viewType: Int): String {
        return when (viewType) {
            SETTING_PASSWORD -> manager.getString(R.string.input_guardian_password)
            INPUT_PASSWORD -> manager.getString(R.string.input_guardian_password)
            INPUT_OLD_PASSWORD -> manager.getString(R.string.input_old_password)
            INPUT_NEW_PASSWORD -> manager.getString(R.string.input_guardian_password)
            CONFIRM_PASSWORD -> manager.getString(R.string.input_guardian_password)
            EXIT_YOUTH_MODE -> manager.getString(R.string.input_guardian_password)
            else -> ""
        }
    }

    private fun getPasswordTitle(manager: ActivityToaster, viewType: Int): String {
        return when (viewType) {
            SETTING_PASSWORD -> manager.getString(R.string.setting_password)
            INPUT_PASSWORD -> manager.getString(R.string.password_hint)
            INPUT_OLD_PASSWORD -> manager.getString(R.string.input_old_password)
            INPUT_NEW_PASSWORD -> manager.getString(R.string.input_new_password)
            CONFIRM_PASSWORD -> manager.getString(R.string.confirm_password)
            EXIT_YOUTH_MODE -> manager.getString(R.string.youth_mode_exit)
            ANTI_ADDICTION -> manager.getString(R.string.youth_mode_anti_addiction_hint)
            WATCH_LIMIT -> manager.getString(R.string.youth_mode_watch_limit_hint)
            else -> ""
        }
    }

    fun createPasswordView(manager: ActivityToaster, pageType: Int, viewType: Int): View {
        // With a null parent, the layout root's own layout params are not applied, so the caller
        // positions the returned view.
        val view = LayoutInflater.from(manager.context)
                .inflate(R.layout.youth_mode_input_password, null)
        if (viewType == ANTI_ADDICTION || viewType == WATCH_LIMIT) {
            view.findViewById<TextView>(R.id.forgetPassword).visibility = View.GONE
            view.findViewById<TextView>(R.id.text).textSize = 16f
        }
        view.findViewById<TextView>(R.id.text).text = getPasswordTitle(manager = manager, viewType = viewType)
        view.findViewById<TextView>(R.id.forgetPassword).text = getInputHint(manager, viewType = viewType)
        // Compared against pageType, not viewType: on the new-password page, the link that would
        // open that same new-password screen is hidden.
        if (pageType == INPUT_NEW_PASSWORD) {
            view.findViewById<TextView>(R.id.tx_password_hint).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tx_password_hint).setOnClickListener {
            IntentUtil.startYouthPassword(manager.context, INPUT_NEW_PASSWORD)
        }
        val builder = buildForgetPasswordText(manager = manager)
        view.findViewById<TextView>(R.id.tips).text = Html.fromHtml(builder)
        view.findViewById<TextView>(R.id.tips).setOnClickListener {
            IntentUtil.startCustomerService(manager.context)
        }
        // The field keeps viewType as its tag, so anything holding the field can read which prompt
        // it belongs to.
        view.findViewById<PwdEditText>(R.id.pwdEdit).tag = viewType
        view.findViewById<PwdEditText>(R.id.pwdEdit).setOnInputFinishListener {
            // Each finished entry posts a message with what set to 5 and the entered value as obj,
            // and the handler behind manager decides what to do with it.
            manager.sendMessage(manager.obtainMessage(5, it))
        }
        return view
    }
}
