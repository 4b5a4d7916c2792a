package unnamed;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.pplive.stream.conference.ZegoParams;

import java.util.Set;

/**
 * Inherits StreamListener callbacks, so implementations must also handle those events.
 */
public interface ZegoStreamCallback extends StreamListener {

    /**
     * Returns whether the view was bound to the stream.
     */
    boolean bindStreamView(String streamId, TextureView view);

    void applyParams(ZegoParams zegoParams);
    void updateParams(ZegoParams zegoParams);

    void reset();
    void setDirection(int direction);
    void setBack(boolean back);
    void setUserRole(int userRole);
    /**
     * Only this params setter forbids null.
     */
    void initParams(@NonNull ZegoParams params);
    Set<Integer> getIds();
    boolean isActive();
    void setChatListener(final ChatListener callback);
    boolean isReady();
    View createStreamView(int viewFlag, String model, String streamUrl);

    void handleStream(int type, String streamID);

    boolean bindLineView(int lineType, TextureView view);

    /** Ends the stream session (the room's conference stop): by default its reset. */
    default void stop() {
        reset();
    }

    /** Turns the audio-frame callback (speech translation input) on or off. */
    void enableAudioCallback(boolean enable);

    /** The stream users' ids (getIds). */
    default Set<Integer> getUserIds() {
        return getIds();
    }


}
