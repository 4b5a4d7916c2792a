/*
 * Fills a floating window with either a live video view or an audio-mode animation, chosen from
 * the current live model when bindView runs. bindView sizes the window from resources, inflates
 * the layout and hands the TextureView to LivePlayerDelegate whenever its surface texture becomes
 * available. The avatar cover stays visible until playback is under way, and showReload and
 * hideReload switch the cover together with the reload view.
 */
package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.growingio.android.sdk.autoburry.VdsAgent

class VideoFloatHolder(context: Context) : BaseFloatHolder(context) {

    /**
     * Holds at most one Surface: the old one is released before a new texture replaces it, and
     * again when the texture is destroyed.
     */
    private var surface: Surface? = null

    private var textureView: TextureView? = null

    private var coverView: SimpleDraweeView? = null

    override fun bindView(view: ViewGroup) {
        setW(getContext().resources.getDimensionPixelSize(R.dimen.float_window_video_width))

        setH(getContext().resources.getDimensionPixelSize(R.dimen.float_window_video_height))

        // The view is not attached to the parent here; setContentView takes it, and the parent
        // only supplies layout params during inflation.
        val contentView = LayoutInflater.from(getContext()).inflate(R.layout.float_window_video, view, false) as ViewGroup

        setContentView(contentView)

        coverView = getContentView()?.findViewById(R.id.cover)

        // Only landscape streams get the resource width and height forced onto the content;
        // otherwise the layout's own size stands, and the WRAP_CONTENT fallback is overwritten at
        // once.
        if (LiveBaseUtil.getLiveModel()?.isLandscape == true) {
            // 横屏直播
            val params = getContentView()?.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = getW()
            params.height = getH()
            getContentView()?.layoutParams = params
        }

        // The holder itself receives the close click.
        getContentView()?.findViewById<View>(R.id.close)?.setOnClickListener(this)
        textureView = getContentView()?.findViewById(R.id.videoTextureView)
        textureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                surface?.release()
                surface = Surface(surfaceTexture)
                // The player receives the TextureView, not the Surface built above.
                LivePlayerDelegate.setSurface(textureView)
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}

            // Returning true lets TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
        }

        // Clearing the player surface stops video output here, but the texture listener stays
        // installed and would pass textureView again if a texture later becomes available.
        if (LiveBaseUtil.getLiveModel()?.isAudioMode == true) {
            // 音频模式
            LivePlayerDelegate.setSurface(null)
            val sdVoiceAni = getContentView()?.findViewById<SimpleDraweeView>(R.id.sdVoiceAni)
            sdVoiceAni?.visibility = View.VISIBLE

            val draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("http://cdn.example/background/live_voice_ani.webp"))
                .setAutoPlayAnimations(true)
                .build()
            sdVoiceAni?.controller = draweeController
        } else {
            getContentView()?.findViewById<SimpleDraweeView>(R.id.bgCover)?.apply {
                setImageURI(LiveBaseUtil.getLiveModel()?.avatar)
            }
            coverView?.apply {
                setImageURI(LiveBaseUtil.getLiveModel()?.avatar)
            }
            // Checked only once at bind time; if playback has not started, the cover stays until
            // hideReload.
            if(LivePlayerDelegate.isPlaying()) {
                coverView?.visibility = View.GONE
            }
        }
    }

    /**
     * Reloads only coverView; the background cover keeps its image.
     */
    override fun refreshCover() {
        coverView?.apply {
            setImageURI(LiveBaseUtil.getLiveModel()?.avatar)
        }
    }

    override fun showReload() {
        getContentView()?.findViewById<View>(R.id.reload)?.apply {
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        }
        coverView?.visibility = View.VISIBLE
    }

    /**
     * streamId is not used; the cover and the reload view are hidden together.
     */
    override fun hideReload(streamId: String) {
        coverView?.visibility = View.GONE
        getContentView()?.findViewById<View>(R.id.reload)?.apply {
            visibility = View.GONE
            VdsAgent.onSetViewVisibility(this, View.GONE)
        }
    }

    override fun release() {
        super.release()
        Logger.d("VideoFloatHolder", "release")
    }
}
