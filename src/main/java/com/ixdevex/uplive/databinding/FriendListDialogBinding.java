/*
 * Binds the friend_list_dialog layout under a FrameLayout root to thirteen views. These are four
 * TextViews, three ImageViews, an UpEditText, two RelativeLayouts, a LinearLayout, a RecyclerView
 * and a VSwipRefreshLayout. inflate creates the tree and bind resolves every view by id before the
 * constructor stores them, so a built instance never has a null field. If any view is missing,
 * bind throws NullPointerException naming it, and no partial binding is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.UpEditText;
import com.ixdevex.uplive.widget.VSwipRefreshLayout;

public final class FriendListDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final UpEditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelectAllStatus;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView recyclerCommon;

  @NonNull
  public final VSwipRefreshLayout swipeRefreshLayout;

  /**
   * Unlike every other field here, this one is looked up with an id constant from com.facebook.R
   * rather than the app's R class.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtSelectAll;

  @NonNull
  public final TextView txtTry;

  private FriendListDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull UpEditText etSearch, @NonNull ImageView ivClose, @NonNull ImageView ivImage,
      @NonNull ImageView ivSelectAllStatus, @NonNull RelativeLayout layoutError,
      @NonNull LinearLayout llSelectAll, @NonNull RecyclerView recyclerCommon,
      @NonNull VSwipRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout title,
      @NonNull TextView txtDes, @NonNull TextView txtSelectAll, @NonNull TextView txtTry) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivSelectAllStatus = ivSelectAllStatus;
    this.layoutError = layoutError;
    this.llSelectAll = llSelectAll;
    this.recyclerCommon = recyclerCommon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.txtDes = txtDes;
    this.txtSelectAll = txtSelectAll;
    this.txtTry = txtTry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself comes back. Attaching is done below
    // only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.friend_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All thirteen lookups run in the same order as the fields, and id is reassigned before each
    // one, so only the first missing view is reported. For example, if ivClose and txtTry are both
    // absent, the message names ivClose, because the block is left before txtTry is tried.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etSearch;
      UpEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelectAllStatus;
      ImageView ivSelectAllStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAllStatus == null) {
        break missingId;
      }

      id = R.id.layoutError;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.llSelectAll;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.recyclerCommon;
      RecyclerView recyclerCommon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommon == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VSwipRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The id integer comes from com.facebook.R. The lookup succeeds only if some view under the
      // root carries that same integer, and on failure the message shows whatever name
      // getResourceName gives for it.
      id = com.facebook.R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtDes;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txtSelectAll;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      id = R.id.txtTry;
      TextView txtTry = ViewBindings.findChildViewById(rootView, id);
      if (txtTry == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order, because several share a type and
      // a swap would still compile. For example, exchanging ivClose and ivImage would compile and
      // silently bind each field to the other view.
      return new FriendListDialogBinding((FrameLayout) rootView, btnConfirm, etSearch, ivClose,
          ivImage, ivSelectAllStatus, layoutError, llSelectAll, recyclerCommon, swipeRefreshLayout,
          title, txtDes, txtSelectAll, txtTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
