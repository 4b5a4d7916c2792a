/*
 * Shows a photo edit screen with a toolbar and an AvatarHolder, inflated from
 * fragment_profile_edit_photo. The constructor requires a non-null manager and inflater, or the !!
 * throws.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.base.FrameDC
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.profile.dc.holder.AvatarHolder
import com.ixdevex.uplive.profile.manager.PhotoEditManager

@Deprecated("5.9.0开始废弃，不需要跳转到这里")
class PhotoEditFragment(manager: LiveManager?, inflater: LayoutInflater?, container: ViewGroup?) :
        FrameDC(manager!!, inflater!!, container) {

    private var toolBar: UpToolBar? = null

    var photoHolder: AvatarHolder? = null
        set(value) {
            field = value
        }
        get() {
            // Built on first read only when the field is still null. This path casts manager to
            // PhotoEditManager, which throws for any other type, whereas initViews builds its
            // holder with null.
            if (field == null) {
                photoHolder = AvatarHolder(this, (manager as PhotoEditManager))
                photoHolder?.initView()
            }
            return field
        }

    init {
        setContentView(R.layout.fragment_profile_edit_photo, inflater, container)
    }

    override fun initViews() {
        toolBar = UpToolBar(rootView, manager.context).apply { setTitle(R.string.profile_photo_edit) }
        photoHolder = AvatarHolder(this, null)
        photoHolder?.initView()
    }
}
