/*
 * Plays a purchase effect from the locally cached file for the given URL, then shows the buyer's
 * avatar ring with the nickname above it. start picks an MP4 component when the URL ends in ".mp4"
 * (any case) and a container exists. Otherwise it picks a WebP component, drawn through the Drawee
 * holder with the audio file. The chosen component's callback adds the circle animation. With no
 * cached file, the task finishes at once.
 */
package com.ixdevex.uplive.live.animation.animation.guardian;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;
import com.ixdevex.uplive.live.animation.animation.webpgift.WebpComponent;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.facebook.drawee.view.DraweeHolder;

import java.io.File;

import unnamed.FileConstants;
import unnamed.Logger;
import unnamed.PopupTaskBase;

public class GuardianBuyAnimation extends PopupTaskBase {

    private DraweeHolder draweeHolder;

    private String webpUrl;

    private File audioFile;

    private int avatarStrokeColor;

    private ViewGroup mp4Container;

    public GuardianBuyAnimation(Context context, DraweeHolder holder, String webpUrl, File audioFile, int avatarStrokeColor, ViewGroup mp4Container){
        super(context);

        this.draweeHolder = holder;
        this.webpUrl = webpUrl;
        this.audioFile = audioFile;
        this.avatarStrokeColor = avatarStrokeColor;
        this.mp4Container = mp4Container;
    }

    private void startCircleAnimation() {
        // Builds the avatar circle from the gift model's avatar URL and the stroke color, with the
        // nickname animation attached as its child; this serves as the MP4 path's callback.
        addAnimation(new GuardianCircleAnimation(getContext(), getGiftModel().getAvatarUrl(), this.avatarStrokeColor)
                .attachNameAnimation(new GuardianNameAnimation(getContext(), getGiftModel().getNickname())));
    }

    @Override
    public void start() {
        super.start();
        File file = DownloadManager.INSTANCE.getCacheFile(webpUrl, FileConstants.Folder.GIFT);
        Logger.d("GuardianBuyAnimation", "start.file=" + file);

        if (file != null) {

            // The null check guards toLowerCase; without a container, an MP4 URL falls back to the
            // WebP component.
            if (webpUrl != null && webpUrl.toLowerCase().endsWith(".mp4") && mp4Container != null) {
                addAnimation(new Mp4Component(mp4Container, Uri.fromFile(file), 1, 0)
                        .setReadyListener(this)
                        .setCallback(this::startCircleAnimation)
                        .setTaskCallback(getTaskCallback()));
            }
            else {
                addAnimation(new WebpComponent(getContext(), this.draweeHolder, Uri.fromFile(file), audioFile, 1, 0)
                        .setReadyListener(this)
                        .setCallback(this::startCircleAnimationAlt)
                        .setTaskCallback(getTaskCallback()));
            }
        }
        else {
            Logger.d("GuardianBuyAnimation", "file not exist=" + file);
            // Ends the task right away, so no component is added when the file isn't cached.
            finish();
        }
    }

    /**
     * Builds the same circle and name animations as startCircleAnimation; this serves as the WebP
     * path's callback.
     */
    private void startCircleAnimationAlt() {
        addAnimation(new GuardianCircleAnimation(getContext(), getGiftModel().getAvatarUrl(), this.avatarStrokeColor)
                .attachNameAnimation(new GuardianNameAnimation(getContext(), getGiftModel().getNickname())));
    }

    @Override
    public String toString() {
        return super.toString() + "GuardianBuyAnimation{" +
                "draweeHolder=" + draweeHolder +
                ", webpUrl='" + webpUrl + '\'' +
                ", audioFile=" + audioFile +
                ", avatarStrokeColor=" + avatarStrokeColor +
                ", mp4Container=" + mp4Container +
                '}';
    }
}
