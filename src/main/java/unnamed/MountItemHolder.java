/*
 * Plain holder for a selected mall mount, its display name and the screen it was picked from. The
 * no-argument constructor leaves all three null, so readers must handle values that were never
 * set. getMountInfo and getData read the same field.
 */
package unnamed;

import com.ixdevex.uplive.proto.MallMountInfo;

public class MountItemHolder {
    private MallMountInfo.MountInfo mountInfo;
    private String mountName;
    /** The screen the mount was picked for ("webView" for an H5 page). */
    private String source;

    public MountItemHolder() {
    }

    public MallMountInfo.MountInfo getMountInfo() {
        return mountInfo;
    }

    /** The picked mount. */
    public MallMountInfo.MountInfo getData() {
        return mountInfo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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
