/*
 * Wraps the item_main_live_button layout: a LinearLayout root holding a SimpleDraweeView icon and
 * a TextView label. The inflate overloads create the tree and bind resolves both children,
 * throwing a NullPointerException that names the first id it cannot find.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemMainLiveButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names differ from the layout ids: labelIcon is read from R.id.ivLabelIcon and
   * labelText from R.id.txtLabel. Renaming either id means changing bind.
   */
  @NonNull
  public final SimpleDraweeView labelIcon;

  @NonNull
  public final TextView labelText;

  /**
   * Only bind constructs this, and only after both views were found.
   */
  private ItemMainLiveButtonBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView labelIcon, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params during inflation. The attach step below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_live_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup. If txtLabel is missing, id ends as R.id.txtLabel and
    // the message reports that name, not labelText.
    missingId: {
      id = R.id.ivLabelIcon;
      SimpleDraweeView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemMainLiveButtonBinding((LinearLayout) rootView, labelIcon, labelText);
    }
    // This is reached only through a break. The numeric id becomes a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
