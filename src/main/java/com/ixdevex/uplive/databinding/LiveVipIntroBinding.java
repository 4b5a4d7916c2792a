/*
 * Binds the VIP intro layout, a `ScrollView` root holding one progress bar and one text view.
 * `inflate` creates the layout and delegates to `bind`. `bind` looks up both children by ID and
 * throws naming the first one it cannot find.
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

public final class LiveVipIntroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final ProgressBar progress0;

  @NonNull
  public final TextView vipMonthRecharge0;

  private LiveVipIntroBinding(@NonNull ScrollView rootView, @NonNull ScrollView contentView,
      @NonNull ProgressBar progress0, @NonNull TextView vipMonthRecharge0) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.progress0 = progress0;
    this.vipMonthRecharge0 = vipMonthRecharge0;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVipIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVipIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_vip_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVipIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself, cast early; a non-`ScrollView` root fails here with `ClassCastException`,
      // not with the missing-view error.
      ScrollView contentView = (ScrollView) rootView;

      id = R.id.progress0;
      ProgressBar progress0 = ViewBindings.findChildViewById(rootView, id);
      if (progress0 == null) {
        break missingId;
      }

      id = R.id.vipMonthRecharge0;
      TextView vipMonthRecharge0 = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthRecharge0 == null) {
        break missingId;
      }

      return new LiveVipIntroBinding((ScrollView) rootView, contentView, progress0,
          vipMonthRecharge0);
    }
    // `id` is `R.id.progress0` if the first lookup failed and `R.id.vipMonthRecharge0` if only the
    // second did, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
