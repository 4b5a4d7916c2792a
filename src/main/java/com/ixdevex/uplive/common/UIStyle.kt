/*
 * Two named interface style choices, with DEFAULT declared first.
 */
package com.ixdevex.uplive.common

enum class UIStyle {
    DEFAULT, OCCIDENT
}
