package unnamed;

import c.t.m.g.o1;

public final class DeviceProfile {
    public byte platformType = 1;
    public String deviceId;
    public String appChannel;

    {
        // This runs for every new instance, before any constructor body.
        this.deviceId = DeviceInfo.getDeviceId();
        this.appChannel = o1.i();
    }
}
