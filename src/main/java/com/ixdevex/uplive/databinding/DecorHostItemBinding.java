/*
 * Binds the decor_host_item layout: a FrameLayout root with an ImageView, a TextView, a
 * SimpleDraweeView and a ProgressBar beneath it. inflate creates the tree and calls bind, which
 * finds the four children by ID in a fixed order and passes them to the private constructor. If
 * any child is missing, bind throws a NullPointerException naming that ID instead of returning a
 * partly filled binding.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class DecorHostItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView decorDownload;

  @NonNull
  public final TextView decorUcoin;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final ProgressBar progress;

  private DecorHostItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView decorDownload,
      @NonNull TextView decorUcoin, @NonNull SimpleDraweeView icon, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.decorDownload = decorDownload;
    this.decorUcoin = decorUcoin;
    this.icon = icon;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorHostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching gives the root the parent's layout params; the view is
    // added afterwards only if attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.decor_host_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorHostItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the lookup that failed.
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // failed view. For example, if decorUcoin is missing, decorDownload has already been found, id
    // holds R.id.decorUcoin, and the icon and progress lookups never run.
    missingId: {
      id = R.id.decorDownload;
      ImageView decorDownload = ViewBindings.findChildViewById(rootView, id);
      if (decorDownload == null) {
        break missingId;
      }

      id = R.id.decorUcoin;
      TextView decorUcoin = ViewBindings.findChildViewById(rootView, id);
      if (decorUcoin == null) {
        break missingId;
      }

      // The icon ID is read from the com.facebook R class rather than the app's own R class; the
      // lookup and error reporting otherwise work like the other children.
      id = com.facebook.R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root is then cast to FrameLayout,
      // which throws ClassCastException for any other root type.
      return new DecorHostItemBinding((FrameLayout) rootView, decorDownload, decorUcoin, icon,
          progress);
    }
    // getResourceName resolves whichever ID failed, the icon one included, into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
