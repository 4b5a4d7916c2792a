package unnamed;

/** A PK room request (PkApiService.getPkRoomList), handed to the room engine by BaseLiveManager message 4078. */
public class PkRoomRequest {
}
