/*
 * Binds the fans_group_enter layout, with a FrameLayout root, a join Button, a detail LinearLayout
 * and a TextView, to typed fields. inflate builds the tree and bind resolves the three children in
 * order. If any child is absent, bind throws a NullPointerException naming it.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class FansGroupEnterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final TextView txtJoin;

  private FansGroupEnterBinding(@NonNull FrameLayout rootView, @NonNull Button btnJoin,
      @NonNull LinearLayout layoutDetail, @NonNull TextView txtJoin) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.layoutDetail = layoutDetail;
    this.txtJoin = txtJoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansGroupEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansGroupEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is returned and bound. With attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fans_group_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansGroupEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up by the id btnJoinFansGroup, which differs from the field name
      // btnJoin.
      id = R.id.btnJoinFansGroup;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      // This id comes from the com.facebook.R class rather than the app's R. The layout must
      // therefore give the TextView that library's id for the lookup to find it.
      id = com.facebook.R.id.title_template;
      TextView txtJoin = ViewBindings.findChildViewById(rootView, id);
      if (txtJoin == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException here.
      return new FansGroupEnterBinding((FrameLayout) rootView, btnJoin, layoutDetail, txtJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
