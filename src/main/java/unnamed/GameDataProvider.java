package unnamed;

/** The game room's shared data as the protocol processors read it: the room model and its players by openId. */
public interface GameDataProvider {
    MessageType getDataModel();

    GameMatchUser getGameUserModel(String openId);

    Long getUidByOpenid(String openId);

    String getOpenidByUid(long uid);

    void clearInfoMapOpenId();

    void saveInfoMapOpenId(String openId, GameMatchUser gameUserModel);
}
