/*
 * Binds the game_include_gift layout, whose LinearLayout root is also exposed as the container
 * field. bind checks ten views under the root in field order: TextViews, an ImageView, a
 * SimpleDraweeView from com.facebook.drawee, three LinearLayouts and a SwipableViewPager. The
 * first one missing aborts with NullPointerException naming its id. Once all are found, the
 * constructor stores them, with the root passed twice, as rootView and as container.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.SwipableViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

public final class GameIncludeGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  /**
   * Always the same object as rootView. It is taken from the root by cast, not found by id, so no
   * lookup can fail for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivArrowGift;

  /**
   * A SimpleDraweeView, so it is only bound if the layout declares that exact view type under this
   * id.
   */
  @NonNull
  public final SimpleDraweeView ivMoney;

  @NonNull
  public final LinearLayout llGiftNums;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout rlSendNums;

  @NonNull
  public final SwipableViewPager storePackViewPager;

  @NonNull
  public final TextView tvGiftLoading;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNumbers;

  private GameIncludeGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull LinearLayout container, @NonNull ImageView ivArrowGift,
      @NonNull SimpleDraweeView ivMoney, @NonNull LinearLayout llGiftNums,
      @NonNull LinearLayout llMoney, @NonNull LinearLayout rlSendNums,
      @NonNull SwipableViewPager storePackViewPager, @NonNull TextView tvGiftLoading,
      @NonNull TextView tvMoney, @NonNull TextView tvNumbers) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.container = container;
    this.ivArrowGift = ivArrowGift;
    this.ivMoney = ivMoney;
    this.llGiftNums = llGiftNums;
    this.llMoney = llMoney;
    this.rlSendNums = rlSendNums;
    this.storePackViewPager = storePackViewPager;
    this.tvGiftLoading = tvGiftLoading;
    this.tvMoney = tvMoney;
    this.tvNumbers = tvNumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameIncludeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameIncludeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the LinearLayout root is returned. Adding it to parent
    // is done only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.game_include_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameIncludeGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the last id searched, so a break leaves it naming the first missing view. For
    // example, if btnSend is present but ivMoney is not, the message names ivMoney and the later
    // lookups never run.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // No lookup happens here and id keeps the btnSend value. If the root is not a LinearLayout,
      // this cast throws ClassCastException before any of the later views are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ivArrowGift;
      ImageView ivArrowGift = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGift == null) {
        break missingId;
      }

      id = R.id.ivMoney;
      SimpleDraweeView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.llGiftNums;
      LinearLayout llGiftNums = ViewBindings.findChildViewById(rootView, id);
      if (llGiftNums == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.rlSendNums;
      LinearLayout rlSendNums = ViewBindings.findChildViewById(rootView, id);
      if (rlSendNums == null) {
        break missingId;
      }

      id = R.id.storePackViewPager;
      SwipableViewPager storePackViewPager = ViewBindings.findChildViewById(rootView, id);
      if (storePackViewPager == null) {
        break missingId;
      }

      id = R.id.tvGiftLoading;
      TextView tvGiftLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLoading == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvNumbers;
      TextView tvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbers == null) {
        break missingId;
      }

      // The root is passed as both rootView and container, so getRoot() and container return the
      // same view. The remaining arguments follow the constructor's parameter order, which must be
      // kept when fields change.
      return new GameIncludeGiftBinding((LinearLayout) rootView, btnSend, container, ivArrowGift,
          ivMoney, llGiftNums, llMoney, rlSendNums, storePackViewPager, tvGiftLoading, tvMoney,
          tvNumbers);
    }
    // Only reached through a break. Because container never reassigns id, the name shown is always
    // one of the ten views looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
