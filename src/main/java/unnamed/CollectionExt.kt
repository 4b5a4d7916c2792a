package unnamed

import com.ixdevex.uplive.utils.ListUtils

/** The list has at least one item (ListUtils.hasItems as an extension). */
fun Collection<*>?.hasItems(): Boolean = ListUtils.hasItems(this)
