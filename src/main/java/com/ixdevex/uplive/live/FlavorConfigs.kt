/*
 * Holds the flavor name as a compile-time constant, inlined wherever it is read.
 */
package com.ixdevex.uplive.live

object FlavorConfigs {
    const val flavorName = "ludo"
}
