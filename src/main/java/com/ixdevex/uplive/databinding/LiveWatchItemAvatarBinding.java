/*
 * Holds typed references to the two children of the live_watch_item_avatar layout under its
 * FrameLayout root: an ImageView with ID ivAvatarCover and an image view with ID sdItemAvatar.
 * inflate creates the tree without attaching it, adds it to the parent only when asked, then calls
 * bind. bind looks the children up in order and either returns the instance or throws naming the
 * first absent ID.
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

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveWatchItemAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatarCover;

  @NonNull
  public final SimpleDraweeView sdItemAvatar;

  private LiveWatchItemAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAvatarCover, @NonNull SimpleDraweeView sdItemAvatar) {
    this.rootView = rootView;
    this.ivAvatarCover = ivAvatarCover;
    this.sdItemAvatar = sdItemAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWatchItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWatchItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_watch_item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWatchItemAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the check, and a failed check breaks out of the
    // labeled block so the code after it reports that ID. If both views were missing, only
    // ivAvatarCover is named because it is looked up first.
    missingId: {
      id = R.id.ivAvatarCover;
      ImageView ivAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCover == null) {
        break missingId;
      }

      id = R.id.sdItemAvatar;
      SimpleDraweeView sdItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdItemAvatar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after both lookups succeed, instead of the missing-view error.
      return new LiveWatchItemAvatarBinding((FrameLayout) rootView, ivAvatarCover, sdItemAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
