/*
 * Binds the family_hot_rank_top_three layout, whose root is a ConstraintLayout holding an avatar,
 * a cover image, three text lines and two more images. Whether a caller uses inflate or calls bind
 * directly, the same seven lookups run in a fixed order. The private constructor runs only when
 * all seven are found, so every public field of a returned instance is non-null. A missing child
 * stops the lookups at that point and raises a NullPointerException carrying its resource name.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FamilyHotRankTopThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView familyAvatar;

  @NonNull
  public final ImageView familyAvatarCover;

  @NonNull
  public final TextView familyDesc;

  @NonNull
  public final TextView familyHot;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final ImageView hotRankContentBg;

  @NonNull
  public final ImageView rankingIcon;

  /**
   * Private; only bind creates instances, after it has confirmed each argument is non-null.
   */
  private FamilyHotRankTopThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView familyAvatar, @NonNull ImageView familyAvatarCover,
      @NonNull TextView familyDesc, @NonNull TextView familyHot, @NonNull TextView familyName,
      @NonNull ImageView hotRankContentBg, @NonNull ImageView rankingIcon) {
    this.rootView = rootView;
    this.familyAvatar = familyAvatar;
    this.familyAvatarCover = familyAvatarCover;
    this.familyDesc = familyDesc;
    this.familyHot = familyHot;
    this.familyName = familyName;
    this.hotRankContentBg = hotRankContentBg;
    this.rankingIcon = rankingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast; it is the same view each time for
    // a given binding.
    return rootView;
  }

  @NonNull
  public static FamilyHotRankTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way has a detached root without parent-derived layout parameters until
    // the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyHotRankTopThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's root; attaching,
    // when requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.family_hot_rank_top_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHotRankTopThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.familyAvatar;
      // The search covers the root's descendants but not the root itself, and null stops all later
      // lookups.
      SimpleDraweeView familyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatar == null) {
        break missingId;
      }

      id = R.id.familyAvatarCover;
      ImageView familyAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatarCover == null) {
        break missingId;
      }

      id = R.id.familyDesc;
      TextView familyDesc = ViewBindings.findChildViewById(rootView, id);
      if (familyDesc == null) {
        break missingId;
      }

      id = R.id.familyHot;
      TextView familyHot = ViewBindings.findChildViewById(rootView, id);
      if (familyHot == null) {
        break missingId;
      }

      id = R.id.familyName;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.hotRankContentBg;
      ImageView hotRankContentBg = ViewBindings.findChildViewById(rootView, id);
      if (hotRankContentBg == null) {
        break missingId;
      }

      id = R.id.rankingIcon;
      ImageView rankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankingIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, even when all seven children were
      // found.
      return new FamilyHotRankTopThreeBinding((ConstraintLayout) rootView, familyAvatar,
          familyAvatarCover, familyDesc, familyHot, familyName, hotRankContentBg, rankingIcon);
    }
    // Example: if familyAvatar, familyAvatarCover and familyDesc are found but familyHot is not,
    // the later ids are never looked up and the message names familyHot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
