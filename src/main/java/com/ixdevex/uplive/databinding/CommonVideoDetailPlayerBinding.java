/*
 * Gives typed, ready-made references to the views of the common_video_detail_player layout, so
 * callers do not look each one up by id themselves. The inflate overloads turn the layout into a
 * view tree and pass its root to bind. bind searches that tree for every required id, then hands
 * the views to the private constructor, which stores them in final fields. The result is a fixed
 * snapshot of one view tree: getRoot returns its top RelativeLayout, and each public field is the
 * child found under one id. If any required id is absent, bind throws instead of returning a
 * partly filled binding.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.ixdevex.uplive.widget.ScrollViewWithRecycleView;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class CommonVideoDetailPlayerBinding implements ViewBinding {
  /**
   * The top view of the tree, kept private and exposed only through getRoot. It is the same object
   * that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each public field below holds the view bind found under one id. The field name does not always
   * match the id; for example, bottomLayout is looked up under R.id.flBottom and rankTitleLayout
   * under R.id.rlTitle. Check the lookup in bind before assuming which layout view a field refers
   * to.
   */
  @NonNull
  public final Button attentionTopButton;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final Button sendCommentButton;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Two fields share the VSwipRefreshLayout type, this one and swipeRefreshLayout further down.
   * They come from separate ids, R.id.giftRankRefresh and R.id.swipeRefreshLayout.
   */
  @NonNull
  public final VSwipRefreshLayout giftRankRefreshLayout;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView closeCommentListImage;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView likeAnimImage;

  /**
   * Typed as SimpleDraweeView rather than ImageView. The layout element with this id must
   * therefore be that class or a subclass, otherwise the assignment in bind fails.
   */
  @NonNull
  public final SimpleDraweeView liveFlagImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView videoPauseFlagImage;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final LinearLayout commentCountLayout;

  @NonNull
  public final RelativeLayout commentListLayout;

  @NonNull
  public final LinearLayout commentListAllLayout;

  @NonNull
  public final FrameLayout likeLayout;

  @NonNull
  public final LinearLayout likeCountLayout;

  /**
   * Typed as the app's own ResizeLayout class, so the view declared under R.id.layoutResize in the
   * XML must be that class.
   */
  @NonNull
  public final ResizeLayout resizeLayout;

  @NonNull
  public final LinearLayout shareCountLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * The three divider fields are plain View, so bind accepts any view type under their ids.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final View commentDivider;

  @NonNull
  public final View giftRankDivider;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final LinearLayout giftRankContainer;

  @NonNull
  public final LinearLayout giftsLayout;

  @NonNull
  public final LinearLayout showGiftListLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout videoTopLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Three separate RecyclerView references come from three different ids. Adapters and layout
   * managers are not set here; the code using the binding has to attach them.
   */
  @NonNull
  public final RecyclerView commonRecycler;

  @NonNull
  public final RelativeLayout rankSelfLayout;

  @NonNull
  public final LinearLayout rankTitleLayout;

  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final RecyclerView rankTopRecycler;

  /**
   * Looked up with an id taken from com.facebook.R rather than the app's R class. It matches only
   * if the layout's view carries that same id value.
   */
  @NonNull
  public final ScrollViewWithRecycleView scrollView;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final VSwipRefreshLayout swipeRefreshLayout;

  /**
   * Also found through an id from com.facebook.R, R.id.title, and typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout topTitleLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView moneyTotalText;

  @NonNull
  public final TextView moneyTotalTopText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTitleText;

  @NonNull
  public final TextView focusTipsText;

  @NonNull
  public final TextView videoParamsText;

  @NonNull
  public final TextView likedText;

  @NonNull
  public final TextView sendCommentText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView topicNameText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView videoFromText;

  @NonNull
  public final TextView videoTitleText;

  /**
   * This is the last field. Its lookup is also the last step in bind, so it is reported only after
   * all 56 lookups before it have succeeded.
   */
  @NonNull
  public final ProgressBar videoPlayProgress;

  /**
   * Takes one argument per field, in the same order as the field declarations and the lookups in
   * bind. Many parameters share a type, such as the 16 TextViews. Swapping two of them would still
   * compile but would wire the wrong views, so a new view must be added as a field, a parameter,
   * an assignment and a lookup, all in matching positions.
   */
  private CommonVideoDetailPlayerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button attentionTopButton, @NonNull ImageView giftButton,
      @NonNull Button sendCommentButton, @NonNull EditText commentEditText,
      @NonNull LinearLayout bottomLayout, @NonNull VSwipRefreshLayout giftRankRefreshLayout,
      @NonNull ImageView bottomImage, @NonNull ImageView closeImage,
      @NonNull ImageView closeCommentListImage, @NonNull ImageView likeImage,
      @NonNull ImageView likeAnimImage, @NonNull SimpleDraweeView liveFlagImage,
      @NonNull ImageView moreImage, @NonNull ImageView videoPauseFlagImage,
      @NonNull RelativeLayout commentLayout, @NonNull LinearLayout commentCountLayout,
      @NonNull RelativeLayout commentListLayout, @NonNull LinearLayout commentListAllLayout,
      @NonNull FrameLayout likeLayout, @NonNull LinearLayout likeCountLayout,
      @NonNull ResizeLayout resizeLayout, @NonNull LinearLayout shareCountLayout,
      @NonNull RelativeLayout userInfoLayout, @NonNull View lineDivider,
      @NonNull View commentDivider, @NonNull View giftRankDivider,
      @NonNull FrameLayout avatarContainer, @NonNull LinearLayout giftRankContainer,
      @NonNull LinearLayout giftsLayout, @NonNull LinearLayout showGiftListLayout,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout videoTopLayout,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView commonRecycler,
      @NonNull RelativeLayout rankSelfLayout, @NonNull LinearLayout rankTitleLayout,
      @NonNull RecyclerView rankRecycler, @NonNull RecyclerView rankTopRecycler,
      @NonNull ScrollViewWithRecycleView scrollView, @NonNull SimpleDraweeView avatarImage,
      @NonNull VSwipRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout topTitleLayout,
      @NonNull TextView countText, @NonNull TextView moneyTotalText,
      @NonNull TextView moneyTotalTopText, @NonNull TextView commentText,
      @NonNull TextView commentTitleText, @NonNull TextView focusTipsText,
      @NonNull TextView videoParamsText, @NonNull TextView likedText,
      @NonNull TextView sendCommentText, @NonNull TextView shareText,
      @NonNull TextView topicNameText, @NonNull TextView userNameText,
      @NonNull TextView videoFromText, @NonNull TextView videoTitleText,
      @NonNull ProgressBar videoPlayProgress) {
    // No null checks are made here; the non-null guarantee comes entirely from bind.
    this.rootLayout = rootLayout;
    this.attentionTopButton = attentionTopButton;
    this.giftButton = giftButton;
    this.sendCommentButton = sendCommentButton;
    this.commentEditText = commentEditText;
    this.bottomLayout = bottomLayout;
    this.giftRankRefreshLayout = giftRankRefreshLayout;
    this.bottomImage = bottomImage;
    this.closeImage = closeImage;
    this.closeCommentListImage = closeCommentListImage;
    this.likeImage = likeImage;
    this.likeAnimImage = likeAnimImage;
    this.liveFlagImage = liveFlagImage;
    this.moreImage = moreImage;
    this.videoPauseFlagImage = videoPauseFlagImage;
    this.commentLayout = commentLayout;
    this.commentCountLayout = commentCountLayout;
    this.commentListLayout = commentListLayout;
    this.commentListAllLayout = commentListAllLayout;
    this.likeLayout = likeLayout;
    this.likeCountLayout = likeCountLayout;
    this.resizeLayout = resizeLayout;
    this.shareCountLayout = shareCountLayout;
    this.userInfoLayout = userInfoLayout;
    this.lineDivider = lineDivider;
    this.commentDivider = commentDivider;
    this.giftRankDivider = giftRankDivider;
    this.avatarContainer = avatarContainer;
    this.giftRankContainer = giftRankContainer;
    this.giftsLayout = giftsLayout;
    this.showGiftListLayout = showGiftListLayout;
    this.titleLayout = titleLayout;
    this.videoTopLayout = videoTopLayout;
    this.loadingProgress = loadingProgress;
    this.commonRecycler = commonRecycler;
    this.rankSelfLayout = rankSelfLayout;
    this.rankTitleLayout = rankTitleLayout;
    this.rankRecycler = rankRecycler;
    this.rankTopRecycler = rankTopRecycler;
    this.scrollView = scrollView;
    this.avatarImage = avatarImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topTitleLayout = topTitleLayout;
    this.countText = countText;
    this.moneyTotalText = moneyTotalText;
    this.moneyTotalTopText = moneyTotalTopText;
    this.commentText = commentText;
    this.commentTitleText = commentTitleText;
    this.focusTipsText = focusTipsText;
    this.videoParamsText = videoParamsText;
    this.likedText = likedText;
    this.sendCommentText = sendCommentText;
    this.shareText = shareText;
    this.topicNameText = topicNameText;
    this.userNameText = userNameText;
    this.videoFromText = videoFromText;
    this.videoTitleText = videoTitleText;
    this.videoPlayProgress = videoPlayProgress;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout. Callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Builds a binding from a view tree that already exists, whether inflated by this class or by
   * someone else. The lookups run in a fixed order, and each successful one adds a local variable
   * for the constructor.
   */
  @NonNull
  public static CommonVideoDetailPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // The labelled block lets any failed lookup jump with break straight past the return to the
    // throw below. At that point id still holds the id being searched when the lookup failed.
    missingId: {
      // id is assigned before the lookup on purpose. If findChildViewById returns null, the break
      // leaves id naming exactly this view.
      id = R.id.btnAttentionTop;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself. It returns null when nothing with the id is found, which the next check turns into
      // a break.
      Button attentionTopButton = ViewBindings.findChildViewById(rootView, R.id.btnAttentionTop);
      if (attentionTopButton == null) {
        break missingId;
      }

      id = R.id.btnGift;
      ImageView giftButton = ViewBindings.findChildViewById(rootView, R.id.btnGift);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.btnSendComment;
      Button sendCommentButton = ViewBindings.findChildViewById(rootView, R.id.btnSendComment);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.editComment;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, R.id.editComment);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.flBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.flBottom);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.giftRankRefresh;
      VSwipRefreshLayout giftRankRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.giftRankRefresh);
      if (giftRankRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, R.id.ivBottom);
      if (bottomImage == null) {
        break missingId;
      }

      // Worked case: if the tree has every view except ivClose, the first seven lookups succeed
      // and id becomes R.id.ivClose. closeImage comes back null, the break fires, and the
      // exception message names the ivClose resource. Lookups after it are never attempted.
      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivCloseCommentList;
      ImageView closeCommentListImage = ViewBindings.findChildViewById(rootView, R.id.ivCloseCommentList);
      if (closeCommentListImage == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, R.id.ivLike);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.ivLikeAni;
      ImageView likeAnimImage = ViewBindings.findChildViewById(rootView, R.id.ivLikeAni);
      if (likeAnimImage == null) {
        break missingId;
      }

      id = R.id.ivLiveFlag;
      SimpleDraweeView liveFlagImage = ViewBindings.findChildViewById(rootView, R.id.ivLiveFlag);
      if (liveFlagImage == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, R.id.ivMore);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.ivVideoPauseFlag;
      ImageView videoPauseFlagImage = ViewBindings.findChildViewById(rootView, R.id.ivVideoPauseFlag);
      if (videoPauseFlagImage == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      RelativeLayout commentLayout = ViewBindings.findChildViewById(rootView, R.id.layoutComment);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.layoutCommentCount;
      LinearLayout commentCountLayout = ViewBindings.findChildViewById(rootView, R.id.layoutCommentCount);
      if (commentCountLayout == null) {
        break missingId;
      }

      id = R.id.layoutCommentList;
      RelativeLayout commentListLayout = ViewBindings.findChildViewById(rootView, R.id.layoutCommentList);
      if (commentListLayout == null) {
        break missingId;
      }

      id = R.id.layoutCommentListAll;
      LinearLayout commentListAllLayout = ViewBindings.findChildViewById(rootView, R.id.layoutCommentListAll);
      if (commentListAllLayout == null) {
        break missingId;
      }

      id = R.id.layoutLike;
      FrameLayout likeLayout = ViewBindings.findChildViewById(rootView, R.id.layoutLike);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.layoutLikeCount;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, R.id.layoutLikeCount);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.layoutResize;
      ResizeLayout resizeLayout = ViewBindings.findChildViewById(rootView, R.id.layoutResize);
      if (resizeLayout == null) {
        break missingId;
      }

      id = R.id.layoutShareCount;
      LinearLayout shareCountLayout = ViewBindings.findChildViewById(rootView, R.id.layoutShareCount);
      if (shareCountLayout == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, R.id.layoutUserInfo);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View lineDivider = ViewBindings.findChildViewById(rootView, R.id.line);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.lineComment;
      View commentDivider = ViewBindings.findChildViewById(rootView, R.id.lineComment);
      if (commentDivider == null) {
        break missingId;
      }

      id = R.id.lineGiftRank;
      View giftRankDivider = ViewBindings.findChildViewById(rootView, R.id.lineGiftRank);
      if (giftRankDivider == null) {
        break missingId;
      }

      id = R.id.llAvatarContanier;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, R.id.llAvatarContanier);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.llGiftRankContiner;
      LinearLayout giftRankContainer = ViewBindings.findChildViewById(rootView, R.id.llGiftRankContiner);
      if (giftRankContainer == null) {
        break missingId;
      }

      id = R.id.llGifts;
      LinearLayout giftsLayout = ViewBindings.findChildViewById(rootView, R.id.llGifts);
      if (giftsLayout == null) {
        break missingId;
      }

      id = R.id.llShowGiftList;
      LinearLayout showGiftListLayout = ViewBindings.findChildViewById(rootView, R.id.llShowGiftList);
      if (showGiftListLayout == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.llTitle);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.llVideoTop;
      LinearLayout videoTopLayout = ViewBindings.findChildViewById(rootView, R.id.llVideoTop);
      if (videoTopLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recyclerCommon;
      RecyclerView commonRecycler = ViewBindings.findChildViewById(rootView, R.id.recyclerCommon);
      if (commonRecycler == null) {
        break missingId;
      }

      id = R.id.rlRankSelf;
      RelativeLayout rankSelfLayout = ViewBindings.findChildViewById(rootView, R.id.rlRankSelf);
      if (rankSelfLayout == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      LinearLayout rankTitleLayout = ViewBindings.findChildViewById(rootView, R.id.rlTitle);
      if (rankTitleLayout == null) {
        break missingId;
      }

      id = R.id.rvRank;
      RecyclerView rankRecycler = ViewBindings.findChildViewById(rootView, R.id.rvRank);
      if (rankRecycler == null) {
        break missingId;
      }

      id = R.id.rvRankTop;
      RecyclerView rankTopRecycler = ViewBindings.findChildViewById(rootView, R.id.rvRankTop);
      if (rankTopRecycler == null) {
        break missingId;
      }

      // If the tree has no view with this com.facebook.R id, the error message resolves the name
      // through that id. It will name the library's resource rather than an app one.
      id = com.facebook.R.id.scrollView;
      ScrollViewWithRecycleView scrollView = ViewBindings.findChildViewById(rootView, com.facebook.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, R.id.sdvAvatar);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VSwipRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.facebook.R.id.title;
      RelativeLayout topTitleLayout = ViewBindings.findChildViewById(rootView, com.facebook.R.id.title);
      if (topTitleLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countText = ViewBindings.findChildViewById(rootView, R.id.tvCount);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvMoneyTotal;
      TextView moneyTotalText = ViewBindings.findChildViewById(rootView, R.id.tvMoneyTotal);
      if (moneyTotalText == null) {
        break missingId;
      }

      id = R.id.tvMoneyTotalTop;
      TextView moneyTotalTopText = ViewBindings.findChildViewById(rootView, R.id.tvMoneyTotalTop);
      if (moneyTotalTopText == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView commentText = ViewBindings.findChildViewById(rootView, R.id.txtComment);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.txtCommentTitle;
      TextView commentTitleText = ViewBindings.findChildViewById(rootView, R.id.txtCommentTitle);
      if (commentTitleText == null) {
        break missingId;
      }

      id = R.id.txtFocusTipsBindView;
      TextView focusTipsText = ViewBindings.findChildViewById(rootView, R.id.txtFocusTipsBindView);
      if (focusTipsText == null) {
        break missingId;
      }

      id = R.id.txtLayoutVideoParams;
      TextView videoParamsText = ViewBindings.findChildViewById(rootView, R.id.txtLayoutVideoParams);
      if (videoParamsText == null) {
        break missingId;
      }

      id = R.id.txtLiked;
      TextView likedText = ViewBindings.findChildViewById(rootView, R.id.txtLiked);
      if (likedText == null) {
        break missingId;
      }

      id = R.id.txtSendComment;
      TextView sendCommentText = ViewBindings.findChildViewById(rootView, R.id.txtSendComment);
      if (sendCommentText == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView shareText = ViewBindings.findChildViewById(rootView, R.id.txtShare);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.txtTopicName;
      TextView topicNameText = ViewBindings.findChildViewById(rootView, R.id.txtTopicName);
      if (topicNameText == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, R.id.txtUserName);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.txtVideoFrom;
      TextView videoFromText = ViewBindings.findChildViewById(rootView, R.id.txtVideoFrom);
      if (videoFromText == null) {
        break missingId;
      }

      id = R.id.txtVideoTitle;
      TextView videoTitleText = ViewBindings.findChildViewById(rootView, R.id.txtVideoTitle);
      if (videoTitleText == null) {
        break missingId;
      }

      // This is the final lookup. Reaching the return below means each of the 57 required children
      // was found.
      id = R.id.videoPlayProgress;
      ProgressBar videoPlayProgress = ViewBindings.findChildViewById(rootView, R.id.videoPlayProgress);
      if (videoPlayProgress == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here even though every child was found. The argument order must match
      // the constructor's parameter list exactly.
      return new CommonVideoDetailPlayerBinding((RelativeLayout) rootView, attentionTopButton,
          giftButton, sendCommentButton, commentEditText, bottomLayout, giftRankRefreshLayout,
          bottomImage, closeImage, closeCommentListImage, likeImage, likeAnimImage, liveFlagImage,
          moreImage, videoPauseFlagImage, commentLayout, commentCountLayout, commentListLayout,
          commentListAllLayout, likeLayout, likeCountLayout, resizeLayout, shareCountLayout,
          userInfoLayout, lineDivider, commentDivider, giftRankDivider, avatarContainer,
          giftRankContainer, giftsLayout, showGiftListLayout, titleLayout, videoTopLayout,
          loadingProgress, commonRecycler, rankSelfLayout, rankTitleLayout, rankRecycler,
          rankTopRecycler, scrollView, avatarImage, swipeRefreshLayout, topTitleLayout, countText,
          moneyTotalText, moneyTotalTopText, commentText, commentTitleText, focusTipsText,
          videoParamsText, likedText, sendCommentText, shareText, topicNameText, userNameText,
          videoFromText, videoTitleText, videoPlayProgress);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // "package:type/entry" name, so the message points at the missing view's XML id instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception. Callers do not have to
    // handle a missing view unless they choose to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root view gets no LayoutParams from a container. The caller
   * must supply those if it later adds the root to a parent.
   */
  @NonNull
  public static CommonVideoDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. When it
   * is false, parent only serves to build the root's LayoutParams.
   */
  @NonNull
  public static CommonVideoDetailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested. This way inflate returns
    // the layout's own root rather than the parent, and that root is what bind needs. Passing
    // parent still lets the root's layout_* attributes become LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.common_video_detail_player, parent, false);
    // Attaching is done manually after inflation, and with the params created above. The result
    // matches a normal attached inflate while still keeping a handle on the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown after
    // the root has already been added to parent when attachToParent was true.
    return bind(root);
  }
}
