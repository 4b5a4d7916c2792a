package unnamed;

import com.ixdevex.pplive.stream.conference.StreamStateChangeEnum;

/** A remote user's video and audio stream changed state (muted, playing, stopped). */
public interface StreamStateListener {
    void onStreamStateChange(int uid, StreamStateChangeEnum videoState, StreamStateChangeEnum audioState);
}
