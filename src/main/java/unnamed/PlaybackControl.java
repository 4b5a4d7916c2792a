/*
 * Starts and stops playback and sets an integer level between those calls.
 */
package unnamed;

public interface PlaybackControl {

    void start();

    void setLevel(int level);

    void stop();
}
