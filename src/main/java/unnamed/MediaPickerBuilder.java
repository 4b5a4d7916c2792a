/*
 * Fluent setup for a media picker: the constructor takes the MediaSelectionConfig from getInstance
 * and resets its MIME set, exclusivity, orientation and landscape flag. Each setter writes one
 * field of that config and returns the builder, and one of forResult, startInsStyleForResult or
 * pickMedia then starts the picker screen. The launch intents carry no extras, only the target
 * screen. forResult and startInsStyleForResult return the result to the host's fragment or
 * activity under the caller's request code, while pickMedia routes it through a headless
 * ManagerFragment to a MediaPickerCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

import com.ixdevex.ppmediaselector.MimeType;
import com.ixdevex.ppmediaselector.internal.ManagerFragment;
import com.ixdevex.ppmediaselector.internal.entity.Item;
import com.ixdevex.ppmediaselector.internal.entity.MediaSelectionConfig;
import com.ixdevex.ppmediaselector.ui.InsStyleActivity;
import com.ixdevex.ppmediaselector.ui.MatisseActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Fluent API for building media select specification.
 */
public final class MediaPickerBuilder {

    /**
     * Tag under which the headless ManagerFragment is looked up and added, so repeated pickMedia
     * calls reuse one fragment per activity.
     */
    public static final String FRAGMENT_TAG = "MatisseManagerFragment";

    private final MediaPickerHost host;
    private final MediaSelectionConfig config;

    /**
     * Keeps useLandscapeMode true; the four-argument constructor lets the caller choose it.
     */
    public MediaPickerBuilder(MediaPickerHost host, @NonNull Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.host = host;
        config = MediaSelectionConfig.getInstance();
        config.mimeTypeSet = mimeTypes;
        config.mediaTypeExclusive = mediaTypeExclusive;
        config.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        config.useLandscapeMode = true;
    }

    /**
     * Same as the three-argument constructor, except the caller picks useLandscapeMode.
     */
    public MediaPickerBuilder(MediaPickerHost host, @NonNull Set<MimeType> mimeTypes, boolean mediaTypeExclusive, boolean screenDisplayUseLandscapeMode) {
        this.host = host;
        config = MediaSelectionConfig.getInstance();
        config.mimeTypeSet = mimeTypes;
        config.mediaTypeExclusive = mediaTypeExclusive;
        config.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        config.useLandscapeMode = screenDisplayUseLandscapeMode;
    }

    /**
     * Uses the platform android.app FragmentManager, not the AndroidX one, so it sees only
     * fragments added that way.
     */
    private ManagerFragment findOrAddManagerFragment(Activity activity) {
        ManagerFragment fragment = (ManagerFragment) activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ManagerFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The add call runs as an argument, so the fragment is added before the tracking hook
            // receives the transaction.
            VdsAgent.onFragmentTransactionAdd(fragmentTransaction, fragment, FRAGMENT_TAG, fragmentTransaction.add(fragment, FRAGMENT_TAG));
            fragmentTransaction.commitAllowingStateLoss();
            // Running pending transactions at once attaches the fragment now, so pickMedia can
            // call startActivityForResult on it straight away.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public MediaPickerBuilder setTheme(@StyleRes int themeId) {
        config.themeId = themeId;
        return this;
    }

    /**
     * Thumbnail scale must be in (0.0, 1.0].
     */
    public MediaPickerBuilder setThumbnailScale(float scale) {
        // Bounds are (0, 1]: 0.5 and 1.0 pass, 0 and 1.01 throw.
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        config.thumbnailScale = scale;
        return this;
    }

    public MediaPickerBuilder addFilter(@NonNull MediaFilter filter) {
        // The list is created before the null check, so a rejected null filter still leaves an
        // empty list behind.
        if (config.filters == null)
            config.filters = new ArrayList<>();
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        config.filters.add(filter);
        return this;
    }

    public MediaPickerBuilder setShowCamera(boolean showCamera) {
        config.showCamera = showCamera;
        return this;
    }

    public MediaPickerBuilder setImageEngine(MediaImageLoader imageEngine) {
        config.imageEngine = imageEngine;
        return this;
    }

    public MediaPickerBuilder setMaxSelectable(int maxSelectable) {
        // Zero or negative throws; 1 allows a single pick.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }

        config.maxSelectable = maxSelectable;
        return this;
    }

    public MediaPickerBuilder setCaptureEnabled(boolean enable) {
        config.captureEnabled = enable;
        return this;
    }

    public MediaPickerBuilder setTintColors(int[] colors) {
        // The array is stored as given, so later changes to it by the caller show up in the
        // config.
        config.tintColors = colors;
        return this;
    }

