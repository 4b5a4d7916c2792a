/*
 * Binds the item_game_list_item layout, whose root is the custom RoundFrameLayout. The root holds
 * a game image, the game name and its container, a hot-degree text, and a download frame with a
 * GameProgressView. The inflate overloads build the tree and call bind. bind resolves the six
 * required ids and throws naming the first one it cannot find.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.GameProgressView;
import com.ixdevex.uplive.widget.RoundFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemGameListItemBinding implements ViewBinding {
  /**
   * Typed as RoundFrameLayout, so bind's cast fails if the layout's root element is any other
   * class.
   */
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final FrameLayout download;

  /**
   * Found under R.id.downloadProgress as the custom GameProgressView; progress values are set by
   * the caller.
   */
  @NonNull
  public final GameProgressView downloadProgress;

  @NonNull
  public final SimpleDraweeView liveImage;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameNameLayout;

  @NonNull
  public final TextView hotDegree;

  /**
   * Parameter order is download, downloadProgress, liveImage, gameName, gameNameLayout, hotDegree.
   * This differs from the lookup order in bind, so match the call below by name, not by position.
   */
  private ItemGameListItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull FrameLayout download, @NonNull GameProgressView downloadProgress,
      @NonNull SimpleDraweeView liveImage, @NonNull TextView gameName,
      @NonNull LinearLayout gameNameLayout, @NonNull TextView hotDegree) {
    this.rootView = rootView;
    this.download = download;
    this.downloadProgress = downloadProgress;
    this.liveImage = liveImage;
    this.gameName = gameName;
    this.gameNameLayout = gameNameLayout;
    this.hotDegree = hotDegree;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    // The return type is narrowed from ViewBinding's View, so callers get the RoundFrameLayout
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemGameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in id order. downloadProgress is checked before layoutDownload, so if both are
      // missing the exception names downloadProgress.
      id = R.id.downloadProgress;
      GameProgressView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.ivLiveImage;
      SimpleDraweeView liveImage = ViewBindings.findChildViewById(rootView, id);
      if (liveImage == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      FrameLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.layoutGameName;
      LinearLayout gameNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameNameLayout == null) {
        break missingId;
      }

      id = R.id.txtGameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.txtHotDegree;
      TextView hotDegree = ViewBindings.findChildViewById(rootView, id);
      if (hotDegree == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. download is passed before downloadProgress
      // even though it is looked up after it.
      return new ItemGameListItemBinding((RoundFrameLayout) rootView, download, downloadProgress,
          liveImage, gameName, gameNameLayout, hotDegree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
