/*
 * Wraps the item_live_sticker_title_word layout: either inflate overload inflates the layout and
 * calls bind on the root. bind finds the title TextView and stores it with the ConstraintLayout
 * root. A missing title is reported as a NullPointerException that carries the resource name of
 * the id.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class ItemLiveStickerTitleWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private ItemLiveStickerTitleWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStickerTitleWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStickerTitleWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent size the new root without attaching it. When attachToParent
    // is true, the explicit addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(com.aig.ludoup.R.layout.item_live_sticker_title_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStickerTitleWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id always holds the view currently being searched for, so the code after the block can
      // report it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // bind is the only caller of the private constructor, so title is never null in a built
      // binding.
      return new ItemLiveStickerTitleWordBinding((ConstraintLayout) rootView, title);
    }
    // This code is reached only through the break, when the title lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
