/*
 * Binds a floating window layout with nine cover image slots, nine TextureView slots and a close
 * control under a FrameLayout root. inflate always ends in bind, which looks up all nineteen
 * children in a fixed order: close first, then the covers in ascending number, then the textures.
 * It constructs the holder only when every lookup succeeds. The resulting fields are final, so
 * callers can keep the binding and reach each slot by its numbered field without further lookups.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FloatWindowVideoMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout close;

  /**
   * Slots are separate named fields, not an array; the first of each series has no number suffix
   * (cover and videoTexture), while the rest run 2 to 9.
   */
  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final SimpleDraweeView cover2;

  @NonNull
  public final SimpleDraweeView cover3;

  @NonNull
  public final SimpleDraweeView cover4;

  @NonNull
  public final SimpleDraweeView cover5;

  @NonNull
  public final SimpleDraweeView cover6;

  @NonNull
  public final SimpleDraweeView cover7;

  @NonNull
  public final SimpleDraweeView cover8;

  @NonNull
  public final SimpleDraweeView cover9;

  /**
   * Filled from R.id.videoTextureView, so the resource ids carry a View suffix that the field
   * names drop.
   */
  @NonNull
  public final TextureView videoTexture;

  @NonNull
  public final TextureView videoTexture2;

  @NonNull
  public final TextureView videoTexture3;

  @NonNull
  public final TextureView videoTexture4;

  @NonNull
  public final TextureView videoTexture5;

  @NonNull
  public final TextureView videoTexture6;

  @NonNull
  public final TextureView videoTexture7;

  @NonNull
  public final TextureView videoTexture8;

  @NonNull
  public final TextureView videoTexture9;

  /**
   * Parameter order must match the argument order in bind; the nineteen children are two view
   * types in long runs, so a swapped pair would still compile.
   */
  private FloatWindowVideoMultiBinding(@NonNull FrameLayout root, @NonNull FrameLayout close,
      @NonNull SimpleDraweeView cover, @NonNull SimpleDraweeView cover2,
      @NonNull SimpleDraweeView cover3, @NonNull SimpleDraweeView cover4,
      @NonNull SimpleDraweeView cover5, @NonNull SimpleDraweeView cover6,
      @NonNull SimpleDraweeView cover7, @NonNull SimpleDraweeView cover8,
      @NonNull SimpleDraweeView cover9, @NonNull TextureView videoTexture,
      @NonNull TextureView videoTexture2, @NonNull TextureView videoTexture3,
      @NonNull TextureView videoTexture4, @NonNull TextureView videoTexture5,
      @NonNull TextureView videoTexture6, @NonNull TextureView videoTexture7,
      @NonNull TextureView videoTexture8, @NonNull TextureView videoTexture9) {
    this.root = root;
    this.close = close;
    this.cover = cover;
    this.cover2 = cover2;
    this.cover3 = cover3;
    this.cover4 = cover4;
    this.cover5 = cover5;
    this.cover6 = cover6;
    this.cover7 = cover7;
    this.cover8 = cover8;
    this.cover9 = cover9;
    this.videoTexture = videoTexture;
    this.videoTexture2 = videoTexture2;
    this.videoTexture3 = videoTexture3;
    this.videoTexture4 = videoTexture4;
    this.videoTexture5 = videoTexture5;
    this.videoTexture6 = videoTexture6;
    this.videoTexture7 = videoTexture7;
    this.videoTexture8 = videoTexture8;
    this.videoTexture9 = videoTexture9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatWindowVideoMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowVideoMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the window root; parent, if given, only provides
    // layout params for it.
    View root = inflater.inflate(R.layout.float_window_video_multi, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowVideoMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run close, cover to cover9, then videoTextureView to videoTextureView9, and the block
    // is left on the first miss. Example: if only videoTextureView5 is missing, the first fourteen
    // lookups succeed and id holds R.id.videoTextureView5.
    missingId: {
      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // A missing cover stops the search before any texture is checked, so a layout lacking both
      // cover3 and videoTextureView2 reports only cover3.
      id = R.id.cover;
      SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover2;
      SimpleDraweeView cover2 = ViewBindings.findChildViewById(rootView, id);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.cover3;
      SimpleDraweeView cover3 = ViewBindings.findChildViewById(rootView, id);
      if (cover3 == null) {
        break missingId;
      }

      id = R.id.cover4;
      SimpleDraweeView cover4 = ViewBindings.findChildViewById(rootView, id);
      if (cover4 == null) {
        break missingId;
      }

      id = R.id.cover5;
      SimpleDraweeView cover5 = ViewBindings.findChildViewById(rootView, id);
      if (cover5 == null) {
        break missingId;
      }

      id = R.id.cover6;
      SimpleDraweeView cover6 = ViewBindings.findChildViewById(rootView, id);
      if (cover6 == null) {
        break missingId;
      }

      id = R.id.cover7;
      SimpleDraweeView cover7 = ViewBindings.findChildViewById(rootView, id);
      if (cover7 == null) {
        break missingId;
      }

      id = R.id.cover8;
      SimpleDraweeView cover8 = ViewBindings.findChildViewById(rootView, id);
      if (cover8 == null) {
        break missingId;
      }

      id = R.id.cover9;
      SimpleDraweeView cover9 = ViewBindings.findChildViewById(rootView, id);
      if (cover9 == null) {
        break missingId;
      }

      // Texture lookups begin only after all ten earlier views were found.
      id = R.id.videoTextureView;
      TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      id = R.id.videoTextureView2;
      TextureView videoTexture2 = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture2 == null) {
        break missingId;
      }

      id = R.id.videoTextureView3;
      TextureView videoTexture3 = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture3 == null) {
        break missingId;
      }

      id = R.id.videoTextureView4;
      TextureView videoTexture4 = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture4 == null) {
        break missingId;
      }

      id = R.id.videoTextureView5;
      TextureView videoTexture5 = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture5 == null) {
        break missingId;
      }

      id = R.id.videoTextureView6;
      TextureView videoTexture6 = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture6 == null) {
        break missingId;
      }

      id = R.id.videoTextureView7;
      TextureView videoTexture7 = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture7 == null) {
        break missingId;
      }

      id = R.id.videoTextureView8;
      TextureView videoTexture8 = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture8 == null) {
        break missingId;
      }

      id = R.id.videoTextureView9;
      TextureView videoTexture9 = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture9 == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; the arguments
      // follow the constructor's order exactly.
      return new FloatWindowVideoMultiBinding((FrameLayout) rootView, close, cover, cover2, cover3,
          cover4, cover5, cover6, cover7, cover8, cover9, videoTexture, videoTexture2, videoTexture3,
          videoTexture4, videoTexture5, videoTexture6, videoTexture7, videoTexture8, videoTexture9);
    }
    // Converts the id left by the failed lookup into its full resource name so the message names
    // the missing view, e.g. ending in id/videoTextureView5.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout and the binding disagree; it is raised when
    // the binding is created rather than when the missing view is first touched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
