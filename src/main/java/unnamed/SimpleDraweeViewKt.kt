package unnamed

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

fun SimpleDraweeView.setResourceImage(id: Int) {
    controller = Fresco.newDraweeControllerBuilder()
        .setUri(Uri.parse("res:///$id"))
        .setAutoPlayAnimations(true)
        .build()
}

fun SimpleDraweeView.setImageUrl(imageUrl: String) {
    controller = Fresco.newDraweeControllerBuilder()
        .setUri(imageUrl)
        .setAutoPlayAnimations(true)
        .build()
}
