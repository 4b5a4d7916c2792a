package unnamed;

/** The live room a game match found (roomId/roomUid null or 0 when none) and the match's id. */
public class GameInfoModel {
    public Long roomId;
    public Long roomUid;
    public Long gameMatchId;

    public void setGameMatchId(Long value) {
        this.gameMatchId = value;
    }

    public void setRoomId(Long value) {
        this.roomId = value;
    }

    public void setRoomUid(Long value) {
        this.roomUid = value;
    }
}
