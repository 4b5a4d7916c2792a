package com.ixdevex.uplive.utils.durationheart

/** The features whose time of use is measured. */
enum class FunctionType {
    TRUE_LOVE
}
