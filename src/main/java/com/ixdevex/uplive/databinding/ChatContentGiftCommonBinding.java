/*
 * Binds the chat_content_gift_common layout: a root LinearLayout holding two required text views,
 * tvGift and tvGiftTitle. Both inflate overloads hand the inflated root to bind. bind checks
 * tvGift first, then tvGiftTitle, and throws a NullPointerException with the resource name of
 * whichever is missing first.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ChatContentGiftCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftTitle;

  /**
   * Private; reached only from bind once both lookups succeeded.
   */
  private ChatContentGiftCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGift,
      @NonNull TextView tvGiftTitle) {
    this.rootView = rootView;
    this.tvGift = tvGift;
    this.tvGiftTitle = tvGiftTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatContentGiftCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatContentGiftCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null if attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.chat_content_gift_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContentGiftCommonBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id naming the missing view; if both are missing, only
    // tvGift is reported.
    missingId: {
      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvGiftTitle;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ChatContentGiftCommonBinding((LinearLayout) rootView, tvGift, tvGiftTitle);
    }
    // getResourceName turns the failing id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
