/*
 * Binds the item_focus_recommend_user_list layout, whose LinearLayout root holds a GridView of
 * recommended users and a refresh text. inflate creates the tree and bind resolves both children,
 * throwing with the missing id's resource name if either cannot be found.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ItemFocusRecommendUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.gridRecommendUser. Its adapter and item views are set up outside this
   * binding.
   */
  @NonNull
  public final GridView recommendUser;

  /**
   * A TextView found under R.id.txtRefresh; any click behaviour is attached by the caller.
   */
  @NonNull
  public final TextView refresh;

  private ItemFocusRecommendUserListBinding(@NonNull LinearLayout rootView,
      @NonNull GridView recommendUser, @NonNull TextView refresh) {
    this.rootView = rootView;
    this.recommendUser = recommendUser;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusRecommendUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusRecommendUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_focus_recommend_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusRecommendUserListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.gridRecommendUser;
      GridView recommendUser = ViewBindings.findChildViewById(rootView, id);
      if (recommendUser == null) {
        break missingId;
      }

      id = R.id.txtRefresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only when both views exist. If the grid is missing, the lookup for txtRefresh
      // never runs and the message names gridRecommendUser.
      return new ItemFocusRecommendUserListBinding((LinearLayout) rootView, recommendUser, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
