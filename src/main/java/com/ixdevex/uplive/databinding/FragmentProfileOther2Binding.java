/*
 * Binds the views of the `fragment_profile_other2` layout to typed fields, so a fragment can reach
 * each one without calling findViewById itself. Callers either inflate the layout through one of
 * the two `inflate` overloads or hand an already inflated root to `bind`. Both paths end in
 * `bind`, which looks up every required view id in a fixed order. It wraps the nested include
 * roots in their own binding classes and passes everything to the private constructor. If any id
 * is not found, binding fails with a NullPointerException naming that id, so a returned binding
 * always has every field set.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.ixdevex.uplive.widget.banner.BannerLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Immutable holder created only by `bind`. Each public field points at a view inside the tree
 * rooted at `rootLayout`, and the fields stay valid only as long as that view tree is in use.
 */
public final class FragmentProfileOther2Binding implements ViewBinding {
  /**
   * The inflated root, returned by `getRoot`. It is the same object as `rootFrame`, because `bind`
   * passes the cast root view for both constructor arguments.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView birthBadge;

  @NonNull
  public final View bottomCorner;

  @NonNull
  public final ConstraintLayout clGameInfo;

  @NonNull
  public final ConstraintLayout clHeadInfo;

  @NonNull
  public final ConstraintLayout clHeadTop;

  /**
   * Bound to the id `deceration` exactly as spelled in the layout. Renaming either the field or
   * the id alone breaks the match between them.
   */
  @NonNull
  public final View deceration;

  /**
   * A ConstraintLayout Group is a helper, not a visible container. Changing its visibility applies
   * to all the views it references in the layout, so one call can show or hide them together.
   */
  @NonNull
  public final Group gameDetail;

  @NonNull
  public final FrameLayout info;

  /**
   * Binding for an included layout, not a plain view. Its own fields are resolved by
   * `IncludeAnimContainerBinding.bind` on the include's root.
   */
  @NonNull
  public final IncludeAnimContainerBinding ivAnimContainer;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivLevelDetail;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivProfileFocus;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SimpleDraweeView ivUserInfoBg;

  /**
   * Typed as the app's BannerLayout widget. The layout must declare that class for this id, or the
   * assignment in `bind` throws ClassCastException.
   */
  @NonNull
  public final BannerLayout ivUserInfos;

  @NonNull
  public final LinearLayout layoutBottomBtn;

  @NonNull
  public final ConstraintLayout layoutDetailAll;

  /**
   * Nested binding for the included grade layout, built in `bind` from the view found under
   * `R.id.layoutGrade`.
   */
  @NonNull
  public final GradeBinding layoutGrade;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutOfficialAuth;

  @NonNull
  public final LinearLayout layoutOutDiamond;

  @NonNull
  public final LinearLayout layoutProfileFocus;

  @NonNull
  public final LinearLayout layoutProfileGiftMall;

  @NonNull
  public final LinearLayout layoutProfileMessage;

  @NonNull
  public final LinearLayout layoutProfileName;

  @NonNull
  public final LinearLayout layoutProfileUpNum;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Looked up in `bind` under the snake_case id `level_progress`, so the field name and the
   * resource name differ.
   */
  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final LinearLayout llGamesInfo;

  @NonNull
  public final LinearLayout llGifts;

  /**
   * Nested binding whose field name differs from its id: `bind` resolves it from
   * `R.id.personal_gift_layout`.
   */
  @NonNull
  public final PersonalGiftSeasonLayoutBinding personalGiftSeason;

  /**
   * Nested binding resolved from `R.id.personal_gift_record_layout`, so any rename must change the
   * id and this lookup together.
   */
  @NonNull
  public final PersonalGiftRecordLayoutBinding personalGiftRecord;

  @NonNull
  public final LinearLayout profileInfo;

  @NonNull
  public final RelativeLayout rlAttention;

  @NonNull
  public final RelativeLayout rlDynamic;

  @NonNull
  public final RelativeLayout rlFans;

