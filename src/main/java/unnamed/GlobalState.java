/*
 * A single static field, autoEnterRoomFlag, shared across the whole process.
 */
package unnamed;


public class GlobalState {
    public static Object autoEnterRoomFlag;
}
