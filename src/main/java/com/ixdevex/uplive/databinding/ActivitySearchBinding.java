/*
 * Holds the search screen's LinearLayout root and its eight required child views as final,
 * non-null references. Callers get an instance from inflate, which inflates the layout, optionally
 * adds it to a parent and delegates to bind, or from bind on an existing root. bind looks up each
 * child by id in sequence and throws on the first one missing. A built instance therefore never
 * has a null view field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.UpEditText;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeButton;

  /**
   * bind assigns this from a lookup whose type is inferred, so the layout must declare an
   * UpEditText, or a subclass, under editSearch, or a ClassCastException is thrown.
   */
  @NonNull
  public final UpEditText searchEdit;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LinearLayout scrollContentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchButton;

  /**
   * The same type rule applies here: the view under swipeRefreshLayout must be a
   * VSwipRefreshLayout or a subclass.
   */
  @NonNull
  public final VSwipRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only way to build an instance. The several ImageView parameters make
   * the argument order in bind easy to swap without a compile error.
   */
  private ActivitySearchBinding(@NonNull LinearLayout root, @NonNull ImageView closeButton,
      @NonNull UpEditText searchEdit, @NonNull ImageView backButton,
      @NonNull ImageView cancelButton, @NonNull LinearLayout scrollContentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView searchButton,
      @NonNull VSwipRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.closeButton = closeButton;
    this.searchEdit = searchEdit;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.scrollContentLayout = scrollContentLayout;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here is used only for layout params; false keeps the result as the
    // inflated root that bind expects.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // parent must be non-null in this branch, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failing id is still available after the break.
    int id;
    missingId: {
      // Every lookup sets id first and breaks out on null. For example, if both ivBack and
      // ivCancel are missing, id is left at ivBack and only that one is reported.
      id = R.id.close;
      // findChildViewById looks only below rootView, so an id placed on the root element itself
      // would not be found.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editSearch;
      UpEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.llScrollViewContent;
      LinearLayout scrollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerCommon;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VSwipRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, closeButton, searchEdit,
          backButton, cancelButton, scrollContentLayout, recyclerView, searchButton,
          swipeRefreshLayout);
    }
    // id still holds the lookup that failed, and its full resource name goes into the exception
    // message, for example one ending in id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