  /**
   * Not found by id. `bind` assigns the root view itself here, so this field and `getRoot()`
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView seeMoreGiftTv;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvGameTag;

  @NonNull
  public final TextView tvGiftTag;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelDes;

  @NonNull
  public final TextView tvLevelDetail;

  @NonNull
  public final TextView tvLevelOther;

  @NonNull
  public final TextView tvMineTag;

  @NonNull
  public final TextView tvMoments;

  @NonNull
  public final TextView tvWinCount;

  @NonNull
  public final TextView tvWinCountDes;

  @NonNull
  public final TextView tvWinRateDes;

  @NonNull
  public final TextView tvWinRateDetail;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtProfileFocus;

  /**
   * Despite the `txt` prefix this is a Fresco SimpleDraweeView, an image view, not a TextView.
   * Code setting it must use image APIs.
   */
  @NonNull
  public final SimpleDraweeView txtProfileLiveFlag;

  @NonNull
  public final TextView txtProfileName;

  @NonNull
  public final TextView txtProfileOutDiamond;

  @NonNull
  public final TextView txtProfileSign;

  @NonNull
  public final TextView txtProfileUpLine;

  @NonNull
  public final TextView txtProfileUpNum;

  @NonNull
  public final TextView txtTitle;

  /**
   * The three nested bindings `viewFarm`, `viewLevel` and `viewMyLive` are each built by calling
   * the included layout's own `bind` on the include root found in `bind`.
   */
  @NonNull
  public final ViewFarmLayoutBinding viewFarm;

  @NonNull
  public final ViewLevelLayoutBinding viewLevel;

  @NonNull
  public final ViewMyLiveLayoutBinding viewMyLive;

  /**
   * Custom widget class. The layout must declare VipGradeTagView for this id, or the assignment in
   * `bind` throws ClassCastException.
   */
  @NonNull
  public final VipGradeTagView vipGradeTagView;

  /**
   * Resolved from `R.id.winCountprogress`, with a lowercase `p`. The id differs in case from this
   * field name.
   */
  @NonNull
  public final ProgressBar winCountProgress;

  @NonNull
  public final ProgressBar winRateProgress;

