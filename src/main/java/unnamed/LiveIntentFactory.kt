package unnamed

import android.content.Context
import android.content.Intent
import com.ixdevex.uplive.live.ui.LiveWatchActivity
import com.ixdevex.uplive.model.db.LiveListModel

/** Builds the intent that opens a room for watching (e.g. from a push notification). */
object LiveIntentFactory {
    /** Null without a room; from and source say where the room was opened from. */
    @JvmStatic
    fun createLiveIntent(context: Context, model: LiveListModel?, from: Int, source: String?): Intent? {
        if (model == null) return null
        return Intent(context, LiveWatchActivity::class.java).apply {
            putExtra("roominfo", model)
            putExtra("from", from)
            putExtra("source", source)
        }
    }
}
