/*
 * Binds a floating video window layout with a FrameLayout root holding two cover images, a close
 * control, a reload container, a further image view and a TextureView. inflate builds the tree and
 * always passes through bind, which requires all six children to be present before constructing
 * the holder. The fields are final, so the same view references last for the binding's lifetime.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FloatWindowVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SimpleDraweeView bgCover;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final LinearLayout reload;

  @NonNull
  public final SimpleDraweeView voiceAnimation;

  @NonNull
  public final TextureView videoTexture;

  private FloatWindowVideoBinding(@NonNull FrameLayout root, @NonNull SimpleDraweeView bgCover,
      @NonNull FrameLayout close, @NonNull SimpleDraweeView cover,
      @NonNull LinearLayout reload, @NonNull SimpleDraweeView voiceAnimation,
      @NonNull TextureView videoTexture) {
    this.root = root;
    this.bgCover = bgCover;
    this.close = close;
    this.cover = cover;
    this.reload = reload;
    this.voiceAnimation = voiceAnimation;
    this.videoTexture = videoTexture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatWindowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return is the window root even when attaching; parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.float_window_video, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups stop at the first miss; e.g. if bgCover, close and cover exist but reload does not,
    // id holds R.id.reload when the block is left.
    missingId: {
      id = R.id.bgCover;
      SimpleDraweeView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.reload;
      LinearLayout reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      // The resource id sdVoiceAni fills the voiceAnimation field, so an error message names
      // sdVoiceAni, not the field.
      id = R.id.sdVoiceAni;
      SimpleDraweeView voiceAnimation = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimation == null) {
        break missingId;
      }

      // Likewise the id videoTextureView fills the videoTexture field.
      id = R.id.videoTextureView;
      TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FloatWindowVideoBinding((FrameLayout) rootView, bgCover, close, cover, reload,
          voiceAnimation, videoTexture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
