/*
 * Binds an invite row with a ConstraintLayout root. It holds a button, name and round-icon text
 * views, a gender image, a VipGradeTagView, and a photo block bound as a nested
 * ItemCommonPhotoBinding. inflate produces the view tree, and bind resolves each child in a fixed
 * order, building the nested photo binding partway through that sequence. The finished binding
 * only stores these references.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VipGradeTagView;

public final class ItemDialogInviteFriendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button itemInviteFriendBtn;

  /**
   * Nested binding built from the view with id item_invite_friend_imv. Its images are reached
   * through it, for example itemInviteFriendImv.ivPhoto.
   */
  @NonNull
  public final ItemCommonPhotoBinding itemInviteFriendImv;

  @NonNull
  public final TextView itemInviteFriendNameTv;

  @NonNull
  public final TextView itemInviteFriendRoundIconTv;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final VipGradeTagView vgtvProfileVip;

  private ItemDialogInviteFriendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button itemInviteFriendBtn, @NonNull ItemCommonPhotoBinding itemInviteFriendImv,
      @NonNull TextView itemInviteFriendNameTv, @NonNull TextView itemInviteFriendRoundIconTv,
      @NonNull ImageView ivGender, @NonNull VipGradeTagView vgtvProfileVip) {
    this.rootView = rootView;
    this.itemInviteFriendBtn = itemInviteFriendBtn;
    this.itemInviteFriendImv = itemInviteFriendImv;
    this.itemInviteFriendNameTv = itemInviteFriendNameTv;
    this.itemInviteFriendRoundIconTv = itemInviteFriendRoundIconTv;
    this.ivGender = ivGender;
    this.vgtvProfileVip = vgtvProfileVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogInviteFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogInviteFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so bind receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_dialog_invite_friend_layout, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogInviteFriendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_invite_friend_btn;
      Button itemInviteFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteFriendBtn == null) {
        break missingId;
      }

      id = R.id.item_invite_friend_imv;
      // Found as a plain View, since its type and children are checked by the nested bind that
      // follows.
      View itemInviteFriendImv = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteFriendImv == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a fault inside the photo block is reported ahead of
      // a missing name or gender view. For example, if sdVipCover and item_invite_friend_name_tv
      // are both absent, the exception names sdVipCover and comes from ItemCommonPhotoBinding.
      ItemCommonPhotoBinding binding_itemInviteFriendImv = ItemCommonPhotoBinding.bind(itemInviteFriendImv);

      id = R.id.item_invite_friend_name_tv;
      TextView itemInviteFriendNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteFriendNameTv == null) {
        break missingId;
      }

      id = R.id.item_invite_friend_round_icon_tv;
      TextView itemInviteFriendRoundIconTv = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteFriendRoundIconTv == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.vgtv_profile_vip;
      VipGradeTagView vgtvProfileVip = ViewBindings.findChildViewById(rootView, id);
      if (vgtvProfileVip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new ItemDialogInviteFriendLayoutBinding((ConstraintLayout) rootView, itemInviteFriendBtn,
          binding_itemInviteFriendImv, itemInviteFriendNameTv, itemInviteFriendRoundIconTv, ivGender,
          vgtvProfileVip);
    }
    // This path covers only the six ids checked directly here. Errors from the nested photo bind
    // are thrown from that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
