/*
 * Binds the cover_select_item layout: inflate builds the FrameLayout root, and bind finds the
 * ivCover SimpleDraweeView beneath it and stores both. Because bind throws when ivCover is
 * missing, a returned binding never holds a null image field.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class CoverSelectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCover;

  private CoverSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverSelectItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the lookup that failed.
    int id;
    // The labeled block gives each failed lookup one shared error path through break; control only
    // reaches the code after the block by breaking, since the block's last statement returns.
    missingId: {
      id = R.id.ivCover;
      // The generic lookup's result is cast to SimpleDraweeView at this assignment, so a view with
      // this ID but another type throws ClassCastException.
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      return new CoverSelectItemBinding((FrameLayout) rootView, ivCover);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
