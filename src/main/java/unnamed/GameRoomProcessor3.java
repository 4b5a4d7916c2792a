package unnamed;


public class GameRoomProcessor3 {
    public Object manager;
    public Object value1;
    public GameRoomProcessor3() {
    }

    public GameRoomProcessor3(Object manager, Object value1) {
        this.manager = manager;
        this.value1 = value1;
    }
}
