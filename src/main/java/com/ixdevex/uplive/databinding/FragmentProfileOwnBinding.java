/*
 * Gives typed access to the views of the fragment_profile_own layout, held as public final fields
 * so callers do not repeat view lookups. An instance comes from inflate, which inflates the layout
 * and hands its root to bind, or from calling bind directly on a view that is already inflated.
 * bind looks up each required id under the root in a fixed order. It wraps the five entries for
 * included layouts in their own binding objects and passes everything to the private constructor.
 * Nothing changes after construction, and getRoot returns the top LinearLayout. If any id has no
 * view, bind throws instead of returning a partly filled binding.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implementing ViewBinding makes getRoot the single contract that generic code relies on. Every
 * other member is a public final reference fixed at construction, so a binding stays tied to one
 * inflated view tree and must be rebuilt when that tree is inflated again.
 */
public final class FragmentProfileOwnBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot. It is typed LinearLayout because bind
   * casts the view it receives to that class before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowAutoReply;

  @NonNull
  public final ImageView arrowMyFamily;

  @NonNull
  public final ImageView autoReplyNew;

  /**
   * Holds a nested binding rather than a raw view. Callers reach the views inside the included
   * layout through this object's own fields. The same type is used for pkDivider, so both entries
   * expose the same set of members.
   */
  @NonNull
  public final ProfileOwnIncludeDividerBinding dividerDiamond;

  @NonNull
  public final RelativeLayout feedbackRL;

  @NonNull
  public final ImageView imgNewMember;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowContribution;

  @NonNull
  public final ImageView ivArrowFerrari;

  @NonNull
  public final ImageView ivArrowGrade;

  @NonNull
  public final ImageView ivArrowGuardian;

  @NonNull
  public final ImageView ivArrowMemberGrade;

  @NonNull
  public final ImageView ivArrowVIPGrade;

  @NonNull
  public final ImageView ivBindMobile;

  @NonNull
  public final ImageView ivManor;

  /**
   * Unlike most image fields here, this one is a SimpleDraweeView. Callers can use that class's
   * own image-loading methods on it instead of the plain ImageView setters.
   */
  @NonNull
  public final SimpleDraweeView ivPkHistoryLevel;

  @NonNull
  public final ImageView ivRightManor;

  @NonNull
  public final LinearLayout layoutBeanReward;

  /**
   * Despite its name, this field is typed ImageView, not a layout container. Code that treats it
   * as a ViewGroup will not compile, so go by the declared type.
   */
  @NonNull
  public final ImageView layoutBeanRewardNew;

  @NonNull
  public final LinearLayout layoutBindMobile;

  @NonNull
  public final RelativeLayout layoutContactUs;

  @NonNull
  public final LinearLayout layoutFirstRecharge;

  @NonNull
  public final RelativeLayout layoutGifto;

  @NonNull
  public final RelativeLayout layoutHelpCenter;

  @NonNull
  public final RelativeLayout layoutHomePage;

  @NonNull
  public final LinearLayout layoutPkHistory;

  @NonNull
  public final RelativeLayout layoutProfileAutoResponse;

  @NonNull
  public final RelativeLayout layoutProfileCheckin;

  @NonNull
  public final RelativeLayout layoutProfileCompetition;

  @NonNull
  public final LinearLayout layoutProfileContribution;

  @NonNull
  public final RelativeLayout layoutProfileFamilyMine;

  @NonNull
  public final LinearLayout layoutProfileFansGroup;

  @NonNull
  public final RelativeLayout layoutProfileFerrari;

  @NonNull
  public final LinearLayout layoutProfileFootPrint;

  @NonNull
  public final RelativeLayout layoutProfileGrade;

  @NonNull
  public final RelativeLayout layoutProfileGuardian;

  @NonNull
  public final RelativeLayout layoutProfileLive;

  @NonNull
  public final RelativeLayout layoutProfileMember;

  @NonNull
  public final LinearLayout layoutProfileMeritorious;

  @NonNull
  public final LinearLayout layoutProfileRecharge;

  @NonNull
  public final LinearLayout layoutProfileUDiamond;

  @NonNull
  public final RelativeLayout layoutProfileVIPGrade;

  /**
   * Three separate bindings of the same type are kept, one per view id layoutRank1, layoutRank2
   * and layoutRank3. Each wraps its own copy of the included views, so updating one rank entry
   * leaves the other two untouched.
   */
  @NonNull
  public final ContainerContributionVBinding layoutRank1;

  @NonNull
  public final ContainerContributionVBinding layoutRank2;

  @NonNull
  public final ContainerContributionVBinding layoutRank3;

  @NonNull
  public final RelativeLayout layoutWatchHistory;

  @NonNull
  public final RelativeLayout layoutYouthMode;

  /**
   * Declared as plain View, so only View-level methods such as visibility or background changes
   * are available through it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView myFamilyNew;

  @NonNull
  public final ProfileOwnIncludeDividerBinding pkDivider;

  @NonNull
  public final ImageView profileIconNext30;

  @NonNull
  public final ImageView profileIconNextCompetition;

  @NonNull
  public final RelativeLayout rlManor;

  /**
   * Typed ScrollView, so callers can scroll the content programmatically, for example with
   * scrollTo or smoothScrollTo, through this reference.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final SimpleDraweeView sdvManor;

  @NonNull
  public final TextView tvManor;

  @NonNull
  public final TextView tvManorLevel;

  @NonNull
  public final TextView tvPKStarCount;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView txtBindAccount;

  @NonNull
  public final TextView txtDiamond;

  @NonNull
  public final TextView txtDiamondLabel;

  @NonNull
  public final TextView txtFootPrint;

  @NonNull
  public final TextView txtHomePage;

  @NonNull
  public final TextView txtProfileLive;

  /**
   * Both this field and vFootPrintPoint are plain View references. Callers can only toggle or
   * restyle them as generic views.
   */
  @NonNull
  public final View vFansGroupPoint;

  @NonNull
  public final View vFootPrintPoint;

  /**
   * Typed as the project widget VipGradeTagView, so callers reach that class's methods directly
   * without casting.
   */
  @NonNull
  public final VipGradeTagView vgtvProfileVipBottom;

  /**
   * Only bind calls this constructor. The arguments are positional and many share a type: over a
   * dozen ImageView, RelativeLayout and TextView parameters sit side by side. Swapping two of the
   * same type in the call would compile and silently wire the wrong views to fields, so the order
   * in bind must match this list exactly.
   */
  private FragmentProfileOwnBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowAutoReply,
      @NonNull ImageView arrowMyFamily, @NonNull ImageView autoReplyNew,
      @NonNull ProfileOwnIncludeDividerBinding dividerDiamond,
      @NonNull RelativeLayout feedbackRL, @NonNull ImageView imgNewMember, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrowContribution, @NonNull ImageView ivArrowFerrari,
      @NonNull ImageView ivArrowGrade, @NonNull ImageView ivArrowGuardian,
      @NonNull ImageView ivArrowMemberGrade, @NonNull ImageView ivArrowVIPGrade,
      @NonNull ImageView ivBindMobile, @NonNull ImageView ivManor,
      @NonNull SimpleDraweeView ivPkHistoryLevel, @NonNull ImageView ivRightManor,
      @NonNull LinearLayout layoutBeanReward, @NonNull ImageView layoutBeanRewardNew,
      @NonNull LinearLayout layoutBindMobile, @NonNull RelativeLayout layoutContactUs,
      @NonNull LinearLayout layoutFirstRecharge, @NonNull RelativeLayout layoutGifto,
      @NonNull RelativeLayout layoutHelpCenter, @NonNull RelativeLayout layoutHomePage,
      @NonNull LinearLayout layoutPkHistory, @NonNull RelativeLayout layoutProfileAutoResponse,
      @NonNull RelativeLayout layoutProfileCheckin,
      @NonNull RelativeLayout layoutProfileCompetition,
      @NonNull LinearLayout layoutProfileContribution,
      @NonNull RelativeLayout layoutProfileFamilyMine,
      @NonNull LinearLayout layoutProfileFansGroup, @NonNull RelativeLayout layoutProfileFerrari,
      @NonNull LinearLayout layoutProfileFootPrint, @NonNull RelativeLayout layoutProfileGrade,
      @NonNull RelativeLayout layoutProfileGuardian, @NonNull RelativeLayout layoutProfileLive,
      @NonNull RelativeLayout layoutProfileMember,
      @NonNull LinearLayout layoutProfileMeritorious,
      @NonNull LinearLayout layoutProfileRecharge, @NonNull LinearLayout layoutProfileUDiamond,
      @NonNull RelativeLayout layoutProfileVIPGrade,
      @NonNull ContainerContributionVBinding layoutRank1,
      @NonNull ContainerContributionVBinding layoutRank2,
      @NonNull ContainerContributionVBinding layoutRank3,
      @NonNull RelativeLayout layoutWatchHistory, @NonNull RelativeLayout layoutYouthMode,
      @NonNull View line, @NonNull ImageView myFamilyNew,
      @NonNull ProfileOwnIncludeDividerBinding pkDivider, @NonNull ImageView profileIconNext30,
      @NonNull ImageView profileIconNextCompetition, @NonNull RelativeLayout rlManor,
      @NonNull ScrollView scroll, @NonNull SimpleDraweeView sdvManor, @NonNull TextView tvManor,
      @NonNull TextView tvManorLevel, @NonNull TextView tvPKStarCount,
      @NonNull TextView tvService, @NonNull TextView txtBindAccount, @NonNull TextView txtDiamond,
      @NonNull TextView txtDiamondLabel, @NonNull TextView txtFootPrint,
      @NonNull TextView txtHomePage, @NonNull TextView txtProfileLive,
      @NonNull View vFansGroupPoint, @NonNull View vFootPrintPoint,
      @NonNull VipGradeTagView vgtvProfileVipBottom) {
    // The assignments do no checking of their own. @NonNull is an annotation and is not enforced
    // at run time, so the guarantee that no field is null comes from bind, which breaks out before
    // this point on any missing view.
    this.rootView = rootView;
    this.arrowAutoReply = arrowAutoReply;
    this.arrowMyFamily = arrowMyFamily;
    this.autoReplyNew = autoReplyNew;
    // Stores the nested binding object that bind built, not the raw included view.
    this.dividerDiamond = dividerDiamond;
    this.feedbackRL = feedbackRL;
    this.imgNewMember = imgNewMember;
    this.ivArrow = ivArrow;
    this.ivArrowContribution = ivArrowContribution;
    this.ivArrowFerrari = ivArrowFerrari;
    this.ivArrowGrade = ivArrowGrade;
    this.ivArrowGuardian = ivArrowGuardian;
    this.ivArrowMemberGrade = ivArrowMemberGrade;
    this.ivArrowVIPGrade = ivArrowVIPGrade;
    this.ivBindMobile = ivBindMobile;
    this.ivManor = ivManor;
    this.ivPkHistoryLevel = ivPkHistoryLevel;
    this.ivRightManor = ivRightManor;
    this.layoutBeanReward = layoutBeanReward;
    this.layoutBeanRewardNew = layoutBeanRewardNew;
    this.layoutBindMobile = layoutBindMobile;
    this.layoutContactUs = layoutContactUs;
    this.layoutFirstRecharge = layoutFirstRecharge;
    this.layoutGifto = layoutGifto;
    this.layoutHelpCenter = layoutHelpCenter;
    this.layoutHomePage = layoutHomePage;
    this.layoutPkHistory = layoutPkHistory;
    this.layoutProfileAutoResponse = layoutProfileAutoResponse;
    this.layoutProfileCheckin = layoutProfileCheckin;
    this.layoutProfileCompetition = layoutProfileCompetition;
    this.layoutProfileContribution = layoutProfileContribution;
    this.layoutProfileFamilyMine = layoutProfileFamilyMine;
    this.layoutProfileFansGroup = layoutProfileFansGroup;
    this.layoutProfileFerrari = layoutProfileFerrari;
    this.layoutProfileFootPrint = layoutProfileFootPrint;
    this.layoutProfileGrade = layoutProfileGrade;
    this.layoutProfileGuardian = layoutProfileGuardian;
    this.layoutProfileLive = layoutProfileLive;
    this.layoutProfileMember = layoutProfileMember;
    this.layoutProfileMeritorious = layoutProfileMeritorious;
    this.layoutProfileRecharge = layoutProfileRecharge;
    this.layoutProfileUDiamond = layoutProfileUDiamond;
    this.layoutProfileVIPGrade = layoutProfileVIPGrade;
    // The three rank bindings are stored in the order received. bind passes binding_layoutRank1,
    // binding_layoutRank2 and binding_layoutRank3 in that order, which keeps each field matched to
    // its id.
    this.layoutRank1 = layoutRank1;
    this.layoutRank2 = layoutRank2;
    this.layoutRank3 = layoutRank3;
    this.layoutWatchHistory = layoutWatchHistory;
    this.layoutYouthMode = layoutYouthMode;
    this.line = line;
    this.myFamilyNew = myFamilyNew;
    this.pkDivider = pkDivider;
    this.profileIconNext30 = profileIconNext30;
    this.profileIconNextCompetition = profileIconNextCompetition;
    this.rlManor = rlManor;
    this.scroll = scroll;
    this.sdvManor = sdvManor;
    this.tvManor = tvManor;
    this.tvManorLevel = tvManorLevel;
    this.tvPKStarCount = tvPKStarCount;
    this.tvService = tvService;
    this.txtBindAccount = txtBindAccount;
    this.txtDiamond = txtDiamond;
    this.txtDiamondLabel = txtDiamondLabel;
    this.txtFootPrint = txtFootPrint;
    this.txtHomePage = txtHomePage;
    this.txtProfileLive = txtProfileLive;
    this.vFansGroupPoint = vFansGroupPoint;
    this.vFootPrintPoint = vFootPrintPoint;
    this.vgtvProfileVipBottom = vgtvProfileVipBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance on every call. Callers that attach it to a fragment
    // or activity get the whole inflated tree.
    return rootView;
  }

  /**
   * Convenience overload with no parent. Because LayoutInflater gets a null root, any layout_
   * attributes on the top element of the layout are not turned into LayoutParams. The caller must
   * set params or attach the root in a way that supplies them.
   */
  @NonNull
  public static FragmentProfileOwnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. Binding always runs on the inflated root,
   * whatever the attach flag is.
   */
  @NonNull
  public static FragmentProfileOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so LayoutParams can be built from it, but always uses false for attaching.
    // If the inflater attached the view, it would return the parent instead of the layout's root,
    // and bind would then be run on the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile_own, parent, false);
    if (attachToParent) {
      // Attaches only after inflation has returned the real root. With attachToParent true, the
      // root is added as the last child of parent.
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated layouts get the same missing-view check as a
    // caller-supplied view.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree inflated elsewhere. rootView must be a LinearLayout, or the
   * cast before the constructor throws ClassCastException. Each required id must resolve under it,
   * or a NullPointerException names the first id that failed.
   */
  @NonNull
  public static FragmentProfileOwnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // The labelled block provides one exit path. Every failed lookup breaks out with id still set
    // to the id that failed, the return at the end of the block is skipped, and control falls to
    // the error code after the block.
    missingId: {
      // The id variable is assigned before each lookup so that it always names the lookup in
      // progress. For example, if arrowAutoReply is found but arrowMyFamily is not, the break
      // happens while id equals R.id.arrowMyFamily, and that id is the one reported.
      id = R.id.arrowAutoReply;
      ImageView arrowAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (arrowAutoReply == null) {
        break missingId;
      }

      id = R.id.arrowMyFamily;
      ImageView arrowMyFamily = ViewBindings.findChildViewById(rootView, id);
      if (arrowMyFamily == null) {
        break missingId;
      }

      id = R.id.autoReplyNew;
      ImageView autoReplyNew = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyNew == null) {
        break missingId;
      }

      id = R.id.dividerDiamond;
      // Looked up as a plain View because it is only the root of an included layout. The nested
      // binding built on the next lines gives typed access to its contents.
      View dividerDiamond = ViewBindings.findChildViewById(rootView, id);
      if (dividerDiamond == null) {
        break missingId;
      }
      // The nested binding is built straight after its root is found, before the remaining lookups
      // run. Anything the nested bind call raises therefore surfaces before feedbackRL is checked.
      ProfileOwnIncludeDividerBinding binding_dividerDiamond = ProfileOwnIncludeDividerBinding.bind(dividerDiamond);

      id = R.id.feedbackRL;
      RelativeLayout feedbackRL = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRL == null) {
        break missingId;
      }

      id = R.id.imgNewMember;
      ImageView imgNewMember = ViewBindings.findChildViewById(rootView, id);
      if (imgNewMember == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrowContribution;
      ImageView ivArrowContribution = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowContribution == null) {
        break missingId;
      }

      id = R.id.ivArrowFerrari;
      ImageView ivArrowFerrari = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFerrari == null) {
        break missingId;
      }

      id = R.id.ivArrowGrade;
      ImageView ivArrowGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGrade == null) {
        break missingId;
      }

      id = R.id.ivArrowGuardian;
      ImageView ivArrowGuardian = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGuardian == null) {
        break missingId;
      }

      id = R.id.ivArrowMemberGrade;
      ImageView ivArrowMemberGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMemberGrade == null) {
        break missingId;
      }

      id = R.id.ivArrowVIPGrade;
      ImageView ivArrowVIPGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowVIPGrade == null) {
        break missingId;
      }

      id = R.id.ivBindMobile;
      ImageView ivBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivBindMobile == null) {
        break missingId;
      }

      id = R.id.ivManor;
      ImageView ivManor = ViewBindings.findChildViewById(rootView, id);
      if (ivManor == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast to the variable's type. A view with
      // this id that is not a SimpleDraweeView would throw ClassCastException here instead of
      // being reported as missing, and the same holds for every typed lookup in this method.
      id = R.id.ivPkHistoryLevel;
      SimpleDraweeView ivPkHistoryLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPkHistoryLevel == null) {
        break missingId;
      }

      id = R.id.ivRightManor;
      ImageView ivRightManor = ViewBindings.findChildViewById(rootView, id);
      if (ivRightManor == null) {
        break missingId;
      }

      id = R.id.layoutBeanReward;
      LinearLayout layoutBeanReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeanReward == null) {
        break missingId;
      }

      // Assigned to an ImageView variable even though its name starts with layout. The view in the
      // layout under this id must be an ImageView or a subclass, or the cast described above
      // fails.
      id = R.id.layoutBeanRewardNew;
      ImageView layoutBeanRewardNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeanRewardNew == null) {
        break missingId;
      }

      id = R.id.layoutBindMobile;
      LinearLayout layoutBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindMobile == null) {
        break missingId;
      }

      id = R.id.layoutContactUs;
      RelativeLayout layoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactUs == null) {
        break missingId;
      }

      id = R.id.layoutFirstRecharge;
      LinearLayout layoutFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRecharge == null) {
        break missingId;
      }

      id = R.id.layoutGifto;
      RelativeLayout layoutGifto = ViewBindings.findChildViewById(rootView, id);
      if (layoutGifto == null) {
        break missingId;
      }

      id = R.id.layoutHelpCenter;
      RelativeLayout layoutHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpCenter == null) {
        break missingId;
      }

      id = R.id.layoutHomePage;
      RelativeLayout layoutHomePage = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomePage == null) {
        break missingId;
      }

      id = R.id.layoutPkHistory;
      LinearLayout layoutPkHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkHistory == null) {
        break missingId;
      }

      id = R.id.layoutProfileAutoResponse;
      RelativeLayout layoutProfileAutoResponse = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileAutoResponse == null) {
        break missingId;
      }

      id = R.id.layoutProfileCheckin;
      RelativeLayout layoutProfileCheckin = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileCheckin == null) {
        break missingId;
      }

      id = R.id.layoutProfileCompetition;
      RelativeLayout layoutProfileCompetition = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileCompetition == null) {
        break missingId;
      }

      id = R.id.layoutProfileContribution;
      LinearLayout layoutProfileContribution = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileContribution == null) {
        break missingId;
      }

      id = R.id.layoutProfileFamilyMine;
      RelativeLayout layoutProfileFamilyMine = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileFamilyMine == null) {
        break missingId;
      }

      id = R.id.layoutProfileFansGroup;
      LinearLayout layoutProfileFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileFansGroup == null) {
        break missingId;
      }

      id = R.id.layoutProfileFerrari;
      RelativeLayout layoutProfileFerrari = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileFerrari == null) {
        break missingId;
      }

      id = R.id.layoutProfileFootPrint;
      LinearLayout layoutProfileFootPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileFootPrint == null) {
        break missingId;
      }

      id = R.id.layoutProfileGrade;
      RelativeLayout layoutProfileGrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileGrade == null) {
        break missingId;
      }

      id = R.id.layoutProfileGuardian;
      RelativeLayout layoutProfileGuardian = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileGuardian == null) {
        break missingId;
      }

      id = R.id.layoutProfileLive;
      RelativeLayout layoutProfileLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileLive == null) {
        break missingId;
      }

      id = R.id.layoutProfileMember;
      RelativeLayout layoutProfileMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileMember == null) {
        break missingId;
      }

      id = R.id.layoutProfileMeritorious;
      LinearLayout layoutProfileMeritorious = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileMeritorious == null) {
        break missingId;
      }

      id = R.id.layoutProfileRecharge;
      LinearLayout layoutProfileRecharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileRecharge == null) {
        break missingId;
      }

      id = R.id.layoutProfileUDiamond;
      LinearLayout layoutProfileUDiamond = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileUDiamond == null) {
        break missingId;
      }

      id = R.id.layoutProfileVIPGrade;
      RelativeLayout layoutProfileVIPGrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileVIPGrade == null) {
        break missingId;
      }

      id = R.id.layoutRank1;
      // Fetched as a plain View so it can be handed to ContainerContributionVBinding.bind. The
      // same pattern repeats for layoutRank2 and layoutRank3, each giving an independent binding.
      View layoutRank1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRank1 == null) {
        break missingId;
      }
      ContainerContributionVBinding binding_layoutRank1 = ContainerContributionVBinding.bind(layoutRank1);

      id = R.id.layoutRank2;
      View layoutRank2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRank2 == null) {
        break missingId;
      }
      ContainerContributionVBinding binding_layoutRank2 = ContainerContributionVBinding.bind(layoutRank2);

      id = R.id.layoutRank3;
      View layoutRank3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRank3 == null) {
        break missingId;
      }
      ContainerContributionVBinding binding_layoutRank3 = ContainerContributionVBinding.bind(layoutRank3);

      id = R.id.layoutWatchHistory;
      RelativeLayout layoutWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchHistory == null) {
        break missingId;
      }

      id = R.id.layoutYouthMode;
      RelativeLayout layoutYouthMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutYouthMode == null) {
        break missingId;
      }

      id = R.id.line;
      // Kept as a plain View, so any view class under this id satisfies the lookup. Only the null
      // check can fail here.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.myFamilyNew;
      ImageView myFamilyNew = ViewBindings.findChildViewById(rootView, id);
      if (myFamilyNew == null) {
        break missingId;
      }

      id = R.id.pkDivider;
      View pkDivider = ViewBindings.findChildViewById(rootView, id);
      if (pkDivider == null) {
        break missingId;
      }
      // Second use of ProfileOwnIncludeDividerBinding, for a different included view. It yields an
      // object separate from binding_dividerDiamond.
      ProfileOwnIncludeDividerBinding binding_pkDivider = ProfileOwnIncludeDividerBinding.bind(pkDivider);

      // The resource id uses underscores while the field is camel case. Anyone searching the
      // layout for this view must look for profile_icon_next_30, not profileIconNext30.
      id = R.id.profile_icon_next_30;
      ImageView profileIconNext30 = ViewBindings.findChildViewById(rootView, id);
      if (profileIconNext30 == null) {
        break missingId;
      }

      // Mixed naming again: the id is profile_icon_nextCompetition and the field is
      // profileIconNextCompetition.
      id = R.id.profile_icon_nextCompetition;
      ImageView profileIconNextCompetition = ViewBindings.findChildViewById(rootView, id);
      if (profileIconNextCompetition == null) {
        break missingId;
      }

      id = R.id.rlManor;
      RelativeLayout rlManor = ViewBindings.findChildViewById(rootView, id);
      if (rlManor == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sdvManor;
      SimpleDraweeView sdvManor = ViewBindings.findChildViewById(rootView, id);
      if (sdvManor == null) {
        break missingId;
      }

      id = R.id.tvManor;
      TextView tvManor = ViewBindings.findChildViewById(rootView, id);
      if (tvManor == null) {
        break missingId;
      }

      id = R.id.tvManorLevel;
      TextView tvManorLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvManorLevel == null) {
        break missingId;
      }

      id = R.id.tvPKStarCount;
      TextView tvPKStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPKStarCount == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.txtBindAccount;
      TextView txtBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtBindAccount == null) {
        break missingId;
      }

      id = R.id.txtDiamond;
      TextView txtDiamond = ViewBindings.findChildViewById(rootView, id);
      if (txtDiamond == null) {
        break missingId;
      }

      id = R.id.txtDiamondLabel;
      TextView txtDiamondLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDiamondLabel == null) {
        break missingId;
      }

      id = R.id.txtFootPrint;
      TextView txtFootPrint = ViewBindings.findChildViewById(rootView, id);
      if (txtFootPrint == null) {
        break missingId;
      }

      id = R.id.txtHomePage;
      TextView txtHomePage = ViewBindings.findChildViewById(rootView, id);
      if (txtHomePage == null) {
        break missingId;
      }

      id = R.id.txtProfileLive;
      TextView txtProfileLive = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileLive == null) {
        break missingId;
      }

      id = R.id.vFansGroupPoint;
      View vFansGroupPoint = ViewBindings.findChildViewById(rootView, id);
      if (vFansGroupPoint == null) {
        break missingId;
      }

      id = R.id.vFootPrintPoint;
      View vFootPrintPoint = ViewBindings.findChildViewById(rootView, id);
      if (vFootPrintPoint == null) {
        break missingId;
      }

      // The id vgtv_profile_vip_bottom maps to the field vgtvProfileVipBottom. The view under that
      // id must be a VipGradeTagView or a subclass for the cast to succeed.
      id = R.id.vgtv_profile_vip_bottom;
      VipGradeTagView vgtvProfileVipBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgtvProfileVipBottom == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so each argument is non-null. The five
      // included-layout entries are passed as the binding_ objects, not as the raw views found for
      // them.
      return new FragmentProfileOwnBinding((LinearLayout) rootView, arrowAutoReply, arrowMyFamily,
          autoReplyNew, binding_dividerDiamond, feedbackRL, imgNewMember, ivArrow,
          ivArrowContribution, ivArrowFerrari, ivArrowGrade, ivArrowGuardian, ivArrowMemberGrade,
          ivArrowVIPGrade, ivBindMobile, ivManor, ivPkHistoryLevel, ivRightManor,
          layoutBeanReward, layoutBeanRewardNew, layoutBindMobile, layoutContactUs,
          layoutFirstRecharge, layoutGifto, layoutHelpCenter, layoutHomePage, layoutPkHistory,
          layoutProfileAutoResponse, layoutProfileCheckin, layoutProfileCompetition,
          layoutProfileContribution, layoutProfileFamilyMine, layoutProfileFansGroup,
          layoutProfileFerrari, layoutProfileFootPrint, layoutProfileGrade, layoutProfileGuardian,
          layoutProfileLive, layoutProfileMember, layoutProfileMeritorious, layoutProfileRecharge,
          layoutProfileUDiamond, layoutProfileVIPGrade, binding_layoutRank1, binding_layoutRank2,
          binding_layoutRank3, layoutWatchHistory, layoutYouthMode, line, myFamilyNew,
          binding_pkDivider, profileIconNext30, profileIconNextCompetition, rlManor, scroll, sdvManor,
          tvManor, tvManorLevel, tvPKStarCount, tvService, txtBindAccount, txtDiamond,
          txtDiamondLabel, txtFootPrint, txtHomePage, txtProfileLive, vFansGroupPoint,
          vFootPrintPoint, vgtvProfileVipBottom);
    }
    // Runs only after a break out of the labelled block, with id holding the failed lookup.
    // getResourceName gives the full package:type/entry form, such as a name ending in
    // id/arrowMyFamily. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, for example one ending in
    // id/tvService when that TextView is absent. Only the first missing view is ever reported,
    // even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
