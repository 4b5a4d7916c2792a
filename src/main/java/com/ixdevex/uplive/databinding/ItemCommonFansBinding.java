/*
 * Binds a list row with a RelativeLayout root that shows a name, a description, a gender image, a
 * live flag image and a VipGradeTagView, plus a photo block held as its own
 * ItemCommonPhotoBinding. bind looks up the direct fields by id and then hands the photo view to
 * ItemCommonPhotoBinding.bind, so the nested binding is built from the same view tree. Callers
 * reach the photo's views through viewPhoto rather than through fields of this class.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemCommonFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final SimpleDraweeView ivLiveFlag;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final VipGradeTagView vgtvProfileVip;

  /**
   * A nested binding, not a View. Its getRoot is the view found under R.id.viewPhoto, and its own
   * fields hold that view's children.
   */
  @NonNull
  public final ItemCommonPhotoBinding viewPhoto;

  private ItemCommonFansBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGender,
      @NonNull SimpleDraweeView ivLiveFlag, @NonNull LinearLayout layoutName,
      @NonNull TextView txtDes, @NonNull TextView txtName, @NonNull VipGradeTagView vgtvProfileVip,
      @NonNull ItemCommonPhotoBinding viewPhoto) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.ivLiveFlag = ivLiveFlag;
    this.layoutName = layoutName;
    this.txtDes = txtDes;
    this.txtName = txtName;
    this.vgtvProfileVip = vgtvProfileVip;
    this.viewPhoto = viewPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind sees this layout's root. Attaching is done by hand
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonFansBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivLiveFlag;
      SimpleDraweeView ivLiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveFlag == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.txtDes;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.vgtv_profile_vip;
      VipGradeTagView vgtvProfileVip = ViewBindings.findChildViewById(rootView, id);
      if (vgtvProfileVip == null) {
        break missingId;
      }

      id = R.id.viewPhoto;
      // Found as a plain View because its concrete type and children are checked by the nested
      // bind on the next step.
      View viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }
      // If the photo view lacks ivPhoto, sdVipCover or vBadgePlaceHolder, the nested bind throws
      // its own NullPointerException naming that id, and this method never reaches its own throw.
      // A photo view that is not a RelativeLayout fails there with ClassCastException.
      ItemCommonPhotoBinding binding_viewPhoto = ItemCommonPhotoBinding.bind(viewPhoto);

      return new ItemCommonFansBinding((RelativeLayout) rootView, ivGender, ivLiveFlag, layoutName,
          txtDes, txtName, vgtvProfileVip, binding_viewPhoto);
    }
    // Reached only for the seven ids checked directly in this method. Failures inside the nested
    // bind propagate from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
