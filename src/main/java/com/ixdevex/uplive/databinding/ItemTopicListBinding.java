/*
 * Binds the item_topic_list layout, a LinearLayout root holding eight typed children, including a
 * RecyclerView and the app's ScrollRightLoadMoreView. The inflate overloads hand the inflated tree
 * to bind. bind resolves the ids in a fixed order, then builds the holder or throws naming the
 * first missing id. This class only exposes the RecyclerView and sets no adapter or layout manager
 * on it.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.ScrollRightLoadMoreView;

public final class ItemTopicListBinding implements ViewBinding {
  /**
   * Holds the cast rootView; a root element other than LinearLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutShowMore;

  /**
   * Found like any other child and left unconfigured, so it lays out no items until a layout
   * manager and adapter are set on it.
   */
  @NonNull
  public final RecyclerView recyclerTopic;

  @NonNull
  public final ScrollRightLoadMoreView rightLoadMore;

  @NonNull
  public final TextView txtHotFlag;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVideoCount;

  /**
   * Private, so instances come only from bind, with all eight children non-null; the parameter
   * order must match the argument order in bind.
   */
  private ItemTopicListBinding(@NonNull LinearLayout root, @NonNull ImageView ivImage,
      @NonNull RelativeLayout layoutEmpty, @NonNull LinearLayout layoutShowMore,
      @NonNull RecyclerView recyclerTopic, @NonNull ScrollRightLoadMoreView rightLoadMore,
      @NonNull TextView txtHotFlag, @NonNull TextView txtTitle, @NonNull TextView txtVideoCount) {
    this.root = root;
    this.ivImage = ivImage;
    this.layoutEmpty = layoutEmpty;
    this.layoutShowMore = layoutShowMore;
    this.recyclerTopic = recyclerTopic;
    this.rightLoadMore = rightLoadMore;
    this.txtHotFlag = txtHotFlag;
    this.txtTitle = txtTitle;
    this.txtVideoCount = txtVideoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams to the inflater; a true attachToParent needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      RelativeLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutShowMore;
      LinearLayout layoutShowMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowMore == null) {
        break missingId;
      }

      id = R.id.recyclerTopic;
      RecyclerView recyclerTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopic == null) {
        break missingId;
      }

      id = R.id.rightLoadMore;
      ScrollRightLoadMoreView rightLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (rightLoadMore == null) {
        break missingId;
      }

      id = R.id.txtHotFlag;
      TextView txtHotFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtHotFlag == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVideoCount;
      TextView txtVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ItemTopicListBinding((LinearLayout) rootView, ivImage, layoutEmpty, layoutShowMore,
          recyclerTopic, rightLoadMore, txtHotFlag, txtTitle, txtVideoCount);
    }
    // Example: with ivImage found but layoutEmpty missing, the break leaves id at
    // R.id.layoutEmpty, the message names that resource, and the later six ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
