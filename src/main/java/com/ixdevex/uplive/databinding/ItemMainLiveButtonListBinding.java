/*
 * Wraps the item_main_live_button_list layout: a LinearLayout root with an UpGridView label grid,
 * a LinearLayout for more, and a recommendation TextView. inflate builds the view tree and hands
 * the root to bind. bind looks up the three ids in order and returns a binding only if all are
 * present; otherwise the first missing id is reported in a NullPointerException.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.UpGridView;

public final class ItemMainLiveButtonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * gridLabel must be an UpGridView in the layout, because the lookup result is assigned to that
   * type.
   */
  @NonNull
  public final UpGridView gridLabel;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final TextView txtRecommend;

  /**
   * Private, so every instance comes from bind with all three views resolved and non-null.
   */
  private ItemMainLiveButtonListBinding(@NonNull LinearLayout rootView,
      @NonNull UpGridView gridLabel, @NonNull LinearLayout layoutMore,
      @NonNull TextView txtRecommend) {
    this.rootView = rootView;
    this.gridLabel = gridLabel;
    this.layoutMore = layoutMore;
    this.txtRecommend = txtRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the flag below decides attachment. Passing true with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_main_live_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveButtonListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run as gridLabel, layoutMore, then txtRecommend. For example, if layoutMore is
    // missing, gridLabel is found, id stays at R.id.layoutMore, and txtRecommend is never
    // searched.
    missingId: {
      id = R.id.gridLabel;
      UpGridView gridLabel = ViewBindings.findChildViewById(rootView, id);
      if (gridLabel == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.txtRecommend;
      TextView txtRecommend = ViewBindings.findChildViewById(rootView, id);
      if (txtRecommend == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root has another type.
      return new ItemMainLiveButtonListBinding((LinearLayout) rootView, gridLabel, layoutMore,
          txtRecommend);
    }
    // The failing id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
