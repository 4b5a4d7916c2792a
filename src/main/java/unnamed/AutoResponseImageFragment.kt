/*
 * Loads and saves an auto-response through AutoResponsePresenter, and uploads its images one after
 * another before saving. Presenter replies and upload progress arrive as messages in
 * handleMessage, which drives the loading overlay, the view holder and closing the activity. An
 * upload batch runs as a chain: startUpload queues the local paths, uploadImage sends one, and
 * onUploadResult records its CDN URL, then either starts the next index or, after the last, sends
 * an update request with every collected URL plus the text content.
 */
package unnamed

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.profile.autoresponse.AutoResponseDC
import com.ixdevex.uplive.profile.autoresponse.AutoResponsePresenter
import com.ixdevex.uplive.proto.FollowReplayInfo
import com.ixdevex.uplive.proto.FollowReplayUpdate
import com.ixdevex.uplive.utils.Uploader
import java.util.ArrayList
import java.util.HashMap

class AutoResponseImageFragment(f: BaseFragment, inflater: LayoutInflater, group: ViewGroup?) : ActivityToaster(f, inflater, group), Uploader.UploadCallback {

    /**
     * The one upload in flight; each uploadImage call cancels the previous one before replacing
     * it.
     */
    private var uploader: Uploader? = null
    /**
     * Share of 100 percent per image, so with 3 images this is 33 and image index 2 starts at 66.
     */
    private var progressStep = 0
    private var autoResponseDC: AutoResponseDC? = null
    private var autoResponsePresenter: AutoResponsePresenter? = null
    /**
     * CDN URLs for the update request: first those already uploaded, then each new upload in the
     * order it finishes.
     */
    private var uploadedUrls: MutableList<String>? = null
    /**
     * Local paths in upload order; an image's position sets its progress base and picks the next
     * image to send.
     */
    private var imageUrls: MutableList<String>? = null

    init {
        autoResponseDC = AutoResponseDC(this, inflater, group)
        setMainDC(autoResponseDC)
        autoResponsePresenter = AutoResponsePresenter(this)
        showloading()
        autoResponsePresenter?.loadAutoResponse()

        uploadedUrls = ArrayList()
        imageUrls = ArrayList()
    }

    override fun getDC(): BaseItemHolder? {
        return autoResponseDC
    }

    private fun formatProgress(progress: Long?): String {
        return "$progress%\n${getString(R.string.auto_response_image_uploading)}"
    }

    override fun handleMessage(msg: Message) {
        when(msg.what) {
            AutoResponsePresenter.whatUploadProgress() -> showloading(formatProgress(msg.obj as Long))
            AutoResponsePresenter.whatReload() -> {
                showloading()
                autoResponsePresenter?.loadAutoResponse()
            }
            AutoResponsePresenter.whatInfoSuccess() -> {
                dismissLoading()
                autoResponseDC?.setAutoResponse(msg.obj as FollowReplayInfo.Response)
            }
            AutoResponsePresenter.whatInfoFailure(), AutoResponsePresenter.whatInfoError() -> {
                dismissLoading()
            }
            AutoResponsePresenter.whatUpdate() -> {
                showloading()
                autoResponsePresenter?.updateAutoResponse(msg.obj as FollowReplayUpdate.Request)
            }
            AutoResponsePresenter.whatUpdateSuccess() -> {
                dismissLoading()
                context.finish()
            }
            AutoResponsePresenter.whatUpdateFailure(), AutoResponsePresenter.whatUpdateError() -> {
               dismissLoading()
                showToastShort(R.string.auto_response_save_failure)
            }
            AutoResponsePresenter.whatUploadImages() -> {
                // Cleared so URLs from an earlier batch are not sent again.
                uploadedUrls?.clear()
                // key 1: urls already uploaded, key 0: images still to upload
                val result = msg.obj as HashMap<Int, Any>?
                if (result?.containsKey(1) == true) {
                    uploadedUrls?.addAll(result.getValue(1) as Collection<String>)
                }
                if (result?.containsKey(0) == true) {
                    startUpload(result.getValue(0) as List<String>?)
                }
            }
        }
    }

    private fun startUpload(images: List<String>?) {
        images?.also {
            imageUrls?.clear()
            imageUrls?.addAll(it)

            progressStep = 100 / (imageUrls?.size ?: 1)
            uploadImage(imageUrls?.get(0) ?: "", 0)
        }
    }

    private fun uploadImage(image: String, index: Int) {
        uploader?.cancel()

        // Progress already reached before this image starts
        val progress = if (progressStep * index < 0) 0 else index * progressStep
        showloading(formatProgress(progress.toLong()))
        uploader = Uploader.create(context.applicationContext, Uploader.UploadType.IMAGE, image, buildUploadParams(), this)
        // Byte progress is turned into a whatUploadProgress message, so handleMessage redraws the
        // overlay.
        uploader?.setProgressListener { cur, max ->
            onUploadProgress(progress, cur, max)
        }
    }

    private fun onUploadProgress(progress: Int, cur: Long, max: Long) {
        // This image's base plus its own share: with 3 images, image 1 at 50 of 100 bytes gives 33
        // + (50*100/3)/100 = 33 + 16 = 49.
        sendMessage(obtainMessage(AutoResponsePresenter.whatUploadProgress(), progress + ((cur * 100)/(imageUrls?.size ?: 1))/max))
    }

    override fun onUploadResult(url: String?, type: Uploader.UploadType?, data: JsonParams?) {
        try {
            // Once the activity is finishing, results are dropped without touching the UI.
            if (context.isFinishing) {
                return
            }

            // Because also and run are inline, each return below leaves onUploadResult; run
            // executes only when data is null, since also yields its non-null receiver.
            data?.also {
                // A reply without a data object throws here and lands in the catch, which shows
                // the failure toast.
                val dataJson = it.getJsonObject("data")!!
                val cdnUrl = dataJson.getString("url")

                Logger.d("autoResponseUpdateImage", "url=$cdnUrl, type=$type")
                if (TextUtils.isEmpty(cdnUrl)) {
                   return
                }

                cdnUrl?.also {item ->
                    autoResponseDC?.resolveUploadedUrl(item, url ?: "")?.also {
                        uploadedUrls?.add(it)
                    }

                    // url is the local path this upload was created with, so its position tells
                    // which image finished.
                    val index = imageUrls?.indexOf(url) ?: 0
                    if (index == (imageUrls?.size ?: 1) - 1) {
                        // After the last image, the request carries every collected URL with the
                        // text from autoResponseDC and goes straight to the presenter, bypassing
                        // the whatUpdate branch.
                        autoResponsePresenter?.also { presenter ->
                            val request = FollowReplayUpdate.Request.newBuilder()
                                .addAllCdnUrl(uploadedUrls)
                                .setContent(autoResponseDC?.getContent())
                                .build()
                            presenter.updateAutoResponse(request)
                        }
                    }else{
                        uploadImage(imageUrls?.get(index + 1) ?: "", index + 1)
                    }
                }
            } ?: run {
                if (context.isFinishing) {
                    return
                }

                dismissLoading()
                showToastShort(R.string.auto_response_image_upload_failure)
            }
        } catch (e: Exception) {
            if (context.isFinishing) {
                return
            }

            dismissLoading()
            showToastShort(R.string.auto_response_image_upload_failure)
        }
    }

    /**
     * Built fresh for each upload, so uid is the UserSession user at that moment.
     */
    private fun buildUploadParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("module", "feed")
            put("uid", "${UserSession.getUserId()}")
            put("desc", "upload feed")
        }
    }

}
