/*
 * Drives the screen for creating or editing a family. It inflates the family_modify layout and
 * passes the shared familyModel to a FamilyModifyView. Two tip rows set the model's option flag,
 * and two check icons show it. The name, pai, notice and option read at construction are the
 * baseline that hasUnsavedChanges compares against. Apply checks the three text fields before
 * messaging the manager, and back either finishes the activity or raises a confirm dialog whose OK
 * button finishes it.
 */
package unnamed

import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.family.model.FamilyModel
import com.ixdevex.uplive.family.model.FamilyOptEvent
import com.ixdevex.uplive.family.modify.FamilyModifyView
import com.growingio.android.sdk.autoburry.VdsAgent

class FamilyModifyPage(private val familyModel: FamilyModel, manager: LiveManager, inflater: LayoutInflater, group: ViewGroup?) : PageDisplayController(manager, inflater, group) {
    private var modifyView: FamilyModifyView? = null
    private var applyButton: Button? = null
    /**
     * Snapshot of the model taken at construction. Any later change to these model fields makes
     * hasUnsavedChanges prompt.
     */
    private var originalName: String? = familyModel.name
    private var originalPai: String? = familyModel.pai
    private var originalNotice: String? = familyModel.notice
    private var originalOption: Boolean = familyModel.option
    private var confirmIcon1: View? = null
    private var confirmIcon2: View? = null

    init {
        setView(R.layout.family_modify, inflater, group)
    }

    override fun initViews() {
        applyButton = rootView.findViewById(R.id.button_apply) as Button
        val toolBar = UpToolBar(rootView, manager.getContext())
        modifyView = FamilyModifyView(rootView.findViewById(R.id.family_container), manager, familyModel, true)
        // An id above zero takes the edit branch. Any other id takes the create branch, which
        // fills defaults into the model before the view shows them.
        if (familyModel.id > 0) {
            toolBar.setTitle(R.string.family_modify)
            applyButton?.setText(R.string.save)
        } else {
            toolBar.setTitle(R.string.family_create)
            applyButton?.setText(R.string.family_create)
            familyModel.avatar = UserSession.getUserAvatar()
            familyModel.memberCount = 0
            familyModel.option = true
            // Rebase the snapshot so the default true forced above is not itself seen as an edit.
            originalOption = familyModel.option
            // 30 * 24 * 3600 = 2,592,000.
            familyModel.duration = (30 * 24 * 3600).toLong()
            modifyView?.setAvatar(UserSession.getUserAvatar())
            // A null field shows a placeholder string in the view while the model stays null, so
            // apply still rejects it as empty.
            modifyView?.setNotice(if (familyModel.notice == null) manager.getString(R.string.family_slogan) else familyModel.notice!!)
            modifyView?.setPai(if (familyModel.pai == null) manager.getString(R.string.family_flag) else familyModel.pai!!)
            modifyView?.setName(if (familyModel.name == null) manager.getString(R.string.family_modify_name) else familyModel.name!!)
        }
        toolBar.setOnBackClickListener(View.OnClickListener { view -> onBackClicked(view) })
        confirmIcon1 = rootView.findViewById(R.id.confirm_ico_1)
        confirmIcon2 = rootView.findViewById(R.id.confirm_ico_2)
        rootView.findViewById<View>(R.id.tip1).setOnClickListener { view -> onToggleOnClicked(view) }
        rootView.findViewById<View>(R.id.tip2).setOnClickListener { view -> onToggleOffClicked(view) }
        rootView.findViewById<View>(R.id.button_apply).setOnClickListener { view -> onApplyClicked(view) }
        // Brings the icons in line with option, which the create branch has just set to true.
        refreshConfirmIcons()
    }

    /**
     * Pushes only non-null model fields into the view; a null field leaves whatever the view
     * already shows.
     */
    fun populateFields() {
        if (familyModel.notice != null) modifyView?.setNotice(familyModel.notice!!)
        if (familyModel.pai != null) modifyView?.setPai(familyModel.pai!!)
        if (familyModel.name != null) modifyView?.setName(familyModel.name!!)
    }

