/*
 * Builds the publish page in code around a draft and turns a tap on the button into a stored,
 * broadcast draft. The constructor fills the text box and the cover from the draft. publish copies
 * the text back, refuses a draft with neither text nor resource, saves it when a database session
 * exists, posts it on the event bus and finishes the hosting activity.
 */
package com.ixdevex.uplive.video.dynamic;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.base.BaseDC;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;

import java.io.File;

import unnamed.DbHelper;
import unnamed.EventBusUtils;
import unnamed.LiveManager;
import unnamed.Logger;

/**
 * The publish page: the draft's cover (or picture), a text box and the publish button. Publishing
 * stores the draft and hands it to the home screen (an event), which uploads and publishes it in
 * the background; the page then closes.
 */
public class FeedPublishDC extends BaseDC {

    private final FeedPublishLocalModel model;
    private EditText textInput;

    public FeedPublishDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, FeedPublishLocalModel model) {
        super(manager, inflater, container);
        // A null draft becomes an empty one, so every later getter call has an object to work on.
        this.model = model == null ? new FeedPublishLocalModel() : model;
        LinearLayout root = new LinearLayout(manager.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = manager.getDimenForPixSize(R.dimen.fifteen_dp);
        root.setPadding(pad, pad, pad, pad);
        textInput = new EditText(manager.getContext());
        textInput.setHint(R.string.feed_publish_hint);
        textInput.setText(this.model.getText());
        root.addView(textInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView cover = new SimpleDraweeView(manager.getContext());
        // The cover URL wins, and the resource URL is the fallback, so a draft without a cover
        // still shows its resource.
        String image = !TextUtils.isEmpty(this.model.getCoverUrl()) ? this.model.getCoverUrl() : this.model.getResourceUrl();
        if (!TextUtils.isEmpty(image)) {
            // Anything starting with "http" (https too) is loaded as a web address; any other
            // value is taken as a local file path.
            cover.setImageURI(image.startsWith("http") ? Uri.parse(image) : Uri.fromFile(new File(image)));
        }
        int size = manager.getDimenForPixSize(R.dimen.one_hun_ten_dp);
        root.addView(cover, new LinearLayout.LayoutParams(size, size));
        Button publish = new Button(manager.getContext());
        publish.setText(R.string.feed_publish);
        publish.setOnClickListener(v -> publish());
        root.addView(publish, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setRootView(root);
    }

    public FeedPublishLocalModel getModel() {
        return model;
    }

    /** Stores the draft, hands it on for upload and closes the page. */
    public void publish() {
        model.setText(textInput.getText().toString());
        // The text is taken from the box first, so the check sees what was typed; a draft with
        // text only, or with a resource only, passes.
        if (TextUtils.isEmpty(model.getText()) && TextUtils.isEmpty(model.getResourceUrl())) {
            manager.showToastShort(R.string.feed_publish_empty);
            return;
        }
        // A failed save is only logged, and a missing session skips the save; either way the draft
        // is still posted and the page still closes.
        try {
            if (DbHelper.getSession() != null) {
                DbHelper.getSession().getFeedPublishLocalModelDao().insertOrReplace(model);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        EventBusUtils.post(model);
        manager.getContext().finish();
    }
}
