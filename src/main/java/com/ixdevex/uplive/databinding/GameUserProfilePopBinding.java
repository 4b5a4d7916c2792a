/*
 * Binds the game_user_profile_pop layout, whose root is a ConstraintLayout, to typed fields:
 * thirty child views plus three nested bindings for included layouts. inflate builds the view tree
 * and hands its root to bind. bind looks up each child by ID in a fixed order, and for the
 * layoutGrade, viewFarm and viewPhoto views it passes the found view to that layout's own bind.
 * Any missing child ends the lookups with a NullPointerException naming its resource; otherwise
 * the private constructor stores the results and the instance is returned.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.CatchExceptionTextView;
import com.ixdevex.uplive.widget.VipGradeTagView;

public final class GameUserProfilePopBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSendGift;

  @NonNull
  public final ConstraintLayout clUserProfileContent;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView followBtn;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView followTxt;

  @NonNull
  public final ConstraintLayout gameInfoLayout;

  /**
   * Typed as ImageView, so only image methods are available on it without a cast.
   */
  @NonNull
  public final ImageView gameNameTv;

  /**
   * Nested binding made by GradeBinding.bind from the view with ID layoutGrade. The grade icon and
   * text inside it are reached through this object, not through fields of this class.
   */
  @NonNull
  public final GradeBinding layoutGrade;

  @NonNull
  public final TextView levelDesTv;

  @NonNull
  public final TextView levelExpTv;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView levelTv2;

  /**
   * Held only as a View, so it offers base View methods without a cast.
   */
  @NonNull
  public final View liveUserProfileViewBg;

  @NonNull
  public final LinearLayout llGamesInfo;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llProBottom;

  @NonNull
  public final ImageView sdvSex;

  /**
   * Guideline children are required like any other: a layout without startGuideline or
   * endGuideline makes bind throw.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView tvLocation;

  /**
   * Typed as CatchExceptionTextView. The lookup assigns to that type, so a view of another class
   * under this ID would make bind fail with ClassCastException.
   */
  @NonNull
  public final CatchExceptionTextView tvName;

  @NonNull
  public final TextView txtProfileUpLine;

  @NonNull
  public final TextView txtProfileUpNum;

  @NonNull
  public final VipGradeTagView vgtvProfileVip;

  /**
   * Nested bindings for the viewFarm and viewPhoto includes, built by their own bind methods from
   * the views found under those IDs.
   */
  @NonNull
  public final ViewFarmLayoutBinding viewFarm;

  @NonNull
  public final ViewProfilePhotoBinding viewPhoto;

  @NonNull
  public final TextView winRateDesTv;

  @NonNull
  public final ProgressBar winRateProgress;

  @NonNull
  public final TextView winRateTv;

  @NonNull
  public final TextView winsDesTv;

  @NonNull
  public final ProgressBar winsProgress;

  @NonNull
  public final TextView winsTv;

  /**
   * Private, so instances come only from bind after all lookups succeed. Each argument is stored
   * as given in the field of the same name.
   */
  private GameUserProfilePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSendGift, @NonNull ConstraintLayout clUserProfileContent,
      @NonNull Guideline endGuideline, @NonNull ImageView followBtn,
      @NonNull LinearLayout followLayout, @NonNull TextView followTxt,
      @NonNull ConstraintLayout gameInfoLayout, @NonNull ImageView gameNameTv,
      @NonNull GradeBinding layoutGrade, @NonNull TextView levelDesTv,
      @NonNull TextView levelExpTv, @NonNull ProgressBar levelProgress,
      @NonNull TextView levelTv, @NonNull TextView levelTv2,
      @NonNull View liveUserProfileViewBg, @NonNull LinearLayout llGamesInfo,
      @NonNull LinearLayout llGrade, @NonNull LinearLayout llProBottom, @NonNull ImageView sdvSex,
      @NonNull Guideline startGuideline, @NonNull TextView tvLocation,
      @NonNull CatchExceptionTextView tvName, @NonNull TextView txtProfileUpLine,
      @NonNull TextView txtProfileUpNum, @NonNull VipGradeTagView vgtvProfileVip,
      @NonNull ViewFarmLayoutBinding viewFarm, @NonNull ViewProfilePhotoBinding viewPhoto,
      @NonNull TextView winRateDesTv, @NonNull ProgressBar winRateProgress,
      @NonNull TextView winRateTv, @NonNull TextView winsDesTv, @NonNull ProgressBar winsProgress,
      @NonNull TextView winsTv) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.clUserProfileContent = clUserProfileContent;
    this.endGuideline = endGuideline;
    this.followBtn = followBtn;
    this.followLayout = followLayout;
    this.followTxt = followTxt;
    this.gameInfoLayout = gameInfoLayout;
    this.gameNameTv = gameNameTv;
    this.layoutGrade = layoutGrade;
    this.levelDesTv = levelDesTv;
    this.levelExpTv = levelExpTv;
    this.levelProgress = levelProgress;
    this.levelTv = levelTv;
    this.levelTv2 = levelTv2;
    this.liveUserProfileViewBg = liveUserProfileViewBg;
    this.llGamesInfo = llGamesInfo;
    this.llGrade = llGrade;
    this.llProBottom = llProBottom;
    this.sdvSex = sdvSex;
    this.startGuideline = startGuideline;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.txtProfileUpLine = txtProfileUpLine;
    this.txtProfileUpNum = txtProfileUpNum;
    this.vgtvProfileVip = vgtvProfileVip;
    this.viewFarm = viewFarm;
    this.viewPhoto = viewPhoto;
    this.winRateDesTv = winRateDesTv;
    this.winRateProgress = winRateProgress;
    this.winRateTv = winRateTv;
    this.winsDesTv = winsDesTv;
    this.winsProgress = winsProgress;
    this.winsTv = winsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameUserProfilePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameUserProfilePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: inflating with attach true would return parent instead of
    // the layout root, and bind needs the root. A given parent still lends its layout params, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.game_user_profile_pop, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameUserProfilePopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any break leaves this block past the return and lands on the throw, with id still holding
    // the ID just looked up and not found.
    missingId: {
      // Lookups follow the field order, which is alphabetical by ID here. So when several views
      // are absent, the message names the earliest one; for example, if levelTv and winsTv are
      // both missing, the exception names levelTv.
      id = R.id.btnSendGift;
      ImageView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.clUserProfileContent;
      ConstraintLayout clUserProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (clUserProfileContent == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.followBtn;
      ImageView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.followLayout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.followTxt;
      TextView followTxt = ViewBindings.findChildViewById(rootView, id);
      if (followTxt == null) {
        break missingId;
      }

      id = R.id.gameInfoLayout;
      ConstraintLayout gameInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoLayout == null) {
        break missingId;
      }

      id = R.id.gameNameTv;
      ImageView gameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.layoutGrade;
      // Kept as a plain View because its typed access comes from the nested binding made next.
      View layoutGrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrade == null) {
        break missingId;
      }
      // GradeBinding.bind casts this view to LinearLayout and checks for ivGrade and txtGrade
      // inside it. A missing one raises its own NullPointerException naming that inner ID, before
      // any later child here is looked up.
      GradeBinding binding_layoutGrade = GradeBinding.bind(layoutGrade);

      id = R.id.levelDesTv;
      TextView levelDesTv = ViewBindings.findChildViewById(rootView, id);
      if (levelDesTv == null) {
        break missingId;
      }

      id = R.id.levelExpTv;
      TextView levelExpTv = ViewBindings.findChildViewById(rootView, id);
      if (levelExpTv == null) {
        break missingId;
      }

      id = R.id.levelProgress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.levelTv2;
      TextView levelTv2 = ViewBindings.findChildViewById(rootView, id);
      if (levelTv2 == null) {
        break missingId;
      }

      id = R.id.liveUserProfileViewBg;
      View liveUserProfileViewBg = ViewBindings.findChildViewById(rootView, id);
      if (liveUserProfileViewBg == null) {
        break missingId;
      }

      id = R.id.llGamesInfo;
      LinearLayout llGamesInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGamesInfo == null) {
        break missingId;
      }

      id = R.id.llGrade;
      LinearLayout llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.llProBottom;
      LinearLayout llProBottom = ViewBindings.findChildViewById(rootView, id);
      if (llProBottom == null) {
        break missingId;
      }

      id = R.id.sdvSex;
      ImageView sdvSex = ViewBindings.findChildViewById(rootView, id);
      if (sdvSex == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      CatchExceptionTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txtProfileUpLine;
      TextView txtProfileUpLine = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileUpLine == null) {
        break missingId;
      }

      id = R.id.txtProfileUpNum;
      TextView txtProfileUpNum = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileUpNum == null) {
        break missingId;
      }

      // Looked up under the snake-case ID vgtv_profile_vip, while the field uses the camel-case
      // name vgtvProfileVip.
      id = R.id.vgtv_profile_vip;
      VipGradeTagView vgtvProfileVip = ViewBindings.findChildViewById(rootView, id);
      if (vgtvProfileVip == null) {
        break missingId;
      }

      id = R.id.viewFarm;
      View viewFarm = ViewBindings.findChildViewById(rootView, id);
      if (viewFarm == null) {
        break missingId;
      }
      // Runs before viewPhoto and the win views are checked, so any exception it raises comes
      // ahead of theirs.
      ViewFarmLayoutBinding binding_viewFarm = ViewFarmLayoutBinding.bind(viewFarm);

      id = R.id.viewPhoto;
      View viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }
      ViewProfilePhotoBinding binding_viewPhoto = ViewProfilePhotoBinding.bind(viewPhoto);

      id = R.id.winRateDesTv;
      TextView winRateDesTv = ViewBindings.findChildViewById(rootView, id);
      if (winRateDesTv == null) {
        break missingId;
      }

      id = R.id.winRateProgress;
      ProgressBar winRateProgress = ViewBindings.findChildViewById(rootView, id);
      if (winRateProgress == null) {
        break missingId;
      }

      id = R.id.winRateTv;
      TextView winRateTv = ViewBindings.findChildViewById(rootView, id);
      if (winRateTv == null) {
        break missingId;
      }

      id = R.id.winsDesTv;
      TextView winsDesTv = ViewBindings.findChildViewById(rootView, id);
      if (winsDesTv == null) {
        break missingId;
      }

      id = R.id.winsProgress;
      ProgressBar winsProgress = ViewBindings.findChildViewById(rootView, id);
      if (winsProgress == null) {
        break missingId;
      }

      id = R.id.winsTv;
      TextView winsTv = ViewBindings.findChildViewById(rootView, id);
      if (winsTv == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups. So a root that is not a ConstraintLayout
      // fails with ClassCastException even when every child exists.
      return new GameUserProfilePopBinding((ConstraintLayout) rootView, btnSendGift,
          clUserProfileContent, endGuideline, followBtn, followLayout, followTxt, gameInfoLayout,
          gameNameTv, binding_layoutGrade, levelDesTv, levelExpTv, levelProgress, levelTv,
          levelTv2, liveUserProfileViewBg, llGamesInfo, llGrade, llProBottom, sdvSex,
          startGuideline, tvLocation, tvName, txtProfileUpLine, txtProfileUpNum, vgtvProfileVip,
          binding_viewFarm, binding_viewPhoto, winRateDesTv, winRateProgress, winRateTv, winsDesTv,
          winsProgress, winsTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows the layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
