package unnamed;


public class GameInfoModel {
    public Object roomId;
    public Object roomUid;
    public Object gameMatchId;

    public void setGameMatchId(Object value) {
        this.gameMatchId = value;
    }

    public void setRoomId(Object value) {
        this.roomId = value;
    }

    public void setRoomUid(Object value) {
        this.roomUid = value;
    }
}
