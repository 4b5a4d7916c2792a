/*
 * Parcelable data holding a send switch and a balance limit, with @Keep so code shrinking does not
 * remove or rename it.
 */
package com.ixdevex.uplive.main.sliver.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class SilverTransferConfig(
    var sendSwitch: Boolean,
    var balanceLimit: Long
) : Parcelable
