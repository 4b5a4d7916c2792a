/*
 * Binds the fragment_withdraw_records layout to typed fields. inflate builds the view tree, then
 * bind looks up a RecyclerView, a VSwipRefreshLayout and a TextView under a LinearLayout root and
 * passes them to the private constructor. An instance only exists once all three views are found,
 * so callers can use the fields without null checks; a missing view makes bind throw instead.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;

public final class FragmentWithdrawRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerWithdraw;

  @NonNull
  public final VSwipRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtWithdrawMoney;

  private FragmentWithdrawRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerWithdraw, @NonNull VSwipRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtWithdrawMoney) {
    this.rootView = rootView;
    this.recyclerWithdraw = recyclerWithdraw;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtWithdrawMoney = txtWithdrawMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent, while
    // parent still supplies layout parameters. Attaching happens separately below, and that
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdraw_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order, and id holds the last id tried, so the exception names the
    // first view that is absent. For example, if recyclerWithdraw is found but swipeRefreshLayout
    // is not, the message ends with swipeRefreshLayout's resource name and txtWithdrawMoney is
    // never looked up.
    missingId: {
      id = R.id.recyclerWithdraw;
      RecyclerView recyclerWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWithdraw == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VSwipRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtWithdrawMoney;
      TextView txtWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtWithdrawMoney == null) {
        break missingId;
      }

      return new FragmentWithdrawRecordsBinding((LinearLayout) rootView, recyclerWithdraw,
          swipeRefreshLayout, txtWithdrawMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
