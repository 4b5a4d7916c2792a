/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its LinearLayout and
 * ViewPager2 children as typed fields. Both inflate overloads end in bind. bind finds the children
 * by id in a fixed order and either returns the binding or throws, naming the first id it could
 * not find.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aig.ludoup.R;

public final class ViewLiveMoreBtnGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ViewPager2 btnGroupPager;

  private ViewLiveMoreBtnGroupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout indicatorLayout, @NonNull ViewPager2 btnGroupPager) {
    this.rootLayout = rootLayout;
    this.indicatorLayout = indicatorLayout;
    this.btnGroupPager = btnGroupPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewLiveMoreBtnGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveMoreBtnGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_more_btn_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveMoreBtnGroupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view, so a layout lacking vpBtnGroups
    // throws with that id's name.
    missingId: {
      id = R.id.llIndicator;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.vpBtnGroups;
      ViewPager2 btnGroupPager = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupPager == null) {
        break missingId;
      }

      return new ViewLiveMoreBtnGroupBinding((ConstraintLayout) rootView, indicatorLayout,
          btnGroupPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
