package unnamed;

/** Receives the stream engine's debug text (shown in debug builds). */
public interface DebugInfoListener {
    void onDebugInfo(String info);
}
