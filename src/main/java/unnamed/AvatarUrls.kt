package unnamed

import android.net.Uri
import com.aig.ludoup.R

/**
 * Fresco uris of the app's bundled animated images (match screen, smiles, live badges),
 * as res:/// uris of their resources.
 */
object AvatarUrls {
    @JvmField
    val instance = this

    /** Shown while a gift's own image loads. */
    @JvmField
    val defaultUri: Uri = res(R.mipmap.photo_default_small)

    private fun res(id: Int): Uri = Uri.parse("res:///$id")

    @JvmStatic
    fun matchGamePkUrl(): Uri = res(R.mipmap.icon_home_match)

    @JvmStatic
    fun matchAvatarUrl(): Uri = res(R.mipmap.match_eye)

    @JvmStatic
    fun redSmileUrl(): Uri = res(R.mipmap.pk_red_default)

    @JvmStatic
    fun blueSmileUrl(): Uri = res(R.mipmap.pk_blue_default)

    @JvmStatic
    fun getLiveAniUrl(): Uri = res(R.mipmap.live_drawer_icon_live)

    fun getMineLiveUri(): Uri = res(R.mipmap.live_drawer_icon_live)
}
