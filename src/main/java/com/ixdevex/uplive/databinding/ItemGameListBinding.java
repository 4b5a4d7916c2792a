/*
 * Binds the item_game_list layout: a LinearLayout root holding a banner, a divider, a grid of
 * games, a title and a show-more area. The inflate overloads build the tree and delegate to bind.
 * bind resolves the six required ids in order and throws naming the first one it cannot find.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.UpGridView;
import com.ixdevex.uplive.widget.banner.BannerLayout;

public final class ItemGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.bannerLayout as the custom BannerLayout widget, so the view under that id
   * must be that class.
   */
  @NonNull
  public final BannerLayout banner;

  @NonNull
  public final View divider;

  /**
   * Found under R.id.gridGameList as the custom UpGridView; its items are supplied by the caller.
   */
  @NonNull
  public final UpGridView gameList;

  /**
   * A TextView despite its id R.id.layoutMore. The LinearLayout container is showMore, found under
   * R.id.layoutShowMore.
   */
  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout showMore;

  @NonNull
  public final TextView title;

  private ItemGameListBinding(@NonNull LinearLayout rootView, @NonNull BannerLayout banner,
      @NonNull View divider, @NonNull UpGridView gameList, @NonNull TextView more,
      @NonNull LinearLayout showMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.divider = divider;
    this.gameList = gameList;
    this.more = more;
    this.showMore = showMore;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in id order. If bannerLayout is present but divider and txtTitle are missing,
      // the exception names divider, and txtTitle is never checked.
      id = R.id.bannerLayout;
      BannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gridGameList;
      UpGridView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.layoutShowMore;
      LinearLayout showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the field order, which here matches the lookup order. The cast requires
      // the inflated root to be a LinearLayout.
      return new ItemGameListBinding((LinearLayout) rootView, banner, divider, gameList, more,
          showMore, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
