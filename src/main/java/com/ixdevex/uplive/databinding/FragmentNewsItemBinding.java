/*
 * Binds the fragment_news_item layout: a FrameLayout root holding a RecyclerView, a
 * VSwipRefreshLayout and a TextView. inflate creates the tree and calls bind. bind finds the three
 * views by ID in order and throws a NullPointerException naming the first missing ID, so callers
 * get either a complete binding or an exception.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;

public final class FragmentNewsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerInfo;

  @NonNull
  public final VSwipRefreshLayout refreshLayout;

  /**
   * A separate view from recyclerInfo; the binding holds both and leaves it to callers which one
   * is visible.
   */
  @NonNull
  public final TextView txtInfoEmptyMessage;

  private FragmentNewsItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerInfo, @NonNull VSwipRefreshLayout refreshLayout,
      @NonNull TextView txtInfoEmptyMessage) {
    this.rootView = rootView;
    this.recyclerInfo = recyclerInfo;
    this.refreshLayout = refreshLayout;
    this.txtInfoEmptyMessage = txtInfoEmptyMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing view throws after root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewsItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.recyclerInfo;
      RecyclerView recyclerInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInfo == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      VSwipRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txtInfoEmptyMessage;
      TextView txtInfoEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoEmptyMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentNewsItemBinding((FrameLayout) rootView, recyclerInfo, refreshLayout,
          txtInfoEmptyMessage);
    }
    // Converts the failing ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
