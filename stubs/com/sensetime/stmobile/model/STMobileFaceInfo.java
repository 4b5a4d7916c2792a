// Stand-in for the SenseTime face SDK (not rebuilt here): one detected face.
package com.sensetime.stmobile.model;

public class STMobileFaceInfo {
    public STMobile106 face106;
    public int skin_type;
}
