/*
 * Gives typed access to the live_watch_item layout: a RootLayout root and the children found under
 * it by ID. These include ViewStub placeholders for layers inflated later, the video surface,
 * container and cover, conference, stream and debug containers, and surrounding images and texts.
 * inflate builds the tree using the parent's layout params and passes it to bind. bind finds each
 * child in declaration order, stops at the first one absent with an exception naming its ID, and
 * otherwise hands every reference to the private constructor.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.conference.ConferenceViewGroup;
import com.ixdevex.uplive.live.ui.RootLayout;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.player.TextureRenderView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveWatchItemBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout; getRoot returns this one.
   */
  @NonNull
  private final RootLayout rootView;

  /**
   * The ViewStub fields keep pointing at the stub objects themselves. After ViewStub.inflate runs,
   * a stub is removed from the hierarchy, so the inflated layer has to be taken from that call's
   * return value rather than from these fields.
   */
  @NonNull
  public final ViewStub decorViewStub;

  /**
   * Declared with an app view type. If the view under this ID in the layout is a different class,
   * the assignment in bind fails with ClassCastException rather than reaching the missing-view
   * error; the same holds for flLiveRoot and videoTextureView.
   */
  @NonNull
  public final ConferenceViewGroup flConference;

  @NonNull
  public final FrameLayout flDebug;

  @NonNull
  public final FrameLayout flIMListParent;

  @NonNull
  public final FrameLayout flLiveGiftProgress;

  @NonNull
  public final LiveFrameLayout flLiveRoot;

  @NonNull
  public final FrameLayout flStream;

  @NonNull
  public final ViewStub giftStub;

  @NonNull
  public final ViewStub halfScreenGameStub;

  @NonNull
  public final FrameLayout horizontalCover;

  @NonNull
  public final SimpleDraweeView horizontalLoading;

  @NonNull
  public final ImageView iconDrawGameBg;

  @NonNull
  public final ViewStub liveHouseWaitView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ViewStub multiStub;

  @NonNull
  public final ViewStub pkStub;

  /**
   * Same view as rootView; bind passes the root, cast to RootLayout, into both parameters.
   */
  @NonNull
  public final RootLayout rootLayout;

  @NonNull
  public final SimpleDraweeView sdLastOne;

  @NonNull
  public final SimpleDraweeView sdNextOne;

  @NonNull
  public final TextView tvLianfa;

  @NonNull
  public final LinearLayout tvOutSide;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final SimpleDraweeView videoCover;

  @NonNull
  public final TextureRenderView videoTextureView;

  /**
   * Parameter order must match the argument list in bind one for one. Many parameters share a
   * type, such as the FrameLayouts, ViewStubs and SimpleDraweeViews, so swapped arguments would
   * compile and quietly put a view in the wrong field. rootView2 ends up in rootLayout.
   */
  private LiveWatchItemBinding(@NonNull RootLayout rootView, @NonNull ViewStub decorViewStub,
      @NonNull ConferenceViewGroup flConference, @NonNull FrameLayout flDebug,
      @NonNull FrameLayout flIMListParent, @NonNull FrameLayout flLiveGiftProgress,
      @NonNull LiveFrameLayout flLiveRoot, @NonNull FrameLayout flStream,
      @NonNull ViewStub giftStub, @NonNull ViewStub halfScreenGameStub,
      @NonNull FrameLayout horizontalCover, @NonNull SimpleDraweeView horizontalLoading,
      @NonNull ImageView iconDrawGameBg, @NonNull ViewStub liveHouseWaitView,
      @NonNull FrameLayout mainLayout, @NonNull ViewStub multiStub, @NonNull ViewStub pkStub,
      @NonNull RootLayout rootView2, @NonNull SimpleDraweeView sdLastOne,
      @NonNull SimpleDraweeView sdNextOne, @NonNull TextView tvLianfa,
      @NonNull LinearLayout tvOutSide, @NonNull FrameLayout videoContainer,
      @NonNull SimpleDraweeView videoCover, @NonNull TextureRenderView videoTextureView) {
    this.rootView = rootView;
    this.decorViewStub = decorViewStub;
    this.flConference = flConference;
    this.flDebug = flDebug;
    this.flIMListParent = flIMListParent;
    this.flLiveGiftProgress = flLiveGiftProgress;
    this.flLiveRoot = flLiveRoot;
    this.flStream = flStream;
    this.giftStub = giftStub;
    this.halfScreenGameStub = halfScreenGameStub;
    this.horizontalCover = horizontalCover;
    this.horizontalLoading = horizontalLoading;
    this.iconDrawGameBg = iconDrawGameBg;
    this.liveHouseWaitView = liveHouseWaitView;
    this.mainLayout = mainLayout;
    this.multiStub = multiStub;
    this.pkStub = pkStub;
    this.rootLayout = rootView2;
    this.sdLastOne = sdLastOne;
    this.sdNextOne = sdNextOne;
    this.tvLianfa = tvLianfa;
    this.tvOutSide = tvOutSide;
    this.videoContainer = videoContainer;
    this.videoCover = videoCover;
    this.videoTextureView = videoTextureView;
  }

  @Override
  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind needs; when attaching, the inflater returns the parent instead. The root is then added
    // by hand if requested, which fails at addView when parent is null.
    View root = inflater.inflate(R.layout.live_watch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWatchItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is updated
    // before each lookup, so on leaving the block it holds exactly the ID that was not found.
    missingId: {
      id = R.id.decorViewStub;
      ViewStub decorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (decorViewStub == null) {
        break missingId;
      }

      id = R.id.flConference;
      ConferenceViewGroup flConference = ViewBindings.findChildViewById(rootView, id);
      if (flConference == null) {
        break missingId;
      }

      id = R.id.flDebug;
      FrameLayout flDebug = ViewBindings.findChildViewById(rootView, id);
      if (flDebug == null) {
        break missingId;
      }

      id = R.id.flIMListParent;
      FrameLayout flIMListParent = ViewBindings.findChildViewById(rootView, id);
      if (flIMListParent == null) {
        break missingId;
      }

      id = R.id.flLiveGiftProgress;
      FrameLayout flLiveGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (flLiveGiftProgress == null) {
        break missingId;
      }

      id = R.id.flLiveRoot;
      LiveFrameLayout flLiveRoot = ViewBindings.findChildViewById(rootView, id);
      if (flLiveRoot == null) {
        break missingId;
      }

      id = R.id.flStream;
      FrameLayout flStream = ViewBindings.findChildViewById(rootView, id);
      if (flStream == null) {
        break missingId;
      }

      id = R.id.giftStub;
      ViewStub giftStub = ViewBindings.findChildViewById(rootView, id);
      if (giftStub == null) {
        break missingId;
      }

      id = R.id.halfScreenGameStub;
      ViewStub halfScreenGameStub = ViewBindings.findChildViewById(rootView, id);
      if (halfScreenGameStub == null) {
        break missingId;
      }

      id = R.id.horizontalCover;
      FrameLayout horizontalCover = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCover == null) {
        break missingId;
      }

      id = R.id.horizontalLoading;
      SimpleDraweeView horizontalLoading = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLoading == null) {
        break missingId;
      }

      // The field iconDrawGameBg is filled from the resource ID icon_draw_game_bg, whose name
      // differs in form from the field.
      id = R.id.icon_draw_game_bg;
      ImageView iconDrawGameBg = ViewBindings.findChildViewById(rootView, id);
      if (iconDrawGameBg == null) {
        break missingId;
      }

      id = R.id.liveHouseWaitView;
      ViewStub liveHouseWaitView = ViewBindings.findChildViewById(rootView, id);
      if (liveHouseWaitView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.multiStub;
      ViewStub multiStub = ViewBindings.findChildViewById(rootView, id);
      if (multiStub == null) {
        break missingId;
      }

      id = R.id.pkStub;
      ViewStub pkStub = ViewBindings.findChildViewById(rootView, id);
      if (pkStub == null) {
        break missingId;
      }

      // This cast sits between lookups. If any earlier ID is missing, that ID is reported; only if
      // all of them are present does a root of the wrong type throw ClassCastException here.
      RootLayout rootView2 = (RootLayout) rootView;

      id = R.id.sdLastOne;
      SimpleDraweeView sdLastOne = ViewBindings.findChildViewById(rootView, id);
      if (sdLastOne == null) {
        break missingId;
      }

      id = R.id.sdNextOne;
      SimpleDraweeView sdNextOne = ViewBindings.findChildViewById(rootView, id);
      if (sdNextOne == null) {
        break missingId;
      }

      id = R.id.tvLianfa;
      TextView tvLianfa = ViewBindings.findChildViewById(rootView, id);
      if (tvLianfa == null) {
        break missingId;
      }

      id = R.id.tvOutSide;
      LinearLayout tvOutSide = ViewBindings.findChildViewById(rootView, id);
      if (tvOutSide == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoCover;
      SimpleDraweeView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.videoTextureView;
      TextureRenderView videoTextureView = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and rootView2, so getRoot and rootLayout return the
      // same view.
      return new LiveWatchItemBinding((RootLayout) rootView, decorViewStub, flConference, flDebug,
          flIMListParent, flLiveGiftProgress, flLiveRoot, flStream, giftStub, halfScreenGameStub,
          horizontalCover, horizontalLoading, iconDrawGameBg, liveHouseWaitView, mainLayout,
          multiStub, pkStub, rootView2, sdLastOne, sdNextOne, tvLianfa, tvOutSide, videoContainer,
          videoCover, videoTextureView);
    }
    // For example, if tvLianfa were absent, id would hold R.id.tvLianfa, and the message would end
    // with the package:type/entry name that getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
