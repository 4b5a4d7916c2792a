/*
 * Flattens a StarlightChallenge.Response tree into the ordered rows of a list, and serves as that
 * list's adapter. getBroadFirstSearchByType collects nodes of one type from the tree. getListItem
 * uses it to walk week, then day, then star, then task nodes, choosing a day and a star from the
 * caller's selection or from progress. It emits a fixed sequence of row objects: day, star, task,
 * optional rewards, optional week, and rule, or an empty row when there are no days or stars. Each
 * row carries its ITEM_* type, and the adapter uses that type to pick a holder; the row then binds
 * itself.
 */
package com.ixdevex.uplive.live.starchallenge.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.live.starchallenge.adapter.item.StarlightBottomRuleListItem
import com.ixdevex.uplive.live.starchallenge.adapter.item.StarlightDayListItem
import com.ixdevex.uplive.live.starchallenge.adapter.item.StarlightEmptyListItem
import com.ixdevex.uplive.live.starchallenge.adapter.item.StarlightRewardListItem
import com.ixdevex.uplive.live.starchallenge.adapter.item.StarlightStarListItem
import com.ixdevex.uplive.live.starchallenge.adapter.item.StarlightTaskListItem
import com.ixdevex.uplive.live.starchallenge.adapter.item.StarlightWeekListItem
import com.ixdevex.uplive.live.starchallenge.data.model.StarlightAdapterParamModel
import com.ixdevex.uplive.proto.activity.StarlightChallenge
import java.util.LinkedList

