/*
 * Gives typed access to the ten required child views of the share_packet layout, whose root is a
 * RelativeLayout. The inflate methods inflate R.layout.share_packet and hand it to bind. bind
 * looks up each id in a fixed order and throws NullPointerException naming the first one that is
 * absent. Otherwise it casts the root and passes every view to the private constructor. All fields
 * are final, so a binding always holds exactly the views found when bind ran.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;

public final class SharePacketBinding implements ViewBinding {
  /**
   * Kept as the RelativeLayout that bind casts rootView to; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button confirmButton;

  /**
   * Bound from R.id.etCount; totalInput comes from the separate id R.id.etTotal.
   */
  @NonNull
  public final EditText countInput;

  @NonNull
  public final EditText totalInput;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout rechargeLayout;

  /**
   * Bound from R.id.llSharePack, which bind reads as a ResizeLayout, so the view under that id
   * must be a ResizeLayout or a subclass.
   */
  @NonNull
  public final ResizeLayout sharePackLayout;

  /**
   * Bound from R.id.llTime but typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView currentCoinText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView timeText;

  private SharePacketBinding(@NonNull RelativeLayout root, @NonNull Button confirmButton,
      @NonNull EditText countInput, @NonNull EditText totalInput,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout rechargeLayout,
      @NonNull ResizeLayout sharePackLayout, @NonNull RelativeLayout timeLayout,
      @NonNull TextView currentCoinText, @NonNull TextView hintText, @NonNull TextView timeText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.countInput = countInput;
    this.totalInput = totalInput;
    this.bottomLayout = bottomLayout;
    this.rechargeLayout = rechargeLayout;
    this.sharePackLayout = sharePackLayout;
    this.timeLayout = timeLayout;
    this.currentCoinText = currentCoinText;
    this.hintText = hintText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SharePacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so root is the layout's own view
    // rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.share_packet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePacketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run from btnOk to tvTime, and when several ids are absent, the earliest in this
      // order is the one reported. Example: if R.id.etTotal and R.id.tvHint are both missing, id
      // equals R.id.etTotal when the break fires.
      id = R.id.btnOk;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText countInput = ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.etTotal;
      EditText totalInput = ViewBindings.findChildViewById(rootView, id);
      if (totalInput == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.llRecharge;
      LinearLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.llSharePack;
      ResizeLayout sharePackLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharePackLayout == null) {
        break missingId;
      }

      id = R.id.llTime;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvCurrentCoin;
      TextView currentCoinText = ViewBindings.findChildViewById(rootView, id);
      if (currentCoinText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and it runs only after all ten
      // lookups have succeeded.
      return new SharePacketBinding((RelativeLayout) rootView, confirmButton, countInput, totalInput,
          bottomLayout, rechargeLayout, sharePackLayout, timeLayout, currentCoinText, hintText,
          timeText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
