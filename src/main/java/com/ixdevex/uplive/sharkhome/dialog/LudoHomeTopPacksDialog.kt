/*
 * Shows a full-width dialog pinned to the top of the screen that lists the icons held in a
 * LiveData and reports through a callback whether it is on screen. The binding and the dialog are
 * both lazy, and the dialog is built from the binding's root, so the first showDialog or
 * dismissDialog call inflates the layout. That call also wires the adapter and starts observing
 * the icon list. After that, each list emission refreshes the contents whether or not the dialog
 * is open. showDialog stores the callback before showing, so the show and dismiss listeners report
 * to the latest caller.
 */
package com.ixdevex.uplive.sharkhome.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.aig.ludoup.R
import com.ixdevex.uplive.databinding.DialogLudoHomeTopPacksBinding
import com.ixdevex.uplive.sharkhome.ludo.LudoHomeIconDialogAdapter
import com.ixdevex.uplive.sharkhome.ludo.model.LudoHomeIcon as LudoIcon
import com.ixdevex.uplive.utils.AlertDialogBuilder
import com.growingio.android.sdk.autoburry.VdsAgent
import unnamed.CollectionUtils2
import unnamed.NetworkUtils
import unnamed.PacksDialog

class LudoHomeTopPacksDialog(
    var context: FragmentActivity?, var iconList: MutableLiveData<List<LudoIcon>>
) : PacksDialog<String> {

    /**
     * Runs only on first access. If context is null, the view is still inflated but gets no
     * adapter and no observer, so it stays empty.
     */
    private val ludoTopPackBindings by lazy {
        DialogLudoHomeTopPacksBinding.inflate(LayoutInflater.from(context)).apply {
            context?.run {
                val adapter = LudoHomeIconDialogAdapter(this).also {
                    rvIcons.adapter = it
                }
                // The activity is the lifecycle owner, so updates stop when it is destroyed. For
                // example, 3 icons show the tip, while 5 or more hide it.
                iconList.observe(this) { icons ->
                    // The tip is only shown while there are fewer than 5 icons
                    val visibility = if (icons.size < 5) View.VISIBLE else View.GONE
                    tvTip.visibility = visibility
                    VdsAgent.onSetViewVisibility(tvTip, visibility)
                    // Clearing before adding makes the list mirror the latest emission instead of
                    // adding to earlier ones.
                    adapter.removeAllItems()
                    adapter.putAllItems(icons)
                }
            }
        }
    }
    private var callback: ((Boolean) -> Unit)? = null

    /**
     * The height is the screen height plus the status bar height.
     */
    private val dialog: Dialog by lazy {
        // Full width, anchored to the top of the screen
        AlertDialogBuilder.createDialogWithSize(
            ludoTopPackBindings.root,
            context,
            -1,
            CollectionUtils2.getScreenHeight(context) + NetworkUtils.getStatusBarHeight(context)
        ).apply {
            window?.setGravity(Gravity.TOP)
            // Tapping the view with id viewRootDialog closes the dialog.
            findViewById<View>(R.id.viewRootDialog).setOnClickListener { view ->
                VdsAgent.lambdaOnClick(view)
                dismiss()
            }
            setOnShowListener {
                callback?.invoke(true)
            }

            setOnDismissListener {
                callback?.invoke(false)
            }
        }
    }

    override fun showDialog(
        data: String, isThereABulletBoxDisplayed: (Boolean) -> Unit
    ) {
        // Set before show() so the show listener reports true to this caller.
        callback = isThereABulletBoxDisplayed
        dialog.show()
        VdsAgent.showDialog(dialog)
    }

    override fun dismissDialog() {
        dialog.dismiss()
        callback?.invoke(false)
    }
}
