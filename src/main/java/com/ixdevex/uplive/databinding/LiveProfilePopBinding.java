/*
 * Wraps the live_profile_pop layout so callers reach its child views through typed final fields
 * instead of repeated id lookups. The inflate overloads build the view tree and then hand the root
 * to bind, which resolves every child id in a fixed order and passes the results to the private
 * constructor. The root must be a FrameLayout: it is cast, not looked up, and stored twice, as
 * rootView and as flRoot. The liveVAvatar child is wrapped in a nested OfficialAuthBinding rather
 * than exposed as a raw view. The first id that bind cannot find aborts construction with an
 * unchecked exception naming that id, so a binding never holds a null field.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.CatchExceptionTextView;
import com.ixdevex.uplive.live.widget.FansGroupMemberMetal;
import com.ixdevex.uplive.widget.FamilyMetal;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Instances are immutable holders of view references; they do no work of their own beyond
 * returning the root, and the only way to obtain one is through inflate or bind.
 */
public final class LiveProfilePopBinding implements ViewBinding {
    /**
     * Same object as flRoot, since bind passes the cast root for both; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FamilyMetal familyGroupMedal;

    @NonNull
    public final FansGroupMemberMetal fansGroupMedal;

    @NonNull
    public final FrameLayout flAvatar;

    /**
     * Not found by id like the other fields: bind fills it with the root view itself, so it always
     * equals rootView.
     */
    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final FrameLayout flSendGift;

    @NonNull
    public final TextView guardianAvatarBorder;

    @NonNull
    public final ImageView ivAttention;

    /**
     * Declared as a LinearLayout, so the view carrying this id in the layout must be one; because
     * the generic lookup casts at assignment, a different widget type would fail with
     * ClassCastException rather than the missing-id error.
     */
    @NonNull
    public final LinearLayout ivClose;

    @NonNull
    public final View ivLine1;

    @NonNull
    public final SimpleDraweeView ivPkLevel;

    @NonNull
    public final ImageView ivReportFlag;

    @NonNull
    public final LinearLayout layoutMedal;

    @NonNull
    public final LinearLayout layoutOfficialAuth;

    @NonNull
    public final LinearLayout layoutUpNoDiamond;

    /**
     * Holds a nested binding, not a view; the view found under the liveVAvatar id is that
     * binding's source, and its own fields are reached through this object.
     */
    @NonNull
    public final OfficialAuthBinding liveVAvatar;

    @NonNull
    public final LinearLayout llAttention;

    @NonNull
    public final LinearLayout llAttentionRoot;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final FrameLayout llGuardStar;

    @NonNull
    public final LinearLayout llInviteConference;

    @NonNull
    public final LinearLayout llManor;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llNumbers;

    @NonNull
    public final FrameLayout llPayFirst;

    @NonNull
    public final RelativeLayout llPop;

    @NonNull
    public final LinearLayout llProBottom;

    @NonNull
    public final LinearLayout llProMenu;

    @NonNull
    public final RelativeLayout rlProTopContent;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlTopAvatar;

    @NonNull
    public final SimpleDraweeView sdGuardStar;

    @NonNull
    public final SimpleDraweeView sdNews;

    @NonNull
    public final SimpleDraweeView sdPayFirst;

    @NonNull
    public final SimpleDraweeView sdPkBg;

    @NonNull
    public final SimpleDraweeView sdVipbgCover;

    @NonNull
    public final SimpleDraweeView sdvAvatar;

    @NonNull
    public final ImageView sdvSex;

    @NonNull
    public final TextView tvAttentionNum;

    @NonNull
    public final TextView tvAttentionStatus;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final FrameLayout tvImChat;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvManorLevel;

    @NonNull
    public final CatchExceptionTextView tvName;

    @NonNull
    public final TextView tvOpenGuard;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvSendGift;

    @NonNull
    public final CatchExceptionTextView tvSign;

    @NonNull
    public final FrameLayout tvSingleTalk;

    @NonNull
    public final TextView txtMenu;

    @NonNull
    public final TextView txtProfileOutDiamond;

    @NonNull
    public final TextView txtProfileUpLine;

    @NonNull
    public final TextView txtProfileUpNum;

