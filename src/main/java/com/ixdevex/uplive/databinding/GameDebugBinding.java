/*
 * Binds the game_debug layout, a ConstraintLayout root holding twenty-five views. These are
 * twenty-two Buttons, two TextViews and a LinearLayout. bind looks each one up in turn and stops
 * at the first that is absent, reporting it by resource name. Only when all twenty-five are found
 * does it build the instance, so every public field is non-null for its whole life. Both inflate
 * overloads go through bind, so layout changes that drop or rename an id surface as an exception
 * at inflation time rather than as a null field later.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class GameDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnHide;

  @NonNull
  public final Button getCode;

  @NonNull
  public final Button getGameConfigs;

  @NonNull
  public final Button getProgress;

  @NonNull
  public final Button getProgressEnd;

  @NonNull
  public final Button invite;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final Button matchCancel;

  @NonNull
  public final Button matchStart;

  @NonNull
  public final Button matchStart4;

  @NonNull
  public final Button onChat;

  @NonNull
  public final Button onMatch;

  @NonNull
  public final Button onVolume;

  @NonNull
  public final Button openInput;

  @NonNull
  public final Button openOrder;

  @NonNull
  public final Button openProfile;

  @NonNull
  public final Button quit;

  @NonNull
  public final Button showDot;

  @NonNull
  public final Button showSendGift;

  @NonNull
  public final Button startGame;

  @NonNull
  public final Button stopGame;

  @NonNull
  public final Button switchAudio;

  @NonNull
  public final Button switchSound;

  @NonNull
  public final TextView text;

  @NonNull
  public final Button volumeDebug;

  private GameDebugBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnHide,
      @NonNull Button getCode, @NonNull Button getGameConfigs, @NonNull Button getProgress,
      @NonNull Button getProgressEnd, @NonNull Button invite, @NonNull LinearLayout layout1,
      @NonNull Button matchCancel, @NonNull Button matchStart, @NonNull Button matchStart4,
      @NonNull Button onChat, @NonNull Button onMatch, @NonNull Button onVolume,
      @NonNull Button openInput, @NonNull Button openOrder, @NonNull Button openProfile,
      @NonNull Button quit, @NonNull Button showDot, @NonNull Button showSendGift,
      @NonNull Button startGame, @NonNull Button stopGame, @NonNull Button switchAudio,
      @NonNull Button switchSound, @NonNull TextView text, @NonNull Button volumeDebug) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.getCode = getCode;
    this.getGameConfigs = getGameConfigs;
    this.getProgress = getProgress;
    this.getProgressEnd = getProgressEnd;
    this.invite = invite;
    this.layout1 = layout1;
    this.matchCancel = matchCancel;
    this.matchStart = matchStart;
    this.matchStart4 = matchStart4;
    this.onChat = onChat;
    this.onMatch = onMatch;
    this.onVolume = onVolume;
    this.openInput = openInput;
    this.openOrder = openOrder;
    this.openProfile = openProfile;
    this.quit = quit;
    this.showDot = showDot;
    this.showSendGift = showSendGift;
    this.startGame = startGame;
    this.stopGame = stopGame;
    this.switchAudio = switchAudio;
    this.switchSound = switchSound;
    this.text = text;
    this.volumeDebug = volumeDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root has no layout
    // parameters from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated ConstraintLayout rather than parent.
    // parent is added to only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.game_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDebugBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twenty-five lookups run in field order, each reassigning id before the search, so on a miss
    // id names exactly that view. For example, if matchStart4 is missing, the ten views from
    // btnHide through matchStart have already been found and the message ends with matchStart4's
    // resource name.
    missingId: {
      id = R.id.btnHide;
      TextView btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.getCode;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.getGameConfigs;
      Button getGameConfigs = ViewBindings.findChildViewById(rootView, id);
      if (getGameConfigs == null) {
        break missingId;
      }

      id = R.id.getProgress;
      Button getProgress = ViewBindings.findChildViewById(rootView, id);
      if (getProgress == null) {
        break missingId;
      }

      id = R.id.getProgressEnd;
      Button getProgressEnd = ViewBindings.findChildViewById(rootView, id);
      if (getProgressEnd == null) {
        break missingId;
      }

      id = R.id.invite;
      Button invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.matchCancel;
      Button matchCancel = ViewBindings.findChildViewById(rootView, id);
      if (matchCancel == null) {
        break missingId;
      }

      id = R.id.matchStart;
      Button matchStart = ViewBindings.findChildViewById(rootView, id);
      if (matchStart == null) {
        break missingId;
      }

      id = R.id.matchStart4;
      Button matchStart4 = ViewBindings.findChildViewById(rootView, id);
      if (matchStart4 == null) {
        break missingId;
      }

      // Field onChat maps to id on_chat. The same pattern holds for onMatch, onVolume, openOrder,
      // openProfile, showDot, startGame, stopGame and volumeDebug below.
      id = R.id.on_chat;
      Button onChat = ViewBindings.findChildViewById(rootView, id);
      if (onChat == null) {
        break missingId;
      }

      id = R.id.on_match;
      Button onMatch = ViewBindings.findChildViewById(rootView, id);
      if (onMatch == null) {
        break missingId;
      }

      id = R.id.on_volume;
      Button onVolume = ViewBindings.findChildViewById(rootView, id);
      if (onVolume == null) {
        break missingId;
      }

      id = R.id.openInput;
      Button openInput = ViewBindings.findChildViewById(rootView, id);
      if (openInput == null) {
        break missingId;
      }

      id = R.id.open_order;
      Button openOrder = ViewBindings.findChildViewById(rootView, id);
      if (openOrder == null) {
        break missingId;
      }

      id = R.id.open_profile;
      Button openProfile = ViewBindings.findChildViewById(rootView, id);
      if (openProfile == null) {
        break missingId;
      }

      id = R.id.quit;
      Button quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      id = R.id.show_dot;
      Button showDot = ViewBindings.findChildViewById(rootView, id);
      if (showDot == null) {
        break missingId;
      }

      id = R.id.showSendGift;
      Button showSendGift = ViewBindings.findChildViewById(rootView, id);
      if (showSendGift == null) {
        break missingId;
      }

      id = R.id.start_game;
      Button startGame = ViewBindings.findChildViewById(rootView, id);
      if (startGame == null) {
        break missingId;
      }

      id = R.id.stop_game;
      Button stopGame = ViewBindings.findChildViewById(rootView, id);
      if (stopGame == null) {
        break missingId;
      }

      id = R.id.switchAudio;
      Button switchAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchAudio == null) {
        break missingId;
      }

      id = R.id.switchSound;
      Button switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      // This id is read from com.facebook.R instead of the app's R class. A view under the root
      // must carry that exact integer, or the lookup fails and the message names it by that
      // resource.
      id = com.facebook.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.volume_debug;
      Button volumeDebug = ViewBindings.findChildViewById(rootView, id);
      if (volumeDebug == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order one for one. Most are Buttons, so a
      // swapped pair would compile and bind two fields to each other's views without any error.
      return new GameDebugBinding((ConstraintLayout) rootView, btnHide, getCode, getGameConfigs,
          getProgress, getProgressEnd, invite, layout1, matchCancel, matchStart, matchStart4,
          onChat, onMatch, onVolume, openInput, openOrder, openProfile, quit, showDot, showSendGift,
          startGame, stopGame, switchAudio, switchSound, text, volumeDebug);
    }
    // Reached only through a break, so id is the first missing view; getResourceName converts it
    // into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
