/*
 * Hosts a SelectLanguageDc and saves the chosen hot-top languages through message codes. Message
 * 10014 shows loading, records a flag from arg1 and sends a profile update through NickEditEngine.
 * Message 10013 carries the response: on success the page either stays or finishes the activity,
 * depending on that flag. Message 10000 reports a network error. Any exception thrown while
 * handling is logged and swallowed.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.profile.engine.NickEditEngine
import com.ixdevex.uplive.profile.selectlang.SelectLanguageDc
import com.ixdevex.uplive.proto.ProfileInfoOuterClass
import com.ixdevex.uplive.proto.ProfileSet
import com.ixdevex.uplive.proto.ResultResponse

class LanguageSelectFragment(baseFragment: BaseFragment?, layoutInflater: LayoutInflater, container: ViewGroup?) : LiveManager(baseFragment, layoutInflater, container) {

    private var languageDc: SelectLanguageDc? = SelectLanguageDc(this, layoutInflater, container)

    init {
        // Runs after languageDc is initialized, because property initializers and init blocks
        // execute in declaration order.
        setMainDC(languageDc)
    }

    private var profileEngine: NickEditEngine? = null

    override fun getDC(): BaseItemHolder? = languageDc

    private var saveAndFinish = false

    init {
        // Until this block runs, profileEngine is null, so the safe call at the update request
        // quietly does nothing.
        profileEngine = NickEditEngine(this)
    }

    override fun handleMessage(message: Message) {
        try {
            when (message.what) {
                10014 -> { // save the selected languages
                    showloading()
                    // Any positive arg1 sets the flag, and a set flag makes a successful save keep
                    // the page open rather than finish it.
                    saveAndFinish = if (message.arg1 > 0) true else false
                    profileEngine?.updateProfile(ProfileSet.Request.newBuilder().setSetHotTopLanguage(ProfileInfoOuterClass.HotTopLanguage.newBuilder()
                            .setSetFlag(true)
                            .addAllLanguages(message.obj.asListOrNull() ?: emptyList())
                            .build())
                            .build())
                }
                10013 -> { // profile update response
                    dismissLoading()
                    val data = message.obj
                    // A null or differently typed payload is reported the same way as a failed
                    // result code.
                    if (data != null && data is ProfileResponse) {
                        when (data.code) {
                            ResultResponse.Code.SC_SUCCESS -> {
                                showToastSys(R.string.language_save_success)
                                if (saveAndFinish) {
                                    languageDc?.onSavedAndStay()
                                } else {
                                    languageDc?.onSavedAndFinish()
                                    context.finish()
                                }
                            }
                            else -> showToastSys(R.string.save_failed)
                        }
                    } else {
                        showToastSys(R.string.save_failed)
                    }
                }
                10000 -> { // 网络
                    dismissLoading()
                    showNetErrorToast()
                }
            }
        } catch (e: Exception) {
            Logger.debug(e)
        }
    }

    /** The object as a list, or null when it is not one (the element type is taken on trust). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.asListOrNull(): List<T>? = this as? List<T>
}
