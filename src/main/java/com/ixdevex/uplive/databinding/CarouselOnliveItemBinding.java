/*
 * Binds the carousel_onlive_item layout: a RelativeLayout root holding an avatar, a content
 * ConstraintLayout, a background view, a title image and a user name text. The inflate overloads
 * create the tree and pass the root to bind. bind looks up all five views in turn and throws a
 * NullPointerException naming the first id that is not present.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class CarouselOnliveItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Plain View type, so bind accepts any view class carrying R.id.firstBg.
   */
  @NonNull
  public final View firstBgView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView userNameText;

  private CarouselOnliveItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull View firstBgView, @NonNull ImageView titleImage, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.firstBgView = firstBgView;
    this.titleImage = titleImage;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselOnliveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselOnliveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent gives layout parameters, and addView below runs only
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.carousel_onlive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselOnliveItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after the block can report exactly which one
    // failed. A successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Both the content and title ids come from com.facebook.R, not the app's R. The layout must
      // use those same ids for contentLayout and titleImage to resolve.
      id = com.facebook.R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstBg;
      View firstBgView = ViewBindings.findChildViewById(rootView, id);
      if (firstBgView == null) {
        break missingId;
      }

      id = com.facebook.R.id.title;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the ConstraintLayout roots of the other carousel
      // item layout; any other type throws ClassCastException.
      return new CarouselOnliveItemBinding((RelativeLayout) rootView, avatarImage, contentLayout,
          firstBgView, titleImage, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
