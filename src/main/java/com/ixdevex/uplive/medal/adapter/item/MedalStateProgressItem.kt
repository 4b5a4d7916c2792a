/*
 * Reuses the completed-task row and its view holder for a task with a progress percentage,
 * swapping in the wall resource's disabled picture and appending the percentage to the intro.
 */
package com.ixdevex.uplive.medal.adapter.item

import android.content.Context
import android.view.ViewGroup
import com.ixdevex.uplive.proto.activity.MedalTaskInfoOuterClass.MedalTaskInfo

/** A task still in progress: the medal's unlit picture and how far the user got (processNumber %). */
class MedalStateProgressItem(type: Int, item: MedalTaskInfo, private val processNumber: Int) : MedalStateCompletesItem(type, item) {

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder = MedalStateCompletesItem.createViewHolder(parent)
    }

    override fun pictureUrl(task: MedalTaskInfo): String? {
        val picture = MedalListItem.pictureOf(task.resourcesList, MedalListItem.RESOURCE_TYPE_WALL)
        // An empty or null disabledUrl falls back to the wall url; no wall resource gives null.
        return if (picture?.disabledUrl.isNullOrEmpty()) picture?.url else picture?.disabledUrl
    }

    override fun bindView(context: Context, holder: ViewHolder, item: Any) {
        super.bindView(context, holder, item)
        val intro = (item as? MedalTaskInfo)?.intro ?: ""
        // Overwrites the intro the parent just set: "Win" at 40 gives "Win (40%)", and a non-task
        // item gives " (40%)".
        holder.introText.text = "$intro ($processNumber%)"
    }
}
