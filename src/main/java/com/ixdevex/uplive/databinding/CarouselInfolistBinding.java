/*
 * Gives typed access to the eleven required views of the carousel_infolist layout. These include
 * two nested ConstraintLayouts, two FocusTextViews and an InterceptedRecyclerView. inflate creates
 * the view tree and delegates to bind. bind resolves each id under the root in a fixed order,
 * stops at the first one missing, and turns that id into a resource name for the exception.
 * Several fields are named differently from their ids, such as elfImage for R.id.elf and
 * anchorsLeftText for R.id.txtAnchorsLeft.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.InterceptedRecyclerView;
import com.ixdevex.uplive.widget.FocusTextView;

public final class CarouselInfolistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorsLeftText;

  @NonNull
  public final ImageView decorationImage;

  @NonNull
  public final ImageView decorationImage2;

  @NonNull
  public final ImageView elfImage;

  @NonNull
  public final ImageView expandIndicator;

  @NonNull
  public final ConstraintLayout expandedLayout;

  @NonNull
  public final ConstraintLayout extractedLayout;

  @NonNull
  public final FocusTextView hostName2Text;

  @NonNull
  public final FocusTextView hostNameText;

  @NonNull
  public final InterceptedRecyclerView recyclerView;

  /**
   * Declared as a plain View, so any view class carrying R.id.topBg satisfies bind.
   */
  @NonNull
  public final View topBgView;

  /**
   * Parameters follow the field order, not the lookup order in bind; hostName2Text comes before
   * hostNameText here, and bind passes them in that order.
   */
  private CarouselInfolistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorsLeftText, @NonNull ImageView decorationImage,
      @NonNull ImageView decorationImage2, @NonNull ImageView elfImage,
      @NonNull ImageView expandIndicator, @NonNull ConstraintLayout expandedLayout,
      @NonNull ConstraintLayout extractedLayout, @NonNull FocusTextView hostName2Text,
      @NonNull FocusTextView hostNameText, @NonNull InterceptedRecyclerView recyclerView,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.anchorsLeftText = anchorsLeftText;
    this.decorationImage = decorationImage;
    this.decorationImage2 = decorationImage2;
    this.elfImage = elfImage;
    this.expandIndicator = expandIndicator;
    this.expandedLayout = expandedLayout;
    this.extractedLayout = extractedLayout;
    this.hostName2Text = hostName2Text;
    this.hostNameText = hostNameText;
    this.recyclerView = recyclerView;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselInfolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselInfolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent by hand only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.carousel_infolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselInfolistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from R.id.decoration to R.id.txtAnchorsLeft, and id always holds the id of the
    // current lookup. After a break, id therefore names the missing view. For example, if both
    // R.id.elf and R.id.topBg are absent, the block breaks at the third lookup and the error names
    // elf.
    missingId: {
      id = R.id.decoration;
      ImageView decorationImage = ViewBindings.findChildViewById(rootView, id);
      if (decorationImage == null) {
        break missingId;
      }

      id = R.id.decoration2;
      ImageView decorationImage2 = ViewBindings.findChildViewById(rootView, id);
      if (decorationImage2 == null) {
        break missingId;
      }

      id = R.id.elf;
      ImageView elfImage = ViewBindings.findChildViewById(rootView, id);
      if (elfImage == null) {
        break missingId;
      }

      id = R.id.expandIndicator;
      ImageView expandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expandIndicator == null) {
        break missingId;
      }

      id = R.id.expanded;
      ConstraintLayout expandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayout == null) {
        break missingId;
      }

      id = R.id.extracted;
      ConstraintLayout extractedLayout = ViewBindings.findChildViewById(rootView, id);
      if (extractedLayout == null) {
        break missingId;
      }

      // hostName is looked up before hostName2, the reverse of their order in the constructor.
      id = R.id.hostName;
      FocusTextView hostNameText = ViewBindings.findChildViewById(rootView, id);
      if (hostNameText == null) {
        break missingId;
      }

      id = R.id.hostName2;
      FocusTextView hostName2Text = ViewBindings.findChildViewById(rootView, id);
      if (hostName2Text == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById is generic in its return type, so a view of another class under this id
      // gives a ClassCastException at this assignment rather than a null.
      InterceptedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.txtAnchorsLeft;
      TextView anchorsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (anchorsLeftText == null) {
        break missingId;
      }

      // Arguments are reordered to match the constructor; rootView must be a ConstraintLayout or
      // the cast throws.
      return new CarouselInfolistBinding((ConstraintLayout) rootView, anchorsLeftText,
          decorationImage, decorationImage2, elfImage, expandIndicator, expandedLayout,
          extractedLayout, hostName2Text, hostNameText, recyclerView, topBgView);
    }
    // Only reached by a break, so id here is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
