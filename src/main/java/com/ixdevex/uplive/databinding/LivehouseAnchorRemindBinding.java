/*
 * Wraps the livehouse_anchor_remind layout: a ConstraintLayout root holding a background view, a
 * time text, two icons and a FocusTextView. inflate builds the tree without attaching it, adds it
 * to the parent only on request, then hands it to bind. bind resolves the five children in a fixed
 * order and throws on the first one missing, naming its resource.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.FocusTextView;

public final class LivehouseAnchorRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a widget of any class can carry the contentBg ID without breaking the
   * lookup.
   */
  @NonNull
  public final View contentBg;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final ImageView remindIcon;

  /**
   * FocusTextView is an app class. A view of a different class under the remindTv ID fails the
   * assignment in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FocusTextView remindTv;

  @NonNull
  public final ImageView topIcon;

  private LivehouseAnchorRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentBg, @NonNull TextView leftTimeTv, @NonNull ImageView remindIcon,
      @NonNull FocusTextView remindTv, @NonNull ImageView topIcon) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.leftTimeTv = leftTimeTv;
    this.remindIcon = remindIcon;
    this.remindTv = remindTv;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivehouseAnchorRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivehouseAnchorRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.livehouse_anchor_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivehouseAnchorRemindBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are missing: contentBg is checked
    // first and topIcon last. For example, with both leftTimeTv and topIcon absent, the message
    // names leftTimeTv.
    missingId: {
      id = R.id.contentBg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.leftTimeTv;
      TextView leftTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTv == null) {
        break missingId;
      }

      id = R.id.remindIcon;
      ImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.remindTv;
      FocusTextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new LivehouseAnchorRemindBinding((ConstraintLayout) rootView, contentBg, leftTimeTv,
          remindIcon, remindTv, topIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
