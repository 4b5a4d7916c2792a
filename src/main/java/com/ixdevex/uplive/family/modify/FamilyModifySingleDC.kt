/*
 * Edits a family's name, flag and notice on a page of their own. The three fields start from the
 * model, with null shown as empty text. Confirm copies the edit texts back into the same
 * FamilyModel, posts it wrapped in a FamilyHolder on the event bus and finishes the activity. Back
 * leaves at once only when nothing has changed.
 */
package com.ixdevex.uplive.family.modify

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.family.model.FamilyModel
import unnamed.EventBusUtils
import unnamed.FamilyHolder
import unnamed.LiveManager

/**
 * The family's name, flag (pai) and notice in edit fields. Confirm writes them into the model and
 * hands it to the create/edit page as a FamilyHolder event, then closes.
 */
class FamilyModifySingleDC(private val familyModel: FamilyModel, manager: LiveManager, inflater: LayoutInflater, group: ViewGroup?) : PageDisplayController(manager, inflater, group) {
    private var nameEdit: EditText? = null
    private var paiEdit: EditText? = null
    private var noticeEdit: EditText? = null

    init {
        setView(R.layout.family_modify_single, inflater, group)
    }

    override fun initViews() {
        val toolBar = UpToolBar(rootView, manager.getContext())
        // A model with an id above 0 is an existing family and gets the modify title; a model with
        // id 0 gets the create title.
        toolBar.setTitle(if (familyModel.id > 0) R.string.family_modify else R.string.family_create)
        toolBar.setOnBackClickListener(View.OnClickListener {
            // isModified shows the leave dialog itself when it returns true, so back finishes here
            // only when every field still matches the model.
            if (!isModified()) manager.getContext().finish()
        })
        nameEdit = rootView.findViewById(R.id.etFamilyName)
        paiEdit = rootView.findViewById(R.id.etFamilyBrand)
        noticeEdit = rootView.findViewById(R.id.etFamilyNotice)
        nameEdit?.setText(familyModel.name ?: "")
        paiEdit?.setText(familyModel.pai ?: "")
        noticeEdit?.setText(familyModel.notice ?: "")
        rootView.findViewById<View>(R.id.button_apply).setOnClickListener {
            // All three fields are written back even when unchanged, and an emptied field becomes
            // an empty string, not null.
            familyModel.name = nameEdit?.text?.toString()
            familyModel.pai = paiEdit?.text?.toString()
            familyModel.notice = noticeEdit?.text?.toString()
            EventBusUtils.post(FamilyHolder(familyModel))
            manager.getContext().finish()
        }
    }

    /**
     * True when a field differs from the model; then the leave dialog is showing (as on the
     * create/edit page).
     */
    fun isModified(): Boolean {
        // Null model fields compare as empty text, the same way initViews filled the edit fields,
        // so an untouched page counts as unmodified.
        if (nameEdit?.text?.toString() != (familyModel.name ?: "") || paiEdit?.text?.toString() != (familyModel.pai ?: "")
                || noticeEdit?.text?.toString() != (familyModel.notice ?: "")) {
            // Cancel keeps the page open; OK leaves without posting the edits.
            manager.showAlert(R.string.hint, R.string.modify_save_tip, R.string.cancel, R.string.ok,
                    DialogInterface.OnClickListener { _, _ -> },
                    DialogInterface.OnClickListener { _, _ -> manager.getContext().finish() })
            return true
        }
        return false
    }
}
