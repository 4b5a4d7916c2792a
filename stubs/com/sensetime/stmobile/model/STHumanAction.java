// Stand-in for the SenseTime face SDK (not rebuilt here): the faces detected in one frame.
package com.sensetime.stmobile.model;

public class STHumanAction {
    public STMobileFaceInfo[] faces;
}
