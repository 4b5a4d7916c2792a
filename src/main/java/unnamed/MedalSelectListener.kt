package unnamed

import com.ixdevex.uplive.proto.ActivityMedalInfoOuterClass

/** The medal picked in the medal dialog (null when none is picked). */
interface MedalSelectListener {
    fun onSelectedMedalItem(medalInfo: ActivityMedalInfoOuterClass.ActivityMedalInfo?)
}
