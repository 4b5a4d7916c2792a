/*
 * Binds a layout made of a single SimpleDraweeView, which serves both as the root and as the
 * sticker field; inflate creates it and bind only checks and casts it.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FingerStickerBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView root;

  @NonNull
  public final SimpleDraweeView sticker;

  private FingerStickerBinding(@NonNull SimpleDraweeView root, @NonNull SimpleDraweeView sticker) {
    this.root = root;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return root;
  }

  @NonNull
  public static FingerStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.finger_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerStickerBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check keeps the binding from holding null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException; root and sticker are the same object, so a
    // change made through one shows through the other.
    SimpleDraweeView sticker = (SimpleDraweeView) rootView;

    return new FingerStickerBinding((SimpleDraweeView) rootView, sticker);
  }
}
