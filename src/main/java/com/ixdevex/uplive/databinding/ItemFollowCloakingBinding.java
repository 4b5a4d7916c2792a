/*
 * Binds the item_follow_cloaking layout: a RelativeLayout root holding a single required
 * SwitchCompat. inflate creates the tree and bind fetches the switch, throwing if it is absent.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ItemFollowCloakingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.swtich, which must exist in the layout for bind to succeed.
   */
  @NonNull
  public final SwitchCompat cloakingSwitch;

  private ItemFollowCloakingBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat cloakingSwitch) {
    this.rootView = rootView;
    this.cloakingSwitch = cloakingSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowCloakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowCloakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_follow_cloaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowCloakingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the throw below can name it. With a single lookup, only
    // R.id.swtich can reach the throw.
    int id;
    missingId: {
      id = R.id.swtich;
      SwitchCompat cloakingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cloakingSwitch == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ItemFollowCloakingBinding((RelativeLayout) rootView, cloakingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
