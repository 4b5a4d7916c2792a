/*
 * Binds the fragment_news_detail layout, whose root is a ConstraintLayout. Besides plain views it
 * holds three included layouts: two share the AttentionIncludeBinding type and one is a toolbar
 * wrapped in ToolbarBinding. inflate builds the tree and passes the root to bind. bind checks
 * seventeen child IDs in a fixed order, wraps each include in its binding class as soon as it is
 * found, and throws at the first missing ID, so a returned instance has every field set. The web
 * view area is held as an uninflated ViewStub.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ScrollableLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentNewsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with ID attentionInclude; attentionTopInclude below has the same binding
   * type but comes from a separate subtree, so the two never share views.
   */
  @NonNull
  public final AttentionIncludeBinding attentionInclude;

  @NonNull
  public final AttentionIncludeBinding attentionTopInclude;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final SimpleDraweeView ivTopAvatar;

  @NonNull
  public final View layoutBottomBack;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Wraps the include with ID llToolBar; the field is a ToolbarBinding, not a LinearLayout.
   */
  @NonNull
  public final ToolbarBinding llToolBar;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final ScrollableLayout mScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SimpleDraweeView sdLiveAni;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopAuthor;

  @NonNull
  public final TextView tvTopFansNum;

  /**
   * Holds the stub itself; once ViewStub.inflate runs, the stub is removed from the hierarchy and
   * replaced by the inflated view, so this field then refers to a detached view.
   */
  @NonNull
  public final ViewStub webViewStub;

  /**
   * Private, so the only way to build an instance is through bind after every lookup has
   * succeeded.
   */
  private FragmentNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttentionIncludeBinding attentionInclude,
      @NonNull AttentionIncludeBinding attentionTopInclude, @NonNull SimpleDraweeView ivAvatar,
      @NonNull SimpleDraweeView ivTopAvatar, @NonNull View layoutBottomBack,
      @NonNull LinearLayout llInfo, @NonNull ToolbarBinding llToolBar,
      @NonNull LinearLayout llTopInfo, @NonNull ScrollableLayout mScrollView,
      @NonNull ProgressBar progressBar, @NonNull SimpleDraweeView sdLiveAni,
      @NonNull TextView tvAuthor, @NonNull TextView tvFansNum, @NonNull TextView tvTitle,
      @NonNull TextView tvTopAuthor, @NonNull TextView tvTopFansNum,
      @NonNull ViewStub webViewStub) {
    this.rootView = rootView;
    this.attentionInclude = attentionInclude;
    this.attentionTopInclude = attentionTopInclude;
    this.ivAvatar = ivAvatar;
    this.ivTopAvatar = ivTopAvatar;
    this.layoutBottomBack = layoutBottomBack;
    this.llInfo = llInfo;
    this.llToolBar = llToolBar;
    this.llTopInfo = llTopInfo;
    this.mScrollView = mScrollView;
    this.progressBar = progressBar;
    this.sdLiveAni = sdLiveAni;
    this.tvAuthor = tvAuthor;
    this.tvFansNum = tvFansNum;
    this.tvTitle = tvTitle;
    this.tvTopAuthor = tvTopAuthor;
    this.tvTopFansNum = tvTopFansNum;
    this.webViewStub = webViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.attentionInclude;
      // Included layouts are found as plain Views and then handed to their binding class, so a
      // missing include is reported under its own ID.
      View attentionInclude = ViewBindings.findChildViewById(rootView, id);
      if (attentionInclude == null) {
        break missingId;
      }
      // Built right after its lookup, before the remaining IDs are checked.
      AttentionIncludeBinding binding_attentionInclude = AttentionIncludeBinding.bind(attentionInclude);

      id = R.id.attentionTopInclude;
      View attentionTopInclude = ViewBindings.findChildViewById(rootView, id);
      if (attentionTopInclude == null) {
        break missingId;
      }
      // A second AttentionIncludeBinding on a different view, kept separate from
      // binding_attentionInclude.
      AttentionIncludeBinding binding_attentionTopInclude = AttentionIncludeBinding.bind(attentionTopInclude);

      id = R.id.ivAvatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivTopAvatar;
      SimpleDraweeView ivTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.layoutBottomBack;
      View layoutBottomBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBack == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      View llToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
        break missingId;
      }
      // Same pattern as the two attention includes: find the include, then wrap it in
      // ToolbarBinding.
      ToolbarBinding binding_llToolBar = ToolbarBinding.bind(llToolBar);

      id = R.id.llTopInfo;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      ScrollableLayout mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sdLiveAni;
      SimpleDraweeView sdLiveAni = ViewBindings.findChildViewById(rootView, id);
      if (sdLiveAni == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvFansNum;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopAuthor;
      TextView tvTopAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvTopAuthor == null) {
        break missingId;
      }

      id = R.id.tvTopFansNum;
      TextView tvTopFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFansNum == null) {
        break missingId;
      }

      id = R.id.webViewStub;
      // findChildViewById finds the stub only while it is still uninflated; if the stub has
      // already been inflated, this lookup returns null and bind throws.
      ViewStub webViewStub = ViewBindings.findChildViewById(rootView, id);
      if (webViewStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout; the arguments
      // follow the lookup order, with each include passed as its binding.
      return new FragmentNewsDetailBinding((ConstraintLayout) rootView, binding_attentionInclude,
          binding_attentionTopInclude, ivAvatar, ivTopAvatar, layoutBottomBack, llInfo,
          binding_llToolBar, llTopInfo, mScrollView, progressBar, sdLiveAni, tvAuthor, tvFansNum,
          tvTitle, tvTopAuthor, tvTopFansNum, webViewStub);
    }
    // Builds the exception message from the full package:type/entry name of the first ID that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
