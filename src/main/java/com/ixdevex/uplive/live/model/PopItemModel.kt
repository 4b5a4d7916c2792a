/*
 * Holds one popup or bottom-bar menu entry. It keeps the entry's type, text and icon resource ids,
 * its badge state and its sort order. It can also hold a BottomIconHolder, whose view is refreshed
 * when the icon changes. The constructors fill the core fields, and when a badge key is given they
 * read the initial badge state from AccountUtils. PopCompare and BottomCompare sort entries by
 * sortType.
 */
package com.ixdevex.uplive.live.model

import android.widget.FrameLayout
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.dc.holder.BottomIconHolder
import java.util.Comparator
import unnamed.AccountUtils

class PopItemModel {
    var iconResId: Int = 0
        set(value) {
            // The field is stored first, so the view update below uses the new id. While
            // bottomIconHolder is null, as it is during every constructor, only the field changes.
            field = value
            bottomIconHolder?.apply {
                if (null != btnBottomItem) {
                    (btnBottomItem as PPImageView).setImageURI("res:///" + field)
                } else {
                    btnBottomItem?.setBackgroundResource(value)
                }
            }
        }
    var type: Int = 0
    var txtResId: Int = 0
    var tag: String? = null
    var group: FrameLayout? = null
    var isEnable: Boolean = false
    var badgeKeyStr: String? = null
    var isAutoClearBadge: Boolean = true
    var isShowBadge: Boolean = false
    var sortType: Int = 0

    var bottomIconHolder: BottomIconHolder? = null

    var canShowHint:Boolean = false
    var visiability:Int = 0

    var isTxtSpecialColor: Boolean = false

    constructor(type: Int, txtResId: Int, iconResId: Int) {
        this.iconResId = iconResId
        this.txtResId = txtResId
        this.type = type
        this.isEnable = true
    }

    constructor(type: Int, txtResId: Int, iconResId: Int, txtSpecialColor: Boolean) {
        this.iconResId = iconResId
        this.txtResId = txtResId
        this.type = type
        isTxtSpecialColor = txtSpecialColor
        this.isEnable = true
    }

    constructor(type: Int, txtResId: Int, iconResId: Int, badgeKeyStr: String) {
        this.iconResId = iconResId
        this.txtResId = txtResId
        this.type = type
        this.badgeKeyStr = badgeKeyStr
        // Badge visibility is read once from the key here, and nothing in this class refreshes it
        // afterwards.
        this.isShowBadge = AccountUtils.hasBadge(badgeKeyStr)
        this.isEnable = true
    }

    constructor(type: Int, txtResId: Int, iconResId: Int, badgeKeyStr: String, txtSpecialColor: Boolean) {
        this.iconResId = iconResId
        this.txtResId = txtResId
        this.type = type
        this.badgeKeyStr = badgeKeyStr
        isTxtSpecialColor = txtSpecialColor
        this.isShowBadge = AccountUtils.hasBadge(badgeKeyStr)
        this.isEnable = true
    }

    /**
     * Icon-only entry: txtResId stays 0 and isEnable stays false, unlike in the other
     * constructors.
     */
    constructor(type: Int, iconResId: Int, badgeKeyStr: String) {
        this.iconResId = iconResId
        this.type = type
        this.badgeKeyStr = badgeKeyStr
        this.isShowBadge = AccountUtils.hasBadge(badgeKeyStr)
    }

    override fun toString(): String {
        return super.toString() + " type = " + type + " ,isEnable = " + isEnable + " ,bottomIconHolder = " + bottomIconHolder
    }

    open class PopCompare : Comparator<PopItemModel> {
        /**
         * Returns -1 when o1 has the smaller sortType, 0 when they are equal and 1 otherwise.
         * A null item counts as sortType 0, e.g. null against sortType 3 gives -1.
         */
        override fun compare(o1: PopItemModel?, o2: PopItemModel?): Int {
            if (o1?.isTxtSpecialColor == true && o2?.isTxtSpecialColor == true) {
                return o1.sortType.compareTo(o2.sortType)
            }
            return (o1?.sortType ?: 0).compareTo(o2?.sortType ?: 0)
        }
    }

    class BottomCompare : PopCompare() {
        override fun compare(o1: PopItemModel?, o2: PopItemModel?): Int {
            return super.compare(o1, o2)
        }
    }
}
