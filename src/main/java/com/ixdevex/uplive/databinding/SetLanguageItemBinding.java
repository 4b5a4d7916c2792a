/*
 * Holds typed references to the check image, the label and the LanguageItemLayout of one
 * set_language_item row. The inflate methods build the row and pass its root to bind. Bind finds
 * the three views in a fixed order and hands them to the private constructor. If any is missing,
 * it throws a NullPointerException naming the first absent id.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.settings.about.LanguageItemLayout;

public final class SetLanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView languageCheck;

  @NonNull
  public final TextView languageText;

  /**
   * Typed as the app's own LanguageItemLayout, so the layout must declare that class for this id
   * or the assignment in bind fails.
   */
  @NonNull
  public final LanguageItemLayout liItemLayout;

  private SetLanguageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView languageCheck,
      @NonNull TextView languageText, @NonNull LanguageItemLayout liItemLayout) {
    this.rootView = rootView;
    this.languageCheck = languageCheck;
    this.languageText = languageText;
    this.liItemLayout = liItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params, then attaches by hand if
    // asked. attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.set_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetLanguageItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run as languageCheck, languageText, liItemLayout. If both languageText and
      // liItemLayout are absent, the message names languageText, because the break happens before
      // liItemLayout is tried.
      id = R.id.languageCheck;
      ImageView languageCheck = ViewBindings.findChildViewById(rootView, id);
      if (languageCheck == null) {
        break missingId;
      }

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.liItemLayout;
      LanguageItemLayout liItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (liItemLayout == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new SetLanguageItemBinding((LinearLayout) rootView, languageCheck, languageText,
          liItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
