package com.ixdevex.uplive.main.livelistnew

import com.ixdevex.uplive.model.db.LiveListModel

/** A new, empty list row; the caller sets what kind of row it is (view type, live type). */
fun buildLiveList(): LiveListModel = LiveListModel()

/** The language label list a list row carries (its rooms), or null. */
fun getLanguageLabelModel(item: LiveListModel): unnamed.LiveListResponseModel? = item.languageLabelModel