    public MediaPickerBuilder setPlaceholderColors(int[] colors) {
        config.placeholderColors = colors;
        return this;
    }

    public MediaPickerBuilder setExtraColors(int[] colors) {
        config.extraColors = colors;
        return this;
    }

    public MediaPickerBuilder setVisibleColors(int[] colors) {
        config.visibleColors = colors;
        return this;
    }

    public MediaPickerBuilder setPreviewEnabled(boolean enabled) {
        config.previewEnabled = enabled;
        return this;
    }

    public MediaPickerBuilder setMarginSize(int marginSize) {
        config.marginSize = marginSize;
        return this;
    }

    public MediaPickerBuilder setOnSelectedListener(com.ixdevex.ppmediaselector.internal.entity.SelectionConfig.OnSelectedListener listener) {
        config.onSelectedListener = listener;
        return this;
    }

    public MediaPickerBuilder setAnimationDuration(int duration) {
        config.animationDuration = duration;
        return this;
    }

    public MediaPickerBuilder setAspectRatio(float ratio) {
        config.aspectRatio = ratio;
        return this;
    }

    public MediaPickerBuilder setScreenOrientation(int orientation) {
        config.orientation = orientation;
        return this;
    }

    public MediaPickerBuilder setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount cannot be less than 1");
        }
        config.spanCount = spanCount;
        return this;
    }

    public MediaPickerBuilder setCaptureStrategy(MediaSelectionConfig.CaptureStrategy strategy) {
        config.captureStrategy = strategy;
        return this;
    }

    public MediaPickerBuilder setAuthority(String authority) {
        config.authority = authority;
        return this;
    }

    public MediaPickerBuilder setSelectedItems(List<Item> selectedItems) {
        // Any exception is logged and swallowed, and the builder is still returned so a chain is
        // not broken.
        try {

            // The existing list is reused and cleared, so each call replaces the selection rather
            // than adding to it; null leaves it empty.
            if (config.selectedItems == null) {
                config.selectedItems = new ArrayList<>();
            } else {
                config.selectedItems.clear();
            }

            if (selectedItems != null) {
                config.selectedItems.addAll(selectedItems);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }

        return this;
    }

    public MediaPickerBuilder setResultListener(MediaSelectionConfig.ResultListener listener) {
        config.resultListener = listener;
        return this;
    }

    public MediaPickerBuilder setSelectionListener(MediaSelectionConfig.SelectionListener listener) {
        config.selectionListener = listener;
        return this;
    }

    public MediaPickerBuilder setRetainState(boolean retain) {
        config.retainState = retain;
        return this;
    }

    public MediaPickerBuilder setSmoothScroll(boolean smoothScroll) {
        config.smoothScroll = smoothScroll;
        return this;
    }

    /**
     * 以 InsStyleActivity 开始选择媒体资源
     *
     * @param requestCode
     */
    public void startInsStyleForResult(int requestCode) {
        // With no activity the call does nothing and no result ever arrives.
        Activity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, InsStyleActivity.class);
        // Starting from the fragment delivers the result to the fragment's onActivityResult;
        // otherwise the activity gets it.
        Fragment fragment = host.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 开始选媒体资源
     *
     * @param mediaPickerCallback
     */
    public void pickMedia(MediaPickerCallback mediaPickerCallback) {
        // Uses getAttachedActivity, unlike forResult and startInsStyleForResult, which use
        // getActivity.
        Activity activity = host.getAttachedActivity();
        if (activity == null) return;
        ManagerFragment manageFragment = findOrAddManagerFragment(activity);
        // The callback is set on the shared fragment, so a newer pickMedia call replaces the
        // callback of an earlier one.
        manageFragment.setCallback(mediaPickerCallback);
        Intent intent = new Intent(activity, MatisseActivity.class);
        // Request code 99 is fixed here; the ManagerFragment, not the host, receives the result.
        manageFragment.startActivityForResult(intent, 99);

    }

    // The short names the record page chains.
    public MediaPickerBuilder theme(@StyleRes int themeId) {
        // Each short name delegates to its setter, so the same range checks apply.
        return setTheme(themeId);
    }

    public MediaPickerBuilder spanCount(int spanCount) {
        return setSpanCount(spanCount);
    }

    public MediaPickerBuilder maxSelectable(int maxSelectable) {
        return setMaxSelectable(maxSelectable);
    }

    public MediaPickerBuilder countable(boolean countable) {
        // countable and showSingleMediaType have no set-prefixed twin and write the config
        // directly.
        config.countable = countable;
        return this;
    }

    public MediaPickerBuilder showSingleMediaType(boolean showSingleMediaType) {
        config.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** Opens the picker; its result comes back to the host fragment, else the activity, under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        // Same launch logic as startInsStyleForResult; only the target screen differs.
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = host.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
