/*
 * Binds the common VIP grade layout, a LinearLayout root holding a FamilyMetal label, two
 * ImageViews and a SimpleDraweeView. bind looks the four children up by id in the order
 * fansgroupLabel, memberGVPView, memberView, vipView. It throws a NullPointerException naming the
 * first one missing, so a binding only exists with all four present. Fields are final and the
 * constructor is private, so each instance stays tied to the tree it was built from.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.FamilyMetal;
import com.facebook.drawee.view.SimpleDraweeView;

public final class VipGradeCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup casts whatever view carries fansgroupLabel to FamilyMetal, so a different widget
   * under that id fails with ClassCastException.
   */
  @NonNull
  public final FamilyMetal fansGroupLabel;

  @NonNull
  public final ImageView memberGvpView;

  @NonNull
  public final ImageView memberView;

  @NonNull
  public final SimpleDraweeView vipView;

  private VipGradeCommonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FamilyMetal fansGroupLabel, @NonNull ImageView memberGvpView,
      @NonNull ImageView memberView, @NonNull SimpleDraweeView vipView) {
    this.rootView = rootView;
    this.fansGroupLabel = fansGroupLabel;
    this.memberGvpView = memberGvpView;
    this.memberView = memberView;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipGradeCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipGradeCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only on request, so the method returns the layout root.
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.vip_grade_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipGradeCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fansgroupLabel;
      FamilyMetal fansGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupLabel == null) {
        break missingId;
      }

      id = R.id.memberGVPView;
      ImageView memberGvpView = ViewBindings.findChildViewById(rootView, id);
      if (memberGvpView == null) {
        break missingId;
      }

      id = R.id.memberView;
      ImageView memberView = ViewBindings.findChildViewById(rootView, id);
      if (memberView == null) {
        break missingId;
      }

      id = R.id.vipView;
      SimpleDraweeView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new VipGradeCommonLayoutBinding((LinearLayout) rootView, fansGroupLabel, memberGvpView,
          memberView, vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
