/*
 * Parcelable holder passed through the detail list fragment's arguments: which label types to show
 * and in what order, which one starts selected, and the star challenge parameters. getLabelName
 * maps a type code to its display string.
 */
package com.ixdevex.uplive.live.dialog.topdetail

import android.os.Parcel
import android.os.Parcelable
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.starchallenge.data.model.StarlightParamModel
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize
import unnamed.ContextProvider

@Parcelize
class LiveTopLabelTypeInfo(): Parcelable {
    companion object : Parceler<LiveTopLabelTypeInfo> {
        override fun LiveTopLabelTypeInfo.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(curLabelType)
            parcel.writeList(labelTypes as List<Any?>)
            parcel.writeValue(starParamModel)
        }

        override fun create(parcel: Parcel): LiveTopLabelTypeInfo = LiveTopLabelTypeInfo().apply {
            curLabelType = parcel.readInt()
            parcel.readList(labelTypes as List<Any?>, LiveTopLabelTypeInfo::class.java.classLoader)
            starParamModel = parcel.readValue(LiveTopLabelTypeInfo::class.java.classLoader) as? StarlightParamModel
        }

        /**
         * These codes fill labelTypes and are also stored as tab tags.
         */
        const val LABEL_TYPE_STAR_CHALLENGE = 0 // 应援值
        const val LABEL_TYPE_FANS_GROUP = 1 // 粉丝团
        const val LABEL_TYPE_COINS_RANK = 2 // 贡献榜
        const val LABEL_TYPE_MY_LIVE = 3 // 我的直播
    }

    // 当前选中的标签类型
    var curLabelType = -1
    // 标签类型列表，每一项内容参考以上全局变量
    val labelTypes = arrayListOf<Int>()
    // 应援值的入参对象
    var starParamModel: StarlightParamModel? = null

    /**
     * Strings come from the application context via ContextProvider, so no view is needed; unknown
     * codes give an empty string.
     */
    fun getLabelName(labelType: Int): String {
        val context = ContextProvider.appContext()
        return when (labelType) {
            LABEL_TYPE_STAR_CHALLENGE -> context.getString(R.string.star_challenge)
            LABEL_TYPE_FANS_GROUP -> context.getString(R.string.fansgroup)
            LABEL_TYPE_COINS_RANK -> context.getString(R.string.profile_contribution)
            LABEL_TYPE_MY_LIVE -> context.getString(R.string.profile_live_list)
            else -> ""
        }
    }

    /**
     * Resets the type and clears the list; starParamModel is kept.
     */
    fun release() {
        curLabelType = -1
        labelTypes.clear()
    }
}
