/*
 * Collects typed references to the views of the mobile registration layout: the mobile, password
 * and verification-code inputs, the country row, the forgot-password row, several labels and three
 * divider views. Callers get an instance from inflate, which ends in bind, or from bind on an
 * existing root. bind runs twenty-two child lookups in field order and throws on the first absent
 * view, so a built instance never holds a null field. getRoot returns the LinearLayout root for
 * placing in a container.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.UpEditText;

public final class FragmentRegisterMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final UpEditText editMobile;

  @NonNull
  public final UpEditText editVerifyCode;

  /**
   * Held as a CheckBox, so the view carrying this id must be one; any other type fails with a
   * ClassCastException inside bind.
   */
  @NonNull
  public final CheckBox ivShowPassword;

  /**
   * Not looked up as a child: bind sets it to the root, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutCountry;

  @NonNull
  public final RelativeLayout layoutEditMobile;

  @NonNull
  public final LinearLayout layoutForgotPassword;

  @NonNull
  public final LinearLayout layoutMobile;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutVerifyCode;

  /**
   * The three dividers are plain Views, so only View methods are available on them without a
   * further cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final UpEditText textPassword;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtCountryLabel;

  @NonNull
  public final TextView txtCountryName;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtSendVCode;

  @NonNull
  public final TextView txtSetPassword;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentRegisterMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull UpEditText editMobile, @NonNull UpEditText editVerifyCode,
      @NonNull CheckBox ivShowPassword, @NonNull LinearLayout layoutContainer,
      @NonNull RelativeLayout layoutCountry, @NonNull RelativeLayout layoutEditMobile,
      @NonNull LinearLayout layoutForgotPassword, @NonNull LinearLayout layoutMobile,
      @NonNull RelativeLayout layoutPassword, @NonNull RelativeLayout layoutVerifyCode,
      @NonNull View line, @NonNull View line1, @NonNull View line2,
      @NonNull UpEditText textPassword, @NonNull TextView txtCountryCode,
      @NonNull TextView txtCountryLabel, @NonNull TextView txtCountryName,
      @NonNull TextView txtForgotPassword, @NonNull TextView txtMessage,
      @NonNull TextView txtMobile, @NonNull TextView txtSendVCode,
      @NonNull TextView txtSetPassword) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editMobile = editMobile;
    this.editVerifyCode = editVerifyCode;
    this.ivShowPassword = ivShowPassword;
    this.layoutContainer = layoutContainer;
    this.layoutCountry = layoutCountry;
    this.layoutEditMobile = layoutEditMobile;
    this.layoutForgotPassword = layoutForgotPassword;
    this.layoutMobile = layoutMobile;
    this.layoutPassword = layoutPassword;
    this.layoutVerifyCode = layoutVerifyCode;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.textPassword = textPassword;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryLabel = txtCountryLabel;
    this.txtCountryName = txtCountryName;
    this.txtForgotPassword = txtForgotPassword;
    this.txtMessage = txtMessage;
    this.txtMobile = txtMobile;
    this.txtSendVCode = txtSendVCode;
    this.txtSetPassword = txtSetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by hand; calling with attachToParent true and a
   * null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMobileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records its id before looking it up, so when a break leaves this block, id names
    // the failing view; if several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editMobile;
      UpEditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.editVerifyCode;
      UpEditText editVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (editVerifyCode == null) {
        break missingId;
      }

      id = R.id.ivShowPassword;
      CheckBox ivShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing btnConfirm is reported as a
      // NullPointerException first, while a non-LinearLayout root with the first four views
      // present fails here with a ClassCastException.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.layoutCountry;
      RelativeLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layoutEditMobile;
      RelativeLayout layoutEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditMobile == null) {
        break missingId;
      }

      id = R.id.layoutForgotPassword;
      LinearLayout layoutForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutForgotPassword == null) {
        break missingId;
      }

      id = R.id.layoutMobile;
      LinearLayout layoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      RelativeLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutVerifyCode;
      RelativeLayout layoutVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyCode == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This id comes from the com.facebook R class instead of the app's R, so the lookup succeeds
      // only if the divider in the layout carries that id; getResourceName below still resolves it
      // for the message.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.textPassword;
      // The password field is an UpEditText like the mobile and code inputs, so the same widget
      // API serves all three.
      UpEditText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCountryLabel;
      TextView txtCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryLabel == null) {
        break missingId;
      }

      id = R.id.txtCountryName;
      TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryName == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtSendVCode;
      TextView txtSendVCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSendVCode == null) {
        break missingId;
      }

      id = R.id.txtSetPassword;
      // Last check: reaching the return means every required view exists.
      TextView txtSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtSetPassword == null) {
        break missingId;
      }

      // The root is cast again here and also passed as layoutContainer, so the two fields alias
      // one view.
      return new FragmentRegisterMobileBinding((LinearLayout) rootView, btnConfirm, editMobile,
          editVerifyCode, ivShowPassword, layoutContainer, layoutCountry, layoutEditMobile,
          layoutForgotPassword, layoutMobile, layoutPassword, layoutVerifyCode, line, line1, line2,
          textPassword, txtCountryCode, txtCountryLabel, txtCountryName, txtForgotPassword,
          txtMessage, txtMobile, txtSendVCode, txtSetPassword);
    }
    // For example, a missing txtSendVCode gives a message that ends in id/txtSendVCode; the
    // exception is a NullPointerException, not a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
