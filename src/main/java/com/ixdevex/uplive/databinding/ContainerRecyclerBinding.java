/*
 * Binds the container_recycler layout, whose root is a RecyclerView with no children looked up.
 * The recycler field and getRoot() refer to one object, and both inflate overloads create the root
 * and then delegate to bind.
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

public final class ContainerRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private ContainerRecyclerBinding(@NonNull RecyclerView rootView,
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
  public static ContainerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; when attachToParent is true the view is added to the
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.container_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerRecyclerBinding bind(@NonNull View rootView) {
    // The explicit null check reports a null root as rootView instead of letting the cast below
    // pass it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup takes place: the root is cast directly, so any other root type throws
    // ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;

    return new ContainerRecyclerBinding((RecyclerView) rootView, recycler);
  }
}
