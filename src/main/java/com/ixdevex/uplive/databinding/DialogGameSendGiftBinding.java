/*
 * Binds the game gift dialog's root and exposes its bottom bar as a nested binding instead of a
 * raw view. bind finds the bottomBar include and hands it straight to
 * GameSendGiftBottomBinding.bind. The dialog binding is therefore created only when the include
 * and its own required giftPanel are both present.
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
 * Binding for dialog_game_send_gift, the gift dialog of a game room: the receiver's top bar
 * (view_game_send_game_top) and bottomBar, the included game_send_gift_bottom with the gift panel.
 */
public final class DialogGameSendGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A full binding, so callers reach giftPanel as bottomBar.giftPanel without looking anything up
   * again.
   */
  @NonNull
  public final GameSendGiftBottomBinding bottomBar;

  private DialogGameSendGiftBinding(@NonNull LinearLayout rootView,
      @NonNull GameSendGiftBottomBinding bottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameSendGiftBinding bind(@NonNull View rootView) {
    // With a single required id, a plain if replaces the labeled block. The result stays a View
    // because the nested bind does its own cast to LinearLayout.
    int id = R.id.bottomBar;
    View bottomBar = ViewBindings.findChildViewById(rootView, id);
    if (bottomBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A giftPanel missing inside the include throws from the nested bind, naming giftPanel, before
    // this constructor runs.
    return new DialogGameSendGiftBinding((LinearLayout) rootView,
        GameSendGiftBottomBinding.bind(bottomBar));
  }
}
