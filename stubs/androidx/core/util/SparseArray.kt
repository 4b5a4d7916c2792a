// Stand-in for androidx.core:core-ktx's SparseArray extensions (an AAR).
@file:JvmName("SparseArrayKt")

package androidx.core.util

import android.util.SparseArray

fun <T> SparseArray<T>.putAll(other: SparseArray<T>) {
    for (i in 0 until other.size()) put(other.keyAt(i), other.valueAt(i))
}
