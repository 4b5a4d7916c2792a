package unnamed;

import android.content.Context;

import com.ixdevex.pplive.common.WebRtcPlayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Builds the WebRTC players of the live room; its audio callback and switch apply to every player it made. */
public class WebRtcPlayerFactory {
    private final Context context;
    /** The players it made while they live (released ones are dropped by the GC). */
    private final Set<WebRtcPlayer> players = Collections.newSetFromMap(new WeakHashMap<>());
    private WebRtcPlayer.AudioFrameCallback audioFrameCallback;
    private boolean audioCallbackEnabled;

    public WebRtcPlayerFactory(Context context) {
        this.context = context;
    }

    public synchronized WebRtcPlayer createPlayer(Context context) {
        WebRtcPlayer player = new WebRtcPlayer(context != null ? context : this.context);
        player.setAudioFrameCallback(audioFrameCallback);
        player.setAudioCallbackEnabled(audioCallbackEnabled);
        players.add(player);
        return player;
    }

    public synchronized void setAudioFrameCallback(WebRtcPlayer.AudioFrameCallback callback) {
        audioFrameCallback = callback;
        for (WebRtcPlayer player : players) player.setAudioFrameCallback(callback);
    }

    public synchronized void setAudioCallbackEnabled(boolean enabled) {
        audioCallbackEnabled = enabled;
        for (WebRtcPlayer player : players) player.setAudioCallbackEnabled(enabled);
    }
}
