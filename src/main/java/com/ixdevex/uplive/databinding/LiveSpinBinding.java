/*
 * Gives typed access to the eleven child views of the live_spin layout under a ConstraintLayout
 * root, including the custom AnimationView, SpinAwardGradientTextView and MarqueeTextView types.
 * The inflate overloads inflate the layout and delegate to bind, which looks up every child in
 * field order, stops at the first id not found and throws an exception naming it. All fields are
 * final, so each stays tied to the view found in bind for the life of the binding.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.animation.spin.SpinAwardGradientTextView;
import com.ixdevex.uplive.live.widget.AnimationView;
import com.ixdevex.uplive.live.widget.MarqueeTextView;

public final class LiveSpinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout againGroup;

  @NonNull
  public final AnimationView animationView;

  @NonNull
  public final SpinAwardGradientTextView awardText;

  @NonNull
  public final FrameLayout awardTextContainer;

  @NonNull
  public final MarqueeTextView banner;

  @NonNull
  public final LinearLayout bannerGroup;

  /**
   * btnHide is typed as TextView and btnHideCross as Button; findChildViewById casts to whatever
   * the local in bind declares, so changing either element type in the layout without changing it
   * here throws ClassCastException during bind.
   */
  @NonNull
  public final TextView btnHide;

  @NonNull
  public final Button btnHideCross;

  @NonNull
  public final TextView diamondCount;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvNum;

  private LiveSpinBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout againGroup,
      @NonNull AnimationView animationView, @NonNull SpinAwardGradientTextView awardText,
      @NonNull FrameLayout awardTextContainer, @NonNull MarqueeTextView banner,
      @NonNull LinearLayout bannerGroup, @NonNull TextView btnHide, @NonNull Button btnHideCross,
      @NonNull TextView diamondCount, @NonNull TextView tvCoin, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.againGroup = againGroup;
    this.animationView = animationView;
    this.awardText = awardText;
    this.awardTextContainer = awardTextContainer;
    this.banner = banner;
    this.bannerGroup = bannerGroup;
    this.btnHide = btnHide;
    this.btnHideCross = btnHideCross;
    this.diamondCount = diamondCount;
    this.tvCoin = tvCoin;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; with attachToParent
    // true the addView call requires a non-null parent.
    View root = inflater.inflate(R.layout.live_spin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSpinBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the break leaves it on the first missing view; if only
    // banner were absent, the lookups for againGroup through awardTextContainer succeed and the
    // message names banner.
    missingId: {
      id = R.id.againGroup;
      LinearLayout againGroup = ViewBindings.findChildViewById(rootView, id);
      if (againGroup == null) {
        break missingId;
      }

      id = R.id.animationView;
      AnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.awardText;
      SpinAwardGradientTextView awardText = ViewBindings.findChildViewById(rootView, id);
      if (awardText == null) {
        break missingId;
      }

      id = R.id.awardTextContainer;
      FrameLayout awardTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardTextContainer == null) {
        break missingId;
      }

      id = R.id.banner;
      MarqueeTextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerGroup;
      LinearLayout bannerGroup = ViewBindings.findChildViewById(rootView, id);
      if (bannerGroup == null) {
        break missingId;
      }

      id = R.id.btnHide;
      TextView btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnHideCross;
      Button btnHideCross = ViewBindings.findChildViewById(rootView, id);
      if (btnHideCross == null) {
        break missingId;
      }

      id = R.id.diamondCount;
      TextView diamondCount = ViewBindings.findChildViewById(rootView, id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast needs the layout root to be a ConstraintLayout,
      // matching the type getRoot returns.
      return new LiveSpinBinding((ConstraintLayout) rootView, againGroup, animationView, awardText,
          awardTextContainer, banner, bannerGroup, btnHide, btnHideCross, diamondCount, tvCoin,
          tvNum);
    }
    // getResourceName turns the numeric id back into its resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
