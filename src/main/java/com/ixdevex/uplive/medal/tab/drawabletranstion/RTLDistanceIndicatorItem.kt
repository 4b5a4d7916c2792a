package com.ixdevex.uplive.medal.tab.drawabletranstion

import com.ixdevex.widgets.indicator.IndicatorItem

/** The indicator's dots, laid out mirrored when the layout is right-to-left. */
class RTLDistanceIndicatorItem(rtl: Boolean) : IndicatorItem(rtl)
