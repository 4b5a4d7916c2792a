/*
 * Binds the fans_group_config_include_money layout, a LinearLayout root holding two UpGridView
 * children, to typed fields. inflate produces the tree and passes it to bind. bind finds both
 * grids or throws a NullPointerException naming the first one that is absent.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.UpGridView;

public final class FansGroupConfigIncludeMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UpGridView gridPayType;

  @NonNull
  public final LinearLayout layoutMoneyContainer;

  @NonNull
  public final UpGridView subConfigsGrid;

  private FansGroupConfigIncludeMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull UpGridView gridPayType, @NonNull LinearLayout layoutMoneyContainer,
      @NonNull UpGridView subConfigsGrid) {
    this.rootView = rootView;
    this.gridPayType = gridPayType;
    this.layoutMoneyContainer = layoutMoneyContainer;
    this.subConfigsGrid = subConfigsGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansGroupConfigIncludeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansGroupConfigIncludeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself. attachToParent true then adds it by
    // hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fans_group_config_include_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansGroupConfigIncludeMoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id layoutPayType feeds the field gridPayType. The lookup goes by this id, not by the
      // field's name.
      id = R.id.layoutPayType;
      UpGridView gridPayType = ViewBindings.findChildViewById(rootView, id);
      if (gridPayType == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout rather than a looked-up child. A root of
      // any other type throws ClassCastException.
      LinearLayout layoutMoneyContainer = (LinearLayout) rootView;

      // Likewise, subConfigsGrid is found through the id layoutSubConfigs.
      id = R.id.layoutSubConfigs;
      UpGridView subConfigsGrid = ViewBindings.findChildViewById(rootView, id);
      if (subConfigsGrid == null) {
        break missingId;
      }

      return new FansGroupConfigIncludeMoneyBinding((LinearLayout) rootView, gridPayType,
          layoutMoneyContainer, subConfigsGrid);
    }
    // id still holds whichever of the two ids failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
