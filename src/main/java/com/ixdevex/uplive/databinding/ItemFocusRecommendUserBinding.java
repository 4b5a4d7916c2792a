/*
 * Binds the item_focus_recommend_user layout: a LinearLayout root and five required children,
 * namely the attention button, live flag, photo, focus text and user name. The inflate overloads
 * build the tree and delegate to bind. bind checks each id in turn and throws on the first one not
 * found, so a returned binding holds no null view.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemFocusRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attentionButton;

  @NonNull
  public final SimpleDraweeView liveFlag;

  @NonNull
  public final SimpleDraweeView photo;

  /**
   * Found under R.id.txtFocus. Field names differ from layout ids, so match them through the
   * lookups in bind.
   */
  @NonNull
  public final TextView focus;

  @NonNull
  public final TextView userName;

  private ItemFocusRecommendUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attentionButton, @NonNull SimpleDraweeView liveFlag,
      @NonNull SimpleDraweeView photo, @NonNull TextView focus, @NonNull TextView userName) {
    this.rootView = rootView;
    this.attentionButton = attentionButton;
    this.liveFlag = liveFlag;
    this.photo = photo;
    this.focus = focus;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_focus_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusRecommendUserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in id order, not field order. If both btnAttention and txtUserName are
      // missing, the exception names btnAttention, because it is checked first.
      id = R.id.btnAttention;
      LinearLayout attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.ivLiveFlag;
      SimpleDraweeView liveFlag = ViewBindings.findChildViewById(rootView, id);
      if (liveFlag == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.txtFocus;
      TextView focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Arguments follow the field order, not the lookup order. Adding a view therefore means
      // changing the field, the constructor and this call together. The cast requires the inflated
      // root to be a LinearLayout.
      return new ItemFocusRecommendUserBinding((LinearLayout) rootView, attentionButton, liveFlag,
          photo, focus, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
