/*
 * Binds the language-selection screen: a flag view, a grid of language labels, confirm and skip
 * texts, and an included toolbar wrapped in its own ToolbarBinding. An instance comes from
 * inflate, which ends in bind, or from bind on an existing root. bind checks each required view in
 * field order and throws on the first one that is absent.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.UpGridView;

public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so no cast to a narrower type is applied to the flag.
   */
  @NonNull
  public final View ivFlag;

  @NonNull
  public final UpGridView langLabelAll;

  /**
   * A nested binding, not a View; the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final TextView txtSkip;

  private FragmentSelectLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull View ivFlag,
      @NonNull UpGridView langLabelAll, @NonNull ToolbarBinding toolbarInclude,
      @NonNull TextView txtConfirm, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.langLabelAll = langLabelAll;
    this.toolbarInclude = toolbarInclude;
    this.txtConfirm = txtConfirm;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root by hand; attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivFlag;
      View ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.langLabelAll;
      UpGridView langLabelAll = ViewBindings.findChildViewById(rootView, id);
      if (langLabelAll == null) {
        break missingId;
      }

      // The root of the included layout must carry this id for the lookup to find it.
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // If ToolbarBinding.bind throws, that exception leaves this method directly and the
      // txtConfirm and txtSkip checks never run.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      id = R.id.txtConfirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      // Unlike the register layouts, this root is a ConstraintLayout, and a root of any other type
      // fails with a ClassCastException here.
      return new FragmentSelectLanguageBinding((ConstraintLayout) rootView, ivFlag, langLabelAll,
          binding_toolbarInclude, txtConfirm, txtSkip);
    }
    // Reports only the first missing view in the lookup order, for example a message ending in
    // id/txtSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
