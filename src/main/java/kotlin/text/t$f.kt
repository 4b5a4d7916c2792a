/*
 * Holds one shared function object mapping any CharSequence to the String its toString returns.
 */
package kotlin.text

import kotlin.jvm.internal.Lambda

internal object `t$f` : Lambda<String>(1), Function1<CharSequence, String> {
    override fun invoke(it: CharSequence): String = it.toString()
}
