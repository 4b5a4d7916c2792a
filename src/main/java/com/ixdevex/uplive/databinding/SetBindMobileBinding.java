/*
 * Holds typed references to the views of the set_bind_mobile layout so callers can reach them
 * without repeated lookups. Both inflate methods build the layout and pass its root to bind. Bind
 * looks up seventeen child views by id and hands them, with the root, to the private constructor.
 * If a view is missing, construction stops with a NullPointerException that names it. Every
 * reference is final and set once, so an instance describes a single inflated view tree.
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

public final class SetBindMobileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. The cast in bind fixes its type as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout countryRL;

  @NonNull
  public final UpEditText editMobile;

  @NonNull
  public final UpEditText editVerifyCode;

  /**
   * Typed as a CheckBox, so callers get checked state and change listeners on it, not just an
   * image.
   */
  @NonNull
  public final CheckBox ivShowPassword;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final RelativeLayout layoutEditMobile;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutVerifyCode;

  @NonNull
  public final View line;

  /**
   * Its id comes from the com.facebook R class rather than the app's own R, as the lookup in bind
   * shows.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final UpEditText textPassword;

  @NonNull
  public final TextView txtBindMessage;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtCountryLabel;

  @NonNull
  public final TextView txtCountryName;

  @NonNull
  public final TextView txtSendVCode;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field ever holds null.
   */
  private SetBindMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout countryRL, @NonNull UpEditText editMobile,
      @NonNull UpEditText editVerifyCode, @NonNull CheckBox ivShowPassword,
      @NonNull LinearLayout layoutCountry, @NonNull RelativeLayout layoutEditMobile,
      @NonNull RelativeLayout layoutPassword, @NonNull RelativeLayout layoutVerifyCode,
      @NonNull View line, @NonNull View line1, @NonNull UpEditText textPassword,
      @NonNull TextView txtBindMessage, @NonNull TextView txtCountryCode,
      @NonNull TextView txtCountryLabel, @NonNull TextView txtCountryName,
      @NonNull TextView txtSendVCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.countryRL = countryRL;
    this.editMobile = editMobile;
    this.editVerifyCode = editVerifyCode;
    this.ivShowPassword = ivShowPassword;
    this.layoutCountry = layoutCountry;
    this.layoutEditMobile = layoutEditMobile;
    this.layoutPassword = layoutPassword;
    this.layoutVerifyCode = layoutVerifyCode;
    this.line = line;
    this.line1 = line1;
    this.textPassword = textPassword;
    this.txtBindMessage = txtBindMessage;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryLabel = txtCountryLabel;
    this.txtCountryName = txtCountryName;
    this.txtSendVCode = txtSendVCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself below. A non-null parent
    // still supplies layout params for the root. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.set_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException. The
   * views are searched among its children, not the root itself.
   */
  @NonNull
  public static SetBindMobileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if btnConfirm is found and countryRL is not, id equals R.id.countryRL and every
      // later lookup is skipped.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.countryRL;
      LinearLayout countryRL = ViewBindings.findChildViewById(rootView, id);
      if (countryRL == null) {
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

      id = R.id.layoutCountry;
      LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layoutEditMobile;
      RelativeLayout layoutEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditMobile == null) {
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

      // Resolved through com.facebook.R, so the layout must use that library's line1 id for the
      // lookup to succeed.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.textPassword;
      UpEditText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.txtBindMessage;
      TextView txtBindMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtBindMessage == null) {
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

      id = R.id.txtSendVCode;
      TextView txtSendVCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSendVCode == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new SetBindMobileBinding((LinearLayout) rootView, btnConfirm, countryRL, editMobile,
          editVerifyCode, ivShowPassword, layoutCountry, layoutEditMobile, layoutPassword,
          layoutVerifyCode, line, line1, textPassword, txtBindMessage, txtCountryCode,
          txtCountryLabel, txtCountryName, txtSendVCode);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message. An
    // id the resources don't know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
