package com.ixdevex.uplive.profile.autoresponse

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.proto.FollowReplayInfo
import com.ixdevex.uplive.proto.FollowReplayUpdate
import unnamed.LiveManager

/**
 * The auto-reply editor: the reply's text and its pictures (tap one to take it out, the add button
 * picks another). Save hands the reply to the manager: at once when every picture is already
 * uploaded (whatUpdate), else with the pictures still to upload (whatUploadImages).
 */
class AutoResponseDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) :
    PageDisplayController(manager, inflater, container) {

    private var contentView: EditText? = null
    private var imagesView: LinearLayout? = null
    /** The pictures in order: uploaded urls, or local pictures not uploaded yet. */
    private val images = ArrayList<String>()

    init {
        setContentView(R.layout.profile_auto_response_modify, inflater, container)
    }

    override fun initViews() {
        UpToolBar(rootView, context).setTitleRes(R.string.auto_response)
        contentView = rootView.findViewById(R.id.editAutoResponse)
        imagesView = rootView.findViewById(R.id.layoutAutoResponseImages)
        rootView.findViewById<View>(R.id.ivAutoResponseAddImage).setOnClickListener(this)
        rootView.findViewById<View>(R.id.txtAutoResponseSave).setOnClickListener(this)
    }

    override fun onClicked(v: View?) {
        when (v?.id) {
            R.id.ivAutoResponseAddImage -> manager.fragment?.startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
            R.id.txtAutoResponseSave -> save()
        }
    }

    fun setAutoResponse(response: FollowReplayInfo.Response) {
        contentView?.setText(response.content)
        images.clear()
        images.addAll(response.cdnUrlList)
        showImages()
    }

    /** A picture picked for the reply (the page forwards the picker's answer). */
    fun addImage(uri: Uri) {
        images.add(uri.toString())
        showImages()
    }

    fun getContent(): String = contentView?.text?.toString()?.trim() ?: ""

    /** The local picture was uploaded to cdnUrl: the reply keeps the cdn url, which is returned. */
    fun resolveUploadedUrl(cdnUrl: String, localUrl: String): String? {
        val index = images.indexOf(localUrl)
        if (index >= 0) images[index] = cdnUrl
        return cdnUrl
    }

    private fun save() {
        val uploaded = images.filter { isUploaded(it) }
        val local = images.filterNot { isUploaded(it) }
        if (local.isEmpty()) {
            val request = FollowReplayUpdate.Request.newBuilder().addAllCdnUrl(uploaded).setContent(getContent()).build()
            manager.sendMessage(manager.obtainMessage(AutoResponsePresenter.whatUpdate(), request))
        } else {
            val parts = HashMap<Int, Any>()
            parts[1] = ArrayList(uploaded)
            parts[0] = ArrayList(local)
            manager.sendMessage(manager.obtainMessage(AutoResponsePresenter.whatUploadImages(), parts))
        }
    }

    private fun isUploaded(image: String) = image.startsWith("http://") || image.startsWith("https://")

    private fun showImages() {
        val container = imagesView ?: return
        container.removeAllViews()
        val size = context.resources.getDimensionPixelSize(R.dimen.auto_response_image_size)
        for (image in images) {
            val view = SimpleDraweeView(context)
            view.setImageURI(Uri.parse(image))
            view.setOnClickListener {
                images.remove(image)
                showImages()
            }
            container.addView(view, LinearLayout.LayoutParams(size, size))
        }
    }

    companion object {
        const val REQUEST_IMAGE = 7101
    }
}
