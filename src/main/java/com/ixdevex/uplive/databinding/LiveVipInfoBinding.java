/*
 * Binds the VIP info layout, whose root is a `ScrollView`, to typed references for a progress bar
 * and six text views. `inflate` creates the layout and hands it to `bind`. `bind` looks up each
 * child by ID, throws on the first one missing, and otherwise returns an immutable instance.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class LiveVipInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as `rootView`, since `bind` sets both from the single root view. It is simply
   * exposed under a public name.
   */
  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView vipExpire;

  @NonNull
  public final TextView vipGrade;

  @NonNull
  public final TextView vipGradeMax;

  @NonNull
  public final TextView vipGradeMin;

  @NonNull
  public final TextView vipMonthRecharge;

  @NonNull
  public final TextView vipStatusTitle;

  private LiveVipInfoBinding(@NonNull ScrollView rootView, @NonNull ScrollView contentView,
      @NonNull ProgressBar progress, @NonNull TextView vipExpire, @NonNull TextView vipGrade,
      @NonNull TextView vipGradeMax, @NonNull TextView vipGradeMin,
      @NonNull TextView vipMonthRecharge, @NonNull TextView vipStatusTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.progress = progress;
    this.vipExpire = vipExpire;
    this.vipGrade = vipGrade;
    this.vipGradeMax = vipGradeMax;
    this.vipGradeMin = vipGradeMin;
    this.vipMonthRecharge = vipMonthRecharge;
    this.vipStatusTitle = vipStatusTitle;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens separately, and only when
    // `attachToParent` is true, which then needs a non-null `parent`.
    View root = inflater.inflate(R.layout.live_vip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVipInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, carrying the ID that failed
    // in `id`.
    missingId: {
      // Cast before any lookup, so a root of another type throws `ClassCastException` before any
      // missing-ID check runs.
      ScrollView contentView = (ScrollView) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.vipExpire;
      TextView vipExpire = ViewBindings.findChildViewById(rootView, id);
      if (vipExpire == null) {
        break missingId;
      }

      id = R.id.vipGrade;
      TextView vipGrade = ViewBindings.findChildViewById(rootView, id);
      if (vipGrade == null) {
        break missingId;
      }

      id = R.id.vipGradeMax;
      TextView vipGradeMax = ViewBindings.findChildViewById(rootView, id);
      if (vipGradeMax == null) {
        break missingId;
      }

      id = R.id.vipGradeMin;
      TextView vipGradeMin = ViewBindings.findChildViewById(rootView, id);
      if (vipGradeMin == null) {
        break missingId;
      }

      id = R.id.vipMonthRecharge;
      TextView vipMonthRecharge = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthRecharge == null) {
        break missingId;
      }

      id = R.id.vipStatusTitle;
      TextView vipStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusTitle == null) {
        break missingId;
      }

      return new LiveVipInfoBinding((ScrollView) rootView, contentView, progress, vipExpire,
          vipGrade, vipGradeMax, vipGradeMin, vipMonthRecharge, vipStatusTitle);
    }
    // For example, if `vipGradeMin` is missing, the earlier lookups succeed, `id` holds
    // `R.id.vipGradeMin`, and the message ends with `id/vipGradeMin`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
