/*
 * Binds the container_pay_type_item layout, a lone RadioButton with no children looked up. The
 * binding exposes that button only through getRoot(), and both inflate overloads end in bind.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class ContainerPayTypeItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ContainerPayTypeItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the button the parent's layout params;
    // adding it to the parent is left to the flag check below.
    View root = inflater.inflate(R.layout.container_pay_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPayTypeItemBinding bind(@NonNull View rootView) {
    // A null rootView fails fast with the message rootView; a root that is not a RadioButton then
    // fails in the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContainerPayTypeItemBinding((RadioButton) rootView);
  }
}
