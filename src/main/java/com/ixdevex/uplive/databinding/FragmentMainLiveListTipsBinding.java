/*
 * Gives typed access to a tips bubble layout whose root is a BubbleLinearLayout holding three
 * SimpleDraweeView photo slots. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each photo view by id and builds the holder through the private constructor,
 * or throws naming the first id it could not find.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.bubbleview.BubbleLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentMainLiveListTipsBinding implements ViewBinding {
  @NonNull
  private final BubbleLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivPhoto1;

  @NonNull
  public final SimpleDraweeView ivPhoto2;

  @NonNull
  public final SimpleDraweeView ivPhoto3;

  /**
   * This is the same object as the root: bind casts rootView once for this field and once for
   * rootView, so getRoot() and viewBubble return one view.
   */
  @NonNull
  public final BubbleLinearLayout viewBubble;

  private FragmentMainLiveListTipsBinding(@NonNull BubbleLinearLayout rootView,
      @NonNull SimpleDraweeView ivPhoto1, @NonNull SimpleDraweeView ivPhoto2,
      @NonNull SimpleDraweeView ivPhoto3, @NonNull BubbleLinearLayout viewBubble) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.viewBubble = viewBubble;
  }

  @Override
  @NonNull
  public BubbleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLiveListTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLiveListTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent; a
    // true attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_main_live_list_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLiveListTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPhoto1;
      SimpleDraweeView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2;
      SimpleDraweeView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto3;
      SimpleDraweeView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      // No lookup is made for the bubble because the root itself is that view; the cast throws
      // ClassCastException if the layout root is another type.
      BubbleLinearLayout viewBubble = (BubbleLinearLayout) rootView;

      return new FragmentMainLiveListTipsBinding((BubbleLinearLayout) rootView, ivPhoto1, ivPhoto2,
          ivPhoto3, viewBubble);
    }
    // Example: if ivPhoto1 resolves but ivPhoto2 does not, id still holds R.id.ivPhoto2, so the
    // message ends in id/ivPhoto2 and ivPhoto3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
