/*
 * Wraps the live_watch layout so callers get its root ConstraintLayout and the image view with ID
 * sdBg as typed fields. Either inflate overload creates the view tree and hands it to bind, which
 * finds the child, builds the instance, or throws naming the missing ID. bind can also be called
 * on a matching tree inflated elsewhere.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleDraweeView sdBg;

  private LiveWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SimpleDraweeView sdBg) {
    this.rootView = rootView;
    this.container = container;
    this.sdBg = sdBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.live_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast rather than looked up, because the child search does
      // not match the root's own ID. It and rootView are the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sdBg;
      SimpleDraweeView sdBg = ViewBindings.findChildViewById(rootView, id);
      if (sdBg == null) {
        break missingId;
      }

      return new LiveWatchBinding((ConstraintLayout) rootView, container, sdBg);
    }
    // id still holds the ID that failed, so the message names sdBg's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
