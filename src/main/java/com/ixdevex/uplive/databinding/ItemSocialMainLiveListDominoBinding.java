/*
 * Binds the item_social_main_live_list_domino layout, whose root must be a RelativeLayout, to
 * eight typed child views. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves the children by id in a fixed order. It either builds the immutable holder or throws,
 * naming the first id it could not find.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemSocialMainLiveListDominoBinding implements ViewBinding {
  /**
   * Holds the cast rootView; bind throws ClassCastException if the layout's root element is not a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout dominoLayoutCountry;

  @NonNull
  public final TextView dominoTxtLocation;

  @NonNull
  public final LinearLayout layoutLiveCount;

  @NonNull
  public final ImageView socialBackground;

  @NonNull
  public final SimpleDraweeView socialIcon;

  @NonNull
  public final RelativeLayout socialLayout;

  @NonNull
  public final TextView socialTitle;

  @NonNull
  public final TextView txtLiveCount;

  /**
   * Private, so only bind creates instances, and only after all eight lookups have returned
   * non-null views.
   */
  private ItemSocialMainLiveListDominoBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout dominoLayoutCountry, @NonNull TextView dominoTxtLocation,
      @NonNull LinearLayout layoutLiveCount, @NonNull ImageView socialBackground,
      @NonNull SimpleDraweeView socialIcon, @NonNull RelativeLayout socialLayout,
      @NonNull TextView socialTitle, @NonNull TextView txtLiveCount) {
    this.root = root;
    this.dominoLayoutCountry = dominoLayoutCountry;
    this.dominoTxtLocation = dominoTxtLocation;
    this.layoutLiveCount = layoutLiveCount;
    this.socialBackground = socialBackground;
    this.socialIcon = socialIcon;
    this.socialLayout = socialLayout;
    this.socialTitle = socialTitle;
    this.txtLiveCount = txtLiveCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSocialMainLiveListDominoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialMainLiveListDominoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only for LayoutParams; attachment is done separately
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_social_main_live_list_domino, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialMainLiveListDominoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dominoLayoutCountry;
      LinearLayout dominoLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (dominoLayoutCountry == null) {
        break missingId;
      }

      id = R.id.dominoTxtLocation;
      TextView dominoTxtLocation = ViewBindings.findChildViewById(rootView, id);
      if (dominoTxtLocation == null) {
        break missingId;
      }

      id = R.id.layoutLiveCount;
      LinearLayout layoutLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveCount == null) {
        break missingId;
      }

      // From here the ids are snake case while the fields are camel case, for example
      // R.id.social_background is stored in socialBackground, so renaming an id in the layout
      // means changing the matching lookup here.
      id = R.id.social_background;
      ImageView socialBackground = ViewBindings.findChildViewById(rootView, id);
      if (socialBackground == null) {
        break missingId;
      }

      id = R.id.social_icon;
      SimpleDraweeView socialIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.social_layout;
      RelativeLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.social_title;
      TextView socialTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialTitle == null) {
        break missingId;
      }

      id = R.id.txtLiveCount;
      TextView txtLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveCount == null) {
        break missingId;
      }

      // Built only after every lookup has passed; the argument order must match the constructor's
      // parameter order.
      return new ItemSocialMainLiveListDominoBinding((RelativeLayout) rootView,
          dominoLayoutCountry, dominoTxtLocation, layoutLiveCount, socialBackground, socialIcon,
          socialLayout, socialTitle, txtLiveCount);
    }
    // Example: with dominoLayoutCountry found but dominoTxtLocation missing, the break leaves id
    // at R.id.dominoTxtLocation, whose resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
