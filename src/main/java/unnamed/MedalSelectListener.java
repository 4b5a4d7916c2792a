package unnamed;

import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass;

/** The medal picked in the medal dialog (the dialog hands on the tapped row's medal). */
public interface MedalSelectListener {
    void onSelectedMedalItem(ActivityMedalInfoOuterClass.ActivityMedalInfo medalInfo);
}
