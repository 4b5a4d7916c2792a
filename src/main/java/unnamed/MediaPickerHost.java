package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Where the media picker is opened from: the activity, and the fragment when one opened it. */
public interface MediaPickerHost {
    Activity getActivity();

    Fragment getFragment();

    /** The activity the picker's result fragment is attached to. */
    Activity getAttachedActivity();
}
