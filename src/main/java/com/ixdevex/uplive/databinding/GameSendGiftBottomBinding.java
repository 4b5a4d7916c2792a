/*
 * Binds the bottom bar of the game gift dialog to its one required child, giftPanel.
 * DialogGameSendGiftBinding calls bind on its bottomBar include. A layout change that drops
 * giftPanel therefore also breaks that dialog's binding, with a NullPointerException naming
 * giftPanel.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

/**
 * Binding for game_send_gift_bottom, the bottom bar of the game gift dialog: the pack and
 * gift tabs and giftPanel, the included game_include_gift that the gift holder fills.
 */
public final class GameSendGiftBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so a view with this id of any other type fails with ClassCastException at
   * the lookup instead of being stored.
   */
  @NonNull
  public final LinearLayout giftPanel;

  private GameSendGiftBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout giftPanel) {
    this.rootView = rootView;
    this.giftPanel = giftPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSendGiftBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSendGiftBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_send_gift_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSendGiftBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block with one lookup keeps the same exit path as the larger bindings: break on
    // null, then report id.
    missingId: {
      id = R.id.giftPanel;
      LinearLayout giftPanel = ViewBindings.findChildViewById(rootView, id);
      if (giftPanel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; a bottomBar include whose root has another type fails on
      // this cast.
      return new GameSendGiftBottomBinding((LinearLayout) rootView, giftPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
