/*
 * Wraps item_main_live_load_more, whose root is itself a TextView, so the binding has no child
 * views to look up and bind only checks and casts the given view.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class ItemMainLiveLoadMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMainLiveLoadMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_live_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveLoadMoreBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, bind checks the root directly, so a null argument fails with
    // the message rootView instead of yielding a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ItemMainLiveLoadMoreBinding((TextView) rootView);
  }
}
