/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. Only one child, a RecyclerView, is looked up by id. The only
 * inflate overload requires a parent.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

import java.util.Objects;

public final class ViewSharkHomeBundleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rewardBundleList;

  private ViewSharkHomeBundleBinding(@NonNull View rootView,
      @NonNull RecyclerView rewardBundleList) {
    this.rootView = rootView;
    this.rewardBundleList = rewardBundleList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSharkHomeBundleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" instead of letting inflate receive null.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the children are added to it, and bind then
    // searches from parent rather than from a new root.
    inflater.inflate(R.layout.view_shark_home_bundle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSharkHomeBundleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRewardBundle;
      RecyclerView rewardBundleList = ViewBindings.findChildViewById(rootView, id);
      if (rewardBundleList == null) {
        break missingId;
      }

      return new ViewSharkHomeBundleBinding(rootView, rewardBundleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
