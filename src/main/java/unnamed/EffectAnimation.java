/*
 * Plays the effect as a popup task: execute picks the view to draw in, adds an mp4 animation and
 * starts the sound beside it, and finish releases the sound player before the task ends.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;
import com.ixdevex.uplive.utils.download.DownloadManager;

import java.io.File;

/**
 * A room theme effect: its mp4 plays once over the room (the downloaded file when there is one,
 * else the url) with its sound; the task ends with the mp4.
 */
public class EffectAnimation extends PopupTaskBase {
    private final String mp4Url;
    private final String soundUrl;
    private MediaPlayer soundPlayer;

    public EffectAnimation(Context context, String mp4Url, String soundUrl) {
        super(context);
        this.mp4Url = mp4Url;
        this.soundUrl = soundUrl;
    }

    /**
     * Prefers a file DownloadManager already holds for the url and falls back to the url as given,
     * so a missing or deleted file is read from the url instead.
     */
    private static Uri toUri(String url) {
        File file = DownloadManager.INSTANCE.getDownloadedFile(url, false);
        return file != null && file.exists() ? Uri.fromFile(file) : Uri.parse(url);
    }

    @Override
    protected void execute() {
        View host = getHost();
        // Uses the task's container, else the host itself when it is a ViewGroup; with neither, or
        // with no mp4 url, the task finishes at once instead of staying open.
        ViewGroup parent = getContainer() != null ? getContainer() : (host instanceof ViewGroup ? (ViewGroup) host : null);
        if (parent == null || TextUtils.isEmpty(mp4Url)) {
            finish();
            return;
        }
        addAnimation(new Mp4Component(parent, toUri(mp4Url), 1));
        playSound();
    }

    private void playSound() {
        if (TextUtils.isEmpty(soundUrl)) {
            return;
        }
        try {
            soundPlayer = new MediaPlayer();
            soundPlayer.setDataSource(getContext(), toUri(soundUrl));
            // Playback starts only once the asynchronous prepare completes, so the caller's thread
            // does not wait on the source.
            soundPlayer.setOnPreparedListener(MediaPlayer::start);
            soundPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.e(e);
            releaseSound();
        }
    }

    private void releaseSound() {
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    @Override
    public void finish() {
        // Releasing the player first stops any sound still playing when the task ends.
        releaseSound();
        super.finish();
    }
}
