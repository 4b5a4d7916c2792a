/*
 * Binds the grade layout, a LinearLayout root holding a SimpleDraweeView and a TextView.
 * GameUserProfilePopBinding reuses its bind method on an included view. bind checks ivGrade, then
 * txtGrade, and fails with a NullPointerException naming the first one absent.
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

public final class GradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGrade;

  /**
   * Refers to the root itself, not a separate child: bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView txtGrade;

  private GradeBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivGrade,
      @NonNull LinearLayout contentLayout, @NonNull TextView txtGrade) {
    this.rootView = rootView;
    this.ivGrade = ivGrade;
    this.contentLayout = contentLayout;
    this.txtGrade = txtGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind requires. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.ivGrade;
      SimpleDraweeView ivGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade == null) {
        break missingId;
      }

      // Cast placed between the two lookups. So a root that is not a LinearLayout fails with
      // ClassCastException only after ivGrade was found, and before txtGrade is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.txtGrade;
      TextView txtGrade = ViewBindings.findChildViewById(rootView, id);
      if (txtGrade == null) {
        break missingId;
      }

      return new GradeBinding((LinearLayout) rootView, ivGrade, contentLayout, txtGrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
