/*
 * Binds the delay_gift_click_hint_pop layout: a FrameLayout root holding one required TextView,
 * popup_bubble. inflate creates the tree and calls bind, which finds that TextView, throws if it
 * is absent, and otherwise stores it with the root.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class DelayGiftClickHintPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView popupBubble;

  private DelayGiftClickHintPopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView popupBubble) {
    this.rootView = rootView;
    this.popupBubble = popupBubble;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelayGiftClickHintPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelayGiftClickHintPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.delay_gift_click_hint_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelayGiftClickHintPopBinding bind(@NonNull View rootView) {
    // With only one required child, the lookup is checked directly instead of through a labeled
    // block; the view's ID is popup_bubble even though the field is named popupBubble.
    TextView popupBubble = ViewBindings.findChildViewById(rootView, R.id.popup_bubble);
    if (popupBubble == null) {
      // The missing view's ID is resolved to its full resource name so the exception message
      // identifies it.
      String missingId = rootView.getResources().getResourceName(R.id.popup_bubble);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout only after the child check, so a layout with another root
    // type throws ClassCastException here.
    return new DelayGiftClickHintPopBinding((FrameLayout) rootView, popupBubble);
  }
}
