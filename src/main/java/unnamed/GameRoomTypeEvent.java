/*
 * Holds a room type as an untyped Object, read through getRoomType().
 */
package unnamed;


public class GameRoomTypeEvent {
    public Object roomType;

    public Object getRoomType() {
        return roomType;
    }
}
