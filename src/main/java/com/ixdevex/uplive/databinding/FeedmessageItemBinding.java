/*
 * Binds a feed message row layout: inflate builds the view tree, bind finds the seven required
 * children under the root and stores them with it in final fields, and getRoot returns that root.
 * Each inflate path ends in bind, so a layout lacking any expected child fails when the binding is
 * created rather than at first use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FeedmessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView deletedText;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  private FeedmessageItemBinding(@NonNull RelativeLayout root, @NonNull SimpleDraweeView avatar,
      @NonNull SimpleDraweeView photo, @NonNull ImageView videoIcon,
      @NonNull TextView deletedText, @NonNull TextView content, @NonNull TextView date,
      @NonNull TextView name) {
    this.root = root;
    this.avatar = avatar;
    this.photo = photo;
    this.videoIcon = videoIcon;
    this.deletedText = deletedText;
    this.content = content;
    this.date = date;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedmessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes yield no layout params, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedmessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching, so parent only supplies layout params
    // and the call returns the row root instead of parent.
    View root = inflater.inflate(R.layout.feedmessage_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedmessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups stop at the first miss; e.g. with ivAvatar and ivPhoto present but ivVideoIcon
    // absent, id is left at R.id.ivVideoIcon and only that view is reported.
    missingId: {
      id = R.id.ivAvatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.ivVideoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.tvDeleted;
      TextView deletedText = ViewBindings.findChildViewById(rootView, id);
      if (deletedText == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout or this cast throws ClassCastException.
      return new FeedmessageItemBinding((RelativeLayout) rootView, avatar, photo, videoIcon,
          deletedText, content, date, name);
    }
    // getResourceName gives the id's readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
