/*
 * Shows generated avatar results in a horizontal list, revealing them one at a time as each
 * finishes loading, and once all three are loaded lets the user pick one and open a finish dialog
 * with that pick. setAvatarResultData stores the full model list and shows its first entry with a
 * spinner. setCurrentProgress is then called with 1, 2 and 3 to mark each entry loaded and reveal
 * the next one. The adapter reads createAvatarResult and selectPosition from the outer holder, and
 * its tap handler writes the selection back. clearCreateFinishData resets all of this for a new
 * run.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.dialog.CreateAvatarFinishDialog
import com.ixdevex.uplive.live.avatar.model.CreateAvatarResultModel
import com.ixdevex.uplive.live.avatar.ui.CreateAvatarDC
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager

import java.io.File

import unnamed.LintSuppress
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener

class CreateAvatarSuccessHolder(manager: PageManager, private val createAvatarDC: CreateAvatarDC) : BaseHolder(manager) {

    private var tvContinue: TextView? = null
    private var tvPickAvatarTips: TextView? = null
    private var avatarList: RecyclerView? = null
    /**
     * Stays null until setAvatarResultData runs, and while it is null the continue button does
     * nothing.
     */
    private var currentGender: Int? = null
    private var createAvatarAdapter: CreateAvatarAdapter? = null

    /**
     * Entries revealed so far, always taken in order from the front of modelList; this is the
     * adapter's data, and progress handling caps it at three.
     */
    var createAvatarResult: ArrayList<CreateAvatarResultModel> = ArrayList()
    /**
     * -1 means nothing is selected; otherwise it is the adapter position whose selection overlay
     * is shown.
     */
    var selectPosition = -1
    /**
     * The full result set; each progress step moves the next entry from here into
     * createAvatarResult.
     */
    private var modelList: ArrayList<CreateAvatarResultModel> = ArrayList()
    private var selectAvatarResult: CreateAvatarResultModel? = null
    /**
     * Not used here; it is only passed on to the finish dialog.
     */
    private var fromPage = 0

    override fun initViews(view: View) {
        try {
            tvContinue = view.findViewById(R.id.tvContinue)
            tvContinue?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    super.onClicked(v)
                    Logger.d("UnityAvatar", "选择生成的虚拟形象 gender = $currentGender} ")
                    val gender = this@CreateAvatarSuccessHolder.currentGender
                    val select = this@CreateAvatarSuccessHolder.selectAvatarResult
                    // Both a known gender and a chosen avatar are required; otherwise the tap is
                    // ignored.
                    if (gender != null && select != null) {
                        CreateAvatarFinishDialog(manager, createAvatarDC, gender, select, fromPage, selectPosition).show()
                    }
                }
            })
            tvPickAvatarTips = view.findViewById(R.id.tvPickAvatarTips)
            avatarList = view.findViewById(R.id.avatarList)

            val layoutManger = WrapContentLinearLayoutManager(manager.context)
            layoutManger.orientation = LinearLayoutManager.HORIZONTAL
            avatarList?.layoutManager = layoutManger
            createAvatarAdapter = CreateAvatarAdapter()
            avatarList?.adapter = createAvatarAdapter

            // Center the list horizontally when the screen is wider than its content
            val params = avatarList?.layoutParams as LinearLayoutCompat.LayoutParams
            // Worked example: at density 3, 374 dp is 1122 px, so a 1440 px wide screen gives
            // (1440 - 1122) / 2 = 159 px. A 1080 px screen gives a negative value.
            var margins = (ListUtils.getScreenWidth(manager.context) - PixelUtils.dip2px(manager.context, 374.0f)) / 2
            // Only a positive margin is applied, so narrower screens keep the margin set in the
            // layout.
            if (margins > 0) params.marginStart = margins
            avatarList?.layoutParams = params

        } catch (e: Exception) {
            // If setup fails partway, later views may stay null; the null-safe calls elsewhere
            // tolerate that.
            Logger.logException(e)
        }
    }

    fun setAvatarResultData(gender: Int?, modelList: ArrayList<CreateAvatarResultModel>, fromPage: Int) {
        Logger.d("UnityAvatar", "拍照生成的虚拟形象性别为：" + gender + " }")
        this.fromPage = fromPage
        this.currentGender = gender
        this.modelList = modelList
        // Only the first call of a run seeds the list, so later calls update gender, source page
        // and models without adding a duplicate. modelList must hold at least one entry.
        if (createAvatarResult.size == 0) {
            createAvatarResult.add(modelList[0])
            createAvatarAdapter?.notifyItemInserted(0)
        }
    }

    fun setCurrentProgress(progress: Int) {
        try {
            Logger.d("UnityAvatar", "progress: $progress  " + modelList.size + "  " + createAvatarResult.size)

            // Progress k marks entry k-1 as loaded and appends modelList[k] if it exists. For
            // example, with three models, progress 1 marks entry 0 loaded and grows the list to
            // two, and entry 1 shows a spinner. The size checks mean a repeated progress value
            // adds nothing.
            if (progress == 1 && createAvatarResult.size > 0) {
                createAvatarResult[0].isLoadFinish = true
                createAvatarAdapter?.notifyItemChanged(0)

                if (modelList.size > 1 && createAvatarResult.size == 1) {
                    createAvatarResult.add(modelList[1])
                    createAvatarAdapter?.notifyItemInserted(1)
                }
            } else if (progress == 2 && createAvatarResult.size > 1) {
                createAvatarResult[1].isLoadFinish = true
                createAvatarAdapter?.notifyItemChanged(1)

                if (modelList.size > 2 && createAvatarResult.size == 2) {
                    createAvatarResult.add(modelList[2])
                    createAvatarAdapter?.notifyItemInserted(2)
                }
            } else if (progress == 3 && createAvatarResult.size > 2) {
                // Last step: nothing more is appended, and this flag on entry 2 is what unlocks
                // selection in the adapter.
                createAvatarResult[2].isLoadFinish = true
                createAvatarAdapter?.notifyItemChanged(2)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * The continue button is hidden and the tips are shown again because the selection is dropped.
     * Since modelList holds the caller's list reference, clear() also empties the caller's list.
     * Emptying createAvatarResult lets the next setAvatarResultData seed it again.
     */
    fun clearCreateFinishData() {
        tvContinue?.visibility = View.GONE
        tvPickAvatarTips?.visibility = View.VISIBLE
        selectPosition = -1
        selectAvatarResult = null
        createAvatarResult.clear()
        modelList.clear()
        createAvatarAdapter?.notifyDataSetChanged()
    }

    inner class CreateAvatarAdapter : RecyclerView.Adapter<CreateAvatarHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateAvatarHolder {
            val view = LayoutInflater.from(manager.context).inflate(R.layout.item_create_avatar_result_layout, parent, false)
            return CreateAvatarHolder(view)
        }

        override fun getItemCount(): Int {
            return createAvatarResult.size
        }

        override fun onBindViewHolder(holder: CreateAvatarHolder, @LintSuppress("RecyclerView") position: Int) {
            try {
                // The image is set even while it is hidden, so it is ready when the entry's loaded
                // flag flips.
                holder.avatarSd?.setImageURI(Uri.fromFile(File(createAvatarResult[position].path)))
                var loadFinish = createAvatarResult[position].isLoadFinish
                if (loadFinish) {
                    holder.avatarSd?.visibility = View.VISIBLE
                    holder.loading?.visibility = View.GONE
                } else {
                    holder.avatarSd?.visibility = View.GONE
                    holder.loading?.visibility = View.VISIBLE
                }

                // Only the selected position shows the selection overlay.
                holder.selectLayout?.visibility = if (selectPosition == position) View.VISIBLE else View.GONE

                // The click handler uses the position captured when the item was bound.
                holder.itemLayout?.setOnClickListener(object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        try {
                            Logger.d("UnityAvatar", "选择生成的虚拟形象位置： $position  $selectPosition  ${createAvatarResult.size}")
                            // Selection is only allowed once all three avatars have finished loading
                            if (createAvatarResult.size == 3 && createAvatarResult[2].isLoadFinish) {
                                // Tapping the item that is already selected changes nothing.
                                if (selectPosition == position) return
                                tvContinue?.visibility = View.VISIBLE
                                tvPickAvatarTips?.visibility = View.GONE
                                selectAvatarResult = createAvatarResult[position]
                                // Both the new and the previous item are redrawn so the overlay
                                // moves. For example, with selectPosition 0 and a tap on 2, items
                                // 2 and 0 rebind on the next layout pass, which runs after
                                // selectPosition becomes 2 below.
                                this@CreateAvatarAdapter.notifyItemChanged(position)
                                if (selectPosition > -1) this@CreateAvatarAdapter.notifyItemChanged(selectPosition)
                                selectPosition = position
                            }
                        } catch (e: Exception) {
                            Logger.logException(e)
                        }
                    }
                })

            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

    }

    inner class CreateAvatarHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once in init and may be null if the item layout lacks an id.
         */
        var itemLayout: FrameLayout? = null
        var avatarSd: PPImageView? = null
        var selectLayout: FrameLayout? = null
        var loading: ProgressBar? = null

        init {
            itemLayout = itemView.findViewById(R.id.itemLayout)
            avatarSd = itemView.findViewById(R.id.avatarSd)
            selectLayout = itemView.findViewById(R.id.selectLayout)
            loading = itemView.findViewById(R.id.loading)
        }
    }

}