    /**
     * Exactly one of the two icons is visible: the first when option is true, the second when it
     * is false. Each change is also passed to VdsAgent.
     */
    private fun refreshConfirmIcons() {
        if (familyModel.option) {
            confirmIcon1?.let {
                it.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
            confirmIcon2?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
        } else {
            confirmIcon1?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
            confirmIcon2?.let {
                it.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
        }
    }

    /**
     * Gives the same icon state as refreshConfirmIcons does for true, then stores the choice in
     * the shared model.
     */
    private fun onToggleOnClicked(view: View) {
        VdsAgent.lambdaOnClick(view)
        confirmIcon1?.let {
            it.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(it, View.VISIBLE)
        }
        confirmIcon2?.let {
            it.visibility = View.GONE
            VdsAgent.onSetViewVisibility(it, View.GONE)
        }
        familyModel.option = true
    }

    private fun onToggleOffClicked(view: View) {
        VdsAgent.lambdaOnClick(view)
        confirmIcon1?.let {
            it.visibility = View.GONE
            VdsAgent.onSetViewVisibility(it, View.GONE)
        }
        confirmIcon2?.let {
            it.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(it, View.VISIBLE)
        }
        familyModel.option = false
    }

    private fun onApplyClicked(view: View) {
        VdsAgent.lambdaOnClick(view)
        // Checks run in the order name, pai, notice, and only the first empty one is reported.
        // isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(familyModel.name)) {
            showToast(R.string.family_empty_name_limit)
        } else if (TextUtils.isEmpty(familyModel.pai)) {
            showToast(R.string.family_empty_pai_limit)
        } else if (TextUtils.isEmpty(familyModel.notice)) {
            showToast(R.string.family_empty_notice_limit)
        } else {
            // When all three fields are filled, the page hands over to the manager as message 100.
            manager.sendEmptyMessage(100)
        }
    }

    private fun onBackClicked(view: View) {
        VdsAgent.lambdaOnClick(view)
        // When hasUnsavedChanges returns true it has already shown the confirm dialog, so
        // finishing waits for that dialog's OK button.
        if (!hasUnsavedChanges()) {
            manager.getContext().finish()
        }
    }

    fun hasUnsavedChanges(): Boolean {
        // A new family (id 0) always prompts, even with no edits. Otherwise any snapshot field
        // that differs from the model prompts. Strings compare with Kotlin ==, so null against ""
        // counts as a difference.
        if (familyModel.id == 0L || originalName != familyModel.name || originalPai != familyModel.pai || originalNotice != familyModel.notice || originalOption != familyModel.option) {
            manager.showAlert(R.string.hint, R.string.modify_save_tip, R.string.cancel, R.string.ok, DialogInterface.OnClickListener { dialogInterface, i -> onDialogCancel(dialogInterface, i) }, DialogInterface.OnClickListener { dialogInterface, i -> onLeaveConfirmed(dialogInterface, i) })
            return true
        }
        return false
    }

    /**
     * Only reports the click, so the page stays open.
     */
    private fun onDialogCancel(paramDialogInterface: DialogInterface?, paramInt: Int) {
        VdsAgent.lambdaOnDialogClick(paramDialogInterface, paramInt)
    }

    private fun onLeaveConfirmed(paramDialogInterface: DialogInterface?, paramInt: Int) {
        VdsAgent.lambdaOnDialogClick(paramDialogInterface, paramInt)
        // Leaving an unfinished creation posts CREATE_CANCEL, then a bare Unit event, before
        // finishing.
        if (familyModel.id == 0L) {
            EventBusUtils.post(FamilyOptEvent(FamilyOptEvent.Type.CREATE_CANCEL))
            EventBusUtils.post(Unit)
        }
        manager.getContext().finish()
    }
}
