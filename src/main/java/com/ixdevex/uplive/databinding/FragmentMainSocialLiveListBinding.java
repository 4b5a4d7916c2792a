/*
 * Binds a screen whose RelativeLayout root holds a TabLayout, a ScrollViewPager, a
 * SimpleDraweeView, a ConstraintLayout, two LinearLayouts and several ImageViews and TextViews.
 * bind resolves twelve child views by id, one after another, and passes them all to the private
 * constructor. One missing view stops the sequence and raises NullPointerException with that
 * view's resource name. inflate only creates the tree and defers to bind, so a binding exists only
 * if every listed view is present, and its public final fields can be read without null checks.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ScrollViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMainSocialLiveListBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to RelativeLayout; getRoot() returns it as
   * the view to place in the hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guestLoginDec;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final ImageView ivMainInformation;

  @NonNull
  public final SimpleDraweeView ivMainMineLive;

  @NonNull
  public final ConstraintLayout layoutGuest;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final LinearLayout layoutMainTitle;

  @NonNull
  public final ImageView openLive;

  @NonNull
  public final TextView publishBtn;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView txtLogin;

  /**
   * Because the field is typed ScrollViewPager, the view under R.id.viewPagerLive must be that
   * class or a subclass; another widget type there throws ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final ScrollViewPager viewPagerLive;

  /**
   * Private, so the only way to get an instance is bind, which checks every argument first.
   * Several arguments share a type (ImageView, TextView, LinearLayout), so a swapped order would
   * still compile and bind the wrong views.
   */
  private FragmentMainSocialLiveListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView guestLoginDec, @NonNull ImageView ivBackTop,
      @NonNull ImageView ivMainInformation, @NonNull SimpleDraweeView ivMainMineLive,
      @NonNull ConstraintLayout layoutGuest, @NonNull LinearLayout layoutHead,
      @NonNull LinearLayout layoutMainTitle, @NonNull ImageView openLive,
      @NonNull TextView publishBtn, @NonNull TabLayout tabTitle, @NonNull TextView txtLogin,
      @NonNull ScrollViewPager viewPagerLive) {
    this.rootView = rootView;
    this.guestLoginDec = guestLoginDec;
    this.ivBackTop = ivBackTop;
    this.ivMainInformation = ivMainInformation;
    this.ivMainMineLive = ivMainMineLive;
    this.layoutGuest = layoutGuest;
    this.layoutHead = layoutHead;
    this.layoutMainTitle = layoutMainTitle;
    this.openLive = openLive;
    this.publishBtn = publishBtn;
    this.tabTitle = tabTitle;
    this.txtLogin = txtLogin;
    this.viewPagerLive = viewPagerLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSocialLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML have nothing to build
    // LayoutParams from until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSocialLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root, not the parent.
    // Adding is done explicitly below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_main_social_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSocialLiveListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow the constructor's argument order and only the first absent id is reported. A
      // layout missing both guestLoginDec and txtLogin fails naming guestLoginDec, and the second
      // gap shows only after the first is resolved.
      id = R.id.guestLoginDec;
      ImageView guestLoginDec = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginDec == null) {
        break missingId;
      }

      id = R.id.ivBackTop;
      ImageView ivBackTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.ivMainInformation;
      ImageView ivMainInformation = ViewBindings.findChildViewById(rootView, id);
      if (ivMainInformation == null) {
        break missingId;
      }

      id = R.id.ivMainMineLive;
      SimpleDraweeView ivMainMineLive = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMineLive == null) {
        break missingId;
      }

      id = R.id.layoutGuest;
      ConstraintLayout layoutGuest = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuest == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      LinearLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layoutMainTitle;
      LinearLayout layoutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTitle == null) {
        break missingId;
      }

      id = R.id.openLive;
      ImageView openLive = ViewBindings.findChildViewById(rootView, id);
      if (openLive == null) {
        break missingId;
      }

      id = R.id.publishBtn;
      TextView publishBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishBtn == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.viewPagerLive;
      ScrollViewPager viewPagerLive = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLive == null) {
        break missingId;
      }

      // All twelve locals are non-null here, since each was checked before the next lookup; the
      // root cast expects the layout's top element to be a RelativeLayout.
      return new FragmentMainSocialLiveListBinding((RelativeLayout) rootView, guestLoginDec,
          ivBackTop, ivMainInformation, ivMainMineLive, layoutGuest, layoutHead, layoutMainTitle,
          openLive, publishBtn, tabTitle, txtLogin, viewPagerLive);
    }
    // Reached only through a break, with id holding the id of the failed lookup; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
