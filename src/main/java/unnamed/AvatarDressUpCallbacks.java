package unnamed;


public interface AvatarDressUpCallbacks {
    void onAvatarModelLoaded(Object arg0);
    void onLoadFinish(Object arg0);
    void onLoadPrepare();
}
