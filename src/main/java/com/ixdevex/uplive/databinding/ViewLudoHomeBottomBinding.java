/*
 * Binds a ConstraintLayout-rooted layout that holds five button views and two Guidelines. bind
 * looks up the children in declaration order and hands each button view at once to
 * ViewLudoHomeBtnBigBinding.bind, so the result carries nested bindings rather than raw views. The
 * first missing id ends binding with a NullPointerException naming it, whether it belongs to an
 * outer child or to a view inside a button.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class ViewLudoHomeBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Nested binding for the cl_home_activity view; its CardView root and sub-views are reached
   * through this object, for example homeActivityBtn.getRoot().
   */
  @NonNull
  public final ViewLudoHomeBtnBigBinding homeActivityBtn;

  @NonNull
  public final ViewLudoHomeBtnBigBinding homeFaceToFaceBtn;

  @NonNull
  public final ViewLudoHomeBtnBigBinding homeGvpRoomBtn;

  @NonNull
  public final ViewLudoHomeBtnBigBinding homeMatch24Btn;

  @NonNull
  public final ViewLudoHomeBtnBigBinding homeRaceBtn;

  /**
   * Required like the buttons: a layout without guidelineTop1 fails bind even though all five
   * buttons were found.
   */
  @NonNull
  public final Guideline topGuideline1;

  @NonNull
  public final Guideline topGuideline2;

  private ViewLudoHomeBottomBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ViewLudoHomeBtnBigBinding homeActivityBtn,
      @NonNull ViewLudoHomeBtnBigBinding homeFaceToFaceBtn,
      @NonNull ViewLudoHomeBtnBigBinding homeGvpRoomBtn,
      @NonNull ViewLudoHomeBtnBigBinding homeMatch24Btn,
      @NonNull ViewLudoHomeBtnBigBinding homeRaceBtn, @NonNull Guideline topGuideline1,
      @NonNull Guideline topGuideline2) {
    this.rootLayout = rootLayout;
    this.homeActivityBtn = homeActivityBtn;
    this.homeFaceToFaceBtn = homeFaceToFaceBtn;
    this.homeGvpRoomBtn = homeGvpRoomBtn;
    this.homeMatch24Btn = homeMatch24Btn;
    this.homeRaceBtn = homeRaceBtn;
    this.topGuideline1 = topGuideline1;
    this.topGuideline2 = topGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewLudoHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLudoHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is done by hand below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_ludo_home_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLudoHomeBottomBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_home_activity;
      // Each button is bound as soon as it is found, so a button layout missing one of its own
      // views throws from the nested bind, naming that inner id, before later outer ids are
      // checked.
      View homeActivityBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeActivityBtn == null) {
        break missingId;
      }
      // The nested bind casts this view to CardView, so each of the five button roots must be a
      // CardView.
      ViewLudoHomeBtnBigBinding binding_homeActivityBtn = ViewLudoHomeBtnBigBinding.bind(homeActivityBtn);

      id = R.id.cl_home_face_to_face;
      View homeFaceToFaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeFaceToFaceBtn == null) {
        break missingId;
      }
      ViewLudoHomeBtnBigBinding binding_homeFaceToFaceBtn = ViewLudoHomeBtnBigBinding.bind(homeFaceToFaceBtn);

      id = R.id.cl_home_gvp_room;
      View homeGvpRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeGvpRoomBtn == null) {
        break missingId;
      }
      ViewLudoHomeBtnBigBinding binding_homeGvpRoomBtn = ViewLudoHomeBtnBigBinding.bind(homeGvpRoomBtn);

      id = R.id.cl_home_match_24;
      View homeMatch24Btn = ViewBindings.findChildViewById(rootView, id);
      if (homeMatch24Btn == null) {
        break missingId;
      }
      ViewLudoHomeBtnBigBinding binding_homeMatch24Btn = ViewLudoHomeBtnBigBinding.bind(homeMatch24Btn);

      id = R.id.cl_home_race;
      View homeRaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeRaceBtn == null) {
        break missingId;
      }
      ViewLudoHomeBtnBigBinding binding_homeRaceBtn = ViewLudoHomeBtnBigBinding.bind(homeRaceBtn);

      // Guidelines are checked last; reaching here means all five nested bindings already
      // succeeded.
      id = R.id.guidelineTop1;
      Guideline topGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline1 == null) {
        break missingId;
      }

      id = R.id.guidelineTop2;
      Guideline topGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline2 == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeeded, so every field of the binding is non-null.
      return new ViewLudoHomeBottomBinding((ConstraintLayout) rootView, binding_homeActivityBtn,
          binding_homeFaceToFaceBtn, binding_homeGvpRoomBtn, binding_homeMatch24Btn,
          binding_homeRaceBtn, topGuideline1, topGuideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