class StarlightChallengeListAdapter(context: Context?, items: List<ListViewItem<*>>)
    : WrapperAdapter<ListViewItem<*>>(context, items) {


    /**
     * The ITEM_* values are used twice: as the node type matched against Response.type in the tree
     * search, and as the adapter view type of the row built for that node.
     */
    companion object {
        val ITEM_WEEK: Int = 1
        val ITEM_DAY: Int = 2
        val ITEM_STAR: Int = 3
        val ITEM_TASK: Int = 4
        val ITEM_STAR_REWARD: Int = 5
        val ITEM_WEEK_REWARD: Int = 6
        val ITEM_RULE: Int = 7
        val ITEM_EMPTY: Int = 8

        /**
         * 广度优先搜索
         */
        fun getBroadFirstSearchByType(root: StarlightChallenge.Response?, type: Int): ArrayList<StarlightChallenge.Response>? {
            // The result is never null, despite the nullable return type; a null root yields an
            // empty list.
            val lstResult = ArrayList<StarlightChallenge.Response>()
            if (root == null) {
                return lstResult
            }
            val queue = LinkedList<StarlightChallenge.Response>()
            // The root itself is queued, so it is returned when its own type matches. Matches come
            // out in level order, e.g. all days before any deeper node.
            queue.offer(root)

            while (!queue.isEmpty()) {

                val temp = queue.poll()
                val children = temp.childrenList
                // Null children are dropped; every non-null descendant is visited regardless of
                // type, so a match nested under another match is still found.
                for (node in children) {
                    if (node != null) {
                        queue.offer(node)
                    }
                }
                if (temp.type == type) {
                    lstResult.add(temp)
                }

            }

            return lstResult
        }

        /**
         * 获取当前星星的位置
         */
        fun getCurrentStarPosition(itemStars: ArrayList<StarlightChallenge.Response>?): Int {
            // Counts fully completed stars from the start, minus one. A star whose task list is
            // empty is skipped entirely. Example: stars [done, done, open] give -1, 0, 1, then the
            // open star returns 1. Stars [open, done] give 0, because the early return needs
            // position above 0.
            var position = -1
            if (itemStars != null && !itemStars.isEmpty()) {

                for(itemStar in itemStars) {

                    var itemTasks = getBroadFirstSearchByType(itemStar, ITEM_TASK)
                    if(itemTasks != null && !itemTasks.isEmpty()) {
                        var completeItemTasks = ArrayList<StarlightChallenge.Response>()
                        itemTasks.filter {
                            it.completeValue >= it.targetValue
                        }.forEach {
                            completeItemTasks.add(it)
                        }

                        // A star counts as complete only when every task has completeValue >=
                        // targetValue.
                        if(completeItemTasks.size >= itemTasks.size) {
                            position++
                        } else {
                            if(position > 0) {
                                return position
                            }
                        }
                    }


                }
            }

            return position
        }

        fun getCurrentWeekPosition(taskType:Int, currentWeek: String?, items: List<StarlightChallenge.Response>?): Int {
            var position = 0
            // For taskType 1 the result is the day count, 0 if null, so no day index in range
            // equals it.
            if(taskType == 1) {
                position = if (items == null)  position else  items.size
                return position
            }
            // An empty currentWeek or an empty list leaves 0. Otherwise the result is the index of
            // the first item whose index equals currentWeek, case-sensitive, or items.size if none
            // matches. Example: ["1","2","3"] with "2" gives 1.
            if (!TextUtils.isEmpty(currentWeek) && items != null && !items.isEmpty()) {

                // 未找到时为 items.size
                position = 0
                for (it in items) {
                    if (currentWeek.equals(it?.index, false)) {
                        break
                    }
                    position++
                }


            }
            return position
        }

        /**
         * Response -> 组合 -> List<ListViewItem>
         */
        fun getListItem(item: StarlightChallenge.Response?, paramModel: StarlightAdapterParamModel): MutableList<ListViewItem<*>> {

            var listResult = ArrayList<ListViewItem<*>>()

            // 周信息
            val weeks = StarlightChallengeListAdapter.getBroadFirstSearchByType(item, ITEM_WEEK)

            // 天信息
            val days = StarlightChallengeListAdapter.getBroadFirstSearchByType(item, ITEM_DAY)


            // currentPosition can equal days.size, one past the last day; selection below is
            // clamped, but currentPosition is passed on unclamped.
            val currentPosition = getCurrentWeekPosition(paramModel.taskType, item?.currentWeek, days)
            var selectePosition = paramModel.selectDayPosition
            // -1 means there is no explicit selection. taskType 1 opens the first day; other types
            // open the day matched by currentWeek.
            if (selectePosition == -1) {
                if(paramModel.taskType == 1) {
                    selectePosition = 0
                } else {
                    selectePosition = currentPosition
                }
            }


            val daysCount = days?.size ?: 0
            if (days == null || daysCount <= 0) {
                listResult.add(com.ixdevex.uplive.live.starchallenge.adapter.item.StarlightEmptyListItem(paramModel.taskType, ITEM_EMPTY, Any()))
            } else {
                // Only the upper bound is clamped: 7 days with selection 9 gives 6.
                val selectePosition = if (selectePosition >= daysCount) daysCount - 1 else selectePosition
                // day部分
                if (item != null) {
                    listResult.add(StarlightDayListItem(paramModel.taskType, ITEM_DAY, item, currentPosition, selectePosition, days))
                }
                val itemDay: StarlightChallenge.Response? = days[selectePosition]

                // star部分
                val stars = StarlightChallengeListAdapter.getBroadFirstSearchByType(itemDay, ITEM_STAR)
                // The day row has already been added, so an empty day still shows the strip above
                // a single empty row.
                if (stars == null || stars.isEmpty()) {
                    listResult.add(com.ixdevex.uplive.live.starchallenge.adapter.item.StarlightEmptyListItem(paramModel.taskType, ITEM_EMPTY, Any()))
                } else {
                    val isCurrentTime = selectePosition == currentPosition
                    val currentStarPosition = getCurrentStarPosition(stars)
                    // By default the star after the last counted one is selected. Example: 3 stars
                    // all done give currentStarPosition 2 and a default of 3, which is clamped to
                    // 2.
                    var selectStarPosition = if (paramModel.selectStarPosition == -1) currentStarPosition + 1
                    else paramModel.selectStarPosition
                    if (selectStarPosition >= stars.size) {
                        selectStarPosition = stars.size - 1
                    }
                    if (itemDay != null) {
                        listResult.add(StarlightStarListItem(paramModel.taskType, ITEM_STAR, isCurrentTime, itemDay, currentStarPosition, selectStarPosition, stars))
                    }

                    // task部分
                    val itemStar = stars[selectStarPosition]
                    val tasks = getBroadFirstSearchByType(itemStar, ITEM_TASK)
                    val taskItem = if(itemStar != null) StarlightTaskListItem(paramModel.taskType, selectStarPosition, ITEM_TASK, itemStar, tasks)
                    else null
                    if (taskItem != null) {
                        listResult.add(taskItem)
                    }

                    // 当天星星的奖励信息
                    if (itemStar != null && itemStar.rewardsList != null && itemStar.rewardsList.size > 0) {

                        // The cycle comes from the first week node found, or 0 when there is none;
                        // the reward row gets it alongside the anchor uid.
                        var cycle = 0
                        if(weeks != null && weeks.size > 0) {
                            val cItem = weeks[0]
                            cycle = cItem.cycle
                        }
                        listResult.add(StarlightRewardListItem(paramModel.taskType, selectStarPosition, paramModel.anchorUid, cycle, ITEM_STAR_REWARD, itemStar))
                    }

                    // The week row and its reward row appear only when the caller enables the
                    // switch and a week node exists. Only the first week node is used.
                    if (paramModel.showWeekSwitch) {
                        if (weeks != null && weeks.size > 0) {

                            val cItem = weeks[0]
                            listResult.add(StarlightWeekListItem(paramModel.taskType, ITEM_WEEK, cItem))

                            // 周级奖励信息
                            if (cItem.rewardsList != null && cItem.rewardsList.size > 0) {
                                listResult.add(StarlightRewardListItem(paramModel.taskType, selectStarPosition, paramModel.anchorUid, cItem.cycle, ITEM_WEEK_REWARD, cItem))
                            }
                        }
                    }

                    // The rule row closes every list that has stars; the empty branches end
                    // without it.
                    listResult.add(StarlightBottomRuleListItem(paramModel.taskType, ITEM_RULE, Any()))
                }
            }

            return listResult
        }

        fun createAdapter(context: Context?, items: StarlightChallenge.Response?, paramModel: StarlightAdapterParamModel): StarlightChallengeListAdapter {


            // The rows are built once here. Later data goes through addListViewItem or
            // swapListViewItem with the same param model.
            return StarlightChallengeListAdapter(context, getListItem(items, paramModel))
        }
    }

    /**
     * Appends rows built from another response to the existing ones, notifying through the base
     * class.
     */
    fun addListViewItem(items: StarlightChallenge.Response?, paramModel: StarlightAdapterParamModel) {
        val listViewItems = getListItem(items, paramModel)

        if (!listViewItems.isEmpty()) {
            addItemsNotify(listViewItems)
        }
    }

    /**
     * Replaces the current rows with rows built from the response. This is the path for a change
     * of day or star selection, which re-runs getListItem with the new positions.
     */
    fun swapListViewItem(items: StarlightChallenge.Response?, paramModel: StarlightAdapterParamModel) {
        val listViewItems = getListItem(items, paramModel)

        if (!listViewItems.isEmpty()) {
            swapItemsNotify(listViewItems)
        }
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each row binds itself using its own payload, so all per-type binding logic lives in the
        // item classes.
        val listViewItem = getItem(position)
        listViewItem?.bindView(holder.itemView.context, holder, listViewItem.item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Both reward types share one holder. Any unknown type, including ITEM_EMPTY, falls back
        // to the empty holder.
        return if (viewType == ITEM_WEEK) {
            StarlightWeekListItem.createViewHolder(parent)
        } else if (viewType == ITEM_DAY) {
            StarlightDayListItem.createViewHolder(parent)
        } else if (viewType == ITEM_STAR) {
            StarlightStarListItem.createViewHolder(parent)
        } else if (viewType == ITEM_TASK) {
            StarlightTaskListItem.createViewHolder(parent)
        } else if (viewType == ITEM_STAR_REWARD || viewType == ITEM_WEEK_REWARD) {
            StarlightRewardListItem.createViewHolder(parent)
        } else if (viewType == ITEM_RULE) {
            StarlightBottomRuleListItem.createViewHolder(parent)
        } else {
            StarlightEmptyListItem.createViewHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val listItem = getItem(position)
        // The row's type doubles as the view type, so it must be one of the ITEM_* values that
        // onCreateViewHolder handles. A null row throws here.
        return listItem!!.type
    }

}
