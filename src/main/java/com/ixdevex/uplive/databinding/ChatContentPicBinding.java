/*
 * Binds the chat_content_pic layout, whose root is itself a single drawee image view with no child
 * views to look up. bind therefore only checks the root for null and casts it, and getRoot returns
 * that image view.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ChatContentPicBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private ChatContentPicBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatContentPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatContentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching requires it to be non-null.
    View root = inflater.inflate(R.layout.chat_content_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContentPicBinding bind(@NonNull View rootView) {
    // With no children to find, the only failures are a null root, reported with the message
    // rootView, and a root that is not a SimpleDraweeView, which fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatContentPicBinding((SimpleDraweeView) rootView);
  }
}
