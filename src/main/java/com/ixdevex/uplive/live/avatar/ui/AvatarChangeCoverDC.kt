/*
 * Runs a screen where the user picks a background for a live avatar scene, takes a snapshot of it,
 * frames the snapshot inside a square crop view, and sends the result back as the new cover. Cover
 * items arrive through setAvatarCoverList into a list that is shared with the gallery adapter.
 * Selecting an item in the gallery updates the scene background once the avatar has finished
 * loading. A shutter tap saves the current scene frame to a cache JPEG and shows it in the crop
 * view. A save tap then redraws the crop view into a square bitmap, writes it, posts one of two
 * events and closes the page.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.aig.image.core.view.PPImageView
import com.ixdevex.ppmediaselector.widget.photodraweeview.CropDraweeView
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.adapter.AvatarCoverListAdapter
import com.ixdevex.uplive.live.avatar.adapter.FixLinearSnapHelper
import com.ixdevex.uplive.live.avatar.model.AvatarCenterScreenShotEvent
import com.ixdevex.uplive.live.avatar.model.AvatarChangeCoverEvent
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel
import com.ixdevex.uplive.live.avatar.widget.AvatarCustomizeScenesView
import com.ixdevex.uplive.live.avatar.widget.AvatarLoadingView
import com.ixdevex.uplive.live.avatar.widget.AvatarLoadingView.AvatarLoadingCallBack
import com.ixdevex.uplive.live.avatar.widget.gallery.GalleryLayoutManager
import com.ixdevex.uplive.live.avatar.widget.gallery.GalleryRecyclerView
import com.ixdevex.uplive.live.avatar.widget.gallery.HorizontalDecoration
import com.ixdevex.uplive.proto.avatar.AvatarBackgroundList
import com.ixdevex.uplive.proto.avatar.AvatarItemInfo
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.ListUtils

import java.io.File
import java.io.FileOutputStream

import kotlin.math.min

import unnamed.AvatarDressUpCallbacks
import unnamed.ActivityContextManager
import unnamed.AvatarDataManager
import unnamed.BackgroundExecutor
import unnamed.EventBusHelper
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.SafeClickListener

/**
 * 虚拟直播更换封面
 */
