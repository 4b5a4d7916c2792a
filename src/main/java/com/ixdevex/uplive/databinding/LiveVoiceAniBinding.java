/*
 * Binds the voice-animation layout: a `FrameLayout` root holding one image view from the Fresco
 * library. `inflate` creates the layout and delegates to `bind`. `bind` looks up that single child
 * by ID and throws with its resource name if it is absent.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveVoiceAniBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout voiceAniFrame;

  @NonNull
  public final SimpleDraweeView sdVoiceAni;

  private LiveVoiceAniBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout voiceAniFrame,
      @NonNull SimpleDraweeView sdVoiceAni) {
    this.rootView = rootView;
    this.voiceAniFrame = voiceAniFrame;
    this.sdVoiceAni = sdVoiceAni;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVoiceAniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVoiceAniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_voice_ani, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVoiceAniBinding bind(@NonNull View rootView) {
    // The root itself under a second name, so `voiceAniFrame` and `getRoot()` return the same
    // object. The cast sits before the lookup, so a wrong root type fails first.
    FrameLayout voiceAniFrame = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.sdVoiceAni;
      SimpleDraweeView sdVoiceAni = ViewBindings.findChildViewById(rootView, id);
      if (sdVoiceAni == null) {
        break missingId;
      }

      return new LiveVoiceAniBinding((FrameLayout) rootView, voiceAniFrame, sdVoiceAni);
    }
    // Only `R.id.sdVoiceAni` can reach this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
