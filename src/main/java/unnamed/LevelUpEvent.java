/*
 * Carries one int level, 0 unless set, read through getLevel().
 */
package unnamed;


public class LevelUpEvent {
    public int level;

    public int getLevel() {
        return level;
    }
}
