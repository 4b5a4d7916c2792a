/*
 * Binds the profile-completion layout: a nickname input, a photo view with its container, country
 * and gender rows, and status, next, skip and description texts. An instance comes from inflate,
 * which ends in bind, or from bind on a root the caller already inflated. bind looks up fourteen
 * required children in field order and throws on the first one that is absent, so every public
 * field of a built instance is non-null. Unlike the two register layouts above, there is no field
 * that aliases the root, so the root is reachable only through getRoot.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.UpEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentRegisterUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UpEditText editNick;

  /**
   * Held as a SimpleDraweeView from the com.facebook.drawee package, so the view carrying this id
   * must be of that type or bind throws a ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final LinearLayout layoutCountry;

  /**
   * The gender row; its texts are the separate txtGender and txtSexModify fields, which are looked
   * up on their own.
   */
  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final RelativeLayout layoutPhoto;

  @NonNull
  public final RelativeLayout layoutSelectCountry;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView txtBindDes;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtSelectCountry;

  @NonNull
  public final TextView txtSexModify;

  @NonNull
  public final TextView txtSkip;

  /**
   * Private, so bind is the only path in, and it passes each view only after checking it for null.
   */
  private FragmentRegisterUpdateInfoBinding(@NonNull LinearLayout rootView,
      @NonNull UpEditText editNick, @NonNull SimpleDraweeView ivPhoto,
      @NonNull LinearLayout layoutCountry, @NonNull LinearLayout layoutGender,
      @NonNull RelativeLayout layoutPhoto, @NonNull RelativeLayout layoutSelectCountry,
      @NonNull TextView tvStatus, @NonNull TextView txtBindDes, @NonNull TextView txtCountry,
      @NonNull TextView txtGender, @NonNull TextView txtNext, @NonNull TextView txtSelectCountry,
      @NonNull TextView txtSexModify, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.editNick = editNick;
    this.ivPhoto = ivPhoto;
    this.layoutCountry = layoutCountry;
    this.layoutGender = layoutGender;
    this.layoutPhoto = layoutPhoto;
    this.layoutSelectCountry = layoutSelectCountry;
    this.tvStatus = tvStatus;
    this.txtBindDes = txtBindDes;
    this.txtCountry = txtCountry;
    this.txtGender = txtGender;
    this.txtNext = txtNext;
    this.txtSelectCountry = txtSelectCountry;
    this.txtSexModify = txtSexModify;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand; attachToParent true with a null
   * parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentRegisterUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUpdateInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is set before every lookup, so after a break it names the first missing view; with
    // both tvStatus and txtSkip absent, the message names tvStatus.
    missingId: {
      id = R.id.editNick;
      UpEditText editNick = ViewBindings.findChildViewById(rootView, id);
      if (editNick == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      SimpleDraweeView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layoutCountry;
      LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layoutPhoto;
      RelativeLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.layoutSelectCountry;
      RelativeLayout layoutSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCountry == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All the labels from here on are plain TextViews, so a layout that swaps one for an
      // unrelated view type fails with a ClassCastException here.
      id = R.id.txtBindDes;
      TextView txtBindDes = ViewBindings.findChildViewById(rootView, id);
      if (txtBindDes == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txtGender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtSelectCountry;
      TextView txtSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectCountry == null) {
        break missingId;
      }

      id = R.id.txtSexModify;
      TextView txtSexModify = ViewBindings.findChildViewById(rootView, id);
      if (txtSexModify == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another type fails after
      // all fourteen lookups succeed.
      return new FragmentRegisterUpdateInfoBinding((LinearLayout) rootView, editNick, ivPhoto,
          layoutCountry, layoutGender, layoutPhoto, layoutSelectCountry, tvStatus, txtBindDes,
          txtCountry, txtGender, txtNext, txtSelectCountry, txtSexModify, txtSkip);
    }
    // For example, a missing txtNext gives a NullPointerException whose message ends in
    // id/txtNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
