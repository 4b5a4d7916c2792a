/*
 * Binds the item_social_title layout, whose root is a ConstraintLayout, to twelve typed children:
 * two CardView, two of the app's ShapeTextView, and the rest plain View, ImageView and TextView.
 * Either inflate overload passes the inflated tree to bind. bind looks each id up in a fixed order
 * and returns a fully populated holder, or throws with the resource name of the first id that had
 * no view.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ShapeTextView;

public final class ItemSocialTitleBinding implements ViewBinding {
  /**
   * Holds the cast rootView; a root element other than ConstraintLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so the lookup for this id accepts a view of any class.
   */
  @NonNull
  public final View centerPoint;

  @NonNull
  public final ImageView gameMatchBg;

  @NonNull
  public final CardView match;

  @NonNull
  public final ImageView matchBg;

  @NonNull
  public final CardView matchGame;

  @NonNull
  public final TextView txtGameDesc;

  @NonNull
  public final ShapeTextView txtGameMatchBtn;

  @NonNull
  public final TextView txtGameMatchTitle;

  @NonNull
  public final TextView txtGameTitle;

  @NonNull
  public final ShapeTextView txtMatchBtn;

  @NonNull
  public final TextView txtMatchGameDesc;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind with all twelve children already found; the
   * parameter order must match the argument order in bind.
   */
  private ItemSocialTitleBinding(@NonNull ConstraintLayout root, @NonNull View centerPoint,
      @NonNull ImageView gameMatchBg, @NonNull CardView match, @NonNull ImageView matchBg,
      @NonNull CardView matchGame, @NonNull TextView txtGameDesc, @NonNull ShapeTextView txtGameMatchBtn,
      @NonNull TextView txtGameMatchTitle, @NonNull TextView txtGameTitle,
      @NonNull ShapeTextView txtMatchBtn, @NonNull TextView txtMatchGameDesc,
      @NonNull TextView txtTitle) {
    this.root = root;
    this.centerPoint = centerPoint;
    this.gameMatchBg = gameMatchBg;
    this.match = match;
    this.matchBg = matchBg;
    this.matchGame = matchGame;
    this.txtGameDesc = txtGameDesc;
    this.txtGameMatchBtn = txtGameMatchBtn;
    this.txtGameMatchTitle = txtGameMatchTitle;
    this.txtGameTitle = txtGameTitle;
    this.txtMatchBtn = txtMatchBtn;
    this.txtMatchGameDesc = txtMatchGameDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSocialTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-made LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams without adding
    // the view; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_social_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block separates the success path, which returns inside it, from the error path
    // after it, which reads whichever id was last assigned.
    missingId: {
      id = R.id.centerPoint;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.gameMatchBg;
      ImageView gameMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (gameMatchBg == null) {
        break missingId;
      }

      id = R.id.match;
      CardView match = ViewBindings.findChildViewById(rootView, id);
      if (match == null) {
        break missingId;
      }

      id = R.id.matchBg;
      ImageView matchBg = ViewBindings.findChildViewById(rootView, id);
      if (matchBg == null) {
        break missingId;
      }

      id = R.id.matchGame;
      CardView matchGame = ViewBindings.findChildViewById(rootView, id);
      if (matchGame == null) {
        break missingId;
      }

      id = R.id.txtGameDesc;
      TextView txtGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtGameDesc == null) {
        break missingId;
      }

      id = R.id.txtGameMatchBtn;
      // The generic lookup result is cast to ShapeTextView on assignment, so a view of another
      // class under this id throws ClassCastException instead of the missing-view message.
      ShapeTextView txtGameMatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtGameMatchBtn == null) {
        break missingId;
      }

      id = R.id.txtGameMatchTitle;
      TextView txtGameMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGameMatchTitle == null) {
        break missingId;
      }

      id = R.id.txtGameTitle;
      TextView txtGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGameTitle == null) {
        break missingId;
      }

      id = R.id.txtMatchBtn;
      ShapeTextView txtMatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchBtn == null) {
        break missingId;
      }

      id = R.id.txtMatchGameDesc;
      TextView txtMatchGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchGameDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ItemSocialTitleBinding((ConstraintLayout) rootView, centerPoint, gameMatchBg,
          match, matchBg, matchGame, txtGameDesc, txtGameMatchBtn, txtGameMatchTitle, txtGameTitle,
          txtMatchBtn, txtMatchGameDesc, txtTitle);
    }
    // Example: if centerPoint and gameMatchBg are found but match is absent, the lookups stop
    // there, id equals R.id.match, and matchBg onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
