/*
 * Holds typed references to the 38 required views of the R.layout.settings layout, so callers
 * reach them without doing their own id lookups. Only bind creates an instance. Either inflate
 * method reaches bind after inflating the layout, and a caller can also call bind on a view tree
 * it already has. bind resolves every id under the root in a fixed order and throws as soon as one
 * is absent, so a SettingsBinding never holds a null field. All fields are final and set once by
 * the private constructor, and getRoot returns the view passed to bind.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a LinearLayout because bind casts it to that type before
   * constructing.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from R.id.aboutRL. This and every other public field is final, so a reference read from
   * the binding stays the same for its whole life.
   */
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout authenticationLayout;

  @NonNull
  public final RelativeLayout bindMobileLayout;

  @NonNull
  public final TextView broadcastHardwareHint;

  /**
   * Bound from R.id.broadcastHardwareRL but typed LinearLayout, so the view under that id must be
   * a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout broadcastHardwareLayout;

  @NonNull
  public final SwitchCompat broadcastHardwareSwitch;

  @NonNull
  public final TextView cacheValueText;

  @NonNull
  public final RelativeLayout changeEnLayout;

  /**
   * Bound from R.id.cleanCacheBtn and typed ImageView, so that id must map to an ImageView.
   */
  @NonNull
  public final ImageView cleanCacheButton;

  @NonNull
  public final RelativeLayout cleanCacheLayout;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final SwitchCompat floatWindowSwitch;

  /**
   * Bound from R.id.giftSettingRL as a LinearLayout.
   */
  @NonNull
  public final LinearLayout giftSettingLayout;

  @NonNull
  public final ImageView idArrow;

  /**
   * Bound from R.id.ivAlreadyAuthed, which bind reads as a TextView, so the view under that id
   * must be one.
   */
  @NonNull
  public final TextView alreadyAuthedText;

  /**
   * Bound from R.id.ivArrow, a different id from R.id.idArrow held in idArrow.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout langSwitchLayout;

  @NonNull
  public final RelativeLayout blockLayout;

  /**
   * Bound from R.id.layoutFeedback, separate from R.id.feedbackRL held in feedbackLayout; bind
   * requires both.
   */
  @NonNull
  public final RelativeLayout feedbackItemLayout;

  @NonNull
  public final RelativeLayout labelLayout;

  @NonNull
  public final RelativeLayout languageLabelLayout;

  @NonNull
  public final LinearLayout liveLimitFpsLayout;

  @NonNull
  public final LinearLayout liveOptimizationLayout;

  @NonNull
  public final SwitchCompat limitFpsSwitch;

  /**
   * Bound from R.id.logout as a TextView.
   */
  @NonNull
  public final TextView logoutText;

  @NonNull
  public final RelativeLayout musicSettingLayout;

  @NonNull
  public final SwitchCompat myEnterSwitch;

  @NonNull
  public final RelativeLayout notificationSettingsLayout;

  /**
   * Bound from R.id.openPreload as a LinearLayout; openPreloadSwitch comes from the separate id
   * R.id.openPreloadSwitch.
   */
  @NonNull
  public final LinearLayout openPreloadLayout;

  @NonNull
  public final SwitchCompat openPreloadSwitch;

  /**
   * Bound from R.id.payPass as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout payPassLayout;

  @NonNull
  public final RelativeLayout privacySettingsLayout;

  /**
   * Bound from R.id.pushSDKRL as a LinearLayout.
   */
  @NonNull
  public final LinearLayout pushSdkLayout;

  @NonNull
  public final TextView stageInfoText;

  @NonNull
  public final TextView currentSdkText;

  @NonNull
  public final TextView serviceText;

  /**
   * Bound from R.id.txtAbout, separate from R.id.aboutRL held in aboutLayout.
   */
  @NonNull
  public final TextView aboutText;

  /**
   * Bound from R.id.whoSeeMe, the last id bind checks, so its absence is reported only when every
   * earlier view was found.
   */
  @NonNull
  public final RelativeLayout whoSeeMeLayout;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument without
   * checking it and relies on bind having already rejected nulls. The parameters follow the same
   * order in which bind looks the views up.
   */
  private SettingsBinding(@NonNull LinearLayout root, @NonNull RelativeLayout aboutLayout,
      @NonNull RelativeLayout authenticationLayout, @NonNull RelativeLayout bindMobileLayout,
      @NonNull TextView broadcastHardwareHint, @NonNull LinearLayout broadcastHardwareLayout,
      @NonNull SwitchCompat broadcastHardwareSwitch, @NonNull TextView cacheValueText,
      @NonNull RelativeLayout changeEnLayout, @NonNull ImageView cleanCacheButton,
      @NonNull RelativeLayout cleanCacheLayout, @NonNull RelativeLayout feedbackLayout,
      @NonNull SwitchCompat floatWindowSwitch, @NonNull LinearLayout giftSettingLayout,
      @NonNull ImageView idArrow, @NonNull TextView alreadyAuthedText, @NonNull ImageView arrow,
      @NonNull RelativeLayout langSwitchLayout, @NonNull RelativeLayout blockLayout,
      @NonNull RelativeLayout feedbackItemLayout, @NonNull RelativeLayout labelLayout,
      @NonNull RelativeLayout languageLabelLayout, @NonNull LinearLayout liveLimitFpsLayout,
      @NonNull LinearLayout liveOptimizationLayout, @NonNull SwitchCompat limitFpsSwitch,
      @NonNull TextView logoutText, @NonNull RelativeLayout musicSettingLayout,
      @NonNull SwitchCompat myEnterSwitch, @NonNull RelativeLayout notificationSettingsLayout,
      @NonNull LinearLayout openPreloadLayout, @NonNull SwitchCompat openPreloadSwitch,
      @NonNull RelativeLayout payPassLayout, @NonNull RelativeLayout privacySettingsLayout,
      @NonNull LinearLayout pushSdkLayout, @NonNull TextView stageInfoText,
      @NonNull TextView currentSdkText, @NonNull TextView serviceText, @NonNull TextView aboutText,
      @NonNull RelativeLayout whoSeeMeLayout) {
    this.root = root;
    this.aboutLayout = aboutLayout;
    this.authenticationLayout = authenticationLayout;
    this.bindMobileLayout = bindMobileLayout;
    this.broadcastHardwareHint = broadcastHardwareHint;
    this.broadcastHardwareLayout = broadcastHardwareLayout;
    this.broadcastHardwareSwitch = broadcastHardwareSwitch;
    this.cacheValueText = cacheValueText;
    this.changeEnLayout = changeEnLayout;
    this.cleanCacheButton = cleanCacheButton;
    this.cleanCacheLayout = cleanCacheLayout;
    this.feedbackLayout = feedbackLayout;
    this.floatWindowSwitch = floatWindowSwitch;
    this.giftSettingLayout = giftSettingLayout;
    this.idArrow = idArrow;
    this.alreadyAuthedText = alreadyAuthedText;
    this.arrow = arrow;
    this.langSwitchLayout = langSwitchLayout;
    this.blockLayout = blockLayout;
    this.feedbackItemLayout = feedbackItemLayout;
    this.labelLayout = labelLayout;
    this.languageLabelLayout = languageLabelLayout;
    this.liveLimitFpsLayout = liveLimitFpsLayout;
    this.liveOptimizationLayout = liveOptimizationLayout;
    this.limitFpsSwitch = limitFpsSwitch;
    this.logoutText = logoutText;
    this.musicSettingLayout = musicSettingLayout;
    this.myEnterSwitch = myEnterSwitch;
    this.notificationSettingsLayout = notificationSettingsLayout;
    this.openPreloadLayout = openPreloadLayout;
    this.openPreloadSwitch = openPreloadSwitch;
    this.payPassLayout = payPassLayout;
    this.privacySettingsLayout = privacySettingsLayout;
    this.pushSdkLayout = pushSdkLayout;
    this.stageInfoText = stageInfoText;
    this.currentSdkText = currentSdkText;
    this.serviceText = serviceText;
    this.aboutText = aboutText;
    this.whoSeeMeLayout = whoSeeMeLayout;
  }

  /**
   * Returns the same root object on every call, typed as the LinearLayout that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching. The inflater then has no parent from which to
   * build LayoutParams for the root, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it. With a null parent and false, this behaves exactly like the one-argument form.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams that suit the
    // parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // Attaching here rather than through the inflater keeps root as the inflated view itself. With
    // attachToRoot true, the inflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks a required id, bind throws here, and a view added just above
    // stays in the parent.
    return bind(root);
  }

  /**
   * Returns a binding over rootView or throws NullPointerException naming the first absent id.
   * Precondition: rootView must be a LinearLayout, or the cast at the end throws
   * ClassCastException, which happens only after every lookup has succeeded.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The only normal exit from this block is the return at its end, so any control that reaches
    // the code after the block came from a failed lookup.
    missingId: {
      // id is assigned before each lookup rather than after it, so it already holds the failing id
      // when a null result triggers the break.
      id = R.id.aboutRL;
      // findChildViewById searches rootView's descendants and returns the view typed by the
      // receiving variable. A view of another class under this id would therefore fail with
      // ClassCastException instead of the missing-view error.
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.authenticationRL;
      RelativeLayout authenticationLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLayout == null) {
        break missingId;
      }

      id = R.id.bindMobileRL;
      RelativeLayout bindMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileLayout == null) {
        break missingId;
      }

      id = R.id.broadcastHardwareHint;
      TextView broadcastHardwareHint = ViewBindings.findChildViewById(rootView, id);
      if (broadcastHardwareHint == null) {
        break missingId;
      }

      id = R.id.broadcastHardwareRL;
      LinearLayout broadcastHardwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastHardwareLayout == null) {
        break missingId;
      }

      id = R.id.broadcastHardwareSwitch;
      SwitchCompat broadcastHardwareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (broadcastHardwareSwitch == null) {
        break missingId;
      }

      id = R.id.cacheValueTV;
      TextView cacheValueText = ViewBindings.findChildViewById(rootView, id);
      if (cacheValueText == null) {
        break missingId;
      }

      id = R.id.changeEnRL;
      RelativeLayout changeEnLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeEnLayout == null) {
        break missingId;
      }

      id = R.id.cleanCacheBtn;
      ImageView cleanCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanCacheButton == null) {
        break missingId;
      }

      id = R.id.cleanCacheRL;
      RelativeLayout cleanCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanCacheLayout == null) {
        break missingId;
      }

      id = R.id.feedbackRL;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.floatWindowSwitch;
      SwitchCompat floatWindowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowSwitch == null) {
        break missingId;
      }

      id = R.id.giftSettingRL;
      LinearLayout giftSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftSettingLayout == null) {
        break missingId;
      }

      id = R.id.idArrow;
      ImageView idArrow = ViewBindings.findChildViewById(rootView, id);
      if (idArrow == null) {
        break missingId;
      }

      id = R.id.ivAlreadyAuthed;
      TextView alreadyAuthedText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAuthedText == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.langSwitchRL;
      RelativeLayout langSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (langSwitchLayout == null) {
        break missingId;
      }

      // R.id.layoutBlock is read as a RelativeLayout, like the other layout-prefixed ids that
      // follow, except layoutLiveLimitFps and layoutLiveOptimization, which are read as
      // LinearLayouts.
      id = R.id.layoutBlock;
      RelativeLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      RelativeLayout feedbackItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItemLayout == null) {
        break missingId;
      }

      id = R.id.layoutLabel;
      RelativeLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.layoutLanguageLabel;
      RelativeLayout languageLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLabelLayout == null) {
        break missingId;
      }

      id = R.id.layoutLiveLimitFps;
      LinearLayout liveLimitFpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLimitFpsLayout == null) {
        break missingId;
      }

      id = R.id.layoutLiveOptimization;
      LinearLayout liveOptimizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveOptimizationLayout == null) {
        break missingId;
      }

      id = R.id.limitFpsSwitch;
      SwitchCompat limitFpsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (limitFpsSwitch == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.musicSettingRL;
      RelativeLayout musicSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicSettingLayout == null) {
        break missingId;
      }

      id = R.id.myEnterSwitch;
      SwitchCompat myEnterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (myEnterSwitch == null) {
        break missingId;
      }

      id = R.id.notificationSettingsRL;
      RelativeLayout notificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsLayout == null) {
        break missingId;
      }

      // The container and the switch below use two distinct ids, and each is checked separately.
      id = R.id.openPreload;
      LinearLayout openPreloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (openPreloadLayout == null) {
        break missingId;
      }

      id = R.id.openPreloadSwitch;
      SwitchCompat openPreloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openPreloadSwitch == null) {
        break missingId;
      }

      id = R.id.payPass;
      RelativeLayout payPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (payPassLayout == null) {
        break missingId;
      }

      id = R.id.privacySettingsRL;
      RelativeLayout privacySettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsLayout == null) {
        break missingId;
      }

      id = R.id.pushSDKRL;
      LinearLayout pushSdkLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushSdkLayout == null) {
        break missingId;
      }

      id = R.id.stageInfo;
      TextView stageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (stageInfoText == null) {
        break missingId;
      }

      id = R.id.tvCurrentSDK;
      TextView currentSdkText = ViewBindings.findChildViewById(rootView, id);
      if (currentSdkText == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.txtAbout;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, no break remains and execution falls through to the return.
      id = R.id.whoSeeMe;
      RelativeLayout whoSeeMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (whoSeeMeLayout == null) {
        break missingId;
      }

      // The views are passed in the same order as the constructor's parameters. rootView is cast
      // here, so a root of the wrong type is detected only after all 38 lookups.
      return new SettingsBinding((LinearLayout) rootView, aboutLayout, authenticationLayout,
          bindMobileLayout, broadcastHardwareHint, broadcastHardwareLayout, broadcastHardwareSwitch,
          cacheValueText, changeEnLayout, cleanCacheButton, cleanCacheLayout, feedbackLayout,
          floatWindowSwitch, giftSettingLayout, idArrow, alreadyAuthedText, arrow, langSwitchLayout,
          blockLayout, feedbackItemLayout, labelLayout, languageLabelLayout, liveLimitFpsLayout,
          liveOptimizationLayout, limitFpsSwitch, logoutText, musicSettingLayout, myEnterSwitch,
          notificationSettingsLayout, openPreloadLayout, openPreloadSwitch, payPassLayout,
          privacySettingsLayout, pushSdkLayout, stageInfoText, currentSdkText, serviceText,
          aboutText, whoSeeMeLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name. Example: if
    // R.id.payPass and R.id.whoSeeMe were both absent, the break after the payPass lookup fires
    // first, id still holds R.id.payPass, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
