/*
 * Binds the user-profile popup layout to typed view references so callers can reach its views
 * without repeated lookups. A caller either inflates the layout through `inflate`, or passes an
 * already inflated root to `bind`. `bind` finds every child view by ID, in a fixed order, and
 * wraps three of them in their own nested binding classes. It stops at the first view it cannot
 * find and throws. On success it builds one immutable instance whose public fields point straight
 * at the views in that hierarchy.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.CatchExceptionTextView;
import com.ixdevex.uplive.widget.VipGradeTagView;

/**
 * Instances come only from `bind`, which checks every field first. So each public field of an
 * existing instance is non-null and refers to a view inside `rootView`.
 */
public final class LiveUserProfilePopBinding implements ViewBinding {
  /**
   * Kept private and exposed through `getRoot`. Callers add or remove this view and read the whole
   * popup from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserProfileContent;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView followBtn;

  @NonNull
  public final ConstraintLayout gameInfoLayout;

  /**
   * Typed as `ImageView` even though the name ends in `Tv`, so only `ImageView` methods are
   * available on it.
   */
  @NonNull
  public final ImageView gameNameTv;

  @NonNull
  public final ImageView imChatBtn;

  @NonNull
  public final ImageView inviteMicBtn;

  /**
   * A nested binding, not a view. Its own fields reach the views inside the included grade layout,
   * and its root is the view `bind` found under `R.id.layoutGrade`.
   */
  @NonNull
  public final GradeBinding layoutGrade;

  @NonNull
  public final FrameLayout layoutName;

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

  @NonNull
  public final View liveUserProfileViewBg;

  @NonNull
  public final LinearLayout llGamesInfo;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llProBottom;

  /**
   * Typed as `ImageView`, not `LinearLayout`, despite the `ll` prefix.
   */
  @NonNull
  public final ImageView llProMenu;

  @NonNull
  public final LinearLayout llProTop;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final ImageView replyIv;

  @NonNull
  public final ImageView sdvSex;

  @NonNull
  public final ImageView sendGiftBtn;

  @NonNull
  public final ImageView singleTalkBtn;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final CatchExceptionTextView tvName;

  @NonNull
  public final TextView txtProfileUpLine;

  @NonNull
  public final TextView txtProfileUpNum;

  /**
   * Looked up with `R.id.vgtv_profile_vip`, not a camel-case ID. Searching the layout for
   * `vgtvProfileVip` will not find it.
   */
  @NonNull
  public final VipGradeTagView vgtvProfileVip;

