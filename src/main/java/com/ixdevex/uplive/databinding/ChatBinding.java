/*
 * Holds typed references to the views of the chat layout so callers reach them without repeated
 * lookups. Either inflate overload loads the layout and passes the new root to bind. bind looks up
 * every required child by id in a fixed order and only then calls the private constructor. A
 * missing view stops it with a NullPointerException that names the id. bind also works on a root
 * inflated elsewhere, provided that root is a FrameLayout. All fields are final, so a binding
 * keeps the views found at bind time, including the nested animation-container binding built in
 * the same pass.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Immutable holder: the root plus one public final field per required child view, each checked
 * non-null by bind before construction.
 */
public final class ChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCreateChatGroup;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ImageView chatBack;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout followHint;

  /**
   * A nested binding for an included layout rather than a single view; its inner views are reached
   * through this object.
   */
  @NonNull
  public final IncludeAnimContainerBinding ivAnimContainer;

  @NonNull
  public final SimpleDraweeView ivLiveFlag;

  @NonNull
  public final SimpleDraweeView ivOfficialAuth;

  @NonNull
  public final LinearLayout liveFlagLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llToolBar;

  /**
   * The view found under mainLayout is cast to ResizeLayout on assignment in bind, so the layout
   * must use that class for this id.
   */
  @NonNull
  public final ResizeLayout mainLayout;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final Button notFriendAdd;

  @NonNull
  public final LinearLayout notFriendHint;

  @NonNull
  public final RelativeLayout rlCreateChatGroup;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView toNormalChatHint;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final Toolbar upToolbar;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private ChatBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCreateChatGroup,
      @NonNull Button btnFollow, @NonNull ImageView chatBack, @NonNull TextView distance,
      @NonNull LinearLayout followHint, @NonNull IncludeAnimContainerBinding ivAnimContainer,
      @NonNull SimpleDraweeView ivLiveFlag, @NonNull SimpleDraweeView ivOfficialAuth,
      @NonNull LinearLayout liveFlagLayout, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llToolBar, @NonNull ResizeLayout mainLayout,
      @NonNull TextView messageCount, @NonNull Button notFriendAdd,
      @NonNull LinearLayout notFriendHint, @NonNull RelativeLayout rlCreateChatGroup,
      @NonNull RecyclerView rvMsg, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView toNormalChatHint, @NonNull TextView toolbarTitle, @NonNull TextView tvRight,
      @NonNull Toolbar upToolbar) {
    this.rootView = rootView;
    this.btnCreateChatGroup = btnCreateChatGroup;
    this.btnFollow = btnFollow;
    this.chatBack = chatBack;
    this.distance = distance;
    this.followHint = followHint;
    this.ivAnimContainer = ivAnimContainer;
    this.ivLiveFlag = ivLiveFlag;
    this.ivOfficialAuth = ivOfficialAuth;
    this.liveFlagLayout = liveFlagLayout;
    this.llBottom = llBottom;
    this.llToolBar = llToolBar;
    this.mainLayout = mainLayout;
    this.messageCount = messageCount;
    this.notFriendAdd = notFriendAdd;
    this.notFriendHint = notFriendHint;
    this.rlCreateChatGroup = rlCreateChatGroup;
    this.rvMsg = rvMsg;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toNormalChatHint = toNormalChatHint;
    this.toolbarTitle = toolbarTitle;
    this.tvRight = tvRight;
    this.upToolbar = upToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // parent's type without adding the view; the view is added below only on request.
    View root = inflater.inflate(R.layout.chat, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw below; the method returns only when every lookup succeeds.
    missingId: {
      id = R.id.btnCreateChatGroup;
      // findChildViewById searches beneath rootView and returns null when the id is absent; the
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException instead.
      TextView btnCreateChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateChatGroup == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.chatBack;
      ImageView chatBack = ViewBindings.findChildViewById(rootView, id);
      if (chatBack == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.followHint;
      LinearLayout followHint = ViewBindings.findChildViewById(rootView, id);
      if (followHint == null) {
        break missingId;
      }

      id = R.id.ivAnimContainer;
      // Found as a plain View because it is the root of an included layout rather than a widget
      // used directly.
      View ivAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimContainer == null) {
        break missingId;
      }
      // IncludeAnimContainerBinding.bind builds the nested binding here; if it throws, the lookups
      // after this point never run.
      IncludeAnimContainerBinding binding_ivAnimContainer = IncludeAnimContainerBinding.bind(ivAnimContainer);

      id = R.id.ivLiveFlag;
      SimpleDraweeView ivLiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveFlag == null) {
        break missingId;
      }

      id = R.id.ivOfficialAuth;
      SimpleDraweeView ivOfficialAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialAuth == null) {
        break missingId;
      }

      id = R.id.liveFlagLayout;
      LinearLayout liveFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveFlagLayout == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout llToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ResizeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.messageCount;
      TextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.notFriendAdd;
      Button notFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (notFriendAdd == null) {
        break missingId;
      }

      id = R.id.notFriendHint;
      LinearLayout notFriendHint = ViewBindings.findChildViewById(rootView, id);
      if (notFriendHint == null) {
        break missingId;
      }

      id = R.id.rlCreateChatGroup;
      RelativeLayout rlCreateChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateChatGroup == null) {
        break missingId;
      }

      id = R.id.rvMsg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toNormalChatHint;
      TextView toNormalChatHint = ViewBindings.findChildViewById(rootView, id);
      if (toNormalChatHint == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase; tv_right below follows the
      // same pattern.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.upToolbar;
      Toolbar upToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upToolbar == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of another class raises ClassCastException, and
      // only after all children were found.
      return new ChatBinding((FrameLayout) rootView, btnCreateChatGroup, btnFollow, chatBack,
          distance, followHint, binding_ivAnimContainer, ivLiveFlag, ivOfficialAuth, liveFlagLayout,
          llBottom, llToolBar, mainLayout, messageCount, notFriendAdd, notFriendHint,
          rlCreateChatGroup, rvMsg, swipeRefreshLayout, toNormalChatHint, toolbarTitle, tvRight,
          upToolbar);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, so the message
    // identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
