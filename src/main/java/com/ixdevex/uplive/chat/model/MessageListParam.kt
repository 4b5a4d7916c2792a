package com.ixdevex.uplive.chat.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * How a message list page is shown: fromWhere 1 is the compact list inside a live room, which the
 * page adds into the container parentResId. showToolBar false hides the page's title bar.
 */
@Parcelize
class MessageListParam @JvmOverloads constructor(var fromWhere: Int = 0, var parentResId: Int = 0, var showToolBar: Boolean = true) : Parcelable
