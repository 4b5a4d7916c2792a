/*
 * Binds the item_game_friends layout: a LinearLayout root with a friend's name, gender icon, VIP
 * tag, a message container and a fill view. It also holds two included layouts, each wrapped in
 * its own binding class. The inflate overloads build the tree and call bind. bind finds each
 * required view in turn, building the nested bindings as soon as their container is found, and
 * throws on the first missing id.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VipGradeTagView;

public final class ItemGameFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built by AttentionIncludeBinding.bind on the view found under
   * R.id.attentionInclude. Its inner views are reached through this object.
   */
  @NonNull
  public final AttentionIncludeBinding attention;

  /**
   * A nested binding built by ItemCommonPhotoBinding.bind on the view found under R.id.viewPhoto.
   */
  @NonNull
  public final ItemCommonPhotoBinding photo;

  @NonNull
  public final View fill;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final VipGradeTagView vipTag;

  /**
   * The photo binding comes last in the parameter list although it is the second field assigned.
   * Callers must pass it in that last position.
   */
  private ItemGameFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull AttentionIncludeBinding attention, @NonNull View fill,
      @NonNull LinearLayout messageLayout, @NonNull TextView friendName, @NonNull ImageView gender,
      @NonNull VipGradeTagView vipTag, @NonNull ItemCommonPhotoBinding photo) {
    this.rootView = rootView;
    this.attention = attention;
    this.photo = photo;
    this.fill = fill;
    this.messageLayout = messageLayout;
    this.friendName = friendName;
    this.gender = gender;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFriendsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.attentionInclude;
      // Looked up as a plain View because its inner structure is resolved by its own binding
      // class.
      View attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }
      // Built right after the container is found, before the remaining lookups. If a later id is
      // missing, this nested binding is discarded when the exception is thrown.
      AttentionIncludeBinding binding_attention = AttentionIncludeBinding.bind(attention);

      id = R.id.game_friends_fill;
      View fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.item_friend_message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.item_friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.vgtv_profile_vip;
      // findChildViewById returns a generic type, so a view of another class under this id would
      // fail with a ClassCastException at this assignment rather than with the missing-view
      // message.
      VipGradeTagView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.viewPhoto;
      View photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }
      // Wrapped last, so a failure inside the photo include appears only after all the other views
      // were found.
      ItemCommonPhotoBinding binding_photo = ItemCommonPhotoBinding.bind(photo);

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemGameFriendsBinding((LinearLayout) rootView, binding_attention, fill,
          messageLayout, friendName, gender, vipTag, binding_photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
