package unnamed;


public interface CheckinSwitchApi {
    void requestCheckinSwitch(Object arg0, Object arg1);
}
