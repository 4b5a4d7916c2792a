/*
 * Gives typed access to a title bar layout: a LinearLayout root with one ImageView and two
 * TextViews. Either inflate overload builds the tree, adds it to the parent only if asked, and
 * passes the root to bind. bind resolves the three children in order and builds a holder that
 * never changes, or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class FragmentMainLiveTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewMessage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtNewBadge;

  private FragmentMainLiveTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewMessage, @NonNull TextView textView, @NonNull TextView txtNewBadge) {
    this.rootView = rootView;
    this.ivNewMessage = ivNewMessage;
    this.textView = textView;
    this.txtNewBadge = txtNewBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLiveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLiveTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout's
    // own root instead of the parent, and bind receives the LinearLayout it casts to.
    View root = inflater.inflate(R.layout.fragment_main_live_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLiveTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: a layout lacking ivNewMessage breaks out at once with id = R.id.ivNewMessage, and
      // textView and txtNewBadge are never looked up.
      id = R.id.ivNewMessage;
      ImageView ivNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewMessage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtNewBadge;
      TextView txtNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtNewBadge == null) {
        break missingId;
      }

      return new FragmentMainLiveTitleBinding((LinearLayout) rootView, ivNewMessage, textView,
          txtNewBadge);
    }
    // getResourceName turns the int id into its full resource name, so the exception text shows
    // something ending in id/txtNewBadge rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
