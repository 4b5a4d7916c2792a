package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ixdevex.ppmediaselector.MimeType;
import com.ixdevex.ppmediaselector.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Entry of the media picker: from(activity or fragment) names the page that gets the result,
 * choose(...) starts a MediaPickerBuilder on the shared selection config, and obtainResult reads
 * the picked Uris from the result intent. The gallery pages report to the analytics listener.
 */
public final class GalleryPicker implements MediaPickerHost {
    private static GalleryListener analyticsListener;
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private GalleryPicker(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static GalleryPicker from(Activity activity) {
        return new GalleryPicker(activity, null);
    }

    public static GalleryPicker from(Fragment fragment) {
        return new GalleryPicker(fragment.getActivity(), fragment);
    }

    public MediaPickerBuilder choose(Set<MimeType> mimeTypes) {
        return new MediaPickerBuilder(this, mimeTypes, true);
    }

    public MediaPickerBuilder chooseWithOptions(Set<MimeType> mimeTypes, boolean mediaTypeExclusive, boolean useLandscapeMode) {
        return new MediaPickerBuilder(this, mimeTypes, mediaTypeExclusive, useLandscapeMode);
    }

    /** The Uris a picker page returned (null when the intent holds none). */
    public static List<Uri> obtainResult(Intent data) {
        return data == null ? null : data.<Uri>getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    public static void setAnalyticsListener(GalleryListener listener) {
        analyticsListener = listener;
    }

    public static GalleryListener getAnalyticsListener() {
        return analyticsListener;
    }

    @Override
    public Activity getActivity() {
        return activity.get();
    }

    @Override
    public Fragment getFragment() {
        return fragment.get();
    }

    /** The activity, while it is alive. */
    @Override
    public Activity getAttachedActivity() {
        Activity a = activity.get();
        return a == null || a.isFinishing() || a.isDestroyed() ? null : a;
    }

    /** Gallery page events the app logs. */
    public interface GalleryListener {
        void onPageShown();

        void onSwitchAlbumClick();

        void onVideoLimitShown();

        void onNextStepClick();

        void onCancel();
    }
}
