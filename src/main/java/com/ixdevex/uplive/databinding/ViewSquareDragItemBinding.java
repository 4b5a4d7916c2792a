/*
 * Gives typed access to the seven child views of the drag-item layout under a RelativeLayout root.
 * These are an add button, two SimpleDraweeView images, a result image, a progress bar, an
 * upload-result container and a status text. Both inflate overloads delegate to bind, which looks
 * them up by id in declaration order and throws on the first missing one. The fields are final and
 * set only by the private constructor.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewSquareDragItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addViewButton;

  @NonNull
  public final SimpleDraweeView dragItemImage;

  @NonNull
  public final SimpleDraweeView dragItemMask;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * A RelativeLayout of its own nested in the root; it is looked up like any other child and is
   * distinct from getRoot.
   */
  @NonNull
  public final RelativeLayout uploadResultLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Receives views already checked for null by bind. The parameter order must match the call in
   * bind, since several parameters share a type and a swap would still compile.
   */
  private ViewSquareDragItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addViewButton, @NonNull SimpleDraweeView dragItemImage,
      @NonNull SimpleDraweeView dragItemMask, @NonNull ImageView resultImage,
      @NonNull ProgressBar loadingProgress, @NonNull RelativeLayout uploadResultLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.addViewButton = addViewButton;
    this.dragItemImage = dragItemImage;
    this.dragItemMask = dragItemMask;
    this.resultImage = resultImage;
    this.loadingProgress = loadingProgress;
    this.uploadResultLayout = uploadResultLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSquareDragItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSquareDragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets its layout params apply to the root but keeps the
    // returned view as the layout root. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.view_square_drag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSquareDragItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // add_view is checked first; if it is missing, none of the other six are looked up and the
      // message names it.
      id = R.id.add_view;
      ImageView addViewButton = ViewBindings.findChildViewById(rootView, id);
      if (addViewButton == null) {
        break missingId;
      }

      id = R.id.drag_item_imageview;
      SimpleDraweeView dragItemImage = ViewBindings.findChildViewById(rootView, id);
      if (dragItemImage == null) {
        break missingId;
      }

      id = R.id.drag_item_mask_view;
      SimpleDraweeView dragItemMask = ViewBindings.findChildViewById(rootView, id);
      if (dragItemMask == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rlUploadResult;
      RelativeLayout uploadResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadResultLayout == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout, after all seven lookups
      // have passed.
      return new ViewSquareDragItemBinding((RelativeLayout) rootView, addViewButton, dragItemImage,
          dragItemMask, resultImage, loadingProgress, uploadResultLayout, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
