/*
 * Binds the debug_half_screen_game layout, a LinearLayout root holding 22 required children: 20
 * Buttons, one EditText and one FlowLayout. inflate builds the tree and delegates to bind, which
 * looks up every child by ID in turn and passes them all to the private constructor. bind either
 * returns a binding with every field filled or throws a NullPointerException naming the first ID
 * it could not find. A view added to or removed from the layout must be mirrored in the fields,
 * the constructor and the lookups in bind together.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.FlowLayout;

public final class DebugHalfScreenGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backGame;

  @NonNull
  public final Button backGameLive;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final Button btnDown2;

  @NonNull
  public final Button btnGetGameInfo;

  @NonNull
  public final Button btnHideChange;

  @NonNull
  public final Button btnShowChange;

  @NonNull
  public final Button btnUp;

  @NonNull
  public final Button changeGameStage;

  @NonNull
  public final Button closeMyAudio0;

  @NonNull
  public final Button closeMyAudio1;

  /**
   * etGameState is the only EditText among the children; every other child except flDebugView is a
   * Button.
   */
  @NonNull
  public final EditText etGameState;

  /**
   * The type is the app's FlowLayout, so the view under this ID must be that class or its
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout flDebugView;

  @NonNull
  public final Button goMatch;

  @NonNull
  public final Button inviteFriends;

  @NonNull
  public final Button isGameRoom;

  @NonNull
  public final Button isTheAnchor;

  @NonNull
  public final Button kickOutUser;

  @NonNull
  public final Button mandatoryUpdate;

  @NonNull
  public final Button openDebug;

  @NonNull
  public final Button sendLiveMessage;

  @NonNull
  public final Button sensitiveText;

  /**
   * Twenty of the parameters share the Button type, so swapping two of them still compiles; the
   * argument order in bind's final call must match this parameter order exactly, which follows the
   * alphabetical order of the fields.
   */
  private DebugHalfScreenGameBinding(@NonNull LinearLayout rootView, @NonNull Button backGame,
      @NonNull Button backGameLive, @NonNull Button btnDown, @NonNull Button btnDown2,
      @NonNull Button btnGetGameInfo, @NonNull Button btnHideChange,
      @NonNull Button btnShowChange, @NonNull Button btnUp, @NonNull Button changeGameStage,
      @NonNull Button closeMyAudio0, @NonNull Button closeMyAudio1,
      @NonNull EditText etGameState, @NonNull FlowLayout flDebugView, @NonNull Button goMatch,
      @NonNull Button inviteFriends, @NonNull Button isGameRoom, @NonNull Button isTheAnchor,
      @NonNull Button kickOutUser, @NonNull Button mandatoryUpdate, @NonNull Button openDebug,
      @NonNull Button sendLiveMessage, @NonNull Button sensitiveText) {
    this.rootView = rootView;
    this.backGame = backGame;
    this.backGameLive = backGameLive;
    this.btnDown = btnDown;
    this.btnDown2 = btnDown2;
    this.btnGetGameInfo = btnGetGameInfo;
    this.btnHideChange = btnHideChange;
    this.btnShowChange = btnShowChange;
    this.btnUp = btnUp;
    this.changeGameStage = changeGameStage;
    this.closeMyAudio0 = closeMyAudio0;
    this.closeMyAudio1 = closeMyAudio1;
    this.etGameState = etGameState;
    this.flDebugView = flDebugView;
    this.goMatch = goMatch;
    this.inviteFriends = inviteFriends;
    this.isGameRoom = isGameRoom;
    this.isTheAnchor = isTheAnchor;
    this.kickOutUser = kickOutUser;
    this.mandatoryUpdate = mandatoryUpdate;
    this.openDebug = openDebug;
    this.sendLiveMessage = sendLiveMessage;
    this.sensitiveText = sensitiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugHalfScreenGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugHalfScreenGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens next, and only
    // when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.debug_half_screen_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugHalfScreenGameBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the lookup that failed.
    int id;
    // Before each lookup, id is set to the ID being searched, so a break leaves it naming exactly
    // that view. For example, if btnUp is absent, id holds R.id.btnUp, the lookups from
    // changeGameStage onward are skipped, and the thrown message names btnUp.
    missingId: {
      // Lookups run in field order and stop at the first missing view, so when several views are
      // absent only the earliest one is reported.
      id = R.id.backGame;
      Button backGame = ViewBindings.findChildViewById(rootView, id);
      if (backGame == null) {
        break missingId;
      }

      id = R.id.backGameLive;
      Button backGameLive = ViewBindings.findChildViewById(rootView, id);
      if (backGameLive == null) {
        break missingId;
      }

      id = R.id.btnDown;
      Button btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btnDown2;
      Button btnDown2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDown2 == null) {
        break missingId;
      }

      id = R.id.btnGetGameInfo;
      Button btnGetGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGetGameInfo == null) {
        break missingId;
      }

      id = R.id.btnHideChange;
      Button btnHideChange = ViewBindings.findChildViewById(rootView, id);
      if (btnHideChange == null) {
        break missingId;
      }

      id = R.id.btnShowChange;
      Button btnShowChange = ViewBindings.findChildViewById(rootView, id);
      if (btnShowChange == null) {
        break missingId;
      }

      id = R.id.btnUp;
      Button btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.changeGameStage;
      Button changeGameStage = ViewBindings.findChildViewById(rootView, id);
      if (changeGameStage == null) {
        break missingId;
      }

      id = R.id.closeMyAudio0;
      Button closeMyAudio0 = ViewBindings.findChildViewById(rootView, id);
      if (closeMyAudio0 == null) {
        break missingId;
      }

      id = R.id.closeMyAudio1;
      Button closeMyAudio1 = ViewBindings.findChildViewById(rootView, id);
      if (closeMyAudio1 == null) {
        break missingId;
      }

      id = R.id.etGameState;
      // The result of the generic lookup is cast at this assignment, so a non-EditText view with
      // this ID fails with ClassCastException rather than null.
      EditText etGameState = ViewBindings.findChildViewById(rootView, id);
      if (etGameState == null) {
        break missingId;
      }

      id = R.id.flDebugView;
      // Like the other lookups, this one searches by ID below rootView and yields null, triggering
      // the break, when no view with this ID exists.
      FlowLayout flDebugView = ViewBindings.findChildViewById(rootView, id);
      if (flDebugView == null) {
        break missingId;
      }

      id = R.id.goMatch;
      Button goMatch = ViewBindings.findChildViewById(rootView, id);
      if (goMatch == null) {
        break missingId;
      }

      id = R.id.inviteFriends;
      Button inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.isGameRoom;
      Button isGameRoom = ViewBindings.findChildViewById(rootView, id);
      if (isGameRoom == null) {
        break missingId;
      }

      id = R.id.isTheAnchor;
      Button isTheAnchor = ViewBindings.findChildViewById(rootView, id);
      if (isTheAnchor == null) {
        break missingId;
      }

      id = R.id.kickOutUser;
      Button kickOutUser = ViewBindings.findChildViewById(rootView, id);
      if (kickOutUser == null) {
        break missingId;
      }

      id = R.id.mandatoryUpdate;
      Button mandatoryUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryUpdate == null) {
        break missingId;
      }

      id = R.id.openDebug;
      Button openDebug = ViewBindings.findChildViewById(rootView, id);
      if (openDebug == null) {
        break missingId;
      }

      id = R.id.sendLiveMessage;
      Button sendLiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendLiveMessage == null) {
        break missingId;
      }

      id = R.id.sensitiveText;
      // This is the last lookup; passing it means all 22 children were found.
      Button sensitiveText = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of another type
      // throws ClassCastException even when every child is present.
      return new DebugHalfScreenGameBinding((LinearLayout) rootView, backGame, backGameLive,
          btnDown, btnDown2, btnGetGameInfo, btnHideChange, btnShowChange, btnUp, changeGameStage,
          closeMyAudio0, closeMyAudio1, etGameState, flDebugView, goMatch, inviteFriends,
          isGameRoom, isTheAnchor, kickOutUser, mandatoryUpdate, openDebug, sendLiveMessage,
          sensitiveText);
    }
    // The name comes from the root's resources, turning the int ID held in id into a readable
    // package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
