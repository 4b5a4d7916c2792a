/*
 * Binds the family_invite_dialog layout, whose root is a ConstraintLayout, to four children: a
 * FrameLayout, a nested ConstraintLayout, a plain View and a title text. bind checks them in order
 * and builds the instance only when all four are present. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class FamilyInviteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout detailLayout;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as plain View, so a view of any type with this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view.
   */
  private FamilyInviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailLayout, @NonNull ConstraintLayout layout, @NonNull View line,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.layout = layout;
    this.line = line;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout's root; attaching is then done
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.family_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyInviteDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.detailLayout;
      FrameLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      // findChildViewById never matches the root itself, so this field is always a descendant and
      // a different view from the one getRoot returns.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FamilyInviteDialogBinding((ConstraintLayout) rootView, detailLayout, layout, line,
          txtTitle);
    }
    // Example: if only txtTitle is absent, the first three lookups succeed, id ends as
    // R.id.txtTitle, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
