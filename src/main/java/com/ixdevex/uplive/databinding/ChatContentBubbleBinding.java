/*
 * Binds the content-bubble layout: a root LinearLayout and five required children. These are a
 * cover image inside a card, a play icon, and title and description text. inflate loads the layout
 * and defers to bind. bind looks up each child in order and throws a NullPointerException naming
 * the first id it cannot find. bind also works on an already-inflated root, as long as that root
 * is a LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ChatContentBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final CardView coverCard;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after all five lookups returned non-null views.
   */
  private ChatContentBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView cover, @NonNull CardView coverCard, @NonNull TextView desc,
      @NonNull ImageView play, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverCard = coverCard;
    this.desc = desc;
    this.play = play;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatContentBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatContentBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the optional parent can still supply layout params; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_content_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContentBubbleBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and reaches the throw with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.cover;
      SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.coverCard;
      CardView coverCard = ViewBindings.findChildViewById(rootView, id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The title id comes from the com.facebook.R class rather than the app's R, so the layout's
      // title view must carry that id.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast rejects a root that is not a LinearLayout with ClassCastException.
      return new ChatContentBubbleBinding((LinearLayout) rootView, cover, coverCard, desc, play,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
