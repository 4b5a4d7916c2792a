/*
 * Binds the chat_content_gift_out layout. Its root is a FrameLayout holding a gift LinearLayout, a
 * CardView and a drawee image view. bind finds the three children in order, llGift, llGiftCard,
 * then sdGift, and throws a NullPointerException naming the first one absent. The ids and field
 * types match the chat_content_gift_in binding, so the two layouts must keep the same ids for both
 * bindings to work.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ChatContentGiftOutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final CardView llGiftCard;

  @NonNull
  public final SimpleDraweeView sdGift;

  /**
   * Private; bind supplies it with views already checked for null.
   */
  private ChatContentGiftOutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llGift,
      @NonNull CardView llGiftCard, @NonNull SimpleDraweeView sdGift) {
    this.rootView = rootView;
    this.llGift = llGift;
    this.llGiftCard = llGiftCard;
    this.sdGift = sdGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatContentGiftOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatContentGiftOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params here; attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.chat_content_gift_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContentGiftOutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here, skipping the constructor, and id then names that view in
    // the exception.
    missingId: {
      id = R.id.llGift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.llGiftCard;
      CardView llGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (llGiftCard == null) {
        break missingId;
      }

      id = R.id.sdGift;
      SimpleDraweeView sdGift = ViewBindings.findChildViewById(rootView, id);
      if (sdGift == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ChatContentGiftOutBinding((FrameLayout) rootView, llGift, llGiftCard, sdGift);
    }
    // Resolves the failing id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
