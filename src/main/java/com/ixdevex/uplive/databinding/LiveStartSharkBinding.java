/*
 * Gives typed, non-null access to the views of the live_start_shark layout. The inflate overloads
 * turn the layout resource into a view tree and pass its root to bind. bind finds each required
 * child by its resource id and hands all of them to the private constructor, which stores them in
 * public final fields. The fields and getRoot return the same view objects that are on screen, so
 * changes made through a field show up directly. If any required id cannot be found, binding stops
 * with an exception that names that id, so a constructed binding never holds a null field.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.AutoNewLineLayout;
import com.ixdevex.uplive.widget.ImageSwitch;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Instances can only come from bind, because the constructor is private, and both inflate
 * overloads end by calling bind. Each field is assigned once, and the object keeps no other state,
 * so one binding per inflated tree is the normal pairing.
 */
public final class LiveStartSharkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind passes the same root object here and to
   * containerLayout, so the two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The public fields are final and set only in the constructor. Code holding a binding can change
   * the views' properties but cannot swap which view a field points to.
   */
  @NonNull
  public final AutoNewLineLayout alLabelLayout;

  @NonNull
  public final AutoNewLineLayout autoNewLineLayout;

  @NonNull
  public final Button startButton;

  @NonNull
  public final EditText liveNameEdit;

  @NonNull
  public final HorizontalScrollView shareScroll;

  @NonNull
  public final ImageView cameraSwitchView;

  @NonNull
  public final ImageView chargeIcon;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The four ImageSwitch fields need the layout elements behind their ids to be ImageSwitch or a
   * subclass. A different class fails with a ClassCastException in bind, not with the missing-view
   * message.
   */
  @NonNull
  public final ImageSwitch giftSwitch;

  @NonNull
  public final ImageView labelMoreIcon;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageSwitch mirrorSwitch;

  @NonNull
  public final ImageSwitch mutilLiveSwitch;

  @NonNull
  public final ImageSwitch obsScreenSwitch;

  @NonNull
  public final ImageView privateIcon;

  @NonNull
  public final ImageView settingIcon;

  /**
   * Bound from the id llBeauty as an ImageView, so whatever the layout declares under that id must
   * be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView beautyIcon;

  @NonNull
  public final LinearLayout chargeLayout;

  @NonNull
  public final LinearLayout divideLayout;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RelativeLayout labelLayout;

  @NonNull
  public final LinearLayout labelStatusLayout;

  @NonNull
  public final LinearLayout liveTypeLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout multiTypeLayout;

  @NonNull
  public final RelativeLayout obsLayout;

  @NonNull
  public final LinearLayout privateLayout;

  @NonNull
  public final LinearLayout qualityLayout;

  @NonNull
  public final ImageView randomTitleIcon;

  @NonNull
  public final LinearLayout rightButtonsLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final LinearLayout startButtonsLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView locationClosedText;

  /**
   * Typed as plain View, so any element carrying the obsLine id satisfies the lookup.
   */
  @NonNull
  public final View obsLine;

  @NonNull
  public final AutoNewLineLayout recommendListLayout;

  @NonNull
  public final RelativeLayout currentLabelLayout;

  @NonNull
  public final RelativeLayout liveNameLayout;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final SimpleDraweeView backgroundAvatar;

  @NonNull
  public final SimpleDraweeView startAvatar;

  @NonNull
  public final ScrollView labelScroll;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final TextView clickCopyText;

  @NonNull
  public final TextView divideText;

  @NonNull
  public final TextView hintIconText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView labelSaveStatusText;

  @NonNull
  public final TextView obsAddressText;

  @NonNull
  public final TextView obsKeyText;

  @NonNull
  public final TextView obsKeyTitleText;

  @NonNull
  public final TextView privateText;

  @NonNull
  public final TextView selectTitleText;

  @NonNull
  public final TextView shareHintText;

  @NonNull
  public final TextView obsTitle1Text;

  @NonNull
  public final TextView obsTitle2Text;

  /**
   * Only bind calls this. The arguments are matched by position, and many parameters share a type
   * (over twenty TextViews, several ImageViews and LinearLayouts). A swapped pair would therefore
   * still compile and silently bind one field to another view.
   */
  private LiveStartSharkBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AutoNewLineLayout alLabelLayout, @NonNull AutoNewLineLayout autoNewLineLayout,
      @NonNull Button startButton, @NonNull EditText liveNameEdit,
      @NonNull HorizontalScrollView shareScroll, @NonNull ImageView cameraSwitchView,
      @NonNull ImageView chargeIcon, @NonNull ImageView closeIcon, @NonNull ImageSwitch giftSwitch,
      @NonNull ImageView labelMoreIcon, @NonNull ImageView locationIcon,
      @NonNull ImageSwitch mirrorSwitch, @NonNull ImageSwitch mutilLiveSwitch,
      @NonNull ImageSwitch obsScreenSwitch, @NonNull ImageView privateIcon,
      @NonNull ImageView settingIcon, @NonNull ImageView beautyIcon,
      @NonNull LinearLayout chargeLayout, @NonNull LinearLayout divideLayout,
      @NonNull LinearLayout inputLayout, @NonNull RelativeLayout labelLayout,
      @NonNull LinearLayout labelStatusLayout, @NonNull LinearLayout liveTypeLayout,
      @NonNull LinearLayout locationLayout, @NonNull LinearLayout multiTypeLayout,
      @NonNull RelativeLayout obsLayout, @NonNull LinearLayout privateLayout,
      @NonNull LinearLayout qualityLayout, @NonNull ImageView randomTitleIcon,
      @NonNull LinearLayout rightButtonsLayout, @NonNull LinearLayout shareLayout,
      @NonNull RelativeLayout startLayout, @NonNull LinearLayout startButtonsLayout,
      @NonNull TextView locationText, @NonNull TextView locationClosedText, @NonNull View obsLine,
      @NonNull AutoNewLineLayout recommendListLayout, @NonNull RelativeLayout currentLabelLayout,
      @NonNull RelativeLayout liveNameLayout, @NonNull RelativeLayout containerLayout,
      @NonNull SimpleDraweeView backgroundAvatar, @NonNull SimpleDraweeView startAvatar,
      @NonNull ScrollView labelScroll, @NonNull TextView adTitleText, @NonNull TextView chargeText,
      @NonNull TextView clickCopyText, @NonNull TextView divideText,
      @NonNull TextView hintIconText, @NonNull TextView labelText,
      @NonNull TextView labelSaveStatusText, @NonNull TextView obsAddressText,
      @NonNull TextView obsKeyText, @NonNull TextView obsKeyTitleText,
      @NonNull TextView privateText, @NonNull TextView selectTitleText,
      @NonNull TextView shareHintText, @NonNull TextView obsTitle1Text,
      @NonNull TextView obsTitle2Text) {
    // Plain stores with no checks, because bind has already rejected every null before calling the
    // constructor.
    this.rootLayout = rootLayout;
    this.alLabelLayout = alLabelLayout;
    this.autoNewLineLayout = autoNewLineLayout;
    this.startButton = startButton;
    this.liveNameEdit = liveNameEdit;
    this.shareScroll = shareScroll;
    this.cameraSwitchView = cameraSwitchView;
    this.chargeIcon = chargeIcon;
    this.closeIcon = closeIcon;
    this.giftSwitch = giftSwitch;
    this.labelMoreIcon = labelMoreIcon;
    this.locationIcon = locationIcon;
    this.mirrorSwitch = mirrorSwitch;
    this.mutilLiveSwitch = mutilLiveSwitch;
    this.obsScreenSwitch = obsScreenSwitch;
    this.privateIcon = privateIcon;
    this.settingIcon = settingIcon;
    this.beautyIcon = beautyIcon;
    this.chargeLayout = chargeLayout;
    this.divideLayout = divideLayout;
    this.inputLayout = inputLayout;
    this.labelLayout = labelLayout;
    this.labelStatusLayout = labelStatusLayout;
    this.liveTypeLayout = liveTypeLayout;
    this.locationLayout = locationLayout;
    this.multiTypeLayout = multiTypeLayout;
    this.obsLayout = obsLayout;
    this.privateLayout = privateLayout;
    this.qualityLayout = qualityLayout;
    this.randomTitleIcon = randomTitleIcon;
    this.rightButtonsLayout = rightButtonsLayout;
    this.shareLayout = shareLayout;
    this.startLayout = startLayout;
    this.startButtonsLayout = startButtonsLayout;
    this.locationText = locationText;
    this.locationClosedText = locationClosedText;
    this.obsLine = obsLine;
    this.recommendListLayout = recommendListLayout;
    this.currentLabelLayout = currentLabelLayout;
    this.liveNameLayout = liveNameLayout;
    this.containerLayout = containerLayout;
    this.backgroundAvatar = backgroundAvatar;
    this.startAvatar = startAvatar;
    this.labelScroll = labelScroll;
    this.adTitleText = adTitleText;
    this.chargeText = chargeText;
    this.clickCopyText = clickCopyText;
    this.divideText = divideText;
    this.hintIconText = hintIconText;
    this.labelText = labelText;
    this.labelSaveStatusText = labelSaveStatusText;
    this.obsAddressText = obsAddressText;
    this.obsKeyText = obsKeyText;
    this.obsKeyTitleText = obsKeyTitleText;
    this.privateText = privateText;
    this.selectTitleText = selectTitleText;
    this.shareHintText = shareHintText;
    this.obsTitle1Text = obsTitle1Text;
    this.obsTitle2Text = obsTitle2Text;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, LayoutInflater does not create LayoutParams from the root element's layout_
   * attributes. The root is also not attached, so the caller must add it somewhere itself.
   */
  @NonNull
  public static LiveStartSharkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView. When parent is non-null but attachToParent is false, parent still supplies the
   * LayoutParams type for the root.
   */
  @NonNull
  public static LiveStartSharkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false every time, so inflate returns the layout's own root rather
    // than parent, and bind gets the tree it expects. For example, inflate(inflater, container,
    // true) builds the root with container's LayoutParams, then adds it in the next step.
    View root = inflater.inflate(R.layout.live_start_shark, parent, false);
    if (attachToParent) {
      // addView without an index appends the root after the parent's existing children.
      parent.addView(root);
    }
    // Attaching happens before binding. If bind throws for a missing id, the root stays added to
    // parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, such as by a fragment or an adapter. rootView must be
   * a RelativeLayout, because it is cast twice below. ViewBindings.findChildViewById searches the
   * descendants of rootView, not rootView itself, so no required id may sit on the root.
   */
  @NonNull
  public static LiveStartSharkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every failed lookup breaks out of this labeled block past the return, and the code after it
    // reads id to build the message. For example, if etLiveName is absent, id was set to
    // R.id.etLiveName just before the lookup returned null, so the exception names that entry.
    missingId: {
      // The order of these steps decides which id is reported when several are missing; only the
      // first one in this sequence appears in the message.
      id = R.id.alLabel;
      AutoNewLineLayout alLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (alLabelLayout == null) {
        break missingId;
      }

      id = R.id.autoNewLineLayout;
      AutoNewLineLayout autoNewLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoNewLineLayout == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.etLiveName;
      EditText liveNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (liveNameEdit == null) {
        break missingId;
      }

      id = R.id.hsShare;
      HorizontalScrollView shareScroll = ViewBindings.findChildViewById(rootView, id);
      if (shareScroll == null) {
        break missingId;
      }

      id = R.id.isCameraSwitch;
      ImageView cameraSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchView == null) {
        break missingId;
      }

      id = R.id.ivCharge;
      ImageView chargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (chargeIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivGiftSwitch;
      ImageSwitch giftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (giftSwitch == null) {
        break missingId;
      }

      id = R.id.ivLabelMore;
      ImageView labelMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelMoreIcon == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.ivMirror;
      ImageSwitch mirrorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mirrorSwitch == null) {
        break missingId;
      }

      id = R.id.ivMutilLive;
      ImageSwitch mutilLiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mutilLiveSwitch == null) {
        break missingId;
      }

      id = R.id.ivObsScreen;
      ImageSwitch obsScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (obsScreenSwitch == null) {
        break missingId;
      }

      id = R.id.ivPrivate;
      ImageView privateIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateIcon == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      // The same type rule as the field applies: a non-ImageView under llBeauty fails at this
      // assignment with a ClassCastException.
      id = R.id.llBeauty;
      ImageView beautyIcon = ViewBindings.findChildViewById(rootView, id);
      if (beautyIcon == null) {
        break missingId;
      }

      id = R.id.llCharge;
      LinearLayout chargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = R.id.llDivide;
      LinearLayout divideLayout = ViewBindings.findChildViewById(rootView, id);
      if (divideLayout == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.llLabel;
      RelativeLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.llLabelStatus;
      LinearLayout labelStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelStatusLayout == null) {
        break missingId;
      }

      id = R.id.llLiveType;
      LinearLayout liveTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveTypeLayout == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.llMultiType;
      LinearLayout multiTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiTypeLayout == null) {
        break missingId;
      }

      id = R.id.llObs;
      RelativeLayout obsLayout = ViewBindings.findChildViewById(rootView, id);
      if (obsLayout == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.llQuality;
      LinearLayout qualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityLayout == null) {
        break missingId;
      }

      // llRandomTitle is bound as an ImageView here, so the layout element under that id must be
      // an ImageView or a subclass.
      id = R.id.llRandomTitle;
      ImageView randomTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (randomTitleIcon == null) {
        break missingId;
      }

      id = R.id.llRightBtns;
      LinearLayout rightButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonsLayout == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.llStart;
      RelativeLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.llStartBtns;
      LinearLayout startButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (startButtonsLayout == null) {
        break missingId;
      }

      id = R.id.location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.locationClosed;
      TextView locationClosedText = ViewBindings.findChildViewById(rootView, id);
      if (locationClosedText == null) {
        break missingId;
      }

      // Any view type passes, because the target type is View; only a missing id can fail here.
      id = R.id.obsLine;
      View obsLine = ViewBindings.findChildViewById(rootView, id);
      if (obsLine == null) {
        break missingId;
      }

      id = R.id.recommendListLayout;
      AutoNewLineLayout recommendListLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendListLayout == null) {
        break missingId;
      }

      id = R.id.rlCurrentLabel;
      RelativeLayout currentLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLabelLayout == null) {
        break missingId;
      }

      id = R.id.rlLiveName;
      RelativeLayout liveNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveNameLayout == null) {
        break missingId;
      }

      // No id is set before this cast. A root that is not a RelativeLayout throws a
      // ClassCastException at this point, before the later lookups run, instead of the
      // missing-view exception.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.sdBg;
      SimpleDraweeView backgroundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAvatar == null) {
        break missingId;
      }

      id = R.id.sdStartAvatar;
      SimpleDraweeView startAvatar = ViewBindings.findChildViewById(rootView, id);
      if (startAvatar == null) {
        break missingId;
      }

      id = R.id.svLabel;
      ScrollView labelScroll = ViewBindings.findChildViewById(rootView, id);
      if (labelScroll == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView adTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView chargeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.tvClickCopy;
      TextView clickCopyText = ViewBindings.findChildViewById(rootView, id);
      if (clickCopyText == null) {
        break missingId;
      }

      id = R.id.tvDivide;
      TextView divideText = ViewBindings.findChildViewById(rootView, id);
      if (divideText == null) {
        break missingId;
      }

      id = R.id.tvHintIcon;
      TextView hintIconText = ViewBindings.findChildViewById(rootView, id);
      if (hintIconText == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tvLabelSaveStatus;
      TextView labelSaveStatusText = ViewBindings.findChildViewById(rootView, id);
      if (labelSaveStatusText == null) {
        break missingId;
      }

      id = R.id.tvObsAddress;
      TextView obsAddressText = ViewBindings.findChildViewById(rootView, id);
      if (obsAddressText == null) {
        break missingId;
      }

      id = R.id.tvObsKey;
      TextView obsKeyText = ViewBindings.findChildViewById(rootView, id);
      if (obsKeyText == null) {
        break missingId;
      }

      id = R.id.tvObsKeyTitle;
      TextView obsKeyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (obsKeyTitleText == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      TextView privateText = ViewBindings.findChildViewById(rootView, id);
      if (privateText == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      TextView selectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleText == null) {
        break missingId;
      }

      id = R.id.tvShareHint;
      TextView shareHintText = ViewBindings.findChildViewById(rootView, id);
      if (shareHintText == null) {
        break missingId;
      }

      // The ids tvobsTitle1 and tvobsTitle2 are used exactly as R spells them. Renaming either in
      // the layout needs the same change here, or the build fails on R.id.
      id = R.id.tvobsTitle1;
      TextView obsTitle1Text = ViewBindings.findChildViewById(rootView, id);
      if (obsTitle1Text == null) {
        break missingId;
      }

      id = R.id.tvobsTitle2;
      TextView obsTitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (obsTitle2Text == null) {
        break missingId;
      }

      // rootView is passed first as rootLayout and later again, already cast, as containerLayout.
      // The argument order must follow the constructor's parameter list exactly.
      return new LiveStartSharkBinding((RelativeLayout) rootView, alLabelLayout, autoNewLineLayout,
          startButton, liveNameEdit, shareScroll, cameraSwitchView, chargeIcon, closeIcon,
          giftSwitch, labelMoreIcon, locationIcon, mirrorSwitch, mutilLiveSwitch, obsScreenSwitch,
          privateIcon, settingIcon, beautyIcon, chargeLayout, divideLayout, inputLayout,
          labelLayout, labelStatusLayout, liveTypeLayout, locationLayout, multiTypeLayout,
          obsLayout, privateLayout, qualityLayout, randomTitleIcon, rightButtonsLayout, shareLayout,
          startLayout, startButtonsLayout, locationText, locationClosedText, obsLine,
          recommendListLayout, currentLabelLayout, liveNameLayout, containerLayout,
          backgroundAvatar, startAvatar, labelScroll, adTitleText, chargeText, clickCopyText,
          divideText, hintIconText, labelText, labelSaveStatusText, obsAddressText, obsKeyText,
          obsKeyTitleText, privateText, selectTitleText, shareHintText, obsTitle1Text,
          obsTitle2Text);
    }
    // getResourceName returns the full "package:type/entry" form, so the message carries the id's
    // entry name, such as an id/tvObsKey suffix, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the NonNull contract of bind and of both
    // inflate overloads that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
