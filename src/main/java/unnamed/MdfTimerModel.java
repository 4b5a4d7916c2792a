package unnamed;

/** The room's MDF countdown (BaseLiveManager msg 4050, LiveRoomBase.onMdfTimer). */
public class MdfTimerModel {
}
