/*
 * Holds typed references to the named views of the fragment_profile_other layout, whose root is a
 * FrameLayout, so callers read fields instead of repeating lookups. The two inflate methods build
 * the view tree from the layout resource and pass its root to bind. bind finds each required child
 * by id in a fixed order, wraps included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. At the first lookup that returns null, bind throws a
 * NullPointerException naming that id's resource. Each reference is a final field set once at
 * construction, and there is no other state.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ProfileViewPager;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.ixdevex.uplive.widget.banner.BannerLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. The constructor is
 * private, so instances come only from bind, either directly or through inflate.
 */
public final class FragmentProfileOtherBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns. bind casts the view it receives to
     * FrameLayout and passes that same object again as rootFrame, so both fields point at one
     * view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView back;

    @NonNull
    public final View bg;

    @NonNull
    public final TextView birthBadge;

    @NonNull
    public final ConstraintLayout clManor;

    @NonNull
    public final ConstraintLayout fansGroupInfo;

    @NonNull
    public final SimpleDraweeView fansGroupMemberFirstPhoto;

    @NonNull
    public final SimpleDraweeView fansGroupMemberSecondPhoto;

    @NonNull
    public final SimpleDraweeView fansGroupMemberThirdPhoto;

    @NonNull
    public final FrameLayout flGuardian;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final SimpleDraweeView guardianAvatar;

    @NonNull
    public final ImageView guardianAvatarBorder;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    /**
     * Holds a binding for an included layout, not a raw view. bind finds the include's root by id
     * and wraps it with IncludeAnimContainerBinding.bind, so that layout's children are reached
     * through this object's own fields.
     */
    @NonNull
    public final IncludeAnimContainerBinding ivAnimContainer;

    @NonNull
    public final ImageView ivArrowContribution;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivManor;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final SimpleDraweeView ivPkLevel;

    @NonNull
    public final ImageView ivProfileFocus;

    @NonNull
    public final ImageView ivProfileShop;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final SimpleDraweeView ivUserInfoBg;

    @NonNull
    public final BannerLayout ivUserInfos;

    @NonNull
    public final LinearLayout layoutBottomBtn;

    /**
     * Despite its name, this is a TextView and not a container. Use text calls on it, not layout
     * calls.
     */
    @NonNull
    public final TextView layoutCopy;

    @NonNull
    public final ConstraintLayout layoutDetailAll;

    /**
     * Like ivAnimContainer, this is a nested binding built from the include's root view. Its
     * children are reached as layoutGrade's fields, not as fields of this class.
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
    public final LinearLayout layoutProfileContribution;

    @NonNull
    public final LinearLayout layoutProfileFocus;

    @NonNull
    public final LinearLayout layoutProfileGiftMall;

    @NonNull
    public final LinearLayout layoutProfileGuardian;

    @NonNull
    public final LinearLayout layoutProfileMessage;

    @NonNull
    public final LinearLayout layoutProfileUpNum;

    /**
     * The three rank fields share one binding type, but each is bound from its own include root.
     * The same child names therefore exist separately under layoutRank1, layoutRank2 and
     * layoutRank3, and changing one does not touch the others.
     */
    @NonNull
    public final ContainerContributionVBinding layoutRank1;

    @NonNull
    public final ContainerContributionVBinding layoutRank2;

    @NonNull
    public final ContainerContributionVBinding layoutRank3;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final LinearLayout layoutUserInfo;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llGifts;

    @NonNull
    public final TextView memberCount;

    @NonNull
    public final ImageView publishIcon;

    /**
     * rankFirst, rankSecond and rankThird are plain RelativeLayouts found directly by id. They are
     * separate from the three layoutRank bindings above.
     */
    @NonNull
    public final RelativeLayout rankFirst;

    @NonNull
    public final RelativeLayout rankSecond;

    @NonNull
    public final RelativeLayout rankThird;

    /**
     * Holds the same object as rootView. bind takes it by casting the root, not by an id lookup,
     * because the lookup helper skips the root view itself.
     */
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * bind finds this view with an id from com.facebook.R, not the app's R. The lookup succeeds
     * only if a descendant in this layout carries exactly that id value.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SimpleDraweeView sdNews;

    @NonNull
    public final TextView seeMoreGiftTv;

    @NonNull
    public final TabLayout tabTitle;

    @NonNull
    public final TextView tvManorLevel;

    @NonNull
    public final TextView tvStarCount;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtLocation;

    @NonNull
    public final TextView txtProfileFocus;

    /**
     * The type comes from the layout, not the prefix: this is a SimpleDraweeView, an image view.
     * It is not a TextView.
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

    @NonNull
    public final TextView txtUserBg;

    /**
     * In bind this is looked up by the snake_case id vgtv_profile_vip_top. Searching the layout
     * for the camelCase field name will not find it.
     */
    @NonNull
    public final VipGradeTagView vgtvProfileVipTop;

    /**
     * Holds the ViewStub itself. A ViewStub removes itself from its parent when inflated, so after
     * that this field points at a detached stub. The inflated content has to be taken from the
     * stub's inflate return value, not from here.
     */
    @NonNull
    public final ViewStub viewStubFerrari;

    @NonNull
    public final ProfileViewPager viewpagerProfile;

    private FragmentProfileOtherBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
            @NonNull ImageView back, @NonNull View bg, @NonNull TextView birthBadge,
            @NonNull ConstraintLayout clManor, @NonNull ConstraintLayout fansGroupInfo,
            @NonNull SimpleDraweeView fansGroupMemberFirstPhoto,
            @NonNull SimpleDraweeView fansGroupMemberSecondPhoto,
            @NonNull SimpleDraweeView fansGroupMemberThirdPhoto, @NonNull FrameLayout flGuardian,
            @NonNull TextView groupName, @NonNull SimpleDraweeView guardianAvatar,
            @NonNull ImageView guardianAvatarBorder, @NonNull ImageView imageView7,
            @NonNull ImageView imageView8, @NonNull IncludeAnimContainerBinding ivAnimContainer,
            @NonNull ImageView ivArrowContribution, @NonNull ImageView ivGender,
            @NonNull ImageView ivManor, @NonNull ImageView ivMore,
            @NonNull SimpleDraweeView ivPkLevel, @NonNull ImageView ivProfileFocus,
            @NonNull ImageView ivProfileShop, @NonNull ImageView ivShare,
            @NonNull SimpleDraweeView ivUserInfoBg, @NonNull BannerLayout ivUserInfos,
            @NonNull LinearLayout layoutBottomBtn, @NonNull TextView layoutCopy,
            @NonNull ConstraintLayout layoutDetailAll, @NonNull GradeBinding layoutGrade,
            @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutOfficialAuth,
            @NonNull LinearLayout layoutOutDiamond,
            @NonNull LinearLayout layoutProfileContribution, @NonNull LinearLayout layoutProfileFocus,
            @NonNull LinearLayout layoutProfileGiftMall,
            @NonNull LinearLayout layoutProfileGuardian,
            @NonNull LinearLayout layoutProfileMessage,
            @NonNull LinearLayout layoutProfileUpNum,
            @NonNull ContainerContributionVBinding layoutRank1,
            @NonNull ContainerContributionVBinding layoutRank2,
            @NonNull ContainerContributionVBinding layoutRank3,
            @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutUserInfo,
            @NonNull View line, @NonNull LinearLayout llGifts, @NonNull TextView memberCount,
            @NonNull ImageView publishIcon, @NonNull RelativeLayout rankFirst,
            @NonNull RelativeLayout rankSecond, @NonNull RelativeLayout rankThird,
            @NonNull FrameLayout rootFrame, @NonNull ScrollView scrollView,
            @NonNull SimpleDraweeView sdNews, @NonNull TextView seeMoreGiftTv,
            @NonNull TabLayout tabTitle, @NonNull TextView tvManorLevel,
            @NonNull TextView tvStarCount, @NonNull TextView txtLabel, @NonNull TextView txtLocation,
            @NonNull TextView txtProfileFocus, @NonNull SimpleDraweeView txtProfileLiveFlag,
            @NonNull TextView txtProfileName, @NonNull TextView txtProfileOutDiamond,
            @NonNull TextView txtProfileSign, @NonNull TextView txtProfileUpLine,
            @NonNull TextView txtProfileUpNum, @NonNull TextView txtTitle,
            @NonNull TextView txtUserBg, @NonNull VipGradeTagView vgtvProfileVipTop,
            @NonNull ViewStub viewStubFerrari, @NonNull ProfileViewPager viewpagerProfile) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.back = back;
        this.bg = bg;
        this.birthBadge = birthBadge;
        this.clManor = clManor;
        this.fansGroupInfo = fansGroupInfo;
        this.fansGroupMemberFirstPhoto = fansGroupMemberFirstPhoto;
        this.fansGroupMemberSecondPhoto = fansGroupMemberSecondPhoto;
        this.fansGroupMemberThirdPhoto = fansGroupMemberThirdPhoto;
        this.flGuardian = flGuardian;
        this.groupName = groupName;
        this.guardianAvatar = guardianAvatar;
        this.guardianAvatarBorder = guardianAvatarBorder;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.ivAnimContainer = ivAnimContainer;
        this.ivArrowContribution = ivArrowContribution;
        this.ivGender = ivGender;
        this.ivManor = ivManor;
        this.ivMore = ivMore;
        this.ivPkLevel = ivPkLevel;
        this.ivProfileFocus = ivProfileFocus;
        this.ivProfileShop = ivProfileShop;
        this.ivShare = ivShare;
        this.ivUserInfoBg = ivUserInfoBg;
        this.ivUserInfos = ivUserInfos;
        this.layoutBottomBtn = layoutBottomBtn;
        this.layoutCopy = layoutCopy;
        this.layoutDetailAll = layoutDetailAll;
        this.layoutGrade = layoutGrade;
        this.layoutName = layoutName;
        this.layoutOfficialAuth = layoutOfficialAuth;
        this.layoutOutDiamond = layoutOutDiamond;
        this.layoutProfileContribution = layoutProfileContribution;
        this.layoutProfileFocus = layoutProfileFocus;
        this.layoutProfileGiftMall = layoutProfileGiftMall;
        this.layoutProfileGuardian = layoutProfileGuardian;
        this.layoutProfileMessage = layoutProfileMessage;
        this.layoutProfileUpNum = layoutProfileUpNum;
        this.layoutRank1 = layoutRank1;
        this.layoutRank2 = layoutRank2;
        this.layoutRank3 = layoutRank3;
        this.layoutTitle = layoutTitle;
        this.layoutUserInfo = layoutUserInfo;
        this.line = line;
        this.llGifts = llGifts;
        this.memberCount = memberCount;
        this.publishIcon = publishIcon;
        this.rankFirst = rankFirst;
        this.rankSecond = rankSecond;
        this.rankThird = rankThird;
        // Receives the same object as rootView, because bind passes the cast root for both
        // parameters.
        this.rootFrame = rootFrame;
        this.scrollView = scrollView;
        this.sdNews = sdNews;
        this.seeMoreGiftTv = seeMoreGiftTv;
        this.tabTitle = tabTitle;
        this.tvManorLevel = tvManorLevel;
        this.tvStarCount = tvStarCount;
        this.txtLabel = txtLabel;
        this.txtLocation = txtLocation;
        this.txtProfileFocus = txtProfileFocus;
        this.txtProfileLiveFlag = txtProfileLiveFlag;
        this.txtProfileName = txtProfileName;
        this.txtProfileOutDiamond = txtProfileOutDiamond;
        this.txtProfileSign = txtProfileSign;
        this.txtProfileUpLine = txtProfileUpLine;
        this.txtProfileUpNum = txtProfileUpNum;
        this.txtTitle = txtTitle;
        this.txtUserBg = txtUserBg;
        this.vgtvProfileVipTop = vgtvProfileVipTop;
        this.viewStubFerrari = viewStubFerrari;
        this.viewpagerProfile = viewpagerProfile;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false. The attach branch in the
        // three-argument overload is skipped, so no parent is touched. The returned root carries
        // no LayoutParams from a parent until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, even when attaching. When a parent is given, it is still
        // used so the root's layout attributes become LayoutParams of the parent's type. Attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.fragment_profile_other, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly. For example, inflate(inflater, null, true) throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a required view is missing, the exception comes after the
        // root has already been added to parent, so it stays attached.
        return bind(root);
    }

    /**
     * Works on any view tree already built from this layout, not only one from inflate. Failure
     * comes either from the first id whose lookup returns null, or from a ClassCastException when
     * a found view or the root has a type other than the one expected.
     */
    @NonNull
    public static FragmentProfileOtherBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit. Every null check breaks to the code after
        // it, and only the return inside it skips the throw. Because the first null wins, the
        // error names only arrow when arrow and back are both missing.
        missingId: {
            id = R.id.arrow;
            // ViewBindings.findChildViewById searches beneath rootView, not rootView itself, and
            // returns null when nothing matches. Its result type is inferred from the variable, so
            // a view with this id but another class fails with a ClassCastException here, not with
            // the missing-view message.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.clManor;
            ConstraintLayout clManor = ViewBindings.findChildViewById(rootView, id);
            if (clManor == null) {
                break missingId;
            }

            id = R.id.fansGroupInfo;
            ConstraintLayout fansGroupInfo = ViewBindings.findChildViewById(rootView, id);
            if (fansGroupInfo == null) {
                break missingId;
            }

            id = R.id.fansGroupMemberFirstPhoto;
            // The three member photo lookups run in first, second, third order. When several are
            // missing, the reported id is the earliest one.
            SimpleDraweeView fansGroupMemberFirstPhoto = ViewBindings.findChildViewById(rootView, id);
            if (fansGroupMemberFirstPhoto == null) {
                break missingId;
            }

            id = R.id.fansGroupMemberSecondPhoto;
            SimpleDraweeView fansGroupMemberSecondPhoto = ViewBindings.findChildViewById(rootView, id);
            if (fansGroupMemberSecondPhoto == null) {
                break missingId;
            }

            id = R.id.fansGroupMemberThirdPhoto;
            SimpleDraweeView fansGroupMemberThirdPhoto = ViewBindings.findChildViewById(rootView, id);
            if (fansGroupMemberThirdPhoto == null) {
                break missingId;
            }

            id = R.id.flGuardian;
            FrameLayout flGuardian = ViewBindings.findChildViewById(rootView, id);
            if (flGuardian == null) {
                break missingId;
            }

            id = R.id.groupName;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.guardianAvatar;
            SimpleDraweeView guardianAvatar = ViewBindings.findChildViewById(rootView, id);
            if (guardianAvatar == null) {
                break missingId;
            }

            id = R.id.guardianAvatarBorder;
            ImageView guardianAvatarBorder = ViewBindings.findChildViewById(rootView, id);
            if (guardianAvatarBorder == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.ivAnimContainer;
            // Found as a plain View because it is the root of an included layout, and the null
            // check runs first. Only then is the view handed to the nested binding class.
            View ivAnimContainer = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimContainer == null) {
                break missingId;
            }
            // From here on, only the nested binding reaches the constructor. The raw
            // ivAnimContainer view is not used again, and the binding must exist before the
            // constructor call.
            IncludeAnimContainerBinding binding_ivAnimContainer = IncludeAnimContainerBinding.bind(ivAnimContainer);

            id = R.id.ivArrowContribution;
            ImageView ivArrowContribution = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowContribution == null) {
                break missingId;
            }

            id = R.id.ivGender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.ivManor;
            ImageView ivManor = ViewBindings.findChildViewById(rootView, id);
            if (ivManor == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivPkLevel;
            SimpleDraweeView ivPkLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivPkLevel == null) {
                break missingId;
            }

            id = R.id.ivProfileFocus;
            ImageView ivProfileFocus = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileFocus == null) {
                break missingId;
            }

            id = R.id.ivProfileShop;
            ImageView ivProfileShop = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileShop == null) {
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
            // The id lookup only checks that a view with this id exists. The BannerLayout type is
            // enforced by the assignment, so a plain view carrying this id would fail with a
            // ClassCastException.
            BannerLayout ivUserInfos = ViewBindings.findChildViewById(rootView, id);
            if (ivUserInfos == null) {
                break missingId;
            }

            id = R.id.layoutBottomBtn;
            LinearLayout layoutBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomBtn == null) {
                break missingId;
            }

            id = R.id.layoutCopy;
            TextView layoutCopy = ViewBindings.findChildViewById(rootView, id);
            if (layoutCopy == null) {
                break missingId;
            }

            id = R.id.layoutDetailAll;
            ConstraintLayout layoutDetailAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailAll == null) {
                break missingId;
            }

            id = R.id.layoutGrade;
            // Same pattern as ivAnimContainer: an include root is found as a View and then wrapped
            // by GradeBinding.bind just below.
            View layoutGrade = ViewBindings.findChildViewById(rootView, id);
            if (layoutGrade == null) {
                break missingId;
            }
            GradeBinding binding_layoutGrade = GradeBinding.bind(layoutGrade);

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

            id = R.id.layoutProfileContribution;
            LinearLayout layoutProfileContribution = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfileContribution == null) {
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

            id = R.id.layoutProfileGuardian;
            LinearLayout layoutProfileGuardian = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfileGuardian == null) {
                break missingId;
            }

            id = R.id.layoutProfileMessage;
            LinearLayout layoutProfileMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfileMessage == null) {
                break missingId;
            }

            id = R.id.layoutProfileUpNum;
            LinearLayout layoutProfileUpNum = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfileUpNum == null) {
                break missingId;
            }

            id = R.id.layoutRank1;
            // layoutRank1, layoutRank2 and layoutRank3 each go through the same two steps with
            // ContainerContributionVBinding. Each bind call works on its own root view, so the
            // three bindings do not share children.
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

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.layoutUserInfo;
            LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserInfo == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.llGifts;
            LinearLayout llGifts = ViewBindings.findChildViewById(rootView, id);
            if (llGifts == null) {
                break missingId;
            }

            id = R.id.memberCount;
            TextView memberCount = ViewBindings.findChildViewById(rootView, id);
            if (memberCount == null) {
                break missingId;
            }

            id = R.id.publishIcon;
            ImageView publishIcon = ViewBindings.findChildViewById(rootView, id);
            if (publishIcon == null) {
                break missingId;
            }

            id = R.id.rankFirst;
            RelativeLayout rankFirst = ViewBindings.findChildViewById(rootView, id);
            if (rankFirst == null) {
                break missingId;
            }

            id = R.id.rankSecond;
            RelativeLayout rankSecond = ViewBindings.findChildViewById(rootView, id);
            if (rankSecond == null) {
                break missingId;
            }

            id = R.id.rankThird;
            RelativeLayout rankThird = ViewBindings.findChildViewById(rootView, id);
            if (rankThird == null) {
                break missingId;
            }

            // No lookup here, since findChildViewById does not match the root view. The cast
            // throws a ClassCastException if the tree's root is not a FrameLayout, and that
            // happens only after every earlier lookup has succeeded.
            FrameLayout rootFrame = (FrameLayout) rootView;

            // This id is read from com.facebook.R rather than the app's R, unlike the other
            // lookups. If no descendant carries it, the failure message reports that resource's
            // name.
            id = com.facebook.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sdNews;
            SimpleDraweeView sdNews = ViewBindings.findChildViewById(rootView, id);
            if (sdNews == null) {
                break missingId;
            }

            id = R.id.seeMoreGiftTv;
            TextView seeMoreGiftTv = ViewBindings.findChildViewById(rootView, id);
            if (seeMoreGiftTv == null) {
                break missingId;
            }

            id = R.id.tabTitle;
            TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            id = R.id.tvManorLevel;
            TextView tvManorLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvManorLevel == null) {
                break missingId;
            }

            id = R.id.tvStarCount;
            TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStarCount == null) {
                break missingId;
            }

            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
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
            // Typed as SimpleDraweeView despite the txt prefix. The variable's type, not the name,
            // decides the class the found view must have.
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

            id = R.id.txtUserBg;
            TextView txtUserBg = ViewBindings.findChildViewById(rootView, id);
            if (txtUserBg == null) {
                break missingId;
            }

            id = R.id.vgtv_profile_vip_top;
            // Uses the snake_case id; the local variable and field take the camelCase form
            // vgtvProfileVipTop.
            VipGradeTagView vgtvProfileVipTop = ViewBindings.findChildViewById(rootView, id);
            if (vgtvProfileVipTop == null) {
                break missingId;
            }

            id = R.id.viewStubFerrari;
            // A ViewStub leaves the hierarchy once inflated, so bind has to run before the stub is
            // inflated. On a tree where it already has been, this lookup returns null and bind
            // throws with this id's name.
            ViewStub viewStubFerrari = ViewBindings.findChildViewById(rootView, id);
            if (viewStubFerrari == null) {
                break missingId;
            }

            id = R.id.viewpagerProfile;
            // Last lookup in the chain. Reaching the return below means every id from arrow
            // through viewpagerProfile was found.
            ProfileViewPager viewpagerProfile = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerProfile == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The argument list must follow the
            // constructor's parameter order, and the cast root appears twice: first as rootView
            // and again as rootFrame.
            return new FragmentProfileOtherBinding((FrameLayout) rootView, arrow, back, bg, birthBadge,
                    clManor, fansGroupInfo, fansGroupMemberFirstPhoto, fansGroupMemberSecondPhoto,
                    fansGroupMemberThirdPhoto, flGuardian, groupName, guardianAvatar,
                    guardianAvatarBorder, imageView7, imageView8, binding_ivAnimContainer,
                    ivArrowContribution, ivGender, ivManor, ivMore, ivPkLevel, ivProfileFocus,
                    ivProfileShop, ivShare, ivUserInfoBg, ivUserInfos, layoutBottomBtn, layoutCopy,
                    layoutDetailAll, binding_layoutGrade, layoutName, layoutOfficialAuth,
                    layoutOutDiamond, layoutProfileContribution, layoutProfileFocus,
                    layoutProfileGiftMall, layoutProfileGuardian, layoutProfileMessage,
                    layoutProfileUpNum, binding_layoutRank1, binding_layoutRank2, binding_layoutRank3,
                    layoutTitle, layoutUserInfo, line, llGifts, memberCount, publishIcon, rankFirst,
                    rankSecond, rankThird, rootFrame, scrollView, sdNews, seeMoreGiftTv, tabTitle,
                    tvManorLevel, tvStarCount, txtLabel, txtLocation, txtProfileFocus, txtProfileLiveFlag,
                    txtProfileName, txtProfileOutDiamond, txtProfileSign, txtProfileUpLine, txtProfileUpNum,
                    txtTitle, txtUserBg, vgtvProfileVipTop, viewStubFerrari, viewpagerProfile);
        }
        // id still holds the last value assigned, which is the one whose lookup returned null.
        // getResourceName turns that number into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of bind and inflate get no compile-time
        // prompt to handle it. For example, when the first lookup fails, the message ends in
        // ":id/arrow".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
