/*
 * Binds the fans_group_config_include_diamond layout, whose LinearLayout root holds an agreement
 * row, a RecyclerView list, a CheckBox and two TextViews. inflate creates the tree and hands it to
 * bind. bind resolves the children one id at a time and, on the first absent one, throws a
 * NullPointerException that names it.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class FansGroupConfigIncludeDiamondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDiamondAgreement;

  @NonNull
  public final LinearLayout layoutDiamondContainer;

  @NonNull
  public final RecyclerView layoutDiamondList;

  @NonNull
  public final TextView txtDiamondAuto;

  @NonNull
  public final CheckBox txtDiamondCheck;

  @NonNull
  public final TextView txtDiamondDesc;

  private FansGroupConfigIncludeDiamondBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDiamondAgreement, @NonNull LinearLayout layoutDiamondContainer,
      @NonNull RecyclerView layoutDiamondList, @NonNull TextView txtDiamondAuto,
      @NonNull CheckBox txtDiamondCheck, @NonNull TextView txtDiamondDesc) {
    this.rootView = rootView;
    this.layoutDiamondAgreement = layoutDiamondAgreement;
    this.layoutDiamondContainer = layoutDiamondContainer;
    this.layoutDiamondList = layoutDiamondList;
    this.txtDiamondAuto = txtDiamondAuto;
    this.txtDiamondCheck = txtDiamondCheck;
    this.txtDiamondDesc = txtDiamondDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansGroupConfigIncludeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansGroupConfigIncludeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what gets bound. The manual
    // addView keeps attaching optional, but it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fans_group_config_include_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansGroupConfigIncludeDiamondBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id always holds
    // the id most recently tried, which is the one that was missing.
    missingId: {
      id = R.id.layoutDiamondAgreement;
      LinearLayout layoutDiamondAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiamondAgreement == null) {
        break missingId;
      }

      // layoutDiamondContainer is the root view itself, so it needs no lookup. A root of another
      // type fails with ClassCastException.
      LinearLayout layoutDiamondContainer = (LinearLayout) rootView;

      // The field is named layoutDiamondList but is found through the id layoutDiamondConfigs, so
      // renaming that id in the layout breaks this lookup, not a lookup by the field's name.
      id = R.id.layoutDiamondConfigs;
      RecyclerView layoutDiamondList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiamondList == null) {
        break missingId;
      }

      id = R.id.txtDiamondAuto;
      TextView txtDiamondAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtDiamondAuto == null) {
        break missingId;
      }

      id = R.id.txtDiamondCheck;
      CheckBox txtDiamondCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDiamondCheck == null) {
        break missingId;
      }

      id = R.id.txtDiamondDesc;
      TextView txtDiamondDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDiamondDesc == null) {
        break missingId;
      }

      return new FansGroupConfigIncludeDiamondBinding((LinearLayout) rootView,
          layoutDiamondAgreement, layoutDiamondContainer, layoutDiamondList, txtDiamondAuto,
          txtDiamondCheck, txtDiamondDesc);
    }
    // Reached only through a break. It converts the stored id to its resource name and reports it
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
