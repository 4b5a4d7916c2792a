package unnamed

import androidx.fragment.app.Fragment

/**
 * Opens a page (a fragment) inside the open bottom dialog: pushes it on the dialog's page stack
 * (DialogStackManager), over the page that opened it; backing out of it shows that page again.
 */
class FragmentOpener private constructor() {

    fun open(fragment: Fragment?) {
        DialogStackManager.getInstance().push(fragment)
    }

    /** The same push under the name the fan-group rank pages use. */
    fun addFragment(fragment: Fragment?) = open(fragment)

    /** Pops the page again (the page below shows; popping the last one closes the dialog). */
    fun removeFragment(fragment: Fragment?) {
        DialogStackManager.getInstance().pop(fragment)
    }

    companion object {
        private val INSTANCE = FragmentOpener()

        @JvmStatic
        fun instance(): FragmentOpener = INSTANCE

        @JvmStatic
        fun getInstance(): FragmentOpener = INSTANCE
    }
}
