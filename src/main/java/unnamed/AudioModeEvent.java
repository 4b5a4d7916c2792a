/*
 * Holds one boolean, value0, which is false unless the constructor sets it.
 */
package unnamed;


public class AudioModeEvent {
    public boolean value0;
    public AudioModeEvent() {
    }

    public AudioModeEvent(boolean value0) {
        this.value0 = value0;
    }
}
