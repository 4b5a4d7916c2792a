/*
 * Binds the fansgroup_groupinfo layout, a ConstraintLayout root with fourteen named children, to
 * typed final fields. The children are the announcement text, a background view, two
 * SimpleDraweeView images, a FansGroupMedal, and member-count, month-point and month-rank rows,
 * each made of a LinearLayout with two TextViews. inflate builds the tree and passes the root to
 * bind. bind resolves the children strictly in declaration order and constructs the holder only
 * when every lookup succeeds. The first missing child aborts with a NullPointerException carrying
 * its resource name, so the layout must keep all fourteen ids.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.FansGroupMedal;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FansgroupGroupinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView announcement;

  /**
   * Typed as a plain View, so this id may sit on any kind of view in the layout.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final SimpleDraweeView fansGift;

  /**
   * A FansGroupMedal widget, so the view carrying this id must be that class or a subclass for the
   * lookup's typed result to be usable.
   */
  @NonNull
  public final FansGroupMedal groupMedal;

  @NonNull
  public final TextView groupMemberCount;

  @NonNull
  public final LinearLayout groupMemberGroup;

  @NonNull
  public final SimpleDraweeView hostAvatar;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final TextView monthPoint;

  @NonNull
  public final LinearLayout monthPointGroup;

  @NonNull
  public final TextView monthPointText;

  @NonNull
  public final TextView monthRank;

  @NonNull
  public final LinearLayout monthRankGroup;

  @NonNull
  public final TextView monthRankText;

  /**
   * Private, so instances come only from bind, which guarantees that every argument has been found
   * non-null first.
   */
  private FansgroupGroupinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announcement, @NonNull View bg, @NonNull SimpleDraweeView fansGift,
      @NonNull FansGroupMedal groupMedal, @NonNull TextView groupMemberCount,
      @NonNull LinearLayout groupMemberGroup, @NonNull SimpleDraweeView hostAvatar,
      @NonNull TextView memberCountText, @NonNull TextView monthPoint,
      @NonNull LinearLayout monthPointGroup, @NonNull TextView monthPointText,
      @NonNull TextView monthRank, @NonNull LinearLayout monthRankGroup,
      @NonNull TextView monthRankText) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.bg = bg;
    this.fansGift = fansGift;
    this.groupMedal = groupMedal;
    this.groupMemberCount = groupMemberCount;
    this.groupMemberGroup = groupMemberGroup;
    this.hostAvatar = hostAvatar;
    this.memberCountText = memberCountText;
    this.monthPoint = monthPoint;
    this.monthPointGroup = monthPointGroup;
    this.monthPointText = monthPointText;
    this.monthRank = monthRank;
    this.monthRankGroup = monthRankGroup;
    this.monthRankText = monthRankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansgroupGroupinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansgroupGroupinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated ConstraintLayout itself for bind. attachToParent
    // true then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.fansgroup_groupinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansgroupGroupinfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first records its id in id, so a break keeps the id of the absent view.
    // Because the checks run in this order, a layout lacking both bg and monthRankText reports bg.
    missingId: {
      id = R.id.announcement;
      TextView announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.fansGift;
      SimpleDraweeView fansGift = ViewBindings.findChildViewById(rootView, id);
      if (fansGift == null) {
        break missingId;
      }

      id = R.id.groupMedal;
      FansGroupMedal groupMedal = ViewBindings.findChildViewById(rootView, id);
      if (groupMedal == null) {
        break missingId;
      }

      id = R.id.groupMemberCount;
      TextView groupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCount == null) {
        break missingId;
      }

      id = R.id.groupMemberGroup;
      LinearLayout groupMemberGroup = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberGroup == null) {
        break missingId;
      }

      id = R.id.hostAvatar;
      SimpleDraweeView hostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatar == null) {
        break missingId;
      }

      id = R.id.memberCountText;
      TextView memberCountText = ViewBindings.findChildViewById(rootView, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.monthPoint;
      TextView monthPoint = ViewBindings.findChildViewById(rootView, id);
      if (monthPoint == null) {
        break missingId;
      }

      id = R.id.monthPointGroup;
      LinearLayout monthPointGroup = ViewBindings.findChildViewById(rootView, id);
      if (monthPointGroup == null) {
        break missingId;
      }

      id = R.id.monthPointText;
      TextView monthPointText = ViewBindings.findChildViewById(rootView, id);
      if (monthPointText == null) {
        break missingId;
      }

      id = R.id.monthRank;
      TextView monthRank = ViewBindings.findChildViewById(rootView, id);
      if (monthRank == null) {
        break missingId;
      }

      id = R.id.monthRankGroup;
      LinearLayout monthRankGroup = ViewBindings.findChildViewById(rootView, id);
      if (monthRankGroup == null) {
        break missingId;
      }

      id = R.id.monthRankText;
      TextView monthRankText = ViewBindings.findChildViewById(rootView, id);
      if (monthRankText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type passes
      // every lookup and then throws ClassCastException.
      return new FansgroupGroupinfoBinding((ConstraintLayout) rootView, announcement, bg, fansGift,
          groupMedal, groupMemberCount, groupMemberGroup, hostAvatar, memberCountText, monthPoint,
          monthPointGroup, monthPointText, monthRank, monthRankGroup, monthRankText);
    }
    // Reached only through a break. The saved id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
