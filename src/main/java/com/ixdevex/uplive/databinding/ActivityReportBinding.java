/*
 * Wraps the report screen layout in a holder for its LinearLayout root and seven required child
 * views, all fixed at construction. inflate inflates the layout without attaching it, adds it to a
 * parent only on request, and passes the root to bind. bind resolves each child in turn and throws
 * on the first one it cannot find.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView addPhotoButton;

  @NonNull
  public final TextView inputTipText;

  @NonNull
  public final EditText reasonEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView reportTipText;

  /**
   * Called only from bind, after every lookup has returned a view. Several parameters share a
   * type, so the argument order there must match this list.
   */
  private ActivityReportBinding(@NonNull LinearLayout root, @NonNull ImageView addPhotoButton,
      @NonNull TextView inputTipText, @NonNull EditText reasonEdit,
      @NonNull RecyclerView recyclerView, @NonNull Button sureButton,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView reportTipText) {
    this.root = root;
    this.addPhotoButton = addPhotoButton;
    this.inputTipText = inputTipText;
    this.reasonEdit = reasonEdit;
    this.recyclerView = recyclerView;
    this.sureButton = sureButton;
    this.nestedScrollView = nestedScrollView;
    this.reportTipText = reportTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout's own root, which bind then casts.
    // Attaching happens separately just below.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      // Lookups are checked in this order, and only the first missing one is reported. If both the
      // add-photo image and the reason field were absent, the message would name
      // activity_report_add_photo.
      id = R.id.activity_report_add_photo;
      ImageView addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.activity_report_input_tip;
      TextView inputTipText = ViewBindings.findChildViewById(rootView, id);
      if (inputTipText == null) {
        break missingId;
      }

      id = R.id.activity_report_reason_et;
      EditText reasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (reasonEdit == null) {
        break missingId;
      }

      id = R.id.activity_report_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.activity_report_sure_btn;
      Button sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.reportTip;
      TextView reportTipText = ViewBindings.findChildViewById(rootView, id);
      if (reportTipText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even after
      // every child was found.
      return new ActivityReportBinding((LinearLayout) rootView, addPhotoButton, inputTipText,
          reasonEdit, recyclerView, sureButton, nestedScrollView, reportTipText);
    }
    // getResourceName converts the failing id into its full resource name, for example one ending
    // in id/reportTip when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
