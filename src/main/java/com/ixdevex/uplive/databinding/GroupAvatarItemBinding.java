/*
 * Wraps the group_avatar_item layout, which is one SimpleDraweeView and nothing else. The binding
 * therefore has no child fields, and getRoot returns that view with its concrete type.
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

import java.util.Objects;

public final class GroupAvatarItemBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private GroupAvatarItemBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAvatarItemBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException whose message is rootView. A root of any
    // other type fails the SimpleDraweeView cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new GroupAvatarItemBinding((SimpleDraweeView) rootView);
  }
}