  /**
   * Private so that instances come only from `bind`, which has already checked every argument for
   * null. Argument order must match the call in `bind` exactly, since many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentProfileOther2Binding(@NonNull FrameLayout rootLayout, @NonNull ImageView back,
      @NonNull View bg, @NonNull TextView birthBadge, @NonNull View bottomCorner,
      @NonNull ConstraintLayout clGameInfo, @NonNull ConstraintLayout clHeadInfo,
      @NonNull ConstraintLayout clHeadTop, @NonNull View deceration, @NonNull Group gameDetail,
      @NonNull FrameLayout info, @NonNull IncludeAnimContainerBinding ivAnimContainer,
      @NonNull ImageView ivGameLogo, @NonNull ImageView ivGender, @NonNull ImageView ivLevelDetail,
      @NonNull ImageView ivMore, @NonNull ImageView ivProfileFocus, @NonNull ImageView ivShare,
      @NonNull SimpleDraweeView ivUserInfoBg, @NonNull BannerLayout ivUserInfos,
      @NonNull LinearLayout layoutBottomBtn, @NonNull ConstraintLayout layoutDetailAll,
      @NonNull GradeBinding layoutGrade, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutOfficialAuth, @NonNull LinearLayout layoutOutDiamond,
      @NonNull LinearLayout layoutProfileFocus, @NonNull LinearLayout layoutProfileGiftMall,
      @NonNull LinearLayout layoutProfileMessage, @NonNull LinearLayout layoutProfileName,
      @NonNull LinearLayout layoutProfileUpNum, @NonNull LinearLayout layoutTitle,
      @NonNull ProgressBar levelProgress, @NonNull LinearLayout llGamesInfo,
      @NonNull LinearLayout llGifts, @NonNull PersonalGiftSeasonLayoutBinding personalGiftSeason,
      @NonNull PersonalGiftRecordLayoutBinding personalGiftRecord,
      @NonNull LinearLayout profileInfo, @NonNull RelativeLayout rlAttention,
      @NonNull RelativeLayout rlDynamic, @NonNull RelativeLayout rlFans,
      @NonNull FrameLayout rootFrame, @NonNull ScrollView scrollView,
      @NonNull TextView seeMoreGiftTv, @NonNull TextView tvFans, @NonNull TextView tvFollowNum,
      @NonNull TextView tvGameTag, @NonNull TextView tvGiftTag, @NonNull TextView tvLevel,
      @NonNull TextView tvLevelDes, @NonNull TextView tvLevelDetail, @NonNull TextView tvLevelOther,
      @NonNull TextView tvMineTag, @NonNull TextView tvMoments, @NonNull TextView tvWinCount,
      @NonNull TextView tvWinCountDes, @NonNull TextView tvWinRateDes,
      @NonNull TextView tvWinRateDetail, @NonNull TextView txtLocation,
      @NonNull TextView txtProfileFocus, @NonNull SimpleDraweeView txtProfileLiveFlag,
      @NonNull TextView txtProfileName, @NonNull TextView txtProfileOutDiamond,
      @NonNull TextView txtProfileSign, @NonNull TextView txtProfileUpLine,
      @NonNull TextView txtProfileUpNum, @NonNull TextView txtTitle,
      @NonNull ViewFarmLayoutBinding viewFarm, @NonNull ViewLevelLayoutBinding viewLevel,
      @NonNull ViewMyLiveLayoutBinding viewMyLive, @NonNull VipGradeTagView vipGradeTagView,
      @NonNull ProgressBar winCountProgress, @NonNull ProgressBar winRateProgress) {
    // Plain field copies with no checks, as nullness was already enforced by `bind`.
    this.rootLayout = rootLayout;
    this.back = back;
    this.bg = bg;
    this.birthBadge = birthBadge;
    this.bottomCorner = bottomCorner;
    this.clGameInfo = clGameInfo;
    this.clHeadInfo = clHeadInfo;
    this.clHeadTop = clHeadTop;
    this.deceration = deceration;
    this.gameDetail = gameDetail;
    this.info = info;
    this.ivAnimContainer = ivAnimContainer;
    this.ivGameLogo = ivGameLogo;
    this.ivGender = ivGender;
    this.ivLevelDetail = ivLevelDetail;
    this.ivMore = ivMore;
    this.ivProfileFocus = ivProfileFocus;
    this.ivShare = ivShare;
    this.ivUserInfoBg = ivUserInfoBg;
    this.ivUserInfos = ivUserInfos;
    this.layoutBottomBtn = layoutBottomBtn;
    this.layoutDetailAll = layoutDetailAll;
    this.layoutGrade = layoutGrade;
    this.layoutName = layoutName;
    this.layoutOfficialAuth = layoutOfficialAuth;
    this.layoutOutDiamond = layoutOutDiamond;
    this.layoutProfileFocus = layoutProfileFocus;
    this.layoutProfileGiftMall = layoutProfileGiftMall;
    this.layoutProfileMessage = layoutProfileMessage;
    this.layoutProfileName = layoutProfileName;
    this.layoutProfileUpNum = layoutProfileUpNum;
    this.layoutTitle = layoutTitle;
    this.levelProgress = levelProgress;
    this.llGamesInfo = llGamesInfo;
    this.llGifts = llGifts;
    this.personalGiftSeason = personalGiftSeason;
    this.personalGiftRecord = personalGiftRecord;
    this.profileInfo = profileInfo;
    this.rlAttention = rlAttention;
    this.rlDynamic = rlDynamic;
    this.rlFans = rlFans;
    this.rootFrame = rootFrame;
    this.scrollView = scrollView;
    this.seeMoreGiftTv = seeMoreGiftTv;
    this.tvFans = tvFans;
    this.tvFollowNum = tvFollowNum;
    this.tvGameTag = tvGameTag;
    this.tvGiftTag = tvGiftTag;
    this.tvLevel = tvLevel;
    this.tvLevelDes = tvLevelDes;
    this.tvLevelDetail = tvLevelDetail;
    this.tvLevelOther = tvLevelOther;
    this.tvMineTag = tvMineTag;
    this.tvMoments = tvMoments;
    this.tvWinCount = tvWinCount;
    this.tvWinCountDes = tvWinCountDes;
    this.tvWinRateDes = tvWinRateDes;
    this.tvWinRateDetail = tvWinRateDetail;
    this.txtLocation = txtLocation;
    this.txtProfileFocus = txtProfileFocus;
    this.txtProfileLiveFlag = txtProfileLiveFlag;
    this.txtProfileName = txtProfileName;
    this.txtProfileOutDiamond = txtProfileOutDiamond;
    this.txtProfileSign = txtProfileSign;
    this.txtProfileUpLine = txtProfileUpLine;
    this.txtProfileUpNum = txtProfileUpNum;
    this.txtTitle = txtTitle;
    this.viewFarm = viewFarm;
    this.viewLevel = viewLevel;
    this.viewMyLive = viewMyLive;
    this.vipGradeTagView = vipGradeTagView;
    this.winCountProgress = winCountProgress;
    this.winRateProgress = winRateProgress;
  }

  /**
   * Implements `ViewBinding.getRoot`, narrowed to FrameLayout because `bind` casts the root to
   * that type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to `bind`, not a copy, so callers can attach it or
    // return it from `onCreateView`.
    return rootLayout;
  }

  /**
   * Convenience form for inflating without a parent. Layout params from the root element are then
   * not resolved against any container, and the result is not attached anywhere.
   */
  @NonNull
  public static FragmentProfileOther2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and `attachToParent` false, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to `parent`. When `attachToParent` is true,
   * `parent` must be non-null, because `parent.addView(root)` is called on it directly.
   */
  @NonNull
  public static FragmentProfileOther2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching is requested.
    // `LayoutInflater.inflate` returns the parent when it attaches, but `bind` needs the layout's
    // own root. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_profile_other2, parent, false);
    // Attaching is done manually after inflation so `root` keeps pointing at the inflated
    // FrameLayout and not at `parent`.
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolves all child views. This throws if the inflated layout lacks any required id, after
    // the root may already have been added to `parent`.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree whose root must be a FrameLayout. Lookups run in a
   * fixed order. On the first id that cannot be found, control leaves the labelled block and an
   * exception names that id. On success every field is non-null.
   */
  @NonNull
  public static FragmentProfileOther2Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the labelled block so that
    // after a `break` it still holds the id that failed, which the error message below turns into
    // a resource name.
    int id;
    // Labelled block used as a single exit for every failed lookup. Each `break missingId` skips
    // straight to the error path with `id` still set to the failing lookup.
    missingId: {
      // Each lookup first stores its id in `id` and only then searches. That order is what makes
      // the error message report the right name.
      id = R.id.back;
      // `ViewBindings.findChildViewById` searches the root's descendants and returns null when the
      // id is absent. The result is cast to the declared type by generic inference, so a view of
      // another class under this id throws ClassCastException here rather than a
      // NullPointerException.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      // Every required view follows this same find-then-check pattern. Each null breaks out, so
      // later lookups never run once one fails.
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.birthBadge;
      TextView birthBadge = ViewBindings.findChildViewById(rootView, id);
      if (birthBadge == null) {
        break missingId;
      }

      id = R.id.bottomCorner;
      View bottomCorner = ViewBindings.findChildViewById(rootView, id);
      if (bottomCorner == null) {
        break missingId;
      }

      id = R.id.clGameInfo;
      ConstraintLayout clGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (clGameInfo == null) {
        break missingId;
      }

      id = R.id.clHeadInfo;
      ConstraintLayout clHeadInfo = ViewBindings.findChildViewById(rootView, id);
      if (clHeadInfo == null) {
        break missingId;
      }

      id = R.id.clHeadTop;
      ConstraintLayout clHeadTop = ViewBindings.findChildViewById(rootView, id);
      if (clHeadTop == null) {
        break missingId;
      }

      id = R.id.deceration;
      View deceration = ViewBindings.findChildViewById(rootView, id);
      if (deceration == null) {
        break missingId;
      }

      id = R.id.gameDetail;
      Group gameDetail = ViewBindings.findChildViewById(rootView, id);
      if (gameDetail == null) {
        break missingId;
      }

      id = com.facebook.R.id.info;
      FrameLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Included layouts are found as a plain View first, and only then wrapped, because the
      // nested binding's `bind` needs the include's root.
      id = R.id.ivAnimContainer;
      View ivAnimContainerView = ViewBindings.findChildViewById(rootView, id);
      IncludeAnimContainerBinding ivAnimContainer;
      if (ivAnimContainerView != null) {
        // The nested `bind` resolves the include's own children and can itself throw if one of
        // them is missing. That exception propagates unchanged and does not go through this
        // method's `missingId` path.
        ivAnimContainer = IncludeAnimContainerBinding.bind(ivAnimContainerView);
      } else {
        // A missing include root is handled like any missing view. `id` still holds
        // `R.id.ivAnimContainer`, so the message names the include.
        break missingId;
      }

      id = R.id.ivGameLogo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivLevelDetail;
      ImageView ivLevelDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelDetail == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivProfileFocus;
      ImageView ivProfileFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFocus == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivUserInfoBg;
      SimpleDraweeView ivUserInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoBg == null) {
        break missingId;
      }

