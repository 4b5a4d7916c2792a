/*
 * Holds typed references to the views of the email-validation layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through an inflate method,
 * which ends in bind, or passes an already inflated root straight to bind. bind checks each
 * required child and throws on the first one that is absent, so a built instance never holds a
 * null field.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class FragmentRegisterEmailValidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns the root itself here rather
   * than looking up a child.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutRegister;

  @NonNull
  public final TextView txtRetry;

  @NonNull
  public final TextView txtValidateMessage;

  private FragmentRegisterEmailValidateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout layoutContainer,
      @NonNull LinearLayout layoutRegister, @NonNull TextView txtRetry,
      @NonNull TextView txtValidateMessage) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutContainer = layoutContainer;
    this.layoutRegister = layoutRegister;
    this.txtRetry = txtRetry;
    this.txtValidateMessage = txtValidateMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterEmailValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given attachToParent false, so the parent only supplies layout parameters and
   * the root is added by hand; passing true with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentRegisterEmailValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_email_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEmailValidateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so after a break, id holds the first missing view
    // in field order.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, but only after
      // btnConfirm was found.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.layoutRegister;
      LinearLayout layoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.txtRetry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      id = R.id.txtValidateMessage;
      TextView txtValidateMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtValidateMessage == null) {
        break missingId;
      }

      return new FragmentRegisterEmailValidateBinding((LinearLayout) rootView, btnConfirm,
          layoutContainer, layoutRegister, txtRetry, txtValidateMessage);
    }
    // getResourceName returns the package:type/entry form, so a missing retry text gives a message
    // ending in id/txtRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
