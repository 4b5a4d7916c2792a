package com.ixdevex.uplive.base.adapter

/** A data model that can be an item of a BaseViewBindingAdapter list. */
open class BaseViewBindingModel : BaseViewBindingItem
