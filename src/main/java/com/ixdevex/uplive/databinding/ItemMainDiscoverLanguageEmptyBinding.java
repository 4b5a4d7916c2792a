/*
 * Wraps the item_main_discover_language_empty layout, whose LinearLayout root has no child views
 * bound. inflate builds the view and bind wraps the root after a null check.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class ItemMainDiscoverLanguageEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMainDiscoverLanguageEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDiscoverLanguageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDiscoverLanguageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The later addView attaches the view when asked and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_main_discover_language_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDiscoverLanguageEmptyBinding bind(@NonNull View rootView) {
    // A null root fails immediately with the message rootView, because there are no child ids that
    // could report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new ItemMainDiscoverLanguageEmptyBinding((LinearLayout) rootView);
  }
}
