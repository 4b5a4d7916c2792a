package com.ixdevex.uplive.live.model.event

/** The recharge dialog is to open (isShow) for a purchase of price diamonds by uid. */
class DiamondDialogEvent(val isShow: Boolean, val price: Long, val uid: Long)