  /**
   * Like `viewPhoto` below, this is a nested binding over an included layout. It is built by that
   * class's own `bind` from the view found under `R.id.viewFarm`.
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
   * Private, so `bind` is the only way in, and `bind` passes views only after checking each for
   * null. The argument order must match the field list; two arguments of the same type passed in
   * the wrong order would compile and silently swap views.
   */
  private LiveUserProfilePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserProfileContent,
      @NonNull Guideline endGuideline, @NonNull ImageView followBtn,
      @NonNull ConstraintLayout gameInfoLayout, @NonNull ImageView gameNameTv,
      @NonNull ImageView imChatBtn, @NonNull ImageView inviteMicBtn, @NonNull GradeBinding layoutGrade,
      @NonNull FrameLayout layoutName, @NonNull TextView levelDesTv, @NonNull TextView levelExpTv,
      @NonNull ProgressBar levelProgress, @NonNull TextView levelTv, @NonNull TextView levelTv2,
      @NonNull View liveUserProfileViewBg,
      @NonNull LinearLayout llGamesInfo, @NonNull LinearLayout llGrade,
      @NonNull LinearLayout llProBottom, @NonNull ImageView llProMenu,
      @NonNull LinearLayout llProTop, @NonNull NestedScrollView nsvContent,
      @NonNull ImageView replyIv, @NonNull ImageView sdvSex, @NonNull ImageView sendGiftBtn,
      @NonNull ImageView singleTalkBtn, @NonNull Guideline startGuideline,
      @NonNull TextView tvLocation, @NonNull CatchExceptionTextView tvName,
      @NonNull TextView txtProfileUpLine, @NonNull TextView txtProfileUpNum,
      @NonNull VipGradeTagView vgtvProfileVip, @NonNull ViewFarmLayoutBinding viewFarm,
      @NonNull ViewProfilePhotoBinding viewPhoto, @NonNull TextView winRateDesTv,
      @NonNull ProgressBar winRateProgress, @NonNull TextView winRateTv,
      @NonNull TextView winsDesTv, @NonNull ProgressBar winsProgress, @NonNull TextView winsTv) {
    this.rootView = rootView;
    this.clUserProfileContent = clUserProfileContent;
    this.endGuideline = endGuideline;
    this.followBtn = followBtn;
    this.gameInfoLayout = gameInfoLayout;
    this.gameNameTv = gameNameTv;
    this.imChatBtn = imChatBtn;
    this.inviteMicBtn = inviteMicBtn;
    this.layoutGrade = layoutGrade;
    this.layoutName = layoutName;
    this.levelDesTv = levelDesTv;
    this.levelExpTv = levelExpTv;
    this.levelProgress = levelProgress;
    this.levelTv = levelTv;
    this.levelTv2 = levelTv2;
    this.liveUserProfileViewBg = liveUserProfileViewBg;
    this.llGamesInfo = llGamesInfo;
    this.llGrade = llGrade;
    this.llProBottom = llProBottom;
    this.llProMenu = llProMenu;
    this.llProTop = llProTop;
    this.nsvContent = nsvContent;
    this.replyIv = replyIv;
    this.sdvSex = sdvSex;
    this.sendGiftBtn = sendGiftBtn;
    this.singleTalkBtn = singleTalkBtn;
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

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches. The root therefore gets no layout params from a
   * parent and must be added to a container by the caller.
   */
  @NonNull
  public static LiveUserProfilePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUserProfilePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it. The
    // `false` keeps the inflater from attaching the root itself, so attaching happens at most
    // once, below.
    View root = inflater.inflate(R.layout.live_user_profile_pop, parent, false);
    // When `attachToParent` is true, `parent` must be non-null; a null parent here throws
    // `NullPointerException` from `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUserProfilePopBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. When the block is left early, it still names the
    // view that was not found, which the error message after the block relies on.
    int id;
    // A labeled block used as an early exit. Any failed lookup breaks out to the throw below, and
    // only a fully successful pass reaches the `return` inside. The lookup order decides which
    // missing view gets reported when several are absent.
    missingId: {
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

      id = R.id.imChatBtn;
      ImageView imChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (imChatBtn == null) {
        break missingId;
      }

      id = R.id.inviteMicBtn;
      ImageView inviteMicBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteMicBtn == null) {
        break missingId;
      }

      id = R.id.layoutGrade;
      // Found as a plain `View` because only its nested binding's `bind` needs it. The null check
      // here covers only the include root; anything that nested `bind` throws propagates out of
      // this method unchanged.
      View layoutGrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrade == null) {
        break missingId;
      }
      // Built before the remaining lookups. A failure inside the grade layout is therefore
      // reported before any later missing view such as `layoutName`.
      GradeBinding binding_layoutGrade = GradeBinding.bind(layoutGrade);

      id = R.id.layoutName;
      FrameLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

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

      id = R.id.llProMenu;
      ImageView llProMenu = ViewBindings.findChildViewById(rootView, id);
      if (llProMenu == null) {
        break missingId;
      }

      id = R.id.llProTop;
      LinearLayout llProTop = ViewBindings.findChildViewById(rootView, id);
      if (llProTop == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.replyIv;
      ImageView replyIv = ViewBindings.findChildViewById(rootView, id);
      if (replyIv == null) {
        break missingId;
      }

      id = R.id.sdvSex;
      ImageView sdvSex = ViewBindings.findChildViewById(rootView, id);
      if (sdvSex == null) {
        break missingId;
      }

      id = R.id.sendGiftBtn;
      ImageView sendGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBtn == null) {
        break missingId;
      }

      id = R.id.singleTalkBtn;
      ImageView singleTalkBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleTalkBtn == null) {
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

      // The cast requires the layout root to be a `ConstraintLayout`. Any other root type throws
      // `ClassCastException` here, only after all the child lookups have passed.
      return new LiveUserProfilePopBinding((ConstraintLayout) rootView,
          clUserProfileContent, endGuideline, followBtn, gameInfoLayout, gameNameTv, imChatBtn,
          inviteMicBtn, binding_layoutGrade, layoutName, levelDesTv, levelExpTv, levelProgress,
          levelTv, levelTv2, liveUserProfileViewBg, llGamesInfo, llGrade, llProBottom, llProMenu,
          llProTop, nsvContent,
          replyIv, sdvSex, sendGiftBtn, singleTalkBtn, startGuideline, tvLocation, tvName,
          txtProfileUpLine, txtProfileUpNum, vgtvProfileVip, binding_viewFarm, binding_viewPhoto,
          winRateDesTv, winRateProgress, winRateTv, winsDesTv, winsProgress, winsTv);
    }
    // Turns the numeric ID into its full resource name, in `package:id/entry` form. For example,
    // if `followBtn` is missing, `id` equals `R.id.followBtn`, so the message ends with
    // `id/followBtn`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
