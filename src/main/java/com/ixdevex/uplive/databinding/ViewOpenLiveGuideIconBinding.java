/*
 * Binds a layout whose root is itself an ImageView, so there are no children to look up and the
 * binding holds just the root.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class ViewOpenLiveGuideIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootImage;

  private ViewOpenLiveGuideIconBinding(@NonNull ImageView rootImage) {
    this.rootImage = rootImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootImage;
  }

  @NonNull
  public static ViewOpenLiveGuideIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenLiveGuideIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_open_live_guide_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenLiveGuideIconBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not an ImageView, this cast throws ClassCastException.
    return new ViewOpenLiveGuideIconBinding((ImageView) rootView);
  }
}
