/*
 * Holds one Object value that its setter stores as given.
 */
package unnamed;


public class BattlePassBadgeHost {
    public Object battlePassBadgeVisible;

    public void setBattlePassBadgeVisible(Object value) {
        this.battlePassBadgeVisible = value;
    }
}
