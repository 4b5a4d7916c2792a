/*
 * Binds the live_include_capture layout, whose FrameLayout root holds three ImageButtons and a
 * TextView. Inflation always goes through bind. bind resolves the four children by id in order and
 * builds the binding only when all of them are found; otherwise it throws with the resource name
 * of the first missing id.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class LiveIncludeCaptureBinding implements ViewBinding {
    /**
     * Returned by getRoot and identical to rootCopy.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout rootCopy;

    @NonNull
    public final ImageButton record;

    @NonNull
    public final ImageButton recordCancel;

    @NonNull
    public final ImageButton recordClearScreen;

    @NonNull
    public final TextView recordHint;

    /**
     * Private; only bind constructs it, after every lookup has returned non-null.
     */
    private LiveIncludeCaptureBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootCopy,
            @NonNull ImageButton record, @NonNull ImageButton recordCancel,
            @NonNull ImageButton recordClearScreen, @NonNull TextView recordHint) {
        this.root = rootView;
        this.rootCopy = rootCopy;
        this.record = record;
        this.recordCancel = recordCancel;
        this.recordClearScreen = recordClearScreen;
        this.recordHint = recordHint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveIncludeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes yield no LayoutParams until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveIncludeCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root, not the parent, is what gets bound; the parent
        // is used only to build LayoutParams.
        View root = inflater.inflate(R.layout.live_include_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveIncludeCaptureBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // Here the root cast comes before any lookup, so a root that is not a FrameLayout
            // raises ClassCastException even if record and the other views are missing.
            FrameLayout rootCopy = (FrameLayout) rootView;

            id = R.id.record;
            ImageButton record = ViewBindings.findChildViewById(rootView, id);
            if (record == null) {
                break missingId;
            }

            id = R.id.recordCancel;
            ImageButton recordCancel = ViewBindings.findChildViewById(rootView, id);
            if (recordCancel == null) {
                break missingId;
            }

            id = R.id.recordClearScreen;
            ImageButton recordClearScreen = ViewBindings.findChildViewById(rootView, id);
            if (recordClearScreen == null) {
                break missingId;
            }

            id = R.id.recordHint;
            TextView recordHint = ViewBindings.findChildViewById(rootView, id);
            if (recordHint == null) {
                break missingId;
            }

            // rootView is cast once more for root, so root and rootCopy end up as the same object.
            return new LiveIncludeCaptureBinding((FrameLayout) rootView, rootCopy, record,
                    recordCancel, recordClearScreen, recordHint);
        }
        // Reached only through a break; id names the first of record, recordCancel,
        // recordClearScreen and recordHint that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
