/*
 * Gives typed access to the seven child views of the live_spin_truth_game layout under a
 * ConstraintLayout root. It reuses the custom AnimationView and SpinAwardGradientTextView types
 * and several id names from the live_spin layout, but adds llState and tvPlayerName and has no
 * banner or counters. The inflate overloads delegate to bind, which resolves each child once, in
 * field order, and throws naming the first id it cannot find.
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

public final class LiveSpinTruthGameBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, whose ConstraintLayout return type
   * relies on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimationView animationView;

  @NonNull
  public final SpinAwardGradientTextView awardText;

  @NonNull
  public final FrameLayout awardTextContainer;

  @NonNull
  public final TextView btnHide;

  @NonNull
  public final Button btnHideCross;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvPlayerName;

  private LiveSpinTruthGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimationView animationView, @NonNull SpinAwardGradientTextView awardText,
      @NonNull FrameLayout awardTextContainer, @NonNull TextView btnHide,
      @NonNull Button btnHideCross, @NonNull LinearLayout llState, @NonNull TextView tvPlayerName) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.awardText = awardText;
    this.awardTextContainer = awardTextContainer;
    this.btnHide = btnHide;
    this.btnHideCross = btnHideCross;
    this.llState = llState;
    this.tvPlayerName = tvPlayerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSpinTruthGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSpinTruthGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create matching layout params
    // without attaching; the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.live_spin_truth_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSpinTruthGameBinding bind(@NonNull View rootView) {
    int id;
    // R.id values are shared app-wide, so animationView, awardText and the other names also used
    // in live_spin resolve to the same integers here; each search still only covers this
    // rootView's own tree.
    missingId: {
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

      id = R.id.llState;
      // If the element with this id is not a LinearLayout, the typed assignment throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.tvPlayerName;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      return new LiveSpinTruthGameBinding((ConstraintLayout) rootView, animationView, awardText,
          awardTextContainer, btnHide, btnHideCross, llState, tvPlayerName);
    }
    // Reached only through a break; with only tvPlayerName missing, all six earlier lookups
    // succeed and id is R.id.tvPlayerName when its name is fetched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
