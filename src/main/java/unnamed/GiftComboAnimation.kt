/*
 * Plays the combo popup for a gift only when its combo webp file is already downloaded. It builds
 * a webp animation that gets the combo audio file, this task as callback and the task's container.
 * On top of it sits a text animation made from the current user's avatar, level, VIP level and
 * uid, which holds a formatted line and a fixed label. If the file is missing, the task finishes
 * without playing anything.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.aig.ludoup.R
import com.ixdevex.uplive.live.animation.animation.webpgift.GiftComboTextAnimation
import com.ixdevex.uplive.live.animation.animation.webpgift.WebpGiftAnimation
import com.ixdevex.uplive.live.model.GiftComboResourceModel
import com.ixdevex.uplive.utils.download.DownloadManager
import com.facebook.drawee.view.DraweeHolder

class GiftComboAnimation(context: Context, private val draweeHolder: DraweeHolder<*>,
                         private val giftComboResourceModel: GiftComboResourceModel,
                         private val giftName: String,
                         private val giftAmount: Int) : PopupTaskBase(context) {

    override fun playAnimation() {
        super.playAnimation()

        val comboWebp = DownloadManager.getDownloadedFile(giftComboResourceModel.webp)
        // The webp must be both returned and present on disk, because Uri.fromFile below needs a
        // real file.
        if (comboWebp != null && comboWebp.exists()) {

            val format = getContext().getString(R.string.combogift_anim1)
            // Arguments go into the format string in this order: user name, gift amount, gift
            // name.
            val name = String.format(format, getUserInfo().getUserName(), giftAmount, giftName)

            val portraitAnimation = WebpGiftAnimation(
                    getContext(), draweeHolder, Uri.fromFile(comboWebp),
                    DownloadManager.getDownloadedFile(giftComboResourceModel.audio), 1).setCallback(this)
                    .setContainer(getContainer())
                    .addAnimation(GiftComboTextAnimation(getContext(), getUserInfo().getAvatar(), getUserInfo().getLevel(), getUserInfo().getVipLevel(), getUserInfo().getUid())
                        .addAnimation(FormattedTextOverlay(getContext(), name))
                        .addAnimation(LabelOverlay(getContext(), getContext().getString(R.string.combogift_anim2))))

            startAnimation(portraitAnimation)
        } else {
            finish()
        }
    }

}
