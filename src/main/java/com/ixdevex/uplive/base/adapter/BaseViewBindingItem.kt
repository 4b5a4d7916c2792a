package com.ixdevex.uplive.base.adapter

/** An item of a BaseViewBindingAdapter list. */
interface BaseViewBindingItem
