package com.ixdevex.uplive.main.fansgroup

/**
 * The fans group page's shared settings: the task page header shows a popularity rank above
 * [fansPopularRankMax] as "<max>+".
 */
class FansGroupNewDC {
    companion object {
        /** The last popularity rank shown as a number. */
        @JvmField
        var fansPopularRankMax = 99
    }
}
