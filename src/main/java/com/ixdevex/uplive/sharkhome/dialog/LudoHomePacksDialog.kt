/*
 * Shows a full-width dialog pinned to the top of the screen that lists icons from a LiveData, and
 * tells the caller whether it is showing. The binding and the dialog are both built lazily, on the
 * first showDialog or dismissDialog call. The observer is tied to the activity's lifecycle, so
 * each icon list it emits replaces the adapter's contents. The show and dismiss listeners read the
 * callback field, so showDialog must store the callback before it calls show().
 */
package com.ixdevex.uplive.sharkhome.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.ixdevex.uplive.R
import com.ixdevex.uplive.databinding.DialogLudoHomeTopPacksBinding
import com.ixdevex.uplive.sharkhome.ludo.LudoHomeIconDialogAdapter
import com.ixdevex.uplive.sharkhome.ludo.model.LudoHomeIcon
import com.ixdevex.uplive.utils.ListUtils
import unnamed.DialogFactory
import unnamed.NetworkUtils2

class LudoHomePacksDialog(var context: FragmentActivity?, var iconList: MutableLiveData<List<LudoHomeIcon>>) :
    SharkHomeDialogInterface<String> {
    // 弹窗显示/关闭时回调
    private var isThereABulletBoxDisplayed: ((Boolean) -> Unit)? = null

    /**
     * If context is null, the layout is still inflated, but no adapter is attached and the list is
     * never observed.
     */
    private val ludoTopPackBindings: DialogLudoHomeTopPacksBinding by lazy {
        DialogLudoHomeTopPacksBinding.inflate(LayoutInflater.from(context)).apply {
            context?.let { c ->
                val iconAdapter = LudoHomeIconDialogAdapter(c)
                this.rvIcons.adapter = iconAdapter
                iconList.observe(c) {
                    // ivMore shows only when there are fewer than five icons: 3 icons make it
                    // VISIBLE, 5 or more make it GONE.
                    ivMore.visibility = if (it.size < 5) View.VISIBLE else View.GONE
                    // Clearing the adapter first keeps the icons from piling up when the list is
                    // emitted again.
                    iconAdapter.removeAllItems()
                    iconAdapter.putAllItems(it)
                }
            }
        }
    }

    /**
     * The height is the screen height plus the status-bar height and the navigation-bar height, all
     * taken from the same context.
     */
    private val dialog: Dialog by lazy {
        DialogFactory.createDialog(
            ludoTopPackBindings.root,
            context,
            WindowManager.LayoutParams.MATCH_PARENT,
            (context?.resources?.displayMetrics?.heightPixels ?: 0) +
                ListUtils.getStatusBarHeight(context) + NetworkUtils2.getNavigationBarHeight(context)
        ).apply {
            window?.setGravity(Gravity.TOP)
            // A tap on the view with id viewRootDialog closes the dialog.
            findViewById<View>(R.id.viewRootDialog).setOnClickListener {
                this.dismiss()
            }
            setOnShowListener {
                isThereABulletBoxDisplayed?.invoke(true)
            }
            setOnDismissListener {
                isThereABulletBoxDisplayed?.invoke(false)
            }
        }
    }

    override fun dismissDialog() {
        dialog.dismiss()
        // The callback is called here directly with false, in addition to the dismiss listener set
        // on the dialog.
        isThereABulletBoxDisplayed?.invoke(false)
    }

    override fun showDialog(data: String, isThereABulletBoxDisplayed: (Boolean) -> Unit) {
        // The callback is assigned before show(), so the show listener reports true through this
        // call's callback.
        this.isThereABulletBoxDisplayed = isThereABulletBoxDisplayed
        dialog.show()
    }
}
