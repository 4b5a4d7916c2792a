/*
 * Wraps the item_ludo_home_icon_dialog layout. The binding holds three children under a
 * ConstraintLayout root: a ShapeTextView red dot, a SimpleDraweeView pack icon and a pack name
 * TextView. inflate creates the view tree and bind resolves the three ids in order. The first
 * missing view raises a NullPointerException naming it, so no partial binding is returned.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ShapeTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLudoHomeIconDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView redDot;

  @NonNull
  public final SimpleDraweeView sdvPackIcon;

  @NonNull
  public final TextView tvPackName;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private ItemLudoHomeIconDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView redDot, @NonNull SimpleDraweeView sdvPackIcon,
      @NonNull TextView tvPackName) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.sdvPackIcon = sdvPackIcon;
    this.tvPackName = tvPackName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLudoHomeIconDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLudoHomeIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent only shapes its layout params. The optional
    // attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ludo_home_icon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLudoHomeIconDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step writes id before its lookup, and a null result breaks out with that id. For
    // example, if tvPackName is missing, redDot and sdvPackIcon are found, id ends as
    // R.id.tvPackName, and that name goes into the message.
    missingId: {
      id = R.id.redDot;
      ShapeTextView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.sdvPackIcon;
      SimpleDraweeView sdvPackIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvPackIcon == null) {
        break missingId;
      }

      id = R.id.tvPackName;
      TextView tvPackName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root has another
      // type.
      return new ItemLudoHomeIconDialogBinding((ConstraintLayout) rootView, redDot, sdvPackIcon,
          tvPackName);
    }
    // The id is translated to its resource name so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
