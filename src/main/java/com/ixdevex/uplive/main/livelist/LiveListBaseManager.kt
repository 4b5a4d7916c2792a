package com.ixdevex.uplive.main.livelist

/** The live list pages' manager under the name the list cards use (one class: LiveListBaseFragment). */
typealias LiveListBaseManager = LiveListBaseFragment
