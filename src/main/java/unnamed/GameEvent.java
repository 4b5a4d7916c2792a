/*
 * Holds one untyped payload object in a public field, null until set.
 */
package unnamed;


public class GameEvent {
    public Object payload;
}
