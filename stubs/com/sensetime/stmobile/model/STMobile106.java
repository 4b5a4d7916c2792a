// Stand-in for the SenseTime face SDK (not rebuilt here): the 106-point landmarks and pose of one face.
package com.sensetime.stmobile.model;

public class STMobile106 {
    public float score;
    public float yaw;
    public float pitch;
    public float roll;
    public STPoint[] points_array;
}