class AvatarChangeCoverDC(manager: ActivityContextManager, inflater: LayoutInflater, container: ViewGroup?)
    : BaseDC(manager, inflater, container), AvatarDressUpCallbacks, AvatarLoadingCallBack {

    /**
     * View references start as null and are filled by initViews; every later access goes through
     * safe calls, so a view missing from the layout makes its step do nothing.
     */
    private var rlPhotoLayout: RelativeLayout? = null
    private var flTopLayout: FrameLayout? = null
    private var closeLayout: RelativeLayout? = null
    private var galleryRecyclerView: GalleryRecyclerView? = null
    private var adapter: AvatarCoverListAdapter? = null

    private var avatarLoadingView: AvatarLoadingView? = null
    private var tvWholeBody: TextView? = null
    private var tvSetCoverTips1: TextView? = null
    private var tvSetCoverTips2: TextView? = null
    private var tvZoomtips: TextView? = null
    private var cropLayout: FrameLayout? = null
    private var photoDraweeView: CropDraweeView? = null
    private var flPhotographLayout: FrameLayout? = null
    private var photographFinishLayout: RelativeLayout? = null
    private var mAvatarScenesView: AvatarCustomizeScenesView? = null
    private var sdPhotograph: PPImageView? = null
    private var sdSaveCover: PPImageView? = null
    private var sdRePhotographCover: PPImageView? = null

    /**
     * Tracks which body framing is active; false matches the "PhotoUpper" phase that onLoadFinish
     * applies first.
     */
    private var isWholeBody = false
    /**
     * Becomes true only in initViews, when the stored avatar model exists and has no cover URL; it
     * decides which event cropAndSaveBitmap posts and whether the setup tips are shown.
     */
    private var isFirstSetCover = false
    /**
     * Chooses which bottom panel updateView shows: false shows the shutter panel and true shows
     * the save and retake panel.
     */
    private var isPhotographFinish = false

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by a
     * notify call rather than replaced.
     */
    private var coverList = ArrayList<AvatarItemInfo.ItemInfo>()
    private var selectPosition = 0
    private var decoration: HorizontalDecoration? = null

    /**
     * Set by onLoadFinish; until then updateAvatarCover ignores selections, so a background is
     * only applied to a loaded avatar.
     */
    private var isLoadFinish = false

    init {
        // The layout must be inflated before initViews, because every lookup there reads from
        // view.
        setView(R.layout.activity_avatar_change_cover_layout, inflater, null)
        initViews()
    }

    /**
     * 动态改变底部拍照布局高度（适配屏幕大小）
     */
    private fun changeBottomViewHeight() {
        // Posting defers the work until tvSetCoverTips2 has been measured, so its height is real
        // and not zero. The posted code also runs after initViews has replaced the photo view's
        // layout params, so the 100dp top margin set here overrides the 165dp set there.
        try {
            tvSetCoverTips2?.post {
                // Space left under the square area, e.g. at density 3 on a 1080x2160 screen: 2160
                // - 495 - 1080 = 585px.
                val height = ListUtils.getScreenHeight(manager.context) - PixelUtils.dip2px(manager.context, 165f) - ListUtils.getScreenWidth(manager.context)
                // With 160dp = 480px and a 120px tips view the threshold is 600, so 585 triggers
                // the compact layout and every margin and size below is shrunk.
                if (height < PixelUtils.dip2px(manager.context, 160f) + tvSetCoverTips2!!.height) {
                    Logger.d("UnityAvatar",  "改变虚拟形象拍照页底部大小： $height $height")
                    val lp = tvSetCoverTips2?.layoutParams as LinearLayoutCompat.LayoutParams
                    lp.topMargin = PixelUtils.dip2px(manager.context, 10f)

                    val rlLp = sdSaveCover?.layoutParams
                    rlLp?.width = PixelUtils.dip2px(manager.context, 50f)
                    rlLp?.height = PixelUtils.dip2px(manager.context, 50f)
                    sdSaveCover?.layoutParams = rlLp

                    val paLp = rlPhotoLayout?.layoutParams as LinearLayoutCompat.LayoutParams
                    paLp.bottomMargin = PixelUtils.dip2px(manager.context, 15f)
                    rlPhotoLayout?.layoutParams = paLp

                    val ftLp = flTopLayout?.layoutParams
                    ftLp?.height = PixelUtils.dip2px(manager.context, 100f)
                    flTopLayout?.layoutParams = ftLp

                    val tzLp = tvZoomtips?.layoutParams as FrameLayout.LayoutParams
                    tzLp.topMargin = PixelUtils.dip2px(manager.context, 35f)
                    tvZoomtips?.layoutParams = tzLp

                    val pdLp = photoDraweeView?.layoutParams as FrameLayout.LayoutParams
                    pdLp.topMargin = PixelUtils.dip2px(manager.context, 100f)
                    photoDraweeView?.layoutParams = pdLp
                }
            }
        }catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * 重新保存Bitmap
     */
    private fun cropAndSaveBitmap() {
        try {
            // The output is a square whose side is the screen width, the same size as the
            // crop area set in initViews.
            val size = ListUtils.getScreenWidth(context)
            val viewScale = photoDraweeView?.scale ?: 1f
            // The white fill shows through wherever the drawn view leaves pixels
            // uncovered; RGB_565 has no alpha channel anyway.
            val b = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
            val c = Canvas(b)
            c.drawColor(Color.WHITE)
            // View.draw renders the view's own content from its top-left corner into the
            // canvas, not its on-screen position.
            photoDraweeView?.draw(c)
            // The view is read and drawn on the main thread; the scaling and file writing run
            // off it, and only the event posting and closing go back to the main thread.
            BackgroundExecutor.getInstance().executeOnBackgroundThread {
                try {
                    val randomPath = AppConfig.CACHE_PATH + "crop/" + System.currentTimeMillis() + ".jpg"
                    val matrix = Matrix()
                    // Screens wider than 1000px are scaled down so the saved side stays near
                    // 1000px or less; narrower screens keep the identity matrix and full size.
                    if (size > 1000) {
                        // E.g. size 1080: 100000 / 1080 = 92.59, truncated to 92, giving scale
                        // 0.92 and a side of about 993px.
                        val scale = (100000f / size).toInt() / 100f
                        var curScale = viewScale
                        // When the user has zoomed in, the inverse zoom is used if it is smaller,
                        // e.g. zoom 1.5 gives 0.667, min(0.92, 0.667) = 0.667, about 720px.
                        if (curScale > 1f){
                            curScale = 1 / viewScale
                            matrix.setScale(min(scale, curScale), min(scale, curScale))
                        } else {
                            matrix.setScale(scale, scale)
                        }
                    }
                    Logger.i("裁剪封面：：：："+ b.width + " " + b.height)
                    val zoomedBitmap = Bitmap.createBitmap(b, 0, 0,  b.width, b.width, matrix, false)
                    var fileOutputStream: FileOutputStream? = null
                    try {
                        val imageFile = File(randomPath)
                        val imagePath = imageFile.absolutePath
                        val parentFile = imageFile.parentFile
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs()
                        }

                        fileOutputStream = FileOutputStream(imageFile)
                        zoomedBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
                        fileOutputStream.flush()

                        val uri = Uri.fromFile(File(imagePath))
                        Logger.d("UnityAvatar",  "裁剪后 file " + imageFile.exists())
                        // The event goes out before the page closes; on the first cover it is a
                        // screenshot event, otherwise a cover change event.
                        BackgroundExecutor.getInstance().runOnMainThread {
                            if (isFirstSetCover) {
                                // 首次设置封面时发送截屏通知
                                EventBusHelper.post(AvatarCenterScreenShotEvent(uri))
                            } else {
                                EventBusHelper.post(AvatarChangeCoverEvent(uri))
                            }
                            manager?.context?.onBackPressed()
                        }

                    }catch (e: Exception) {
                        Logger.e(e)
                    }finally {
                        // Recycling happens in finally, so the scaled copy is released whether or
                        // not the write succeeded.
                        if (zoomedBitmap != null && !zoomedBitmap.isRecycled) {
                            zoomedBitmap.recycle()
                        }
                        fileOutputStream?.close()
                    }
                }catch (e: Exception) {
                    Logger.e(e)
                }
            }
        }catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * 保存Bitmap
     */
    private fun saveBitmap(saveBitmap: Bitmap) {
        try {
            Logger.d("UnityAvatar",  "保存虚拟形象封面：" + "" + "saveBitmap= " + saveBitmap.width + " " + saveBitmap.height + " ")
            // The snapshot frame is compressed at full JPEG quality, since it becomes the input
            // for later cropping.
            BackgroundExecutor.getInstance().executeOnBackgroundThread {
                var fileOutputStream: FileOutputStream? = null
                try {
                    // The file name comes from the current time, so each snapshot gets its own
                    // file in the crop cache directory.
                    val randomPath = AppConfig.CACHE_PATH + "crop/" + System.currentTimeMillis() + ".jpg"
                    val imageFile = File(randomPath)
                    val imagePath = imageFile.absolutePath
                    if (!imageFile.parentFile.exists()) {
                        imageFile.parentFile.mkdirs()
                    }

                    fileOutputStream = FileOutputStream(imageFile)
                    saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()

                    val uri = Uri.fromFile(File(imagePath))
                    Logger.d("UnityAvatar",  "保存虚拟形象封面路径uri--> $uri")

                    // The crop view's matrix is turned off while the new URI is set and turned
                    // back on afterwards; then the save and retake panel replaces the shutter
                    // panel.
                    BackgroundExecutor.getInstance().runOnMainThread {
                        photoDraweeView?.setEnableDraweeMatrix(false)
                        photoDraweeView?.photoUri = uri
                        photoDraweeView?.setEnableDraweeMatrix(true)
                        isPhotographFinish = true
                        updateView()
                    }
                }catch (e: Exception) {
                    Logger.e(e)
                }finally {
                    try {
                        // The passed bitmap is always recycled here, so callers must not use it
                        // after handing it in.
                        if (!saveBitmap.isRecycled) {
                            saveBitmap.recycle()
                        }
                        fileOutputStream?.close()
                    }catch (e: Exception) {
                        Logger.e(e)
                    }
                }
            }
        }catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * 拍照封面
     */
    private fun startPhoto() {
        try {
            // A null frame, e.g. when the scene has none ready yet, leaves the page unchanged.
            val bitmap = mAvatarScenesView?.curScenesFrame
            Logger.d("UnityAvatar",  "拍照封面获取的bitmap:: ${bitmap?.width} ${bitmap?.height}")
            bitmap?.let {
                saveBitmap(it)
            }
        }catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * 更新虚拟形象背景
     */
    private fun updateAvatarCover() {
        // Called both from the load callback and from gallery selection, so the background is
        // applied by whichever of the two happens last.
        if (isLoadFinish && ListUtils.isNotEmpty(coverList)) {
            // The bounds check keeps a stale selectPosition from indexing past a list that was
            // replaced with fewer items.
            if (selectPosition < coverList.size) {
                mAvatarScenesView?.setAvatarBackground(coverList[selectPosition].url)
            }
        }
    }

    /**
     * 根据解析更改页面显示
     */
    private fun updateView() {
        try {
            Logger.d("UnityAvatar",  "更改虚拟直播封面isFirstSetCover：$isFirstSetCover  isPhotographFinish: $isPhotographFinish")
            // The tips are only ever shown here and never hidden again, so they stay visible for
            // the whole first-time visit.
            if (isFirstSetCover) {
                tvSetCoverTips1?.visibility = View.VISIBLE
                tvSetCoverTips2?.visibility = View.VISIBLE
            }
            // Exactly one of the two bottom panels is visible at any time.
            flPhotographLayout?.visibility = if (isPhotographFinish) View.GONE else View.VISIBLE
            photographFinishLayout?.visibility = if (isPhotographFinish) View.VISIBLE else View.GONE
        }catch (e: Exception) {
            Logger.e(e)
        }
    }

    @LintSuppress("ClickableViewAccessibility")
    override fun initViews() {
        avatarLoadingView = view.findViewById(R.id.avatarLoadingView)
        avatarLoadingView?.setCallBack(this)

        tvWholeBody = view.findViewById(R.id.tvWholeBody)
        tvWholeBody?.setOnClickListener {
            // The label names the mode the next tap switches to: from upper body, a tap sets
            // "PhotoBody" and shows the half-body text.
            isWholeBody = if (isWholeBody) {
                tvWholeBody?.text = getString(R.string.avatar_whole_body)
                mAvatarScenesView?.setFaceCustomizeEditPhase("PhotoUpper")
                false
            } else {
                tvWholeBody?.text = getString(R.string.avatar_half_body)
                mAvatarScenesView?.setFaceCustomizeEditPhase("PhotoBody")
                true
            }
        }


        galleryRecyclerView = view.findViewById(R.id.galleryRecyclerView)
        adapter = AvatarCoverListAdapter(coverList, manager)
        galleryRecyclerView?.adapter = adapter
        val layoutManager = GalleryLayoutManager(manager.context, LinearLayoutManager.HORIZONTAL, false)
        galleryRecyclerView?.layoutManager = layoutManager
        // The decoration is kept in a field so setAvatarCoverList can turn on center mode once the
        // item count is known.
        val decoration = HorizontalDecoration(45)
        this.decoration = decoration
        galleryRecyclerView?.addItemDecoration(decoration)
        FixLinearSnapHelper().attachToRecyclerView(galleryRecyclerView)
        // A settled selection from the gallery both records the index and tries to apply that
        // background.
        galleryRecyclerView?.onItemSelectedListener = {
            selectPosition = it
            updateAvatarCover()
        }

        tvZoomtips = view.findViewById(R.id.tvZoomtips)
        flTopLayout = view.findViewById(R.id.flTopLayout)
        rlPhotoLayout = view.findViewById(R.id.rlPhotoLayout)


        tvSetCoverTips1 = view.findViewById(R.id.tvSetCoverTips1)
        tvSetCoverTips2 = view.findViewById(R.id.tvSetCoverTips2)
        cropLayout = view.findViewById(R.id.cropLayout)
        photoDraweeView = view.findViewById(R.id.photoDraweeView)

        flPhotographLayout = view.findViewById(R.id.flPhotographLayout)
        photographFinishLayout = view.findViewById(R.id.photographFinishLayout)

        //使用unity加载虚拟形象
        mAvatarScenesView = view.findViewById(R.id.changeCoverAvatarScenesView)
        // Frame capture must be enabled for startPhoto to get a bitmap, and this page receives the
        // load callbacks that drive the loading view and isLoadFinish.
        mAvatarScenesView?.apply {
            setCanShowCurScenesFrame(true)
            setOnAvatarLoadListener(this@AvatarChangeCoverDC)

            // Every touch on the scene view is forwarded to the scene as-is.
            setOnScenesTouchListener { _, event ->
                //触摸事件交给unity处理
                injectEvent(event)
            }
        }

        sdPhotograph = view.findViewById(R.id.sdPhotograph)
        sdSaveCover = view.findViewById(R.id.sdSaveCover)
        sdRePhotographCover = view.findViewById(R.id.sdRePhotographCover)

        closeLayout = view.findViewById(R.id.closeLayout)
        closeLayout?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                manager?.context?.onBackPressed()
            }
        })

        sdSaveCover?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                cropAndSaveBitmap()
            }
        })
        // Retaking only flips the panels back; the photo view keeps its last image until a new
        // snapshot replaces it.
        sdRePhotographCover?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                isPhotographFinish = false
                updateView()
            }
        })
        sdPhotograph?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // A snapshot is only taken once there are cover items to show behind the avatar.
                if (ListUtils.hasItems(coverList)) {
                    // 拍照封面
                    startPhoto()
                }
            }
        })

        //根据屏幕宽度设定裁剪区域的宽高为正方形
        val lp = cropLayout?.layoutParams
        // The crop area is a square as wide as the screen.
        lp?.width = ListUtils.getScreenWidth(manager.context)
        lp?.height = ListUtils.getScreenWidth(manager.context)
        cropLayout?.layoutParams = lp


        // 未设置过虚拟直播封面则为首次设置
        val userAvatarModel = AvatarDataManager.getInstance().getUserAvatarModel()
        // A null model leaves isFirstSetCover false, so an unknown user is treated as changing an
        // existing cover.
        if (userAvatarModel != null && userAvatarModel.coverUrl.isNullOrEmpty()) {
            isFirstSetCover = true
            updateView()
        }
        // Runs after the first-time tips may have been made visible, but the measurement itself is
        // deferred by a post.
        changeBottomViewHeight()


        photoDraweeView?.setEnableDraweeMatrix(true)
        photoDraweeView?.setCropParams(intArrayOf(
                ListUtils.getScreenWidth(manager.context),
                ListUtils.getScreenWidth(manager.context))
        )
        // The 165dp top margin here matches the 165dp subtracted in changeBottomViewHeight, which
        // may later reduce it to 100dp.
        val layoutParams = FrameLayout.LayoutParams(
                NetworkUtils2.getScreenSize(manager.context),
                NetworkUtils2.getScreenSize(manager.context)
        )
        layoutParams.topMargin = PixelUtils.dip2px(manager.context, 165f)
        photoDraweeView?.layoutParams = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loading timer in case the page is destroyed while still loading.
        avatarLoadingView?.stopPlayResourceTimerTask(manager)
    }

    override fun onFinish() {
        super.onFinish()
        //取消镜头放大
        mAvatarScenesView?.setFaceCustomizeEditPhase("None")
        mAvatarScenesView?.showCurScenesFrame()
        mAvatarScenesView?.onRelease()
    }

    /**
     * 加载回调
     */
    override fun onLoadFinish(isSuccess: Boolean) {
        // isSuccess is not checked, so a failed load still marks loading as done and applies the
        // phase and background.
        isLoadFinish = true
        mAvatarScenesView?.setFaceCustomizeEditPhase("PhotoUpper")
        updateAvatarCover()
        // The loading timer is stopped 300 ms later rather than at once.
        manager.postDelayed({
            avatarLoadingView?.stopPlayResourceTimerTask(manager)
        }, 300)
    }

    override fun onLoadStart() {
        avatarLoadingView?.showLoadingView()
        // onLoadPrepare only shows the loading view; the timer starts here.
        avatarLoadingView?.startPlayResourceTimerTask(manager)
    }

    override fun onPause() {
        super.onPause()
        mAvatarScenesView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAvatarScenesView?.onResume()
    }

    /**
     * 设置封面集合数据
     */
    fun setAvatarCoverList(response: AvatarBackgroundList.Response) {
        // An empty response keeps the current list; otherwise the shared list is refilled in place
        // so the adapter sees the new items.
        if (ListUtils.isNotEmpty(response.itemListList)) {
            coverList?.clear()
            coverList?.addAll(response.itemListList)
            // Center mode is only switched on, for exactly 2 or 3 items; it is not switched off
            // here for other counts.
            if (galleryRecyclerView != null && (coverList.size == 2 || coverList.size == 3)) {
                decoration?.centerMode = true
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 设置封面
     */
    fun smoothScrollToPosition(position: Int) {
        // Tapping the item that is already selected takes a snapshot instead of scrolling.
        if (selectPosition == position) {
            // 重复点击，相当于拍照
            startPhoto()
        } else {
            // The background itself changes when the gallery reports the new selection through its
            // listener, which also sets selectPosition.
            galleryRecyclerView?.smoothScrollToPosition(position)
            selectPosition = position
        }
    }

    override fun onAvatarDressUpShow() {
        // Each of these callbacks only forwards to the interface's default body.
        super<AvatarDressUpCallbacks>.onAvatarDressUpShow()
    }

    override fun onAvatarDressUpHide() {
        super<AvatarDressUpCallbacks>.onAvatarDressUpHide()
    }

    override fun onBackPress() {
        //关闭更换页面
        manager?.context?.onBackPressed()
    }

    override fun onLoadPrepare() {
        avatarLoadingView?.showLoadingView()
    }

    override fun onLoadProgress(progress: Float) {
        avatarLoadingView?.updateProgress(progress)
    }

    override fun onResourceUpdate() {
        super<AvatarDressUpCallbacks>.onResourceUpdate()
    }

    override fun onAvatarModelUpdate(userAvatarModel: UserAvatarModel) {
        super<AvatarDressUpCallbacks>.onAvatarModelUpdate(userAvatarModel)
    }

    override fun onAvatarDressUpDismiss() {
        super<AvatarDressUpCallbacks>.onAvatarDressUpDismiss()
    }

}
