/*
 * Gives typed access to the pack sheet's ivMore, rvIcons and tvTip inside a LinearLayout root.
 * Both inflate overloads end in bind, which looks the ids up in that order and throws
 * NullPointerException with the resource name of the first absent one. The binding itself only
 * stores these final references and sets no state on them.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

/**
 * Binding for dialog_ludo_home_top_packs, the top sheet of pack icons: rvIcons lists them,
 * ivMore and tvTip show while there are fewer than five. The root is viewRootDialog.
 */
public final class DialogLudoHomeTopPacksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  /**
   * Bound as a bare RecyclerView; this class sets no adapter on it, so the caller supplies one.
   */
  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final TextView tvTip;

  private DialogLudoHomeTopPacksBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull RecyclerView rvIcons, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.rvIcons = rvIcons;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLudoHomeTopPacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLudoHomeTopPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the sheet root itself, with the parent, if
    // any, shaping only its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_ludo_home_top_packs, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLudoHomeTopPacksBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so after a break id names the first missing
    // view, for example tvTip when ivMore and rvIcons were found.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rvIcons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting only after all three lookups succeed means a missing id is always reported before
      // a wrong root type.
      return new DialogLudoHomeTopPacksBinding((LinearLayout) rootView, ivMore, rvIcons, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
