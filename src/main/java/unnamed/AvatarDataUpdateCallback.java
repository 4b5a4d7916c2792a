package unnamed;


public interface AvatarDataUpdateCallback {
    void onAvatarDataUpdate(boolean isSuccess);
}
