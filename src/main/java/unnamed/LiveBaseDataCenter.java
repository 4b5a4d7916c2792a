package unnamed;


public interface LiveBaseDataCenter {
    Object getStreamSdkManager();
    Object getThreadKey();
    void liveHolder();
    void onReceiveMsg(Object arg0);
    void printLog(Object arg0, Object arg1, Object arg2);
    void setPushVideo(Object value);
    void showToastShort(Object arg0);
    void switchTranslateShow(Object arg0);
    void translateManager();
    void voiceController();
}