      id = R.id.ivUserInfos;
      BannerLayout ivUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfos == null) {
        break missingId;
      }

      id = R.id.layoutBottomBtn;
      LinearLayout layoutBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBtn == null) {
        break missingId;
      }

      id = R.id.layoutDetailAll;
      ConstraintLayout layoutDetailAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailAll == null) {
        break missingId;
      }

      // Same two-step handling as the other includes: find the include root, then let
      // `GradeBinding.bind` resolve its children.
      id = R.id.layoutGrade;
      View layoutGradeView = ViewBindings.findChildViewById(rootView, id);
      GradeBinding layoutGrade;
      if (layoutGradeView != null) {
        layoutGrade = GradeBinding.bind(layoutGradeView);
      } else {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutOfficialAuth;
      LinearLayout layoutOfficialAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfficialAuth == null) {
        break missingId;
      }

      id = R.id.layoutOutDiamond;
      LinearLayout layoutOutDiamond = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutDiamond == null) {
        break missingId;
      }

      id = R.id.layoutProfileFocus;
      LinearLayout layoutProfileFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileFocus == null) {
        break missingId;
      }

      id = R.id.layoutProfileGiftMall;
      LinearLayout layoutProfileGiftMall = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileGiftMall == null) {
        break missingId;
      }

      id = R.id.layoutProfileMessage;
      LinearLayout layoutProfileMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileMessage == null) {
        break missingId;
      }

      id = R.id.layoutProfileName;
      LinearLayout layoutProfileName = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileName == null) {
        break missingId;
      }

      id = R.id.layoutProfileUpNum;
      LinearLayout layoutProfileUpNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileUpNum == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The lookup uses the layout's snake_case resource name, while the local variable and field
      // keep camelCase. The binding is tied to the id, not to the field name.
      id = R.id.level_progress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.llGamesInfo;
      LinearLayout llGamesInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGamesInfo == null) {
        break missingId;
      }

      id = R.id.llGifts;
      LinearLayout llGifts = ViewBindings.findChildViewById(rootView, id);
      if (llGifts == null) {
        break missingId;
      }

      // The id `personal_gift_layout` feeds the field `personalGiftSeason`. Searching code for the
      // field name alone will not find the layout entry.
      id = R.id.personal_gift_layout;
      View personalGiftSeasonView = ViewBindings.findChildViewById(rootView, id);
      PersonalGiftSeasonLayoutBinding personalGiftSeason;
      if (personalGiftSeasonView != null) {
        personalGiftSeason = PersonalGiftSeasonLayoutBinding.bind(personalGiftSeasonView);
      } else {
        break missingId;
      }

      id = R.id.personal_gift_record_layout;
      View personalGiftRecordView = ViewBindings.findChildViewById(rootView, id);
      PersonalGiftRecordLayoutBinding personalGiftRecord;
      if (personalGiftRecordView != null) {
        personalGiftRecord = PersonalGiftRecordLayoutBinding.bind(personalGiftRecordView);
      } else {
        break missingId;
      }

      id = R.id.profileInfo;
      LinearLayout profileInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileInfo == null) {
        break missingId;
      }

      id = R.id.rlAttention;
      RelativeLayout rlAttention = ViewBindings.findChildViewById(rootView, id);
      if (rlAttention == null) {
        break missingId;
      }

      id = R.id.rlDynamic;
      RelativeLayout rlDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rlDynamic == null) {
        break missingId;
      }

      id = R.id.rlFans;
      RelativeLayout rlFans = ViewBindings.findChildViewById(rootView, id);
      if (rlFans == null) {
        break missingId;
      }

      // The root is not looked up by id. It is cast directly, which throws ClassCastException if
      // the layout's root element is not a FrameLayout. `id` is not updated here because this step
      // cannot take the `missingId` path.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = com.facebook.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seeMoreGiftTv;
      TextView seeMoreGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreGiftTv == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFollowNum;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tvGameTag;
      TextView tvGameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTag == null) {
        break missingId;
      }

      id = R.id.tvGiftTag;
      TextView tvGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTag == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelDes;
      TextView tvLevelDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDes == null) {
        break missingId;
      }

      id = R.id.tvLevelDetail;
      TextView tvLevelDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDetail == null) {
        break missingId;
      }

      id = R.id.tvLevelOther;
      TextView tvLevelOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelOther == null) {
        break missingId;
      }

      id = R.id.tvMineTag;
      TextView tvMineTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMineTag == null) {
        break missingId;
      }

      id = R.id.tvMoments;
      TextView tvMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvMoments == null) {
        break missingId;
      }

      id = R.id.tvWinCount;
      TextView tvWinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCount == null) {
        break missingId;
      }

      id = R.id.tvWinCountDes;
      TextView tvWinCountDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCountDes == null) {
        break missingId;
      }

      id = R.id.tvWinRateDes;
      TextView tvWinRateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRateDes == null) {
        break missingId;
      }

      id = R.id.tvWinRateDetail;
      TextView tvWinRateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRateDetail == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtProfileFocus;
      TextView txtProfileFocus = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileFocus == null) {
        break missingId;
      }

      id = R.id.txtProfileLiveFlag;
      SimpleDraweeView txtProfileLiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileLiveFlag == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      TextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      id = R.id.txtProfileOutDiamond;
      TextView txtProfileOutDiamond = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileOutDiamond == null) {
        break missingId;
      }

      id = R.id.txtProfileSign;
      TextView txtProfileSign = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileSign == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The last three nested bindings (`viewFarm`, `viewLevel`, `viewMyLive`) repeat the
      // find-include-then-bind pattern. Each is checked in this order, so only the first missing
      // one is reported.
      id = R.id.viewFarm;
      View viewFarmView = ViewBindings.findChildViewById(rootView, id);
      ViewFarmLayoutBinding viewFarm;
      if (viewFarmView != null) {
        viewFarm = ViewFarmLayoutBinding.bind(viewFarmView);
      } else {
        break missingId;
      }

      id = R.id.viewLevel;
      View viewLevelView = ViewBindings.findChildViewById(rootView, id);
      ViewLevelLayoutBinding viewLevel;
      if (viewLevelView != null) {
        viewLevel = ViewLevelLayoutBinding.bind(viewLevelView);
      } else {
        break missingId;
      }

      id = R.id.viewMyLive;
      View viewMyLiveView = ViewBindings.findChildViewById(rootView, id);
      ViewMyLiveLayoutBinding viewMyLive;
      if (viewMyLiveView != null) {
        viewMyLive = ViewMyLiveLayoutBinding.bind(viewMyLiveView);
      } else {
        break missingId;
      }

      id = R.id.vipGradeTagView;
      VipGradeTagView vipGradeTagView = ViewBindings.findChildViewById(rootView, id);
      if (vipGradeTagView == null) {
        break missingId;
      }

      // The id `winCountprogress`, like `winRateprogress` below, is spelled with a lowercase `p`.
      // The lookup must use the name exactly as the resource defines it.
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

      // Reached only when every lookup above succeeded, so every argument is non-null. The root is
      // cast again for `rootLayout`, which makes it the same object as `rootFrame`.
      return new FragmentProfileOther2Binding((FrameLayout) rootView, back, bg, birthBadge,
          bottomCorner, clGameInfo, clHeadInfo, clHeadTop, deceration, gameDetail, info,
          ivAnimContainer, ivGameLogo, ivGender, ivLevelDetail, ivMore, ivProfileFocus, ivShare,
          ivUserInfoBg, ivUserInfos, layoutBottomBtn, layoutDetailAll, layoutGrade, layoutName,
          layoutOfficialAuth, layoutOutDiamond, layoutProfileFocus, layoutProfileGiftMall,
          layoutProfileMessage, layoutProfileName, layoutProfileUpNum, layoutTitle, levelProgress,
          llGamesInfo, llGifts, personalGiftSeason, personalGiftRecord, profileInfo, rlAttention,
          rlDynamic, rlFans, rootFrame, scrollView, seeMoreGiftTv, tvFans, tvFollowNum, tvGameTag,
          tvGiftTag, tvLevel, tvLevelDes, tvLevelDetail, tvLevelOther, tvMineTag, tvMoments,
          tvWinCount, tvWinCountDes, tvWinRateDes, tvWinRateDetail, txtLocation, txtProfileFocus,
          txtProfileLiveFlag, txtProfileName, txtProfileOutDiamond, txtProfileSign, txtProfileUpLine,
          txtProfileUpNum, txtTitle, viewFarm, viewLevel, viewMyLive, vipGradeTagView,
          winCountProgress, winRateProgress);
    }
    // Reached only through a `break`. `getResourceName` turns the failing int id into its full
    // resource name, so the message shows a readable id and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException to report a missing required view. Every caller of `inflate` or
    // `bind` receives it unchecked, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
