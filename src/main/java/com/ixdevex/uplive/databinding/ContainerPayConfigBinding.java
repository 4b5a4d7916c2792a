/*
 * Binds the container_pay_config layout, whose root is itself a RecyclerView. bind makes no child
 * lookups, so the recycler field and getRoot() return the same object, and inflate differs from
 * bind only in creating that root first.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

public final class ContainerPayConfigBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private ContainerPayConfigBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPayConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPayConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_pay_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPayConfigBinding bind(@NonNull View rootView) {
    // rootView is checked here even though it is annotated non-null, so a null argument fails at
    // once with the message rootView instead of surfacing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The recycler is the root cast rather than a found child, so a root of any other type throws
    // ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;

    return new ContainerPayConfigBinding((RecyclerView) rootView, recycler);
  }
}
