/*
 * Each new instance fills deviceId and appChannel at construction; the initializer dereferences
 * UPApplication.instance, so that must be set first.
 */
package unnamed;

import c.t.m.g.o1;
import com.ixdevex.uplive.UPApplication;

public final class DeviceProfile {
    public byte platformType = 1;
    public String deviceId;
    public String appChannel;

    {
        this.deviceId = DeviceInfo.getDeviceId(UPApplication.instance.getAppContext());
        this.appChannel = o1.i();
    }
}
