/*
 * Binds the dialog_live_hint layout, whose CardView root holds two ShapeTextViews and two
 * TextViews. The inflate overloads build the tree and pass its root to bind. bind resolves the
 * four views in declaration order and throws on the first one missing, so a returned instance
 * always has all its fields set.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ShapeTextView;

public final class DialogLiveHintBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeTextView hintCancel;

  @NonNull
  public final ShapeTextView hintConfirm;

  @NonNull
  public final TextView hintTips;

  @NonNull
  public final TextView hintTitle;

  /**
   * Private so that instances come only from bind, after every view has passed a null check.
   */
  private DialogLiveHintBinding(@NonNull CardView rootView, @NonNull ShapeTextView hintCancel,
      @NonNull ShapeTextView hintConfirm, @NonNull TextView hintTips, @NonNull TextView hintTitle) {
    this.rootView = rootView;
    this.hintCancel = hintCancel;
    this.hintConfirm = hintConfirm;
    this.hintTips = hintTips;
    this.hintTitle = hintTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params wait until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the CardView root, not the parent, is returned and bound; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_live_hint, parent, false);
    // Setting attachToParent to true with a null parent leads to addView being called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveHintBinding bind(@NonNull View rootView) {
    int id;
    // Each search is preceded by writing its id, so a break leaves id at the missing view; if
    // hintTips is absent, hintTitle is never searched and the message names hintTips.
    missingId: {
      id = R.id.hintCancel;
      ShapeTextView hintCancel = ViewBindings.findChildViewById(rootView, id);
      if (hintCancel == null) {
        break missingId;
      }

      id = R.id.hintConfirm;
      ShapeTextView hintConfirm = ViewBindings.findChildViewById(rootView, id);
      if (hintConfirm == null) {
        break missingId;
      }

      id = R.id.hintTips;
      TextView hintTips = ViewBindings.findChildViewById(rootView, id);
      if (hintTips == null) {
        break missingId;
      }

      id = R.id.hintTitle;
      TextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      // The root is cast to CardView, which throws ClassCastException if the layout's top element
      // has another type.
      return new DialogLiveHintBinding((CardView) rootView, hintCancel, hintConfirm, hintTips,
          hintTitle);
    }
    // Resolves the id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
