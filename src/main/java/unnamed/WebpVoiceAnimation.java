package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;
import com.ixdevex.uplive.live.animation.animation.webpgift.WebpComponent;
import com.ixdevex.uplive.live.widget.LiveAnimationView;

import java.io.File;

/**
 * A local animation file with its voice, played loopCount times: an mp4 file in the given mp4
 * container, else a webp through the attached animation view's drawee with the voice file. A
 * missing file ends the task at once.
 */
public class WebpVoiceAnimation extends PopupTaskBase {
    private final File animFile;
    private final File voiceFile;
    private final int loopCount;
    private final ViewGroup mp4Container;

    public WebpVoiceAnimation(Context context, File animFile, File voiceFile, int loopCount, ViewGroup mp4Container) {
        super(context);
        this.animFile = animFile;
        this.voiceFile = voiceFile;
        this.loopCount = loopCount;
        this.mp4Container = mp4Container;
    }

    @Override
    protected void execute() {
        if (animFile == null || !animFile.exists()) {
            finish();
            return;
        }
        Uri uri = Uri.fromFile(animFile);
        if (animFile.getName().toLowerCase().endsWith(".mp4") && mp4Container != null) {
            addAnimation(new Mp4Component(mp4Container, uri, loopCount, 0));
        } else if (getHost() instanceof LiveAnimationView) {
            addAnimation(new WebpComponent(getContext(), ((LiveAnimationView) getHost()).getDraweeHolder(), uri,
                    voiceFile != null && voiceFile.exists() ? voiceFile : null, loopCount, 0));
        } else {
            finish();
        }
    }

    @Override
    public String toString() {
        return super.toString() + "WebpVoiceAnimation{file=" + animFile + ", voice=" + voiceFile + ", loopCount=" + loopCount + "}";
    }
}
