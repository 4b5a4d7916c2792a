package com.ixdevex.uplive.live.monitor.quality;

import com.ixdevex.pplive.stream.StreamLogListener;

/** The play statistics of the app's own player (LivePlayerDelegate): its pull type and the time a step took. */
public class IjkStreamLogModel extends StreamLogListener.StreamLogModel {
    public int usedTime;
}
