/*
 * Shows the language picker: onCreateView builds a LanguageSelectManager and returns its dc's
 * view, and canHandleBack asks that dc whether it will take the back press.
 */
package com.ixdevex.uplive.profile.selectlang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.LanguageSelectFragment as LanguageSelectManager

/**
 * 语言选择
 */
class LanguageSelectFragment : BaseUpFragment() {

    fun canHandleBack(): Boolean {
        // Yields true when manager or its dc is null.
        return (manager?.dc as SelectLanguageDc?)?.canHandleBack() ?: true
    }
    companion object {

        fun create(): LanguageSelectFragment {
            return LanguageSelectFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = LanguageSelectManager(this, inflater, container)

        return manager.dc?.view
    }

}
