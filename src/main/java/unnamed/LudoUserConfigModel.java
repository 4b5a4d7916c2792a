/*
 * Holds a user's game settings set through plain setters; the map is kept by reference, so later
 * changes to the caller's map show through.
 */
package unnamed;

import java.util.Map;

public class LudoUserConfigModel {
    public Map<Integer,Boolean> gameSwitchMap;
    public int mslUserRight;
    public boolean openConfig;

    public void setGameSwitchMap(Map<Integer,Boolean> value) {
        this.gameSwitchMap = value;
    }

    public void setMslUserRight(int value) {
        this.mslUserRight = value;
    }

    public void setOpenConfig(boolean value) {
        this.openConfig = value;
    }
}