    @NonNull
    public final VipGradeTagView vipGradeView;

    /**
     * Private, so bind is the single place instances are made; it stores whatever references it
     * receives without checking them, relying on bind to have already rejected any null.
     */
    private LiveProfilePopBinding(@NonNull FrameLayout rootView, @NonNull FamilyMetal familyGroupMedal,
            @NonNull FansGroupMemberMetal fansGroupMedal, @NonNull FrameLayout flAvatar,
            @NonNull FrameLayout flRoot, @NonNull FrameLayout flSendGift,
            @NonNull TextView guardianAvatarBorder,
            @NonNull ImageView ivAttention, @NonNull LinearLayout ivClose, @NonNull View ivLine1,
            @NonNull SimpleDraweeView ivPkLevel, @NonNull ImageView ivReportFlag,
            @NonNull LinearLayout layoutMedal, @NonNull LinearLayout layoutOfficialAuth,
            @NonNull LinearLayout layoutUpNoDiamond, @NonNull OfficialAuthBinding liveVAvatar,
            @NonNull LinearLayout llAttention, @NonNull LinearLayout llAttentionRoot,
            @NonNull LinearLayout llContent, @NonNull FrameLayout llGuardStar,
            @NonNull LinearLayout llInviteConference, @NonNull LinearLayout llManor,
            @NonNull LinearLayout llName, @NonNull LinearLayout llNumbers,
            @NonNull FrameLayout llPayFirst, @NonNull RelativeLayout llPop,
            @NonNull LinearLayout llProBottom, @NonNull LinearLayout llProMenu,
            @NonNull RelativeLayout rlProTopContent, @NonNull RelativeLayout rlTop,
            @NonNull RelativeLayout rlTopAvatar, @NonNull SimpleDraweeView sdGuardStar,
            @NonNull SimpleDraweeView sdNews, @NonNull SimpleDraweeView sdPayFirst,
            @NonNull SimpleDraweeView sdPkBg, @NonNull SimpleDraweeView sdVipbgCover,
            @NonNull SimpleDraweeView sdvAvatar, @NonNull ImageView sdvSex,
            @NonNull TextView tvAttentionNum, @NonNull TextView tvAttentionStatus,
            @NonNull TextView tvCoins, @NonNull TextView tvFans, @NonNull FrameLayout tvImChat,
            @NonNull TextView tvLocation, @NonNull TextView tvManorLevel,
            @NonNull CatchExceptionTextView tvName, @NonNull TextView tvOpenGuard,
            @NonNull TextView tvReply, @NonNull TextView tvSendGift,
            @NonNull CatchExceptionTextView tvSign, @NonNull FrameLayout tvSingleTalk,
            @NonNull TextView txtMenu, @NonNull TextView txtProfileOutDiamond,
            @NonNull TextView txtProfileUpLine, @NonNull TextView txtProfileUpNum,
            @NonNull VipGradeTagView vipGradeView) {
        // Parameters are positional and many share a type, so the argument order in bind must
        // match this list exactly; two TextViews swapped there would compile and silently bind the
        // wrong widgets.
        this.rootView = rootView;
        this.familyGroupMedal = familyGroupMedal;
        this.fansGroupMedal = fansGroupMedal;
        this.flAvatar = flAvatar;
        this.flRoot = flRoot;
        this.flSendGift = flSendGift;
        this.guardianAvatarBorder = guardianAvatarBorder;
        this.ivAttention = ivAttention;
        this.ivClose = ivClose;
        this.ivLine1 = ivLine1;
        this.ivPkLevel = ivPkLevel;
        this.ivReportFlag = ivReportFlag;
        this.layoutMedal = layoutMedal;
        this.layoutOfficialAuth = layoutOfficialAuth;
        this.layoutUpNoDiamond = layoutUpNoDiamond;
        this.liveVAvatar = liveVAvatar;
        this.llAttention = llAttention;
        this.llAttentionRoot = llAttentionRoot;
        this.llContent = llContent;
        this.llGuardStar = llGuardStar;
        this.llInviteConference = llInviteConference;
        this.llManor = llManor;
        this.llName = llName;
        this.llNumbers = llNumbers;
        this.llPayFirst = llPayFirst;
        this.llPop = llPop;
        this.llProBottom = llProBottom;
        this.llProMenu = llProMenu;
        this.rlProTopContent = rlProTopContent;
        this.rlTop = rlTop;
        this.rlTopAvatar = rlTopAvatar;
        this.sdGuardStar = sdGuardStar;
        this.sdNews = sdNews;
        this.sdPayFirst = sdPayFirst;
        this.sdPkBg = sdPkBg;
        this.sdVipbgCover = sdVipbgCover;
        this.sdvAvatar = sdvAvatar;
        this.sdvSex = sdvSex;
        this.tvAttentionNum = tvAttentionNum;
        this.tvAttentionStatus = tvAttentionStatus;
        this.tvCoins = tvCoins;
        this.tvFans = tvFans;
        this.tvImChat = tvImChat;
        this.tvLocation = tvLocation;
        this.tvManorLevel = tvManorLevel;
        this.tvName = tvName;
        this.tvOpenGuard = tvOpenGuard;
        this.tvReply = tvReply;
        this.tvSendGift = tvSendGift;
        this.tvSign = tvSign;
        this.tvSingleTalk = tvSingleTalk;
        this.txtMenu = txtMenu;
        this.txtProfileOutDiamond = txtProfileOutDiamond;
        this.txtProfileUpLine = txtProfileUpLine;
        this.txtProfileUpNum = txtProfileUpNum;
        this.vipGradeView = vipGradeView;
    }

