package com.ixdevex.uplive.selectcountry

/** The country picker's list; its rows are CountryModel. */
class CountryListAdapter {
    /** A country row: name, code, its number (dialing code) and whether it is written right-to-left. */
    open class CountryModel(name: String?, val code: String?, val number: Int, val isAr: Boolean) {
        val name: String = name ?: ""

        /** The index letter set from the country list's entries ("code:letter"), if any. */
        private var sectionLetter: String? = null

        fun setSectionLetter(letter: String?) {
            sectionLetter = letter
        }

        /** The index letter of the row: the one set, else the name's first letter, upper case ("#" if none). */
        fun getfPinyinInitial(): String = sectionLetter ?: name.firstOrNull()?.takeIf { it.isLetter() }?.uppercaseChar()?.toString() ?: "#"
    }
}
