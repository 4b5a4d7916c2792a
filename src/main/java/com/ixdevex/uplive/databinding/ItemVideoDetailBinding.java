/*
 * Binds the views of the item_video_detail layout to typed fields so callers can reach them
 * without doing their own id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id, casts it to its field's type, and passes
 * the views and the root to the private constructor. bind stops at the first id it cannot find and
 * throws a NullPointerException naming that id's resource, so a binding exists only when every
 * lookup succeeded. getRoot returns the outer RelativeLayout that holds all the bound views.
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

/**
 * Holds one reference per bound view. The fields are public and final and are set once by the
 * constructor. Code that inflates the layout again needs a new binding to reach the new views.
 */
public final class ItemVideoDetailBinding implements ViewBinding {
  /**
   * The outer view of the layout, kept private and returned through getRoot. bind fills it by
   * casting the view it was given, not by an id lookup.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btnAttentionTop;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final Button btnSendComment;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Typed as the app's VSwipRefreshLayout, so the view under R.id.giftRankRefresh in the layout
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final VSwipRefreshLayout giftRankRefresh;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseCommentList;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeAni;

  /**
   * Typed as SimpleDraweeView rather than the plain ImageView used by the neighbouring iv fields,
   * so code using it must treat it as that type.
   */
  @NonNull
  public final SimpleDraweeView ivLiveFlag;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVideoPauseFlag;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final LinearLayout layoutCommentBottom;

  @NonNull
  public final LinearLayout layoutCommentCount;

  @NonNull
  public final RelativeLayout layoutCommentList;

  @NonNull
  public final LinearLayout layoutCommentListAll;

  @NonNull
  public final LinearLayout layoutCommentName;

  @NonNull
  public final FrameLayout layoutGiftResult;

  @NonNull
  public final FrameLayout layoutLike;

  @NonNull
  public final LinearLayout layoutLikeCount;

  @NonNull
  public final ResizeLayout layoutResize;

  @NonNull
  public final LinearLayout layoutShareCount;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  /**
   * Declared as plain View, so any view class carrying R.id.line binds without a cast failure.
   * lineGiftRank is declared the same way.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineGiftRank;

  @NonNull
  public final FrameLayout llAvatarContanier;

  @NonNull
  public final LinearLayout llGiftRankContiner;

  @NonNull
  public final LinearLayout llGifts;

  @NonNull
  public final LinearLayout llShowGiftList;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVideoTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerCommon;

  @NonNull
  public final RelativeLayout rlRankSelf;

  /**
   * Typed LinearLayout, and bind casts the view with R.id.rlTitle to LinearLayout. Changing that
   * view's class in the layout means changing this type as well.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final RecyclerView rvRankTop;

  /**
   * Found by com.facebook.R.id.scrollView rather than by an id from the app's own R class; see the
   * matching lookup in bind.
   */
  @NonNull
  public final ScrollViewWithRecycleView scrollView;

  @NonNull
  public final SimpleDraweeView sdVipCover;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  /**
   * A second VSwipRefreshLayout besides giftRankRefresh. Each is found by its own id, so the two
   * fields are tied to different views in the layout.
   */
  @NonNull
  public final VSwipRefreshLayout swipeRefreshLayout;

