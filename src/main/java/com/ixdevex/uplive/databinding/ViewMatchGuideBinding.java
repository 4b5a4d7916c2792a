/*
 * Binds a FrameLayout-rooted layout with an ImageView and a ShapeTextView. The layout and the
 * ivMatchBg1 id come from com.aig.ludoup.R, while the unqualified R imported here is
 * com.facebook.R, so the ImageView is looked up with that class's R.id.image. bind throws naming
 * whichever id is missing first.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevex.uplive.widget.ShapeTextView;
import com.facebook.R;

public final class ViewMatchGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * A view with id ivMatchBg1 that is not a ShapeTextView makes bind throw ClassCastException at
   * the assignment, not the missing-view error.
   */
  @NonNull
  public final ShapeTextView matchBgText;

  private ViewMatchGuideBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView,
      @NonNull ShapeTextView matchBgText) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.matchBgText = matchBgText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewMatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.aig.ludoup.R.layout.view_match_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchGuideBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Resolves through the imported com.facebook.R, so changing that import changes which id
      // this lookup uses.
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.ivMatchBg1;
      ShapeTextView matchBgText = ViewBindings.findChildViewById(rootView, id);
      if (matchBgText == null) {
        break missingId;
      }

      // Both lookups passed here; the root must also be a FrameLayout for the cast to succeed.
      return new ViewMatchGuideBinding((FrameLayout) rootView, imageView, matchBgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
