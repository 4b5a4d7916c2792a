/*
 * Binds the family_hot_rank_list_header layout, whose root is a LinearLayout, to typed fields:
 * three FamilyHotRankView slots and a time row with its text. inflate builds the view tree and
 * passes it to bind. bind checks the five required children in order and creates the instance only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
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
import com.ixdevex.uplive.family.rank.FamilyHotRankView;

public final class FamilyHotRankListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FamilyHotRankView familyRankViewFirst;

  @NonNull
  public final FamilyHotRankView familyRankViewSecond;

  @NonNull
  public final FamilyHotRankView familyRankViewThird;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView txtTime;

  /**
   * Private; bind is the only caller, and it calls this only after all five lookups have
   * succeeded.
   */
  private FamilyHotRankListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FamilyHotRankView familyRankViewFirst,
      @NonNull FamilyHotRankView familyRankViewSecond,
      @NonNull FamilyHotRankView familyRankViewThird, @NonNull LinearLayout timeLayout,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.familyRankViewFirst = familyRankViewFirst;
    this.familyRankViewSecond = familyRankViewSecond;
    this.familyRankViewThird = familyRankViewThird;
    this.timeLayout = timeLayout;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyHotRankListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyHotRankListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from parent while
    // keeping the returned view the layout's root; if attaching was requested, addView does it.
    View root = inflater.inflate(R.layout.family_hot_rank_list_header, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent is only meaningful with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHotRankListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.familyRankViewFirst;
      // The lookup's result type comes from the assignment target, so a view with this id that is
      // not a FamilyHotRankView fails with a ClassCastException rather than the missing-view
      // error.
      FamilyHotRankView familyRankViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (familyRankViewFirst == null) {
        break missingId;
      }

      id = R.id.familyRankViewSecond;
      FamilyHotRankView familyRankViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (familyRankViewSecond == null) {
        break missingId;
      }

      id = R.id.familyRankViewThird;
      FamilyHotRankView familyRankViewThird = ViewBindings.findChildViewById(rootView, id);
      if (familyRankViewThird == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new FamilyHotRankListHeaderBinding((LinearLayout) rootView, familyRankViewFirst,
          familyRankViewSecond, familyRankViewThird, timeLayout, txtTime);
    }
    // Example: if all three rank views and timeLayout are found but txtTime is not, id is
    // R.id.txtTime when the block is left, and getResourceName turns it into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
