package com.ixdevex.uplive.profile.selectlang

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.common.CommonFlags
import com.ixdevex.uplive.databinding.FragmentSelectLanguageBinding
import unnamed.LiveManager
import unnamed.UserPreferences

/**
 * The content languages the user prefers: a grid of the app's languages, the saved ones checked.
 * Confirm saves the checked ones (10014 with the codes; the manager then closes the page), skip
 * closes it unsaved; going back with unsaved changes saves them first.
 */
class SelectLanguageDc(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : PageDisplayController(manager, inflater, container) {

    private val codes = CommonFlags.LANGUAGE_CODES.filter { it != "auto" }
    private val selected = LinkedHashSet<String>()
    private var saved = listOf<String>()

    init {
        inflateLayout(R.layout.fragment_select_language, inflater, container)
    }

    override fun initViews() {
        val binding = FragmentSelectLanguageBinding.bind(rootView)
        saved = UserPreferences.getProfileModel()?.hotTopLanguages?.filter { it in codes } ?: emptyList()
        selected.addAll(saved)
        val adapter = LanguageAdapter()
        binding.langLabelAll.adapter = adapter
        binding.langLabelAll.setOnItemClickListener { _, _, position, _ ->
            val code = codes[position]
            if (!selected.remove(code)) selected.add(code)
            adapter.notifyDataSetChanged()
        }
        binding.txtConfirm.setOnClickListener { save(false) }
        binding.txtSkip.setOnClickListener { manager.context.finish() }
    }

    /** arg1 > 0 keeps the page open after the save. */
    private fun save(stay: Boolean) {
        manager.sendMessage(manager.obtainMessage(10014, if (stay) 1 else 0, 0, ArrayList(selected)))
    }

    fun onSavedAndStay() {
        saved = selected.toList()
    }

    fun onSavedAndFinish() {
        saved = selected.toList()
    }

    /** True when the page may close now; unsaved changes are saved first (the save closes it). */
    fun canHandleBack(): Boolean {
        if (selected == saved.toSet()) return true
        save(false)
        return false
    }

    private inner class LanguageAdapter : BaseAdapter() {
        override fun getCount() = codes.size
        override fun getItem(position: Int) = codes[position]
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = (convertView ?: LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) as CheckedTextView
            val code = codes[position]
            row.setText(CommonFlags.LANGUAGE_MAP[code]?.nameRes ?: R.string.empty)
            row.isChecked = code in selected
            return row
        }
    }
}
