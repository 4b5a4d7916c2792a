/*
 * Gives typed access to the live_show_share_multi_pop layout, a LinearLayout root holding the
 * TabLayout tlShare and the ViewPager vpShare. Both inflate overloads delegate to bind, which
 * resolves the two views by id and throws naming the first one it cannot find.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;

public final class LiveShowShareMultiPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlShare;

  @NonNull
  public final ViewPager vpShare;

  private LiveShowShareMultiPopBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlShare,
      @NonNull ViewPager vpShare) {
    this.rootView = rootView;
    this.tlShare = tlShare;
    this.vpShare = vpShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveShowShareMultiPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveShowShareMultiPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done manually, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.live_show_share_multi_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveShowShareMultiPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tlShare is looked up before vpShare, so if both are missing the message names tlShare.
      id = R.id.tlShare;
      // If the element with this id is not a TabLayout, the typed assignment throws
      // ClassCastException instead of reaching the missing-view message.
      TabLayout tlShare = ViewBindings.findChildViewById(rootView, id);
      if (tlShare == null) {
        break missingId;
      }

      id = R.id.vpShare;
      ViewPager vpShare = ViewBindings.findChildViewById(rootView, id);
      if (vpShare == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout.
      return new LiveShowShareMultiPopBinding((LinearLayout) rootView, tlShare, vpShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
