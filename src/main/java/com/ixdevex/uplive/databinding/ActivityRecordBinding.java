/*
 * Collects the recording screen's views into one object of typed, non-null references, so callers
 * avoid repeated lookups. Callers either pass a LayoutInflater to inflate, which inflates the
 * layout and forwards its root to bind, or call bind directly on a root that is already inflated.
 * bind looks up each required child in a fixed order and fails on the first missing id. A built
 * instance therefore holds every one of its views. All fields are final and set once in the
 * private constructor, so the holder does not change after bind returns.
 */
package com.ixdevex.uplive.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevex.uplive.record.widget.RecordStartButton;
import com.ixdevex.uplive.widget.bubbleview.BubbleTextView;
import com.facebook.R;

/**
 * Instances come only from bind, since the constructor is private. A layout change that removes or
 * retypes one of these views shows up as an exception from bind, never as a null field later.
 */
public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ImageView beautyButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView delayButton;

  @NonNull
  public final TextView exFastButton;

  @NonNull
  public final TextView exSlowButton;

  @NonNull
  public final TextView fastButton;

  @NonNull
  public final ImageView lightButton;

  /**
   * Typed as a plain View, so callers can use only View methods on it unless they cast it
   * themselves.
   */
  @NonNull
  public final View nextButton;

  @NonNull
  public final TextView normalButton;

  @NonNull
  public final LinearLayout revertLayout;

  @NonNull
  public final TextView slowButton;

  /**
   * The layout must declare a view of this class, or a subclass, under this id; otherwise the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RecordStartButton startButton;

  @NonNull
  public final LinearLayout stickerLayout;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressIndicator;

  @NonNull
  public final View progressMin;

  /**
   * Filled by casting the root itself rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final FrameLayout speedLayout;

  @NonNull
  public final View speedIndicator;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final BubbleTextView stickerHint;

  /**
   * Receives the views that bind has already checked and stores them unchanged. The argument order
   * in bind must match this list exactly, because many parameters share a type and a swapped pair
   * would still compile.
   */
  private ActivityRecordBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout bottomBar, @NonNull ImageView beautyButton,
      @NonNull ImageView closeButton, @NonNull ImageView delayButton,
      @NonNull TextView exFastButton, @NonNull TextView exSlowButton,
      @NonNull TextView fastButton, @NonNull ImageView lightButton, @NonNull View nextButton,
      @NonNull TextView normalButton, @NonNull LinearLayout revertLayout,
      @NonNull TextView slowButton, @NonNull RecordStartButton startButton,
      @NonNull LinearLayout stickerLayout, @NonNull ImageView switchButton,
      @NonNull LinearLayout uploadLayout, @NonNull FrameLayout progressFrame,
      @NonNull GLSurfaceView glSurfaceView, @NonNull ImageView stickerImage,
      @NonNull FrameLayout contentLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull FrameLayout leftLayout, @NonNull FrameLayout rightLayout,
      @NonNull RelativeLayout toolBar, @NonNull ProgressBar progressBar,
      @NonNull View progressIndicator, @NonNull View progressMin,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView stickerList,
      @NonNull FrameLayout speedLayout, @NonNull View speedIndicator,
      @NonNull TextView countDownText, @NonNull BubbleTextView stickerHint) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.beautyButton = beautyButton;
    this.closeButton = closeButton;
    this.delayButton = delayButton;
    this.exFastButton = exFastButton;
    this.exSlowButton = exSlowButton;
    this.fastButton = fastButton;
    this.lightButton = lightButton;
    this.nextButton = nextButton;
    this.normalButton = normalButton;
    this.revertLayout = revertLayout;
    this.slowButton = slowButton;
    this.startButton = startButton;
    this.stickerLayout = stickerLayout;
    this.switchButton = switchButton;
    this.uploadLayout = uploadLayout;
    this.progressFrame = progressFrame;
    this.glSurfaceView = glSurfaceView;
    this.stickerImage = stickerImage;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.toolBar = toolBar;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.progressMin = progressMin;
    this.rootLayout = rootLayout;
    this.stickerList = stickerList;
    this.speedLayout = speedLayout;
    this.speedIndicator = speedIndicator;
    this.countDownText = countDownText;
    this.stickerHint = stickerHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies ViewBinding, so generic code can reach the inflated hierarchy through this
    // RelativeLayout root.
    return root;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element produce no layout params, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view rather than the parent, so bind
    // always receives the right root. A non-null parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(com.aig.ludoup.R.layout.activity_record, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so that after any break it still holds the id whose
    // lookup failed, for the error message.
    int id;
    // Each step assigns id, looks the view up, and breaks out of this block on null. Reaching the
    // return at the end means all 32 looked-up children were found.
    missingId: {
      // Unlike the other ids in this method, this one is read from the imported R class instead of
      // the fully qualified one. The lookup succeeds only when this id value is the one the layout
      // assigned to that child.
      id = R.id.bottom;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result
      // type is inferred from the variable, so a view of an incompatible class throws
      // ClassCastException on assignment.
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if both btnClose and btnDelay are absent, the message names
      // btnClose.
      id = com.aig.ludoup.R.id.btnBeauty;
      ImageView beautyButton = ViewBindings.findChildViewById(rootView, id);
      if (beautyButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnDelay;
      ImageView delayButton = ViewBindings.findChildViewById(rootView, id);
      if (delayButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnExFast;
      TextView exFastButton = ViewBindings.findChildViewById(rootView, id);
      if (exFastButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnExSlow;
      TextView exSlowButton = ViewBindings.findChildViewById(rootView, id);
      if (exSlowButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnFast;
      TextView fastButton = ViewBindings.findChildViewById(rootView, id);
      if (fastButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnLight;
      ImageView lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnNext;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnNormal;
      TextView normalButton = ViewBindings.findChildViewById(rootView, id);
      if (normalButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnRevert;
      LinearLayout revertLayout = ViewBindings.findChildViewById(rootView, id);
      if (revertLayout == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnSlow;
      TextView slowButton = ViewBindings.findChildViewById(rootView, id);
      if (slowButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnStart;
      RecordStartButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnSticker;
      LinearLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnSwitch;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.btnUpload;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.flProgress;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.glSurfaceView;
      GLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.ivSticker;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.layoutBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.layoutLeft;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.layoutRight;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.layoutToolBar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.progressIndicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.progressMin;
      View progressMin = ViewBindings.findChildViewById(rootView, id);
      if (progressMin == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it can never take the break path. It throws
      // ClassCastException instead if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = com.aig.ludoup.R.id.rvStickers;
      RecyclerView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.speedControll;
      FrameLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.speedIndicator;
      View speedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (speedIndicator == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.tvCountDown;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = com.aig.ludoup.R.id.tvStickerHint;
      BubbleTextView stickerHint = ViewBindings.findChildViewById(rootView, id);
      if (stickerHint == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes every
      // constructor argument non-null.
      return new ActivityRecordBinding((RelativeLayout) rootView, bottomBar, beautyButton,
          closeButton, delayButton, exFastButton, exSlowButton, fastButton, lightButton, nextButton,
          normalButton, revertLayout, slowButton, startButton, stickerLayout, switchButton,
          uploadLayout, progressFrame, glSurfaceView, stickerImage, contentLayout, bottomLayout,
          leftLayout, rightLayout, toolBar, progressBar, progressIndicator, progressMin,
          rootLayout, stickerList, speedLayout, speedIndicator, countDownText, stickerHint);
    }
    // Reached only through a break, with id still set to the lookup that just failed.
    // getResourceName turns it into the full resource name; for example, a failed rvStickers
    // lookup yields a name ending in id/rvStickers.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as this NullPointerException naming the view,
    // rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
