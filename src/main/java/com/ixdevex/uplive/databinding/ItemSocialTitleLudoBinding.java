/*
 * Wraps one inflated item_social_title_ludo layout and keeps direct references to its twelve child
 * views, so callers need not look them up by id again. Callers get an instance from inflate, which
 * inflates the layout and passes the new root to bind, or they call bind themselves on a view
 * already inflated from this layout. bind looks up each child in a fixed order and throws on the
 * first id it cannot find, so a partly filled binding is never returned. After construction every
 * field is final and non-null, and the object holds no other state.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevex.uplive.R;
import com.ixdevex.uplive.widget.ShapeTextView;

public final class ItemSocialTitleLudoBinding implements ViewBinding {

    /**
     * The same object that bind received as rootView. It is cast to ConstraintLayout, so a layout
     * whose root has another type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View centerPoint;

    @NonNull
    public final ImageView gameMatchBg;

    @NonNull
    public final CardView match;

    @NonNull
    public final ImageView matchBg;

    @NonNull
    public final CardView matchGame;

    @NonNull
    public final TextView txtGameDesc;

    /**
     * Typed as ShapeTextView rather than TextView. The view found for txtGameMatchBtn must be of
     * that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeTextView txtGameMatchBtn;

    @NonNull
    public final TextView txtGameMatchTitle;

    @NonNull
    public final TextView txtGameTitle;

    @NonNull
    public final ShapeTextView txtMatchBtn;

    @NonNull
    public final TextView txtMatchGameDesc;

    @NonNull
    public final TextView txtTitle;

    /**
     * Stores each view exactly as passed, with no checks. Only bind guarantees that every field
     * comes from one layout and is non-null, so anyone calling this directly must meet that
     * contract themselves.
     */
    public ItemSocialTitleLudoBinding(@NonNull ConstraintLayout rootView, @NonNull View centerPoint,
            @NonNull ImageView gameMatchBg, @NonNull CardView match, @NonNull ImageView matchBg,
            @NonNull CardView matchGame, @NonNull TextView txtGameDesc, @NonNull ShapeTextView txtGameMatchBtn,
            @NonNull TextView txtGameMatchTitle, @NonNull TextView txtGameTitle, @NonNull ShapeTextView txtMatchBtn,
            @NonNull TextView txtMatchGameDesc, @NonNull TextView txtTitle) {
        this.root = rootView;
        this.centerPoint = centerPoint;
        this.gameMatchBg = gameMatchBg;
        this.match = match;
        this.matchBg = matchBg;
        this.matchGame = matchGame;
        this.txtGameDesc = txtGameDesc;
        this.txtGameMatchBtn = txtGameMatchBtn;
        this.txtGameMatchTitle = txtGameMatchTitle;
        this.txtGameTitle = txtGameTitle;
        this.txtMatchBtn = txtMatchBtn;
        this.txtMatchGameDesc = txtMatchGameDesc;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment. The root therefore gets no layout params from a
     * parent, which suits a caller that will add the view somewhere itself.
     */
    @NonNull
    public static ItemSocialTitleLudoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root from the parent's type,
     * even when nothing is attached. If attachToParent is true, parent must be non-null, because
     * it is dereferenced directly.
     */
    @NonNull
    public static ItemSocialTitleLudoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns this layout's own root rather than
        // the parent. bind must receive that root, and attaching is done explicitly on the next
        // lines.
        View root = inflater.inflate(R.layout.item_social_title_ludo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root of this layout, and each child is searched for by
     * id beneath it.
     */
    @NonNull
    public static ItemSocialTitleLudoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed lookup leaves this block with id still holding the id just tried, so the
        // code after the block can name it. If both txtGameDesc and txtTitle were absent, the
        // message would name txtGameDesc, because it is checked earlier.
        missingId: {
            id = R.id.centerPoint;
            View centerPoint = ViewBindings.findChildViewById(rootView, id);
            if (centerPoint == null) {
                break missingId;
            }

            id = R.id.gameMatchBg;
            ImageView gameMatchBg = ViewBindings.findChildViewById(rootView, id);
            if (gameMatchBg == null) {
                break missingId;
            }

            id = R.id.match;
            CardView match = ViewBindings.findChildViewById(rootView, id);
            if (match == null) {
                break missingId;
            }

            id = R.id.matchBg;
            ImageView matchBg = ViewBindings.findChildViewById(rootView, id);
            if (matchBg == null) {
                break missingId;
            }

            id = R.id.matchGame;
            CardView matchGame = ViewBindings.findChildViewById(rootView, id);
            if (matchGame == null) {
                break missingId;
            }

            id = R.id.txtGameDesc;
            TextView txtGameDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtGameDesc == null) {
                break missingId;
            }

            id = R.id.txtGameMatchBtn;
            ShapeTextView txtGameMatchBtn = ViewBindings.findChildViewById(rootView, id);
            if (txtGameMatchBtn == null) {
                break missingId;
            }

            id = R.id.txtGameMatchTitle;
            TextView txtGameMatchTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtGameMatchTitle == null) {
                break missingId;
            }

            id = R.id.txtGameTitle;
            TextView txtGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtGameTitle == null) {
                break missingId;
            }

            id = R.id.txtMatchBtn;
            ShapeTextView txtMatchBtn = ViewBindings.findChildViewById(rootView, id);
            if (txtMatchBtn == null) {
                break missingId;
            }

            id = R.id.txtMatchGameDesc;
            TextView txtMatchGameDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtMatchGameDesc == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The cast of rootView is the last
            // step that can still fail.
            return new ItemSocialTitleLudoBinding((ConstraintLayout) rootView, centerPoint, gameMatchBg,
                    match, matchBg, matchGame, txtGameDesc, txtGameMatchBtn, txtGameMatchTitle,
                    txtGameTitle, txtMatchBtn, txtMatchGameDesc, txtTitle);
        }
        // Reached only by a break, so id always holds the lookup that failed. getResourceName
        // turns that numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
