/*
 * Collects what a share needs in public fields: channel, text, image, link, files and callback,
 * and leaves the sending itself to subclasses through share(). Most setters return this, so
 * options can be chained before share() is called. imagePath, filePath and shareType have no
 * getter and are read through their public fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.ppthird.ThirdShareType;

public abstract class BaseShareBuilder {

    public Activity activity;

    public PP_SHARE_CHANNEL channel;

    public Bundle extras;

    /**
     * Stays 0 unless setScene is called; subclasses read it through getScene.
     */
    public int scene = 0;

    /**
     * Kept as a direct reference, so the builder holds the bitmap for as long as the builder
     * itself is held.
     */
    public Bitmap bitmap;

    public String title;

    public String description;

    public String subtitle;

    public String imageUrl;

    public String link;

    public ShareCallback callback;

    public View previewView;

    public ThirdShareType shareType;

    /** A local image or file to share, and a file/video url to download before sharing. */
    public String imagePath;
    public String filePath;
    public String fileUrl;

    public BaseShareBuilder(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public PP_SHARE_CHANNEL getChannel() {
        return channel;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getScene() {
        return scene;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public View getPreviewView() {
        return previewView;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the same activity as getActivity, typed as a Context.
     */
    public Context getContext() {
        return activity;
    }

    /**
     * Returns the same callback as getCallback; both read the callback field.
     */
    public ShareCallback getShareListener() {
        return callback;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Chained setters are typed BaseShareBuilder, so a subclass method cannot follow one of them
     * in a chain without a cast.
     */
    public BaseShareBuilder setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public BaseShareBuilder setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public BaseShareBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public BaseShareBuilder setChannel(PP_SHARE_CHANNEL channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit in the middle of a chain.
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public BaseShareBuilder setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public BaseShareBuilder setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BaseShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BaseShareBuilder setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public BaseShareBuilder setPreviewView(View previewView) {
        this.previewView = previewView;
        return this;
    }

    public BaseShareBuilder setShareType(ThirdShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    public BaseShareBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public BaseShareBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public BaseShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseShareBuilder setLink(String link) {
        this.link = link;
        return this;
    }

    /**
     * Subclasses perform the share here from the fields set beforehand; nothing in this class
     * checks that any required field has been set.
     */
    public abstract void share();
}
