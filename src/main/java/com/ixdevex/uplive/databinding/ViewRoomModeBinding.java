/*
 * Exposes the three views of the room mode layout: a CardView background, an image and a text
 * label, under a ConstraintLayout root. Both inflate overloads end in bind. bind resolves the
 * children by id in the order cvModeBg, ivModeBg, tvModeText and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ViewRoomModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView modeBackground;

  @NonNull
  public final ImageView modeBackgroundImage;

  @NonNull
  public final TextView modeText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ViewRoomModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView modeBackground, @NonNull ImageView modeBackgroundImage,
      @NonNull TextView modeText) {
    this.rootView = rootView;
    this.modeBackground = modeBackground;
    this.modeBackgroundImage = modeBackgroundImage;
    this.modeText = modeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ViewRoomModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root, and the explicit
    // addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.view_room_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvModeBg;
      CardView modeBackground = ViewBindings.findChildViewById(rootView, id);
      if (modeBackground == null) {
        break missingId;
      }

      id = R.id.ivModeBg;
      ImageView modeBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (modeBackgroundImage == null) {
        break missingId;
      }

      id = R.id.tvModeText;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      return new ViewRoomModeBinding((ConstraintLayout) rootView, modeBackground,
          modeBackgroundImage, modeText);
    }
    // id still holds the lookup that failed when the labeled block is left by break, which is why
    // it is declared outside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
