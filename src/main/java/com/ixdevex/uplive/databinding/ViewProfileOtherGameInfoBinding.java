/*
 * Holds typed references to the views of the profile game-info layout, so callers read them as
 * fields instead of searching by id. Either inflate overload builds the layout and hands its root
 * to bind. bind looks up eleven child views by id in a fixed order and fails on the first one that
 * is absent. The root is kept privately and exposed through getRoot, which is what a caller adds
 * to the screen. Every field is final and set once in the private constructor, so a binding always
 * refers to one inflated tree.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ViewProfileOtherGameInfoBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, not a child found by id; bind casts it to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gameInfoLayout;

  @NonNull
  public final ConstraintLayout gameTitleLayout;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView gameItemArrow;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView winCount;

  @NonNull
  public final TextView winCountDes;

  @NonNull
  public final TextView winRateDes;

  @NonNull
  public final TextView winRateDetail;

  @NonNull
  public final ProgressBar winCountProgress;

  @NonNull
  public final ProgressBar winRateProgress;

  /**
   * Private so that bind is the only way to build one, which means every view has been found
   * before the object exists.
   */
  private ViewProfileOtherGameInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gameInfoLayout, @NonNull ConstraintLayout gameTitleLayout,
      @NonNull ImageView gameIcon, @NonNull ImageView gameItemArrow, @NonNull TextView gameName,
      @NonNull TextView winCount, @NonNull TextView winCountDes, @NonNull TextView winRateDes,
      @NonNull TextView winRateDetail, @NonNull ProgressBar winCountProgress,
      @NonNull ProgressBar winRateProgress) {
    this.rootView = rootView;
    this.gameInfoLayout = gameInfoLayout;
    this.gameTitleLayout = gameTitleLayout;
    this.gameIcon = gameIcon;
    this.gameItemArrow = gameItemArrow;
    this.gameName = gameName;
    this.winCount = winCount;
    this.winCountDes = winCountDes;
    this.winRateDes = winRateDes;
    this.winRateDetail = winRateDetail;
    this.winCountProgress = winCountProgress;
    this.winRateProgress = winRateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until a caller
   * attaches it.
   */
  @NonNull
  public static ViewProfileOtherGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and adds the view by hand when asked. This makes inflate return
   * the layout root rather than the parent, while the parent still supplies layout params. If
   * attachToParent is true and parent is null, addView throws a NullPointerException.
   */
  @NonNull
  public static ViewProfileOtherGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_other_game_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run top to bottom, and the first missing id stops the search. id keeps that value when
   * the labeled block is left, so the error names the view that failed. For example, if clGameInfo
   * is present but clProfileGameTitle is not, the message names clProfileGameTitle and the later
   * views are never looked up.
   */
  @NonNull
  public static ViewProfileOtherGameInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clGameInfo;
      ConstraintLayout gameInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoLayout == null) {
        break missingId;
      }

      id = R.id.clProfileGameTitle;
      ConstraintLayout gameTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleLayout == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameItemArrow;
      ImageView gameItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (gameItemArrow == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.tvWinCount;
      TextView winCount = ViewBindings.findChildViewById(rootView, id);
      if (winCount == null) {
        break missingId;
      }

      id = R.id.tvWinCountDes;
      TextView winCountDes = ViewBindings.findChildViewById(rootView, id);
      if (winCountDes == null) {
        break missingId;
      }

      id = R.id.tvWinRateDes;
      TextView winRateDes = ViewBindings.findChildViewById(rootView, id);
      if (winRateDes == null) {
        break missingId;
      }

      id = R.id.tvWinRateDetail;
      TextView winRateDetail = ViewBindings.findChildViewById(rootView, id);
      if (winRateDetail == null) {
        break missingId;
      }

      id = R.id.winCountprogress;
      ProgressBar winCountProgress = ViewBindings.findChildViewById(rootView, id);
      if (winCountProgress == null) {
        break missingId;
      }

      id = R.id.winRateprogress;
      ProgressBar winRateProgress = ViewBindings.findChildViewById(rootView, id);
      if (winRateProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // eleven children were found.
      return new ViewProfileOtherGameInfoBinding((ConstraintLayout) rootView, gameInfoLayout,
          gameTitleLayout, gameIcon, gameItemArrow, gameName, winCount, winCountDes, winRateDes,
          winRateDetail, winCountProgress, winRateProgress);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
