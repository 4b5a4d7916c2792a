/*
 * Gives typed access to the live_show_more_pop_new layout: a LinearLayout root with three title
 * TextViews and three included button groups (other, play, tool). bind checks the titles first,
 * then each group, wrapping every group view in its own ViewLiveMoreBtnGroupBinding so callers
 * reach the group's inner views through a nested binding object. The inflate overloads inflate the
 * layout and delegate to bind, so every path through this class checks the same six ids in the
 * same order.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class LiveShowMorePopNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBtnGroupOtherTitle;

  @NonNull
  public final TextView tvBtnGroupPlayTitle;

  @NonNull
  public final TextView tvBtnGroupToolTitle;

  /**
   * One binding type serves all three groups, so each included view is bound the same way; the
   * three fields differ only in which included view they wrap.
   */
  @NonNull
  public final ViewLiveMoreBtnGroupBinding viewMoreBtnOther;

  @NonNull
  public final ViewLiveMoreBtnGroupBinding viewMoreBtnPlay;

  @NonNull
  public final ViewLiveMoreBtnGroupBinding viewMoreBtnTool;

  private LiveShowMorePopNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBtnGroupOtherTitle, @NonNull TextView tvBtnGroupPlayTitle,
      @NonNull TextView tvBtnGroupToolTitle,
      @NonNull ViewLiveMoreBtnGroupBinding viewMoreBtnOther,
      @NonNull ViewLiveMoreBtnGroupBinding viewMoreBtnPlay,
      @NonNull ViewLiveMoreBtnGroupBinding viewMoreBtnTool) {
    this.rootView = rootView;
    this.tvBtnGroupOtherTitle = tvBtnGroupOtherTitle;
    this.tvBtnGroupPlayTitle = tvBtnGroupPlayTitle;
    this.tvBtnGroupToolTitle = tvBtnGroupToolTitle;
    this.viewMoreBtnOther = viewMoreBtnOther;
    this.viewMoreBtnPlay = viewMoreBtnPlay;
    this.viewMoreBtnTool = viewMoreBtnTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveShowMorePopNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveShowMorePopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params come from parent; a true attachToParent then
    // calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.live_show_more_pop_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveShowMorePopNewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so leaving this block by break reports the first
    // missing view; with only tvBtnGroupPlayTitle missing, the message names that id and the group
    // lookups never run.
    missingId: {
      id = R.id.tvBtnGroupOtherTitle;
      TextView tvBtnGroupOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnGroupOtherTitle == null) {
        break missingId;
      }

      id = R.id.tvBtnGroupPlayTitle;
      TextView tvBtnGroupPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnGroupPlayTitle == null) {
        break missingId;
      }

      id = R.id.tvBtnGroupToolTitle;
      TextView tvBtnGroupToolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnGroupToolTitle == null) {
        break missingId;
      }

      id = R.id.viewMoreBtnOther;
      // Fetched as a plain View and handed to the nested binding's bind on the next line; that
      // call runs before the next lookup, so an earlier group is bound even if a later id turns
      // out to be missing.
      View viewMoreBtnOther = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreBtnOther == null) {
        break missingId;
      }
      ViewLiveMoreBtnGroupBinding binding_viewMoreBtnOther = ViewLiveMoreBtnGroupBinding.bind(viewMoreBtnOther);

      id = R.id.viewMoreBtnPlay;
      View viewMoreBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreBtnPlay == null) {
        break missingId;
      }
      ViewLiveMoreBtnGroupBinding binding_viewMoreBtnPlay = ViewLiveMoreBtnGroupBinding.bind(viewMoreBtnPlay);

      id = R.id.viewMoreBtnTool;
      View viewMoreBtnTool = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreBtnTool == null) {
        break missingId;
      }
      ViewLiveMoreBtnGroupBinding binding_viewMoreBtnTool = ViewLiveMoreBtnGroupBinding.bind(viewMoreBtnTool);

      // Reached only when all six lookups succeed; the cast needs the inflated root to be a
      // LinearLayout.
      return new LiveShowMorePopNewBinding((LinearLayout) rootView, tvBtnGroupOtherTitle,
          tvBtnGroupPlayTitle, tvBtnGroupToolTitle, binding_viewMoreBtnOther,
          binding_viewMoreBtnPlay, binding_viewMoreBtnTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
