/*
 * Binds the item_game_check layout: a LinearLayout root and ten required children, including two
 * image views for the game and a check flag, two badge images, two background views, two
 * ConstraintLayouts and the title and game-name texts. The inflate overloads build the tree and
 * delegate to bind. bind resolves each id in a fixed order and throws naming the first one
 * missing, so a returned binding has every field set.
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

public final class ItemGameCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.layout1.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Found under R.id.layoutBg and typed as plain View, so any view class placed under that id
   * satisfies the lookup.
   */
  @NonNull
  public final View background;

  /**
   * Found under R.id.layoutBg1; like background, it is typed as plain View.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final SimpleDraweeView checkFlag;

  @NonNull
  public final SimpleDraweeView game;

  /**
   * Found under R.id.ivGameBadge. The binding only exposes it; its visibility is set elsewhere.
   */
  @NonNull
  public final ImageView gameBadge;

  @NonNull
  public final ConstraintLayout gameLayout;

  @NonNull
  public final ImageView messageBadge;

  @NonNull
  public final TextView checkTitle;

  @NonNull
  public final TextView gameName;

  /**
   * Parameters follow the field order, which differs from the lookup order in bind. Keep the call
   * at the end of bind aligned when adding a view.
   */
  private ItemGameCheckBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull View background, @NonNull View backgroundOverlay,
      @NonNull SimpleDraweeView checkFlag, @NonNull SimpleDraweeView game,
      @NonNull ImageView gameBadge, @NonNull ConstraintLayout gameLayout,
      @NonNull ImageView messageBadge, @NonNull TextView checkTitle, @NonNull TextView gameName) {
    this.rootView = rootView;
    this.layout = layout;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.checkFlag = checkFlag;
    this.game = game;
    this.gameBadge = gameBadge;
    this.gameLayout = gameLayout;
    this.messageBadge = messageBadge;
    this.checkTitle = checkTitle;
    this.gameName = gameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCheckBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in id order: the four iv ids, then the four layout ids, then the two txt ids.
      // If ivGame and layoutBg are both missing, the exception names ivGame.
      id = R.id.ivCheckFlag;
      SimpleDraweeView checkFlag = ViewBindings.findChildViewById(rootView, id);
      if (checkFlag == null) {
        break missingId;
      }

      id = R.id.ivGame;
      SimpleDraweeView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.ivGameBadge;
      ImageView gameBadge = ViewBindings.findChildViewById(rootView, id);
      if (gameBadge == null) {
        break missingId;
      }

      id = R.id.ivMessageBadge;
      ImageView messageBadge = ViewBindings.findChildViewById(rootView, id);
      if (messageBadge == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutBg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.layoutBg1;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.layoutGame;
      ConstraintLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.txtCheckTitle;
      TextView checkTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkTitle == null) {
        break missingId;
      }

      id = R.id.txtGame;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the inflated root to be a
      // LinearLayout.
      return new ItemGameCheckBinding((LinearLayout) rootView, layout, background,
          backgroundOverlay, checkFlag, game, gameBadge, gameLayout, messageBadge, checkTitle,
          gameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
