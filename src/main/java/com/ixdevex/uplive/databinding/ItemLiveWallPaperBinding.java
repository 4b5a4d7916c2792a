/*
 * Wraps the item_live_wall_paper layout. It exposes ten child views: the checked marker, the
 * current and original price rows and texts, the diamond icon, discount and expiry texts, the
 * paper name and the wallpaper image. inflate builds the view tree and bind resolves every child
 * by id in a fixed order. The first lookup that fails ends binding with a NullPointerException, so
 * a binding exists only when all ten views were found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The fields are final and public and are set once by bind through the private constructor, so
 * callers read the views straight from the binding.
 */
public final class ItemLiveWallPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkedIv;

  @NonNull
  public final LinearLayout currentPriceLl;

  @NonNull
  public final TextView currentPriceTv;

  @NonNull
  public final ImageView diamondIconIv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView expireTimeTv;

  @NonNull
  public final LinearLayout originalPriceLl;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final TextView paperNameTv;

  @NonNull
  public final SimpleDraweeView wallPaperSd;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. This keeps every
   * field non-null.
   */
  private ItemLiveWallPaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkedIv,
      @NonNull LinearLayout currentPriceLl, @NonNull TextView currentPriceTv,
      @NonNull ImageView diamondIconIv, @NonNull TextView discountTv,
      @NonNull TextView expireTimeTv, @NonNull LinearLayout originalPriceLl,
      @NonNull TextView originalPriceTv, @NonNull TextView paperNameTv,
      @NonNull SimpleDraweeView wallPaperSd) {
    this.rootView = rootView;
    this.checkedIv = checkedIv;
    this.currentPriceLl = currentPriceLl;
    this.currentPriceTv = currentPriceTv;
    this.diamondIconIv = diamondIconIv;
    this.discountTv = discountTv;
    this.expireTimeTv = expireTimeTv;
    this.originalPriceLl = originalPriceLl;
    this.originalPriceTv = originalPriceTv;
    this.paperNameTv = paperNameTv;
    this.wallPaperSd = wallPaperSd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveWallPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveWallPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards gives the same result as
    // letting the inflater attach it. Both attaching paths need parent to be non-null.
    View root = inflater.inflate(R.layout.item_live_wall_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveWallPaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in the order listed and stop at the first null. For example, if discountTv
    // is absent, the checks for checkedIv through diamondIconIv pass, id is left at
    // R.id.discountTv, the later lookups are skipped, and the message names discountTv.
    missingId: {
      id = R.id.checkedIv;
      ImageView checkedIv = ViewBindings.findChildViewById(rootView, id);
      if (checkedIv == null) {
        break missingId;
      }

      id = R.id.currentPriceLl;
      LinearLayout currentPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceLl == null) {
        break missingId;
      }

      id = R.id.currentPriceTv;
      TextView currentPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceTv == null) {
        break missingId;
      }

      id = R.id.diamondIconIv;
      ImageView diamondIconIv = ViewBindings.findChildViewById(rootView, id);
      if (diamondIconIv == null) {
        break missingId;
      }

      id = R.id.discountTv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.expireTimeTv;
      TextView expireTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeTv == null) {
        break missingId;
      }

      id = R.id.originalPriceLl;
      LinearLayout originalPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceLl == null) {
        break missingId;
      }

      id = R.id.originalPriceTv;
      TextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.paperNameTv;
      TextView paperNameTv = ViewBindings.findChildViewById(rootView, id);
      if (paperNameTv == null) {
        break missingId;
      }

      id = R.id.wallPaperSd;
      // The wallpaper image is a Fresco SimpleDraweeView, so the lookup needs that type in the
      // layout at this id.
      SimpleDraweeView wallPaperSd = ViewBindings.findChildViewById(rootView, id);
      if (wallPaperSd == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout root
      // has another type.
      return new ItemLiveWallPaperBinding((ConstraintLayout) rootView, checkedIv, currentPriceLl,
          currentPriceTv, diamondIconIv, discountTv, expireTimeTv, originalPriceLl, originalPriceTv,
          paperNameTv, wallPaperSd);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
