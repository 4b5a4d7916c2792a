package unnamed;

import com.ixdevex.uplive.proto.MallMountInfo;

/**
 * Pairs a mount info message with a display name. Both stay null until set.
 */
public class MountItemHolder {
    private MallMountInfo.MountInfo mountInfo;
    private String mountName;

    public MountItemHolder() {
    }

    public MallMountInfo.MountInfo getMountInfo() {
        return mountInfo;
    }

    public String getMountName() {
        return mountName;
    }

    public void setMountInfo(MallMountInfo.MountInfo mountInfo) {
        this.mountInfo = mountInfo;
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }
}