  /**
   * Looked up under com.facebook.R.id.title, so the field name and the id name differ. Searching
   * the layout for titleLayout will not find the view this field is bound to.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLianfa;

  @NonNull
  public final TextView tvMoneyTotal;

  @NonNull
  public final TextView tvMoneyTotalTop;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCommentTitle;

  @NonNull
  public final TextView txtFocusTipsBindView;

  @NonNull
  public final TextView txtLayoutVideoParams;

  @NonNull
  public final TextView txtLiked;

  @NonNull
  public final TextView txtSendComment;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtTopicName;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtVideoFrom;

  @NonNull
  public final TextView txtVideoTitle;

  /**
   * Last constructor parameter and last lookup in bind. A new view added after it has to be
   * appended at the same position in the field list, the constructor, the lookups and the
   * constructor call.
   */
  @NonNull
  public final ProgressBar videoPlayProgress;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what lets each parameter be
   * NonNull. The argument order must match the call in bind exactly: many neighbouring parameters
   * share a type, so a swap would still compile and silently bind the wrong view.
   */
  private ItemVideoDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button btnAttentionTop, @NonNull ImageView btnGift, @NonNull Button btnSendComment,
      @NonNull EditText editComment, @NonNull FrameLayout flBottom,
      @NonNull VSwipRefreshLayout giftRankRefresh, @NonNull ImageView ivBottom,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseCommentList, @NonNull ImageView ivLike,
      @NonNull ImageView ivLikeAni, @NonNull SimpleDraweeView ivLiveFlag, @NonNull ImageView ivMore,
      @NonNull ImageView ivVideoPauseFlag, @NonNull LinearLayout layoutActions,
      @NonNull RelativeLayout layoutComment, @NonNull LinearLayout layoutCommentBottom,
      @NonNull LinearLayout layoutCommentCount, @NonNull RelativeLayout layoutCommentList,
      @NonNull LinearLayout layoutCommentListAll, @NonNull LinearLayout layoutCommentName,
      @NonNull FrameLayout layoutGiftResult, @NonNull FrameLayout layoutLike,
      @NonNull LinearLayout layoutLikeCount, @NonNull ResizeLayout layoutResize,
      @NonNull LinearLayout layoutShareCount, @NonNull RelativeLayout layoutUserInfo,
      @NonNull View line, @NonNull View lineGiftRank, @NonNull FrameLayout llAvatarContanier,
      @NonNull LinearLayout llGiftRankContiner, @NonNull LinearLayout llGifts,
      @NonNull LinearLayout llShowGiftList, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llVideoTop, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerCommon, @NonNull RelativeLayout rlRankSelf,
      @NonNull LinearLayout rlTitle, @NonNull RecyclerView rvRank, @NonNull RecyclerView rvRankTop,
      @NonNull ScrollViewWithRecycleView scrollView, @NonNull SimpleDraweeView sdVipCover,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull VSwipRefreshLayout swipeRefreshLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvCount, @NonNull TextView tvLianfa,
      @NonNull TextView tvMoneyTotal, @NonNull TextView tvMoneyTotalTop,
      @NonNull TextView txtComment, @NonNull TextView txtCommentTitle,
      @NonNull TextView txtFocusTipsBindView, @NonNull TextView txtLayoutVideoParams,
      @NonNull TextView txtLiked, @NonNull TextView txtSendComment, @NonNull TextView txtShare,
      @NonNull TextView txtTopicName, @NonNull TextView txtUserName, @NonNull TextView txtVideoFrom,
      @NonNull TextView txtVideoTitle, @NonNull ProgressBar videoPlayProgress) {
    this.rootLayout = rootLayout;
    this.btnAttentionTop = btnAttentionTop;
    this.btnGift = btnGift;
    this.btnSendComment = btnSendComment;
    this.editComment = editComment;
    this.flBottom = flBottom;
    this.giftRankRefresh = giftRankRefresh;
    this.ivBottom = ivBottom;
    this.ivClose = ivClose;
    this.ivCloseCommentList = ivCloseCommentList;
    this.ivLike = ivLike;
    this.ivLikeAni = ivLikeAni;
    this.ivLiveFlag = ivLiveFlag;
    this.ivMore = ivMore;
    this.ivVideoPauseFlag = ivVideoPauseFlag;
    this.layoutActions = layoutActions;
    this.layoutComment = layoutComment;
    this.layoutCommentBottom = layoutCommentBottom;
    this.layoutCommentCount = layoutCommentCount;
    this.layoutCommentList = layoutCommentList;
    this.layoutCommentListAll = layoutCommentListAll;
    this.layoutCommentName = layoutCommentName;
    this.layoutGiftResult = layoutGiftResult;
    this.layoutLike = layoutLike;
    this.layoutLikeCount = layoutLikeCount;
    this.layoutResize = layoutResize;
    this.layoutShareCount = layoutShareCount;
    this.layoutUserInfo = layoutUserInfo;
    this.line = line;
    this.lineGiftRank = lineGiftRank;
    this.llAvatarContanier = llAvatarContanier;
    this.llGiftRankContiner = llGiftRankContiner;
    this.llGifts = llGifts;
    this.llShowGiftList = llShowGiftList;
    this.llTitle = llTitle;
    this.llVideoTop = llVideoTop;
    this.loading = loading;
    this.recyclerCommon = recyclerCommon;
    this.rlRankSelf = rlRankSelf;
    this.rlTitle = rlTitle;
    this.rvRank = rvRank;
    this.rvRankTop = rvRankTop;
    this.scrollView = scrollView;
    this.sdVipCover = sdVipCover;
    this.sdvAvatar = sdvAvatar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLayout = titleLayout;
    this.tvCount = tvCount;
    this.tvLianfa = tvLianfa;
    this.tvMoneyTotal = tvMoneyTotal;
    this.tvMoneyTotalTop = tvMoneyTotalTop;
    this.txtComment = txtComment;
    this.txtCommentTitle = txtCommentTitle;
    this.txtFocusTipsBindView = txtFocusTipsBindView;
    this.txtLayoutVideoParams = txtLayoutVideoParams;
    this.txtLiked = txtLiked;
    this.txtSendComment = txtSendComment;
    this.txtShare = txtShare;
    this.txtTopicName = txtTopicName;
    this.txtUserName = txtUserName;
    this.txtVideoFrom = txtVideoFrom;
    this.txtVideoTitle = txtVideoTitle;
    this.videoPlayProgress = videoPlayProgress;
  }

  /**
   * Returns the same RelativeLayout that bind received, the top of the tree that every field of
   * this binding lives in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * parent, and the caller must add it to a container itself.
   */
  @NonNull
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.item_video_detail and binds it. When attachToParent is true, the caller must
   * pass a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params for the
    // parent's type. inflate still returns the layout's own root rather than parent, which matters
    // because bind casts that root to RelativeLayout.
    View root = inflater.inflate(R.layout.item_video_detail, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view in both cases.
    // addView with no index places it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If an id is missing, the view has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout. rootView must be a RelativeLayout, because
   * the final step casts it and a view of another class throws ClassCastException.
   */
  @NonNull
  public static ItemVideoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id first and only then searches, so a null result leaves id pointing
      // at exactly the missing view. For example, if btnGift were absent, btnAttentionTop would be
      // found, id would become R.id.btnGift, its null check would break, and the message would
      // name btnGift's resource.
      id = R.id.btnAttentionTop;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when nothing matches. Its generic result is cast to the declared local type,
      // so a view of another class under this id throws ClassCastException here instead of
      // reaching the break.
      Button btnAttentionTop = ViewBindings.findChildViewById(rootView, id);
      if (btnAttentionTop == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several views are missing only the first one in
      // this order is reported. Adding that view may reveal the next missing one on the following
      // run.
      id = R.id.btnGift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btnSendComment;
      Button btnSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.editComment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.giftRankRefresh;
      VSwipRefreshLayout giftRankRefresh = ViewBindings.findChildViewById(rootView, id);
      if (giftRankRefresh == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseCommentList;
      ImageView ivCloseCommentList = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCommentList == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLikeAni;
      ImageView ivLikeAni = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAni == null) {
        break missingId;
      }

      id = R.id.ivLiveFlag;
      SimpleDraweeView ivLiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveFlag == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivVideoPauseFlag;
      ImageView ivVideoPauseFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPauseFlag == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      RelativeLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layoutCommentBottom;
      LinearLayout layoutCommentBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentBottom == null) {
        break missingId;
      }

      id = R.id.layoutCommentCount;
      LinearLayout layoutCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentCount == null) {
        break missingId;
      }

      id = R.id.layoutCommentList;
      RelativeLayout layoutCommentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentList == null) {
        break missingId;
      }

      id = R.id.layoutCommentListAll;
      LinearLayout layoutCommentListAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentListAll == null) {
        break missingId;
      }

      id = R.id.layoutCommentName;
      LinearLayout layoutCommentName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentName == null) {
        break missingId;
      }

      id = R.id.layoutGiftResult;
      FrameLayout layoutGiftResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftResult == null) {
        break missingId;
      }

      id = R.id.layoutLike;
      FrameLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layoutLikeCount;
      LinearLayout layoutLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeCount == null) {
        break missingId;
      }

      id = R.id.layoutResize;
      ResizeLayout layoutResize = ViewBindings.findChildViewById(rootView, id);
      if (layoutResize == null) {
        break missingId;
      }

      id = R.id.layoutShareCount;
      LinearLayout layoutShareCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareCount == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineGiftRank;
      View lineGiftRank = ViewBindings.findChildViewById(rootView, id);
      if (lineGiftRank == null) {
        break missingId;
      }

      id = R.id.llAvatarContanier;
      FrameLayout llAvatarContanier = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarContanier == null) {
        break missingId;
      }

      id = R.id.llGiftRankContiner;
      LinearLayout llGiftRankContiner = ViewBindings.findChildViewById(rootView, id);
      if (llGiftRankContiner == null) {
        break missingId;
      }

      id = R.id.llGifts;
      LinearLayout llGifts = ViewBindings.findChildViewById(rootView, id);
      if (llGifts == null) {
        break missingId;
      }

      id = R.id.llShowGiftList;
      LinearLayout llShowGiftList = ViewBindings.findChildViewById(rootView, id);
      if (llShowGiftList == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llVideoTop;
      LinearLayout llVideoTop = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerCommon;
      RecyclerView recyclerCommon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommon == null) {
        break missingId;
      }

      id = R.id.rlRankSelf;
      RelativeLayout rlRankSelf = ViewBindings.findChildViewById(rootView, id);
      if (rlRankSelf == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvRank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.rvRankTop;
      RecyclerView rvRankTop = ViewBindings.findChildViewById(rootView, id);
      if (rvRankTop == null) {
        break missingId;
      }

      // This id comes from com.facebook.R, not the app's R. The lookup matches only on the integer
      // value, so the layout's scroll view must carry an id with that same value.
      id = com.facebook.R.id.scrollView;
      ScrollViewWithRecycleView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sdVipCover;
      SimpleDraweeView sdVipCover = ViewBindings.findChildViewById(rootView, id);
      if (sdVipCover == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VSwipRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Like the scrollView lookup, this uses com.facebook.R.id.title. The view found under that
      // id is bound to titleLayout and must be a RelativeLayout.
      id = com.facebook.R.id.title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvLianfa;
      TextView tvLianfa = ViewBindings.findChildViewById(rootView, id);
      if (tvLianfa == null) {
        break missingId;
      }

      id = R.id.tvMoneyTotal;
      TextView tvMoneyTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTotal == null) {
        break missingId;
      }

      id = R.id.tvMoneyTotalTop;
      TextView tvMoneyTotalTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTotalTop == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCommentTitle;
      TextView txtCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentTitle == null) {
        break missingId;
      }

      id = R.id.txtFocusTipsBindView;
      TextView txtFocusTipsBindView = ViewBindings.findChildViewById(rootView, id);
      if (txtFocusTipsBindView == null) {
        break missingId;
      }

      id = R.id.txtLayoutVideoParams;
      TextView txtLayoutVideoParams = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutVideoParams == null) {
        break missingId;
      }

      id = R.id.txtLiked;
      TextView txtLiked = ViewBindings.findChildViewById(rootView, id);
      if (txtLiked == null) {
        break missingId;
      }

      id = R.id.txtSendComment;
      TextView txtSendComment = ViewBindings.findChildViewById(rootView, id);
      if (txtSendComment == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txtTopicName;
      TextView txtTopicName = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicName == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtVideoFrom;
      TextView txtVideoFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoFrom == null) {
        break missingId;
      }

      id = R.id.txtVideoTitle;
      TextView txtVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoTitle == null) {
        break missingId;
      }

      // Final lookup. Past this check every required view has been found, so the labeled block is
      // left by a break only when some lookup returned null.
      id = R.id.videoPlayProgress;
      ProgressBar videoPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayProgress == null) {
        break missingId;
      }

      // Reached only when no break fired. rootView is cast here rather than at the start, so a
      // root of the wrong class is reported only after all the child lookups have succeeded.
      return new ItemVideoDetailBinding((RelativeLayout) rootView, btnAttentionTop, btnGift,
          btnSendComment, editComment, flBottom, giftRankRefresh, ivBottom, ivClose,
          ivCloseCommentList, ivLike, ivLikeAni, ivLiveFlag, ivMore, ivVideoPauseFlag, layoutActions,
          layoutComment, layoutCommentBottom, layoutCommentCount, layoutCommentList,
          layoutCommentListAll, layoutCommentName, layoutGiftResult, layoutLike, layoutLikeCount,
          layoutResize, layoutShareCount, layoutUserInfo, line, lineGiftRank, llAvatarContanier,
          llGiftRankContiner, llGifts, llShowGiftList, llTitle, llVideoTop, loading,
          recyclerCommon, rlRankSelf, rlTitle, rvRank, rvRankTop, scrollView, sdVipCover, sdvAvatar,
          swipeRefreshLayout, titleLayout, tvCount, tvLianfa, tvMoneyTotal, tvMoneyTotalTop,
          txtComment, txtCommentTitle, txtFocusTipsBindView, txtLayoutVideoParams, txtLiked,
          txtSendComment, txtShare, txtTopicName, txtUserName, txtVideoFrom, txtVideoTitle,
          videoPlayProgress);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into a package:type/entry string, and throws Resources.NotFoundException instead if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with an absent
    // field. The message carries the resource name, not the raw integer, so the missing view can
    // be found in the layout by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
