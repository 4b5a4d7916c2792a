package com.ixdevex.uplive.custom

import android.content.Context
import android.view.ViewGroup
import com.ixdevex.uplive.model.response.SharkGameReportModel

/** Adds the user's game records to the profile popup (one row per game). */
interface ProfileGameItemInterface {
    fun addGameItem(context: Context, models: List<SharkGameReportModel>?, groupView: ViewGroup)
}