    /**
     * Satisfies ViewBinding by returning the inflated or bound root, narrowed to FrameLayout
     * because bind already required that type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the root gets no layout params generated from a
     * container and is left unattached; the caller adds it wherever it is shown.
     */
    @NonNull
    public static LiveProfilePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the code calls addView on it
     * directly; with false, parent may be null or only supply layout params.
     */
    @NonNull
    public static LiveProfilePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the returned view is the layout root itself rather
        // than the parent, which bind needs; attachment, if requested, is then done by hand below.
        View root = inflater.inflate(R.layout.live_profile_pop, parent, false);
        // Adding after inflation gives the same result as letting the inflater attach, but keeps
        // root pointing at the layout's own top view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a freshly inflated tree gets the same missing-id checks
        // as a view supplied directly to bind.
        return bind(root);
    }

    /**
     * Resolves each required id under rootView in declaration order and builds the binding;
     * rootView must be a FrameLayout or the cast inside the block throws ClassCastException before
     * any later lookups run.
     */
    @NonNull
    public static LiveProfilePopBinding bind(@NonNull View rootView) {
        // Always holds the id most recently tried, so when a lookup fails the message below can
        // name exactly that id.
        int id;
        // Labeled block used as a jump target: any break leaves the block, skips the return, and
        // falls through to the error path, so a single throw serves every lookup.
        missingId: {
            // Lookups search the root's descendants, not the root itself, which is why the root is
            // taken by casting further down instead of by id.
            id = R.id.familyGroupMedal;
            FamilyMetal familyGroupMedal = ViewBindings.findChildViewById(rootView, id);
            if (familyGroupMedal == null) {
                break missingId;
            }

            id = R.id.fansGroupMedal;
            FansGroupMemberMetal fansGroupMedal = ViewBindings.findChildViewById(rootView, id);
            if (fansGroupMedal == null) {
                break missingId;
            }

            // A null here stops the walk at once; later ids are never looked up, so only the first
            // missing view is reported even if several are absent.
            id = R.id.flAvatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            // The root view itself is also exposed as a field
            FrameLayout flRoot = (FrameLayout) rootView;

            id = R.id.flSendGift;
            FrameLayout flSendGift = ViewBindings.findChildViewById(rootView, id);
            if (flSendGift == null) {
                break missingId;
            }

            id = R.id.guardianAvatarBorder;
            TextView guardianAvatarBorder = ViewBindings.findChildViewById(rootView, id);
            if (guardianAvatarBorder == null) {
                break missingId;
            }

            id = R.id.ivAttention;
            ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
            if (ivAttention == null) {
                break missingId;
            }

            id = R.id.ivClose;
            LinearLayout ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivLine1;
            View ivLine1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLine1 == null) {
                break missingId;
            }

            id = R.id.ivPkLevel;
            SimpleDraweeView ivPkLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivPkLevel == null) {
                break missingId;
            }

            id = R.id.ivReportFlag;
            ImageView ivReportFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivReportFlag == null) {
                break missingId;
            }

            id = R.id.layoutMedal;
            LinearLayout layoutMedal = ViewBindings.findChildViewById(rootView, id);
            if (layoutMedal == null) {
                break missingId;
            }

            id = R.id.layoutOfficialAuth;
            LinearLayout layoutOfficialAuth = ViewBindings.findChildViewById(rootView, id);
            if (layoutOfficialAuth == null) {
                break missingId;
            }

            id = R.id.layoutUpNoDiamond;
            LinearLayout layoutUpNoDiamond = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpNoDiamond == null) {
                break missingId;
            }

            // Found as a plain View because it only feeds the nested binding; its concrete widget
            // type is not checked here.
            id = R.id.liveVAvatar;
            View liveVAvatar = ViewBindings.findChildViewById(rootView, id);
            if (liveVAvatar == null) {
                break missingId;
            }
            // The nested binding is built only after the null check above, so
            // OfficialAuthBinding.bind never receives null from this method.
            OfficialAuthBinding binding_liveVAvatar = OfficialAuthBinding.bind(liveVAvatar);

            id = R.id.llAttention;
            LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
            if (llAttention == null) {
                break missingId;
            }

            id = R.id.llAttentionRoot;
            LinearLayout llAttentionRoot = ViewBindings.findChildViewById(rootView, id);
            if (llAttentionRoot == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llGuardStar;
            FrameLayout llGuardStar = ViewBindings.findChildViewById(rootView, id);
            if (llGuardStar == null) {
                break missingId;
            }

            id = R.id.llInviteConference;
            LinearLayout llInviteConference = ViewBindings.findChildViewById(rootView, id);
            if (llInviteConference == null) {
                break missingId;
            }

            id = R.id.llManor;
            LinearLayout llManor = ViewBindings.findChildViewById(rootView, id);
            if (llManor == null) {
                break missingId;
            }

            id = R.id.llName;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.llNumbers;
            LinearLayout llNumbers = ViewBindings.findChildViewById(rootView, id);
            if (llNumbers == null) {
                break missingId;
            }

            // Declared as a FrameLayout although the name suggests otherwise; the declared type,
            // not the name, decides which cast the lookup performs.
            id = R.id.llPayFirst;
            FrameLayout llPayFirst = ViewBindings.findChildViewById(rootView, id);
            if (llPayFirst == null) {
                break missingId;
            }

            id = R.id.llPop;
            RelativeLayout llPop = ViewBindings.findChildViewById(rootView, id);
            if (llPop == null) {
                break missingId;
            }

            id = R.id.llProBottom;
            LinearLayout llProBottom = ViewBindings.findChildViewById(rootView, id);
            if (llProBottom == null) {
                break missingId;
            }

            id = R.id.llProMenu;
            LinearLayout llProMenu = ViewBindings.findChildViewById(rootView, id);
            if (llProMenu == null) {
                break missingId;
            }

            id = R.id.rlProTopContent;
            RelativeLayout rlProTopContent = ViewBindings.findChildViewById(rootView, id);
            if (rlProTopContent == null) {
                break missingId;
            }

            id = R.id.rlTop;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rlTopAvatar;
            RelativeLayout rlTopAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopAvatar == null) {
                break missingId;
            }

            id = R.id.sdGuardStar;
            SimpleDraweeView sdGuardStar = ViewBindings.findChildViewById(rootView, id);
            if (sdGuardStar == null) {
                break missingId;
            }

            id = R.id.sdNews;
            SimpleDraweeView sdNews = ViewBindings.findChildViewById(rootView, id);
            if (sdNews == null) {
                break missingId;
            }

            id = R.id.sdPayFirst;
            SimpleDraweeView sdPayFirst = ViewBindings.findChildViewById(rootView, id);
            if (sdPayFirst == null) {
                break missingId;
            }

            id = R.id.sdPkBg;
            SimpleDraweeView sdPkBg = ViewBindings.findChildViewById(rootView, id);
            if (sdPkBg == null) {
                break missingId;
            }

            id = R.id.sdVipbgCover;
            SimpleDraweeView sdVipbgCover = ViewBindings.findChildViewById(rootView, id);
            if (sdVipbgCover == null) {
                break missingId;
            }

            id = R.id.sdvAvatar;
            SimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (sdvAvatar == null) {
                break missingId;
            }

            id = R.id.sdvSex;
            ImageView sdvSex = ViewBindings.findChildViewById(rootView, id);
            if (sdvSex == null) {
                break missingId;
            }

            id = R.id.tvAttentionNum;
            TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAttentionNum == null) {
                break missingId;
            }

            id = R.id.tvAttentionStatus;
            TextView tvAttentionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAttentionStatus == null) {
                break missingId;
            }

            id = R.id.tvCoins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tvFans;
            TextView tvFans = ViewBindings.findChildViewById(rootView, id);
            if (tvFans == null) {
                break missingId;
            }

            id = R.id.tvImChat;
            FrameLayout tvImChat = ViewBindings.findChildViewById(rootView, id);
            if (tvImChat == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvManorLevel;
            TextView tvManorLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvManorLevel == null) {
                break missingId;
            }

            // Typed as CatchExceptionTextView, so the layout must use that exact class or a
            // subclass for this id, not a plain TextView.
            id = R.id.tvName;
            CatchExceptionTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOpenGuard;
            TextView tvOpenGuard = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenGuard == null) {
                break missingId;
            }

            id = R.id.tvReply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tvSendGift;
            TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
            if (tvSendGift == null) {
                break missingId;
            }

            id = R.id.tvSign;
            CatchExceptionTextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.tvSingleTalk;
            FrameLayout tvSingleTalk = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleTalk == null) {
                break missingId;
            }

            id = R.id.txtMenu;
            TextView txtMenu = ViewBindings.findChildViewById(rootView, id);
            if (txtMenu == null) {
                break missingId;
            }

            id = R.id.txtProfileOutDiamond;
            TextView txtProfileOutDiamond = ViewBindings.findChildViewById(rootView, id);
            if (txtProfileOutDiamond == null) {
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

            // Last required lookup; reaching the return below means every id from familyGroupMedal
            // through vipGradeView was present.
            id = R.id.vipGradeView;
            VipGradeTagView vipGradeView = ViewBindings.findChildViewById(rootView, id);
            if (vipGradeView == null) {
                break missingId;
            }

            // flRoot appears twice, once as the root and once as the flRoot field, so both refer
            // to the same FrameLayout; binding_liveVAvatar is passed in place of the raw view.
            return new LiveProfilePopBinding(flRoot, familyGroupMedal,
                    fansGroupMedal, flAvatar, flRoot, flSendGift, guardianAvatarBorder, ivAttention,
                    ivClose, ivLine1, ivPkLevel, ivReportFlag, layoutMedal, layoutOfficialAuth,
                    layoutUpNoDiamond, binding_liveVAvatar, llAttention, llAttentionRoot, llContent,
                    llGuardStar, llInviteConference, llManor, llName, llNumbers, llPayFirst, llPop,
                    llProBottom, llProMenu, rlProTopContent, rlTop, rlTopAvatar, sdGuardStar, sdNews,
                    sdPayFirst, sdPkBg, sdVipbgCover, sdvAvatar, sdvSex, tvAttentionNum,
                    tvAttentionStatus, tvCoins, tvFans, tvImChat, tvLocation, tvManorLevel, tvName,
                    tvOpenGuard, tvReply, tvSendGift, tvSign, tvSingleTalk, txtMenu,
                    txtProfileOutDiamond, txtProfileUpLine, txtProfileUpNum, vipGradeView);
        }
        // Turns the numeric id back into its resource name for a readable error; for example, if
        // tvName is absent, every lookup up to tvManorLevel succeeds, id is set to R.id.tvName,
        // the break lands here, and the name comes back in package:id/tvName form.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no throws clause; a layout that drops or renames any required
        // id fails loudly at binding time rather than leaving a null field to crash later on first
        // use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
