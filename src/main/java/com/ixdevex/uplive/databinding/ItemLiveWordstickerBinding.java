/*
 * Wraps the item_live_wordsticker layout, whose root is itself a SimpleDraweeView with no child
 * views to resolve. inflate builds the view and bind casts the root into the binding.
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

public final class ItemLiveWordstickerBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private ItemLiveWordstickerBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveWordstickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveWordstickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, addView attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_wordsticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveWordstickerBinding bind(@NonNull View rootView) {
    // There are no children to look up, so the only check is the explicit null test, reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SimpleDraweeView.
    return new ItemLiveWordstickerBinding((SimpleDraweeView) rootView);
  }
}
