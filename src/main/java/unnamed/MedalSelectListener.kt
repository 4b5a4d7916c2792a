package unnamed

import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass

/** The medal picked in the medal dialog (null when none is picked). */
interface MedalSelectListener {
    fun onSelectedMedalItem(medalInfo: ActivityMedalInfoOuterClass.ActivityMedalInfo?)
}
